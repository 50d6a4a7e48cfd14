package com.vv51.mvbox.kroom.show.roomgift;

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

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.master.GiftCallback;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.selfview.ContinueSendButton;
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
import events.ShowEvent;
import jq.PackGiftEvent;
import logging.Logger;
import roomevents.FreeGiftSendRspEvent;
import roomevents.GiftRspEvent;

/**
 * The K-room gift panel: two pages, the room's gifts (GiftMaster's K-room gifts, GiftListPageView)
 * and the user's knapsack (GiftMaster's knapsack items, KnapsackListPageView), the diamonds left,
 * the user the gift goes to and the send button (the knapsack's use button), which turns into the
 * continuous-send button while a gift is sent again and again. The sends go to the room server
 * through KShowMaster; the room's answers to the login user's sends come back to the pages.
 * The chat room's panel (RoomGiftFragment) is this panel with its own pages and layout.
 */
public class GiftPanel extends Fragment implements GiftContract {
    private static final String REPORT_SOURCE = "kroom_normal";
    private final Logger logger = Logger.getLogger(GiftPanel.class);

    protected GiftListPage page;
    protected GiftListPage knapsackPage;
    private GiftListPage currentPage;
    private View emptyView;
    private TextView diamondsView;
    private TextView toWhoView;
    private BaseSimpleDrawee giftSign;
    private TextView sendButton;
    protected View continueSendButton;
    protected GiftUserInfo currentGiftUserInfo;
    private int sendCount = 1;

    /** Posts a show event (its type only) on the K-room bus, for the room screen to act on. */
    public final ShowEventPoster showEventPoster = new ShowEventPoster();

    public static class ShowEventPoster {
        public void postShowEvent(int eventType) {
            ShowEvent event = new ShowEvent();
            event.eventType = eventType;
            EventBus.getInstance().post(event);
        }
    }

    private final KnapsackListFound knapsackList = new KnapsackListFound() {
        @Override
        public int getCount() {
            return getPackList().size();
        }

        @Override
        public List<PackConfigInfo> getPackList() {
            List<PackConfigInfo> packs = getGiftMaster().getKnapsackInfos();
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

    public static GiftMaster getGiftMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
    }

    public static KShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
    }

    protected int getLayoutId() {
        return R.layout.k_room_gift_panel;
    }

    /** The panel's pages and continue-send button (found in its layout) get the panel. */
    protected void bindPages(View root) {
        ((GiftListPageView) page).setGiftContract(this, this);
        ((KnapsackListPageView) knapsackPage).setGiftContract(this, this);
        ((ContinueSendButton) continueSendButton).setPresenter(this);
    }

