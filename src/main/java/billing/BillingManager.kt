package billing

import android.app.Activity
import app.billing.BillingClient
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.B1_2

/**
 * The premium screen's connection to the store: the billing client, the listeners the client
 * reports to, and onConnected, which queries the premium products once the client is connected.
 * It is also the client's purchase listener: it records the premium flag from the purchases.
 */
class BillingManager(
    @JvmField val activity: Activity,
    @JvmField val enablePendingPurchases: Boolean,
    @JvmField val onConnected: () -> Any?,
) : BillingClient.PurchasesListener {
    /** The store's billing client. */
    @JvmField
    val client: Any = e1.a_2(this)

    /** The client's connection, which the reconnect step checks. */
    @JvmField
    val connection: Any = client

    /** Told when the connection to the store is set up. */
    @JvmField
    val stateListener: Any = callback.EmojiCallback(this)

    @JvmField
    val connectionListener: Any = emoji.EmojiCallback(this)

    /** The store's answers to the product queries: subscriptions (0) and in-app products (1). */
    @JvmField
    val products = arrayOf<List<e1.h>>(emptyList(), emptyList())

    /** Starts buying productDetails; the client answers through onPurchasesUpdated. */
    fun purchase(activity: Activity, productDetails: Any) {
        (client as BillingClient).launchBillingFlow(activity, productDetails as e1.h)
    }

    /** Asks the store for the user's purchases; the answer comes to onPurchasesUpdated. */
    fun queryPurchases() {
        (client as BillingClient).queryPurchases(this)
    }

    /** With the store's OK, the user is premium when they hold a purchase; other answers change nothing. */
    override fun onPurchasesUpdated(responseCode: Int, purchases: List<String>?) {
        if (responseCode == BillingClient.OK && purchases != null) {
            B1_2.q(activity).edit().putBoolean(d_2.KEY_PREMIUM, purchases.isNotEmpty()).apply()
        }
    }
}
