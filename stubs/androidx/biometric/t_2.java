// Stand-in for androidx.biometric.AuthenticationCallbackProvider.Listener (androidx.biometric.t_2, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package androidx.biometric;

public class t_2 {
    public java.lang.ref.Reference<Object> a = new java.lang.ref.WeakReference<>(null);

    public void a(int errorCode, CharSequence errString) {
    }

    public void b(q_2 result) {
    }
}
