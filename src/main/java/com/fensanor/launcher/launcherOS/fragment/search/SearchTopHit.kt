/*
 * Shows one "top hit" for a search query: the app list matched first, otherwise the first matching
 * contact, otherwise nothing. filter clears the container, matches arrAllApp by label and then
 * arrContacts by name, both ignoring case, and puts at most one result view in it. It reports the
 * chosen hit through the callback as an app, a contact or two nulls. arrAllApp and arrContacts
 * must be set before filter; a null list counts as no match. setUp passes the draw managers to the
 * app item views.
 */
package com.fensanor.launcher.launcherOS.fragment.search

import app.R
import app.adapter.CallbackAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.fensanor.launcher.launcherOS.custom.ViewItemContact
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.jalmebex.weather.view.TextCustom
import app.item.model.ItemContact
import app.drag.BitmapCache
import app.drag.WidgetDrawer
import extensions.gone
import extensions.show
import app.callback.Callback
import search.ContactResultListener
import search.SearchBase as SearchResultBase
import app.ui2.ItemActionListener
import app.ui2.TopHitAppsView

class SearchTopHit(
    context: Context, attrs: AttributeSet?
) : SearchResultBase(context, attrs) {

    companion object {

        /**
         * Picks the first match, and filtering keeps the source list's order.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Its target is the ll_container LinearLayout that filter and refresh empty and refill.
     */
    private val binding: CallbackAdapter

    var arrAllApp: ArrayList<ItemHome>? = null

    var arrContacts: ArrayList<ItemContact>? = null

    private val viewTopHitApps: TopHitAppsView by lazy { TopHitAppsView(context) }

    private val viewItemContact: ViewItemContact by lazy { ViewItemContact(context) }

    val viewOpenApp: View
        get() = viewTopHitApps.viewFist

    /**
     * Gets (app, null), (null, contact) or (null, null); filter never passes two non-null values.
     */
    private var callback: ((ItemHome?, ItemContact?) -> Unit)? = null

    init {
        // Inflates the top-hit layout and makes sure its required views are present
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_top_hit, this, false)
        addView(view)

        val layoutContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ll_container)
            )
        // tv_title is only checked for presence and is not kept.
        ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
            )

        this.binding = CallbackAdapter(0, layoutContainer)
    }

    fun setCallback(callback: (ItemHome?, ItemContact?) -> Unit) {
        this.callback = callback
    }

    /**
     * Clearing first means at most one result view is ever attached. For example, with query "ma"
     * and apps "Maps" and "Gmail", both match and Maps is reported; contacts are not searched once
     * any app matches.
     */
    override fun filter(query: String) {
        (binding.target as LinearLayout).removeAllViews()

        if (query.isEmpty()) {

            callback?.invoke(null, null)
            gone()
            return
        }

        val apps = arrAllApp?.filter { it.label.contains(query, true) }

        // Runs even when the list is null or empty, before deciding whether to show anything.
        viewTopHitApps.setTopHitApps(apps)

        if (apps != null && apps.isNotEmpty()) {

            callback?.invoke(apps[DEFAULT_INDEX], null)

            binding.target.addView(
                viewTopHitApps,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            show()
            return
        }

        val contacts = arrContacts?.filter { it.name.contains(query, true) }

        // getOrNull gives null when nothing matches, so the contact view is reset even when it is
        // not attached.
        viewItemContact.setContactWithBg(contacts?.getOrNull(DEFAULT_INDEX))

        if (contacts != null && contacts.isNotEmpty()) {

            callback?.invoke(null, contacts[DEFAULT_INDEX])

            binding.target.addView(
                viewItemContact,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            show()
            return
        }

        gone()
        callback?.invoke(null, null)
    }

    /**
     * Does not invoke the callback, so the listener keeps the last hit it received.
     */
    override fun refresh() {
        (binding.target as LinearLayout).removeAllViews()
        gone()
    }

    override fun setUp(
        pageResult: Callback,
        myDrawManager: WidgetDrawer,
        bitmapCache: BitmapCache,
        action: () -> Any?
    ) {
        super.setUp(pageResult, myDrawManager, bitmapCache, action)

        // Every item view must be non-null here or `!!` throws; each view gets its own
        // ItemActionListener.
        viewTopHitApps.itemViews.forEach { view ->

            view!!.setDrawCaches(
                myDrawManager,
                bitmapCache,
                ItemActionListener(action, pageResult, 0)
            )
        }
    }

    fun setContactResult(iftContactResult: ContactResultListener) {
        viewItemContact.setPageResult(iftContactResult)
    }
}
