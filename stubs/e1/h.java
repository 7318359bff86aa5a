// Stand-in for com.android.billingclient.api.ProductDetails (e1.h, minified), reached only by DispatchLambda's library cases and the
// premium screen's price views (com.sdk.myads.LayoutPrice). Called members only.
package e1;

public class h {
    public String c;

    /** The subscription offers (getSubscriptionOfferDetails); null for a one-time product. */
    public java.util.List<OfferDetails> offerDetails;

    /** The one-time purchase offer (getOneTimePurchaseOfferDetails); null for a subscription. */
    public OneTimeOffer oneTimeOffer;

    public String getProductId() {
        return c;
    }

    public OneTimeOffer purchaseOffer() {
        return oneTimeOffer;
    }

    public static class OfferDetails {
        public PricingPhases pricingPhases;
    }

    public static class PricingPhases {
        public java.util.List<PricingPhase> pricingPhaseList;
    }

    public static class PricingPhase {
        public String formattedPrice;
    }

    public static class OneTimeOffer {
        public String formattedPrice;
    }
}
