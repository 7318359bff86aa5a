// Stand-in for com.google.firebase.concurrent.UiExecutor (app.concurrent.DefaultExecutor), reached only by SharedFactory's library cases. Called members only.
package app.concurrent;

public enum DefaultExecutor implements java.util.concurrent.Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(command);
    }
}
