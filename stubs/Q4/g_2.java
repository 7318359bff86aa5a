// Stand-in for kotlin.coroutines.CoroutineContext.Element (Q4.g_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package Q4;

public class g_2 implements j5.O {
    public Object key;

    @Override
    public boolean a() {
        return true;
    }
}
