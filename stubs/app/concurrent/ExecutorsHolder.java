// Stand-in for the package-private executors of com.google.firebase.concurrent.ExecutorsRegistrar (a = background, b = blocking, c = lite) (app.concurrent.ExecutorsHolder), reached only by SharedFactory's library cases. Called members only.
package app.concurrent;

public final class ExecutorsHolder {
    public static final Holder a = new Holder();
    public static final Holder b = new Holder();
    public static final Holder c = new Holder();

    public static class Holder {
        public Object get() {
            return null;
        }
    }
}
