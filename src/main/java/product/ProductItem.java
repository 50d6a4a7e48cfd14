package product;

import java.util.List;

import jd.SubscriptionPrice;
import playbilling.PlayBilling;

/**
 * A subscription product of the subscribe list: the store's details of the product and the offer
 * it is sold with (the preferential offer when the server names one, else a trial, else the base plan).
 */
public class ProductItem {

    public static final int KIND_DEFAULT = 1;
    public static final int KIND_TRIAL = 2;
    public static final int KIND_SPECIAL = 3;

    private final PlayBilling.ProductDetails details;
    private final PlayBilling.Offer offer;
    private final int kind;

    public ProductItem(PlayBilling.ProductDetails details, PlayBilling.Offer offer, int kind) {
        this.details = details;
        this.offer = offer;
        this.kind = kind;
    }

    /** The product and offer to sell of the store's details, or null when it has no offer. */
    public static ProductItem of(PlayBilling.ProductDetails details, String preferentialId) {
        PlayBilling.Offer base = null;
        PlayBilling.Offer trial = null;
        for (PlayBilling.Offer offer : details.getOffers()) {
            if (preferentialId != null && !preferentialId.isEmpty() && preferentialId.equals(offer.getOfferId())) {
                return new ProductItem(details, offer, KIND_SPECIAL);
            }
            if (offer.getOfferId() == null) {
                base = offer;
            } else if (trial == null && hasFreePhase(offer)) {
                trial = offer;
            }
        }
        if (trial != null) {
            return new ProductItem(details, trial, KIND_TRIAL);
        }
        return base != null ? new ProductItem(details, base, KIND_DEFAULT) : null;
    }

    private static boolean hasFreePhase(PlayBilling.Offer offer) {
        for (PlayBilling.PricingPhase phase : offer.getPricingPhases()) {
            if (phase.getPriceAmountMicros() == 0) {
                return true;
            }
        }
        return false;
    }

    public int kind() {
        return kind;
    }

    public String getProductId() {
        return details.getProductId();
    }

    public String getTitle() {
        return details.getTitle();
    }

    public String getOfferToken() {
        return offer.getOfferToken();
    }

    /** The recurring price: the offer's last phase. */
    public PlayBilling.PricingPhase getRecurringPhase() {
        List<PlayBilling.PricingPhase> phases = offer.getPricingPhases();
        return phases.get(phases.size() - 1);
    }

    public SubscriptionPrice toPrice() {
        return new SubscriptionPrice(getProductId(), getOfferToken(), offer.getPricingPhases());
    }
}
