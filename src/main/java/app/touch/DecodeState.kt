package app.touch

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A view that redraws when its handler (ViewMessageCallback, any mode but 0) gets a message. */
open class DecodeState(context: Context, attrs: AttributeSet?) : View(context, attrs)
