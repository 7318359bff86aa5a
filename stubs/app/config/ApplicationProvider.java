// Stand-in for a library internal under a renamed name (app.config.ApplicationProvider, standing for a Play services application provider), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.config;

public interface ApplicationProvider {
    Object provide();
}
