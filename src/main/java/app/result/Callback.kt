package app.result

/**
 * Receives what the user does on a page of the home screen (taps, drags, folder and search
 * actions). The home screen's HomeActionListener is the one implementation; pages and their
 * click listeners cast to it.
 */
interface Callback
