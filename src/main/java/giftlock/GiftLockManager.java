package giftlock;

import com.vv51.mvbox.gift.bean.ILockGift;
import com.vv51.mvbox.gift.master.GiftMaster;

import java.util.List;

/**
 * The lock of a gift page's selected gift: whether a selected gift may be sent (a locked gift may
 * not). The server's unlock query is not in the tree, so a gift's own lock state stands.
 */
public class GiftLockManager {

    /** A page whose gifts can be locked: its locked gifts and where their lock state goes. */
    public interface GiftLockListener<T> {
        List<T> getLockGiftList();

        void uploadGiftLockState(GiftMaster master, long giftId, int lockState);
    }

    /** Whether the panel's send button and the contract's send button may send. */
    public interface GiftLockCallback {
        void onFragmentSendEnabled(boolean isSendEnabled);

        void onContractSendEnabled(boolean isSendEnabled);
    }

    /** Sending is enabled when a gift is selected and it is not locked. */
    public static void checkSendState(boolean selected, Object selectedGiftInfo, GiftLockManager component,
                                      GiftLockListener<?> listener, GiftLockCallback callback) {
        boolean enabled = selected && selectedGiftInfo != null
                && !(selectedGiftInfo instanceof ILockGift && ((ILockGift) selectedGiftInfo).isLocked());
        callback.onFragmentSendEnabled(enabled);
        callback.onContractSendEnabled(enabled);
    }

    /** The server's unlock query is not in the tree: the gift's own lock state stands. */
    public void requestLockState(Object giftInfo, GiftLockListener<?> listener) {
    }

    /** Nothing is waited for (see requestLockState). */
    public void cancel() {
    }

    public void reset() {
    }
}
