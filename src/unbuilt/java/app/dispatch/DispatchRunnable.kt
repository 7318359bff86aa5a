package app.dispatch

/**
 * One Runnable for many small deferred actions (merged class): [kind] picks the action, run on [target] with
 * [arg]. Each case is the work its caller posts or executes.
 */
class DispatchRunnable(private val target: Any, private val kind: Int, private val arg: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // LauncherModel.moveItemToPage: the item landed on another page than asked; show that page.
            10 -> (target as app.launcher.LauncherModel).showPage((arg as kotlin.jvm.internal.Ref.IntRef).element)
            // MyApplication: the first load of the app list, on a background thread.
            11 -> (target as app.launcher.LauncherModel).loadApps(arg as android.content.Context)
            // PackageScanTask: an app was renamed by an update; redraw its icon and label.
            12 -> (target as app.launcher.LauncherModel).homeCallback?.refreshItemIcon(arg as com.fensanor.launcher.launcherOS.data.item.ItemHome)
            // ViewShowNumberPhone.animateOut: the card has closed; the picker hides, and a picked number goes to the callback.
            9 -> (target as com.fensanor.launcher.launcherOS.custom.ViewShowNumberPhone).let { v -> v.visibility = android.view.View.GONE; if (arg != null) v.callback?.invoke(arg, v.smsMode) }
            // EditDialog: the changed text, 150 ms after the dialog closed, goes to its callback.
            14 -> (target as app.dialog.EditDialog).callback(arg as String)
            // InterstitialManager.showAd: 1 s after the loading dialog opened, it closes and the ready ad shows; the
            // callback runs when the ad is gone, at once when none is ready.
            7 -> (target as app.ads.InterstitialManager).let { m ->
                if (m.loadingDialog.isShowing) m.loadingDialog.dismiss()
                @Suppress("UNCHECKED_CAST") val callback = arg as () -> Any?
                val ad = m.ad
                val levelPlayAd = m.levelPlayAd
                if (ad != null) {
                    m.pendingCallback = callback
                    ad.fullScreenContentCallback = app.ads.FullScreenCallback(m)
                    ad.show(m.activity)
                } else if (levelPlayAd != null && levelPlayAd.isAdReady) {
                    m.pendingCallback = callback
                    levelPlayAd.showAd(m.activity)
                } else {
                    callback.invoke()
                }
            }
            // EditDialog.onCreate: 150 ms after the dialog showed, its field takes the focus and the keyboard opens.
            13 -> (arg as android.widget.EditText).let { e ->
                e.requestFocus()
                (e.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
                    .showSoftInput(e, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
            }
            // AddressListener: the reverse-geocoded addresses of a weather location, on the main thread; the first one
            // (or none) completes the weather model.
            28 -> (target as (Any?) -> Any?).invoke((arg as List<*>).firstOrNull())
            // cases: one line or block each, in kind order
        }
    }
}
