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
            // ItemMenuTask: a locked app's shortcut, once authenticated, starts (API 25+).
            4 -> (target as com.fensanor.launcher.launcherOS.ActivityHome).let { home ->
                val shortcut = (arg as app.item.model.ItemShortcut).shortcutInfo
                if (android.os.Build.VERSION.SDK_INT >= 25 && shortcut != null) {
                    app.home.ShortcutHelper.startShortcutInfo(home.launcherApp().startupManager.getLauncherApps(home.applicationContext), shortcut)
                }
            }
            // ItemMenuTask: a locked app's info screen opens once authenticated.
            5 -> (target as com.fensanor.launcher.launcherOS.ActivityHome).let { home ->
                home.launcherApp().startupManager.openAppDetails(home.applicationContext, arg as com.fensanor.launcher.launcherOS.data.item.app.ItemApp)
            }
            // ActivityHome.hideEditPage: 250 ms after the last panel left, its view is removed, the panel host hides and
            // the listener runs.
            18 -> (target as com.fensanor.launcher.launcherOS.fragment.ViewShowFragment).let { f ->
                for (i in f.childCount - 1 downTo 0) {
                    if (f.getChildAt(i) !== f.backgroundImage) f.removeViewAt(i)
                }
                f.visibility = android.view.View.GONE
                @Suppress("UNCHECKED_CAST")
                (arg as (() -> Any?)?)?.invoke()
            }
            // cases: one line or block each, in kind order
        }
    }
}
