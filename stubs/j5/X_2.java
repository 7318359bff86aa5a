// Stand-in for kotlinx.coroutines.JobSupport (j5.X_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package j5;

public class X_2 implements O {
    public static final Handles b = new Handles();

    @Override
    public boolean a() {
        return true;
    }

    public Throwable v() {
        return new java.util.concurrent.CancellationException();
    }

    /** The parent-handle field updater of JobSupport. */
    public static class Handles {
        public Object get(Object job) {
            return null;
        }
    }
}
