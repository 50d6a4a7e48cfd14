/*
 * Shows the user's backpack items in a four-column grid inside a room's gift panel, tracks the
 * chosen item, and on the send click routes it by item type to the send contract: a normal gift, a
 * group gift, an effect, a broadcast text, or a common prop used through an HTTP call. The adapter
 * reports each selection through selectListener, which stores the pack in selectedPack and updates
 * the send button, the group-gift view and the target user. giftFragment and sendPanel come only
 * from setGiftContract, which has to run before resume, the timer or any send. Incoming client
 * messages update item counts, and a timer refreshes the grid while the page is resumed.
 */
package com.vv51.mvbox.kroom.show.roomgift;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.UseCommonPackPropRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.GTimer;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

import logging.Logger;

import image.ImageUrlUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

import event.PackUseEvent;

import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

public class KnapsackListPageView extends FrameLayout implements GiftListPage {

    protected Logger log = Logger.getLogger(getClass());
    /**
     * The chosen backpack item, or null when nothing is chosen. Most actions return early or reset
     * the panel when it is null.
     */
    private PackConfigInfo selectedPack;
    /**
     * The hosting gift panel, null until setGiftContract. Several methods dereference it without a
     * check, so they depend on it being set.
     */
    private GiftPanel giftFragment;
    private GiftPopPromptPresenter promptPresenter;
    private RecyclerView recyclerView;
    private KnapsackAdapter adapter;
    private View contentView;
    /**
     * Receives every send and use request. It is set together with giftFragment in
     * setGiftContract.
     */
    private GiftContract sendPanel;
    private List<View> itemViews = new ArrayList<>();
    /**
     * Built in init with a 950 ms period. onResume restarts it, onPause pauses it and stopTimer
     * stops it.
     */
    private GTimer refreshTimer;
    /**
     * Gates the timer refresh, so ticks that arrive while the page is paused do nothing.
     */
    private boolean resumed = false;
    /**
     * Set through setGiftListFound and always read as a KnapsackListFound through a cast, so any
     * other listener type fails at the cast.
     */
    private GiftFoundListener giftList;
    /**
     * Called by the adapter on selection. The autoSelected branch fully configures the panel for
     * the pack. The other branch disables sending, clears the target and the group view, and drops
     * the selection.
     */
    private GiftSelectListener selectListener = new GiftSelectListener() {
        @Override
        public void onSelect(int position, Object object, boolean autoSelected) {
            // Stored first because the helper methods below read the field. It may be set back to
            // null further down.
            selectedPack = (PackConfigInfo) object;
            sendPanel.showSendBtn();
            if (autoSelected) {
                String name = selectedPack.getPackItemName();
                // A prompt is shown when the pack has its own toast text, or when its name equals
                // the family firework string resource.
                if (!TextUtils.isEmpty(selectedPack.giftToastContent) || (!TextUtils.isEmpty(name) && name.equals(getContext().getString(R.string.family_firework)))) {
                    // The prompt is anchored to the grid cell at this position. RecyclerView
                    // returns null for a position that is not laid out.
                    promptPresenter.showPrompt(recyclerView.getLayoutManager().findViewByPosition(position), selectedPack.giftToastContent);
                }
                if (giftFragment != null) {
                    if (isSelectedGroupGift()) {
                        giftFragment.showGroupGiftView();
                    } else {
                        giftFragment.hideGroupGiftView();
                    }
                }
                // Runs before the availability check, so the button text follows the pack even if
                // the selection is dropped just below.
                updateButtonText();
                if (giftFragment != null) {
                    // Points the panel at the target tied to the item id, which is -1 when the id
                    // is not numeric.
                    giftFragment.updateGiftToWho(getSelectedItemId());
                }
                if (sendPanel != null) {
                    // Show-only items and items below their required count disable the button and
                    // drop the selection, so a later send click finds null and does nothing.
                    if (isShowOnlyType() || hasInsufficientCount()) {
                        sendPanel.sendBtnUnAvailable();
                        selectedPack = null;
                    } else {
                        sendPanel.sendBtnAvailable();
                    }
                }
            } else {
                if (sendPanel != null) {
                    sendPanel.sendBtnUnAvailable();
                }
                if (giftFragment != null) {
                    giftFragment.updateGiftToWho(-1L);
                    giftFragment.hideGroupGiftView();
                }
                selectedPack = null;
            }
        }

        // True for type 5 with isCurShow 1, or type 7 with isCurShow 3. For example, type 7 with
        // isCurShow 3 returns true, and type 7 with isCurShow 1 returns false.
        private boolean isShowOnlyType() {
            if (selectedPack == null) {
                return false;
            }
            boolean shouldShowContinuely = selectedPack.getPackItemType() == 5 && selectedPack.getIsCurShow() == 1;
            boolean shouldShowSvga = selectedPack.getPackItemType() == 7 && selectedPack.getIsCurShow() == 3;
            return shouldShowContinuely || shouldShowSvga;
        }

        // For type 6 only, the item ID string is parsed as the count the item needs. With item ID
        // "3" and a pack count of 2 it returns true; with a count of 3 it returns false.
        private boolean hasInsufficientCount() {
            if (selectedPack != null && (selectedPack.getPackItemType() == 6)) {
                String qty = selectedPack.getItemID();
                if (!StringUtils.isEmpty(qty)) {
                    long needCount = Long.parseLong(qty);
                    if (selectedPack.getPackCount() < needCount) {
                        return true;
                    }
                }
            }
            return false;
        }

        // Uses the pack's own button text when present, otherwise the global "use" string.
        private void updateButtonText() {
            String btnText;
            if (selectedPack == null || StringUtils.isEmpty(selectedPack.getTextButton())) {
                btnText = ResourceUtil.getString(R.string.global_use);
            } else {
                btnText = selectedPack.getTextButton();
            }
            if (sendPanel != null) {
                sendPanel.setUseBtnText(btnText);
            }
        }
    };

