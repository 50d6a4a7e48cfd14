/*
 * Lucky-gift grid page inside a room gift panel, tracking one selected gift and sending it.
 * setRoomGiftContract must run first: it stores the GiftPanel and GiftContract and then builds the
 * adapter and a 4-column grid, and most methods dereference those fields without null checks.
 * Adapter taps go through selectCallback and onSelectResult into onGiftCallback, which updates
 * selectedGiftInfo, selectedGiftId and selected, toggles the send button and refreshes the grid.
 * onSendClick leads to sendGiftContent. That method either posts a LuckyGiftLightUpEvent, when the
 * selected gift is lighting and the receiver is in the light info, or posts a NormalGiftSendEvent
 * and sends through GiftContract, then resets the selection.
 */
package com.vv51.mvbox.luckgift;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aq.CareGroupTable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.RoomLuckyGiftInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.show.roomgift.GiftContract;
import com.vv51.mvbox.kroom.show.roomgift.GiftListPage;
import com.vv51.mvbox.kroom.show.roomgift.GiftPageAdapter;
import com.vv51.mvbox.kroom.show.roomgift.GiftPanel;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import java.util.ArrayList;
import java.util.List;

import event.EventBus;
import jq.LuckyGiftLightUpEvent;
import jq.NormalGiftSendEvent;

import com.vv51.mvbox.selfview.GridSpacingItemDecoration;

public class LuckyGiftPageView extends FrameLayout implements GiftListPage {
    /**
     * Supplies the lucky-gift light info read by isSelectedGiftOnShow and isUserOnShow, and the
     * login user ID used as the sender.
     */
    @VVServiceProvider
    KShowMaster kShowMaster = VvServiceProviderFactory.get(KShowMaster.class);

    @VVServiceProvider
    GiftMaster giftMaster = VvServiceProviderFactory.get(GiftMaster.class);
    private View rootView;
    private final Logger logger = Logger.forClass(getClass());
    /**
     * Both contract fields stay null until setRoomGiftContract; clearSelection, selectGift,
     * resetSelection and updateSendButton would throw before then.
     */
    private GiftPanel roomGiftContract;
    private GiftContract giftContract;
    private RecyclerView recyclerView;
    private GiftPageAdapter adapter;
    /**
     * Typed as Object, but selectGift only ever stores a RoomLuckyGiftInfo, and sendGiftContent
     * casts it back to that type.
     */
    private Object selectedGiftInfo = null;
    /**
     * -1 marks "no gift selected". clearSelection and resetSelection both reset it to this
     * value.
     */
    private int selectedGiftId = -1;
    /**
     * Only written by setLastSelectedGiftId and read by getLastSelectedGiftId; no selection path
     * here changes it.
     */
    private int lastSelectedGiftId = -1;
    /**
     * Read by updateSendButton and onSendClick to decide between enabling sending and showing the
     * not-chosen toast.
     */
    private boolean selected = false;
    /**
     * Contents are replaced in place by updateGiftList and the same list is passed to the adapter
     * each time.
     */
    private List<Object> giftList = new ArrayList<>();
    /**
     * Used only to delay the not-chosen toast by 50 ms in onSendClick.
     */
    private Handler handler = new Handler();

    private GiftSelectListener selectCallback = this::onSelectResult;

    /**
     * Each constructor calls initView, so rootView and recyclerView are set before any other
     * method runs.
     */
    public LuckyGiftPageView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LuckyGiftPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LuckyGiftPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Unlike resetSelection, this also resets the send target by passing -1. It does not hide
     * the gift sign or the continue-send control.
     */
    private void clearSelection(){
        selectedGiftInfo = null;
        selectedGiftId = -1;
        selected = false;
        // Requires setRoomGiftContract to have run; giftContract and roomGiftContract are
        // dereferenced directly.
        giftContract.sendBtnUnAvailable();
        roomGiftContract.updateGiftToWho(-1L);
    }
    private void dismissGiftFragment() {
        if (roomGiftContract != null) {
            roomGiftContract.dismissFragment();
        }
    }
    /**
     * The long gift ID is narrowed to int for selectedGiftId, so an ID outside int range would
     * change value here. GiftContract.selectGift still receives the original long.
     */
    private void selectGift(RoomLuckyGiftInfo info) {

        selectedGiftInfo = info;
        selectedGiftId = (int) info.getGiftID();
        selected = true;
        giftContract.sendBtnAvailable();
        giftContract.selectGift(info.getGiftID(), info.getName());
        roomGiftContract.updateGiftToWho(selectedGiftId);
    }
    /**
     * The adapter is given this page and selectCallback, so taps in the grid reach onSelectResult.
     */
    private void createAdapter() {
        adapter = new GiftPageAdapter(getContext(), this);

        adapter.setOnSelectListener(selectCallback);
    }

