// Stand-in for a fragment transition state (androidx.fragment.app.s0_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package androidx.fragment.app;

public class s0_2 {
    public FragmentState c;

    public static class FragmentState {
        public Object enterTransitionCallback;
    }
}
