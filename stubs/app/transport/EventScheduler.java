// Stand-in for com.google.android.datatransport.runtime.scheduling.DefaultScheduler (app.transport.EventScheduler), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package app.transport;

public class EventScheduler {
    public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger("EventScheduler");
    public Registry backendRegistry = new Registry();
    public Executor scheduler = new Executor();

    public static class Registry {
        public Factory get(String name) {
            return null;
        }
    }

    public static class Factory {
        public Object create(Object event) {
            return null;
        }
    }

    public static class Executor {
        public void schedule(Runnable task) {
        }
    }
}
