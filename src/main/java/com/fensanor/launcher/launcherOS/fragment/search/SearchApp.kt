/*
 * Search result section that shows up to two apps whose titles match the query. The app list
 * arrAllApp is supplied from outside; filter ranks the matches and binds the first two, and
 * refresh clears both slots. Clicks on a slot go to SearchAppClickListener with that slot's index,
 * 0 or 1.
 */
package com.fensanor.launcher.launcherOS.fragment.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import app.R
import com.fensanor.launcher.launcherOS.custom.ViewItemApp
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.jalmebex.weather.view.TextCustom
import java.util.Locale
import search.SearchBase
import launcher.search.listeners.SearchAppClickListener
import utils.ViewUtils

class SearchApp(context: Context, attrs: AttributeSet) : SearchBase(context, attrs) {

    val appViews: Triple<ViewItemApp, ViewItemApp, View>

    var arrAllApp: ArrayList<ItemHome>? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_search_app, this, false)
        addView(rootView)

        // The title view is only checked for presence; any view missing from the layout fails
        // construction with its resource name in the message.
        ViewBindings.findChildViewById<TextCustom>(rootView, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_title)}")
        val appView1 = ViewBindings.findChildViewById<ViewItemApp>(rootView, R.id.v1)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.v1)}")
        val appView2 = ViewBindings.findChildViewById<ViewItemApp>(rootView, R.id.v2)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.v2)}")
        val line = ViewBindings.findChildViewById<View>(rootView, R.id.line)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line)}")

        appViews = Triple(appView1, appView2, line)

        // The second slot never shows its divider.
        ViewUtils.hide(appView2.binding.divider)

        appView1.setOnClickListener(SearchAppClickListener(this, 0))

        appView2.run {  //select second app
            setOnClickListener(SearchAppClickListener(this@SearchApp, 1))
        }
    }

    /**
     * Example with titles Camera, Maps and Notes and query "ma": Maps is a prefix match and Camera
     * contains "ma", while Notes matches neither, so slot one gets Maps and slot two Camera.
     */
    override fun filter(query: String) {
        if (query.isEmpty()) {
            ViewUtils.hide(this)
        } else {
            // While arrAllApp is null, the section keeps whatever visibility and bindings it had
            // before.
            arrAllApp?.let { arrAllApp ->
                // prefix matches come first, then the remaining substring matches
                val arrStarts = arrAllApp.filter {
                    it.title.startsWith(query, true)
                }
                val setStarts = arrStarts.toSet()

                val arrContains =
                    arrAllApp.filter {
                        // Only the title is lowercased here, so this substring test ignores case
                        // only for a lowercase query, while the prefix test ignores case on both
                        // sides.
                        it.title.lowercase(Locale.ROOT).contains(query, false) && !setStarts.contains(it)
                    }

                val allMatchApp = arrStarts + arrContains

                if (allMatchApp.isEmpty()) {
                    ViewUtils.hide(this)
                } else {
                    ViewUtils.show(this)
                    val (vItem1, vItem2, _) = appViews

                    vItem1.bind(
                        allMatchApp[0],
                        bitmapCache
                    )
                    // With a single match the second slot is bound to null.
                    vItem2.bind(
                        allMatchApp.getOrNull(1),
                        bitmapCache
                    )
                }
            }
        }
    }

    override fun refresh() {
        val (vItem1, vItem2, _) = appViews

        vItem1.bind(null, null)
        vItem2.bind(null, null)
    }

}
