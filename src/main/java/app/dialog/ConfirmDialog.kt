/*
 * Builds a centred confirmation dialog in code on BaseDialog's frame: onCreate stacks a title, an
 * optional message, a hairline and a row of two equal buttons into a rounded grey panel inside the
 * inherited container. Each button closes the dialog, then reports which one was pressed.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A centred question with Cancel and a confirm button. The callback gets whether the person cancelled:
 * false for the confirm button, true for Cancel; both close the dialog.
 */
class ConfirmDialog(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val confirmText: String?,
    private val callback: (Boolean) -> Any?,
) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run first, because it creates container; adding the panel before that would
        // throw on the unset lateinit.
        super.onCreate(savedInstanceState)
        setGravity(Gravity.CENTER)
        // pad is 16 dp in pixels: at density 2.0 it is 32 px, so the buttons get 24 px above and
        // below (pad * 3 / 4) and the container gets 96 px side margins.
        val density = context.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#F2F2F2"))
                cornerRadius = 14 * density
            }
        }
        panel.addView(text(title, 17f, Typeface.BOLD, Color.BLACK).apply { setPadding(pad, pad, pad, pad / 4) })
        panel.addView(text(message, 13f, Typeface.NORMAL, Color.DKGRAY).apply {
            setPadding(pad, 0, pad, pad)
            // A null or empty message hides its row, so the title sits directly on the divider.
            if (message.isNullOrEmpty()) visibility = View.GONE
        })
        panel.addView(View(context).apply { setBackgroundColor(Color.parseColor("#C8C8C8")) }, LinearLayout.LayoutParams(-1, 1))
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val cancel = text(context.getString(android.R.string.cancel), 17f, Typeface.NORMAL, Color.parseColor("#007AFF"))
        val confirm = text(confirmText, 17f, Typeface.BOLD, Color.parseColor("#007AFF"))
        cancel.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4)
        confirm.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4)
        // Width 0 with weight 1 on both buttons splits the row evenly around the 1 px divider.
        buttons.addView(cancel, LinearLayout.LayoutParams(0, -2, 1f))
        buttons.addView(View(context).apply { setBackgroundColor(Color.parseColor("#C8C8C8")) }, LinearLayout.LayoutParams(1, -1))
        buttons.addView(confirm, LinearLayout.LayoutParams(0, -2, 1f))
        panel.addView(buttons)
        container.setPadding(pad * 3, 0, pad * 3, 0)
        container.addView(panel)
        // The dialog is dismissed before the callback runs, so the callback always sees it closed.
        cancel.setOnClickListener {
            dismiss()
            callback(true)
        }
        confirm.setOnClickListener {
            dismiss()
            callback(false)
        }
    }

    private fun text(value: String?, sizeSp: Float, style: Int, color: Int) = TextView(context).apply {
        text = value
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp)
        setTypeface(typeface, style)
        setTextColor(color)
    }
}
