// Stand-in for an ironSource banner container (com.ironsource.y2_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class y2_2 {
    public static void K(y2_2 container, android.view.View adView, android.widget.FrameLayout.LayoutParams params) {
    }
}
