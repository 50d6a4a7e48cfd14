package com.vv51.mvbox.chatroom.show.roomgift;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.chatroom.selfview.ContinueSendButton;
import com.vv51.mvbox.chatroom.show.roomgift.userselect.GiftSelectUserAdapter;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftListPage;
import com.vv51.mvbox.kroom.show.roomgift.GiftPanel;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.Collections;
import java.util.List;

/**
 * The chat room's gift panel: the K-room's panel (GiftPanel: the gifts' and the knapsack's pages,
 * the diamonds left, the user the gift goes to, the send and continuous-send buttons, the sends to
 * the room server and the room's answers) with the chat room's pages, and, for a group gift, the
 * users picked in the list above the pages, each sent the gift with the same batch id.
 */
public class RoomGiftFragment extends GiftPanel implements RoomGiftPresenter {
    private RecyclerView userSelectView;
    private GiftSelectUserAdapter userSelectAdapter;
    private List<GiftUserInfo> giftUsers;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_room_gift_panel;
    }

    @Override
    protected void bindPages(View root) {
        ((GiftListPageView) page).setGiftContract(this, this);
        ((KnapsackListPageView) knapsackPage).setGiftContract(this, this);
        ((ContinueSendButton) continueSendButton).setPresenter(this);
        userSelectView = root.findViewById(R.id.rv_gift_select_user);
        userSelectAdapter = new GiftSelectUserAdapter(getContext());
        // Several users can be picked; a pick changes nothing else on the panel.
        userSelectAdapter.setOnClickItemListener((position, user) -> { });
        userSelectAdapter.setSelectMode(1);
        userSelectView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        userSelectView.setAdapter(userSelectAdapter);
    }

    @Override
    protected void startContinueCountdown() {
        ((ContinueSendButton) continueSendButton).startContinueSend();
    }

    /** Another page drops the group gift's user list; its send button waits for a pick. */
    @Override
    protected void showPage(GiftListPage shown) {
        hideMultiUserSelect();
        sendBtnUnAvailable();
        super.showPage(shown);
    }

    /** The users a group gift can go to (the room's seats), the current one picked. */
    public void setGiftUsers(List<GiftUserInfo> users) {
        giftUsers = users;
        userSelectAdapter.setSelectedUser(currentGiftUserInfo,
                currentGiftUserInfo != null ? Collections.singletonList(currentGiftUserInfo) : null);
        userSelectAdapter.updateData(users);
    }

    /** A gift needs someone to go to: the current user or the users picked for a group gift. */
    @Override
    public boolean checkSendGift() {
        return isMultiUserSelected() || super.checkSendGift();
    }

    /** The group gift's user list shows (with users to show). */
    public void showMultiUserSelect() {
        if (giftUsers != null && !giftUsers.isEmpty()) {
            userSelectView.setVisibility(View.VISIBLE);
        }
    }

    public void hideMultiUserSelect() {
        userSelectView.setVisibility(View.GONE);
    }

    /** The group gift goes to the users picked in the list while it shows. */
    public boolean isMultiUserSelected() {
        return userSelectView.getVisibility() == View.VISIBLE && !userSelectAdapter.getSelectedUsers().isEmpty();
    }

    public List<GiftUserInfo> getSelectedGiftUsers() {
        return userSelectAdapter.getSelectedUsers();
    }

    public void showBalanceNotEnough() {
        ToastUtil2.showById(R.string.room_gift_diamond_not_enough);
    }

    /** Nothing in the tree keeps a gift selected after its answer (GiftManager2.needResetAfterSend). */
    public boolean shouldKeepSelected() {
        return false;
    }

    /** A gift of the page changed: the bar shows it again if it is the selected one. */
    public void updateGift(long giftId) {
        if (page.getSelectedItemId() == giftId) {
            updateGiftToWho(giftId);
        }
    }

    /** The gift list changed: the empty view shows when the gifts' page has none. */
    public void onGiftListUpdated() {
        if (page.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    // The free gift's and the pack gift's requests have no batch id: each of a group's sends goes on its own.
    @Override
    public void sendFreeGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                             int effectId, boolean isLoop, int micIndex, String batchId) {
        sendFreeGift(senderId, receiverId, giftId, giftName, continuityState, effectId, isLoop, micIndex);
    }

    @Override
    public void sendPackGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty, int micIndex,
                             String batchId) {
        sendPackGift(senderId, receiverId, pack, giftProperty, micIndex);
    }

    @Override
    public void sendGroupPackGift(long senderId, long receiverId, PackConfigInfo pack, int micIndex, String batchId) {
        sendGroupPackGift(senderId, receiverId, pack, micIndex);
    }

    @Override
    public void useKGiftRoom(PackConfigInfo pack) {
        logPackUse("useKGiftRoom", pack);
    }

    @Override
    public void useKGiftT(PackConfigInfo pack) {
        logPackUse("useKGiftT", pack);
    }

    @Override
    public void useRoast(PackConfigInfo pack) {
        logPackUse("useRoast", pack);
    }

    @Override
    public void useProp(PackConfigInfo pack) {
        logPackUse("useProp", pack);
    }

    @Override
    public void useRedEnvelope(PackConfigInfo pack) {
        logPackUse("useRedEnvelope", pack);
    }
}
