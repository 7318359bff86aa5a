package s5

/** Told when an overscroll effect changes state (see ScrollEffectDecorator). */
interface b_2 {
    fun r(oldState: Int, newState: Int)
}
