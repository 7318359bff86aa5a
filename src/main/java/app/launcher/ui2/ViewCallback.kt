package app.launcher.ui2

/**
 * Redraws an [ItemIconView]: [kind] 0 invalidates it at once (posted by postInvalidate), 1 posts
 * the redraw to its UI thread (run when its icon finished loading).
 */
class ViewCallback(private val view: ItemIconView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ItemIconView.invalidateView(view)
            else -> ItemIconView.postInvalidate(view)
        }
    }
}
