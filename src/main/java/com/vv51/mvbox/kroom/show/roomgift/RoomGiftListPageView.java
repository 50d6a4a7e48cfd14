/*
 * Shows one page of room gifts in a four-column grid and tracks a single selection. Adapter taps
 * reach onGiftSelected, which stores the chosen GiftInfo or FreeGiftInfo with its id and turns the
 * send buttons on or off through GiftContract. A send click goes to sendSelectedGift, which first
 * lets the blind box flow claim the gift; sendGift then runs the panel check, reports the
 * selection and sends it as a free, red envelope, fireworks or normal gift. Each send path ends in
 * resetSelection, which either keeps the gift and shows the continue-send button or clears the
 * selection and redraws the grid. setGiftContract must be called before any selection, send or
 * reply handling, since those paths use the panel and contract without null checks.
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
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.repository.entities.OpenBlindBoxRsp;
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
 * Serves as the room panel's GiftListPage and is itself the listener passed to requestLockState
 * and checkSendState.
 */
public class RoomGiftListPageView extends FrameLayout implements GiftListPage, GiftLockManager.GiftLockListener<Object> {

    private Logger log = Logger.create(getClass());

    private GiftPanel giftPanel;
    private GiftContract giftContract;
    private GiftPageAdapter adapter;

    /**
     * Recomputed in updateGiftList only when the incoming list is non-empty and the user's types
     * are known; otherwise it keeps its previous value.
     */
    private boolean vipGiftAvailable;

    //礼物锁配置组件
    private GiftLockManager lockGiftComponent;
    //上次选中的礼物Id
    private int lastSelectedGiftId = -1;

    //界面
    private View contentView;
    //礼物列表
    private RecyclerView recyclerView;

    //选中的礼物Id 如果没有礼物被选中就为-1
    private Object selectedGiftInfo = null;
    /**
     * Mirrors the id of selectedGiftInfo and is -1 whenever nothing is selected; free gift ids are
     * stored as they are, normal gift ids are cast to int.
     */
    private int selectedGiftId = -1;
    /**
     * True only while a gift is selected; onSendClick checks this flag, not selectedGiftInfo, to
     * choose between sending and the "not chosen" toast.
     */
    private boolean selected = false;

    //礼物数据对象的列表
    private List<Object> giftList = new ArrayList<>();

    /**
     * Forwards adapter selections as list type 1, the only type onGiftSelected acts on; the
     * presentEntry argument is dropped.
     */
    private GiftSelectListener selectListener = new GiftSelectListener() {
        @Override
        public void onSelect(int presentEntry, Object giftObj, boolean selected) {
            onGiftSelected(1, giftObj, selected);
        }
    };
    /**
     * Bound to the looper of the thread that builds the view and used here only to delay the "no
     * gift chosen" toast.
     */
    private Handler handler = new Handler();

    /**
     * Every constructor ends in initView, so the grid and adapter exist before any setter runs.
     */
    public RoomGiftListPageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RoomGiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoomGiftListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onRelease(){

    }

    public void setGiftListFound(GiftFoundListener listener) {
    }

    /**
     * Returns null until setGiftContract has supplied the panel.
     */
    public Activity getActivity() {
        if (null != giftPanel) {
            return giftPanel.getActivity();
        } else {
            return null;
        }
    }

    /**
     * The blind box check comes before sendGift, so a selected blind box is opened rather than
     * sent; openBlindBox returns true when it has taken over.
     */
    public void sendSelectedGift() {
        if (selectedGiftInfo == null) {
            return;
        }

        //选中盲盒时由盲盒流程处理
        if (openBlindBox()) {
            return;
        }

        sendGift();
    }

