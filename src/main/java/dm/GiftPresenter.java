package dm;

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.repository.entities.GiftInfoBean;

/** The sends and uses of a chat's gift panel (GiftSender). */
public interface GiftPresenter {
    /** A send is under way (its answer has not come). */
    boolean isSending();

    /** Sends a knapsack item (userPackId) as a gift to a user. */
    void sendGift(long toUserId, long userPackId, String giftName, long giftCount, long businessId,
                  long giftId, int giftType, int from);

    /** Uses a common prop of the knapsack for the users picked. */
    void useKnapsackItem(long businessId, int userCount, long userPackId);

    void setSelectedGiftBean(GiftInfoBean giftInfoBean);

    /** A knapsack item is now in use for the user. */
    void updateKnapsackItem(long toUserId, String toUserName, PackConfigInfo packConfigInfo);
}
