// Stand-in for a deferred fragment task (androidx.fragment.app.d_2), reached only by DispatchingCallback's library cases. Called members only.
package androidx.fragment.app;

public class d_2 implements Runnable {
    @Override
    public void run() {
    }
}
