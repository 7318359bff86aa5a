package app.util

/** SVG path data to Path, written once in graphics. */
typealias BiometricAuthCallback = graphics.BiometricAuthCallback
