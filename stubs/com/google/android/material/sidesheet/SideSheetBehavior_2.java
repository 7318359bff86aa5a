// Stand-in for SideSheetBehavior as its settling tracker reads it: the drag helper (i), the state (h) and
// setStateInternal (r) under their minified names. Reached only by TaskRunnable's library case 7.
// Called members only.
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior_2<V extends View> extends SideSheetBehavior<V> {
    public Settler i;
    public int h;

    public void r(int state) {
        h = state;
    }

    /** The drag helper's settling step. */
    public static class Settler {
        public boolean continueSettling() {
            return false;
        }
    }
}
