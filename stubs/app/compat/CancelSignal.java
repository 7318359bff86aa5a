// Stand-in for androidx.core.os.CancellationSignal (app.compat.CancelSignal, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.compat;

public class CancelSignal {
    public android.os.CancellationSignal frameworkSignal;
    public boolean canceled;
}
