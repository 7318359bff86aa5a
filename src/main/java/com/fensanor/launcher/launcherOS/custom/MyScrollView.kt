/*
 * A ScrollView that reports each new touch gesture to an optional callback. It can also be told to
 * stop intercepting touches, which leaves them to its children.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class MyScrollView : ScrollView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    private var disableTouch = false
    private var touchCallback: (() -> Unit)? = null
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // This runs on every ACTION_DOWN before the disable check, so it fires even while touch is
        // disabled.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchCallback?.invoke()
        }
        if (disableTouch)
            return false
        else return super.onInterceptTouchEvent(ev)
    }

    fun setCallback(callback: () -> Unit) {
        touchCallback = callback
    }

    fun setDisableTouch(disable: Boolean) {
        disableTouch = disable
    }

}
