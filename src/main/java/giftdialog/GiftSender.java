package giftdialog;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.repository.entities.GiftInfoBean;

/** Opens the gift panel (gift.GiftSender) for a work and tells the listener what was sent. */
public final class GiftSender {

    public interface GiftSendListener {
        void onSuccess(long songId, String singer, GiftInfoBean giftInfoBean, long gold);

        void onFailure(long songId, String singer);
    }

    private GiftSender() {
    }

    /** userId: the work's author; workId: the work (AVID); type: where the panel is opened from. */
    public static void showGiftDialog(BaseFragmentActivity activity, long userId, String singer, String workId, int type,
                                      GiftSendListener listener) {
        gift.GiftSender.show(activity, userId, singer, workId, new gift.GiftSender.EventListener() {
            @Override
            public void onGiftSent(long giftId, String amount, GiftInfoBean giftInfo, long number) {
                listener.onSuccess(parseId(workId), singer, giftInfo, number);
            }

            @Override
            public void onGiftTargetEvent(long targetUserId, String screenName) {
            }
        });
    }

    private static long parseId(String workId) {
        try {
            return Long.parseLong(workId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
