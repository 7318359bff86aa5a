// Stand-in for com.android.billingclient.api.BillingClient (billing stand-in: never connected, so no product is offered or bought) (app.billing.BillingClient), used by LazyProviderAction's premium product query. Called members only.
package app.billing;

public class BillingClient {
    public boolean isReady() {
        return false;
    }

    public void queryProductDetails(Object params, Object listener) {
    }
}
