/*
 * Shows a vertical list of promoted apps read as JSON from the other_apps preference, leaves out
 * any that are already installed, and hides itself when none remain. Each row is a ViewMainSetting
 * whose click passes its ItemAppAds to callback. The listener reads that field at click time, so
 * setCallback can be called after construction.
 */
package com.fensanor.launcher.launcherOS.admob.custom

import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import settings.OtherAppsTypeToken
import ui.ViewUtils
import com.bumptech.glide.d_2
import com.google.gson.Gson
import app.R
import com.fensanor.launcher.launcherOS.admob.item.ItemAppAds
import com.fensanor.launcher.launcherOS.custom.ViewMainSetting
import collections.ListUtils

class ViewAppOther(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField
    var callback: ((Any) -> Unit)? = null
    @JvmField
    val otherApps: ArrayList<ItemAppAds>?

    fun setCallback(callback: (Any) -> Unit) {
        this.callback = callback
    }

    init {
        val dataJson = d_2.y(context).prefs.getString("other_apps", "")
        // A missing or empty string, or JSON that Gson cannot parse, leaves otherApps null, which
        // hides the view.
        otherApps = if (dataJson != null && dataJson.isNotEmpty()) {
            try {
                Gson().fromJson<ArrayList<ItemAppAds>>(dataJson, OtherAppsTypeToken().type)
            } catch (e: Exception) {
                null
            }
        } else null

        if (otherApps != null) {
            // Drop the apps that are already installed
            val appRemove = mutableListOf<ItemAppAds>()
            for (app in otherApps) {
                try {
                    // getPackageInfo succeeds only for installed packages, so
                    // NameNotFoundException keeps the app and success queues it for removal.
                    context.packageManager.getPackageInfo(app.getPkg(), 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    continue
                }
                appRemove.add(app)
            }
            otherApps.removeAll(ListUtils.toRemovalList(appRemove))
        }

        if (otherApps != null && otherApps.isNotEmpty()) {
            ViewUtils.show(this)

            orientation = VERTICAL
            val height = resources.getDimensionPixelOffset(R.dimen.settings_item_height)
            for (app in otherApps) {
                val item = ViewMainSetting(context, null)
                item.setItemAds(app)
                // Hides the divider on the final row; with three apps, only index 2 loses its
                // line.
                if (otherApps.indexOf(app) == otherApps.size - 1) ViewUtils.hide(item.findViewById<View>(R.id.line))
                item.setOnClickListener { callback?.invoke(app) }
                addView(item, ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
        } else {
            ViewUtils.hide(this)
        }
    }
}
