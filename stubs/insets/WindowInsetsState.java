// Stand-in for a library internal under a renamed name (insets.WindowInsetsState, standing for androidx.core.view.WindowInsetsCompat internals), reached only by
// TaggedDispatcher's library cases. Called members only.
package insets;

public class WindowInsetsState {
    public Impl impl = new Impl();

    public int insetLeft() {
        return 0;
    }

    public int insetTop() {
        return 0;
    }

    public int insetRight() {
        return 0;
    }

    public int insetBottom() {
        return 0;
    }

    public WindowInsetsState replaceInsets(int left, int top, int right, int bottom) {
        return this;
    }

    public static class Impl {
        public boolean isConsumed() {
            return false;
        }

        public android.graphics.Insets insetsOf(int typeMask) {
            return android.graphics.Insets.NONE;
        }
    }
}
