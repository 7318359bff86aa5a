// Stand-in for the measurement session tracker (measurement.SessionTracker, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package measurement;

public class SessionTracker {
    public Object runtime;

    public void checkOnWorkerThread() {
    }

    public void ensureInitialized() {
    }
}
