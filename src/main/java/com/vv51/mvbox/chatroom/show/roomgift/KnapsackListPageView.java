/*
 * Shows the user's backpack items as a four-column grid and turns a tap plus a send action into
 * the right room request for that item's type. The adapter reports taps through the selection
 * listener, which records the picked PackConfigInfo in selectedPack; the selected ID, image and
 * group status, and every send path, all read that one field. setGiftContract and setGiftListFound
 * must run before the page is shown or sent from, since onShow, the timer callback and the send
 * paths use the fragment and presenter they supply. Server replies come back through
 * handleMessage, which updates the item count and resets the send UI when no item is still
 * selected.
 */
package com.vv51.mvbox.chatroom.show.roomgift;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.kroom.show.roomgift.KnapsackAdapter;
import com.vv51.mvbox.kroom.show.roomgift.KnapsackListFound;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.UseCommonPackPropRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.GTimer;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

import com.vv51.mvbox.R;

import logging.Logger;

import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import event.EventBus;

import rx.android.schedulers.AndroidSchedulers;

import event.PackUseEvent;

import ws.GiftPageView;
import com.vv51.mvbox.selfview.GridSpacingItemDecoration;

import image.ImageUrlUtil;

/**
 * 背包界面
 */
public class KnapsackListPageView extends FrameLayout implements GiftPageView {
    protected Logger logger = Logger.create(getClass());

    private View contentView;
    private KnapsackAdapter adapter;
    private RecyclerView recyclerView;
    private List<View> views = new ArrayList<>();

    private GiftFoundListener giftFoundListener;

    /**
     * True between onShow and onHide; the timer refreshes the adapter only while it is set.
     */
    private boolean active = false;
    private RoomGiftFragment fragment;
    private GiftPopPromptPresenter promptPresenter;

    /**
     * Refreshes the grid on each tick while the page is visible; paused in onHide, restarted in
     * onShow and stopped in stopTimer.
     */
    private GTimer timer;

    private RoomGiftPresenter presenter;
    /**
     * The item the user has picked, or null. It is cleared on deselect, when the item cannot be
     * used now, and by several send results.
     */
    private PackConfigInfo selectedPack;

