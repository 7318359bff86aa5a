// Stand-in for kotlinx.coroutines.flow.internal.SafeCollector (n5.h, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package n5;

public class h {
    public Context g = new Context();

    public static class Context {
        public Object e(Object key) {
            return null;
        }
    }
}
