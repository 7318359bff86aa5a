package app.callback

/** A two-argument callback: the launcher's name for kotlin's Function2 of Any?. */
typealias SuspendFunction = (Any?, Any?) -> Any?
