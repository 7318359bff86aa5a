package app.ui.adapter

import android.view.View

/** A tap on a page picture of the edit-pages grid hands its position to the grid's callback. */
class WeatherFormatter(private val adapter: MultiTypeAdapter, private val position: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        (adapter.callback as ((Any?) -> Any?)?)?.invoke(position)
    }
}
