/*
 * Fills the caller-owned menu list with entries for one home item, then draws that item's view
 * into a new bitmap handed back through the shared reference. build() picks entries by the kind of
 * item: an app, a folder, or otherwise a widget-like item. Entries tinted with the danger colour
 * are also the ones passed true. When the item is an app, this launcher resolves as the default
 * home app and the API level is 25 or higher, up to four of the app's own shortcuts are appended.
 * Entries are only appended, except the set-default entry, which is inserted first.
 */
package app.home

import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Process

import com.fensanor.launcher.launcherOS.ActivityHome
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.app.ItemApp
import com.fensanor.launcher.launcherOS.view.BaseView

import kotlin.jvm.internal.Ref

import app.item.model.ItemShortcut
import app.drag.HomeLayout
import util.BitmapUtils

/** Builds the context menu entries for a home item and renders a snapshot of its view. */
class ContextMenuBuilder(
        private val home: ActivityHome,
        private val app: ItemApp?,
        private val items: ArrayList<ItemShortcut>,
        private val itemHome: ItemHome,
        private val view: BaseView,
        private val bitmapRef: Ref.ObjectRef<Bitmap?>
) {
    fun build() {
        ActivityHome.MODE_NONE
        // The blocklist is copied into a set so the per-app check below is a hash lookup;
        // membership switches the theme entry between cancel and set.
        val set = HashSet(home.launcherApp().startupManager.userBlocklist.entries)
        val s2 = HomeLayout.setting
        // Icons are dark on the light setting and white otherwise, and the danger tint follows the
        // same setting.
        val iconColor = if (s2.light) Color.parseColor("#090909") else Color.WHITE
        val dangerColor = Color.parseColor(if (s2.light) "#FF3B30" else "#FF453A")

        if (app != null) {
            // These two packages get only an info entry plus remove, skipping the settings, theme
            // and default entries.
            val isW = app.pkg == "com.jalmebex.weather" || app.pkg == "com.fensanor.launcher.launcherOS.style"
            if (!isW) {
                items.add(ItemShortcut(home.getString(R.string.app_setting), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_settings, iconColor)))
                if (set.contains(app.pkg)) {
                    items.add(ItemShortcut(home.getString(R.string.app_cancel_theme), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_app_default, iconColor)))
                } else {
                    items.add(ItemShortcut(home.getString(R.string.app_set_theme), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_app_default, iconColor)))
                }
                if (!app.isDefault) {
                    // Inserted at index 0 so it heads the menu even though it is added after the
                    // settings and theme entries; the true flag matches its danger tint.
                    items.add(0, ItemShortcut(home.getString(R.string.app_set_default), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_app_clean, dangerColor), true))
                    items.add(ItemShortcut(home.getString(R.string.app_info), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_right, iconColor)))
                }
            } else {
                items.add(ItemShortcut(home.getString(R.string.app_info), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_right, iconColor)))
            }
            // Remove is appended last for every app, whichever branch ran.
            items.add(ItemShortcut(home.getString(R.string.app_remove), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_clean_2, iconColor)))
        } else if (itemHome.itemFolder != null) {
            // A folder gets exactly three entries: its folder action, remove, and a danger-flagged
            // clear.
            items.add(ItemShortcut(home.getString(R.string.app_folder_5_rate), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_folder, iconColor)))
            items.add(ItemShortcut(home.getString(R.string.app_remove), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_clean_2, iconColor)))
            items.add(ItemShortcut(home.getString(R.string.app_folder_clear), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_app_clean, dangerColor), true))
        } else {
            // Every other item gets a folder entry, then a theme entry unless its widget exists
            // with type 100, then remove and a danger-flagged clear.
            items.add(ItemShortcut(home.getString(R.string.app_folder), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_folder, iconColor)))
            val widget = itemHome.itemMyWidget
            if (widget == null || widget.type != 100) {
                items.add(ItemShortcut(home.getString(R.string.app_theme), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_theme_widget, iconColor)))
            }
            items.add(ItemShortcut(home.getString(R.string.app_remove), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_clean_2, iconColor)))
            items.add(ItemShortcut(home.getString(R.string.app_widget_clear), BitmapUtils.createTintedIconBitmap(home.applicationContext, R.drawable.qu_icon_app_clean, dangerColor), true))
        }

        // App shortcuts are only offered while this launcher is the default home app
        if (app != null && home.packageManager.let { pm ->
                val i = Intent("android.intent.action.MAIN"); i.addCategory("android.intent.category.HOME")
                // True only when the default HOME activity belongs to this package; a null
                // anywhere in the chain, or a thrown NullPointerException, counts as false.
                try { pm.resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName?.equals(home.packageName) ?: false } catch (_: NullPointerException) { false }
            } &&
            Build.VERSION.SDK_INT >= 25) {
            // getShortcuts needs API 25, which the condition above guarantees; shortcuts are
            // queried for the current user only.
            val launcher = home.getSystemService("launcherapps") as LauncherApps
            val query = ShortcutHelper.createShortcutQuery().setPackage(app.pkg)
            ShortcutHelper.setQueryFlags(query)
            val res = launcher.getShortcuts(query, Process.myUserHandle())
            if (res != null && res.isNotEmpty()) {
                for ((i, shortcutInfo) in res.withIndex()) {
                    val drawable = launcher.getShortcutIconDrawable(shortcutInfo, home.resources.displayMetrics.densityDpi)
                    // Intrinsic sizes can be -1 for drawables that have none, so each side is
                    // clamped to at least 1 pixel before the bitmap is created.
                    val w = Math.max(drawable!!.intrinsicWidth, 1)
                    val h = Math.max(drawable.intrinsicHeight, 1)
                    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    val c = Canvas(bmp); drawable.setBounds(0, 0, c.width, c.height); drawable.draw(c)
                    // Shortcut entries pass a null label and keep the ShortcutInfo alongside the
                    // rendered icon.
                    items.add(ItemShortcut(null, bmp, false, shortcutInfo))
                    // The check runs after adding, so indices 0 through 3 are added and the loop
                    // stops at index 3, giving at most four shortcuts.
                    if (i + 1 > 3) break
                }
            }
        }

        // A missing home item falls back to span 1; the values 1, 2, 4 and 8 each pick their own
        // rectangle, and any other value uses the far-right one.
        val span = view._itemHome?.spanArea ?: 1
        val rect = when (span) { 1 -> HomeLayout.mainRect; 2 -> HomeLayout.leftRect; 4 -> HomeLayout.midRect; 8 -> HomeLayout.rightRect; else -> HomeLayout.farRightRect }
        // Each side is at least 10 pixels, so a zero-size rectangle still yields a valid bitmap.
        val bmp = Bitmap.createBitmap(Math.max(rect.width().toInt(), 10), Math.max(rect.height().toInt(), 10), Bitmap.Config.ARGB_8888)
        // Published before drawing, so the caller receives the bitmap even when drawing below
        // fails and leaves it blank.
        bitmapRef.element = bmp
        val sc = Canvas(bmp)
        // Shifting by the rectangle's origin puts the part of the view inside the rectangle at the
        // bitmap's top-left; for example, a rect at (40, 120) draws view point (40, 120) at (0,
        // 0).
        sc.translate(-rect.left, -rect.top)
        // Drawing failures are printed and swallowed, so rendering never makes build() throw.
        try { view.draw(sc) } catch (e: Exception) { e.printStackTrace() }
    }
}
