// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Factory (app.database.OpenHelperFactory, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.database;

public interface OpenHelperFactory {
    OpenHelper createConfiguration(OpenHelperConfiguration configuration);
}
