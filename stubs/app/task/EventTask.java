// Stand-in for a library internal under a renamed name (app.task.EventTask, standing for a measurement event Runnable), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.task;

public class EventTask implements Runnable {
    public EventTask(Object owner, String appId, String eventName, android.os.Bundle bundle, int kind) {
    }

    @Override
    public void run() {
    }
}
