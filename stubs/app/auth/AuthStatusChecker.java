// Stand-in for a holder of three values: BiometricPrompt.CryptoObject (first signature, second cipher, third MAC), the callback pair of a fingerprint authentication (third) and Play services component factories (app.auth.AuthStatusChecker, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.auth;

public class AuthStatusChecker {
    public Object first;
    public Object second;
    public Object third;
    public int kind;

    public AuthStatusChecker(javax.crypto.Cipher cipher) {
        this.second = cipher;
    }

    public AuthStatusChecker(java.security.Signature signature) {
        this.first = signature;
    }

    public AuthStatusChecker(javax.crypto.Mac mac) {
        this.third = mac;
    }

    public AuthStatusChecker(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
