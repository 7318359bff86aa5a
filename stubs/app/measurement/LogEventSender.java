// Stand-in for a library internal under a renamed name (app.measurement.LogEventSender, standing for a measurement event listener), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.measurement;

public interface LogEventSender {
    void logEvent(String appId, android.os.Bundle bundle, String eventName);
}
