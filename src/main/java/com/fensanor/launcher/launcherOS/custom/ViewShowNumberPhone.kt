/*
 * Shows a card that lists phone numbers in a RecyclerView, built from an inflated layout whose
 * card, list, title and line views are bound into one LayoutBinding. The adapter reads the phones
 * list in place. Choosing a number, or tapping outside the card, goes through showPhone, which
 * shrinks and fades the card and then runs an end action that receives the chosen item or null.
 * The fields anchorView, smsMode, contentView and callback are set from outside; callback can be
 * set only through setCallback.
 */
package com.fensanor.launcher.launcherOS.custom

import app.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.LayoutBinding
import app.callback.SuspendFunction
import app.dispatch.DispatchRunnable
import app.drag.HomeLayout
import app.home.DispatchLambda
import app.item.model.ItemPhone
import androidx.viewbinding.ViewBindings
import app.ui.ClickHandler
import app.ui.adapter.ContactAdapter

class ViewShowNumberPhone(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
        const val defaultIndex = 0
    }

    val views: LayoutBinding

    /**
     * The adapter holds this same list object, so callers fill it in place rather than replacing
     * it.
     */
    val phones = ArrayList<ItemPhone>()
    var isAnimating = false
    val adapter: ContactAdapter

    var contentView: View? = null

    // The icon the picker was opened from, and whether a message (not a call) was asked for.
    var anchorView: View? = null
    var smsMode = false

    /**
     * Readable by anyone, but assignable only through setCallback.
     */
    var callback: SuspendFunction? = null
        private set

    init {
        // The layout is inflated with this view as parent for its layout params but not attached,
        // then added explicitly.
        val view = LayoutInflater.from(context).inflate(R.layout.view_show_number_phone, this, false)
        addView(view)
        // Each lookup throws NullPointerException naming the missing id, so the layout must
        // contain card, rv_phone, tv_title and line.
        val cardView = ViewBindings.findChildViewById(view, R.id.card) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card))
        val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_phone) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_phone))
        val textView = ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        val lineView = ViewBindings.findChildViewById<View>(view, R.id.line)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line))
        views = LayoutBinding(cardView, recyclerView, textView, lineView, 7)
        // The adapter receives isAnimating's value at construction, which is false; later
        // assignments to the field don't reach it.
        adapter = ContactAdapter(phones, isAnimating, DispatchLambda(3, this))

        setOnClickListener(ClickHandler(4, this))
        // The card scales toward a pivot at 50.8% of the shorter screen side, e.g. x = 548.6px
        // when that side is 1080px.
        cardView.pivotX = HomeLayout.screenMinSize * 0.508f
        recyclerView.adapter = adapter

        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
    }

    /**
     * Fades and scales the card to zero over 250ms at a constant rate; the card stays at zero
     * until something sets it back, and the end action receives the item, which may be null.
     */
    fun animateOut(itemPhone: ItemPhone?) {
        (views.card as CardView).animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setInterpolator(LinearInterpolator())
            .setDuration(250)
            .withEndAction(DispatchRunnable(this, 9, itemPhone))
            .start()
    }

    /**
     * A number picked in the list, or null for a tap beside the card: the card closes, and only a
     * picked number then reaches the callback.
     */
    fun showPhone(itemPhone: ItemPhone?) {
        animateOut(itemPhone)
    }

    fun setCallback(callback: SuspendFunction) {
        this.callback = callback
    }

}
