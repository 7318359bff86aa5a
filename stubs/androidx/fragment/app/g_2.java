// Stand-in for a fragment animation info (androidx.fragment.app.g_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package androidx.fragment.app;

public class g_2 {
    public void a() {
    }
}
