package layouts

/**
 * The layout settings screen's view binding (ActivityLayout): its root, the back and done buttons, the
 * scroll view, the preview container, the label size slider and the collect-apps switch.
 */
class LayoutBinding(
    @JvmField val root: Any?,
    @JvmField val backButton: Any?,
    @JvmField val actionButton: Any?,
    @JvmField val scrollView: Any?,
    @JvmField val container: Any?,
    @JvmField val seekbar: Any?,
    @JvmField val viewSwitch: Any?,
)
