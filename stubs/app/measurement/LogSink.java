// Stand-in for a library internal under a renamed name (app.measurement.LogSink, standing for one log level of the measurement logger), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.measurement;

public class LogSink {
    public void log(String message) {
    }

    public void logWith(Object arg, String message) {
    }

    public void logWith(Object arg1, Object arg2, String message) {
    }

    public void logFormat(String message, Object arg1, Object arg2, Object arg3) {
    }
}
