// Stand-in for a holder of a Play services manager (r0.a_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package r0;

public class a_2 {
    public Manager a;

    public static class Manager {
        public Object i(android.net.Uri uri, kotlin.coroutines.Continuation<?> continuation) {
            return kotlin.Unit.INSTANCE;
        }

        public Object c() {
            return null;
        }
    }
}
