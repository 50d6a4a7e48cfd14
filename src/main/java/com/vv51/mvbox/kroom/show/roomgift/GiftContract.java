package com.vv51.mvbox.kroom.show.roomgift;

import com.vv51.mvbox.gift.bean.PackConfigInfo;

/**
 * The K-room gift panel (GiftPanel) as its pages and buttons see it: the send button and the
 * continuous-send button take turns while a send repeats; the sends of the page's selected gift
 * and the uses of the knapsack's items.
 */
public interface GiftContract {
    void showSendBtn();

    void hideSendBtn();

    void hideContinueSend();

    void sendBtnAvailable();

    void sendBtnUnAvailable();

    /** How many of the gift one send gives. */
    int getSendCount();

    void selectGift(long giftId, String giftName);

    void sendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                  int micIndex, int continuityState, int effectId, boolean isLoop);

    void continueSendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                          int micIndex, int continuityState, int effectId, boolean isLoop);

    void sendFreeGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                      int effectId, boolean isLoop, int micIndex);

    void continueSendFreeGift(long senderId, long receiverId, int giftId, String giftName,
                              int continuityState, int effectId, boolean isLoop, int micIndex);

    void sendRedEnvelope(int giftId, long time);

    void sendFireworks(long senderId, int giftId, String giftName);

    /** Where the page's sends and uses are reported from. */
    String getReportSource();

    /** The send button's text while the knapsack's page shows (the item's use label). */
    void setUseBtnText(String text);

    void sendPackGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty, int micIndex);

    void sendGroupPackGift(long senderId, long receiverId, PackConfigInfo pack, int micIndex);

    void sendFireworks(long senderId, PackConfigInfo pack);

    void useContinuityGift(PackConfigInfo pack);

    void useEntryEffect(PackConfigInfo pack);

    void useInvisible(PackConfigInfo pack);

    void useBroadcastText(PackConfigInfo pack);

    void useSvgaGift(PackConfigInfo pack);

    void useSpecialEffectPack(PackConfigInfo pack);

    void useBoxItem(PackConfigInfo pack);

    void useGeneralItem(PackConfigInfo pack);

    void useCommonItem(PackConfigInfo pack);

    void useHeadItem(PackConfigInfo pack);

    void useRoomItem(PackConfigInfo pack);

    void useBadgeItem(PackConfigInfo pack);
}
