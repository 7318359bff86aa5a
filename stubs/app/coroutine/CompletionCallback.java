// Stand-in for a kotlinx.coroutines completion handler, a library internal the minified build renamed to app.coroutine.CompletionCallback; DispatchTask
// (a merged class) calls it. Called members only.
package app.coroutine;

public class CompletionCallback {
    public final int kind;
    public final Object target;

    public CompletionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
