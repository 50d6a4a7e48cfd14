/*
 * A four-column grid of gifts that tracks one selected gift and sends it to one or more receivers,
 * through a RoomGiftFragment host and a RoomGiftPresenter given by setGiftContract. The adapter
 * reports taps through selectListener into onGiftSelected, which sets selectedGiftInfo,
 * selectedItemId and selected together. sendSelectedGift and sendGift read that selection and pick
 * a send path by gift kind. setSelect then either keeps the selection for a continue-send or
 * clears all three fields. handleMessage handles the send responses by message code.
 * setGiftContract must run before any send, refresh or toast, because those paths go through the
 * fragment and presenter.
 */
package com.vv51.mvbox.chatroom.show.roomgift;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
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
import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftPageAdapter;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.repository.entities.OpenBlindBoxRsp;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.show.roomgift.GiftManager2;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

import giftlock.GiftLockManager;

import com.vv51.mvbox.R;

import logging.Logger;

import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ws.GiftPageView;
import com.vv51.mvbox.selfview.GridSpacingItemDecoration;

public class GiftListPageView extends FrameLayout implements GiftPageView, GiftLockManager.GiftLockListener<Object> {

    private View rootView;
    private RecyclerView recyclerView;
    private GiftPageAdapter adapter;
    private RoomGiftFragment giftFragment;
    private RoomGiftPresenter giftContract;

    /**
     * Resolved once when the view is built; checkGiftBalance reads the diamond balance from its
     * account manager.
     */
    @VVServiceProvider
    private GiftMaster giftMaster = VvServiceProviderFactory.get(GiftMaster.class);
    private Logger logger = Logger.getLogger(getClass());
    private GiftFoundListener giftListFound;

    private int lastSelectedGiftId = -1;
    //选中的礼物 GiftInfo  : FreeGiftInfo
    private Object selectedGiftInfo = null;
    //选中的礼物ID
    private int selectedItemId = -1;
    /**
     * Kept in step with selectedGiftInfo, which holds either a GiftInfo or a FreeGiftInfo.
     * onSendClick checks only this flag. setSelect(false) and a deselect in onGiftSelected reset
     * it, the object and the id to false, null and -1 together.
     */
    private boolean selected = false;

    /**
     * Owned copy of the list last shown; refreshGiftList replaces its contents and hands this same
     * list to the adapter.
     */
    private List<Object> giftList = new ArrayList<>();
    private GiftLockManager lockComponent;//礼物锁管理者
    /**
     * Created on the thread that builds the view; onSendClick uses it to post a delayed hint
     * toast.
     */
    private Handler handler = new Handler();

    /**
     * All three constructors build the same content through initView, whichever one the layout
     * inflater calls.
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
     * Always true, so onClickContinueSend is gated only by a null selection.
     */
    private boolean canContinueSend() {
        return true;
    }

    // A selection that is not a GiftInfo always counts as valid
    private boolean hasValidSelectedGift() {
        if (selectedGiftInfo instanceof GiftInfo) {
            // For a paid gift, GiftManager2.needResetAfterSend decides the result. handleMessage
            // case 0 clears the selection and disables sending only when this returns true.
            return GiftManager2.getInstance().needResetAfterSend(((GiftInfo) selectedGiftInfo).getGiftId());
        }
        return true;
    }

    //是否有足够的钻石或礼物数量
    private boolean checkGiftBalance(GiftCommonInfo giftCommonInfo, int seatCount) {
        // Precondition: when the property is FREE, selectedGiftInfo must be a FreeGiftInfo,
        // because it is cast without a check.
        if (giftCommonInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.FREE) {
            FreeGiftInfo giftInfo = (FreeGiftInfo) selectedGiftInfo;
            // The free gift count must be at least receivers times the chosen number. For example, 3
            // receivers times 2 needs at least 6, so a count of 6 passes.
            if (giftInfo.giftCount < seatCount * giftContract.getSendCount()) {
                ToastUtil2.show(getActivity(), getActivity().getString(R.string.k_room_gift_count_insuff, giftInfo.name), 1);
                return false;
            }
        } else {
            // The paid check multiplies receivers by unit price by send count. For example, 2
            // receivers at price 10 with count 3 need at least 60 diamonds; 59 opens the balance
            // dialog and returns false.
            if (this.giftMaster.getAccountManage().getDiamondCount() < seatCount * giftCommonInfo.getDiamondPrice() * giftContract.getSendCount()) {
                //礼物钻石不足弹框
                giftFragment.showBalanceNotEnough();
                return false;
            }
        }
        return true;
    }

