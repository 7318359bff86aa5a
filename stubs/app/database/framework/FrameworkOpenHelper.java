// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (app.database.framework.FrameworkOpenHelper, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.database.framework;

public class FrameworkOpenHelper extends app.database.OpenHelper {
    public FrameworkOpenHelper(android.content.Context context, String name, app.config.DatabaseCallback callback, boolean useNoBackupDirectory) {
    }
}
