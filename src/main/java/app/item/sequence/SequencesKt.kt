package app.item.sequence

// Wraps the iterator in a sequence that can be iterated only once.
public fun <T : Any> Iterator<T>.asSequence(): Sequence<T> {
    return Sequence { this }.constrainOnce()
}
public fun <T : Any> Sequence<T>.toList(): List<T> {
    val iterator = this.iterator()
    // Empty or single-element results use immutable lists; only two or more elements allocate an
    // ArrayList.
    if (!iterator.hasNext()) {
        return emptyList()
    }
    val first = iterator.next()
    if (!iterator.hasNext()) {
        return listOf(first)
    }
    val result = ArrayList<T>()
    result.add(first)
    while (iterator.hasNext()) {
        result.add(iterator.next())
    }
    return result
}
