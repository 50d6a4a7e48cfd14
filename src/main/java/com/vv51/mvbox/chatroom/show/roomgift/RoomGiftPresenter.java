package com.vv51.mvbox.chatroom.show.roomgift;

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftContract;

/**
 * The chat room's gift panel (RoomGiftFragment) as its pages and buttons see it: the K-room panel's
 * contract (GiftContract) under the chat room's names, with the sends of a group gift (to each of
 * the selected users with one batch id) and the chat room's uses of the knapsack's items.
 */
public interface RoomGiftPresenter extends GiftContract {
    /** The send button's text (the knapsack item's use label). */
    default void updateSendBtnText(String text) {
        setUseBtnText(text);
    }

    default void notifyGiftSelected(long giftId, String giftName) {
        selectGift(giftId, giftName);
    }

    void sendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty, int micIndex,
                  int continuityState, int effectId, boolean isLoop, String batchId);

    void sendFreeGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                      int effectId, boolean isLoop, int micIndex, String batchId);

    /** A gift with a send target goes to no one in particular. */
    default void sendTargetGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                                int micIndex, int continuityState, int effectId, boolean isLoop) {
        sendGift(senderId, receiverId, giftId, giftName, giftProperty, micIndex, continuityState, effectId, isLoop);
    }

    void sendPackGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty, int micIndex,
                      String batchId);

    void sendGroupPackGift(long senderId, long receiverId, PackConfigInfo pack, int micIndex, String batchId);

    void useKGiftRoom(PackConfigInfo pack);

    void useKGiftT(PackConfigInfo pack);

    void useRoast(PackConfigInfo pack);

    void useProp(PackConfigInfo pack);

    default void useEnterEffect(PackConfigInfo pack) {
        useEntryEffect(pack);
    }

    void useRedEnvelope(PackConfigInfo pack);
}
