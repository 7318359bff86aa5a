// Stand-in for a library internal under a renamed name (app.measurement.ConsentStatus, standing for the measurement consent source), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.measurement;

public enum ConsentStatus {
    UNSET('0'), API('1'), MANIFEST('2'), INITIALIZATION('3'), TCF('4');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}
