// Stand-in for a fragment view transition helper (androidx.fragment.app.l_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package androidx.fragment.app;

public class l_2 {
    public android.view.ViewGroup a;
}
