// Stand-in for com.android.billingclient.api.QueryProductDetailsParams.Product.Builder (app.product.ProductBuilder), used by LazyProviderAction's premium product query. Called members only.
package app.product;

public class ProductBuilder {
    public String productId;
    public String productType;

    public ProductBuilder(int kind, boolean flag) {
    }

    public Object build() {
        return this;
    }
}
