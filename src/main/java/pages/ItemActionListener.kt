package pages

/** The callbacks an item view reports to the dock (BaseView.callbacks): one interface, [callbacks.ViewCallbacks]. */
typealias ItemActionListener = callbacks.ViewCallbacks
