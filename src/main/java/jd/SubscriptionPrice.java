package jd;

import java.util.List;

import playbilling.PlayBilling;

/** A subscription's price as the store offers it: the product, the offer to buy and its pricing phases. */
public class SubscriptionPrice {

    private final String productId;
    private final String offerToken;
    private final List<PlayBilling.PricingPhase> pricingPhases;

    public SubscriptionPrice(String productId, String offerToken, List<PlayBilling.PricingPhase> pricingPhases) {
        this.productId = productId;
        this.offerToken = offerToken;
        this.pricingPhases = pricingPhases;
    }

    public String getProductId() {
        return productId;
    }

    public String getOfferToken() {
        return offerToken;
    }

    /** The cheapest paid phase (a free trial is not a price), else the first phase. */
    public PlayBilling.PricingPhase getMinPricingPhase() {
        PlayBilling.PricingPhase min = null;
        for (PlayBilling.PricingPhase phase : pricingPhases) {
            if (phase.getPriceAmountMicros() > 0 && (min == null || phase.getPriceAmountMicros() < min.getPriceAmountMicros())) {
                min = phase;
            }
        }
        return min != null ? min : pricingPhases.get(0);
    }
}
