// Stand-in for javax.inject.Provider (app.provider.ValueSource, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.provider;

public interface ValueSource {
    Object get();
}
