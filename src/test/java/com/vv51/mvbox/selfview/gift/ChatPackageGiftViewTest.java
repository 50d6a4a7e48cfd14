/*
 * Puts the knapsack grid on a plain FragmentActivity with a Sender fragment that records
 * send-button calls and a GiftPresenter that records sendGift arguments, then feeds it two pack
 * items. After measure and layout, view holders are clicked by adapter position and
 * onClickSendButton is called directly. The two lists then show what the grid asked of its sender
 * and presenter.
 */
package com.vv51.mvbox.selfview.gift;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.repository.entities.GiftInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dm.GiftPresenter;
import dm.GiftSender;

/**
 * The chat gift panel's knapsack grid: it shows the items it is given (after the buy cell); a
 * picked gift item turns the send button into the gift's and is sent to the user as a pack gift;
 * a picked head item is used and the send button waits for another pick.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatPackageGiftViewTest {

    /**
     * It is a Fragment so it can be added to the activity before initData gets it. It reports a
     * public gift with one selected user and records each send-button call as one word.
     */
    public static class Sender extends Fragment implements GiftSender {
        final List<String> calls = new ArrayList<>();

        @Override public boolean isPrivateGift() { return false; }
        @Override public boolean isPrivateGiftAllowed() { return true; }
        @Override public int getSelectedUserCount(int from) { return 1; }
        @Override public void sendBtnAvailable() { calls.add("available"); }
        @Override public void sendBtnUnAvailable() { calls.add("unavailable"); }
        @Override public void showSendBtn() { calls.add("show"); }
        @Override public void hideSendBtn() { calls.add("hide"); }
        @Override public void setSendBtnForGift() { calls.add("forGift"); }
        @Override public void showSendBtnNormal() { calls.add("normal"); }
        @Override public void setSendBtnText(String text) { }
        @Override public void setNoteCount(long count) { }
        @Override public void setDiamonds(long count) { }
        @Override public void updateSelectGroupCountTip(int count) { }
    }

    /**
     * Builds a pack of count 1 whose pack name and item name are both the given name, with an
     * empty item id and image.
     */
    private static PackConfigInfo pack(int type, long userPackId, String name) {
        PackConfigInfo pack = new PackConfigInfo();
        pack.setPackItemType(type);
        pack.setUserPackID(userPackId);
        pack.setPackName(name);
        pack.setPackItemName(name);
        pack.setItemID("");
        pack.setViewImg("");
        pack.setPackCount(1);
        return pack;
    }

    @Test
    public void pickedItemsAreSentOrUsed() {
        // Called for the application state it sets up; the main screen it returns is not used.
        openMain();
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Sender sender = new Sender();
        main.getSupportFragmentManager().beginTransaction().add(sender, "gift").commitNow();
        List<String> sent = new ArrayList<>();
        GiftPresenter presenter = new GiftPresenter() {
            @Override public boolean isSending() { return false; }
            @Override public void sendGift(long toUserId, long userPackId, String giftName, long giftCount,
                                           long businessId, long giftId, int giftType, int from) {
                // Records "to, pack id, name, xCount, in business". The expected "777 12 Rose x3
                // in 99" comes from the send call's 777 and 3, Rose's pack id 12 and the 99 given
                // to initData.
                sent.add(toUserId + " " + userPackId + " " + giftName + " x" + giftCount + " in " + businessId);
            }
            @Override public void useKnapsackItem(long businessId, int userCount, long userPackId) { }
            @Override public void setSelectedGiftBean(GiftInfoBean giftInfoBean) { }
            @Override public void updateKnapsackItem(long toUserId, String toUserName, PackConfigInfo p) { }
        };

        ChatPackageGiftView grid = new ChatPackageGiftView(main);
        grid.initData(sender, presenter, 3, 99L);
        grid.updateData(Arrays.asList(pack(5, 11L, "Crown"), pack(1, 12L, "Rose")));
        // RecyclerView creates no view holders before measure and layout, so
        // findViewHolderForAdapterPosition would return null without this pass.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Three cells: position 0 is the buy cell, 1 is Crown (type 5) and 2 is Rose (type 1).
        assertEquals(3, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(grid.isUsingForGift());
        assertTrue(sender.calls.contains("forGift"));
        grid.onClickSendButton(777L, 3L);
        assertEquals(Arrays.asList("777 12 Rose x3 in 99"), sent);

        // Laid out again after the first pick so position 1 has a current view holder. The calls
        // are then cleared so only the second pick's calls are compared.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        idle(1);
        sender.calls.clear();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking Crown, the head item, only calls showSendBtnNormal. The later send adds
        // "unavailable" but no sendGift, so sent keeps Rose's single entry.
        assertEquals(Arrays.asList("normal"), sender.calls);
        grid.onClickSendButton(777L, 1L);
        assertEquals(Arrays.asList("normal", "unavailable"), sender.calls);
        assertEquals(1, sent.size());
    }
}
