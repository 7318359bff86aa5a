package app.touch

/** Told the vertical scroll offset of a scroll view (ScrollListener). */
interface EncodeState {
    fun onScroll(scrollY: Int)
}
