/*
 * Inflates item_view_button_tg, requires its tgTextButton label and wraps that label in an
 * AdsHelper. setTabSelected and setTextTab both reach the label through holder.hLabel.
 */
package app.ui2

import android.content.Context
import android.widget.LinearLayout
import app.ads.AdsHelper
import app.R
import com.jalmebex.weather.view.TextCustom

/**
 * A tab label with two visual states (`setTabSelected(true)` = selected).
 */
class TabView(context: Context) : LinearLayout(context) {

    val holder: AdsHelper

    init {
        val rootView = inflate(context, R.layout.item_view_button_tg, this)
        val textRef = rootView.findViewById<TextCustom>(R.id.tgTextButton)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tgTextButton))
        holder = AdsHelper(29, textRef)
    }

    fun setTabSelected(selected: Boolean) {
        // Assumes hLabel is still the TextCustom passed in init; anything else throws
        // ClassCastException.
        val tv = holder.hLabel as TextCustom
        if (selected) {
            tv.setBackgroundResource(R.drawable.bg_les_1)
            // -1 is 0xFFFFFFFF, opaque white.
            tv.setTextColor(-1)
        } else {
            tv.setBackgroundResource(R.drawable.bg_les_local_3)
            tv.setTextColor(context.getColor(R.color.text_home))
        }
    }

    fun setTextTab(text: String) {
        (holder.hLabel as TextCustom).setText(text)
    }
}
