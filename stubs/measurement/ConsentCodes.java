// Stand-in for the measurement consent codes (measurement.ConsentCodes, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package measurement;

public final class ConsentCodes {
    public static ConsentState fromChar(char code) {
        return ConsentState.UNINITIALIZED;
    }
}
