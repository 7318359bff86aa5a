// Stand-in for androidx.datastore.migrations.SharedPreferencesMigration (c0.d_2, minified), reached only by DispatchLambda's library cases. Called members only.
package c0;

public class d_2 {
    public d_2(android.content.Context context, Object name, Object serializer, Object keys, Object migrate) {
    }
}
