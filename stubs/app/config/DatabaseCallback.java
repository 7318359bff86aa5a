// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Callback (app.config.DatabaseCallback, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.config;

public class DatabaseCallback {
}
