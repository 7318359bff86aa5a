// Stand-in for a datatransport scheduling Runnable (app.transport.EventRunnable), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package app.transport;

public class EventRunnable implements Runnable {
    public EventRunnable(Object scheduler, Object context, Object backend, int kind) {
    }

    @Override
    public void run() {
    }
}
