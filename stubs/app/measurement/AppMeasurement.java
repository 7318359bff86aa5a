// Stand-in for a library internal under a renamed name (app.measurement.AppMeasurement, standing for com.google.android.gms.measurement.AppMeasurement internals), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.measurement;

public class AppMeasurement {
    public MeasurementService service;

    public Scheduler scheduler() {
        return new Scheduler();
    }

    public static class Scheduler {
        public void post(Runnable task) {
        }
    }
}
