package app.holder

/** Holder of a panel's grid view (content). */
class EmojiCallback {
    @JvmField
    var content: Any? = null

    val recycler: Any? get() = content
}
