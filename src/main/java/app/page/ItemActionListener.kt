package app.page

/** The callbacks an item view reports to its page (BaseView.callbacks): one interface, [callbacks.ViewCallbacks]. */
typealias ItemActionListener = callbacks.ViewCallbacks
