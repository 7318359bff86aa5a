package overlay

import android.app.Activity

/**
 * Overlay state of the home screen tied to the view [viewId] of [activity]: [isShowing] is set while an overlay
 * (an open folder) covers the pages, and edit mode is not entered while it is set.
 */
class ProgressOverlay(val activity: Activity, val viewId: Int) {
    var isShowing = false
}
