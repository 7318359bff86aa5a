package billing

import android.app.Activity

/**
 * The premium screen's connection to the store: the billing client, the listeners the client
 * reports to, and onConnected, which queries the premium products once the client is connected.
 * The billing client here is the stand-in, which never connects: nothing is offered or bought.
 */
class BillingManager(
    @JvmField val activity: Activity,
    @JvmField val enablePendingPurchases: Boolean,
    @JvmField val onConnected: () -> Any?,
) {
    /** The store's billing client. */
    @JvmField
    val client: Any = e1.a_2()

    /** The client's connection, which the reconnect step checks. */
    @JvmField
    val connection: Any = client

    /** Told when the connection to the store is set up. */
    @JvmField
    val stateListener: Any = callback.EmojiCallback(this)

    @JvmField
    val connectionListener: Any = emoji.EmojiCallback(this)

    /**
     * Starts buying productDetails. Only products the store offered have details, and the
     * stand-in client offers none and is never connected, so nothing is bought.
     */
    fun purchase(activity: Activity, productDetails: Any) {
    }
}
