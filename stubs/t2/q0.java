// Stand-in for an obfuscated measurement SDK internal (t2.q0: the measurement runtime, with its logger f,
// scheduler g and config d), target of MultiActionReceiver's measurement case. Called members only; logs and
// schedules nothing.
package t2;

public class q0 {
    public final Logger f = new Logger();
    public final Scheduler g = new Scheduler();
    public final Config d = new Config();

    /** Checks that a component is initialized. */
    public static void l(Object component) {
    }

    public static class Line {
        public void a(String message) {
        }
    }

    public static class Logger {
        public final Line i = new Line();
        public final Line n = new Line();
    }

    public static class Scheduler {
        public void B(Runnable runnable) {
        }
    }

    public static class Config {
        public boolean C(String appId, Object flag) {
            return false;
        }
    }
}
