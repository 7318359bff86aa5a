package listener

import android.view.View
import android.widget.Toast
import com.fensanor.launcher.launcherOS.admob.premium.PremiumLibActivity
import com.google.android.gms.internal.measurement.f2_2
import com.sdk.myads.LayoutPrice

/**
 * The premium screen's buttons, by code: 0 year, 1 week and 2 pro select that price; 3 closes; 4 opens the
 * app's store listing, which carries the privacy policy; 5 buys the selected price.
 */
class PremiumClickListener(private val owner: PremiumLibActivity, private val code: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = owner
        when (code) {
            0, 1, 2 -> activity.selectPrice(view)
            3 -> activity.finish()
            4 -> f2_2.o(activity, "https://play.google.com/store/apps/details?id=" + activity.packageName)
            else -> {
                // A price without product details was never offered by the store, so there is nothing to buy.
                val product = (activity.selectedPrice as LayoutPrice?)?.productDetails
                if (product == null) {
                    Toast.makeText(activity, 2131951764, Toast.LENGTH_SHORT).show()
                } else {
                    activity.billingManager.purchase(activity, product)
                }
            }
        }
    }
}
