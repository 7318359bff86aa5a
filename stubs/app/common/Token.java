// Stand-in for a library internal under a renamed name (app.common.Token, standing for a Play services cancellation token), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.common;

public class Token {
}
