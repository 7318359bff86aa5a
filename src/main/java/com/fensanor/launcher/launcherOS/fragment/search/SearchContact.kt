/*
 * Search result section that lists up to three contacts matching the query, plus a permission
 * prompt. refresh stores the result of B1_2.e for READ_CONTACTS in permissionGranted and uses it
 * to toggle the prompt and the slots. filter ranks arrContacts, which is supplied from outside,
 * only while that flag is set. setContactResult keeps one listener in contactResult and passes it
 * to all three contact views.
 */
package com.fensanor.launcher.launcherOS.fragment.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import search.ContactResultListener
import app.ui.ClickHandler
import com.google.android.gms.internal.measurement.B1_2
import app.R
import com.fensanor.launcher.launcherOS.custom.ViewItemContact
import com.jalmebex.weather.view.TextCustom
import app.item.model.ItemContact
import app.util2.LauncherUtils
import java.util.Locale
import search.SearchBase
import utils.ViewUtils

class SearchContact(context: Context, attrs: AttributeSet) :
    SearchBase(context, attrs) {
    private val contactViews: Triple<ViewItemContact, ViewItemContact, ViewItemContact>
    val tvPermission: TextView

    var permissionGranted: Boolean = false
    var arrContacts: ArrayList<ItemContact>? = null
    var contactResult: ContactResultListener? = null
        private set

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_search_contact, this, false)
        addView(rootView)

        val tvPer = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_per) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_per)}")
        ViewBindings.findChildViewById<TextCustom>(rootView, R.id.tv_title) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.tv_title)}")
        val contactView1 = ViewBindings.findChildViewById<ViewItemContact>(rootView, R.id.v1) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.v1)}")
        val contactView2 = ViewBindings.findChildViewById<ViewItemContact>(rootView, R.id.v2) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.v2)}")
        val contactView3 = ViewBindings.findChildViewById<ViewItemContact>(rootView, R.id.v3) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.v3)}")
        ViewBindings.findChildViewById<View>(rootView, R.id.line) ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.line)}")

        tvPermission = tvPer
        contactViews = Triple(
            contactView1,
            contactView2,
            contactView3
        )

        tvPermission.setOnClickListener(ClickHandler(16, this))

        // Only the last of the three slots hides its divider.
        ViewUtils.hide(contactView3.binding.divider as View)
    }

    /**
     * A non-empty query always makes the section visible first; without permission it stays
     * visible showing only the prompt, and with permission but a null arrContacts it keeps its
     * earlier bindings.
     */
    override fun filter(query: String) {
        if (query.isEmpty()) {
            ViewUtils.hide(this)
            return
        }

        ViewUtils.show(this)

        if (permissionGranted) {
            arrContacts?.let { arrAllContacts ->
                // prefix matches, then substring matches, then names one edit away
                val arrStarts = arrAllContacts.filter {
                    it.name.startsWith(query, true)
                }
                val setStarts = arrStarts.toSet()

                val arrContains =
                    arrAllContacts.filter {
                        it.name.lowercase(Locale.ROOT).contains(query, false) && !setStarts.contains(it)
                    }

                val arrMatchesContacts = arrStarts + arrContains

                val arrEditDistance = arrMatchesContacts.toSet()

                // Contacts already in the prefix or substring lists are skipped here, so the same
                // contact is not listed again as a near match. Example with query "ann": "Anna" is
                // a prefix match and "Joanne" a substring match, and other names join this list
                // only if isWithinEditDistance accepts them at distance 1.
                val arrArrMatchEditDistance =
                    arrAllContacts.filter {
                        LauncherUtils.isWithinEditDistance(
                            1,
                            it.name.lowercase(Locale.ROOT),
                            query
                        ) && !arrEditDistance.contains(it)
                    }

                // The concatenation fixes the order: prefix matches, then substring matches, then
                // near matches. Only the first three fill the slots, and any slot without a match
                // is set to null.
                val allMatchContacts = arrMatchesContacts + arrArrMatchEditDistance

                if (allMatchContacts.isEmpty()) {
                    ViewUtils.hide(this)
                } else {
                    ViewUtils.show(this)

                    val (vItem1, vItem2, vItem3) = contactViews

                    vItem1.setContact(allMatchContacts.getOrNull(0))
                    vItem2.setContact(
                        allMatchContacts.getOrNull(1)
                    )

                    vItem3.setContact(
                        allMatchContacts.getOrNull(2)
                    )
                }
            }
        }
    }

    /**
     * Permission is read again on each refresh; when it is not granted, all three slots are hidden
     * and the prompt is shown.
     */
    override fun refresh() {
        permissionGranted =
            B1_2.e(context, "android.permission.READ_CONTACTS")

        ViewUtils.hideIf(tvPermission, permissionGranted)

        if (!permissionGranted) {
            val (vItem1, vItem2, vItem3) = contactViews

            ViewUtils.hide(vItem1)
            ViewUtils.hide(vItem2)
            ViewUtils.hide(vItem3)
        }
    }

    /**
     * Stores the listener and passes the same one to each of the three slots.
     */
    fun setContactResult(iftContactResult: ContactResultListener) {
        this.contactResult = iftContactResult
        val (vItem1, vItem2, vItem3) = contactViews
        vItem1.setPageResult(iftContactResult)
        vItem2.setPageResult(iftContactResult)
        vItem3.setPageResult(iftContactResult)
    }
}
