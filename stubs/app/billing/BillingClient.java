// Billing stand-in for com.android.billingclient.api.BillingClient (app.billing.BillingClient), an outside service that is
// not rebuilt: it connects at once, answers a product query with the queried products a test's own call has listed
// (else none), answers every purchase flow as not bought (user cancelled) and lists only the purchases a test's own call
// has recorded. Nothing else (no start option, setting or date) makes it answer paid. Called members only.
package app.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import app.launcher.ui.ParamsBuilder;
import app.product.ProductBuilder;
import com.google.android.gms.internal.play_billing.r_2;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** Response codes (BillingResponseCode). */
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** BillingClientStateListener. */
    public interface StateListener {
        void onBillingSetupFinished(int responseCode);
    }

    /** ProductDetailsResponseListener; answered on a thread of the client's own, as the store's client does. */
    public interface ProductDetailsListener {
        void onProductDetailsResponse(int responseCode, List<e1.h> productDetails);
    }

    /** PurchasesUpdatedListener (and the answer to queryPurchases): the purchases as product ids, or null. */
    public interface PurchasesListener {
        void onPurchasesUpdated(int responseCode, List<String> purchases);
    }

    private static final List<e1.h> listed = new ArrayList<>();
    private static final List<String> recorded = new ArrayList<>();

    /** A test's own call: the store offers product. */
    public static synchronized void listProduct(e1.h product) {
        listed.add(product);
    }

    /** A test's own call: the user holds a purchase of productId. */
    public static synchronized void recordPurchase(String productId) {
        recorded.add(productId);
    }

    /** A test's own call: the store offers nothing and holds no purchase. */
    public static synchronized void clear() {
        listed.clear();
        recorded.clear();
    }

    private final PurchasesListener purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    public BillingClient(PurchasesListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(StateListener listener) {
        ready = true;
        main.post(() -> listener.onBillingSetupFinished(OK));
    }

    /** params: a built ParamsBuilder, whose product list holds built ProductBuilders. */
    public void queryProductDetails(Object params, ProductDetailsListener listener) {
        List<e1.h> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Object item : ((r_2) ((ParamsBuilder) params).productList).items) {
                for (e1.h product : listed) {
                    if (product.c.equals(((ProductBuilder) item).productId)) found.add(product);
                }
            }
        }
        new Thread(() -> listener.onProductDetailsResponse(OK, found)).start();
    }

    /** Nothing is bought: the flow ends as if the user cancelled it. */
    public void launchBillingFlow(Activity activity, e1.h productDetails) {
        main.post(() -> purchasesListener.onPurchasesUpdated(USER_CANCELED, null));
    }

    /** Lists the purchases a test's own call recorded. */
    public void queryPurchases(PurchasesListener listener) {
        List<String> purchases;
        synchronized (BillingClient.class) {
            purchases = new ArrayList<>(recorded);
        }
        new Thread(() -> listener.onPurchasesUpdated(OK, purchases)).start();
    }
}