    /**
     * 发送选中的礼物
     */
    public void sendGift() {
        if (selectedGiftInfo == null) {
            log.warn("sendGiftContent not find gift giftId: %d", selectedGiftId);
            return;
        }

        //礼物发送前的检查
        if (!giftPanel.checkSendGift()) {
            return;
        }

        //埋点
        reportGiftSelect();
        reportGiftUser(giftPanel.getCurrentGiftUserInfo());

        //免费礼物
        if (selectedGiftInfo instanceof FreeGiftInfo) {
            sendFreeGift();

        } else {
            GiftInfo giftInfo = (GiftInfo) selectedGiftInfo;
            log.info("sendGift giftID = " + giftInfo.giftID + " name = " + giftInfo.name
                    + " giftProperty = " + giftInfo.getGiftProperty() + " continuityState = " + giftInfo.continuityState);

            // Red envelopes and fireworks need no chosen receiver; only the normal and free paths
            // check the selected user.
            if (giftInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.RED_ENVELOPE) {//红包
                sendRedEnvelope();

            } else if (giftInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.FIRE_WORKS) {//烟花
                sendFireworks(giftInfo);

            } else {
                sendNormalGift();
            }
        }
    }

    //是否可以使用
    private boolean isGiftUsable() {
        // Returns needResetAfterSend for a normal gift and true for anything else, including no
        // selection; handleMessage keeps the selection when this returns false.
        if (selectedGiftInfo instanceof GiftInfo) {
            GiftInfo giftInfo = (GiftInfo) selectedGiftInfo;
            //检测礼物是否可用
            return GiftManager2.getInstance().needResetAfterSend(giftInfo.getGiftId());
        } else {
            return true;
        }
    }

    //发送烟花
    private void sendFireworks(GiftInfo giftInfo) {
        // The sender is the logged-in user, and the selection is always cleared afterwards, so
        // fireworks never offer continue-send.
        long userId = giftPanel.getLoginUserId();
        giftContract.sendFireworks(userId, selectedGiftId, giftInfo.name);
        // 重置礼物选中状态
        resetSelection(false);
    }

    //发送红包
    private void sendRedEnvelope() {
        // Sends the gift id with the current time in milliseconds, then clears the selection with
        // no continue-send.
        giftContract.sendRedEnvelope(selectedGiftId, System.currentTimeMillis());
        // 重置礼物选中状态
        resetSelection(false);
    }

    //普通礼物发送
    private void sendNormalGift() {
        GiftUserInfo userInfo = giftPanel.getCurrentGiftUserInfo();
        // When no receiver is chosen or the receiver is offline, the send ends with a toast and
        // keeps the selection, so the user can change the target and try again.
        if (userInfo == null) {
            ToastUtil2.showToast(R.string.kroom_send_gift_please_choose_who);
            return;
        }

        //送礼对象是否已下线
        if (giftPanel.isUserOffline(userInfo.getUserId())) {
            ToastUtil2.showToast(R.string.k_link_mic_invitor_has_offline);
            return;
        }

        GiftInfo giftInfo = (GiftInfo) selectedGiftInfo;
        // The last argument and the reset flag both follow continuityState == 1: with
        // continuityState 1 the gift stays selected and the continue-send button shows, with 0 the
        // selection is cleared.
        giftContract.sendGift(giftPanel.getLoginUserId(), userInfo.getUserId(), selectedGiftId, giftInfo.name, giftInfo.getGiftProperty(),
                userInfo.getOriMicIndex(), giftInfo.continuityState, giftInfo.effectID, 1 == giftInfo.continuityState);

        // 重置礼物选中状态
        resetSelection(1 == giftInfo.continuityState);
    }

