/*
 * Shows one page of room gifts in a four-column grid and tracks which gift is selected, driving
 * the send buttons on the hosting panel and on the contract. Selections from the adapter reach
 * onGiftSelected, which sets selectedGiftInfo, selectedGiftId and selected together. A lock
 * manager may then report asynchronously whether the gift can be sent. Sending runs trySendGift,
 * then the blind box check, then sendGift, which picks a contract call by gift property before
 * resetSelection either clears the selection or keeps the continuous-send UI. Server replies come
 * back through handleMessage, which updates diamonds and free-gift counts and may clear the
 * selection. setGiftContract must run before any selection, send or reply, because those paths use
 * giftFragment and giftContract without null checks.
 */
package com.vv51.mvbox.kroom.show.roomgift;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.repository.entities.OpenBlindBoxRsp;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.show.roomgift.GiftManager2;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

import giftlock.GiftLockManager;

import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a GiftListPage for the panel and as a lock listener: it passes itself to checkSendState
 * and requestLockState so lock results come back here.
 */
public class GiftListPageView extends FrameLayout implements GiftListPage, GiftLockManager.GiftLockListener<Object> {
    private Logger logger = Logger.getLogger(getClass());
    private View rootView;
    private RecyclerView recyclerView;
    private GiftPageAdapter adapter;
    private GiftPanel giftFragment;
    private GiftContract giftContract;
    private GiftFoundListener giftListFinder;
    //礼物异步
    private GiftLockManager lockGiftComponent;

    /**
     * Starts at -1; this class only stores the value through the setter and returns it through the
     * getter.
     */
    private int lastSelectedGiftId = -1;//上次选择的GiftId
    /**
     * Holds a GiftInfo, a FreeGiftInfo or null, and is set or cleared together with selectedGiftId
     * (-1 when empty) and selected.
     */
    private Object selectedGiftInfo = null;
    private int selectedGiftId = -1;
    private boolean selected = false;

    /**
     * One list instance is reused: updateGiftList clears and refills it, then hands that same list
     * to the adapter.
     */
    private List<Object> giftList = new ArrayList<>();

    /**
     * Tags every adapter selection with portal 1, the only portal onGiftSelected acts on.
     */
    private GiftSelectListener selectListener = new GiftSelectListener() {
        @Override
        public void onSelect(int position, Object info, boolean isSelected) {
            onGiftSelected(1, info, isSelected);
        }
    };

    /**
     * Resets the label first, then lets checkSendState decide through the callbacks whether the
     * panel button or the contract button is enabled.
     */
    @Override
    public void updateSendButton() {
        //刷新送出按钮可用不可用
        giftFragment.setSendBtnText(ResourceUtil.getString(R.string.global_send));
        //选中了礼物并且异步返回可用,则可送出
        GiftLockManager.checkSendState(getSelected(), selectedGiftInfo, lockGiftComponent,
                this,
                new GiftLockManager.GiftLockCallback() {
                    @Override
                    public void onFragmentSendEnabled(boolean isSendEnabled) {
                        if (isSendEnabled) {
                            giftFragment.sendBtnAvailable();
                        } else {
                            giftFragment.sendBtnUnAvailable();
                        }
                    }

                    @Override
                    public void onContractSendEnabled(boolean isSendEnabled) {
                        if (isSendEnabled) {
                            giftContract.sendBtnAvailable();
                        } else {
                            giftContract.sendBtnUnAvailable();
                        }
                    }
                });
    }

    //连送前的检查，当前总是允许
    private boolean isSendEnabled() {
        return true;
    }