    public KnapsackListPageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public KnapsackListPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KnapsackListPageView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sends to whichever user the panel currently targets. sendGift handles a null target with a
     * toast.
     */
    private void sendGiftToCurrentUser() {
        if (selectedPack == null) {
            return;
        }
        GiftUserInfo gInfo = giftFragment.getCurrentGiftUserInfo();
        sendGift(gInfo);
    }

    /**
     * Resolves the gift definition from the item id: first the room-only gift info, then the
     * general KROOM lookup. Fireworks need a room check; other gifts need a target. Failure paths
     * set continueState to 0 so the final call clears the selection. The offline return skips that
     * call, so the selection stays in place.
     */
    private void sendGift(GiftUserInfo gInfo) {
        if (sendPanel == null) {
            return;
        }
        int continueState = selectedPack.getContinuityState();
        // -1 when the item ID is not numeric. The lookups then run with -1.
        long giftID = -1;
        if (StringUtils.isNumeric(selectedPack.getItemID())) {
            giftID = Long.valueOf(selectedPack.getItemID());
        }
        GiftCommonInfo gci = getGiftMaster().getOnlyKRoomGiftInfo(giftID);
        GiftInfo giftInfo = gci == null ? getGiftMaster().getGiftInfo(giftID, GiftMaster.TarType.KROOM)
                : GiftInfo.genFromGiftCommonInfo(gci, GiftMaster.TarType.KROOM);
        if (giftInfo != null) {
            if (giftInfo.getGiftPropertyEnum() == GiftCommonInfo.Property.FIRE_WORKS) {
                if (canUseInRoom(selectedPack)) {
                    sendPanel.sendFireworks(giftFragment.getLoginUserId(), selectedPack);
                } else {
                    ToastUtil2.show(getActivity(),
                            StringFormatUtil.format(ResourceUtil.getString(R.string.kroom_pack_gift_only_the_room), selectedPack.getRoomShowNo()), 1);
                    // Forces the closing call to hide continue-send and clear the selection after
                    // the toast.
                    continueState = 0;
                }
            } else if (gInfo != null) {
                if (giftFragment.isUserOffline(gInfo.getUserId())) {// 用户已下麦
                    ToastUtil2.showResource(R.string.k_link_mic_invitor_has_offline);
                    return;
                }
                GiftReporter.getInstance().recordReceiver("kroom_knapsack",gInfo.getUserId(),gInfo.getOriMicIndex());
                sendPanel.sendPackGift(giftFragment.getLoginUserId(), gInfo.getUserId(),
                        selectedPack, giftInfo.getGiftProperty(),gInfo.getOriMicIndex());
            } else {
                continueState = 0;
                ToastUtil2.show(getActivity(), ResourceUtil.getString(R.string.kroom_send_gift_please_choose_who), 0);
            }
        }
        // Continue-send is offered only for state 1, and only if showContinueSend's own count and
        // use-type rules also pass.
        showContinueSend(1 == continueState);
    }

