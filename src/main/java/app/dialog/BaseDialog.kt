package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

/**
 * The launcher's dialog frame: an untitled, full-width window on a transparent background whose content
 * subclasses inflate into [container], placed on screen with [setGravity].
 */
open class BaseDialog(context: Context) : Dialog(context) {

    lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        container = FrameLayout(context)
        setContentView(container)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setGravity(gravity: Int) {
        window?.setGravity(gravity)
    }
}
