package com.vv51.mvbox.kroom.show.roomgift;

import android.os.Message;

import com.vv51.mvbox.gift.master.GiftFoundListener;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;

import java.util.List;

/**
 * One page of the K-room gift panel (GiftPanel) as the panel drives it: the gifts' pages and the
 * knapsack's page; what only one kind of page does is nothing on the others.
 */
public interface GiftListPage {
    default void updateSendButton() {
    }

    /** The send button (the knapsack's use button). */
    void onSendClick();

    default void refreshItem(int position) {
    }

    default void refreshFreeGiftView() {
    }

    /** The room's answers to the page's sends (GiftPanel.sendGiftMessage). */
    void handleMessage(Message msg);

    default void updateFreeGiftCount(long value) {
    }

    boolean isEmpty();

    default boolean isLoading() {
        return false;
    }

    default boolean isSelectable() {
        return true;
    }

    default void onRelease() {
    }

    String getSelectImage();

    Object getSelectedGiftInfo();

    long getSelectedItemId();

    default void resetSelection(boolean isContinueSend) {
    }

    default void onClickContinueSend(GiftUserInfo giftUserInfo) {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default boolean isSelectedGroupGift() {
        return false;
    }

    default boolean isGroupSelected() {
        return false;
    }

    default void showContinueSend(boolean showIt) {
    }

    /** The gifts GiftMaster loaded (the gifts' pages). */
    default void postGiftList(List<Object> gifts) {
    }

    /** Where the knapsack's page finds its items. */
    default void setGiftListFound(GiftFoundListener listFound) {
    }

    /** The knapsack's page shows its items as they are now. */
    default void onGiftListChanged() {
    }

    default void setFreeGiftTick(long value) {
    }

    default void stopTimer() {
    }
}
