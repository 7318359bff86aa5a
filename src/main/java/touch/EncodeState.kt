package touch

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.jalmebex.weather.view.TextCustom

/**
 * Header of the weather screen, added to parent: a status-bar spacer (topView) and below it the
 * city, the large current temperature, the condition and the day's high and low (viewTemp, hidden
 * until weather is shown), then the one-line temperature and condition (tvThisTemp) that
 * HeaderScrollLink brings in as the tiles scroll over the header.
 */
class EncodeState(context: Context, parent: RelativeLayout) {

    val topView: View = View(context)
    val root: LinearLayout = LinearLayout(context)
    val tvCity: TextCustom = TextCustom(context)
    val viewTemp: LinearLayout = LinearLayout(context)
    val tvAllTemp: TextCustom = TextCustom(context)
    val tvDescription: TextCustom = TextCustom(context)
    val tvTemp: TextCustom = TextCustom(context)
    val tvThisTemp: TextCustom = TextCustom(context)

    /** Height the tile column leaves free for the header; 0 until measured or saved. */
    var heightHeader: Int = 0

    init {
        val res = context.resources
        val statusId = res.getIdentifier("status_bar_height", "dimen", "android")
        val statusHeight = if (statusId > 0) res.getDimensionPixelSize(statusId) else 0
        topView.id = View.generateViewId()
        parent.addView(topView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusHeight).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        })

        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val padding = res.displayMetrics.widthPixels / 20
        root.setPadding(0, padding, 0, padding)
        parent.addView(root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.BELOW, topView.id)
        })

        tvCity.applyStyle(8f, 2f, 500)
        tvCity.gravity = Gravity.CENTER
        tvCity.setSingleLine()
        root.addView(tvCity, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        tvThisTemp.applyStyle(4.4f, 0f, 500)
        tvThisTemp.gravity = Gravity.CENTER
        tvThisTemp.setSingleLine()
        tvThisTemp.alpha = 0f
        root.addView(tvThisTemp, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        viewTemp.orientation = LinearLayout.VERTICAL
        viewTemp.gravity = Gravity.CENTER_HORIZONTAL
        viewTemp.visibility = View.GONE
        root.addView(viewTemp, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        tvAllTemp.applyStyle(22f, 2f, 200)
        tvAllTemp.gravity = Gravity.CENTER
        viewTemp.addView(tvAllTemp, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        tvDescription.applyStyle(5f, 2f, 500)
        tvDescription.gravity = Gravity.CENTER
        viewTemp.addView(tvDescription, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        tvTemp.applyStyle(5f, 2f, 500)
        tvTemp.gravity = Gravity.CENTER
        viewTemp.addView(tvTemp, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
