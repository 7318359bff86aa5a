// Stand-in for a library internal under a renamed name (app.config.InstanceProvider, standing for a Play services component provider), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.config;

public interface InstanceProvider {
    Object provide();
}
