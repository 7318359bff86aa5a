package textutil

import android.view.View

/**
 * View state helpers of the premium screen.
 */
object AssetTextReader {
    /** Enables or disables [view]; a disabled view is drawn half transparent. */
    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }
}
