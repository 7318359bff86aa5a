package com.bumptech.glide

import android.os.Trace

/**
 * Small helpers: trace sections and index bounds.
 */
object e_2 {
    /** Opens a trace section; the caller closes it with Trace.endSection. */
    @JvmStatic
    fun a(sectionName: String) {
        Trace.beginSection(sectionName)
    }

    /** value, but no more than maximum. */
    @JvmStatic
    fun c(value: Int, maximum: Int): Int = if (value > maximum) maximum else value
}
