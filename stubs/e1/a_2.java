// Stand-in for com.android.billingclient.api.BillingClient (e1.a_2, minified), as the premium screen uses it: d starts the
// connection to the store. It is the billing stand-in app.billing.BillingClient under its minified name.
package e1;

public class a_2 extends app.billing.BillingClient {
    public a_2(PurchasesListener purchasesListener) {
        super(purchasesListener);
    }

    /** startConnection. */
    public void d(StateListener listener) {
        startConnection(listener);
    }
}