    private void initRecyclerView(Context context) {
        // The span count of 4 must match the 4 columns given to GridSpacingItemDecoration, or the
        // spacing will not line up with the cells.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 0, false));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initView(@NonNull Context context) {
        // Clears any earlier children so the frame holds only the one rootView.
        removeAllViews();
        // Inflated without a parent, so the root's XML layout params are not applied; the
        // MATCH_PARENT params set next make it fill this frame.
        rootView = View.inflate(context, R.layout.k_room_gift_list_page_view, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        rootView.setLayoutParams(layoutParams);
        recyclerView = rootView.findViewById(R.id.pager);
        adapter = new GiftPageAdapter(getContext(), this);
        // selectListener is a field initializer, so it is already assigned when a constructor
        // reaches initView.
        adapter.setOnSelectListener(selectListener);
        initRecyclerView(context);
        addView(rootView);
    }


    private boolean hasLuckyGiftInfo(long giftId) {
        // A non-null lucky-gift record makes handleMessage leave the selection and send button
        // untouched for that response.
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class).getRoomLuckyGiftInfo(giftId) != null;
    }

    @Override
    public void onGiftUpdate(long giftId) {
        giftFragment.updateGift(giftId);
    }

    @Override
    public void onClickContinueSend(GiftUserInfo giftUserInfo) {
        // Without a selection nothing is reported or sent, and setSelect is not reached.
        if (!canContinueSend() || selectedGiftInfo == null) {
            return;
        }
        // Stays 0 when the gift is not found or a free gift has no count left, so the setSelect
        // call at the end clears the selection in those cases.
        int continuityState = 0;
        GiftCommonInfo giftCommonInfo = RoomGiftFragment.getGiftMaster().getOnlyKRoomGiftInfo(selectedItemId);
        if (giftCommonInfo != null) {
            GiftReporter.getInstance().reportSendGift("kroom_normal", selectedItemId, giftCommonInfo.getName(),
                    giftCommonInfo.getGiftPropertyEnum().ordinal(), giftContract.getSendCount());
            GiftReporter.getInstance().recordReceiver("kroom_normal", giftUserInfo.getUserId(), giftUserInfo.getOriMicIndex());

            if (giftCommonInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.FREE) {
                FreeGiftInfo freeGiftInfo = (FreeGiftInfo) selectedGiftInfo;
                if (freeGiftInfo.giftCount > 0) {
                    // The state kept for setSelect comes from the selected item, while the value
                    // passed to the presenter comes from giftCommonInfo.
                    continuityState = ((FreeGiftInfo) selectedGiftInfo).continuityState;
                    int effectId = ((FreeGiftInfo) selectedGiftInfo).effectID;
                    giftContract.continueSendFreeGift(getGiftFragment().getLoginUserId(), giftUserInfo.getUserId(), selectedItemId, giftCommonInfo.getName(), giftCommonInfo.getContinuityState(), effectId, true, giftUserInfo.getOriMicIndex());
                } else {
                    ToastUtil2.show(getActivity(), StringFormatUtil.format(getActivity().getString(R.string.send_free_gift_empty), freeGiftInfo.name), 1);
                }
            } else {
                continuityState = ((GiftInfo) selectedGiftInfo).continuityState;
                int effectId = ((GiftInfo) selectedGiftInfo).effectID;
                giftContract.continueSendGift(getGiftFragment().getLoginUserId(), giftUserInfo.getUserId(), selectedItemId, giftCommonInfo.getName(), giftCommonInfo.getGiftProperty(), giftUserInfo.getOriMicIndex(), giftCommonInfo.getContinuityState(), effectId, true);
            }
        } else {
            logger.warn("onClickContinueSend not find gift giftId: %d", selectedItemId);
        }

        // A state of 1 keeps the selection and shows the continue-send button; any other value
        // clears the selection.
        setSelect(1 == continuityState);
    }

