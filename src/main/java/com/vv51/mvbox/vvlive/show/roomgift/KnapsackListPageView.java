/*
 * Shows the user's knapsack (backpack) items as a four-column grid inside the live-room gift panel
 * and acts on whichever item is selected. The adapter reports taps through selectListener, which
 * stores the pack in selectedPack and enables or disables the send button. When the panel calls
 * onSend, useSelected checks the viewer or anchor use limit, then branches on the pack item type.
 * It either sends the pack as a gift, hands it to the controller, or posts it to the HTTP API.
 * Server replies arrive through handleMessage, which lowers item counts and resets the selection.
 * setGiftContract must run before any selection or send, because several paths dereference the
 * fragment and controller directly.
 */
package com.vv51.mvbox.vvlive.show.roomgift;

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
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.kroom.show.roomgift.KnapsackListFound;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.UseCommonPackPropRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvbase.GTimer;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.vvlive.roomproto.MessageClientMessages;

import java.util.ArrayList;
import java.util.List;

import events.EventBusManager;

import image.ImageUrlUtil;

import event.PackUseEvent;

import rx.android.schedulers.AndroidSchedulers;

public class KnapsackListPageView extends FrameLayout implements GiftPage {
    protected logging.Logger logger = logging.Logger.create(getClass());
    private RecyclerView recyclerView;
    private KnapsackAdapter adapter;
    /**
     * The one selected pack, shared by the select listener, the send paths and handleMessage; null
     * means nothing is selected, and several paths set it back to null after a use so that a
     * repeated send does nothing.
     */
    private PackConfigInfo selectedPack;

    private View rootView;
    private List<View> views = new ArrayList<>();
    /**
     * Set only by pauseTimer and resumeTimer; the timer callback refreshes the grid only while
     * this is true.
     */
    private boolean resumed = false;
    private GTimer timer;

    private GiftController giftController;
    private GiftFragment giftFragment;

    private GiftFoundListener giftList;
    private RoomGiftContract$GiftPageType pageType;

