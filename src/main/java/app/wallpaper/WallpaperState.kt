package app.wallpaper

/** State of a wallpaper screen, built empty by LazyValueFactory kind 8. */
class WallpaperState