    /**
     * Allowed anywhere when the limit is empty, non-numeric or 0. Otherwise it must equal the
     * current room ID. For example, a limit of "12345" passes only in room 12345.
     */
    private boolean canUseInRoom(PackConfigInfo packConfigInfo) {
        boolean result = false;
        String useLimitData = packConfigInfo.getUseLimitData();
        if (StringUtils.isEmpty(useLimitData)) {
            result = true;
        } else {
            if (!StringUtils.isNumeric(useLimitData)) {
                result = true;
            } else {
                long roomNo = Long.valueOf(useLimitData);
                if (roomNo == 0) {
                    result = true;
                } else {
                    result = GiftPanel.getShowMaster().getKRoomInfo().getRoomID() == roomNo;
                }
            }
        }
        return result;
    }

    private void useSelectedItem() {
        if (selectedPack == null) {
            log.info("Did not pick anything");
            return;
        }
        long itemId = -1;
        if (StringUtils.isNumeric(selectedPack.getItemID())) {
            itemId = Long.valueOf(selectedPack.getItemID());
        }
        // The use is reported before dispatch, so unsupported types are reported too.
        GiftReporter.getInstance().reportPackUse("kroom_knapsack", selectedPack.getUserPackID(), selectedPack.getPackName(),
                selectedPack.getPackItemType(), sendPanel.getReportSource());
        switch (selectedPack.getPackItemType()) {
            case 1:
                sendGiftToCurrentUser();
                break;
            // Types 8 and 12 go through the group path only when PackConfigInfo.isGroupGift
            // accepts the type. With no target user nothing is sent, but showContinueSend still
            // runs.
            case 8:
            case 12:
                if (sendPanel != null) {
                    if (isSelectedGroupGift()) {
                        GiftUserInfo gInfo = giftFragment.getCurrentGiftUserInfo();
                        if (gInfo != null) {
                            if (giftFragment.isUserOffline(gInfo.getUserId())) {// 用户已下麦
                                ToastUtil2.showResource(R.string.k_link_mic_invitor_has_offline);
                                return;
                            }
                            GiftReporter.getInstance().recordReceiver("kroom_knapsack",gInfo.getUserId(),gInfo.getOriMicIndex());
                            sendPanel.sendGroupPackGift(giftFragment.getLoginUserId(), gInfo.getUserId(), selectedPack, gInfo.getOriMicIndex());
                        }
                        showContinueSend(1 == selectedPack.getContinuityState());
                    }
                }
                break;
            // Each single-use type disables the button and clears the grid highlight before
            // handing the pack to the contract. The pack is still read from the field, which
            // clearSelection does not touch.
            case 5:
                if (sendPanel != null) {
                    sendPanel.sendBtnUnAvailable();
                    clearSelection();// 释放选中
                    sendPanel.useContinuityGift(selectedPack);
                }
                break;
            case 3:
                if (sendPanel != null) {
                    sendPanel.sendBtnUnAvailable();
                    clearSelection();// 释放选中
                    sendPanel.useEntryEffect(selectedPack);
                }
                break;
            case 4:
                if (sendPanel != null) {
                    sendPanel.sendBtnUnAvailable();
                    clearSelection();// 释放选中
                    sendPanel.useInvisible(selectedPack);
                }
                break;
            case 6:
                if (sendPanel != null) {
                    sendPanel.sendBtnUnAvailable();
                    clearSelection();// 释放选中
                    sendPanel.useBroadcastText(selectedPack);
                }
                break;
            case 7:
                if (sendPanel != null) {
                    sendPanel.sendBtnUnAvailable();
                    clearSelection();// 释放选中
                    sendPanel.useSvgaGift(selectedPack);
                }
                break;
            // Special effect packs are used only when isPackUse is 1. Otherwise a "cannot use"
            // toast is shown, after the selection has already been cleared.
            case 100:
                if (sendPanel != null) {
                    sendPanel.sendBtnUnAvailable();
                    clearSelection();// 释放选中
                    if (selectedPack.getIsPackUse() == 1) {
                        sendPanel.useSpecialEffectPack(selectedPack);
                    } else {
                        ToastUtil.showResource(R.string.general_not_use);
                    }
                }
                break;
            case 999: // 通用道具
                useCommonProp();
                break;
            // Unknown types show an unsupported toast and reset the panel. getGiftFragment is
            // dereferenced directly here.
            default:
                ToastUtil.showResource(R.string.knap_item_no_support);
                if (sendPanel != null) {
                    sendPanel.sendBtnUnAvailable();
                    clearSelection();// 释放选中
                    getGiftFragment().hideGroupGiftView();
                }
                break;
        }
    }


