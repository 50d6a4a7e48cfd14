package com.vv51.mvbox.kroom.show.roomgift;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;

import java.util.List;

/**
 * A view of the K-room's gift panel that its RoomGiftPresenter drives: the send and
 * continuous-send buttons, the diamonds and notes left, the knapsack's items in use and the user
 * the gift goes to. getFragment is the panel the view lies on (null when it lies on none).
 */
public interface GiftView {
    void updateKnapsackData();

    void sendBtnAvailable();

    void sendBtnUnAvailable();

    void updateGiftToWho(long giftId);

    void showWaitingDialog();

    void hideWaitingDialog();

    void showAccountBalanceUi();

    /** A knapsack item is now in use (worn or shown). */
    void setKnapsackInUsingItem(PackConfigInfo inUsingItem);

    void reduceKnapsackItemCount(long knapsackItemId);

    boolean isFragmentAdded();

    void setNoteCount(long count);

    void setDiamonds(long count);

    void dismissFragment();

    FragmentActivity getFragmentActivity();

    void setPresenter(GiftContract giftContract);

    void updateSelectGroupCountTip(int count);

    void hideGiftSign();

    void loadLuckyGiftView(List list);

    void hideContinueSend();

    boolean checkSendGift();

    GiftUserInfo getCurrentGiftUserInfo();

    Activity getAttachActivity();

    GiftPanel getFragment();

    void hideSendBtn();

    boolean isActive();

    void setSendBtnText(String text);

    void showSendBtn();

    /** Where the view's sends are reported from. */
    String reportFromModule();
}
