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
    private val description: String?,
    private val listener: HomeDeferredAction
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Anchors the dialog to the bottom edge.
        setGravity(Gravity.BOTTOM)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_info, container)

        val title = view.findViewById<TextView>(R.id.textView_dialog_info_title)
        val description = view.findViewById<TextView>(R.id.textView_dialog_info_description)
        val policy = view.findViewById<TextView>(R.id.textView_dialog_info_policy)
        val done = view.findViewById<TextView>(R.id.textView_dialog_info_confirm)
        val cancel = view.findViewById<TextView>(R.id.textView_dialog_info_cancel)

        title.text = this.title
        // A null description leaves this view empty.
        description.text = this.description
        title.ellipsize = TextUtils.TruncateAt.MARQUEE
        // Marquee scrolling only runs while the view is selected, so a long title scrolls instead
        // of being cut off.
        title.isSelected = true

        // Confirm hands the listener true and the policy text false, without dismissing; only the cancel
        // button closes the dialog here.
        done.setOnClickListener { listener.invoke(true) }
        policy.setOnClickListener { listener.invoke(false) }
        cancel.setOnClickListener { cancel() }
    }
}
