package ws;

import android.app.Activity;

import com.vv51.mvbox.kroom.show.roomgift.GiftPanel;
import com.vv51.mvbox.kroom.show.roomgift.GiftView;

import java.util.List;

/**
 * What a gift view (GiftView) that is not the panel itself does through the K-room panel it lies
 * on (GiftView.getFragment); a view on no panel has no gift sign and needs no one to send to.
 */
public final class GiftSupport {
    private GiftSupport() {
    }

    public static void hideGiftSign(GiftView view) {
        GiftPanel panel = view.getFragment();
        if (panel != null && panel.getView() != null) {
            panel.hideGiftSign();
        }
    }

    /** The lucky gifts' view is not in the tree: nothing to load. */
    public static void loadLuckyGiftView(GiftView view, List list) {
    }

    /** The panel's check (someone to send to); a view on no panel can send while it is added. */
    public static boolean canSendGift(GiftView view) {
        GiftPanel panel = view.getFragment();
        return panel != null ? panel.checkSendGift() : view.isFragmentAdded();
    }

    public static Activity getAttachActivity(GiftView view) {
        return view.getFragmentActivity();
    }
}
