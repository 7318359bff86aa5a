// Stand-in for androidx.datastore.core.DataMigrationInitializer (g2.b_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package g2;

public final class b_2 {
    public static Object b(java.util.List<?> migrations, Z.j_2 api, kotlin.coroutines.Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
