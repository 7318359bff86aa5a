package app.tasks

/** Holds the listener that ScrollListener reports a scroll view's offset to (an app.touch.EncodeState). */
class TaskExecutor {
    @JvmField
    var listener: Any? = null
}
