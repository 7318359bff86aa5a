// Stand-in for androidx concurrent-futures (a Deferred to Completer bridge), a library internal the minified build renamed to app.future.ResultForwarder; DispatchTask
// (a merged class) calls it. Called members only.
package app.future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class ResultForwarder {
    public final CallbackToFutureAdapter.Completer<?> completer;
    public final int kind;
    public final Object source;

    public ResultForwarder(CallbackToFutureAdapter.Completer<?> completer, int kind, Object source) {
        this.completer = completer;
        this.kind = kind;
        this.source = source;
    }
}