    @Override
    public void onSendClick() {
        if (getSelected()) {
            trySendGift();
        } else {
            // With nothing selected, the hint toast is posted 50 ms later instead of being shown
            // immediately.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.show(getActivity(), ResourceUtil.getString(R.string.room_not_choose), 1);
                }
            }, 50);
        }
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void refreshFreeGiftView() {
        logger.info("updateFreeGiftView");
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what selects the reply type, and msg.obj is cast to match it: 0 is a normal gift, 8
        // a lucky bag (free) gift, 18 a blind box result.
        switch (msg.what) {
            case 0://普通礼物
                MessageClientMessages.ClientGiftRsp clientGiftRsp = (MessageClientMessages.ClientGiftRsp) msg.obj;
                giftFragment.setDiamonds(clientGiftRsp.getSenderDiamond());
                // The diamond balance is updated before this check, so a lucky gift still
                // refreshes the balance but keeps its selection for repeated sends.
                if (hasLuckyGiftInfo(clientGiftRsp.getGiftid())) {
                    return;
                }
                // Clears the selection only if continuous sending is not active; either way the
                // send button is disabled until the next selection.
                if (isGiftSendable()) {
                    if (!getGiftFragment().isContinueSending()) {
                        resetSelection(false);
                    }
                    giftFragment.sendBtnUnAvailable();
                }
                break;
            case 8://福袋礼物
                MessageClientMessages.ClientFreeGiftSendRsp clientFreeGiftSendRsp =
                        (MessageClientMessages.ClientFreeGiftSendRsp) msg.obj;
                //更新福袋
                giftFragment.updateFreeGiftInfo(clientFreeGiftSendRsp);
                // After a free-gift reply, the selection is cleared only when the current
                // selection is not itself a free gift, so a selected free gift stays selected for
                // another send.
                if (selectedGiftInfo == null || !(selectedGiftInfo instanceof FreeGiftInfo)) {
                    if (!getGiftFragment().isContinueSending()) {
                        resetSelection(false);
                    }
                    giftFragment.sendBtnUnAvailable();
                }
                break;
            case 18://盲盒开启礼物
                OpenBlindBoxRsp response = (OpenBlindBoxRsp) msg.obj;
                OpenBlindBoxRsp.BlindBoxResultInfo resultInfo = response.getResult();
                // A reply without a result leaves the shown balance unchanged.
                if (resultInfo != null) {
                    giftFragment.setDiamonds(resultInfo.getLeftDiamondCount());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void updateFreeGiftCount(long value) {
        giftFragment.updateFreeGiftCount(value);
    }


    /**
     * Created when the view is built and bound to that thread's looper; here it only delays the
     * "not chosen" toast.
     */
    private Handler handler = new Handler();

    /**
     * Returns true when the selection should be cleared after a send. For example, with no
     * selection, null is not a GiftInfo, so the method returns true. For a GiftInfo, GiftManager2
     * decides by gift id.
     */
    private boolean isGiftSendable() {

        return !(selectedGiftInfo instanceof GiftInfo)
                        || GiftManager2.getInstance()
                        .needResetAfterSend(((GiftInfo) selectedGiftInfo).getGiftId());
    }

    /**
     * Every constructor builds the view tree through initView, so rootView, recyclerView and
     * adapter always exist after construction.
     */
    public GiftListPageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Matches the portal value 1 that onGiftSelected accepts.
     */
    public int getPortal() {
        return 1;
    }

    private void setupRecyclerView(Context context) {
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initView(@NonNull Context context) {
        // Removing existing children keeps a repeated initView from stacking a second root.
        removeAllViews();
        // Inflating with a null parent drops layout params from the XML, so they are set
        // explicitly below.
        rootView = View.inflate(context, R.layout.k_room_gift_list_page_view, null);
        rootView.setLayoutParams(
                new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
                        , Gravity.CENTER_HORIZONTAL));

        recyclerView = rootView.findViewById(R.id.pager);
        adapter = new GiftPageAdapter(getContext(), this);
        adapter.setOnSelectListener(selectListener);

        setupRecyclerView(context);

        addView(rootView);
    }

    //幸运礼物：跳过重置已选中的礼物
    private boolean hasLuckyGiftInfo(long giftId) {
        // GiftMaster is looked up from the application's service factory on each reply rather than
        // cached.
        GiftMaster giftMaster = VVApplication.getApplicationLike()
                .getServiceFactory()
                .getServiceProvider(GiftMaster.class);
        return giftMaster.getRoomLuckyGiftInfo(giftId) != null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /**
     * Posting to rootView defers the update to its UI message queue, so callers on other threads
     * never touch the adapter directly.
     */
    public void postGiftList(List<Object> dataProvided) {
        if (null != rootView) {
            rootView.post(() -> updateGiftList(dataProvided));
        }
    }

    @Override
    public void onRelease() {
    }

    private void updateGiftList(List dataProvided) {
        //判断Fragment还存在
        if (giftFragment != null && giftFragment.isAdded()) {
            giftList.clear();
            giftList.addAll(dataProvided);
            adapter.setDatas(giftList);
        }
    }

    public void onDetach() {
    }

    /**
     * Returns true when GiftManager2 takes over the send as a blind box, so trySendGift stops. An
     * opened box is sent to the panel as code 18, the same code handleMessage reads as a blind box
     * result; a dismissal is sent as code 3.
     */
    private boolean showBlindBoxDialog() {
        return GiftManager2.getInstance().tryOpenBlindBox(
                (FragmentActivity) getActivity(),
                getSelectedGiftInfo(), giftContract.getSendCount(), new GiftManager2.BlindBoxCallback() {
                    @Override
                    public void onOpened(OpenBlindBoxRsp response) {
                        giftFragment.sendGiftMessage(18, response);
                    }

                    @Override
                    public void onDismiss() {
                        giftFragment.sendGiftMessage(3, null);
                    }
                });
    }

    /**
     * Returns null until setGiftContract supplies the panel, and the toast calls pass the result
     * without checking it.
     */
    public Activity getActivity() {
        if (giftFragment != null) {
            return giftFragment.getActivity();
        }
        return null;
    }

    public GiftPanel getGiftFragment() {
        return giftFragment;
    }

    public int getLastSelectedGiftId() {
        return lastSelectedGiftId;
    }

    @Override
    public List<Object> getLockGiftList() {
        return adapter.getLockGiftList();
    }

    /**
     * Returns the small image for either selection type, and null when nothing is selected.
     */
    @Override
    public String getSelectImage() {
        if (selectedGiftInfo != null) {
            if (selectedGiftInfo instanceof GiftInfo) {
                return ((GiftInfo) selectedGiftInfo).smallImage;
            }
            if (selectedGiftInfo instanceof FreeGiftInfo) {
                return ((FreeGiftInfo) selectedGiftInfo).smallImage;
            }
        }
        return null;
    }

    public boolean getSelected() {
        return selected;
    }

    @Override
    public Object getSelectedGiftInfo() {
        return selectedGiftInfo;
    }

    @Override
    public long getSelectedItemId() {
        return selectedGiftId;
    }

    @Override
    public void resetSelection(boolean isContinueSend) {
        boolean needResetContinueSend = true;
        if (selectedGiftInfo instanceof FreeGiftInfo) {
            if ((((FreeGiftInfo) selectedGiftInfo).giftCount <= 1)) {
                needResetContinueSend = false;
            }
        }
        if (isContinueSend && needResetContinueSend) {
            getGiftFragment().showContinueSend();
        } else {
            selectedGiftInfo = null;
            selectedGiftId = -1;
            selected = false;
            giftContract.sendBtnUnAvailable();
            // Redraws the grid so the old highlight disappears.
            refreshGiftList(selectedGiftId);
            getGiftFragment().hideGiftSign();
            getGiftFragment().hideContinueSend();
        }
    }

    @Override
    public void onClickContinueSend(GiftUserInfo giftUserInfo) {
        // Relies on a non-FREE property meaning the selection is a GiftInfo and FREE meaning a
        // FreeGiftInfo; the casts below depend on that pairing.
        if (isSendEnabled() && (selectedGiftInfo != null)) {
            GiftCommonInfo info = GiftPanel.getGiftMaster().getOnlyKRoomGiftInfo(selectedGiftId);
            boolean isContinueSend = false;
            if (info != null) {
                GiftReporter.getInstance().reportSendGift(
                        "kroom_normal", selectedGiftId
                        , info.getName(), info.getGiftPropertyEnum().ordinal()
                        , giftContract.getSendCount());
                GiftReporter.getInstance().recordReceiver(
                        "kroom_normal"
                        , giftUserInfo.getUserId()
                        , giftUserInfo.getOriMicIndex()
                );

                if (info.getGiftPropertyEnum() != GiftCommonInfo.Property.FREE) {
                    // A continuityState of 1 means the gift supports continuous sending, which
                    // later keeps the selection through resetSelection.
                    isContinueSend = ((GiftInfo) selectedGiftInfo).continuityState == 1 ? true : false;
                    giftContract.continueSendGift(
                            getGiftFragment().getLoginUserId()
                            , giftUserInfo.getUserId()
                            , selectedGiftId
                            , info.getName()
                            , info.getGiftProperty()
                            , giftUserInfo.getOriMicIndex()
                            , info.getContinuityState()
                            , ((GiftInfo) selectedGiftInfo).effectID
                            , true);
                } else {
                    FreeGiftInfo info1 = (FreeGiftInfo) selectedGiftInfo;
                    // With zero free gifts left, only a toast is shown, and isContinueSend stays
                    // false so the selection is cleared below.
                    if (info1.giftCount > 0) {
                        isContinueSend = ((FreeGiftInfo) selectedGiftInfo).continuityState == 1 ? true : false;
                        giftContract.continueSendFreeGift(getGiftFragment().getLoginUserId(), giftUserInfo.getUserId()
                                , selectedGiftId
                                , info.getName()
                                , info.getContinuityState()
                                , ((FreeGiftInfo) selectedGiftInfo).effectID
                                , true, giftUserInfo.getOriMicIndex());
                    } else {
                        ToastUtil2.show(getActivity(), StringFormatUtil.format(
                                getActivity().getString(R.string.send_free_gift_empty), info1.name), 1);
                    }
                }
            } else {
                logger.warn("onClickContinueSend not find gift giftId: %d", selectedGiftId);
            }
            // Also runs when the gift is not found; isContinueSend is then false, so the selection
            // is fully cleared.
            resetSelection(1 == (isContinueSend ? 1 : 0));
        }
    }

    /**
     * For a GiftInfo, a locked gift disables sending at once, and the lock component may enable it
     * later through its callback; deselecting cancels that pending request. A free gift is always
     * sendable when selected and resets the lock component. The panel's recipient and the grid are
     * then refreshed.
     */
    public void onGiftSelected(int portal, Object info, boolean selected) {
        if (1 == portal) {
            if (info != null) {
                if (info instanceof GiftInfo) {
                    if (selected) {
                        GiftInfo giftInfo = (GiftInfo) info;
                        selectedGiftInfo = giftInfo;
                        selectedGiftId = (int) giftInfo.giftID;
                        this.selected = true;
                        if (giftInfo.isLocked()) {
                            giftContract.sendBtnUnAvailable();
                        } else {
                            giftContract.sendBtnAvailable();
                        }

                        if (lockGiftComponent != null) {
                            //异步返回是否可用
                            lockGiftComponent.requestLockState(giftInfo, this);
                        }

                        giftContract.selectGift(giftInfo.giftID, giftInfo.name);
                    } else {
                        selectedGiftInfo = null;
                        selectedGiftId = -1;
                        this.selected = false;
                        giftContract.sendBtnUnAvailable();
                        if (lockGiftComponent != null) {
                            lockGiftComponent.cancel();
                        }
                    }
                } else if (info instanceof FreeGiftInfo) {
                    if (selected) {
                        FreeGiftInfo freeGiftInfo = (FreeGiftInfo) info;
                        selectedGiftInfo = freeGiftInfo;
                        selectedGiftId = freeGiftInfo.giftID;
                        this.selected = true;

                        //可点可用
                        giftContract.sendBtnAvailable();
                        giftContract.selectGift(freeGiftInfo.giftID, freeGiftInfo.name);
                    } else {
                        //可点,不可用
                        selectedGiftInfo = null;
                        selectedGiftId = -1;
                        this.selected = false;
                        giftContract.sendBtnUnAvailable();
                    }
                    if (lockGiftComponent != null) {
                        lockGiftComponent.reset();
                    }
                }

                if (selected) {
                    giftFragment.updateGiftToWho(selectedGiftId);
                } else {
                    giftFragment.updateGiftToWho(-1);
                }
            }

            // Redraws the grid even when info is null, as long as the portal matches.
            refreshGiftList(selectedGiftId);
        }
    }

    /**
     * Redraws the whole grid on each tick, so countdowns shown in the items update.
     */
    public void setFreeGiftTick(long value) {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be called before any selection, send or reply handling, since those paths use both
     * references directly.
     */
    public void setGiftContract(GiftPanel f, GiftContract contract) {
        this.giftFragment = f;
        giftContract = contract;
    }

    public void setGiftListFound(GiftFoundListener giftListFinder) {
        this.giftListFinder = giftListFinder;
    }

    public void setLastSelectedGiftId(int lastSelectedGiftId) {
        this.lastSelectedGiftId = lastSelectedGiftId;
    }

    public void setLockGiftComponent(GiftLockManager component) {
        this.lockGiftComponent = component;
    }


    /**
     * 重新刷新礼物数据
     */
    public void refreshGiftList(long giftId) {
        // Redraws every item, so the highlight updates on both the old and the new selection.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    //选择礼物后，送出礼物
    public void trySendGift() {

        // The order is fixed: a null guard, then the blind box path, which may consume the send,
        // then the normal send.
        if (selectedGiftInfo == null) {
            return;
        }

        if (showBlindBoxDialog()) {
            return;
        }

        sendGift();
    }

    public void sendGift() {
        GiftCommonInfo info = GiftPanel.getGiftMaster().getOnlyKRoomGiftInfo(selectedGiftId);
        boolean isContinueSend = false;
        // An unknown gift id only logs a warning and returns; the selection is kept.
        if (info == null) {
            logger.warn("sendGiftContent not find gift giftId: %d", selectedGiftId);
            return;
        }

        //没有送礼对象
        if (!giftFragment.checkSendGift()) {
            return;
        }

        GiftReporter.getInstance().reportSendGift("kroom_normal", selectedGiftId, info.getName()
                , info.getGiftPropertyEnum().ordinal(), giftContract.getSendCount());
        // Gifts with send-target content go out with receiver 0, mic index 0 and effect 0, without
        // needing a chosen recipient.
        if (!StringUtils.isEmpty(info.getSendTargetContent())) {
            giftContract.sendGift(giftFragment.getLoginUserId(), 0, selectedGiftId
                    , info.getName()
                    , info.getGiftProperty()
                    , 0, info.getContinuityState()
                    , 0, 1 == info.getContinuityState()
            );
            resetSelection(false);
        } else {
            if (info.getGiftPropertyEnum() == GiftCommonInfo.Property.RED_ENVELOPE) {//红包
                // A red envelope is sent with the current wall-clock time in milliseconds.
                giftContract.sendRedEnvelope(selectedGiftId, System.currentTimeMillis());
                resetSelection(false);
            } else if (info.isFireWorks()) {//烟花
                giftContract.sendFireworks(giftFragment.getLoginUserId(), selectedGiftId, info.getName());
                resetSelection(false);
            } else {
                // Every other gift needs a chosen recipient; without one, a toast is shown and the
                // selection is kept.
                if (giftFragment.getCurrentGiftUserInfo() == null) {
                    ToastUtil2.show(getActivity(), ResourceUtil.getString(
                            R.string.kroom_send_gift_please_choose_who)
                            , 0);
                    return;
                }

                GiftUserInfo user2 = giftFragment.getCurrentGiftUserInfo();
                GiftReporter.getInstance().recordReceiver("kroom_normal"
                        , user2.getUserId()
                        , user2.getOriMicIndex());
                // The receiver is recorded before the offline check, so an offline recipient still
                // gets reported but no gift is sent.
                if (giftFragment.isUserOffline(user2.getUserId())) {
                    ToastUtil2.showById(R.string.k_link_mic_invitor_has_offline);
                    return;
                }
                isContinueSend = info.getContinuityState() == 1 ? true : false;
                if (info.getGiftPropertyEnum() == GiftCommonInfo.Property.FREE) {
                    FreeGiftInfo freeGiftInfo = (FreeGiftInfo) selectedGiftInfo;
                    // With zero free gifts left, only a toast is shown, yet the reset below still
                    // runs using the gift's continuity flag.
                    if (freeGiftInfo.giftCount > 0) {
                        giftContract.sendFreeGift(giftFragment.getLoginUserId(), giftFragment.getCurrentGiftUserInfo().getUserId(), selectedGiftId
                                , info.getName(), info.getContinuityState()
                                , freeGiftInfo.effectID
                                , 1 == info.getContinuityState()
                                , user2.getOriMicIndex());
                    } else {
                        ToastUtil2.show(getActivity(), StringFormatUtil.format(
                                getActivity().getString(R.string.k_room_gift_count_insuff),
                                freeGiftInfo.name), 1);
                    }
                } else {
                    giftContract.sendGift(giftFragment.getLoginUserId(), user2.getUserId()
                            , selectedGiftId
                            , info.getName()
                            , info.getGiftProperty()
                            , user2.getOriMicIndex()
                            , info.getContinuityState()
                            , ((GiftInfo) selectedGiftInfo).effectID
                            , 1 == info.getContinuityState()
                    );
                }

                // A continuity state of 1 keeps the selection for continuous sending; any other
                // value clears it.
                resetSelection(1 == (isContinueSend ? 1 : 0));
            }
        }
    }

    @Override
    public void uploadGiftLockState(GiftMaster master, long giftId, int lockState) {
        // Reports the lock state as a normal gift with the KROOM target type.
        master.uploadGiftLockState(GiftMaster.GiftType.Normal
                , GiftMaster.TarType.KROOM, giftId, lockState);
    }
}
