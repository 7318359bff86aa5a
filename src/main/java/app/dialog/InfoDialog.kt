/*
 * Shows a bottom-anchored dialog with a title and a confirm button labelled confirmText, and
 * reports a confirm to the HomeDeferredAction listener. The layout is inflated into the base
 * dialog's container, and the title is set to scroll as a marquee.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import app.home.HomeDeferredAction
import app.R

class InfoDialog(
    context: Context,
    private val title: String,
    private val confirmText: String?,
    private val listener: HomeDeferredAction
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setGravity(Gravity.BOTTOM)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_info, container)

        val title = view.findViewById<TextView>(R.id.textView_dialog_info_title)
        val done = view.findViewById<TextView>(R.id.textView_dialog_info_confirm)
        val cancel = view.findViewById<TextView>(R.id.textView_dialog_info_cancel)

        title.text = this.title
        done.text = confirmText
        title.ellipsize = TextUtils.TruncateAt.MARQUEE
        title.isSelected = true

        // Confirm closes the dialog and hands the listener false, as ConfirmDialog answers its confirm
        // button (the lock caller locks on false); cancel only closes it.
        done.setOnClickListener {
            dismiss()
            listener.invoke(false)
        }
        // Dialog.cancel runs any cancel listener and then dismisses, so the HomeDeferredAction
        // listener is not invoked on cancel.
        cancel.setOnClickListener { cancel() }
    }
}
