package com.vv51.mvbox.vvlive.show.roomgift;

import com.vv51.mvbox.gift.bean.PackConfigInfo;

/**
 * The gift panel's presenter as its send buttons and pages see it: which of the send and
 * continue-send buttons shows, and the knapsack's sends and uses.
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
}
