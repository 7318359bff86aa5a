/*
 * Forwards clicks to the rating dialog's onRateClick; both action codes take the same path, and a
 * null view throws.
 */
package app.dialog

import android.view.View

class ButtonClickListener(
    private val dialog: RatingDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                dialog.onRateClick(view!!)
            }
            else -> {
                dialog.onRateClick(view!!)
            }
        }
    }
}
