package gift;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.gift.bean.GiftFragmentCallbackBean;
import com.vv51.mvbox.repository.entities.GiftInfoBean;

/**
 * The gift panel. show opens it to send a gift to a work's author (the work's id as text); the
 * listener hears what was sent. The panel's pages are not in the tree, so show opens nothing yet.
 * (The discover player, after the cycle, uses it as a ViewPagerBottomSheetDialogFragment, which
 * joins after the cycle.)
 */
public class GiftSender {

    public interface EventListener {
        default void onGiftFragmentCallback(GiftFragmentCallbackBean giftbean) {
        }

        void onGiftSent(long giftId, String amount, GiftInfoBean giftInfo, long number);

        void onGiftTargetEvent(long targetUserId, String screenName);
    }

    public static void show(BaseFragmentActivity activity, long userId, String nickname, String workId, EventListener listener) {
    }

    /** The listener of the work player's gift sheet. */
    public interface Listener {
        void onSendSuccess(long sendNum, String message, GiftInfoBean giftInfo, long chargeReward);

        void onSendFailure(long sendNum, String message);

        void onCallback(GiftFragmentCallbackBean callbackBean);
    }

    /** Opens the gift sheet of a work (openGuide: with its guide); opens nothing yet, as show. */
    public static void showGiftSheet(BaseFragmentActivity activity, long userId, String nickname, String workId, boolean openGuide, Listener listener) {
    }
}
