// Stand-in for kotlinx.coroutines.CoroutineScope (j5.s_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package j5;

public class s_2 {
    public Context g() {
        return new Context();
    }

    public static class Context {
        public Object e(Object key) {
            return null;
        }
    }
}
