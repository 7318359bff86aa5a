// Stand-in for a Play services request (u0.b_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package u0;

public class b_2 {
}
