// Stand-in for a kotlinx.coroutines channel segment (l5.k_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package l5;

public class k_2 {
    public long c;

    public void a() {
    }
}
