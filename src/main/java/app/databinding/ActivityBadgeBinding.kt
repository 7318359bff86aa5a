package app.databinding

/**
 * The badge settings screen's view binding (ActivityBadge): its root, the back button ([value]), the
 * preview container, the badge switch and the banner. [kind] tells which layout filled it (3: the badge
 * screen).
 */
class ActivityBadgeBinding(
    @JvmField val root: Any?,
    @JvmField val value: Any?,
    @JvmField val container: Any?,
    @JvmField val switchBadge: Any?,
    @JvmField val bannerManager: Any?,
    @JvmField val kind: Int,
)
