/*
 * Holds the root, flag, name and check views of a language row. MixedItemAdapter mode 2 shows the
 * check only on the selected language.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.jalmebex.weather.view.TextCustom

class LanguageHolder(val root: View) : RecyclerView.ViewHolder(root) {

    val flag: ImageView = root.findViewById(R.id.flag)
    val name = root.findViewById<TextCustom>(R.id.name)
    val check: View = root.findViewById(R.id.check)

}
