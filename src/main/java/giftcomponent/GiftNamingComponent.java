package giftcomponent;

/**
 * The naming of a gift (the user a gift is named after) that a gift panel shows for the gift
 * picked on its page: the page tells it each pick (a GiftInfo or FreeGiftInfo) and whether it is
 * now selected.
 */
public interface GiftNamingComponent {
    void onGiftSelected(Object giftInfo, boolean selected);
}
