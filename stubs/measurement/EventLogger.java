// Stand-in for the measurement event logger (measurement.EventLogger, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package measurement;

public class EventLogger {
    public void logEvent(String origin, String name, android.os.Bundle params, boolean a, boolean b, long time) {
    }

    public void setUserProperty(long time, Object value, String origin, String name) {
    }

    public void logInternalEvent(long time, android.os.Bundle params, String origin, String name) {
    }
}
