// Stand-in for a kotlinx.coroutines FlowCollector (m5.c_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package m5;

public class c_2 {
    public Object a(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
