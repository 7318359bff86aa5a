/*
 * Exposes a CompactHashMap's entries or keys as a Set that writes through to the map. Reads and
 * single removals go straight to the map's index-based lookups, bulk removals reuse the inherited
 * iterator-driven loops, and additions are refused in both modes. Iteration is handed to
 * MapIterator with the matching mode.
 */
package app.mapview

/**
 * Set view over [map]: mode 0 holds the entries, any other mode the keys.
 */
internal class MapSetView(
    private val map: CompactHashMap<*, *>,
    private val mode: Int
) : AbstractMutableSet<Any?>() {

    /**
     * Entries and keys correspond one to one, so both modes report the map's size.
     */
    override val size: Int
        get() = when (this.mode) {
            0 -> map.size
            else -> map.size
        }

    /**
     * Both modes throw, so the map grows only through its own methods.
     */
    override fun add(element: Any?): Boolean =
        when (this.mode) {
            0 -> throw UnsupportedOperationException()
            else -> throw UnsupportedOperationException()
        }

    override fun addAll(elements: Collection<Any?>): Boolean =
        when (this.mode) {
            0 -> throw UnsupportedOperationException()
            else -> throw UnsupportedOperationException()
        }

    override fun clear() =
        when (this.mode) {
            0 -> map.clear()
            else -> map.clear()
        }

    /**
     * In entry mode only a Map.Entry can match, via containsEntry; any other object, including a
     * bare key, gives false.
     */
    override fun contains(element: Any?) =
        when (this.mode) {
            0 -> element is Map.Entry<*, *> && map.containsEntry(element)
            else -> map.containsKey(element)
        }

    override fun containsAll(elements: Collection<Any?>) =
        when (this.mode) {
            // Entry mode hands the whole batch to the map; key mode falls back to the inherited
            // loop, which calls contains per element.
            0 -> map.containsAllEntries(elements)
            else -> super.containsAll(elements)
        }

    override fun isEmpty(): Boolean =
        when (this.mode) {
            0 -> map.isEmpty()
            else -> map.isEmpty()
        }

    override fun iterator(): MutableIterator<Any?> =
        when (this.mode) {
            0 -> MapIterator(map, 0)
            else -> MapIterator(map, 1)
        }

    override fun remove(element: Any?) =
        when (this.mode) {
            // Removes an entry only when key and value both match: for a map holding a=1, removing
            // a=2 finds a's index, sees 1 differs from 2 and leaves the map unchanged.
            0 -> when {
                element !is Map.Entry<*, *> -> false
                else -> {
                    val entry = element as Map.Entry<*, *>
                    val map_copy = map
                    map_copy.checkIsMutable()
                    val index: Int = map_copy.indexOf(entry.key)
                    when {
                        index < 0 -> false
                        else -> {
                            when {
                                map_copy.valuesArray!![index] == entry.value -> {
                                    map_copy.removeAt(index)
                                    true
                                }
                                else -> false
                            }
                        }
                    }
                }
            }
            else -> {
                val map_copy = map
                map_copy.checkIsMutable()
                val index: Int = map_copy.indexOf(element)
                when {
                    index < 0 -> false
                    else -> {
                        map_copy.removeAt(index)
                        true
                    }
                }
            }
        }

    override fun removeAll(elements: Collection<Any?>) =
        when (this.mode) {
            // Checking first means the inherited loop, which removes through the iterator, is
            // preceded by the mutability check even when no element matches.
            0 -> {
                map.checkIsMutable()
                super.removeAll(elements)
            }
            else -> {
                map.checkIsMutable()
                super.removeAll(elements)
            }
        }

    override fun retainAll(elements: Collection<Any?>) =
        when (this.mode) {
            0 -> {
                map.checkIsMutable()
                super.retainAll(elements)
            }
            else -> {
                map.checkIsMutable()
                super.retainAll(elements)
            }
        }

}
