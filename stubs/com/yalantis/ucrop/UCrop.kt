// Stand-in for com.yalantis.ucrop.UCrop (uCrop, com.yalantis:ucrop; no AndroidX build is served): builds the
// intent of the crop screen for a source image and a destination. The screen is the stand-in UCropActivity,
// which keeps the whole image (no crop frame).
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private val options = Bundle()

    fun withOptions(options: Options): UCrop {
        this.options.putAll(options.bundle)
        return this
    }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java)
        .putExtra(EXTRA_INPUT_URI, source)
        .putExtra(EXTRA_OUTPUT_URI, destination)
        .putExtras(options)

    class Options {
        val bundle = Bundle()

        fun setFreeStyleCropEnabled(enabled: Boolean) {
            bundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled)
        }
    }

    companion object {
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.FreeStyleCrop"

        @JvmStatic
        fun of(source: Uri, destination: Uri): UCrop = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
    }
}