    /**
     * The adapter calls this on every tap; it is the only place that assigns a non-null
     * selectedPack.
     */
    private GiftSelectListener selectListener = new GiftSelectListener() {
        // Reads selectedPack without a null check, so it is called only after onSelect has
        // assigned the tapped pack.
        private boolean isGroupOrTen() {
            return PackConfigInfo.isGroupGift(selectedPack.getPackItemType()) || selectedPack.getPackItemType() == 10;
        }

        private boolean isShowSpecial() {
            if (selectedPack == null) {
                return false;
            }

            // Type 5 packs with isCurShow 1 and type 7 packs with isCurShow 3 cannot be used, so
            // onSelect disables the send button for them.
            boolean isCurShow5 = selectedPack.getPackItemType() == 5 && selectedPack.getIsCurShow() == 1;
            boolean isCurShow7 = selectedPack.getPackItemType() == 7 && selectedPack.getIsCurShow() == 3;
            return isCurShow5 || isCurShow7;

        }

        // For type 6 packs the item id string holds a minimum count; for example, itemID "3" with
        // packCount 2 returns true and blocks use. A non-numeric id makes Long.parseLong throw.
        private boolean isCountInsufficient() {
            if (selectedPack != null &&
                    selectedPack.getPackItemType() == 6) {
                String itemID = selectedPack.getItemID();
                if (!StringUtils.isEmpty(itemID)) {
                    long limitCount = Long.parseLong(itemID);
                    if (selectedPack.getPackCount() < limitCount) {
                        return true;
                    }
                }
            }

            return false;
        }

        private void updateUseButtonText() {
            String useText;
            // Falls back to the shared "use" string when the pack has no button text of its own.
            if (selectedPack == null || StringUtils.isEmpty(selectedPack.getTextButton())) {
                useText = ResourceUtil.getString(R.string.global_use);
            } else {
                useText = selectedPack.getTextButton();
            }

            if (giftController != null) {
                giftController.setSendBtnText(useText);
            }
        }

        @Override
        public void onSelect(int tabIndex, Object gift, boolean selected) {
            // 选中其它礼物后隐藏多人礼物选择按钮
            giftController.setMultiSelectVisibility(View.INVISIBLE);

            // Deselection clears the stored pack and disables the send button without touching the
            // rest of the panel.
            if (!selected) {
                selectedPack = null;
                if (giftController != null) {
                    giftController.sendBtnUnAvailable();
                }
                return;
            }

            selectedPack = (PackConfigInfo) gift;
            giftController.onPackSelected(selectedPack);
            if (isGroupOrTen()) {
                // 选中多人礼物时显示多人礼物选择按钮
                giftController.setMultiSelectVisibility(View.VISIBLE);
            }
            giftController.hideContinueSend();
            giftController.showSendBtn();
            updateUseButtonText();
            giftController.refreshSendPanel();
            if (giftController != null) {
                // The single | evaluates both checks; if either matches, the pack is dropped from
                // selectedPack so that onSend ignores it even though it stays highlighted.
                if (isShowSpecial() | isCountInsufficient()) {
                    giftController.sendBtnUnAvailable();
                    selectedPack = null;
                } else {
                    giftController.sendBtnAvailable();
                }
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
     * Used for item type 999: posts the pack's userPackID together with the current live id and
     * the constant 2L to the HTTP data source. The reply is observed on the main thread and
     * handled by handleUseRsp.
     */
    private void useCommonProp() {
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        long roomId = showMaster.getLiveId();
        DataSourceHttpApi dataSourceHttpApi = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        dataSourceHttpApi.useUserPackCommonProp(roomId, 2L, selectedPack.getUserPackID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<UseCommonPackPropRsp>() {
                    @Override
                    public void call(UseCommonPackPropRsp useCommonPackPropRsp) {
                        handleUseRsp(useCommonPackPropRsp);
                    }
                });
    }

    /**
     * Fireworks gifts must pass two checks: they cannot be sent in a private room, and they must
     * match any anchor use limit. Portal 1 sends to the fragment's receiver and honours isGroup;
     * portal 2 sends fireworks to the anchor and others to the receiver, always as single gifts.
     * Any other portal sends nothing.
     */
    private void sendSelected(boolean isGroup) {
        if (selectedPack == null) {
            return;
        }

        boolean isFirework = isFireworks();
        if (isFirework) {
            if (GiftFragment.getShowMaster().getPrivateType()) {
                ToastUtil2.showToast(getActivity(), ResourceUtil.getString(R.string.live_pack_gift_only_the_public), 1);
                return;
            }
            if (!isUseLimitMatch(selectedPack)) {
                ToastUtil2.showToast(getActivity(), StringFormatUtil.format(ResourceUtil.getString(R.string.kroom_pack_gift_only_the_live), selectedPack.getUseLimitData()), 1);
                return;
            }
        }

        long targetId;
        int portal = giftFragment.getPortal();
        switch (portal) {
            case 1:
                targetId = giftFragment.getReceiverInfo().getUserId();
                sendGiftTo(targetId, isGroup);
                break;

            case 2:
                targetId = isFirework ? GiftFragment.getShowMaster().getAnchorId()
                        : giftFragment.getReceiverInfo().getUserId();
                sendGiftTo(targetId, false);
                break;
        }

    }

    /**
     * Looks up the GiftInfo for the pack's item id to get its gift property, which is 0 when
     * unknown. It sends the pack as a pack gift or a group pack gift, reports the use, then lets
     * afterSend decide whether the selection survives.
     */
    private void sendGiftTo(long receiverId, boolean isGroup) {
        if (giftController != null) {
            int continuitystate = selectedPack.getContinuityState();
            GiftInfo giftInfo = getGiftMaster().getGiftInfo(Long.parseLong(selectedPack.getItemID()), GiftMaster.TarType.LIVE);
            int giftPro = giftInfo != null ? giftInfo.giftProperty : 0;
            if (isGroup) {
                giftController.sendPackGroupGift(giftFragment.getLoginUserId(), receiverId, selectedPack, giftPro);
            } else {
                giftController.sendPackGift(giftFragment.getLoginUserId(), receiverId, selectedPack, giftPro);
            }
            reportKnapsackUse(selectedPack);
            // Continuity state 1 is the only value that lets afterSend offer continue-send.
            afterSend(continuitystate == 1);
        }
    }

    /**
     * A null pack counts as not a group pack.
     */
    public static boolean isGroupPack(PackConfigInfo packConfigInfo) {
        boolean ret = false;
        if (packConfigInfo != null) {
            ret = PackConfigInfo.isGroupGift(packConfigInfo.getPackItemType());
        }
        return ret;
    }

    /**
     * An empty, non-numeric or zero use-limit value means no restriction. Otherwise the value must
     * equal the current anchor id; for example, "12345" passes with anchor 12345 and fails with
     * anchor 999.
     */
    private boolean isUseLimitMatch(PackConfigInfo info) {
        boolean ret = false;
        String useLimitData = info.getUseLimitData();
        if (StringUtils.isEmpty(useLimitData) ||
                !StringUtils.isNumeric(useLimitData) || Long.valueOf(useLimitData) == 0) {
            ret = true;
        }

        if (!ret) {
            ShowMaster showMaster = GiftFragment.getShowMaster();
            long anchorId = showMaster.getAnchorId();
            if (anchorId == Long.valueOf(useLimitData)) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Runs when the panel's send button is pressed. Anchors cannot use packs with useLimit 1 and
     * viewers cannot use packs with useLimit 2; both get the same toast and nothing else happens.
     */
    private void useSelected() {
        if (selectedPack == null) {
            logger.log("Did not pick anything");
            return;
        }

        if (isAnchorType()) {
            if (selectedPack.getUseLimit() == 1) {//主播用主态普通礼物
                ToastUtil.show(R.string.pack_use_only_see);
                return;
            }
        } else {
            if (selectedPack.getUseLimit() == 2) {//观众用观众态普通礼物
                ToastUtil.show(R.string.pack_use_only_see);
                return;
            }
        }

        switch (selectedPack.getPackItemType()) {
            case 1:
                sendSelected(false);
                break;

            // Types 3 to 7 follow one pattern: disable the button and clear the grid highlight,
            // then hand the pack to the matching controller action. selectedPack itself stays set
            // here.
            case 3:
                if (giftController != null) {
                    giftController.sendBtnUnAvailable();
                    clearSelection();
                    giftController.useGiftPack(selectedPack);
                }
                break;

            case 4:
                if (giftController != null) {
                    giftController.sendBtnUnAvailable();
                    clearSelection();
                    giftController.useSouvenirPack(selectedPack);
                }
                break;

            case 5:
                if (giftController != null) {
                    giftController.sendBtnUnAvailable();
                    clearSelection();
                    giftController.useHeadFringePack(selectedPack);
                }
                break;

            case 6:
                if (giftController != null) {
                    giftController.sendBtnUnAvailable();
                    clearSelection();
                    giftController.useLanternPack(selectedPack);
                }
                break;

            case 7:
                if (giftController != null) {
                    giftController.sendBtnUnAvailable();
                    clearSelection();
                    giftController.useAchievePack(selectedPack);
                }
                break;

            // Types 8 and 12 go out only when PackConfigInfo classifies the pack as a group gift;
            // otherwise the press does nothing.
            case 8:
            case 12:
                if (isGroupSelected()) {
                    sendSelected(true);
                }
                break;

            case 9:
                if (giftController != null) {
                    giftController.showHonorCertificate(selectedPack);
                }
                break;

            // Type 10 is the only handed-off type that also drops selectedPack right away.
            case 10:
                if (giftController != null) {
                    giftController.sendBtnUnAvailable();
                    clearSelection();
                    giftController.useNewBannerPack(selectedPack);
                    selectedPack = null;
                }
                break;

            // Type 100 is passed on only when isPackUse is 1; otherwise a toast explains that it
            // cannot be used. In both cases the button is already disabled.
            case 100:
                if (giftController != null) {
                    giftController.sendBtnUnAvailable();
                    clearSelection();
                    if (selectedPack.getIsPackUse() == 1) {
                        giftController.useGeneralPack(selectedPack);
                        break;
                    }
                    ToastUtil.show(R.string.general_not_use);
                }
                break;

            case 999:
                useCommonProp();
                break;

            // Unknown types show a "not supported" toast and reset the button and highlight.
            default:
                ToastUtil.show(R.string.knap_item_no_support);
                if (giftController != null) {
                    giftController.sendBtnUnAvailable();
                    clearSelection();
                }
                break;
        }
    }

    /**
     * A null response is ignored. On success, an optional extra message is toasted, and any result
     * is broadcast as a PackUseEvent on the event bus. On failure, the server's toast message is
     * shown instead.
     */
    private void handleUseRsp(UseCommonPackPropRsp useCommonPackPropRsp) {
        if (useCommonPackPropRsp != null) {
            if (useCommonPackPropRsp.isSuccess()) {
                if (!TextUtils.isEmpty(useCommonPackPropRsp.getExtMsg())) {
                    ToastUtil2.showText(useCommonPackPropRsp.getExtMsg());
                }
                if (useCommonPackPropRsp.getResult() != null) {
                    PackUseEvent event = new PackUseEvent();
                    event.setResult(useCommonPackPropRsp.getResult());
                    EventBusManager.getInstance().post(event);
                }
            } else {
                ToastUtil2.showText(useCommonPackPropRsp.getToatMsg());
            }
        }
    }

    /**
     * Clamps the reported pack count to at least 1; for example, 0 becomes 1 and 5 stays 5, so
     * every reply lowers the count.
     */
    private int resolveCount(MessageClientMessages.ClientPackGiftRsp clientPackGiftRsp) {
        return clientPackGiftRsp.getGiftPackCount() > 1 ? clientPackGiftRsp.getGiftPackCount() : 1;
    }

    private void setupRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a 950 ms timer but does not start it; resumeTimer restarts it. Each tick refreshes
     * the grid only while the page is resumed and the fragment is attached.
     */
    private void setupTimer() {
        timer = new GTimer(950);
        timer.setTimerEvent(new GTimer.ITimerEvent() {
            @Override
            public void onTimeout() {
                if (resumed && giftFragment.isAdded()) {
                    refreshList();
                }
            }
        });
    }

    private void initView(Context context) {
        // Constructors all land here. The layout fills the frame in both directions with
        // horizontal-centre gravity.
        removeAllViews();
        rootView = View.inflate(context, R.layout.room_gift_list_page_view, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        rootView.setLayoutParams(layoutParams);
        addView(rootView);
        // The recycler reuses the shared gift-page layout, whose grid id is pager.
        recyclerView = rootView.findViewById(R.id.pager);
        // The adapter gets this page and the select listener before setupRecycler attaches it.
        adapter = new KnapsackAdapter(getContext(), this);
        adapter.setSelectListener(selectListener);
        setupRecycler();
        setupTimer();
    }

    /**
     * Needs a non-null selectedPack, a numeric item id and an attached fragment for the gift
     * lookup; items not found in the gift list count as non-fireworks.
     */
    private boolean isFireworks() {//是否为烟花
        boolean bRes = false;
        GiftInfo giftInfo = getGiftMaster().getGiftInfo(Long.parseLong(selectedPack.getItemID()), GiftMaster.TarType.LIVE);
        if (giftInfo != null) {
            bRes = giftInfo.isFireWorks();
        }
        return bRes;
    }

    private boolean isAnchorType() {
        ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
        return showMaster.getAnchorType();
    }

    /**
     * Type 10 packs are exposed through getSelectedGiftInfo even when they are not group packs.
     */
    private boolean isSpecialPack() {
        return selectedPack != null && selectedPack.getPackItemType() == 10;
    }

    /**
     * If the selection is already gone, this only clears the highlight and continue-send. It keeps
     * the pack selected and shows continue-send only for continuity packs with useType 1 and more
     * than one left. For example, packCount 3 keeps the pack, while packCount 1 resets everything.
     */
    private void afterSend(boolean isGroupOne) {
        if (selectedPack == null) {
            clearSelection();
            getGiftFragment().hideContinueSend();
            return;
        }
        //若发送礼物摧毁了则不在显示多击效果
        boolean isBaseGroup = isGroupOne && (selectedPack.getUseType() == 1) && (selectedPack.getPackCount() > 1);
        if (isBaseGroup) {
            getGiftFragment().showContinueSend();
        } else {
            selectedPack = null;
            giftController.sendBtnUnAvailable();
            clearSelection();
            getGiftFragment().hideContinueSend();
        }
    }

    /**
     * Reports under the fixed tag "live_knapsack", with the controller's portal passed as a
     * string.
     */
    private void reportKnapsackUse(PackConfigInfo selectedPack) {
        int portal = giftController.getPortal();
        String tag = "live_knapsack";
        GiftReporter.getInstance().reportPackUse(tag, selectedPack.getUserPackID(), selectedPack.getPackName(),
                selectedPack.getPackItemType(), String.valueOf(portal));
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * The stored finder must be a KnapsackListFound, or the casts throw. The empty page is toggled
     * on count ≤ 0, and the list is pushed to the adapter either way.
     */
    public void updateGiftList() {
        if (giftList != null && giftFragment != null) {
            if (((KnapsackListFound) giftList).getCount() <= 0) {
                giftFragment.showEmptyPage(pageType);
            } else {
                giftFragment.hideEmptyPage(pageType);
            }
            adapter.setDatas(((KnapsackListFound) giftList).getPackList());
        }
    }

    @Override
    public void onSend() {
        useSelected();
    }

    @Override
    public boolean isGroupSelected() {
        return isGroupPack(selectedPack);
    }

    public Activity getActivity() {
        if (giftFragment == null) {
            return null;
        }
        return giftFragment.getActivity();
    }

    public GiftFragment getGiftFragment() {
        return giftFragment;
    }

    /**
     * Returns null until setGiftContract has run, and the send paths call methods on the result
     * directly.
     */
    public GiftMaster getGiftMaster() {
        return giftFragment == null ? null : giftFragment.getGiftMaster();
    }

    /**
     * Requires setPageType to have been called first.
     */
    public String getPageName() {
        return pageType.name();
    }

    public int getPortal() {
        return giftFragment != null ? giftFragment.getPortal() : 0;
    }

    @Override
    public String getSelectImage() {
        // Returns size variant 3 of the pack image, or an empty string when nothing is selected.
        return selectedPack != null ? ImageUrlUtil.getSizedUrl(selectedPack.getViewImg(), 3) : "";
    }

    @Override
    public boolean getSelected() {
        return this.selectedPack != null;
    }

    @Override
    public Object getSelectedGiftInfo() {
        // Only group packs and type 10 packs are exposed; other selections yield null.
        return (isGroupSelected() || isSpecialPack()) ? selectedPack : null;
    }

    @Override
    public int getSelectedItemId() {
        // Returns -1 when nothing is selected or the item id is empty or non-numeric.
        int ret = -1;
        if (selectedPack != null && !StringUtils.isEmpty(selectedPack.getItemID()) && StringUtils.isNumeric(selectedPack.getItemID())) {
            ret = Integer.valueOf(selectedPack.getItemID());
        }
        return ret;
    }

    /**
     * Clears only the adapter's highlight, not selectedPack, and does nothing while the fragment
     * is detached.
     */
    public void clearSelection() {
        if (giftFragment == null || !giftFragment.isAdded()) {
            return;
        }
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * Message 11 carries a pack-gift reply and lowers the item's count by the clamped gift count.
     * Message 17 carries a common-prop reply and lowers the count by one. If the selection was
     * already dropped, both cases reset the panel and disable the button; other messages are
     * ignored.
     */
    public void handleMessage(Message msg) {
        MessageClientMessages.ClientPackGiftRsp clientPackGiftRsp;
        long packageId;
        switch (msg.what) {
            case 11:
                clientPackGiftRsp = (MessageClientMessages.ClientPackGiftRsp) msg.obj;
                packageId = clientPackGiftRsp.getPackgiftid();
                int giftRealCount = resolveCount(clientPackGiftRsp);
                updateCount(packageId, giftRealCount);
                if (selectedPack == null) {
                    afterSend(false);
                    giftFragment.sendBtnUnAvailable();
                }
                break;

            case 17:
                UseCommonPackPropRsp.UseCommonPackPropRspInfo info = (UseCommonPackPropRsp.UseCommonPackPropRspInfo) msg.obj;
                packageId = info.getUserPackID();
                updateCount(packageId, 1);
                if (selectedPack == null) {
                    afterSend(false);
                    giftFragment.sendBtnUnAvailable();
                }
                break;

            default:
                break;
        }

    }

    public void setEnterEffectInUsing(PackConfigInfo selectedPack) {
        if (adapter != null) {
            adapter.setEnterEffectInUsing(selectedPack);
        }
    }

    /**
     * Must run before the page handles any selection, send or resume, because those paths call
     * both objects.
     */
    public void setGiftContract(GiftFragment giftFragment, GiftController giftController) {
        this.giftFragment = giftFragment;
        this.giftController = giftController;
    }

    public void setGiftListFound(GiftFoundListener giftListFound) {
        this.giftList = giftListFound;
    }

    public void setPageType(RoomGiftContract$GiftPageType pageType) {
        this.pageType = pageType;
    }

    /**
     * Works like sendGiftTo, but the caller chooses the target and the group decision comes from
     * the current selection. It uses the controller's common-gift send methods and does nothing
     * without a controller or a selection.
     */
    public void sendCommonGift(long targetUserId) {
        if (giftController != null && selectedPack != null) {
            int continuitystate = selectedPack.getContinuityState();
            GiftInfo giftInfo = getGiftMaster().getGiftInfo(Long.parseLong(selectedPack.getItemID()), GiftMaster.TarType.LIVE);
            int giftPro = giftInfo != null ? giftInfo.giftProperty : 0;
            if (isGroupSelected()) {
                giftController.sendCommonGroupGift(giftFragment.getLoginUserId(), targetUserId, selectedPack, giftPro);
            } else {
                giftController.sendCommonGift(giftFragment.getLoginUserId(), targetUserId, selectedPack, giftPro);
            }
            reportKnapsackUse(selectedPack);
            afterSend(continuitystate == 1);
        }
    }

    public void stopTimer() {
        timer.stop();
    }

    public void pauseTimer() {
        resumed = false;
        timer.pause();
    }

    /**
     * Marks the page resumed so that timer ticks refresh the grid. It resets the button text to
     * the generic "use" label and syncs the button and the multi-select control with the current
     * selection.
     */
    public void resumeTimer() {
        resumed = true;
        timer.restart();
        // 多人背包礼物选择区域和发送区域动态显示
        giftFragment.setSendBtnText(ResourceUtil.getString(R.string.global_use));
        if (getSelected()) {
            giftFragment.sendBtnAvailable();
            if (isGroupSelected()) {
                // 显示礼物选择编辑按钮
                giftController.setMultiSelectVisibility(View.VISIBLE);
            }
        } else {
            giftFragment.sendBtnUnAvailable();
            // 隐藏礼物选择编辑按钮
            giftController.setMultiSelectVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the package id and the used amount to the adapter, which adjusts that item's count.
     */
    public void updateCount(long pkgId, int real) {
        if (adapter != null) {
            adapter.updateCount(pkgId, real);
        }
    }

    /**
     * Ignored while the fragment is detached, as with clearSelection.
     */
    public void updateUsing(long pkgId) {
        if (giftFragment == null || !giftFragment.isAdded()) {
            return;
        }
        if (adapter != null) {
            adapter.updateUsing(pkgId);
        }
    }

}
