// Stand-in for com.android.billingclient.api.QueryProductDetailsParams.Builder (app.launcher.ui.ParamsBuilder), used by LazyProviderAction's premium product query. Called members only.
package app.launcher.ui;

public class ParamsBuilder {
    public Object productList;

    public ParamsBuilder(int kind, boolean flag) {
    }

    public void setProductList(java.util.List<?> list) {
        productList = new com.google.android.gms.internal.play_billing.r_2(list);
    }

    public Object build() {
        return this;
    }
}
