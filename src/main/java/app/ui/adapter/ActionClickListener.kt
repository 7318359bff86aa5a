/*
 * Runs one of several click actions, picked by mode, after casting target and payload to the types
 * that action needs. Modes 0 to 4 pass an item to a handler: an icon pack name, a language code,
 * or an item given to a callback. Modes 5 to 8 act on views, dialogs or stored history. Any other
 * mode sends an ItemHome to a BooleanCallback. MixedItemAdapter uses mode 0 for icon pack cells
 * and mode 1 for language rows.
 */
package app.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.callback.BooleanCallback
import app.dialog.EditDialog
import app.dispatch.DispatchRunnable
import app.home.DispatchLambda
import app.iconpack.IconPackItem
import app.item.model.ItemPhone
import app.item.model.LanguageItem
import app.launcher.ui.TypedWrapper
import app.util.ViewUtils
import app.util2.LauncherUtils
import com.fensanor.launcher.launcherOS.admob.custom.ViewAppOther
import com.fensanor.launcher.launcherOS.admob.item.ItemAppAds
import com.fensanor.launcher.launcherOS.custom.ViewTitle
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.fragment.search.SearchHistory
import com.fensanor.launcher.launcherOS.ui.ActivityChangeIcon
import com.fensanor.launcher.launcherOS.ui.wallpaper.item.ItemWallpaper

/**
 * The caller must pair each mode with the target and payload types its branch casts to, or the
 * click throws ClassCastException.
 */
class ActionClickListener(val target: Any?, val mode: Int, val payload: Any?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val target = target as TypedWrapper
                val packageName = (payload as IconPackItem).packageName
                // The TypedWrapper's own target must be an ActivityChangeIcon, which receives the
                // chosen pack's package name.
                val host = target.target as ActivityChangeIcon
                host.changeIconPack(packageName)
            }
            1 -> {
                val target = target as DispatchLambda
                val code = (payload as LanguageItem).code
                target(code)
            }
            2 -> {
                val target = target as BooleanCallback
                val item = payload as ItemPhone
                target(item)
            }
            3 -> {
                val target = target as BooleanCallback
                val item = payload as ItemWallpaper
                target(item)
            }
            4 -> {
                val target = target as ViewAppOther
                val item = payload as ItemAppAds
                // A null callback makes this click do nothing.
                target.callback?.invoke(item)
            }
            5 -> {
                target as T2.k_2
                payload as View.OnClickListener
                // The wrapped listener runs first, with the same view, and target.a(1) is called
                // after it.
                payload.onClick(v)
                target.a(1)
            }
            6 -> {
                target as ViewTitle
                payload as Context
                target.editText.setText("")
                // The keyboard opens on the same edit field, with payload as the Context.
                LauncherUtils.showKeyboard(payload, target.editText)
            }
            7 -> {
                target as EditDialog
                payload as EditText
                // The dialog is cancelled before its text is read. The dispatch is posted only for
                // non-empty text that differs from target.text, and runs on the main looper 150 ms
                // later.
                target.cancel()
                val text = payload.text.toString()
                if (text.isNotEmpty() && !text.equals(target.text)) {
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(target, 14, text), 150)
                }
            }
            8 -> {
                target as Context
                payload as SearchHistory
                val helper = LauncherUtils.createContextHelper(target)
                // The stored history and the view's own copy are both set to null before the view
                // is hidden.
                helper.saveHistory(null)
                payload.history = null
                ViewUtils.hide(payload)
            }
            else -> {
                // Any mode outside 0 to 8 ends up here and expects a BooleanCallback and an
                // ItemHome.
                val target = target as BooleanCallback
                val item = payload as ItemHome
                target(item)
            }
        }
    }
}
