package listener

/** Told when a search bar (ViewSearch) opens or closes, and of each query typed while open. */
interface SearchResultCallback {
    fun onExpand()

    fun onCollapse()

    fun filter(query: String)
}
