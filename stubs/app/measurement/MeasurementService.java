// Stand-in for a library internal under a renamed name (app.measurement.MeasurementService, standing for the measurement runtime with its logger), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.measurement;

public class MeasurementService {
    public Logger logger;

    public static void requireInitialized(Object component) {
    }

    public static class Logger {
        public LogSink error;
        public LogSink info;
        public LogSink debug;
        public LogSink verbose;
        public LogSink warning;
        public LogSink internalWarning;
        public LogSink serviceWarning;
        public LogSink internalError;
        public LogSink serviceError;
    }
}
