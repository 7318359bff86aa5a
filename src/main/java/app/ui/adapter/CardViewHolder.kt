/*
 * Holds a card row and looks up its BaseView child once, for PageAdapter mode 0.
 */
package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.fensanor.launcher.launcherOS.view.BaseView

class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val card: BaseView = view.findViewById(R.id.card)

}
