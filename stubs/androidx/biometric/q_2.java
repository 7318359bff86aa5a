// Stand-in for androidx.biometric.BiometricPrompt.AuthenticationResult (androidx.biometric.q_2, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package androidx.biometric;

public class q_2 {
    public q_2(BiometricPrompt.CryptoObject crypto, int type) {
    }
}
