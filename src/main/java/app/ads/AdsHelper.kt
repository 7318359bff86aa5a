package app.ads

import android.view.View

/** Holder of a tab button's label (TabView, kind 29). */
class AdsHelper(val kind: Int, val hLabel: View)
