// Stand-in for a Play services base factory (app.component.BaseFactory, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.component;

public enum BaseFactory {
    INSTANCE
}
