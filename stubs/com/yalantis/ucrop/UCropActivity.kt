// Stand-in for com.yalantis.ucrop.UCropActivity (uCrop's crop screen; no AndroidX build of uCrop is served): it
// writes the source image to the destination unchanged and returns RESULT_OK with the output uri, or
// RESULT_CANCELED when the image cannot be copied. Needs its <activity> entry in the manifest.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source: Uri? = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
        val destination: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        val copied = source != null && destination != null && try {
            contentResolver.openInputStream(source)!!.use { input ->
                contentResolver.openOutputStream(destination)!!.use { output -> input.copyTo(output) }
            }
            true
        } catch (e: Exception) {
            false
        }
        if (copied) {
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        // uCrop's window-insets listener: pads the view by the system bars and passes the insets on.
        @JvmStatic
        fun g(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return insets
        }
    }
}
