// Stand-in for Material's TabLayout as the minified build's copy of its tab strip (TabItemView mode 1)
// reads it: the package-private indicator fields under their minified names. Called members only; the
// fields keep what is set, the stand-in draws nothing itself.
package com.google.android.material.tabs;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class TabLayout_2 extends TabLayout {
    /** Indicator interpolator. */
    public TabIndicatorInterpolator_2 I = new TabIndicatorInterpolator_2();
    /** Selected-tab indicator drawable. */
    public Drawable o = new GradientDrawable();
    /** Indicator animation mode. */
    public int U;
    /** Position the indicator is at or moving to, -1 before the first layout. */
    public int a = -1;
    /** Indicator animation interpolator. */
    public TimeInterpolator J;
    /** Indicator gravity. */
    public int B;
    /** Tab mode (fixed or scrollable). */
    public int z;
    /** Tab gravity. */
    public int C;

    public TabLayout_2(Context context) {
        super(context);
    }

    /** Rebuilds the tab views after a mode change; the stand-in keeps them. */
    public void o(boolean requestLayout) {
    }
}
