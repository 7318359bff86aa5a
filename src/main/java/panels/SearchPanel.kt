package panels

/** Receives the query of the full search field (ViewSearchAll), 200 ms after the last keystroke. */
interface SearchPanel {
    fun search(query: String)
}
