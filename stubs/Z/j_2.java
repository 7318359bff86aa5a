// Stand-in for an androidx.datastore initializer API (Z.j_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package Z;

public class j_2 {
}
