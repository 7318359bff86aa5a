// Stand-in for a measurement error event listener (measurement.ErrorEventReporter, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package measurement;

public interface ErrorEventReporter {
    void reportError(String appId, android.os.Bundle params, String name);
}
