package holder

/**
 * Five views of one inflated layout, in slots first to fifth; [kind] tells which layout (0: the premium
 * price card, whose slots are its icon, note, price, period and title).
 */
class ViewSlots(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) {
    /** The price card's title and note. */
    val titleText: Any? get() = fifth
    val subtitleText: Any? get() = second
}
