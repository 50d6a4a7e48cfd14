package com.vv51.mvbox.chatroom.show.roomgift;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.chatroom.selfview.ContinueSendButton;
import com.vv51.mvbox.chatroom.show.roomgift.userselect.GiftSelectUserAdapter;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.master.GiftCallback;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftPanel;
import com.vv51.mvbox.kroom.show.roomgift.KnapsackListFound;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import event.EventBus;
import event.PackUseEvent;
import jq.PackGiftEvent;
import logging.Logger;
import roomevents.FreeGiftSendRspEvent;
import roomevents.GiftRspEvent;

/**
 * The chat room's gift panel: two pages, the room's gifts (GiftListPageView) and the user's
 * knapsack (KnapsackListPageView), the diamonds left, the user the gift goes to (or, for a group
 * gift, the users picked in the list above the pages), the send button (the knapsack's use button)
 * and the continuous-send button. The sends go to the room server through KShowMaster, as the
 * K-room's panel (GiftPanel) sends them; the room's answers to the login user's sends come back to
 * the pages as their messages 0, 8, 11, 16.
 */
public class RoomGiftFragment extends Fragment implements RoomGiftPresenter {
    private static final String REPORT_SOURCE = "kroom_normal";
    private final Logger logger = Logger.getLogger(RoomGiftFragment.class);

    /** Posts a show event (its type only) on the K-room bus, for the room screen to act on. */
    public final GiftPanel.ShowEventPoster showEventHelper = new GiftPanel.ShowEventPoster();

    private GiftListPageView page;
    private KnapsackListPageView knapsackPage;
    private View emptyView;
    private TextView diamondsView;
    private TextView toWhoView;
    private BaseSimpleDrawee giftSign;
    private TextView sendButton;
    private ContinueSendButton continueSendButton;
    private RecyclerView userSelectView;
    private GiftSelectUserAdapter userSelectAdapter;
    private GiftUserInfo currentGiftUserInfo;
    private List<GiftUserInfo> giftUsers;
    private boolean knapsackShown;

    private final KnapsackListFound knapsackList = new KnapsackListFound() {
        @Override
        public int getCount() {
            return getPackList().size();
        }

        @Override
        public List<PackConfigInfo> getPackList() {
            List<PackConfigInfo> packs = obtainGiftMaster().getKnapsackInfos();
            return packs != null ? packs : Collections.emptyList();
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Each page acts on the answers to its own sends and passes over the others.
            if (page != null) {
                page.handleMessage(Message.obtain(msg));
                knapsackPage.handleMessage(Message.obtain(msg));
            }
        }
    };

    private final GiftCallback<GiftCommonInfo> giftCallback = gifts -> {
        List<Object> list = new ArrayList<>();
        for (GiftCommonInfo info : gifts) {
            list.add(GiftInfo.genFromGiftCommonInfo(info, GiftMaster.TarType.KROOM));
        }
        if (page != null) {
            page.postGiftList(list);
        }
    };

