/*
 * Builds a bottom-anchored dialog that shows a title, a description and an edit field prefilled
 * with text, then wires its buttons to handlers. The secondary button gets an ActionClickListener
 * that holds the edit field, and cancel gets a ClickHandler. A DispatchRunnable that receives the
 * same field is posted to the main looper shortly after creation. The public callback property is
 * not read in this file.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import app.dispatch.DispatchRunnable
import app.home.HomeItemCallback
import app.ui.ClickHandler
import app.ui.adapter.ActionClickListener
import com.jalmebex.weather.view.TextCustom
import app.R

class EditDialog(
    context: Context,
    private val title: String?,
    private val description: String?,
    val text: String?,
    private val secondaryText: String?,
    val callback: HomeItemCallback
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setGravity(Gravity.BOTTOM)
        val v = LayoutInflater.from(context)
            .inflate(R.layout.dialog_edit, container)

        val title = v.findViewById<TextCustom>(R.id.textView_dialog_info_title)
        val description = v.findViewById<TextCustom>(R.id.textView_dialog_info_description)
        val secondary = v.findViewById<TextCustom>(R.id.textView_dialog_info_done)
        val cancel = v.findViewById<TextCustom>(R.id.textView_dialog_info_cancel)
        val edit = v.findViewById<EditText>(R.id.editText_dialog_edit)

        title.text = this.title
        description.text = this.description
        secondary.text = secondaryText
        edit.setText(text)

        // Marquee scrolling only runs while the view is selected, so both lines are needed for a
        // long title to scroll.
        title.ellipsize = TextUtils.TruncateAt.MARQUEE
        title.isSelected = true

        secondary.setOnClickListener(
            ActionClickListener(
                this,
                7,
                edit
            )
        )
        cancel.setOnClickListener(
            ClickHandler(
                9,
                this
            )
        )
        // Runs 150 ms after onCreate on the main thread, once the inflated views exist.
        Handler(Looper.getMainLooper()).postDelayed(
            DispatchRunnable(
                this,
                13,
                edit
            ), 150
        )
    }
}
