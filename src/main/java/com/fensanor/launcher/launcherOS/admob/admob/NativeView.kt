/*
 * Inflates one ad layout into this frame, ads_item when compact and ads_item_large otherwise,
 * filling the width and wrapping the height.
 */
package com.fensanor.launcher.launcherOS.admob.admob

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.R

@SuppressLint("InflateParams")
class NativeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField
    val compact : Boolean

    init {
        compact = if (attrs != null) {
            // Reads index 0 of R.styleable.NativeView (adCompact). A missing attribute, or no attrs at all, means
            // compact.
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.NativeView, 0, 0)
            try {
                a.getBoolean(0, true)
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                a.recycle()
            }
        } else true

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null root drops the layout's own root params, so the width and height
        // passed here apply instead.
        addView(inflater.inflate(if (compact) R.layout.ads_item else R.layout.ads_item_large, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
