package app.ui.dialog

/** The confirm dialog, written once in app.dialog. */
typealias ConfirmDialog = app.dialog.ConfirmDialog
