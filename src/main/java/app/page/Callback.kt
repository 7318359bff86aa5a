package app.page

/** The page result handler, written once in app.callback. */
typealias Callback = app.callback.Callback
