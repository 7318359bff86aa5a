// Stand-in for an androidx.datastore state (Z.P_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package Z;

public class P_2 {
}
