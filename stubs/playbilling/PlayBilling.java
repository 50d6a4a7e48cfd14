/*
 * Stand-in for Google Play Billing (com.android.billingclient's BillingClient: product details,
 * the purchase flow, owned purchases). The library is served only from Google's Maven repository
 * and needs the Play Store's billing service on the device; neither is here. It answers unpaid:
 * the store offers no product unless a test offers one (offerForTest), a purchase flow never
 * completes (BILLING_UNAVAILABLE) and no purchase is ever owned.
 */
package playbilling;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlayBilling {

    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_UNAVAILABLE = 4;

    /** One phase of an offer's price (a free trial, an introductory price, the recurring price). */
    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String billingPeriod;

        public PricingPhase(String formattedPrice, long priceAmountMicros, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        /** ISO 8601 period, e.g. P1W, P1M, P1Y. */
        public String getBillingPeriod() {
            return billingPeriod;
        }
    }

    /** A subscription offer: its id (null for the base plan), token and pricing phases. */
    public static final class Offer {
        private final String offerId;
        private final String offerToken;
        private final List<PricingPhase> pricingPhases;

        public Offer(String offerId, String offerToken, List<PricingPhase> pricingPhases) {
            this.offerId = offerId;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public List<PricingPhase> getPricingPhases() {
            return pricingPhases;
        }
    }

    /** A subscription product as the store describes it. */
    public static final class ProductDetails {
        private final String productId;
        private final String title;
        private final List<Offer> offers;

        public ProductDetails(String productId, String title, List<Offer> offers) {
            this.productId = productId;
            this.title = title;
            this.offers = offers;
        }

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public List<Offer> getOffers() {
            return offers;
        }
    }

    private static final Map<String, ProductDetails> OFFERED = new LinkedHashMap<>();

    private PlayBilling() {
    }

    /** A test's own call: the store offers this product (its details only; it can't be bought). */
    public static synchronized void offerForTest(ProductDetails details) {
        OFFERED.put(details.getProductId(), details);
    }

    /** The details of the products asked for that the store offers (none unless a test offered them). */
    public static synchronized List<ProductDetails> queryProductDetails(List<String> productIds) {
        List<ProductDetails> result = new ArrayList<>();
        for (String id : productIds) {
            ProductDetails details = OFFERED.get(id);
            if (details != null) {
                result.add(details);
            }
        }
        return result;
    }

    /** Starts the purchase of an offer: no billing service, so nothing is bought. */
    public static int launchBillingFlow(Activity activity, String productId, String offerToken) {
        return BILLING_UNAVAILABLE;
    }

    /** The product ids of the subscriptions the user owns: none. */
    public static List<String> queryPurchases() {
        return Collections.emptyList();
    }
}
