// Stand-in for androidx.biometric.BiometricViewModel (androidx.biometric.v_2, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package androidx.biometric;

public class v_2 {
    public boolean o;
    public androidx.lifecycle.B_2 v;
    public androidx.lifecycle.B_2 w;

    public static void h(androidx.lifecycle.B_2 liveData, Object value) {
        liveData.g(value);
    }
}
