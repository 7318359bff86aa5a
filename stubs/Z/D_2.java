// Stand-in for androidx.datastore.core.DataStoreImpl (Z.D_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package Z;

public class D_2 {
    public static Object c(D_2 store, P_2 value, kotlin.coroutines.Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
