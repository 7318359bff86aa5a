/*
 * Shows one search-history entry. setItemHistory hides the row for null; otherwise it picks an
 * icon from the entry's type and shows its name. The constructor requires im_icon and tv_title and
 * stores them in a TaggedDispatcher as first and second.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import app.R
import com.fensanor.launcher.launcherOS.item.ItemSearch
import com.jalmebex.weather.view.TextCustom
import app.dispatch3.TaggedDispatcher
import androidx.viewbinding.ViewBindings
import util.ViewUtils

class ViewItemSearchHistory : LinearLayout {
    val binding: TaggedDispatcher
    var itemSearch: ItemSearch? = null

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.home_item_history, this, false)
        addView(view)
        val imIcon = ViewBindings.findChildViewById(view, R.id.im_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.im_icon))
        val tvName = ViewBindings.findChildViewById(view, R.id.tv_title) as TextCustom?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        view as LinearLayout
        binding = TaggedDispatcher(imIcon, 10, tvName)
    }

    fun setItemHistory(itemSearch: ItemSearch?) {
        // Assigned before the null check, so it is cleared when the row is hidden.
        this.itemSearch = itemSearch
        if (itemSearch == null) {
            ViewUtils.gone(this)
        } else {
            ViewUtils.visible(this)
            // Types 0, 1 and 2 have their own icons, and every other value, including negatives,
            // gets the maps image, so the icon is replaced on every non-null call.
            when (itemSearch.type) {
                0 -> {
                    (binding.first as ImageView).setImageResource(R.drawable.ic_search_b)
                }

                1 -> {
                    (binding.first as ImageView).setImageResource(R.drawable.img_chrome)
                }

                2 -> {
                    (binding.first as ImageView).setImageResource(R.drawable.img_shop)
                }

                else -> {
                    (binding.first as ImageView).setImageResource(R.drawable.img_maps)
                }
            }
            (binding.second as TextCustom).text = itemSearch.name
        }
    }
}
