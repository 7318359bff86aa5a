package app.dialog

import android.widget.RatingBar

/**
 * Keeps the rating dialog's rating in step with its bar and relabels the action for it.
 */
class RatingBarChangeListener(private val dialog: RatingDialog) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        dialog.rating = rating
        dialog.updateLabel()
    }
}
