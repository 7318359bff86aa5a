// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration (app.database.OpenHelperConfiguration, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.database;

public class OpenHelperConfiguration {
    public Object context;
    public Object name;
    public Object callback;
    public boolean useNoBackupDirectory;

    public OpenHelperConfiguration(android.content.Context context, String name, app.config.DatabaseCallback callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
