package app.premium

import android.os.Handler
import android.os.Looper
import app.billing.BillingClient
import billing.BillingManager

/**
 * The premium screen's product-details listener for one of the two product queries (kind 0
 * subscriptions, 1 in-app). The store answers on a thread of its own; on the main thread the answer
 * is kept in the manager and the products of both queries go to onProductsLoaded.
 */
class BillingResultCallback(
    private val billingManager: BillingManager,
    private val onProductsLoaded: (Any?) -> Any?,
    private val kind: Int,
) : BillingClient.ProductDetailsListener {
    override fun onProductDetailsResponse(responseCode: Int, productDetails: List<e1.h>) {
        Handler(Looper.getMainLooper()).post {
            billingManager.products[kind] = if (responseCode == BillingClient.OK) productDetails else emptyList()
            onProductsLoaded(billingManager.products.flatMap { it })
        }
    }
}
