package app.binding

/**
 * The wallpaper viewer's view binding (ShowWallpaperActivity): its root, the back button, the zoomable
 * image, the set-as-background button and the content container. [kind] tells which layout filled it (5:
 * the wallpaper viewer).
 */
class ActivityShowWallpaperBinding(
    @JvmField val root: Any?,
    @JvmField val backButton: Any?,
    @JvmField val photoView: Any?,
    @JvmField val shareButton: Any?,
    @JvmField val container: Any?,
    @JvmField val kind: Int,
)