    /**
     * A null response is ignored. On success it shows the optional extra message and posts a
     * PackUseEvent carrying the result for other subscribers. On failure it shows the response's
     * toast message.
     */
    private void handleUseResult(UseCommonPackPropRsp rsp) {
        if (rsp == null) {
            return;
        }
        if (rsp.isSuccess()) {
            if (!TextUtils.isEmpty(rsp.getExtMsg())) {
                ToastUtil2.showMessage(rsp.getExtMsg());
            }
            if (rsp.getResult() != null) {
                PackUseEvent event = new PackUseEvent();
                event.setResult(rsp.getResult());
                EventBus.getDefault().post(event);
            }
        } else {
            ToastUtil2.showMessage(rsp.getToatMsg());
        }
    }

    /**
     * Group gifts take their count from the response. Any other type counts as 1.
     */
    private int getPackGiftCount(MessageClientMessages.ClientPackGiftRsp rsp) {
        if (PackConfigInfo.isGroupGift(rsp.getGiftType())) {
            return rsp.getGiftPackCount();
        } else { // 单发
            return 1;
        }
    }

    private void setupGrid() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshTimer() {
        // Each tick refreshes the grid only while resumed and while the panel is added.
        // giftFragment must already be set when a tick arrives.
        refreshTimer = new GTimer(950L);
        refreshTimer.setTimerEvent(new GTimer.ITimerEvent() {
            @Override
            public void onTimeout() {
                if (resumed && giftFragment.isAdded()) {
                    refreshList();
                }
            }
        });
    }

