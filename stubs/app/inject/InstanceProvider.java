// Stand-in for a Play services instance provider (app.inject.InstanceProvider, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.inject;

public class InstanceProvider implements app.provider.ValueSource {
    private final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
