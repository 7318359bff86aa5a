// Stand-in for com.android.billingclient.api.ProductDetailsResponseListener of the premium screen (app.premium.BillingResultCallback), used by LazyProviderAction's premium product query. Called members only.
package app.premium;

public class BillingResultCallback {
    public BillingResultCallback(Object billingManager, Object onProductsLoaded, int kind) {
    }
}