    public void postGiftList(List<Object> giftList) {
        if (rootView != null) {
            // Defers the refresh to the view's message queue. rootView is set in every
            // constructor, so the null check only matters before initView has run.
            rootView.post(() -> refreshGiftList(giftList));
        }
    }

    private void refreshGiftList(List giftList) {
        // Until the host fragment is set and attached, incoming lists are dropped and the grid
        // keeps its old data.
        if (giftFragment == null || !giftFragment.isAdded()) {
            return;
        }

        this.giftList.clear();
        this.giftList.addAll(giftList);
        adapter.setDatas(this.giftList);
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes handled: 0 is a paid send response, 8 a free send response, and 18 the blind-box
        // result that openBlindBox's callback passes to giftFragment.sendGiftMessage. Any other
        // code, such as the 3 from onDismiss, is ignored here.
        switch (msg.what) {
            case 0:
                // Gift send response
                MessageClientMessages.ClientGiftRsp clientGiftRsp = (MessageClientMessages.ClientGiftRsp) msg.obj;
                // The balance is updated before the lucky-gift check, so it refreshes even when
                // the rest is skipped.
                giftFragment.setDiamonds(clientGiftRsp.getSenderDiamond());
                if (hasLuckyGiftInfo(clientGiftRsp.getGiftid())) {
                    return;
                }
                if (hasValidSelectedGift()) {
                    // The fragment can keep the selection; the send button is disabled either way.
                    if (!getGiftFragment().shouldKeepSelected()) {
                        setSelect(false);
                    }
                    giftFragment.sendBtnUnAvailable();
                }
                break;
            case 8:
                // Free gift send response
                MessageClientMessages.ClientFreeGiftSendRsp rsp = (MessageClientMessages.ClientFreeGiftSendRsp) msg.obj;
                giftFragment.updateFreeGiftInfo(rsp);
                // While a free gift is selected the selection is kept. The fragment has already
                // handled the response through updateFreeGiftInfo.
                if (selectedGiftInfo != null && selectedGiftInfo instanceof FreeGiftInfo) {
                    return;
                }
                if (!getGiftFragment().shouldKeepSelected()) {
                    setSelect(false);
                }
                giftFragment.sendBtnUnAvailable();
                break;
            case 18:
                // Blind box opened
                OpenBlindBoxRsp openBlindBoxRsp = (OpenBlindBoxRsp) msg.obj;
                OpenBlindBoxRsp.BlindBoxResultInfo resultInfo = openBlindBoxRsp.getResult();
                // With no result in the response, the shown balance stays as it was.
                if (resultInfo != null) {
                    giftFragment.setDiamonds(resultInfo.getLeftDiamondCount());
                }
                break;
        }
    }

    /**
     * Returns null until setGiftContract has run. The toasts in checkGiftBalance, sendGiftToUser
     * and onClickContinueSend call getString on this result directly.
     */
    public Activity getActivity() {
        if (giftFragment != null) {
            return giftFragment.getActivity();
        }
        return null;
    }

    public RoomGiftFragment getGiftFragment() {
        return giftFragment;
    }

    private boolean openBlindBox() {
        // True means GiftManager2 took over the send as a blind-box flow. The cast requires the
        // host activity to be a FragmentActivity. onOpened posts code 18, which handleMessage uses
        // to update diamonds.
        return GiftManager2.getInstance().tryOpenBlindBox(((FragmentActivity) getActivity()),
                getSelectedGiftInfo(),
                giftContract.getSendCount(),
                new GiftManager2.BlindBoxCallback() {
                    @Override
                    public void onOpened(OpenBlindBoxRsp rsp) {
                        giftFragment.sendGiftMessage(18, rsp);
                    }

                    @Override
                    public void onDismiss() {
                        giftFragment.sendGiftMessage(3, null);
                    }
                });
    }

