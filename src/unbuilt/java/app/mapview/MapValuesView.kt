/*
 * Live values collection over a CompactHashMap: lookups and removals go through the map's value
 * search and index removal, additions throw, and iteration uses MapIterator mode 2.
 */
package app.mapview

internal class MapValuesView(
    private val map: CompactHashMap<*,*>
) : AbstractMutableCollection<Any?>() {

    override val size: Int
        get() = map.size

    override fun add(element: Any?): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<Any?>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() =
        map.clear()

    override fun contains(element: Any?) =
        map.containsValue(element)

    override fun isEmpty(): Boolean =
        map.isEmpty()

    override fun iterator(): MutableIterator<Any?> =
        MapIterator(map, 2)

    override fun remove(element: Any?) =
        map.run {
            checkIsMutable()
            // Only the entry at the single index indexOfValue returns is removed, so with two keys
            // mapped to the same value one call removes one of them.
            val index = indexOfValue(element)
            when {
                index < 0 -> false
                else -> {
                    removeAt(index)
                    true
                }
            }
        }

    override fun removeAll(elements: Collection<Any?>) =
        map.checkIsMutable().let {
            super.removeAll(elements)
        }

    override fun retainAll(elements: Collection<Any?>) =
        map.checkIsMutable().let {
            super.retainAll(elements)
        }

}
