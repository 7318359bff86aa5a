// Stand-in for a Play services double-check provider (app.inject.CachedProvider, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.inject;

public class CachedProvider implements app.provider.ValueSource {
    private final Object delegate;

    private CachedProvider(Object delegate) {
        this.delegate = delegate;
    }

    public static app.provider.ValueSource of(Object delegate) {
        return new CachedProvider(delegate);
    }

    @Override
    public Object get() {
        return delegate;
    }
}