    //免费礼物
    private void sendFreeGift() {
        GiftUserInfo selectUser = giftPanel.getCurrentGiftUserInfo();
        if (selectUser == null) {
            ToastUtil2.showToast(R.string.kroom_send_gift_please_choose_who);
            return;
        }

        //送礼对象是否已下线
        if (giftPanel.isUserOffline(selectUser.getUserId())) {
            ToastUtil2.showToast(R.string.k_link_mic_invitor_has_offline);
            return;
        }

        FreeGiftInfo giftInfo = (FreeGiftInfo) selectedGiftInfo;
        log.info("sendFreeGift giftID = " + giftInfo.giftID + " name = " + giftInfo.name + " continuityState = " + giftInfo.continuityState);

        // A count of zero or less only shows the insufficient-count toast with the gift name and
        // leaves the selection as it is.
        if (giftInfo.giftCount <= 0) {
            ToastUtil2.showActivityToast(getActivity(), StringFormatUtil.format(getActivity().getString(R.string.k_room_gift_count_insuff), giftInfo.name), 1);

        } else {
            // Continue-send is requested when continuityState is 1, but resetSelection still
            // clears a free gift whose count is 1 or less; for example, a count of 1 at this point
            // means no continue button.
            giftContract.sendFreeGift(giftPanel.getLoginUserId(), giftPanel.getCurrentGiftUserInfo().getUserId(), selectedGiftId,
                    giftInfo.name, giftInfo.continuityState, giftInfo.effectID, 1 == giftInfo.continuityState,
                    selectUser.getOriMicIndex());
            // 重置礼物选中状态
            resetSelection(1 == giftInfo.continuityState);
        }
    }

    //选中盲盒时打开盲盒，返回是否已处理
    private boolean openBlindBox() {
        // Passes the selected object and the current send count to GiftManager2; when it returns
        // true the gift is a blind box, its open result is posted through the callback as message
        // 18, and dismissing posts message 3.
        return GiftManager2.getInstance().tryOpenBlindBox((FragmentActivity) getActivity(), this.getSelectedGiftInfo(),
                giftContract.getSendCount(), new GiftManager2.BlindBoxCallback() {
                    @Override
                    public void onOpened(OpenBlindBoxRsp rsp) {
                        giftPanel.sendGiftMessage(18, rsp);
                    }

                    @Override
                    public void onDismiss() {
                        giftPanel.sendGiftMessage(3, null);
                    }
                });
    }

    //礼物埋点上报
    private void reportGiftSelect() {
        // Free gifts report the FREE property ordinal and normal gifts their own property ordinal;
        // a selection must exist, since a null one falls into the GiftInfo branch.
        String giftName;
        int giftType;

        if (selectedGiftInfo instanceof FreeGiftInfo) {
            FreeGiftInfo freeGiftInfo = (FreeGiftInfo) selectedGiftInfo;
            giftName = freeGiftInfo.name;
            giftType = GiftCommonInfo.Property.FREE.ordinal();

        } else {
            GiftInfo giftInfo = (GiftInfo) selectedGiftInfo;
            giftName = giftInfo.name;
            giftType = giftInfo.getGiftPropertyEnum().ordinal();
        }

        // 上报礼物埋点
        GiftReporter.getInstance().reportSendGift("kroom_special", selectedGiftId, giftName, giftType, giftContract.getSendCount());
    }

    /**
     * A missing receiver is skipped rather than reported.
     */
    private void reportGiftUser(GiftUserInfo userInfo) {
        if (null != userInfo) {
            GiftReporter.getInstance().recordReceiver("kroom_special", userInfo.getUserId(), userInfo.getOriMicIndex());
        }
    }

