package dialog

/** The loading dialog, written once in app.dialog. */
typealias LoadingDialog = app.dialog.LoadingDialog
