// Stand-in for a library internal under a renamed name (app.measurement.ConsentType, standing for the measurement consent types), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.measurement;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
