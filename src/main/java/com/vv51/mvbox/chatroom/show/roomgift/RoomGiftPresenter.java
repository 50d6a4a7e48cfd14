package com.vv51.mvbox.chatroom.show.roomgift;

import com.vv51.mvbox.gift.bean.PackConfigInfo;

/**
 * The chat room's gift panel (RoomGiftFragment) as its pages and buttons see it: the send button
 * and the continuous-send button take turns while a send repeats; the sends of the page's selected
 * gift (to one user, or to each of the selected users with one batch id) and the uses of the
 * knapsack's items.
 */
public interface RoomGiftPresenter {
    void showSendBtn();

    void hideSendBtn();

    void hideContinueSend();

    void sendBtnAvailable();

    void sendBtnUnAvailable();

    /** The send button's text (the knapsack item's use label). */
    void updateSendBtnText(String text);

    /** How many of the gift one send gives. */
    int getSendCount();

    void notifyGiftSelected(long giftId, String giftName);

    void sendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty, int micIndex,
                  int continuityState, int effectId, boolean isLoop, String batchId);

    void continueSendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                          int micIndex, int continuityState, int effectId, boolean isLoop);

    void sendFreeGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                      int effectId, boolean isLoop, int micIndex, String batchId);

    void continueSendFreeGift(long senderId, long receiverId, int giftId, String giftName,
                              int continuityState, int effectId, boolean isLoop, int micIndex);

    /** A gift with a send target goes to no one in particular. */
    void sendTargetGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                        int micIndex, int continuityState, int effectId, boolean isLoop);

    void sendRedEnvelope(int giftId, long time);

    void sendFireworks(long senderId, int giftId, String giftName);

    void sendPackGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty, int micIndex,
                      String batchId);

    void sendGroupPackGift(long senderId, long receiverId, PackConfigInfo pack, int micIndex, String batchId);

    void sendFireworks(long senderId, PackConfigInfo pack);

    void useKGiftRoom(PackConfigInfo pack);

    void useKGiftT(PackConfigInfo pack);

    void useRoast(PackConfigInfo pack);

    void useProp(PackConfigInfo pack);

    void useEnterEffect(PackConfigInfo pack);

    void useRedEnvelope(PackConfigInfo pack);
}
