package app.scroll

/** Tells an overscroll effect whether its view sits at an end of its content. */
interface ScrollEdges {
    /** True when the view cannot scroll any further forward (down or right). */
    fun canScrollForward(): Boolean

    /** True when the view cannot scroll any further backward (up or left). */
    fun canScrollBackward(): Boolean
}
