package com.fensanor.launcher.launcherOS.custom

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

/**
 * Setting row that shows an ItemSearch's name. A null item hides the row instead of clearing the
 * text.
 */
class ViewItemSetting : LinearLayout {
    val binding: SettingBinding
    var itemSearch: ItemSearch? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The layout must contain the icon, text and divider checked below. If any is missing,
        // construction throws and names the first absent id.
        val view = LayoutInflater.from(context).inflate(2131558499, this, false)
        addView(view)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = 2131362084
        if ((ViewBindings.findChildViewById(view, 2131362084) as ImageView?) != null) {
            id = 2131362521
            val text = ViewBindings.findChildViewById(view, 2131362521) as TextCustom?
            if (text != null) {
                id = 2131362588
                val divider = ViewBindings.findChildViewById<View>(view, 2131362588)
                if (divider != null) {
                    // The layout root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    view as RelativeLayout
                    binding = SettingBinding(text, 11, divider)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun setItem(setting: ItemSearch?) {
        this.itemSearch = setting
        // A null item is still stored before the row goes GONE, so itemSearch never keeps a stale
        // value.
        setting ?: kotlin.run {
            ViewUtils.gone(this)
            return
        }
        ViewUtils.visible(this)
        (binding.drawerMenuSetting as TextCustom).text = setting.name
    }
}
