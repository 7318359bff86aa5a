// Stand-in for kotlinx.coroutines.Dispatchers (a = IO) (j5.B_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package j5;

public final class B_2 {
    public static final kotlin.coroutines.CoroutineContext a = kotlinx.coroutines.Dispatchers.getIO();
}
