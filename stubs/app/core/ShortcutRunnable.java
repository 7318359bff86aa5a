// Stand-in for androidx.core.os.CancellationSignal (biometric cancellation) (app.core.ShortcutRunnable), reached only by DispatchingCallback's library cases. Called members only.
package app.core;

public class ShortcutRunnable {
    public void cancel() {
    }
}
