// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper (app.database.OpenHelper, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.database;

public class OpenHelper {
}
