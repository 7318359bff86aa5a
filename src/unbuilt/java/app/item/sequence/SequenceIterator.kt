/*
 * Lazily walks a GeneratorSequence, asking first for its initial value and then deriving each next
 * value from the previous one, ending when null comes back.
 */
package app.item.sequence

class SequenceIterator<T : Any>(private val sequence: GeneratorSequence<T>) : Iterator<T> {

  private var nextValue: T? = null
  private var state = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

  private fun calcNext() {
    nextValue = if (state == -2) sequence.getInitialValue() else sequence.getNextValue(nextValue!!)
    state = if (nextValue == null) 0 else 1
  }

  override fun next(): T {
    if (state < 0) {
      calcNext()
    }
    if (state == 0) {
      throw NoSuchElementException()
    }
    val result = nextValue
    // Marks the next value unknown so the following call derives it from the one just returned.
    state = -1
    return result as T
  }

  override fun hasNext(): Boolean {
    if (state < 0) {
      calcNext()
    }
    return state == 1
  }
}