    @Override
    public void onSendClick() {
        // Decides by the selected flag; the toast is posted on the handler 50 ms later instead of
        // shown at once.
        if (getSelected()) {
            sendSelectedGift();
        } else {
            //延迟提示未选择礼物
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.showActivityToast(getActivity(), ResourceUtil.getString(R.string.room_not_choose), 1);
                }
            }, 50L);
        }
    }

    @Override
    public void refreshItem(int index) {
        // Relies on initView having created the adapter, which every constructor does.
        adapter.notifyItemChanged(index);
    }

    @Override
    public void refreshFreeGiftView() {
        log.debug("updateFreeGiftView");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Each case casts msg.obj to the reply type for that code, so whoever posts a code must
        // attach the matching object.
        switch (msg.what) {
            /*发送普通礼物*/
            case 0: {
                MessageClientMessages.ClientGiftRsp giftResponse = (MessageClientMessages.ClientGiftRsp) msg.obj;
                giftPanel.setDiamonds(giftResponse.getSenderDiamond());
                // After a normal gift reply the diamond balance is always updated, but the
                // selection is cleared only when isGiftUsable returns true.
                if (!isGiftUsable()) {
                    return;
                }
                // 重置礼物选中状态
                resetSelection(false);
                giftPanel.sendBtnUnAvailable();
            }
            break;
            /*开盲盒结果*/
            case 18: {
                OpenBlindBoxRsp blindBoxRsp = (OpenBlindBoxRsp) msg.obj;
                OpenBlindBoxRsp.BlindBoxResultInfo resultInfo = blindBoxRsp.getResult();
                // Only the diamond balance changes for a blind box result; the selection is left
                // as it is.
                if (null != resultInfo) {
                    giftPanel.setDiamonds(resultInfo.getLeftDiamondCount());
                }
            }
            break;

            /*免费礼物回复响应*/
            case 8: {
                MessageClientMessages.ClientFreeGiftSendRsp giftResponse = (MessageClientMessages.ClientFreeGiftSendRsp) msg.obj;
                giftPanel.updateFreeGiftInfo(giftResponse);
                // The selection is cleared only when it is not a free gift, so a selected free
                // gift stays selected after its own reply.
                if (selectedGiftInfo == null || !(selectedGiftInfo instanceof FreeGiftInfo)) {
                    // 重置礼物选中状态
                    resetSelection(false);
                    giftPanel.sendBtnUnAvailable();
                }
            }
            break;

            default:
        }
    }

    /**
     * 刷新礼物的锁定状态
     *
     * @param giftId 礼物Id
     */
    public void refreshLockState(long giftId) {
        // The id is passed on, but refreshGiftList redraws the whole list.
        refreshGiftList(giftId);
    }

    public GiftPanel getGiftFragment() {
        return giftPanel;
    }

    @Override
    public String getSelectImage() {
        // Returns an empty string, not null, when nothing is selected or the selection is neither
        // gift type.
        if (null != selectedGiftInfo) {
            if (selectedGiftInfo instanceof GiftInfo) {
                return ((GiftInfo) selectedGiftInfo).smallImage;
            } else if (selectedGiftInfo instanceof FreeGiftInfo) {
                return ((FreeGiftInfo) selectedGiftInfo).smallImage;
            }
        }
        return "";
    }

    @Override
    public Object getSelectedGiftInfo() {
        return selectedGiftInfo;
    }

    //获取选中的礼物Id
    @Override
    public long getSelectedItemId() {
        return selectedGiftId;
    }

    @Override
    public void resetSelection(boolean shouldSupportContinue) {
        // Continue-send needs both the caller's request and, for free gifts, more than one left;
        // for example, giftCount 2 with shouldSupportContinue true keeps the selection, while
        // giftCount 1 clears it.
        boolean supportContinue = true;
        if (selectedGiftInfo instanceof FreeGiftInfo) {
            //免费礼物剩余数量不大于1时不支持连击
            FreeGiftInfo giftInfo = (FreeGiftInfo) selectedGiftInfo;
            if (giftInfo.giftCount <= 1) {
                supportContinue = false;
            }
        }

        if (shouldSupportContinue && supportContinue) {
            //显示连击按钮
            getGiftFragment().showContinueSend();
        } else {
            // Clears the same three fields that onGiftSelected sets, so selectedGiftInfo,
            // selectedGiftId and selected stay in step.
            selectedGiftInfo = null;
            selectedGiftId = -1;
            selected = false;//重置礼物按钮选中状态
            giftContract.sendBtnUnAvailable();
            //刷新列表数据，使选中的item恢复没有选中状态
            refreshGiftList(selectedGiftId);
            //隐藏连击按钮
            getGiftFragment().hideContinueSend();
        }
    }

    @Override
    public void onClickContinueSend(GiftUserInfo userInfo) {
        if (!isContinueSendEnabled()) {
            return;
        }

        // A lost selection is fully cleared so the continue-send button is hidden.
        if (selectedGiftInfo == null) {
            log.warn("onClickContinueSend not find gift giftId: %d", selectedGiftId);
            resetSelection(false);
            return;
        }

        //埋点上报
        reportGiftSelect();
        reportGiftUser(userInfo);

        // Unlike the first send, the receiver is the one the caller passes in, and no offline
        // check is made here.
        if (selectedGiftInfo instanceof FreeGiftInfo) {
            sendFreeGiftContinue(userInfo);
        } else {
            sendGiftContinue(userInfo);
        }
    }

    //发送普通礼物连击
    private void sendGiftContinue(GiftUserInfo userInfo) {
        GiftInfo giftInfo = (GiftInfo) selectedGiftInfo;
        // Always passes true for the continuous flag; whether continue-send stays available still
        // depends on continuityState, as in the first send.
        giftContract.continueSendGift(getGiftFragment().getLoginUserId(), userInfo.getUserId(), selectedGiftId, giftInfo.name, giftInfo.getGiftProperty(),
                userInfo.getOriMicIndex(), giftInfo.continuityState, giftInfo.effectID, true);
        // 重置礼物选中状态
        resetSelection(1 == giftInfo.continuityState);
    }

    //发送免费礼物连击
    private void sendFreeGiftContinue(GiftUserInfo userInfo) {
        FreeGiftInfo freeGiftInfo = (FreeGiftInfo) selectedGiftInfo;

        // continuityState stays 0 when none are left, so the reset below clears the selection
        // after the empty toast; otherwise it takes the gift's own value.
        int continuityState = 0;
        if (freeGiftInfo.giftCount <= 0) {
            ToastUtil2.showActivityToast(getActivity(), StringFormatUtil.format(getActivity().getString(R.string.send_free_gift_empty), freeGiftInfo.name), 1);
        } else {
            continuityState = freeGiftInfo.continuityState;
            giftContract.continueSendFreeGift(getGiftFragment().getLoginUserId(), userInfo.getUserId(), selectedGiftId,
                    freeGiftInfo.name, freeGiftInfo.continuityState, ((FreeGiftInfo) selectedGiftInfo).effectID,
                    true, userInfo.getOriMicIndex());
        }

        // 重置礼物选中状态
        resetSelection(1 == continuityState);
    }

    private boolean isContinueSendEnabled() {
        return true;
    }

    //礼物是否空了？
    @Override
    public boolean isEmpty() {
        // Reads the display list, which includes any inserted vip entry; a null or zero-size list
        // counts as empty.
        if (null == giftList || giftList.size() < 1) {
            return true;
        } else {
            return false;
        }
    }

    public int getLastSelectedGiftId() {
        return lastSelectedGiftId;
    }

    /**
     * 设置礼物列表
     *
     * @param giftInfoList 礼物信息
     */
    public void setGiftList(final List<Object> giftInfoList) {
        // Posting through contentView runs updateGiftList later on the UI thread instead of in the
        // caller's call.
        if (contentView != null) {
            contentView.post(() -> updateGiftList(giftInfoList));
        }
    }

    /**
     * 刷新列表礼物状态
     *
     * @param giftId 礼物Id
     */
    public void refreshGiftList(long giftId) {
        // The id is not used; any change redraws every item.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the panel and contract that every selection, send and reply path of this page reports
     * to.
     */
    public void setGiftContract(GiftPanel giftPanel, GiftContract contract) {
        this.giftPanel = giftPanel;
        this.giftContract = contract;
    }

    public void setLockGiftComponent(GiftLockManager lockGiftComponent) {
        this.lockGiftComponent = lockGiftComponent;
    }

    public void setLastSelectedGiftId(int lastSelectedGiftId) {
        this.lastSelectedGiftId = lastSelectedGiftId;
    }

    public void onPageClosed() {
    }

    public boolean isRoomGiftPage() {
        return true;
    }

    public boolean isLockedPage() {
        return false;
    }

    public int getPortal() {
        return 1;
    }

    @Override
    public List<Object> getLockGiftList() {
        return adapter.getLockGiftList();
    }

    public void onGiftSelected(int giftListType, Object object, boolean selected) {
        // Only list type 1 is handled; other types change nothing, not even the grid.
        if (1 == giftListType) {
            // A null object changes no selection state but still leads to the grid refresh below.
            if (object != null) {
                //普通礼物
                if (object instanceof GiftInfo) {
                    if (selected) {
                        GiftInfo giftInfo = (GiftInfo) object;
                        selectedGiftInfo = giftInfo;
                        selectedGiftId = (int) giftInfo.giftID;
                        this.selected = true;
                        // A locked gift is still recorded as selected but with the contract send
                        // button disabled; the lock manager is then asked for its state with this
                        // page as listener.
                        if (giftInfo.isLocked()) {
                            //礼物被锁了，禁用礼物发送按钮
                            giftContract.sendBtnUnAvailable();
                        } else {
                            giftContract.sendBtnAvailable();
                        }

                        if (lockGiftComponent != null) {
                            lockGiftComponent.requestLockState(giftInfo, this);
                        }

                        giftContract.selectGift(giftInfo.giftID, giftInfo.name);

                    } else {
                        selectedGiftInfo = null;
                        selectedGiftId = -1;
                        this.selected = false;//重置礼物按钮选中状态
                        giftContract.sendBtnUnAvailable();

                        // Deselecting a normal gift cancels the lock request, while free gifts
                        // reset the lock manager whether they are selected or not.
                        if (lockGiftComponent != null) {
                            lockGiftComponent.cancel();
                        }
                    }

                } else if (object instanceof FreeGiftInfo) {//免费礼物
                    if (selected) {
                        FreeGiftInfo giftInfo = (FreeGiftInfo) object;
                        selectedGiftInfo = giftInfo;
                        selectedGiftId = giftInfo.giftID;
                        this.selected = true;
                        giftContract.sendBtnAvailable();

                        giftContract.selectGift(giftInfo.giftID, giftInfo.name);

                    } else {
                        selectedGiftInfo = null;
                        selectedGiftId = -1;
                        this.selected = false;//重置礼物按钮选中状态
                        giftContract.sendBtnUnAvailable();
                    }

                    if (lockGiftComponent != null) {
                        lockGiftComponent.reset();
                    }
                }

                //更新礼物对象
                if (selected) {
                    // The panel is given the new gift id, or -1 after a deselect.
                    giftPanel.updateGiftToWho(selectedGiftId);
                } else {
                    giftPanel.updateGiftToWho(-1L);
                }
            }

            //刷新礼物选中状态
            refreshGiftList(selectedGiftId);
        }
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * 刷新按钮内容
     */
    @Override
    public void updateSendButton() {
        // The button text is reset first; checkSendState then decides whether sending is allowed,
        // and its two callbacks enable or disable the panel button and the contract button
        // separately.
        giftPanel.setSendBtnText(ResourceUtil.getString(R.string.global_send));
        GiftLockManager.checkSendState(getSelected(), selectedGiftInfo, lockGiftComponent, this,
                new GiftLockManager.GiftLockCallback() {
                    @Override
                    public void onFragmentSendEnabled(boolean available) {
                        if (available) {
                            giftPanel.sendBtnAvailable();
                        } else {
                            giftPanel.sendBtnUnAvailable();
                        }
                    }

                    @Override
                    public void onContractSendEnabled(boolean available) {
                        if (available) {
                            giftContract.sendBtnAvailable();
                        } else {
                            giftContract.sendBtnUnAvailable();
                        }
                    }
                });
    }

    /**
     * 上传礼物锁状态
     */
    @Override
    public void uploadGiftLockState(GiftMaster giftMaster, long giftId, int lockState) {
        // Always reports a normal gift on the KROOM target, whatever kind of gift is selected.
        giftMaster.uploadGiftLockState(GiftMaster.GiftType.Normal, GiftMaster.TarType.KROOM, giftId, lockState);
    }

    //更新礼物列表
    private void updateGiftList(List<Object> giftInfoList) {
        // Skipped entirely while the panel is missing or not added, so a list posted before then
        // is dropped.
        if (giftPanel != null && giftPanel.isAdded()) {
            // The same list object is cleared and refilled rather than replaced, so the adapter is
            // always handed this one list.
            giftList.clear();
            giftList.addAll(giftInfoList);

            /**
             * 用户具有类型25时，在列表头部插入一个vip免费礼物
             */
            if (giftInfoList != null && giftInfoList.size() > 0 && GiftPanel.getShowMaster().getMyUserInfo() != null
                    && GiftPanel.getShowMaster().getMyUserInfo().getUser_types() != null) {
                vipGiftAvailable = GiftPanel.getShowMaster().getMyUserInfo().getUser_types().contains(25L);
                if (vipGiftAvailable) {
                    FreeGiftInfo freeGiftInfo = new FreeGiftInfo();
                    // Only the id is set on this entry; its other fields keep FreeGiftInfo
                    // defaults.
                    freeGiftInfo.giftID = -1001;
                    giftList.add(0, freeGiftInfo);
                }
            }
            adapter.setDatas(giftList);

            // The empty view depends on the list after any vip entry has been inserted.
            if (isEmpty()) {
                giftPanel.showEmptyView();
            } else {
                giftPanel.hideEmptyView();
            }

            //判断如果选中的礼物不存在，则重置选择
            if (isSelectedGiftMissing()) {
                // Runs after setDatas, so a selection that is not among the new items is cleared
                // against the new data.
                log.info("isSelectGiftNotExit selectedGiftId = " + selectedGiftId);
                resetSelection(false);
            }
        }
    }

    //选中的礼物是否找不到？
    private boolean isSelectedGiftMissing() {
        // With no selection the gift counts as missing, so every update made while nothing is
        // selected also runs resetSelection(false).
        if (!selected) {
            return true;
        }
        boolean notExit = true;

        for (int i = 0; i < giftList.size(); i++) {
            // Entries of any other type keep id 0, so they match only when selectedGiftId is 0.
            long giftId = 0;
            Object giftInfo = giftList.get(i);

            if (giftInfo instanceof FreeGiftInfo) {
                FreeGiftInfo freeGiftInfo = (FreeGiftInfo) giftInfo;
                giftId = freeGiftInfo.giftID;
            }

            if (giftInfo instanceof GiftInfo) {
                GiftInfo gInfo = (GiftInfo) giftInfo;
                giftId = gInfo.giftID;
            }
            // The long id is compared with the int selectedGiftId; for example, the inserted entry
            // with id -1001 matches a selection of -1001.
            if (giftId == selectedGiftId) {
                notExit = false;
                break;
            }
        }
        return notExit;
    }

    //初始化view
    private void initView(@NonNull Context context) {
        //清除view
        removeAllViews();

        //加载view
        contentView = View.inflate(context, R.layout.k_room_gift_list_page_view, null);
        // The content fills this frame in both directions and is centred horizontally.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        contentView.setLayoutParams(lp);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.pager);
        // The adapter gets this page and the shared select listener before any data is set.
        adapter = new GiftPageAdapter(getContext(), this);
        adapter.setOnSelectListener(selectListener);

        //设置布局
        setupLayoutManager(context);

        //添加到view
        addView(contentView);
    }

    //设置适配器
    private void setupLayoutManager(Context context) {
        // The grid always has four columns.
        int spanCount = 4;
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
