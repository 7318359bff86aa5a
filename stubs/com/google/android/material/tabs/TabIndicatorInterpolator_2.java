// Stand-in for Material's TabIndicatorInterpolator (package-private, minified) that the minified copy of
// the tab strip calls. Called members only.
package com.google.android.material.tabs;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TabIndicatorInterpolator_2 {
    /** Moves the indicator between two tabs; the stand-in leaves it where it is. */
    public void interpolateIndicator(TabLayout_2 tabLayout, View startTitle, View endTitle, float offset, Drawable indicator) {
    }
}
