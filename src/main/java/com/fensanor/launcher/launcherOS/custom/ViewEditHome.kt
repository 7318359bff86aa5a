/*
 * Hosts the home edit menu. The constructor inflates edit_home, resolves nine required children
 * into an EditHomeBinding, sets the card to zero scale and alpha, hides the root, and attaches
 * four EditHomeClickListener instances that receive this view. animateOut shrinks and fades the
 * card over 250 ms, then runs TaskRunnable with code 9. listener is set through setItfEditResult.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.EditHomeBinding
import app.R
import com.jalmebex.weather.view.TextCustom
import listener.HomeRef
import app.ui2.EditHomeClickListener
import androidx.viewbinding.ViewBindings
import app.launcher.tasks.TaskRunnable
import util.ViewUtils

class ViewEditHome : ConstraintLayout {
    var listener: HomeRef? = null
    val binding: EditHomeBinding
    var state = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated without attaching so that the root can be added explicitly and also serve as
        // the binding's root.
        val view = LayoutInflater.from(context).inflate(R.layout.edit_home, this, false)
        addView(view)
        // Each lookup fails fast with a NullPointerException naming the missing resource id, so a
        // layout lacking any of the nine views crashes here in the constructor rather than later.
        val card = ViewBindings.findChildViewById(view, R.id.card) as CardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.card))
        val firstIcon = ViewBindings.findChildViewById(view, R.id.im_edit_widgets) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.im_edit_widgets))
        val secondIcon = ViewBindings.findChildViewById(view, R.id.im_edit_theme) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.im_edit_theme))
        val thirdIcon = ViewBindings.findChildViewById(view, R.id.im_edit_apps) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.im_edit_apps))
        val firstText = ViewBindings.findChildViewById(view, R.id.tv_edit_widgets) as TextCustom?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_edit_widgets))
        val secondText = ViewBindings.findChildViewById(view, R.id.tv_edit_theme) as TextCustom?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_edit_theme))
        val thirdText = ViewBindings.findChildViewById(view, R.id.tv_edit_apps) as TextCustom?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_edit_apps))
        val firstLine = ViewBindings.findChildViewById<View>(view, R.id.v1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v1))
        val secondLine = ViewBindings.findChildViewById<View>(view, R.id.v2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.v2))
        val layout = view as ConstraintLayout
        binding = EditHomeBinding(
            layout, card, firstIcon, secondIcon, thirdIcon,
            firstText, secondText, thirdText, firstLine, secondLine
        )
        // the card grows from its top-left corner when shown
        card.run {
            // Zero scale and alpha keep the card invisible until an animation brings them back up.
            scaleX = 0f
            scaleY = 0f
            alpha = 0f
            pivotX = 0f
            pivotY = 0f
        }
        ViewUtils.gone(layout)
        // Codes identify the source: 0 for the root, then 1, 2 and 3 for the widgets, theme and
        // apps labels, following their ids.
        layout.setOnClickListener(EditHomeClickListener(this, 0))
        firstText.setOnClickListener(EditHomeClickListener(this, 1))
        secondText.setOnClickListener(EditHomeClickListener(this, 2))
        thirdText.setOnClickListener(EditHomeClickListener(this, 3))
    }

    fun setItfEditResult(itfEditResult: HomeRef) {
        listener = itfEditResult
    }

    /**
     * Animates back to the constructor's starting card state. A decelerate factor of 1.5 slows the
     * end more than the default does, and the end action runs once the 250 ms animation finishes.
     */
    fun animateOut() {
        binding.card.animate()
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .setDuration(250L)
            .setInterpolator(DecelerateInterpolator(1.5f))
            .withEndAction(TaskRunnable(9, this))
            .start()
    }
}
