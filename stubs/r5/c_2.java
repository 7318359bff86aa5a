// Stand-in for a kotlinx.coroutines cancellable target (r5.c_2, minified), reached only by DispatchLambda's library cases. Called members only.
package r5;

public class c_2 {
    public void e(Object value) {
    }
}
