package databinding

/**
 * The icon pack screen's view binding (ActivityChangeIcon): its root, the four app previews, the back
 * button ([iconPackButton]), the default-icons button ([closeButton]), the pack list, the empty-state
 * texts and the banner.
 */
class ActivityChangeIconBinding(
    @JvmField val root: Any?,
    @JvmField val preview: Any?,
    @JvmField val preview1: Any?,
    @JvmField val preview2: Any?,
    @JvmField val preview3: Any?,
    @JvmField val iconPackButton: Any?,
    @JvmField val closeButton: Any?,
    @JvmField val iconList: Any?,
    @JvmField val emptyTitle: Any?,
    @JvmField val emptyMessage: Any?,
    @JvmField val bannerManager: Any?,
)