    /**
     * Shared by all three constructors. It replaces any children, inflates the page layout, wires
     * the adapter to selectListener, then sets up the grid, timer and prompt presenter.
     */
    private void init(Context context) {
        removeAllViews();
        contentView = View.inflate(context, R.layout.k_room_gift_list_page_view, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        contentView.setLayoutParams(params);
        addView(contentView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.pager);
        adapter = new KnapsackAdapter(getContext(), this);
        adapter.setSelectListener(selectListener);
        setupGrid();
        initRefreshTimer();
        promptPresenter = new GiftPopPromptPresenter(getContext());
    }

    /**
     * Reads the current room ID from KShowMaster and calls the common-prop API with that room, 1,
     * and the selected pack's user pack ID. The response is handled on the main thread.
     * selectedPack must be non-null, which useSelectedItem ensures.
     */
    private void useCommonProp() {
        long roomID = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class).getKRoomInfo().getRoomID();
        DataSourceHttpApi httpApi = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(RepositoryService.class)
                .getDataSource(DataSourceHttpApi.class);
        httpApi.useUserPackCommonProp(roomID, 1, selectedPack.getUserPackID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<UseCommonPackPropRsp>() {
                    @Override
                    public void call(UseCommonPackPropRsp useCommonPackPropRsp) {
                        handleUseResult(useCommonPackPropRsp);
                    }
                });
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * Needs both the finder and the panel. It toggles the empty view by count, then pushes the
     * pack list to the adapter.
     */
    public void onGiftListChanged() {
        if (giftList == null || giftFragment == null) {
            return;
        }
        if (((KnapsackListFound) giftList).getCount() <= 0) {
            giftFragment.showEmptyView();
        } else {
            giftFragment.hideEmptyView();
        }
        List<PackConfigInfo> packList = ((KnapsackListFound) giftList).getPackList();
        adapter.setDatas(packList);
    }

    @Override
    public void onPause() {
        resumed = false;
        refreshTimer.pause();
    }

    /**
     * Resets the button to the default "use" text and enables it only when a selection survives
     * from before the pause.
     */
    @Override
    public void onResume() {
        resumed = true;
        refreshTimer.restart();
        giftFragment.setSendBtnText(ResourceUtil.getString(R.string.global_use));
        if (getSelected()) {
            giftFragment.sendBtnAvailable();
        } else {
            giftFragment.sendBtnUnAvailable();
        }
    }

    @Override
    public void onSendClick() {
        useSelectedItem();
    }

    @Override
    public boolean isSelectedGroupGift() {
        if (selectedPack != null) {
            return PackConfigInfo.isGroupGift(selectedPack.getPackItemType());
        }
        return false;
    }

    public int getPortal() {
        return 1;
    }

    /**
     * Message 11 carries a pack gift response and message 16 a common prop result. Each updates
     * the matching item's count: the group count or 1 for 11, and 1 for 16. If the selection has
     * been cleared meanwhile, the panel's send controls are reset as well.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                MessageClientMessages.ClientPackGiftRsp rsp = (MessageClientMessages.ClientPackGiftRsp) msg.obj;
                updatePackCount(rsp.getPackgiftid(), getPackGiftCount(rsp));
                if (selectedPack == null) {
                    showContinueSend(false);
                    giftFragment.sendBtnUnAvailable();
                    giftFragment.hideGroupGiftView();
                }
                break;
            case 16:
                UseCommonPackPropRsp.UseCommonPackPropRspInfo info = (UseCommonPackPropRsp.UseCommonPackPropRspInfo) msg.obj;
                if (info != null) {
                    updatePackCount(info.getUserPackID(), 1);
                    if (selectedPack == null) {
                        showContinueSend(false);
                        giftFragment.sendBtnUnAvailable();
                        giftFragment.hideGroupGiftView();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public boolean isGroupSelected() {
        return isSelectedGroupGift();
    }

    /**
     * Null until a panel is attached.
     */
    public Activity getActivity() {
        if (null == giftFragment) {
            return null;
        }
        return giftFragment.getActivity();
    }

    public GiftPanel getGiftFragment() {
        return giftFragment;
    }

    /**
     * Returns null without a panel, otherwise the panel's static master. sendGift and
     * onClickContinueSend call through it without a check.
     */
    public GiftMaster getGiftMaster() {
        if (giftFragment == null) {
            return null;
        }
        return GiftPanel.getGiftMaster();
    }

    /**
     * Gives the size-3 URL variant of the item image, or an empty string when nothing is selected.
     */
    @Override
    public String getSelectImage() {
        if (selectedPack != null) {
            String imgUrl = ImageUrlUtil.getSizedUrl(selectedPack.getViewImg(), 3);
            return imgUrl;
        }
        return "";
    }

    public boolean getSelected() {
        return selectedPack != null;
    }

    /**
     * Exposes the pack only for group gifts. Callers get null for everything else.
     */
    @Override
    public Object getSelectedGiftInfo() {
        if (isSelectedGroupGift()) {
            return selectedPack;
        }
        return null;
    }

    /**
     * -1 unless the item ID is present and numeric. For example, "1024" gives 1024 and "abc" gives
     * -1.
     */
    @Override
    public long getSelectedItemId() {
        long itemId = -1;
        if (selectedPack != null && !StringUtils.isEmpty(selectedPack.getItemID()) && StringUtils.isNumeric(selectedPack.getItemID())) {
            itemId = Long.valueOf(selectedPack.getItemID());
        }
        return itemId;
    }

    /**
     * The selection is kept and continue-send shown only when showIt is true, useType is 1 and
     * more than one unit remains. For example, a count of 2 keeps it and a count of 1 clears it.
     * Every other case disables the button, clears the highlight and hides both views.
     */
    @Override
    public void showContinueSend(boolean showIt) {
        if (selectedPack == null) {
            clearSelection();// 释放选中
            giftFragment.hideContinueSend();
            giftFragment.hideGroupGiftView();
            return;
        }
        if (showIt && selectedPack.getUseType() == 1) {
            if (selectedPack.getPackCount() > 1) {
                giftFragment.showContinueSend();
                return;
            }
        }
        sendPanel.sendBtnUnAvailable();
        clearSelection();// 释放选中
        giftFragment.hideContinueSend();
        giftFragment.hideGroupGiftView();
    }

    /**
     * Group gifts send with the pack item type as the property. Other gifts need room-only gift
     * info. If neither applies, nothing is sent, but the use is still reported with type -1.
     */
    @Override
    public void onClickContinueSend(GiftUserInfo giftUserInfo) {
        if (sendPanel == null || selectedPack == null) {
            return;
        }

        int continueState = selectedPack.getContinuityState();
        long giftID = -1;
        int type = -1;
        if (StringUtils.isNumeric(selectedPack.getItemID())) {
            giftID = Long.valueOf(selectedPack.getItemID());
        }
        GiftCommonInfo gci = getGiftMaster().getOnlyKRoomGiftInfo(giftID);
        // The receiver is recorded before the offline checks, so offline targets are recorded too.
        GiftReporter.getInstance().recordReceiver("kroom_knapsack",giftUserInfo.getUserId(),giftUserInfo.getOriMicIndex());
        if (isSelectedGroupGift()) {
            if (giftFragment.isUserOffline(giftUserInfo.getUserId())) {// 用户已下麦
                ToastUtil2.showResource(R.string.k_link_mic_invitor_has_offline);
                return;
            }
            type = selectedPack.getPackItemType();
            sendPanel.sendPackGift(giftFragment.getLoginUserId(), giftUserInfo.getUserId(), selectedPack, selectedPack.getPackItemType(), giftUserInfo.getOriMicIndex());
        } else if (gci != null) {
            if (giftFragment.isUserOffline(giftUserInfo.getUserId())) {// 用户已下麦
                ToastUtil2.showResource(R.string.k_link_mic_invitor_has_offline);
                return;
            }
            type = gci.getGiftProperty();
            sendPanel.sendPackGift(giftFragment.getLoginUserId(), giftUserInfo.getUserId(),
                    selectedPack, gci.getGiftProperty(),giftUserInfo.getOriMicIndex());
        }
        GiftReporter.getInstance().reportPackUse("kroom_knapsack", selectedPack.getUserPackID(), selectedPack.getPackName(),
                type, sendPanel.getReportSource());
        // Rechecked because the branch where nothing was sent has no offline check of its own. An
        // offline target leaves the continue state untouched.
        if (!giftFragment.isUserOffline(giftUserInfo.getUserId())) {
            showContinueSend(1 == continueState);
        }
    }

    // 背包列表是否为空
    @Override
    public boolean isEmpty() {
        // A missing finder or a null list counts as empty, the same as zero items.
        if (giftList != null) {
            List<PackConfigInfo> packList = ((KnapsackListFound) giftList).getPackList();
            if (packList != null && packList.size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears only the adapter's highlight. selectedPack changes only if the adapter calls back
     * into the listener.
     */
    public void clearSelection() {
        if (adapter != null) {
            adapter.resetSelection();
        }
    }

    public void setEnterEffectInUsing(PackConfigInfo packConfigInfo) {
        if (adapter != null) {
            adapter.setEnterEffectInUsing(packConfigInfo);
        }
    }

    /**
     * Must run before onResume, timer ticks or any send, since those paths dereference both
     * fields.
     */
    public void setGiftContract(GiftPanel f, GiftContract sender) {
        giftFragment = f;
        sendPanel = sender;
    }

    public void setGiftListFound(GiftFoundListener list) {
        giftList = list;
    }

    /**
     * Unlike onPause, this stops the timer rather than pausing it.
     */
    public void stopTimer() {
        refreshTimer.stop();
    }


    public void updatePackCount(long giftID, int count) {
        if (adapter != null) {
            adapter.updatePackCount(giftID, count);
        }
    }

    /**
     * Only refreshes while the panel is attached. Otherwise the call is ignored.
     */
    public void refreshItem(long packId) {
        if (null != giftFragment && giftFragment.isAdded()) {
            if (adapter != null) {
                adapter.refreshItem(packId);
            }
        }
    }

}
