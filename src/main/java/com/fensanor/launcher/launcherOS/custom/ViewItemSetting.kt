/*
 * Inflates a one-line search-result settings row, checks that its icon, name and divider children
 * exist, and builds a binding from the name text and divider. setItem stores the given item and
 * then either hides the row when it is null, or shows it with the item's name in the bound text
 * view. The constructor either assigns the binding or throws, so setItem can rely on it.
 */
package com.fensanor.launcher.launcherOS.custom

import app.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.fensanor.launcher.launcherOS.item.ItemSearch
import com.jalmebex.weather.view.TextCustom
import holders.SettingBinding
import androidx.viewbinding.ViewBindings
import views.ViewUtils

class ViewItemSetting : LinearLayout {
    val binding: SettingBinding
    var itemSearch: ItemSearch? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes
        // the only child of this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_setting, this, false)
        addView(view)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.im_icon
        if ((ViewBindings.findChildViewById(view, R.id.im_icon) as ImageView?) != null) {
            id = R.id.tv_name
            val text = ViewBindings.findChildViewById(view, R.id.tv_name) as TextCustom?
            if (text != null) {
                id = R.id.line
                val divider = ViewBindings.findChildViewById<View>(view, R.id.line)
                if (divider != null) {
                    view as RelativeLayout
                    binding = SettingBinding(text, 11, divider)
                    return
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message, for
        // example the tv_name entry when the icon was found but the name text was not.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun setItem(setting: ItemSearch?) {
        this.itemSearch = setting
        // A null item hides the row and returns before the binding is touched; itemSearch has
        // already been set to null, so readers see the cleared state.
        setting ?: kotlin.run {
            ViewUtils.gone(this)
            return
        }
        // Visibility is set again here because an earlier call with null may have left the row
        // gone.
        ViewUtils.visible(this)
        binding.drawerMenuSetting.text = setting.name
    }
}
