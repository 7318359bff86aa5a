/*
 * Inflates item_avtive into itself and keeps the icon and label it finds there. Assigning choose
 * restyles both: selected gives the icon a bg_active background and the label a fixed grey,
 * deselected clears the background and colours the label by themeLight.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import com.jalmebex.weather.view.TextCustom

/**
 * A single selectable item row with an icon and a label.
 * The [choose] flag drives the selected vs. deselected visual state.
 */
class ChooseItemView(context: Context) : ConstraintLayout(context) {

    val icon: ImageView
    val label: TextCustom
    /**
     * Read only inside the choose setter, so changing it alone does not recolour the label; assign
     * choose again afterwards.
     */
    var themeLight = true

    init {
        LayoutInflater.from(context).inflate(R.layout.item_avtive, this)
        icon  = findViewById(R.id.im_Icon_Item)
        label = findViewById(R.id.tg_Name_Item)
    }

    /**
     * The styling runs only on assignment, so until the first assignment the label and icon keep
     * the layout's own look.
     */
    var choose: Boolean = false
        set(value) {
            field = value
            if (value) {
                icon.setBackgroundResource(R.drawable.bg_active)
                label.setTextColor(Color.parseColor("#757674"))
            } else {
                icon.setBackgroundColor(0)
                if (themeLight) label.setTextColor(Color.parseColor("#464645"))
                else            label.setTextColor(Color.parseColor("#B3B4B2"))
            }
        }
}
