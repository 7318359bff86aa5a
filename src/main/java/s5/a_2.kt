package s5

/** Told every step of an overscroll: the effect's state (see ScrollEffectDecorator) and its offset in pixels. */
interface a_2 {
    fun d(state: Int, offset: Float)
}
