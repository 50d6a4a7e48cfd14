package com.vv51.mvbox.kroom.show.roomgift;

import android.os.Message;

import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;

/** One page of the K-room gift panel (GiftPanel) as the panel drives it. */
public interface GiftListPage {
    void updateSendButton();

    void onSendClick();

    void refreshItem(int position);

    void refreshFreeGiftView();

    /** The room's answers to the page's sends (GiftPanel.sendGiftMessage). */
    void handleMessage(Message msg);

    void updateFreeGiftCount(long value);

    boolean isEmpty();

    boolean isLoading();

    boolean isSelectable();

    void onRelease();

    String getSelectImage();

    Object getSelectedGiftInfo();

    long getSelectedItemId();

    void resetSelection(boolean isContinueSend);

    void onClickContinueSend(GiftUserInfo giftUserInfo);
}
