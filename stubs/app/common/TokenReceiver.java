// Stand-in for a library internal under a renamed name (app.common.TokenReceiver, standing for a Play services token listener), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.common;

public interface TokenReceiver {
    void set(Token token);
}
