// Stand-in for a library internal under a renamed name (billing.ProductQuery, standing for com.android.billingclient.api.QueryProductDetailsParams.Product), reached only by
// TaggedDispatcher's library cases. Called members only.
package billing;

public class ProductQuery {
    public ProductQuery(Object builder) {
    }
}
