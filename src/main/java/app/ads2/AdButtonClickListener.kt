/*
 * Handles the two buttons of the app-ad dialog: it either dismisses the owning AppAdView or sends
 * the user to the store listing of the advertised package.
 */
package app.ads2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.R

/**
 * Mode 0 closes the dialog, any other mode opens the app's store page.
 */
internal class AdButtonClickListener(
    private val owner: AppAdView,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) =
        when (this.mode) {
            0 -> owner.cancel()
            else -> {
                val ctx = owner.context
                // NEW_TASK lets startActivity run from the dialog's context, which need not be an
                // Activity.
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=${owner.appAd.getPkg()}")
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // If no installed app handles the market scheme, a short failure toast is shown
                // instead of the exception propagating.
                try {
                    ctx.startActivity(intent)
                } catch(e: ActivityNotFoundException) {
                    Toast.makeText(ctx, R.string.fail, Toast.LENGTH_SHORT).show()
                }
            }
        }

}
