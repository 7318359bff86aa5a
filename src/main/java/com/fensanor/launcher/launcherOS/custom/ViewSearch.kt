/*
 * Runs a search bar with two states. In the compact state the box is centred and the v_tap view is
 * shown; in the expanded state the field fills the width and the tv_cancel label appears. The
 * constructor inflates view_search_bar, checks six children, wraps them in SearchBarBinding,
 * attaches numbered listeners and installs layout transitions. expand and the companion collapse
 * switch states with a delayed transition, notify searchResult, and post a SearchFocusRunnable 270
 * ms later on the main-looper handler. updateStyle chooses the backgrounds and colours from
 * compact and the light setting.
 */
package com.fensanor.launcher.launcherOS.custom

import app.R
import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import listener.SearchResultCallback
import app.dispatch.SearchBarBinding
import app.drag.HomeLayout
import app.ui2.SearchClickListener
import app.ui2.SearchFocusRunnable
import app.ui2.SearchTextWatcher
import androidx.viewbinding.ViewBindings
import views.ViewUtils

class ViewSearch : ConstraintLayout {

    val binding: SearchBarBinding
    /**
     * Bound to the context's main looper, so the delayed focus runnables run on the UI thread.
     */
    private val handler: Handler
    /**
     * Assigned only through setSearchResult. While it is null, expand and collapse still change
     * the views but notify no one.
     */
    var searchResult: SearchResultCallback? = null
        private set
    /**
     * Chooses the branch in updateStyle. True applies only the compact backgrounds; false applies
     * the open backgrounds plus the text, hint and icon colours.
     */
    private var compact: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, false)
        addView(view)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.edt_search
        val editText = ViewBindings.findChildViewById(view, R.id.edt_search) as EditText?
        if (editText != null) {
            id = R.id.im_clear
            val mic = ViewBindings.findChildViewById(view, R.id.im_clear) as ImageView?
            if (mic != null) {
                id = R.id.im_search
                val icon2 = ViewBindings.findChildViewById(view, R.id.im_search) as ImageView?
                if (icon2 != null) {
                    id = R.id.ll_search
                    val container = ViewBindings.findChildViewById(view, R.id.ll_search) as LinearLayout?
                    if (container != null) {
                        id = R.id.tv_cancel
                        val label = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextView?
                        if (label != null) {
                            id = R.id.v_tap
                            val close = ViewBindings.findChildViewById<View>(view, R.id.v_tap)
                            if (close != null) {
                                val root = view as ConstraintLayout
                                binding = SearchBarBinding(root, editText, mic, icon2, container, label, close)
                                handler = Handler(context.mainLooper)
                                compact = true

                                // Each listener receives this view and an integer tag. Tags 0, 1
                                // and 2 mark the v_tap view, the tv_cancel label and the im_clear
                                // icon inside the shared SearchClickListener class.
                                editText.addTextChangedListener(SearchTextWatcher(this, 0))
                                close.setOnClickListener(SearchClickListener(this, 0))
                                label.setOnClickListener(SearchClickListener(this, 1))
                                mic.setOnClickListener(SearchClickListener(this, 2))
                                // Applied once here so the bar has a background before its first
                                // draw. compact is true at this point, so a compact background is
                                // used.
                                updateStyle()
                                // setAnimateParentHierarchy(false) keeps the layout animation
                                // inside the root and the container, instead of also animating
                                // their ancestors when children appear or disappear.
                                LayoutTransition().apply {
                                    setAnimateParentHierarchy(false)
                                    root.layoutTransition = this
                                }
                                LayoutTransition().apply {
                                    setAnimateParentHierarchy(false)
                                    container.layoutTransition = this
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Static counterpart of expand that returns a given bar to the compact state.
         */
        fun collapse(searchBar: ViewSearch) {
            val binding = searchBar.binding
            val editText = binding.editText as EditText
            val container = binding.container as LinearLayout
            val label = binding.label as TextView
            // -2 is WRAP_CONTENT. It is set before the early return, so an already-collapsed bar
            // still gets this width.
            editText.layoutParams.width = -2
            // The tv_cancel label doubles as the state flag: gone means already collapsed, so
            // nothing below runs and onCollapse is not fired twice.
            if (label.visibility == View.GONE) return
            // Starts a transition on the container so the following visibility and gravity changes
            // animate.
            TransitionManager.beginDelayedTransition(container, null)
            ViewUtils.visible(binding.close as View)
            ViewUtils.gone(label)
            ViewUtils.gone(binding.mic as ImageView)
            container.gravity = Gravity.CENTER
            // Clearing the text also notifies the SearchTextWatcher attached in the constructor.
            editText.setText("")
            editText.clearFocus()
            editText.isSelected = false
            searchBar.searchResult?.onCollapse()
            // The focus runnable is tagged 1 here, while expand posts tag 0. It runs 270 ms later
            // on the main looper.
            searchBar.handler.postDelayed(SearchFocusRunnable(searchBar, 1), 270L)
        }
    }

    fun updateStyle() {
        binding.apply {
            if (compact) {
                val beforeStartSearch = HomeLayout.setting.light
                if (beforeStartSearch) {
                    (container as LinearLayout).setBackgroundResource(R.drawable.bg_search_light)
                }
                else {
                    (container as LinearLayout).setBackgroundResource(R.drawable.bg_search_dark)
                }
            }
            else {
                val afterStartSearch = HomeLayout.setting.light
                if (afterStartSearch) {
                    (container as LinearLayout).setBackgroundResource(R.drawable.bg_search_open_light)
                    (label as TextView).setTextColor(Color.parseColor("#848484"))
                    (editText as EditText).setHintTextColor(Color.parseColor("#848484"))
                    (editText as EditText).setTextColor(Color.parseColor("#454545"))
                    (icon2 as ImageView).setColorFilter(Color.parseColor("#848484"))
                    (mic as ImageView).setColorFilter(Color.parseColor("#848484"))
                }
                else {
                    (container as LinearLayout).setBackgroundResource(R.drawable.bg_search_open_dark)
                    (label as TextView).setTextColor(Color.parseColor("#e0e0e0"))
                    (editText as EditText).setHintTextColor(Color.parseColor("#A8A8B0"))
                    (editText as EditText).setTextColor(Color.parseColor("#eaeaea"))
                    (icon2 as ImageView).setColorFilter(Color.parseColor("#e0e0e0"))
                    (mic as ImageView).setColorFilter(Color.parseColor("#e0e0e0"))
                }
            }
        }
    }

    fun expand() {
        val editText = binding.editText as EditText
        val container = binding.container as LinearLayout
        // -1 is MATCH_PARENT, so the field fills the container.
        editText.layoutParams.width = -1
        val label = binding.label as TextView
        // A visible tv_cancel label means the bar is already expanded. A second call returns here
        // without notifying searchResult again.
        if (label.visibility == View.VISIBLE) return
        TransitionManager.beginDelayedTransition(container, null)
        ViewUtils.gone(binding.close as View)
        ViewUtils.visible(label)
        // Content moves to the start edge while staying vertically centred, replacing the CENTER
        // gravity that collapse sets.
        container.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        searchResult?.onExpand()
        handler.postDelayed(SearchFocusRunnable(this, 0), 270L)
    }

    fun setSearchResult(searchResult: SearchResultCallback) {
        this.searchResult = searchResult
    }
}
