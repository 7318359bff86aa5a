/*
 * Builds a settings row from view_main_setting: it inflates the layout, checks five children,
 * keeps the icon, mode text, name text and divider in pair's fields a to d, and applies XML
 * attributes when present. The attributes set the icon and label, show or hide the divider, and
 * choose between the arrow and the mode text. Later calls go only through pair: setItemAds
 * replaces the name and loads a remote icon, and setTextMode rewrites the mode text. The arrow is
 * not stored, so its visibility is fixed once the constructor finishes.
 */
package com.fensanor.launcher.launcherOS.custom

import app.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import attrs.Styleables
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.Qd
import com.fensanor.launcher.launcherOS.admob.item.ItemAppAds
import com.jalmebex.weather.view.TextCustom
import strings.UrlUtils
import androidx.viewbinding.ViewBindings
import views.ViewUtils

class ViewMainSetting : RelativeLayout {

    /**
     * Field a holds the icon, b the mode text, c the name text and d the divider; setItemAds and
     * setTextMode cast them back by these letters, so the assignments in the constructor must keep
     * this mapping.
     */
    private val pair: Qd

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_main_setting, this, false)
        addView(view)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.im_icon
        val iconView = ViewBindings.findChildViewById(view, R.id.im_icon) as ImageView?
        if (iconView != null) {
            id = R.id.tv_mode
            val modeView = ViewBindings.findChildViewById(view, R.id.tv_mode) as TextCustom?
            if (modeView != null) {
                id = R.id.tv_name
                val labelView: TextView? = ViewBindings.findChildViewById(view, R.id.tv_name) as TextCustom?
                if (labelView != null) {
                    id = R.id.line
                    val extraView = ViewBindings.findChildViewById<View>(view, R.id.line)
                    if (extraView != null) {
                        id = R.id.im_arrow
                        val arrowView = ViewBindings.findChildViewById(view, R.id.im_arrow) as ImageView?
                        if (arrowView != null) {
                            view as RelativeLayout
                            val qd = Qd()
                            qd.a = iconView
                            qd.b = modeView
                            qd.c = labelView
                            qd.d = extraView
                            pair = qd
                            // A row created without attrs skips the styled values, so its children
                            // keep whatever the layout file sets.
                            if (attrs != null) {
                                val a = this.context.obtainStyledAttributes(attrs, Styleables.viewMainSetting)
                                // Indexes into Styleables.viewMainSetting as the code reads them:
                                // 1 the icon, 3 the label, 2 the expandable flag and 0 the divider
                                // flag. They must stay in step with the order of that attribute
                                // array.
                                val icon = a.getDrawable(1)
                                val label = a.getString(3)
                                val isExpandable = a.getBoolean(2, false)
                                val showExtra = a.getBoolean(0, false)
                                // Recycled as soon as all four values are read, before any of them
                                // is applied to the children.
                                a.recycle()
                                iconView.setImageDrawable(icon)
                                labelView.text = label
                                ViewUtils.setVisible(extraView, showExtra)
                                // The arrow and the mode text are mutually exclusive. Expandable
                                // shows the arrow and hides the mode text, and the reverse applies
                                // otherwise; both flags default to false, so a row with no flags
                                // shows the mode text and no divider.
                                ViewUtils.setVisible(arrowView, isExpandable)
                                ViewUtils.setVisible(modeView, !isExpandable)
                            }
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun setItemAds(itemAppAds: ItemAppAds) {
        (pair.c as TextCustom).text = itemAppAds.getName()
        // The icon URL is rewritten by UrlUtils.replace before Glide loads it asynchronously into
        // the icon held in pair.a. The name text changes at once.
        Glide.with(context).load(UrlUtils.replace(itemAppAds.getIcon(), "www.dropbox", "dl.dropboxusercontent"))
            .into(pair.a as ImageView)
    }

    /**
     * Writes only the mode text; on an expandable row that view was made gone at construction.
     */
    fun setTextMode(text: String) {
        (pair.b as TextCustom).text = text
    }
}
