// Stand-in for a library internal under a renamed name (insets.ViewInsets, standing for androidx.core.view.ViewCompat insets dispatch), reached only by
// TaggedDispatcher's library cases. Called members only.
package insets;

public final class ViewInsets {
    public static WindowInsetsState onApplyWindowInsets(android.view.View view, WindowInsetsState insets) {
        return insets;
    }

    public static WindowInsetsState dispatchApplyWindowInsets(android.view.View view, WindowInsetsState insets) {
        return insets;
    }
}
