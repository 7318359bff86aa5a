/*
 * Asks the user to rate the app from a bottom dialog whose action label depends on the current
 * rating. A RatingBarChangeListener is attached to the bar, rating starts at 5, and updateLabel
 * picks the label text. Clicks on that label or on the later button both reach onRateClick through
 * ButtonClickListener, which acts only for the label and then closes the dialog.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.util2.LauncherUtils
import com.google.android.gms.internal.measurement.f2_2
import app.R

class RatingDialog(context: Context) : BaseDialog(context) {

    var ratingLabel: TextView? = null
    var rating = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setGravity(Gravity.BOTTOM)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_rating, container)

        val rateBar = view.findViewById<RatingBar>(R.id.ratingBar_dialog_rating)
        rateBar.onRatingBarChangeListener = RatingBarChangeListener(this)

        // Starts at 5, so the label first shows the rate-and-premium text.
        rating = 5f
        ratingLabel = view.findViewById(R.id.textView_dialog_rating_5)

        if (ratingLabel != null) {
            ratingLabel!!.setOnClickListener(
                ButtonClickListener(
                    this,
                    0
                )
            )
        }

        val later = findViewById<View>(R.id.textView_dialog_rating_later)
        later.setOnClickListener(ButtonClickListener(this, 1))
        updateLabel()
    }

    fun updateLabel() {
        // With a threshold of 4, a rating of 3.5 shows the feedback text, while 4.0 and above show
        // the store text.
        if (rating < 4) {
            ratingLabel!!.setText(R.string.send_feedback)
        } else {
            ratingLabel!!.setText(R.string.rate_5_and_buy_premium)
        }
    }

    fun onRateClick(v: View) {
        if (v.id == R.id.textView_dialog_rating_5) {
            // Both branches set rate_app to true before acting, so the preference is recorded
            // whatever the rating.
            if (rating < 4) {
                LauncherUtils.createContextHelper(context).preferences.edit()
                    .putBoolean("rate_app", true).apply()
                f2_2.i(context)
            } else {
                LauncherUtils.createContextHelper(context).preferences.edit()
                    .putBoolean("rate_app", true).apply()
                val ct = context
                val param: String = ct.packageName
                val rateIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$param")
                )
                // Needed to start an activity from a context that may not be an Activity; if no
                // app handles the market URI, the exception is dropped and the dialog still closes
                // below.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    ct.startActivity(rateIntent)
                } catch (ignored: ActivityNotFoundException) { }
            }
        }
        cancel()
    }
}
