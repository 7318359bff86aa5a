/*
 * Shows a fixed drawable that spins endlessly about its own centre while the view is attached to a
 * window. Each turn takes two seconds at constant speed, and detaching clears the animation.
 */
package com.fensanor.launcher.launcherOS.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.R
import androidx.appcompat.widget.AppCompatImageView

@SuppressLint("AppCompatCustomView")
class ImageLoad : AppCompatImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        setImageResource(R.drawable.ic_central25)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pivot values of 0.5 relative to self put the centre of rotation at the middle of the
        // view.
        val rotate = RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.interpolator = LinearInterpolator()
        rotate.duration = 2000
        rotate.repeatCount = Animation.INFINITE
        startAnimation(rotate)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
    }
}
