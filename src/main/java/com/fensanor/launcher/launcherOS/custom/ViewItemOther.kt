/*
 * Shows a row with a fixed icon and a line of search text. setTypeApp picks the icon for types 1,
 * 2 and 3, and setSearch writes the title.
 */
package com.fensanor.launcher.launcherOS.custom

import adapter.EncodeState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.R
import com.jalmebex.weather.view.TextCustom
import androidx.viewbinding.ViewBindings

class ViewItemOther : RelativeLayout {
    val binding: EncodeState

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.home_item_other, this, false)
        addView(view)
        // im_app_icon and tv_title go into the same EncodeState slots that ViewItemApp fills from
        // im_avatar and tv_name.
        val imAvatar = ViewBindings.findChildViewById(view, R.id.im_app_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.im_app_icon))
        val tvName = ViewBindings.findChildViewById(view, R.id.tv_title) as TextCustom?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        val line = ViewBindings.findChildViewById<View>(view, R.id.line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line))
        view as RelativeLayout
        binding = EncodeState(imAvatar, tvName, line)
    }

    fun setTypeApp(type: Int) {
        binding.run {
            // Any other type leaves the current icon unchanged.
            when (type) {
                1 -> {
                    imAvatar.setImageResource(R.drawable.img_chrome)
                }

                2 -> {
                    imAvatar.setImageResource(R.drawable.img_shop)
                }

                3 -> {
                    imAvatar.setImageResource(R.drawable.img_maps)
                }
            }
        }
    }

    fun setSearch(search: String) {
        // The text is set as given, with no trimming or empty check.
        binding.tvName.text = search
    }
}
