package app.item.model

/**
 * Phase of a looping wave animation (the battery widget's liquid). Each frame's animate moves the
 * wave by 1% of its width; offset is the shift to draw it at, from 0 up to the width.
 */
class AnimationState {
    /** Phase 0 … 1 of the loop. */
    var progress = 0f

    /** The current shift in pixels, set by animate. */
    var offset = 0f
        private set

    fun animate(width: Float) {
        progress = (progress + 0.01f) % 1f
        offset = progress * width
    }
}
