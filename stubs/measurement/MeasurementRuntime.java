// Stand-in for the measurement runtime (measurement.MeasurementRuntime, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package measurement;

public class MeasurementRuntime {
    public Prefs prefs = new Prefs();
    public Log log = new Log();
    public EventLogger eventLogger = new EventLogger();

    public static void checkInitialized(Object component) {
    }

    public static void checkLoggerInitialized(Object component) {
    }

    public static void checkComponentInitialized(Object component) {
    }

    public boolean isEnabled() {
        return false;
    }

    public Identity identity() {
        return new Identity();
    }

    public static class Identity {
        public void resetIdentifiers() {
        }
    }

    public static class Log {
        public Sink verbose = new Sink();
    }

    public static class Sink {
        public void log(String message) {
        }

        public void logValue(Object value, String message) {
        }
    }

    public static class Prefs {
        public java.util.concurrent.atomic.AtomicBoolean sessionPending = new java.util.concurrent.atomic.AtomicBoolean();
        public java.util.concurrent.atomic.AtomicLong lastActivityTime = new java.util.concurrent.atomic.AtomicLong();
        public java.util.concurrent.atomic.AtomicLong sessionId = new java.util.concurrent.atomic.AtomicLong();
        public java.util.concurrent.atomic.AtomicReference<String> pendingReferrer = new java.util.concurrent.atomic.AtomicReference<>();

        public boolean isSessionExpired(long time) {
            return false;
        }
    }
}
