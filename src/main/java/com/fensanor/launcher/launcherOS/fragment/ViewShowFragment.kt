/*
 * Full-screen overlay that stacks panels on top of a background image. The first show call makes
 * the overlay visible and, when animate is true, fades the background in over 250 ms, posted to
 * the registered view group or launched on the main dispatcher if none was set. Each new panel
 * fades the earlier ones to transparent and is added as a full-size child, and AnimatedPanel
 * children fade themselves in.
 */
package com.fensanor.launcher.launcherOS.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.ViewUtils
import app.launcher.ui.AnimatedPanel

class ViewShowFragment(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    private var viewGroup: ViewGroup? = null

    val shownViews = arrayListOf<View>()
    val backgroundImage: ImageView
    var shown: Boolean = false

    init {
        backgroundImage = ImageView(context)
        ViewUtils.hide(this)
        // swallow clicks so they don't reach the views below
        setOnClickListener { }
        addView(backgroundImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        backgroundImage.alpha = 0f
        backgroundImage.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun show(vShow: View, animate: Boolean) {
        if (!shown) {
            shown = true
            ViewUtils.show(this)
            // Alpha is reset before the delayed fade so the image always starts fully transparent.
            backgroundImage.alpha = 0f
            ViewUtils.hide(backgroundImage)

            if (animate) {
                val showBackground = {
                    ViewUtils.show(backgroundImage)
                    backgroundImage.animate().alpha(1f).setDuration(250).start()
                }
                val group = viewGroup
                if (group != null) {
                    group.post { showBackground() }
                } else {
                    CoroutineScope(Dispatchers.Main).launch { showBackground() }
                }
            }
        }
        // A panel that is already a child is not added twice; shownViews keeps every panel added
        // so far, and earlier ones only turn transparent while staying attached.
        if (indexOfChild(vShow) == -1) {
            shownViews.forEach {
                it.animate().alpha(0f).setDuration(250).start()
            }

            shownViews.add(vShow)

            addView(vShow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (vShow is AnimatedPanel)
                vShow.fadeIn()
        }
    }

    fun setViewGroup(viewGroup: ViewGroup) {
        this.viewGroup = viewGroup
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
