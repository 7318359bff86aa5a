/*
 * Shows one app row. bind hides the row when either the item or the bitmap cache is null.
 * Otherwise it sets the title and uses the cached icon, or starts a load through the item and
 * passes an IconLoadRunnable holding this view, the cache and the item.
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
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.jalmebex.weather.view.TextCustom
import app.drag.BitmapCache
import app.ui2.IconLoadRunnable
import androidx.viewbinding.ViewBindings
import util.ViewUtils

class ViewItemApp : RelativeLayout {
    var itemHome: ItemHome? = null
    val binding: EncodeState

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        // The inflated child must contain im_avatar, tv_name and line, or the constructor throws.
        val view = LayoutInflater.from(context).inflate(R.layout.home_item_app, this, false)
        addView(view)
        val imAvatar = ViewBindings.findChildViewById(view, R.id.im_avatar) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.im_avatar))
        val tvName = ViewBindings.findChildViewById(view, R.id.tv_name) as TextCustom?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_name))
        val line = ViewBindings.findChildViewById<View>(view, R.id.line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line))
        view as RelativeLayout
        binding = EncodeState(imAvatar, tvName, line)
    }

    fun bind(item: ItemHome?, bitmapCache: BitmapCache?) {
        // Stored before the null check, so a null bind also clears the previous item.
        itemHome = item
        if (item == null || bitmapCache == null) {
            ViewUtils.gone(this)
            return
        }

        ViewUtils.visible(this)
        binding.tvName.run {
            text = item.title
        }
        // A cache hit sets the icon at once, on the calling thread.
        if (bitmapCache.getBitmap(item) != null) {
            binding.imAvatar.setImageBitmap(bitmapCache.getBitmap(item)!!)
        } else {
            // icon is not cached yet, load it in the background
            item.loadIcon(context.applicationContext, bitmapCache, IconLoadRunnable(this, bitmapCache, item))
        }
    }

    /**
     * Exposes the icon view rather than the whole row.
     */
    val viewApp: View
        get() = binding.imAvatar

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
