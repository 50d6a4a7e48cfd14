package com.vv51.mvbox.vvlive.show.roomgift;

import com.vv51.mvbox.gift.bean.PackConfigInfo;

/**
 * The gift panel's presenter as its send buttons and pages see it: which of the send and
 * continue-send buttons shows, the gifts' sends (once, as a combo, to the portal) and the
 * knapsack's sends and uses.
 */
public interface GiftController {
    void showSendBtn();

    void hideSendBtn();

    void hideContinueSend();

    void sendBtnAvailable();

    void sendBtnUnAvailable();

    void setSendBtnText(String text);

    /** The group gift's users picker (View.VISIBLE / INVISIBLE). */
    void setMultiSelectVisibility(int visibility);

    void onPackSelected(PackConfigInfo pack);

    void refreshSendPanel();

    int getPortal();

    void sendPackGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty);

    void sendPackGroupGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty);

    void sendCommonGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty);

    void sendCommonGroupGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty);

    void useGiftPack(PackConfigInfo pack);

    void useSouvenirPack(PackConfigInfo pack);

    void useHeadFringePack(PackConfigInfo pack);

    void useLanternPack(PackConfigInfo pack);

    void useAchievePack(PackConfigInfo pack);

    void showHonorCertificate(PackConfigInfo pack);

    void useNewBannerPack(PackConfigInfo pack);

    void useGeneralPack(PackConfigInfo pack);

    /** How many of the selected gift one send sends. */
    int getSendCount();

    void onGiftSelected();

    /** Sends the combo's gift (itemId) once more, at time (ms). */
    void continueSend(int itemId, long time);

    void sendGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                  int effectId, int giftProperty, boolean isContinuous);

    void sendFreeGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                      int effectId, boolean isContinuous);

    /** A gift of a combo (the continue-send button). */
    void sendComboGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                       int effectId, int giftProperty, boolean isContinuous);

    void sendComboFreeGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                           int effectId, boolean isContinuous);

    /** A gift sent from a portal that names no receiver (receiver and room 0); option 1 when its box is checked. */
    void sendPortalGift(long senderId, int receiverId, int roomId, int giftId, int count, String giftName,
                        long receiverTicketPrice, long experience, int option);
}
