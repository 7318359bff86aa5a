// Stand-in for a library internal under a renamed name (app.work.Trigger, standing for a WorkManager trigger), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.work;

public class Trigger {
    public void fire() {
    }
}