    public void sendSelectedGift() {
        if (selectedGiftInfo == null) {
            // 未选中礼物
            return;
        }
        // The blind-box path comes first; the normal sendGift runs only when openBlindBox returns
        // false.
        if (openBlindBox()) {
            // 开启盲盒，return
            return;
        }
        sendGift();
    }

    /**
     * A null multiSendId marks a single-receiver send; in a multi-send, all receivers share one
     * id.
     */
    private void sendGiftToUser(GiftUserInfo giftUserInfo, GiftCommonInfo giftCommonInfo, String multiSendId) {
        if (giftUserInfo == null) {
            ToastUtil2.show(getActivity(), ResourceUtil.getString(R.string.kroom_send_gift_please_choose_who), 0);
        } else {
            // The receiver is recorded before the offline check, so a receiver skipped as offline
            // is still recorded.
            GiftReporter.getInstance().recordReceiver("kroom_normal", giftUserInfo.getUserId(), giftUserInfo.getOriMicIndex());
            if (giftFragment.isUserOffline(giftUserInfo.getUserId())) {
                ToastUtil2.showRes(R.string.k_link_mic_invitor_has_offline);
                return;
            }
            if (giftCommonInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.FREE) {
                FreeGiftInfo selectGiftInfo = (FreeGiftInfo) selectedGiftInfo;
                // A free gift goes out only with a count above zero; otherwise a shortage toast
                // appears and nothing is sent.
                if (selectGiftInfo.giftCount > 0) {
                    giftContract.sendFreeGift(
                            giftFragment.getLoginUserId(),
                            giftUserInfo.getUserId(),
                            selectedItemId,
                            giftCommonInfo.getName(),
                            giftCommonInfo.getContinuityState(),
                            selectGiftInfo.effectID,
                            1 == giftCommonInfo.getContinuityState(),
                            giftUserInfo.getOriMicIndex(), multiSendId);
                } else {
                    ToastUtil2.show(getActivity(), getActivity().getString(R.string.k_room_gift_count_insuff, selectGiftInfo.name), 1);
                }
            } else {
                giftContract.sendGift(giftFragment.getLoginUserId(),
                        giftUserInfo.getUserId(),
                        selectedItemId,
                        giftCommonInfo.getName(),
                        giftCommonInfo.getGiftProperty(),
                        giftUserInfo.getOriMicIndex(),
                        giftCommonInfo.getContinuityState(),
                        ((GiftInfo) selectedGiftInfo).effectID, 1 == giftCommonInfo.getContinuityState(), multiSendId);
            }
        }
    }

    public void sendGift() {
        // Order: look up the gift, let the fragment veto through checkSendGift, report, then
        // branch by target content, red envelope, fireworks, and then multi or single receiver.
        GiftCommonInfo giftCommonInfo = RoomGiftFragment.getGiftMaster().getOnlyKRoomGiftInfo(selectedItemId);
        if (null == giftCommonInfo) {
            logger.warn("sendGiftContent not find gift giftId: %d", selectedItemId);
            return;
        }
        if (!giftFragment.checkSendGift()) {
            return;
        }

        GiftReporter.getInstance().reportSendGift("kroom_normal", selectedItemId,
                giftCommonInfo.getName(), giftCommonInfo.getGiftPropertyEnum().ordinal(), giftContract.getSendCount());

        if (!StringUtils.isEmpty(giftCommonInfo.getSendTargetContent())) {
            // Gift with a send target
            giftContract.sendTargetGift(
                    giftFragment.getLoginUserId(),
                    0,
                    selectedItemId,
                    giftCommonInfo.getName(),
                    giftCommonInfo.getGiftProperty(),
                    0,
                    giftCommonInfo.getContinuityState(),
                    0,
                    (1 == giftCommonInfo.getContinuityState()));
            setSelect(false);
            return;
        }
        if (giftCommonInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.RED_ENVELOPE) {
            //发送红包
            giftContract.sendRedEnvelope(selectedItemId, System.currentTimeMillis());
            setSelect(false);
        } else {
            if (giftCommonInfo.isFireWorks()) {
                //烟花礼物
                giftContract.sendFireworks(giftFragment.getLoginUserId(), selectedItemId, giftCommonInfo.getName());
                setSelect(false);
            } else {
                if (giftFragment.isMultiUserSelected()) {
                    List<GiftUserInfo> list = giftFragment.getSelectedGiftUsers();
                    // Balance is checked once for the whole list, for example 3 selected users
                    // against 3 times the per-user cost. On failure nothing is sent and the
                    // selection is kept.
                    if (!checkGiftBalance(giftCommonInfo, list.size())) {
                        return;
                    }

                    // One random id is shared by every send in this round, so the sends can be
                    // matched as one multi-send.
                    String multiSendId = UUID.randomUUID().toString();
                    // Each receiver still passes sendGiftToUser's own checks, so an offline
                    // receiver is skipped with a toast while the others are sent.
                    for (GiftUserInfo giftUserInfo : list) {
                        sendGiftToUser(giftUserInfo, giftCommonInfo, multiSendId);
                    }

                    // After a multi-send the selection is always cleared, whatever the gift's
                    // continuity state.
                    setSelect(false);
                } else {
                    GiftUserInfo giftUserInfo = giftFragment.getCurrentGiftUserInfo();
                    sendGiftToUser(giftUserInfo, giftCommonInfo, null);
                    // A null or offline receiver leaves the selection as it was; otherwise a
                    // continuity state of 1 keeps it for a continue-send.
                    if (null != giftUserInfo && !giftFragment.isUserOffline(giftUserInfo.getUserId())) {
                        setSelect(1 == giftCommonInfo.getContinuityState());
                    }
                }
            }
        }
    }