    /**
     * The adapter calls this on each tap; the isCurSelected branch either prepares the send UI for
     * the tapped item or tears it down.
     */
    private GiftSelectListener selectListener = new GiftSelectListener() {
        @Override
        public void onSelect(int position, Object content, boolean isCurSelected) {
            selectedPack = (PackConfigInfo) content;
            presenter.showSendBtn();
            if (isCurSelected) {
                String itemName = selectedPack.getPackItemName();
                // A prompt bubble appears over the tapped cell when the item carries toast text,
                // or when its name matches the family firework string even without toast text.
                if (!TextUtils.isEmpty(selectedPack.giftToastContent) ||
                        (!TextUtils.isEmpty(itemName) && itemName.equals(getContext().getString(R.string.family_firework)))) {
                    promptPresenter.showPrompt(recyclerView.getLayoutManager().findViewByPosition(position), selectedPack.giftToastContent);
                }
                if (fragment != null){
                    // Group items allow several receivers, so the multi-user picker is shown only
                    // for them.
                    if (isGroupGift()) {
                        fragment.showMultiUserSelect();
                    } else {
                        fragment.hideMultiUserSelect();
                    }
                }
                // Runs before the availability check below, which may null selectedPack, so the
                // button text still comes from the tapped item.
                updateSendButtonText();
                if (fragment != null) {
                    // getSelectedItemId yields -1 when the item ID is missing or not numeric.
                    fragment.updateGiftToWho(getSelectedItemId());
                }
                if (presenter != null) {
                    // An item flagged by isSpecialCurShow or isCountInsufficient keeps the send
                    // button disabled and drops the selection, so a later send click only logs and
                    // returns.
                    if (isSpecialCurShow() | isCountInsufficient()) {
                        presenter.sendBtnUnAvailable();
                        selectedPack = null;
                    } else {
                        presenter.sendBtnAvailable();
                    }
                }
            } else {
                if (presenter != null) {
                    presenter.sendBtnUnAvailable();
                }
                if (fragment != null){
                    // Passes -1, the same value getSelectedItemId returns with nothing selected.
                    fragment.updateGiftToWho(-1);
                    fragment.hideMultiUserSelect();
                }
                selectedPack = null;
            }
        }

        // Applies only to type 6 items: true when the pack count is below the numeric item ID. For
        // example, ID 5 with 3 in the pack returns true, while ID 2 with 3 returns false.
        private boolean isCountInsufficient() {
            if (selectedPack != null && selectedPack.getPackItemType() == 6) {
                String itemID = selectedPack.getItemID();
                if (!StringUtils.isEmpty(itemID)) {
                    long productId = Long.parseLong(itemID);
                    if (selectedPack.getPackCount() < productId) {
                        return true;
                    }
                }
            }
            return false;
        }

        // True for a type 5 item whose isCurShow is 1, or a type 7 item whose isCurShow is 3.
        // Every other combination, or no selection, gives false.
        private boolean isSpecialCurShow() {
            if (selectedPack == null) {
                return false;
            }
            boolean roast = selectedPack.getPackItemType() == 5 && selectedPack.getIsCurShow() == 1;
            boolean redEnvelope = selectedPack.getPackItemType() == 7 && selectedPack.getIsCurShow() == 3;
            return roast || redEnvelope;
        }

        // Uses the item's own button label when set, otherwise the generic use string. If no
        // presenter is attached yet, the text is not applied.
        private void updateSendButtonText() {
            String sendText;
            if (selectedPack != null && !StringUtils.isEmpty(selectedPack.getTextButton())) {
                sendText = selectedPack.getTextButton();
            } else {
                sendText = ResourceUtil.getString(R.string.global_use);
            }
            if (presenter != null) {
                presenter.updateSendBtnText(sendText);
            }
        }
    };

    public KnapsackListPageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public KnapsackListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KnapsackListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors; removeAllViews first makes the inflated page the only
     * child.
     */
    private void initView(Context context) {
        removeAllViews();
        contentView = View.inflate(context, R.layout.k_room_gift_list_page_view, null);
        LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        contentView.setLayoutParams(layoutParam);
        addView(contentView);
        recyclerView = contentView.findViewById(R.id.pager);

        // The adapter receives this page and the selection listener, so taps flow back into
        // selectedPack.
        adapter = new KnapsackAdapter(getContext(), this);
        adapter.setSelectListener(selectListener);
        initRecyclerView();
        initTimer();
        promptPresenter = new GiftPopPromptPresenter(getContext());
    }

