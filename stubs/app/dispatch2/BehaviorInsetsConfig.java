// Stand-in for a library internal under a renamed name (app.dispatch2.BehaviorInsetsConfig, standing for the insets settings of a Material BottomSheetBehavior), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.dispatch2;

public class BehaviorInsetsConfig {
    public SheetState behavior;
    public boolean applyGestureInsets;

    /** The private insets fields of com.google.android.material.bottomsheet.BottomSheetBehavior. */
    public static class SheetState {
        public int w;
        public int v;
        public int m;
        public boolean o;
        public boolean p;
        public boolean q;
        public boolean s;
        public boolean t;
        public boolean u;

        public void I() {
        }
    }
}
