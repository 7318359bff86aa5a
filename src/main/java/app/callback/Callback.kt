package app.callback

/** The page result handler (see app.result.Callback), under the name most pages import. */
interface Callback : app.result.Callback
