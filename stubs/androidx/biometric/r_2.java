// Stand-in for androidx.biometric.BiometricPrompt.CryptoObject (androidx.biometric.r_2, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package androidx.biometric;

public class r_2 {
    public r_2(javax.crypto.Cipher cipher) {
    }

    public r_2(java.security.Signature signature) {
    }

    public r_2(javax.crypto.Mac mac) {
    }
}
