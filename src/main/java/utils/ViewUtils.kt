package utils

/** The launcher's view helpers, written once in app.util. */
typealias ViewUtils = app.util.ViewUtils
