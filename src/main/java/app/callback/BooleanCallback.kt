package app.callback

/** A one-argument callback: the launcher's name for kotlin's Function1 of Any?. */
typealias BooleanCallback = (Any?) -> Any?
