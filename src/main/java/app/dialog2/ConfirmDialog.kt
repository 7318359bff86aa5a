package app.dialog2

/** The confirm dialog, written once in app.dialog. */
typealias ConfirmDialog = app.dialog.ConfirmDialog
