package callback

import app.billing.BillingClient
import app.touch.StringDecodeState
import billing.BillingManager

/**
 * Receiver of taps on the hourly forecast list of a weather screen (view). With a BillingManager as
 * view, the state listener of its store connection: once the setup finishes, the manager queries the
 * products and the user's purchases.
 */
class EmojiCallback(override val view: Any) : StringDecodeState, BillingClient.StateListener {
    override fun onBillingSetupFinished(responseCode: Int) {
        if (responseCode == BillingClient.OK) {
            val manager = view as BillingManager
            manager.onConnected()
            manager.queryPurchases()
        }
    }
}
