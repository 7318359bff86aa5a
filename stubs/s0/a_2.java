// Stand-in for a holder of a Play services request manager (s0.a_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package s0;

public class a_2 {
    public Manager a;

    public static class Manager {
        public Object c(u0.b_2 request, kotlin.coroutines.Continuation<?> continuation) {
            return kotlin.Unit.INSTANCE;
        }
    }
}
