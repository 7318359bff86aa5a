/*
 * Handles clicks on the icon change screen by action code: 0 goes back, 1 opens a store search for
 * icon packs, and any other value calls the owner's changeIconPack with an empty string.
 */
package app.listeners

import app.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.fensanor.launcher.launcherOS.ui.ActivityChangeIcon

class IconPackClickListener(private val owner: ActivityChangeIcon, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                val uri = Uri.parse(
                    "https://play.google.com/store/search?q=Icon Pack&c=apps"
                ).buildUpon().build()
                intent.data = uri
                try {
                    owner.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        owner,
                        owner.getString(R.string.error_generic),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                owner.changeIconPack("")
            }
        }
    }
}
