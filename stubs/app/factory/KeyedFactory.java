// Stand-in for a Play services keyed factory (app.factory.KeyedFactory, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.factory;

public class KeyedFactory {
    public KeyedFactory(int kind, Object provider) {
    }
}