    public static GiftMaster obtainGiftMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
    }

    public static KShowMaster obtainShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.chat_room_gift_panel, container, false);
        page = root.findViewById(R.id.gift_page_view);
        knapsackPage = root.findViewById(R.id.knapsack_page_view);
        emptyView = root.findViewById(R.id.gift_empty_view);
        diamondsView = root.findViewById(R.id.tv_gift_diamond);
        toWhoView = root.findViewById(R.id.tv_gift_to_who);
        giftSign = root.findViewById(R.id.iv_gift_sign);
        sendButton = root.findViewById(R.id.btn_gift_send);
        continueSendButton = root.findViewById(R.id.btn_gift_continue_send);
        userSelectView = root.findViewById(R.id.rv_gift_select_user);
        userSelectAdapter = new GiftSelectUserAdapter(getContext());
        // Several users can be picked; a pick changes nothing else on the panel.
        userSelectAdapter.setOnClickItemListener((position, user) -> { });
        userSelectAdapter.setSelectMode(1);
        userSelectView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        userSelectView.setAdapter(userSelectAdapter);
        page.setGiftContract(this, this);
        knapsackPage.setGiftContract(this, this);
        knapsackPage.setGiftListFound(knapsackList);
        root.findViewById(R.id.tv_gift_tab).setOnClickListener(v -> showKnapsack(false));
        root.findViewById(R.id.tv_knapsack_tab).setOnClickListener(v -> showKnapsack(true));
        continueSendButton.setPresenter(this);
        sendButton.setOnClickListener(v -> {
            if (knapsackShown) {
                knapsackPage.send();
            } else {
                page.onSendClick();
            }
        });
        continueSendButton.setOnClickListener(v -> {
            if (currentGiftUserInfo != null) {
                continueSendButton.startContinueSend();
                if (knapsackShown) {
                    knapsackPage.giveToUser(currentGiftUserInfo);
                } else {
                    page.onClickContinueSend(currentGiftUserInfo);
                }
            }
        });
        sendBtnUnAvailable();
        setDiamonds(obtainGiftMaster().getAccountManage().getDiamondCount());
        EventBus.getInstance().register(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        obtainGiftMaster().load(GiftMaster.GiftType.Normal, GiftMaster.TarType.KROOM, giftCallback);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        knapsackPage.stopTimer();
        obtainGiftMaster().removeLoad(GiftMaster.GiftType.Normal, GiftMaster.TarType.KROOM, giftCallback);
        handler.removeCallbacksAndMessages(null);
        page.release();
        knapsackPage.release();
        super.onDestroyView();
    }

    /** The gifts' page or the knapsack's page (its items as GiftMaster holds them now). */
    private void showKnapsack(boolean shown) {
        if (knapsackShown == shown) {
            return;
        }
        knapsackShown = shown;
        hideContinueSend();
        hideMultiUserSelect();
        showSendBtn();
        sendBtnUnAvailable();
        page.setVisibility(shown ? View.GONE : View.VISIBLE);
        knapsackPage.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            page.resetPage();
            knapsackPage.onShow();
            knapsackPage.updateData();
        } else {
            knapsackPage.onHide();
            hideEmptyView();
            setSendBtnText(getString(R.string.global_send));
        }
    }

    /** The room's answer to a knapsack item sent as a gift. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PackGiftEvent event) {
        MessageClientMessages.ClientPackGiftRsp rsp = event.getData();
        if (rsp != null && rsp.getSenderinfo().getUserid() == getLoginUserId()) {
            postGiftMessage(11, rsp);
        }
    }

    /** A common prop of the knapsack was used. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PackUseEvent event) {
        postGiftMessage(16, event.getResult());
    }

    /** The room's answer to a gift: the page hears the login user's own. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftRspEvent event) {
        MessageClientMessages.ClientGiftRsp rsp = event.getData();
        if (rsp != null && rsp.getSenderid() == getLoginUserId()) {
            postGiftMessage(0, rsp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreeGiftSendRspEvent event) {
        MessageClientMessages.ClientFreeGiftSendRsp rsp = event.getData();
        if (rsp != null && rsp.getSenderid() == getLoginUserId()) {
            postGiftMessage(8, rsp);
        }
    }

    /** The user the gifts go to (the seat the room screen opened the panel for). */
    public void setCurrentGiftUserInfo(GiftUserInfo giftUserInfo) {
        currentGiftUserInfo = giftUserInfo;
    }

    /** The users a group gift can go to (the room's seats), the current one picked. */
    public void setGiftUsers(List<GiftUserInfo> users) {
        giftUsers = users;
        userSelectAdapter.setSelectedUser(currentGiftUserInfo,
                currentGiftUserInfo != null ? Collections.singletonList(currentGiftUserInfo) : null);
        userSelectAdapter.updateData(users);
    }

    public GiftUserInfo getCurrentGiftUserInfo() {
        return currentGiftUserInfo;
    }

    public long getLoginUserId() {
        return obtainShowMaster().getLoginUserID();
    }

    /** A user who is no longer on a mic seat of the room. */
    public boolean isUserOffline(long userId) {
        MicInfo micInfo = obtainShowMaster().getMicInfo();
        return micInfo == null || !micInfo.isInMicSeat(userId);
    }

    /** A gift needs someone to go to. */
    public boolean checkSendGift() {
        if (currentGiftUserInfo == null && !isMultiUserSelected()) {
            ToastUtil2.showById(R.string.kroom_send_gift_please_choose_who);
            return false;
        }
        return true;
    }

    public void postGiftMessage(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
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

    /** A free gift was sent: its count left shows on the page again. */
    public void onFreeGiftSendRsp(MessageClientMessages.ClientFreeGiftSendRsp rsp) {
        page.updateFreeGiftView();
    }

    /** The gift list changed: the empty view shows when the gifts' page has none. */
    public void onGiftListUpdated() {
        if (page.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    public void setSendBtnText(String text) {
        sendButton.setText(text);
    }

    public void setDiamonds(long diamonds) {
        diamondsView.setText(String.valueOf(diamonds));
    }

    /** With a gift selected (-1: none), the bar shows whom it goes to and the gift's picture. */
    public void updateGiftToWho(long giftId) {
        if (giftId != -1 && currentGiftUserInfo != null) {
            toWhoView.setText(currentGiftUserInfo.getUserName());
            giftSign.setImageURI(knapsackShown ? knapsackPage.getSelectImage() : page.getSelectImage());
            giftSign.setVisibility(View.VISIBLE);
        } else {
            toWhoView.setText("");
            hideGiftSign();
        }
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    public void hideGiftSign() {
        giftSign.setVisibility(View.GONE);
    }

    public void showContinueSend() {
        hideSendBtn();
        continueSendButton.setVisibility(View.VISIBLE);
        continueSendButton.startContinueSend();
    }

    @Override
    public void hideContinueSend() {
        continueSendButton.setVisibility(View.GONE);
    }

    @Override
    public void showSendBtn() {
        sendButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendBtn() {
        sendButton.setVisibility(View.GONE);
    }

    @Override
    public void sendBtnAvailable() {
        sendButton.setEnabled(true);
    }

    @Override
    public void sendBtnUnAvailable() {
        sendButton.setEnabled(false);
    }

    @Override
    public void updateSendBtnText(String text) {
        setSendBtnText(text);
    }

    /** One of the gift a send (no count picker in the tree). */
    @Override
    public int getSendCount() {
        return 1;
    }

    @Override
    public void notifyGiftSelected(long giftId, String giftName) {
        logger.info("notifyGiftSelected " + giftId + " " + giftName);
    }

    @Override
    public void sendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty, int micIndex,
                         int continuityState, int effectId, boolean isLoop, String batchId) {
        // The first argument names the sender: it goes as the request's id, the time as its stamp.
        obtainShowMaster().sendGiftReq(senderId, receiverId, giftId, giftName, giftProperty, micIndex, 1,
                effectId, isLoop, System.currentTimeMillis(), getSendCount(), REPORT_SOURCE, null,
                batchId != null ? batchId : "");
    }

    @Override
    public void continueSendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                                 int micIndex, int continuityState, int effectId, boolean isLoop) {
        sendGift(senderId, receiverId, giftId, giftName, giftProperty, micIndex, continuityState, effectId, isLoop, null);
    }

    // The free gift's request has no batch id: each of a group's sends goes on its own.
    @Override
    public void sendFreeGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                             int effectId, boolean isLoop, int micIndex, String batchId) {
        obtainShowMaster().ClientFreeGiftSendReq(senderId, receiverId, giftId, isLoop, 1, giftName, effectId,
                true, System.currentTimeMillis(), getSendCount(), micIndex, REPORT_SOURCE, null);
    }

    @Override
    public void continueSendFreeGift(long senderId, long receiverId, int giftId, String giftName,
                                     int continuityState, int effectId, boolean isLoop, int micIndex) {
        obtainShowMaster().ClientFreeGiftSendReq(senderId, receiverId, giftId, isLoop, 1, giftName, effectId,
                false, System.currentTimeMillis(), getSendCount(), micIndex, REPORT_SOURCE, null);
    }

    @Override
    public void sendTargetGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                               int micIndex, int continuityState, int effectId, boolean isLoop) {
        sendGift(senderId, receiverId, giftId, giftName, giftProperty, micIndex, continuityState, effectId, isLoop, null);
    }

    /** The red envelope's page (its amount and count) is not in the tree: only logged. */
    @Override
    public void sendRedEnvelope(int giftId, long time) {
        logger.info("sendRedEnvelope " + giftId + " " + time);
    }

    /** Fireworks go to no one (receiver 0, no seat), like the gifts with a send target. */
    @Override
    public void sendFireworks(long senderId, int giftId, String giftName) {
        GiftCommonInfo info = obtainGiftMaster().getOnlyKRoomGiftInfo(giftId);
        sendGift(senderId, 0, giftId, giftName, info != null ? info.getGiftProperty() : 0, -1, 0, 0, false, null);
    }

    // The pack gift's request has no batch id: each of a group's sends goes on its own.
    @Override
    public void sendPackGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty, int micIndex,
                             String batchId) {
        obtainShowMaster().SendPackGiftReq(senderId, receiverId, pack.getUserPackID(), giftProperty,
                pack.getPackItemName(), micIndex, getSendCount(), 1, 1 == pack.getContinuityState(),
                System.currentTimeMillis(), pack.getPackItemType(), null);
    }

    @Override
    public void sendGroupPackGift(long senderId, long receiverId, PackConfigInfo pack, int micIndex, String batchId) {
        sendPackGift(senderId, receiverId, pack, pack.getPackItemType(), micIndex, batchId);
    }

    /** Fireworks of the knapsack go to no one (receiver 0, no seat). */
    @Override
    public void sendFireworks(long senderId, PackConfigInfo pack) {
        sendPackGift(senderId, 0, pack, GiftCommonInfo.Property.FIRE_WORKS.ordinal(), -1, null);
    }

    // The requests that use these kinds of pack items are not in the tree: only logged.
    @Override
    public void useKGiftRoom(PackConfigInfo pack) {
        logger.info("useKGiftRoom " + pack.getUserPackID());
    }

    @Override
    public void useKGiftT(PackConfigInfo pack) {
        logger.info("useKGiftT " + pack.getUserPackID());
    }

    @Override
    public void useRoast(PackConfigInfo pack) {
        logger.info("useRoast " + pack.getUserPackID());
    }

    @Override
    public void useProp(PackConfigInfo pack) {
        logger.info("useProp " + pack.getUserPackID());
    }

    @Override
    public void useEnterEffect(PackConfigInfo pack) {
        logger.info("useEnterEffect " + pack.getUserPackID());
    }

    @Override
    public void useRedEnvelope(PackConfigInfo pack) {
        logger.info("useRedEnvelope " + pack.getUserPackID());
    }
}