    public void onGiftSelected(int giftSelectType, Object object, boolean b) {
        // Only type 1 is handled, and selectListener always passes 1. b is true to select and
        // false to deselect.
        if (1 == giftSelectType) {
            if (object != null) {
                if (object instanceof GiftInfo) {
                    if (b) {
                        GiftInfo giftInfo = (GiftInfo) object;
                        selectedGiftInfo = giftInfo;
                        selectedItemId = (int) giftInfo.giftID;
                        selected = true;
                        // A locked paid gift is selected but cannot be sent until the lock
                        // component reports otherwise.
                        if (giftInfo.isLocked()) {
                            //不可发送
                            giftContract.sendBtnUnAvailable();
                        } else {
                            //可发送
                            giftContract.sendBtnAvailable();
                        }

                        if (lockComponent != null) lockComponent.requestLockState(giftInfo, this);
                        giftContract.notifyGiftSelected(giftInfo.giftID, giftInfo.name);
                    } else {
                        //不选中礼物
                        selectedGiftInfo = null;
                        selectedItemId = -1;
                        selected = false;
                        giftContract.sendBtnUnAvailable();

                        if (lockComponent != null) lockComponent.cancel();
                    }
                } else if (object instanceof FreeGiftInfo) {
                    if (b) {
                        FreeGiftInfo giftInfo = (FreeGiftInfo) object;
                        selectedGiftInfo = giftInfo;
                        selectedItemId = giftInfo.giftID;
                        selected = true;
                        giftContract.sendBtnAvailable();
                        giftContract.notifyGiftSelected(giftInfo.giftID, giftInfo.name);
                    } else {
                        //不选中礼物
                        selectedGiftInfo = null;
                        selectedItemId = -1;
                        selected = false;
                        giftContract.sendBtnUnAvailable();
                    }
                    // The lock component is reset on both select and deselect of a free gift; only
                    // paid gifts request a lock state.
                    if (lockComponent != null) lockComponent.reset();
                }

                // This also runs for objects of other types, which change no selection state, so
                // the stored selectedItemId is passed on.
                if (b) {
                    giftFragment.updateGiftToWho(selectedItemId);
                } else {
                    giftFragment.updateGiftToWho(-1L);
                }
            }
            // Runs even when object is null, redrawing the grid with the current selection.
            refreshAdapter(selectedItemId);
        }
    }
    @Override
    public void setSelect(boolean showContinueBtn) {
        // giftNum is 0 only for a free gift whose count is at most 1. A count of 1 means nothing
        // is left after this send, so the selection is cleared even when a continue-send was asked
        // for. A count of 2 shows the button. Paid gifts and a null selection give 1.
        int giftNum = (selectedGiftInfo instanceof FreeGiftInfo && ((FreeGiftInfo) selectedGiftInfo).giftCount <= 1)
                ? 0 : 1;
        if (showContinueBtn && giftNum != 0) {
            getGiftFragment().showContinueSend();
        } else {
            // The clearing branch resets all selection state, redraws the grid, and hides the gift
            // sign and continue button.
            selectedGiftInfo = null;
            selectedItemId = -1;
            selected = false;
            giftContract.sendBtnUnAvailable();

            refreshAdapter(selectedItemId);
            getGiftFragment().hideGiftSign();
            getGiftFragment().hideContinueSend();
        }
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Drops the adapter's index and forwards every tap as selection type 1.
     */
    private GiftSelectListener selectListener = new GiftSelectListener() {
        @Override
        public void onSelect(int i, Object obj, boolean b) {
            onGiftSelected(1, obj, b);
        }
    };

    /**
     * Redraws the whole grid on each tick; secondRemain is not passed on.
     */
    public void setFreeGiftTick(long secondRemain) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateFreeGiftView() {
        logger.info("updateFreeGiftView");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateSendBtn() {
        // The label is reset first. GiftLockManager.checkSendState then enables or disables the
        // fragment's and the presenter's send buttons through separate callbacks.
        giftFragment.setSendBtnText(ResourceUtil.getString(R.string.global_send));
        GiftLockManager.checkSendState(getSelected(), selectedGiftInfo, lockComponent, this, new GiftLockManager.GiftLockCallback() {
            @Override
            public void onFragmentSendEnabled(boolean isAvailable) {
                if (isAvailable) {
                    giftFragment.sendBtnAvailable();
                } else {
                    giftFragment.sendBtnUnAvailable();
                }
            }

            @Override
            public void onContractSendEnabled(boolean isAvailable) {
                if (isAvailable) {
                    giftContract.sendBtnAvailable();
                } else {
                    giftContract.sendBtnUnAvailable();
                }
            }
        });
    }

    @Override
    public void onSendClick() {
        // Only the selected flag is checked. Without a selection, nothing is sent and the hint
        // toast is posted 50 ms later on the handler.
        if (getSelected()) {
            sendSelectedGift();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.show(getActivity(), ResourceUtil.getString(R.string.room_not_choose), 1);
                }
            }, 50);
        }
    }

    /**
     * giftId is not used; every call redraws the whole grid.
     */
    public void refreshAdapter(long giftId) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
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
        return selectedItemId;
    }

    /**
     * Must be called before any send, refresh, toast or handleMessage path, since all of them
     * dereference these two fields.
     */
    public void setGiftContract(RoomGiftFragment host, RoomGiftPresenter contract) {
        giftFragment = host;
        giftContract = contract;
    }

    public void setGiftListFound(GiftFoundListener giftListFound) {
        this.giftListFound = giftListFound;
    }


    public int getLastSelectedGiftId() {
        return lastSelectedGiftId;
    }

    public void setLastSelectedGiftId(int lastSelectedGiftId) {
        this.lastSelectedGiftId = lastSelectedGiftId;
    }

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

    @Override
    public List<Object> getLockGiftList() {
        return adapter.getLockGiftList();
    }

    @Override
    public void uploadGiftLockState(GiftMaster giftMaster, long selectItemId, int lockStatus) {
        // Always reported as a Normal gift for the KROOM target, whatever kind of gift is
        // selected.
        giftMaster.uploadGiftLockState(GiftMaster.GiftType.Normal, GiftMaster.TarType.KROOM, selectItemId, lockStatus);
    }

    /**
     * Fixed page properties: portal 1, never empty, always enabled, never locked; resetPage and
     * release do nothing.
     */
    public int getPortal() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isPageEnabled() {
        return true;
    }

    @Override
    public void resetPage() {

    }

    /**
     * When this is never set, selection skips lock requests and updateSendBtn passes null to
     * checkSendState.
     */
    public void setLockGiftComponent(GiftLockManager lockComponent) {
        this.lockComponent = lockComponent;
    }

    @Override
    public boolean isPageLocked() {
        return false;
    }

    public void release() {}
}
