/*
 * Shows a search-results section of three ViewItemOther rows under a title. Construction inflates
 * the layout, verifies its required children, builds the binding from the rows and divider line,
 * and gives each row a type and a SearchOtherClickListener carrying the host and a position 0 to
 * 2. filter hides the section for an empty query; otherwise it shows the section and hands the
 * query to all three rows through setSearch. refresh hides the section until the next non-empty
 * filter.
 */
package com.fensanor.launcher.launcherOS.fragment.search

import app.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.ads.Qd
import com.fensanor.launcher.launcherOS.custom.ViewItemOther
import com.jalmebex.weather.view.TextCustom
import search.SearchBase as SearchBaseView
import launcher.search.listeners.SearchOtherClickListener
import views.ViewUtils

class SearchOther(context: Context, attrs: AttributeSet?) : SearchBaseView(context, attrs) {

    /**
     * Last query passed to filter, kept even when it is empty; starts as an empty string.
     */
    var query = ""
    val binding: Qd

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_other, this, false)
        addView(view)

        // Required child views of the inflated layout; a missing one fails like a generated view binding
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        if (ViewBindings.findChildViewById<TextCustom>(view, R.id.tv_title) == null) throw missingView(R.id.tv_title)
        val other1 = ViewBindings.findChildViewById<ViewItemOther>(view, R.id.v1) ?: throw missingView(R.id.v1)
        val other2 = ViewBindings.findChildViewById<ViewItemOther>(view, R.id.v2) ?: throw missingView(R.id.v2)
        val other3 = ViewBindings.findChildViewById<ViewItemOther>(view, R.id.v3) ?: throw missingView(R.id.v3)
        val divider = ViewBindings.findChildViewById<View>(view, R.id.line) ?: throw missingView(R.id.line)
        // The cast's result is unused; it only throws ClassCastException if the layout root is not
        // a ConstraintLayout.
        view as ConstraintLayout
        binding = Qd(other1, other2, other3, divider)

        // The third row's divider is hidden, while the first two rows keep theirs.
        ViewUtils.hide(other3.binding.divider)
        other1.setTypeApp(1)
        other2.setTypeApp(2)
        other3.setTypeApp(3)

        other1.setOnClickListener(SearchOtherClickListener(this, 0))
        other2.setOnClickListener(SearchOtherClickListener(this, 1))
        other3.setOnClickListener(SearchOtherClickListener(this, 2))
    }

    override fun filter(query: String) {
        this.query = query
        if (query.isEmpty()) {
            ViewUtils.hide(this)
            return
        }
        ViewUtils.show(this)
        (binding.a as ViewItemOther).setSearch(query)
        (binding.b as ViewItemOther).setSearch(query)
        (binding.c as ViewItemOther).setSearch(query)
    }

    override fun refresh() {
        ViewUtils.hide(this)
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
