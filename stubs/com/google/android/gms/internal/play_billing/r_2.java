// Stand-in for the immutable product list of QueryProductDetailsParams (com.google.android.gms.internal.play_billing.r_2), used by LazyProviderAction's premium product query. Called members only.
package com.google.android.gms.internal.play_billing;

public class r_2 {
    public final java.util.List<?> items;

    public r_2(java.util.List<?> items) {
        this.items = items;
    }
}
