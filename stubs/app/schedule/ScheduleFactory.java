// Stand-in for a datatransport scheduler factory (app.schedule.ScheduleFactory, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.schedule;

public class ScheduleFactory {
    public ScheduleFactory(Object a, Object b, Object c, Object d, Object e, int kind) {
    }
}
