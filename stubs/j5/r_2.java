// Stand-in for kotlinx.coroutines.Job.Key (j5.r_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package j5;

public final class r_2 {
    public static final r_2 b = new r_2();
}
