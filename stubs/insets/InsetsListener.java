// Stand-in for a library internal under a renamed name (insets.InsetsListener, standing for androidx.core.view.OnApplyWindowInsetsListener), reached only by
// TaggedDispatcher's library cases. Called members only.
package insets;

public interface InsetsListener {
    WindowInsetsState onApplyWindowInsets(android.view.View view, WindowInsetsState insets);
}