    protected void startContinueCountdown() {
        ((ContinueSendButton) continueSendButton).startCountdown();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        page = root.findViewById(R.id.gift_page_view);
        knapsackPage = root.findViewById(R.id.knapsack_page_view);
        continueSendButton = root.findViewById(R.id.btn_gift_continue_send);
        bindPages(root);
        emptyView = root.findViewById(R.id.gift_empty_view);
        diamondsView = root.findViewById(R.id.tv_gift_diamond);
        toWhoView = root.findViewById(R.id.tv_gift_to_who);
        giftSign = root.findViewById(R.id.iv_gift_sign);
        sendButton = root.findViewById(R.id.btn_gift_send);
        knapsackPage.setGiftListFound(knapsackList);
        currentPage = page;
        root.findViewById(R.id.tv_gift_tab).setOnClickListener(v -> showPage(page));
        root.findViewById(R.id.tv_knapsack_tab).setOnClickListener(v -> showPage(knapsackPage));
        sendButton.setOnClickListener(v -> currentPage.onSendClick());
        continueSendButton.setOnClickListener(v -> {
            if (currentGiftUserInfo != null) {
                startContinueCountdown();
                currentPage.onClickContinueSend(currentGiftUserInfo);
            }
        });
        sendBtnUnAvailable();
        setDiamonds(getGiftMaster().getAccountManage().getDiamondCount());
        EventBus.getInstance().register(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        getGiftMaster().load(GiftMaster.GiftType.Normal, GiftMaster.TarType.KROOM, giftCallback);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getInstance().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        knapsackPage.stopTimer();
        getGiftMaster().removeLoad(GiftMaster.GiftType.Normal, GiftMaster.TarType.KROOM, giftCallback);
        handler.removeCallbacksAndMessages(null);
        page.onRelease();
        knapsackPage.onRelease();
        super.onDestroyView();
    }

    /** The gifts' page or the knapsack's page (its items as GiftMaster holds them now). */
    protected void showPage(GiftListPage shown) {
        if (currentPage == shown) {
            return;
        }
        currentPage.onPause();
        hideContinueSend();
        showSendBtn();
        currentPage = shown;
        ((View) page).setVisibility(shown == page ? View.VISIBLE : View.GONE);
        ((View) knapsackPage).setVisibility(shown == knapsackPage ? View.VISIBLE : View.GONE);
        if (shown == knapsackPage) {
            knapsackPage.onGiftListChanged();
        } else {
            hideEmptyView();
            setSendBtnText(getString(R.string.global_send));
        }
        shown.onResume();
    }

    /** The room's answer to a knapsack item sent as a gift. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PackGiftEvent event) {
        MessageClientMessages.ClientPackGiftRsp rsp = event.getData();
        if (rsp != null && rsp.getSenderinfo().getUserid() == getLoginUserId()) {
            sendGiftMessage(11, rsp);
        }
    }

    /** A common prop of the knapsack was used. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PackUseEvent event) {
        sendGiftMessage(16, event.getResult());
    }

    /** The room's answer to a gift: the page hears the login user's own. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftRspEvent event) {
        MessageClientMessages.ClientGiftRsp rsp = event.getData();
        if (rsp != null && rsp.getSenderid() == getLoginUserId()) {
            sendGiftMessage(0, rsp);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FreeGiftSendRspEvent event) {
        MessageClientMessages.ClientFreeGiftSendRsp rsp = event.getData();
        if (rsp != null && rsp.getSenderid() == getLoginUserId()) {
            sendGiftMessage(8, rsp);
        }
    }

    /** The user the gifts go to (the seat the room screen opened the panel for). */
    public void setCurrentGiftUserInfo(GiftUserInfo giftUserInfo) {
        currentGiftUserInfo = giftUserInfo;
    }

    public GiftUserInfo getCurrentGiftUserInfo() {
        return currentGiftUserInfo;
    }

    public long getLoginUserId() {
        return getShowMaster().getLoginUserID();
    }

    /** A user who is no longer on a mic seat of the room. */
    public boolean isUserOffline(long userId) {
        MicInfo micInfo = getShowMaster().getMicInfo();
        return micInfo == null || !micInfo.isInMicSeat(userId);
    }

    /** A gift needs someone to go to. */
    public boolean checkSendGift() {
        if (currentGiftUserInfo == null) {
            ToastUtil2.showById(R.string.kroom_send_gift_please_choose_who);
            return false;
        }
        return true;
    }

    public void sendGiftMessage(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    public void setSendBtnText(String text) {
        sendButton.setText(text);
    }

    public void setDiamonds(long diamonds) {
        diamondsView.setText(String.valueOf(diamonds));
    }

    /** A free gift was sent: its count left shows on the page again. */
    public void updateFreeGiftInfo(MessageClientMessages.ClientFreeGiftSendRsp rsp) {
        page.refreshFreeGiftView();
    }

    public void updateFreeGiftCount(long value) {
        page.setFreeGiftTick(value);
    }

    /** With a gift selected (-1: none), the bar shows whom it goes to and the gift's picture. */
    public void updateGiftToWho(long giftId) {
        if (giftId != -1 && currentGiftUserInfo != null) {
            toWhoView.setText(currentGiftUserInfo.getUserName());
            giftSign.setImageURI(currentPage.getSelectImage());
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

    /** The group gift's count picker is not in the tree: nothing to show. */
    public void showGroupGiftView() {
    }

    public void hideGroupGiftView() {
    }

    /** The panel closes (a lucky gift was sent). */
    public void dismissFragment() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void hideGiftSign() {
        giftSign.setVisibility(View.GONE);
    }

    public boolean isContinueSending() {
        return continueSendButton.getVisibility() == View.VISIBLE;
    }

    public void showContinueSend() {
        hideSendBtn();
        continueSendButton.setVisibility(View.VISIBLE);
        startContinueCountdown();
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
    public int getSendCount() {
        return sendCount;
    }

    @Override
    public void selectGift(long giftId, String giftName) {
        logger.info("selectGift " + giftId + " " + giftName);
    }

    @Override
    public void sendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                         int micIndex, int continuityState, int effectId, boolean isLoop) {
        sendGift(senderId, receiverId, giftId, giftName, giftProperty, micIndex, continuityState, effectId, isLoop, null);
    }

    /** A gift of a group send: each receiver's request has the group's batch id. */
    public void sendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty, int micIndex,
                         int continuityState, int effectId, boolean isLoop, String batchId) {
        // The first argument names the sender: it goes as the request's id, the time as its stamp.
        getShowMaster().sendGiftReq(senderId, receiverId, giftId, giftName, giftProperty, micIndex, 1,
                effectId, isLoop, System.currentTimeMillis(), sendCount, REPORT_SOURCE, null,
                batchId != null ? batchId : "");
    }

    @Override
    public void continueSendGift(long senderId, long receiverId, int giftId, String giftName, int giftProperty,
                                 int micIndex, int continuityState, int effectId, boolean isLoop) {
        sendGift(senderId, receiverId, giftId, giftName, giftProperty, micIndex, continuityState, effectId, isLoop);
    }

    @Override
    public void sendFreeGift(long senderId, long receiverId, int giftId, String giftName, int continuityState,
                             int effectId, boolean isLoop, int micIndex) {
        getShowMaster().ClientFreeGiftSendReq(senderId, receiverId, giftId, isLoop, 1, giftName, effectId,
                true, System.currentTimeMillis(), sendCount, micIndex, REPORT_SOURCE, null);
    }

    @Override
    public void continueSendFreeGift(long senderId, long receiverId, int giftId, String giftName,
                                     int continuityState, int effectId, boolean isLoop, int micIndex) {
        getShowMaster().ClientFreeGiftSendReq(senderId, receiverId, giftId, isLoop, 1, giftName, effectId,
                false, System.currentTimeMillis(), sendCount, micIndex, REPORT_SOURCE, null);
    }

    /** The red envelope's page (its amount and count) is not in the tree: only logged. */
    @Override
    public void sendRedEnvelope(int giftId, long time) {
        logger.info("sendRedEnvelope " + giftId + " " + time);
    }

    /** Fireworks go to no one (receiver 0, no seat), like the gifts with a send target. */
    @Override
    public void sendFireworks(long senderId, int giftId, String giftName) {
        GiftCommonInfo info = getGiftMaster().getOnlyKRoomGiftInfo(giftId);
        sendGift(senderId, 0, giftId, giftName, info != null ? info.getGiftProperty() : 0, -1, 0, 0, false);
    }

    @Override
    public String getReportSource() {
        return REPORT_SOURCE;
    }

    @Override
    public void setUseBtnText(String text) {
        setSendBtnText(text);
    }

    @Override
    public void sendPackGift(long senderId, long receiverId, PackConfigInfo pack, int giftProperty, int micIndex) {
        getShowMaster().SendPackGiftReq(senderId, receiverId, pack.getUserPackID(), giftProperty,
                pack.getPackItemName(), micIndex, sendCount, 1, 1 == pack.getContinuityState(),
                System.currentTimeMillis(), pack.getPackItemType(), null);
    }

    @Override
    public void sendGroupPackGift(long senderId, long receiverId, PackConfigInfo pack, int micIndex) {
        sendPackGift(senderId, receiverId, pack, pack.getPackItemType(), micIndex);
    }

    /** Fireworks of the knapsack go to no one (receiver 0, no seat). */
    @Override
    public void sendFireworks(long senderId, PackConfigInfo pack) {
        sendPackGift(senderId, 0, pack, GiftCommonInfo.Property.FIRE_WORKS.ordinal(), -1);
    }

    // The requests that use these kinds of pack items are not in the tree: only logged.
    protected void logPackUse(String use, PackConfigInfo pack) {
        logger.info(use + " " + pack.getUserPackID());
    }

    @Override
    public void useContinuityGift(PackConfigInfo pack) {
        logPackUse("useContinuityGift", pack);
    }

    @Override
    public void useEntryEffect(PackConfigInfo pack) {
        logPackUse("useEntryEffect", pack);
    }

    @Override
    public void useInvisible(PackConfigInfo pack) {
        logPackUse("useInvisible", pack);
    }

    @Override
    public void useBroadcastText(PackConfigInfo pack) {
        logPackUse("useBroadcastText", pack);
    }

    @Override
    public void useSvgaGift(PackConfigInfo pack) {
        logPackUse("useSvgaGift", pack);
    }

    @Override
    public void useSpecialEffectPack(PackConfigInfo pack) {
        logPackUse("useSpecialEffectPack", pack);
    }

    @Override
    public void useBoxItem(PackConfigInfo pack) {
        logPackUse("useBoxItem", pack);
    }

    @Override
    public void useGeneralItem(PackConfigInfo pack) {
        logPackUse("useGeneralItem", pack);
    }

    @Override
    public void useCommonItem(PackConfigInfo pack) {
        logPackUse("useCommonItem", pack);
    }

    @Override
    public void useHeadItem(PackConfigInfo pack) {
        logPackUse("useHeadItem", pack);
    }

    @Override
    public void useRoomItem(PackConfigInfo pack) {
        logPackUse("useRoomItem", pack);
    }

    @Override
    public void useBadgeItem(PackConfigInfo pack) {
        logPackUse("useBadgeItem", pack);
    }
}
