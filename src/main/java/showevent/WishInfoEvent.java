package showevent;

import com.vv51.mvbox.gift.bean.LiveExtWishInfo;

/** The anchor's wishes changed (client notify type 4 with a wish). */
public class WishInfoEvent {
    private final LiveExtWishInfo wishInfo;

    public WishInfoEvent(LiveExtWishInfo wishInfo) {
        this.wishInfo = wishInfo;
    }

    public LiveExtWishInfo getWishInfo() {
        return wishInfo;
    }
}