    /**
     * Removes any existing children before inflating, so a repeated call leaves one root view. The
     * adapter is attached later, in setupRecyclerView.
     */
    private void initView(Context context) {
        removeAllViews();
        rootView = View.inflate(context, R.layout.k_room_gift_list_page_view, null);
        // The third constructor argument is the gravity for the root view inside this FrameLayout.
        FrameLayout.LayoutParams ui = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, 1);
        rootView.setLayoutParams(ui);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.pager);
        addView(rootView);

    }

    /**
     * True only when light info exists, is lighting, and its gift ID equals selectedGiftId; with
     * no selection the comparison is against -1.
     */
    private boolean isSelectedGiftOnShow() {
        CareGroupTable info = kShowMaster.getIShowView().getLuckyGiftLightInfo();
        return info != null && info.isLighting() && info.getGiftId() == selectedGiftId;
    }

    /**
     * A null receiver gives false, so gifts sent with a null receiver always take the normal send
     * path in sendGift.
     */
    private boolean isUserOnShow(GiftUserInfo userInfo) {
        CareGroupTable info = kShowMaster.getIShowView().getLuckyGiftLightInfo();
        return info != null && userInfo != null && info.containsUser(userInfo.getUserId());
    }

    /**
     * The incoming type is ignored and 1 is passed, so every adapter callback with a
     * RoomLuckyGiftInfo reaches the selection branch of onGiftCallback.
     */
    private void onSelectResult(int type, @Nullable Object gift, boolean selected) {
        onGiftCallback(1, gift, selected);
    }

    private void showNotChooseToast() {
        ToastUtil2.showToast(getActivity(), ResourceUtil.getString(R.string.room_not_choose), 1);
    }

    private void setupRecyclerView(Context context) {
        // Column count 4 here must match the span count given to GridSpacingItemDecoration on the
        // next line.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 0, false)); // the spacing is not in the tree
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * No-op; setRoomGiftContract is the method that wires the panel and contract into this page.
     */
    public void setGiftContract(GiftPanel giftPanel, GiftContract giftContract) {

    }

    public void setGiftListFound(GiftFoundListener giftListFound) {

    }

    /**
     * The new list is dropped when the panel is null or not added; nothing stores it for later.
     */
    private void updateGiftList(List list) {
        if(roomGiftContract != null && roomGiftContract.isAdded()){
            giftList.clear();
            giftList.addAll(list);
            adapter.setDatas(giftList);
        }
    }

    public int getPortal() {
        return 1;
    }

    /**
     * The event carries the gift and the current send count read from GiftContract at send time.
     */
    private void sendLuckyGift(RoomLuckyGiftInfo info) {
        EventBus.getInstance().post(new LuckyGiftLightUpEvent(info, giftContract.getSendCount()));
    }

    private void sendEmptyGift() {
        EventBus.getInstance().post(new NormalGiftSendEvent());
    }

    /**
     * Both branches dismiss the panel. In the normal branch a null receiver is sent as user ID 0,
     * and the final argument is always false.
     */
    private void sendGift(GiftCommonInfo selectedGiftInfo, GiftUserInfo who, int oriMicIndex, int continuitySendCount){
        if (isSelectedGiftOnShow() && isUserOnShow(who)) {  // 正常点亮礼物
            sendLuckyGift((RoomLuckyGiftInfo) selectedGiftInfo);
            dismissGiftFragment();
        } else { // 礼物赠送礼物
            sendEmptyGift();
            giftContract.sendGift(kShowMaster.getLoginUserID(), who == null ? 0 : who.getUserId(), selectedGiftId,
                    selectedGiftInfo.getName(), selectedGiftInfo.getGiftProperty(),
                    oriMicIndex, selectedGiftInfo.getContinuityState(), continuitySendCount, false);

            dismissGiftFragment();
        }
    }

    public void sendIfSelected() {
        if (selectedGiftInfo == null) return;
        sendGiftContent();
    }

    /**
     * The local selectedGiftInfo shadows the field. Steps run in order: null check, panel check,
     * report, then either the send-target branch or the receiver branch. A failed panel check
     * returns before anything is reported.
     */
    public void sendGiftContent() {
        RoomLuckyGiftInfo selectedGiftInfo = (RoomLuckyGiftInfo) getSelectedGiftInfo();
        if (selectedGiftInfo == null) {
            logger.logFormat("sendGiftContent not find gift giftId: %d", selectedGiftId);
            return;
        }
        if (!roomGiftContract.checkSendGift()) {
            return;
        }
        GiftReporter.getInstance().reportSendGift("kroom_lucky_gift", selectedGiftId,
                selectedGiftInfo.getName(), selectedGiftInfo.getGiftPropertyEnum().ordinal(), giftContract.getSendCount());

        // Gifts with non-empty send-target content skip receiver selection and are sent with a
        // null receiver and mic index 0.
        if (!StringUtils.isEmpty(selectedGiftInfo.getSendTargetContent())) {
            sendGift(selectedGiftInfo, null, 0, 0);
            resetSelection(false);
            return;
        }
        // With no receiver chosen, only a toast is shown and the selection is kept, so the user
        // can pick someone and press send again.
        if (roomGiftContract.getCurrentGiftUserInfo() == null) {
            ToastUtil2.showToast(getActivity(), ResourceUtil.getString(R.string.kroom_send_gift_please_choose_who), Toast.LENGTH_SHORT);
        } else {
            GiftUserInfo who = roomGiftContract.getCurrentGiftUserInfo();
            GiftReporter.getInstance().recordReceiver("kroom_lucky_gift", who.getUserId(), who.getOriMicIndex());
            int oriMicInx = who.getOriMicIndex();
            // An oriMicIndex of -1 shows the offline toast and returns without sending. The
            // receiver was already recorded by GiftReporter above.
            if (oriMicInx == -1) {
                ToastUtil2.showToastById(R.string.k_link_mic_invitor_has_offline);
                return;
            } else {
                sendGift(selectedGiftInfo, who, oriMicInx, 0);
                resetSelection(false);
            }

        }
    }

    /**
     * The update is posted to rootView's queue, so it runs on the UI thread after the current
     * frame work; rootView is always set by initView.
     */
    public void setGiftList(List<Object> giftList) {
        if (rootView != null) {
            rootView.post(() -> updateGiftList(giftList));
        }
    }

    public void onPageShow() {

    }

    public void onPageHide() {

    }

    /**
     * Always true, as isEmpty below is always false; this page does not report any other state for
     * them.
     */
    public boolean isSendEnabled() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * The button text is reset to the generic send label each time before enabling or disabling
     * the button by selected.
     */
    @Override
    public void updateSendButton() {
        roomGiftContract.setSendBtnText(ResourceUtil.getString(R.string.global_send));

        if (getSelected()) {
            giftContract.sendBtnAvailable();
        } else {
            giftContract.sendBtnUnAvailable();
        }
    }

    public GiftPanel getGiftFragment() {
        return null;
    }

    public void onUserSelected(GiftUserInfo who) {

    }


    /**
     * With no selection, the toast is shown 50 ms later via handler rather than immediately.
     */
    @Override
    public void onSendClick() {
        if (getSelected()) {
            sendIfSelected();
        } else {
            handler.postDelayed(this::showNotChooseToast, 50);
        }

    }

    public boolean isFragmentShown() {
        return false;
    }

    /**
     * Returns null before setRoomGiftContract, and showNotChooseToast and sendGiftContent then
     * pass that null to ToastUtil2.
     */
    public Activity getActivity() {
        return roomGiftContract != null ? roomGiftContract.getActivity() : null;
    }

    public int getLastSelectedGiftId() {
        return lastSelectedGiftId;
    }

    @Override
    public String getSelectImage() {
        // The instanceof test already rejects null, so the separate null check does not change the
        // result.
        if (selectedGiftInfo != null && selectedGiftInfo instanceof RoomLuckyGiftInfo) {
            return ((RoomLuckyGiftInfo) selectedGiftInfo).getImage();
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

    /**
     * Widens the int selection to long; -1 means nothing is selected.
     */
    @Override
    public long getSelectedItemId() {
        return selectedGiftId;
    }

    /**
     * Called with false after each completed send. resetTabIndex is not read, and unlike
     * clearSelection the send target is left as it was.
     */
    @Override
    public void resetSelection(boolean resetTabIndex) {
        selectedGiftInfo = null;
        selectedGiftId = -1;
        selected = false;
        giftContract.sendBtnUnAvailable();
        notifyAdapterChanged(selectedGiftId);
        roomGiftContract.hideGiftSign();
        roomGiftContract.hideContinueSend();
    }

    public void setLastSelectedGiftId(int lastSelectedGiftId) {
        this.lastSelectedGiftId = lastSelectedGiftId;
    }

    /**
     * The fields must be assigned before setupRecyclerView, because getActivity reads
     * roomGiftContract. Calling this again creates a new adapter and adds a second item
     * decoration.
     */
    public void setRoomGiftContract(GiftPanel roomGiftContract, GiftContract giftContract) {

        this.roomGiftContract = roomGiftContract;
        this.giftContract = giftContract;
        createAdapter();
        setupRecyclerView(getActivity());
    }

    public void onRefresh() {
    }

    /**
     * Calls with another type or a non-RoomLuckyGiftInfo gift are ignored entirely, without even
     * refreshing the adapter.
     */
    public void onGiftCallback(int type, @Nullable Object gift, boolean selected) {
        if (type == 1 && gift instanceof RoomLuckyGiftInfo) {
            if (selected) {
                selectGift((RoomLuckyGiftInfo) gift);
            } else {
                clearSelection();
            }
            notifyAdapterChanged(selectedGiftId);
        }
    }

    /**
     * The id argument is not used; the whole data set is refreshed, and nothing happens before the
     * adapter exists.
     */
    public void notifyAdapterChanged(long id) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
