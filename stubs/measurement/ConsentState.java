// Stand-in for the measurement consent state (measurement.ConsentState, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package measurement;

public class ConsentState {
    public static final ConsentState UNINITIALIZED = new ConsentState();
}
