/*
 * Shows a spinner centred in a plain frame. The window background is made transparent, so only the
 * spinner shows over the dimmed screen.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A spinner over the dimmed screen while something loads.
 */
class LoadingDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before the content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val frame = FrameLayout(context)
        frame.addView(ProgressBar(context), FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER))
        setContentView(frame)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