    private void initRecyclerView() {
        // Four columns, matching the span count of 4 given to the spacing decoration; the two
        // numbers must change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 0, false));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The callback checks active before touching the fragment, so ticks after onHide do nothing.
     * While active, the fragment must already be set and is also required to be added before a
     * refresh.
     */
    private void initTimer() {
        timer = new GTimer(950);
        timer.setTimerEvent(new GTimer.ITimerEvent() {
            @Override
            public void onTimeout() {
                if (active && fragment.isAdded()) {
                    refresh();
                }
            }
        });
    }

    public int getPortal() {
        return 1;
    }

    public RoomGiftFragment getGiftFragment() {
        return fragment;
    }

    /**
     * Returns null until setGiftContract supplies a fragment, even though the master itself comes
     * from a static accessor.
     */
    public GiftMaster getGiftMaster() {
        if (fragment == null) {
            return null;
        }
        return RoomGiftFragment.getGiftMaster();
    }

    public Activity getActivity() {
        if (fragment == null) {
            return null;
        }
        return fragment.getActivity();
    }

    /**
     * Only group items are exposed here; a selected non-group item still returns null.
     */
    @Override
    public Object getSelectedGiftInfo() {
        if (isGroupGift()) {
            return selectedPack;
        }
        return null;
    }

    @Override
    public boolean supportsMultiTarget() {
        return isGroupGift();
    }

    @Override
    public boolean isGroupGift() {
        if (selectedPack != null) {
            return PackConfigInfo.isGroupGift(selectedPack.getPackItemType());
        }
        return false;
    }

    /**
     * Returns -1 when nothing is selected or the item ID is empty or non-numeric, so the parse
     * below only sees numeric text.
     */
    @Override
    public long getSelectedItemId() {
        if (selectedPack == null || StringUtils.isEmpty(selectedPack.getItemID()) || !StringUtils.isNumber(selectedPack.getItemID())) {
            return -1;
        }
        return Long.valueOf(selectedPack.getItemID());
    }

    public boolean getSelected() {
        if (selectedPack != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the sized URL, variant 3, of the item's view image, or an empty string when nothing
     * is selected.
     */
    @Override
    public String getSelectImage() {
        if (selectedPack != null) {
            return ImageUrlUtil.getSizedUrl(selectedPack.getViewImg(), 3);
        }
        return "";
    }

    /**
     * Does nothing until a fragment is set, or while that fragment is not added.
     */
    public void refreshItem(long userPackID) {
        if (fragment == null) {
            return;
        }
        if (fragment.isAdded() && adapter != null) {
            adapter.refreshItem(userPackID);
        }
    }

    public void updateCount(long giftId, int giftCount) {
        if (adapter != null) {
            adapter.updatePackCount(giftId, giftCount);
        }
    }

    public void clearAdapterSelection() {
        if (adapter != null) {
            adapter.resetSelection();
        }
    }

    public void setEnterEffectInUsing(PackConfigInfo enterItem) {
        if (adapter != null) {
            adapter.setEnterEffectInUsing(enterItem);
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Chooses between the empty view and the list from the found listener's count, then hands its
     * pack list to the adapter. The listener is cast to KnapsackListFound, and nothing happens
     * until both the listener and the fragment are set.
     */
    public void updateData() {
        if (giftFoundListener != null && fragment != null) {
            if (((KnapsackListFound) giftFoundListener).getCount() <= 0) {
                fragment.showEmptyView();
            } else {
                fragment.hideEmptyView();
            }

            adapter.setDatas(((KnapsackListFound) giftFoundListener).getPackList());
        }
    }

    /**
     * Must be called before onShow, handleMessage or any send, which use the fragment and the
     * presenter directly.
     */
    public void setGiftContract(RoomGiftFragment fragment, RoomGiftPresenter presenter) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    public void setGiftListFound(GiftFoundListener listFoundListener) {
        this.giftFoundListener = listFoundListener;
    }

    public void stopTimer() {
        timer.stop();
    }

    /**
     * True with no listener, a null list or an empty list.
     */
    @Override
    public boolean isEmpty() {
        if (giftFoundListener != null) {
            List<PackConfigInfo> datas = ((KnapsackListFound) giftFoundListener).getPackList();
            return datas == null || datas.size() <= 0;
        }
        return true;
    }

    /**
     * Called after each send attempt. Continuous sending stays open only when the caller allows
     * it, the item's use type is 1 and more than one remains. For example, a pack of 5 keeps the
     * continue button, while a pack of 1 disables sending and resets the selection.
     */
    @Override
    public void onSendFinished(boolean isContinueSendEnable) {
        // A null selection means an earlier step already dropped it, so only the UI is reset.
        if (selectedPack == null) {
            clearAdapterSelection();
            getGiftFragment().hideContinueSend();
            getGiftFragment().hideMultiUserSelect();
            return;
        }
        if (isContinueSendEnable && selectedPack.getUseType() == 1 && selectedPack.getPackCount() > 1) {
            getGiftFragment().showContinueSend();
        } else {
            presenter.sendBtnUnAvailable();
            clearAdapterSelection();
            getGiftFragment().hideContinueSend();
            // Leaves the multi-user picker open if receivers were already chosen in it.
            if (!fragment.isMultiUserSelected()) {
                getGiftFragment().hideMultiUserSelect();
            }
        }
    }

    @Override
    public void onHide() {
        active = false;
        timer.pause();
    }

    /**
     * Each show resets the button to the generic use label, and sets its availability from whether
     * an item is still selected.
     */
    @Override
    public void onShow() {
        active = true;
        timer.restart();
        fragment.setSendBtnText(ResourceUtil.getString(R.string.global_use));
        if (getSelected()) {
            fragment.sendBtnAvailable();
        } else {
            fragment.sendBtnUnAvailable();
        }
    }

    @Override
    public void send() {
        onSendClick();
    }

    @Override
    public void release() {

    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // 11: pack gift response, 16: common pack prop used
        if (what == 11) {
            MessageClientMessages.ClientPackGiftRsp rspInfo = (MessageClientMessages.ClientPackGiftRsp) msg.obj;
            // Passes the reply's pack count for group gifts and 1 for others (see getGiftCount).
            updateCount(rspInfo.getPackgiftid(), getGiftCount(rspInfo));
            // Resets the send UI only when the selection is already gone, as after a single-use
            // send cleared it.
            if (selectedPack == null) {
                onSendFinished(false);
                fragment.sendBtnUnAvailable();
                fragment.hideMultiUserSelect();
            }
        } else if (what == 16) {
            UseCommonPackPropRsp.UseCommonPackPropRspInfo responseInfo = (UseCommonPackPropRsp.UseCommonPackPropRspInfo) msg.obj;
            if (responseInfo != null) {
                // Common props always pass count 1, keyed by the user pack ID from the reply.
                updateCount(responseInfo.getUserPackID(), 1);
                if (selectedPack == null) {
                    onSendFinished(false);
                    fragment.sendBtnUnAvailable();
                    fragment.hideMultiUserSelect();
                }
            }
        }
    }

    /**
     * Sends to a receiver picked directly. Group items use their pack item type as the gift
     * property. Other items need a config from the gift master; without one nothing is sent, but
     * the report still goes out with property -1.
     */
    @Override
    public void giveToUser(GiftUserInfo giftUserInfo) {
        long productId = -1;
        if (presenter == null || selectedPack == null){
            return;
        }
        int continueSendState = selectedPack.getContinuityState();
        if (StringUtils.isNumber(selectedPack.getItemID())) {
            productId = Long.valueOf(selectedPack.getItemID());
        }
        GiftCommonInfo giftInfo = getGiftMaster().getOnlyKRoomGiftInfo(productId);
        GiftReporter.getInstance().recordReceiver("kroom_knapsack", giftUserInfo.getUserId(), giftUserInfo.getOriMicIndex());
        int giftProperty = -1;
        if (!isGroupGift()) {
            if (giftInfo != null) {
                if (fragment.isUserOffline(giftUserInfo.getUserId())) {
                    ToastUtil2.show(R.string.k_link_mic_invitor_has_offline);
                    return;
                }
                presenter.sendPackGift(fragment.getLoginUserId(), giftUserInfo.getUserId(),
                        selectedPack, giftInfo.getGiftProperty(), giftUserInfo.getOriMicIndex(), null);
                giftProperty = giftInfo.getGiftProperty();
            }
        } else {
            if (fragment.isUserOffline(giftUserInfo.getUserId())) {
                ToastUtil2.show(R.string.k_link_mic_invitor_has_offline);
                return;
            }
            presenter.sendPackGift(fragment.getLoginUserId(), giftUserInfo.getUserId(),
                    selectedPack, selectedPack.getPackItemType(), giftUserInfo.getOriMicIndex(), null);
            giftProperty = selectedPack.getPackItemType();
        }
        GiftReporter.getInstance().reportSendGift("kroom_knapsack", selectedPack.getUserPackID(), selectedPack.getPackName(),
                giftProperty, presenter.getSendCount());
        // Offline receivers on the paths above have already returned; this check also covers the
        // non-group path where no config was found and no offline check ran.
        if (!fragment.isUserOffline(giftUserInfo.getUserId())) {
            onSendFinished(1 == continueSendState);
        }
    }

    /**
     * Dispatches the selected item by its pack item type. Types 8 and 12 go to group sending, 1 to
     * a gift for the current receiver, and 999 to the HTTP common-prop call. Types 3, 4, 5, 6, 7
     * and 100 go to their presenter use call after the button is disabled and the selection
     * cleared. Any other type shows an unsupported toast.
     */
    public void onSendClick() {
        if (selectedPack == null) {
            logger.info("Did not pick anything");
            return;
        }
        long productId = -1;
        if (StringUtils.isNumber(selectedPack.getItemID())) {
            productId = Long.valueOf(selectedPack.getItemID());
        }

        // Reported for every type before dispatch, including types that are later refused or
        // unsupported.
        GiftReporter.getInstance().reportSendGift("kroom_knapsack", selectedPack.getUserPackID(), selectedPack.getPackName(),
                selectedPack.getPackItemType(), presenter.getSendCount());

        switch (selectedPack.getPackItemType()) {
            case 8:
            case 12: {
                // Types 8 and 12 act only when PackConfigInfo counts them as group gifts and a
                // current receiver exists; otherwise the click does nothing more.
                if (presenter != null && isGroupGift()) {
                    GiftUserInfo giftUserInfo = fragment.getCurrentGiftUserInfo();
                    if (giftUserInfo != null) {
                        GiftReporter.getInstance().recordReceiver("kroom_knapsack", giftUserInfo.getUserId(), giftUserInfo.getOriMicIndex());
                        sendPackGift(giftUserInfo);
                    }
                }
                break;
            }
            case 4: {
                if (presenter != null) {
                    presenter.sendBtnUnAvailable();
                    clearAdapterSelection();
                    presenter.useKGiftRoom(selectedPack);
                }
                break;
            }
            case 3: {
                if (presenter != null) {
                    presenter.sendBtnUnAvailable();
                    clearAdapterSelection();
                    presenter.useKGiftT(selectedPack);
                }
                break;
            }
            case 5: {
                if (presenter != null) {
                    presenter.sendBtnUnAvailable();
                    clearAdapterSelection();
                    presenter.useRoast(selectedPack);
                }
                break;
            }
            case 6: {
                if (presenter != null) {
                    presenter.sendBtnUnAvailable();
                    clearAdapterSelection();
                    presenter.useProp(selectedPack);
                }
                break;
            }
            case 100: {
                if (presenter != null) {
                    presenter.sendBtnUnAvailable();
                    clearAdapterSelection();
                    // Entry effects must be flagged usable; otherwise only a toast shows, and the
                    // selection has already been cleared.
                    if (selectedPack.getIsPackUse() == 1) {
                        presenter.useEnterEffect(selectedPack);
                    } else {
                        ToastUtil.show(R.string.general_not_use);
                    }
                }
                break;
            }
            case 1: {
                sendGiftToCurrentUser();
                break;
            }
            case 7: {
                if (presenter != null) {
                    presenter.sendBtnUnAvailable();
                    clearAdapterSelection();
                    presenter.useRedEnvelope(selectedPack);
                }
                break;
            }
            case 999: {
                useCommonProp();
                break;
            }
            default: {
                ToastUtil.show(R.string.knap_item_no_support);
                if (presenter != null) {
                    presenter.sendBtnUnAvailable();
                    clearAdapterSelection();
                    getGiftFragment().hideMultiUserSelect();
                }
                break;
            }
        }
    }

    /**
     * Posts the use request with the current room ID, the constant 1L and the selected user pack
     * ID. The reply is handled on the main thread by handleUseCommonPackPropRsp.
     */
    private void useCommonProp() {
        long roomId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class).getKRoomInfo().getRoomID();
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class)
                .useUserPackCommonProp(roomId, 1L, selectedPack.getUserPackID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<UseCommonPackPropRsp>() {
                    @Override
                    public void call(UseCommonPackPropRsp useCommonPackPropRsp) {
                        handleUseCommonPackPropRsp(useCommonPackPropRsp);
                    }
                });
    }

    private void sendGiftToCurrentUser() {
        if (selectedPack == null) {
            return;
        }
        GiftUserInfo currentGiftUserInfo = fragment.getCurrentGiftUserInfo();
        sendGiftToUser(currentGiftUserInfo);
    }

    /**
     * Resolves the product's GiftInfo, preferring the KRoom-only config and falling back to the
     * general gift list. Fireworks need no receiver and are sent only if usable in this room.
     * Other gifts need a receiver and go through sendGift. After a refusal toast, onSendFinished
     * runs with continuous sending turned off.
     */
    private void sendGiftToUser(GiftUserInfo currentGiftUserInfo) {
        if (presenter != null) {
            int continueSendState = selectedPack.getContinuityState();
            long productId = -1;
            if (StringUtils.isNumber(selectedPack.getItemID())) {
                productId = Long.valueOf(selectedPack.getItemID());
            }
            GiftCommonInfo commonGiftInfo = getGiftMaster().getOnlyKRoomGiftInfo(productId);
            GiftInfo giftInfo;
            if (commonGiftInfo == null) {
                giftInfo = getGiftMaster().getGiftInfo(productId, GiftMaster.TarType.KROOM);
            } else {
                giftInfo = GiftInfo.genFromGiftCommonInfo(commonGiftInfo, GiftMaster.TarType.KROOM);
            }
            // With no GiftInfo, nothing is sent and onSendFinished runs with the item's own
            // continuity state.
            if (giftInfo != null) {
                if (giftInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.FIRE_WORKS) {
                    if (isUsableInRoom(selectedPack)) {
                        presenter.sendFireworks(fragment.getLoginUserId(), selectedPack);
                    } else {
                        ToastUtil2.show(getActivity(),
                                StringFormatUtil.format(ResourceUtil.getString(R.string.kroom_pack_gift_only_the_room), selectedPack.getRoomShowNo()), Toast.LENGTH_LONG);
                        continueSendState = 0;//屏蔽连续发送
                    }
                } else {
                    if (currentGiftUserInfo != null) {
                        GiftReporter.getInstance().recordReceiver("kroom_knapsack", currentGiftUserInfo.getUserId(), currentGiftUserInfo.getOriMicIndex());
                        sendGift(giftInfo, currentGiftUserInfo);
                        // sendGift decides whether to call onSendFinished, so it is not called
                        // again here.
                        return;
                    } else {
                        ToastUtil2.show(getActivity(), ResourceUtil.getString(R.string.kroom_send_gift_please_choose_who), Toast.LENGTH_SHORT);
                        continueSendState = 0;
                    }
                }
            }
            onSendFinished(1 == continueSendState);
        }
    }

    /**
     * Usable when the limit is empty, not numeric or 0, or when it equals the current room ID. For
     * example, a limit of "0" allows any room.
     */
    private boolean isUsableInRoom(PackConfigInfo selected) {
        String roomShowNo = selected.getUseLimitData();
        return StringUtils.isEmpty(roomShowNo) || !StringUtils.isNumber(roomShowNo)
                || Long.valueOf(roomShowNo) == 0
                || RoomGiftFragment.getShowMaster().getKRoomInfo().getRoomID() == Long.valueOf(roomShowNo);
    }

    /**
     * Sends a group item. With the multi-user picker active, and enough stock, each selected
     * receiver gets one request sharing a fresh group ID. Otherwise the single receiver gets one
     * request with a null group ID, unless that receiver is offline.
     */
    private void sendPackGift(GiftUserInfo currentGiftUserInfo) {
        boolean isSendingMultiple = fragment.isMultiUserSelected();
        if (isSendingMultiple) {
            List<GiftUserInfo> users = fragment.getSelectedGiftUsers();
            if (!checkGiftCount(users.size())) {
                return;
            }
            // One group ID per click ties the per-receiver requests together.
            String groupId = UUID.randomUUID().toString();
            for (GiftUserInfo user : users) {
                presenter.sendGroupPackGift(fragment.getLoginUserId(), user.getUserId(),
                        selectedPack, user.getOriMicIndex(), groupId);
            }
            // Multi-receiver sends always close continuous sending.
            onSendFinished(false);
        } else {
            if (fragment.isUserOffline(currentGiftUserInfo.getUserId())) {
                ToastUtil2.show(R.string.k_link_mic_invitor_has_offline);
                return;
            }
            presenter.sendGroupPackGift(fragment.getLoginUserId(), currentGiftUserInfo.getUserId(),
                    selectedPack, currentGiftUserInfo.getOriMicIndex(), null);
            onSendFinished(1 == selectedPack.getContinuityState());
        }
    }

    private void sendGift(GiftInfo giftInfo, GiftUserInfo giftUserInfo) {
        boolean isSendingMultiple = fragment.isMultiUserSelected();
        if (isSendingMultiple) {
            List<GiftUserInfo> users = fragment.getSelectedGiftUsers();
            if (!checkGiftCount(users.size())) {
                return;
            }
            String groupId = UUID.randomUUID().toString();
            for (GiftUserInfo user : users) {
                presenter.sendPackGift(fragment.getLoginUserId(), user.getUserId(),
                        selectedPack, giftInfo.getGiftProperty(), user.getOriMicIndex(), groupId);
            }
            onSendFinished(false);
        } else {
            if (fragment.isUserOffline(giftUserInfo.getUserId())) {
                ToastUtil2.show(R.string.k_link_mic_invitor_has_offline);
                return;
            }
            presenter.sendPackGift(fragment.getLoginUserId(), giftUserInfo.getUserId(),
                    selectedPack, giftInfo.getGiftProperty(), giftUserInfo.getOriMicIndex(), null);
            onSendFinished(1 == selectedPack.getContinuityState());
        }
    }

    /**
     * Needs receivers times send count items in the pack. For example, 3 receivers at send count 2
     * need at least 6, so a pack of 5 shows the insufficient toast and blocks the send.
     */
    private boolean checkGiftCount(int receiverCount) {
        if (selectedPack.getPackCount() < receiverCount * presenter.getSendCount()) {
            ToastUtil2.show(getActivity(), getActivity().getString(R.string.k_room_gift_count_insuff, selectedPack.getPackName()), Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * On success, shows the optional extra message and posts a PackUseEvent carrying the result to
     * the event bus. On failure, shows the reply's toast text. A null reply is ignored.
     */
    private void handleUseCommonPackPropRsp(UseCommonPackPropRsp response) {
        if (response != null) {
            if (response.isSuccess()) {
                if (!TextUtils.isEmpty(response.getExtMsg())) {
                    ToastUtil2.show(response.getExtMsg());
                }
                if (response.getResult() != null) {
                    PackUseEvent packPropEvent = new PackUseEvent();
                    packPropEvent.setResult(response.getResult());
                    EventBus.getInstance().post(packPropEvent);
                }
            } else {
                ToastUtil2.show(response.getToatMsg());
            }
        }
    }

    /**
     * Group-gift replies carry their own pack count; every other reply counts as 1.
     */
    private int getGiftCount(MessageClientMessages.ClientPackGiftRsp rspInfo){
        return PackConfigInfo.isGroupGift(rspInfo.getGiftType()) ? rspInfo.getGiftPackCount() : 1;
    }
}
