package collections

/**
 * List helpers of the page and panel code.
 */
object ListUtils {
    /** The last element; an empty list throws NoSuchElementException. */
    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()

    /** The elements as a collection, for removeAll. */
    @JvmStatic
    fun <T> toRemovalList(items: Iterable<T>): Collection<T> = if (items is Collection<T>) items else items.toList()
}
