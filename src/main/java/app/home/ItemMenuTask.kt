/*
 * Carries out a choice made in an item's popup menu. Type 0 takes first as the chosen shortcut and
 * branches first on whether it has a platform ShortcutInfo, then on which string resource its
 * title equals. For a blocked app, the launch or app info step is handed to the listener's
 * authenticate as a DispatchRunnable instead of running here. Other entries either open a dialog
 * whose callback object (HomeDeferredAction or HomeItemCallback) holds the follow-up step, or call
 * the activity, listener or model directly. Any other type forwards five values to an ad SDK
 * initialization call.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import app.R
import app.dialog.EditDialog
import app.dialog.InfoDialog
import app.dispatch.DispatchRunnable
import app.item.model.ItemShortcut
import app.launcher.ui.SearchPanelView
import app.ui.dialog.ConfirmDialog
import app.util2.LauncherUtils
import com.ironsource.Sd
import com.ironsource.cb
import com.ironsource.i5_2
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

/**
 * Holds five untyped values whose meaning depends on type; run casts them by position, so type 0
 * needs the shortcut, activity, home item, listener and view in that order.
 */
class ItemMenuTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?, val fifth: Any?, val type: Int) : Runnable {
    override fun run() {
        when(type){
            0 -> {
                val itemShortcut = first as ItemShortcut
                val mainActivity = second as ActivityHome
                val itemHome = third as ItemHome
                val homeActionListener = fourth as HomeActionListener
                val mContextView = fifth as BaseView

                // A real shortcut is checked before any title match, so a shortcut whose title
                // equals one of the menu strings still launches as a shortcut.
                val shortcutInfo = itemShortcut.shortcutInfo
                if (shortcutInfo != null) {
                    val launcherModel = mainActivity.launcherApp().startupManager
                    var isAppBlocked = false
                    if (itemHome.getItemApp() != null) {
                        // The null check above keeps isAppBlocked false for items without an app;
                        // otherwise the app's package, possibly null, is looked up.
                        isAppBlocked = launcherModel.isBlocked(itemHome.getItemApp()?.getPkg())
                    }
                    if (isAppBlocked) {
                        // Instead of launching here, the launch is wrapped in DispatchRunnable
                        // code 4 with the shortcut and given to authenticate.
                        homeActionListener.authenticate(
                            DispatchRunnable(
                                mainActivity,
                                4,
                                itemShortcut
                            )
                        )
                    } else {
                        val launcherModel = mainActivity.launcherApp().startupManager
                        val appContext = mainActivity.getApplicationContext()
                        // Starting a ShortcutInfo through LauncherApps needs API 25, so on older
                        // versions this branch does nothing.
                        if (Build.VERSION.SDK_INT >= 25) {
                            ShortcutHelper.startShortcutInfo(
                                launcherModel.getLauncherApps(
                                    appContext
                                ), shortcutInfo
                            )
                        }
                    }
                } else if (itemShortcut.title == mainActivity.getString(R.string.app_info)) {
                    // An item with no app leaves this entry without effect.
                    val itemInfo = itemHome.getItemApp()
                    if (itemInfo != null) {
                        val launcherModel = mainActivity.launcherApp().startupManager
                        var isAppBlocked = false
                        if (itemHome.getItemApp() != null) {
                            isAppBlocked = launcherModel.isBlocked(itemHome.getItemApp()?.getPkg())
                        }
                        // Same gate as the shortcut path, with DispatchRunnable code 5 carrying
                        // the app instead of the shortcut.
                        if (isAppBlocked) {
                            homeActionListener.authenticate(
                                DispatchRunnable(
                                    mainActivity,
                                    5,
                                    itemInfo
                                )
                            )
                        } else {
                            val launcherModel = mainActivity.launcherApp().startupManager
                            val appContext = mainActivity.getApplicationContext()
                            launcherModel.openAppDetails(appContext, itemInfo)
                        }
                    }
                } else if (itemShortcut.title == mainActivity.getString(R.string.app_set_theme)) {
                    if (itemHome.getItemApp() != null) {
                        // The label is wrapped in spaced quotes, e.g. a label Mail gives the
                        // prompt, then space, quote, space, Mail, space, quote and a question
                        // mark.
                        val message = mainActivity.getString(R.string.lock_app_prompt) +
                                " \" " + itemHome.getLabel(mainActivity) + " \"?"
                        val confirm_t = mainActivity.getString(R.string.btn_lock)
                        // The locking step lives in HomeDeferredAction code 0, which the dialog
                        // receives as its callback.
                        val baseDismissCallback = HomeDeferredAction(mainActivity, homeActionListener, itemHome, 0)
                        InfoDialog(mainActivity, message, confirm_t, baseDismissCallback).show()
                    }
                } else if (itemShortcut.title == mainActivity.getString(R.string.app_cancel_theme)) {
                    // This entry always goes through authenticate, with HomeUpdateTask code 2 as
                    // the work handed over, whether or not the app is blocked.
                    homeActionListener.authenticate(HomeUpdateTask(mainActivity, itemHome, 2))
                } else if (itemShortcut.title == mainActivity.getString(R.string.app_setting)) {
                    // Reading the lazy value creates the search panel if needed. When the panel is
                    // shown, it is hidden with LazyProviderAction code 0 on the listener;
                    // otherwise edit mode starts at once.
                    if ((mainActivity.searchPanelLazy.value as SearchPanelView).shown) {
                        mainActivity.hideEditPage(LazyProviderAction(0, homeActionListener))
                    }
                    else
                        homeActionListener.enterEditMode()
                } else if (itemShortcut.title == mainActivity.getString(R.string.share_app)) {
                    val appContext = mainActivity.getApplicationContext()
                    // A null or empty package skips sharing entirely.
                    val pkg = itemHome.getItemApp()?.getPkg()
                    if (pkg != null && !pkg.isEmpty()) {
                        var share_pkg = pkg
                        // Two specific package names are replaced by this app's own package, so
                        // the store link points at the launcher itself.
                        if (pkg == "com.jalmebex.weather" || pkg == "com.fensanor.launcher.launcherOS.style") {
                            share_pkg = appContext.getPackageName()
                        }
                        // The VIEW intent is started from the application context rather than an
                        // activity, which is why FLAG_ACTIVITY_NEW_TASK is needed.
                        val it = Intent("android.intent.action.VIEW")
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val share_url = "https://play.google.com/store/apps/details?id=$share_pkg"
                        it.setData(Uri.parse(share_url))
                        LauncherUtils.startActivitySafely(appContext, it)
                    }
                } else if (itemShortcut.title == mainActivity.getString(R.string.app_set_default)){
                    val launcherModel = mainActivity.launcherApp().startupManager
                    val itemInfo = itemHome.getItemApp()
                    // This entry passes the item's app, which may be null, to uninstallApp.
                    app.launcher.LauncherModel.uninstallApp(mainActivity, itemInfo)
                } else if (itemShortcut.title == mainActivity.getString(R.string.app_folder_5_rate)) {
                    // Edit mode is entered before the folder is opened for this view and item with
                    // true.
                    homeActionListener.enterEditMode()
                    homeActionListener.openFolder(mContextView, itemHome, true)
                } else if (itemShortcut.title == mainActivity.getString(R.string.app_remove)) {
                    // Any open dialog is dismissed before currentDialog is replaced, so the
                    // activity tracks only the newest one.
                    mainActivity.dismissDialog()
                    var message =
                        mainActivity.getString(R.string.delete_item_prompt) + " \" " + itemHome.getLabel(
                            mainActivity
                        ) + " \"?"
                    var confirm_t = mainActivity.getString(R.string.btn_remove)
                    val erase_text = mainActivity.getString(R.string.btn_keep)
                    // HomeItemCallback code 2 holds the removal step; this constructor takes the
                    // activity first, unlike the rename callback below.
                    val baseDismissCallback = HomeItemCallback(mainActivity, itemHome, 2)
                    mainActivity.currentDialog = ConfirmDialog(
                        mainActivity,
                        message,
                        null,
                        confirm_t,
                        baseDismissCallback
                    )
                    mainActivity.currentDialog!!.show()
                } else if (itemShortcut.title == mainActivity.getString(R.string.app_widget_clear) || itemShortcut.title == mainActivity.getString(R.string.app_folder_clear)) {
                    // Clearing a widget and clearing a folder share one confirmation path in the
                    // activity.
                    ActivityHome.confirmDelete(mainActivity, itemHome)
                } else if (itemShortcut.title == mainActivity.getString(R.string.app_folder)) {
                    mainActivity.dismissDialog()
                    val edit_text_t = mainActivity.getString(R.string.app_folder)
                    val entry_hint =
                        mainActivity.getString(R.string.hint_enter_name)
                    val old_text = itemHome.getLabel(mainActivity)
                    val it_c = mainActivity.getString(R.string.btn_save)
                    // The rename dialog starts from the current label, and HomeItemCallback code 3
                    // is its callback.
                    val baseDismissCallback = HomeItemCallback(itemHome, 3, mainActivity)
                    mainActivity.currentDialog = EditDialog(
                        mainActivity,
                        edit_text_t,
                        entry_hint,
                        old_text,
                        it_c,
                        baseDismissCallback
                    )
                    mainActivity.currentDialog!!.show()
                } else if (itemShortcut.title == mainActivity.getString(R.string.app_theme)) {
                    // Opens the item's detail view anchored on the item's view.
                    ActivityHome.showItemDetail(mainActivity, mContextView, itemHome)
                }
            }
            else -> {
                // Every type other than 0 forwards the five values in order to cb.a.c; a value of
                // the wrong type at any position throws ClassCastException.
                val initRequest = first as LevelPlayInitRequest
                val settings = second as Sd
                val context = third as Context
                val config = fourth as i5_2
                val listener = fifth as LevelPlayInitListener
                cb.a.c(initRequest, settings, context, config, listener)
            }
        }
    }
}
