// Stand-in for com.android.billingclient.api.BillingClient (e1.a_2, minified), as the premium screen uses it: d starts the
// connection to the store. The billing stand-in never connects, so no product is offered and nothing is bought.
package e1;

public class a_2 {
    /** startConnection: the stand-in stays disconnected, so the listener is never called. */
    public void d(Object listener) {
    }
}
