/*
 * Shows a room's gifts as a four-column grid and sends the gift the user picks, either free gifts
 * or paid ones. The grid adapter reports taps through onGiftSelected, which records the selected
 * gift, its id and a selected flag, and turns the presenter's send button on or off. A send click
 * goes through trySendGift and sendGift, which route by gift kind to presenter calls. The view
 * then clears or keeps the selection, and handleMessage does the same when server replies arrive.
 * setGiftContract must run before any selection, send or message call, because those methods reach
 * the fragment and presenter without null checks.
 */
package com.vv51.mvbox.chatroom.show.roomgift;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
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
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.show.roomgift.GiftManager2;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

import giftlock.GiftLockManager;

import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ws.GiftPageView;
import com.vv51.mvbox.selfview.GridSpacingItemDecoration;
import com.vv51.mvbox.R;

public class RoomGiftListPageView extends FrameLayout implements GiftPageView, GiftLockManager.GiftLockListener<Object> {

    /**
     * Account access comes from the service provider factory when the view is built; sendGift uses
     * it to read the diamond balance for group sends.
     */
    @VVServiceProvider
    private GiftMaster giftMaster = VvServiceProviderFactory.get(GiftMaster.class);
    private RecyclerView recyclerView;
    private View rootView;
    /**
     * Only kept and handed back through the getter and setter; no logic in this view reads it.
     */
    private int lastSelectedGiftId = -1;
    /**
     * Holds a GiftInfo, a FreeGiftInfo or null, and the send paths cast it to one of the two by
     * instanceof.
     */
    private Object selectedGift = null;
    /**
     * Is -1 whenever nothing is selected, and is reset together with selectedGift and selected so
     * the three stay in sync.
     */
    private int selectedGiftId = -1;
    private boolean selected = false;
    /**
     * The list given to the adapter; updateGiftList refills it in place and may put an extra
     * free-gift entry at index 0.
     */
    private List<Object> giftList = new ArrayList<>();
    private Logger logger = Logger.create(getClass());
    private RoomGiftFragment giftFragment;
    private RoomGiftPresenter giftPresenter;
    private GiftPageAdapter adapter;

    /**
     * Optional; when it is null, lock-state requests on selection are skipped and checkSendState
     * gets null.
     */
    private GiftLockManager lockGiftComponent;
    private boolean freeGiftAllowed;

    /**
     * Every grid tap is passed on with position 1, the only position onGiftSelected acts on.
     */
    private GiftSelectListener giftSelectListener = new GiftSelectListener() {
        @Override
        public void onSelect(int pos, Object gift, boolean selected) {
            onGiftSelected(1, gift, selected);
        }
    };

    /**
     * Built with the constructing thread's looper, so the delayed toast in onSendClick runs on the
     * thread that created the view.
     */
    private Handler handler = new Handler();

    /**
     * All three constructors only inflate the layout; fragment and presenter are attached later
     * through setGiftContract.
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

    /**
     * Fireworks carry no receiver: only the sender id and the gift go to the presenter, and the
     * selection is always cleared afterwards.
     */
    private void sendFireworksGift(GiftInfo gift) {
        giftPresenter.sendFireworks(giftFragment.getLoginUserId(), selectedGiftId, gift.name);
        resetGiftSelection(false);
    }

    /**
     * Sends one free gift to one receiver; a null receiver or an offline one only shows a toast,
     * so in a group send the other receivers still get theirs.
     */
    private void sendFreeGiftTo(GiftUserInfo giftUserInfo, FreeGiftInfo freeGift, String batchId) {
        if (giftUserInfo == null) {
            ToastUtil2.show(R.string.kroom_send_gift_please_choose_who);
            return;
        }
        if (giftFragment.isUserOffline(giftUserInfo.getUserId())){
            ToastUtil2.show(R.string.k_link_mic_invitor_has_offline);
            return;
        }
        logger.info("sendFreeGift giftID = " + freeGift.giftID + " name = " + freeGift.name + " continuityState = " + freeGift.continuityState);

        // The continuation flag is true only when continuityState is 1, and the batch id is null
        // for a single receiver.
        giftPresenter.sendFreeGift(giftFragment.getLoginUserId(), giftUserInfo.getUserId(),
                selectedGiftId, freeGift.name, freeGift.continuityState, freeGift.effectID,
                1 == freeGift.continuityState, giftUserInfo.getOriMicIndex(), batchId);
    }

    /**
     * The group branch first checks the stock covers everyone: 3 receivers with a send count of 2
     * need 6, so a giftCount of 5 stops with a toast.
     */
    private void sendFreeGift(FreeGiftInfo freeGift) {
        if (giftFragment.isMultiUserSelected()) {
            // 群赠
            List<GiftUserInfo> giftUserInfoList = giftFragment.getSelectedGiftUsers();

            if (freeGift.giftCount < giftUserInfoList.size() * giftPresenter.getSendCount()) {
                ToastUtil2.showText(getActivity(),
                        getActivity().getString(R.string.k_room_gift_count_insuff,
                                freeGift.name),
                        Toast.LENGTH_LONG);
                return;
            }
            // One random batch id is shared by every send in this group so the presenter can tie
            // them together.
            String batchId = UUID.randomUUID().toString();
            for (GiftUserInfo targetInfo : giftUserInfoList) {
                sendFreeGiftTo(targetInfo, freeGift, batchId);
            }
            // Group sends always clear the selection, whatever the gift's continuity state.
            resetGiftSelection(false);
        } else {
            // 只给一个人送
            if (freeGift.giftCount <= 0) {
                // With a single receiver, any stock above zero is enough to go on.
                ToastUtil2.showText(getActivity(),
                        getActivity().getString(R.string.k_room_gift_count_insuff,
                                freeGift.name),
                        Toast.LENGTH_LONG);
                return;
            }
            GiftUserInfo targetInfo = giftFragment.getCurrentGiftUserInfo();
            sendFreeGiftTo(targetInfo, freeGift, null);
            if (targetInfo != null && giftFragment.isUserOffline(targetInfo.getUserId())) {
                resetGiftSelection(1 == freeGift.continuityState);
            }

        }
    }

    /**
     * Works like sendFreeGiftTo for paid gifts, and also passes the gift property the presenter
     * needs.
     */
    private void sendGiftTo(GiftUserInfo giftUserInfo, GiftInfo giftInfo, String batchId){
        if (giftUserInfo == null) {
            ToastUtil2.show(R.string.kroom_send_gift_please_choose_who);
            return;
        }
        if (giftFragment.isUserOffline(giftUserInfo.getUserId())){
            ToastUtil2.show(R.string.k_link_mic_invitor_has_offline);
            return;
        }

        giftPresenter.sendGift(giftFragment.getLoginUserId(),
                giftUserInfo.getUserId(), selectedGiftId, giftInfo.name,
                giftInfo.getGiftProperty(), giftUserInfo.getOriMicIndex(),
                giftInfo.continuityState, giftInfo.effectID,
                1 == giftInfo.continuityState, batchId);
    }

    /**
     * Red envelopes take no receiver; the current time in milliseconds goes along with the gift
     * id.
     */
    private void sendRedEnvelopeGift(){
        giftPresenter.sendRedEnvelope(selectedGiftId, System.currentTimeMillis());
        resetGiftSelection(false);
    }

    /**
     * Tells handleMessage whether a successful paid send should clear the selection; the gift
     * manager decides for GiftInfo, and free gifts or no gift give true.
     */
    private boolean isGiftValid(){
        boolean isCanClear = true;
        if (selectedGift instanceof GiftInfo) {
            GiftInfo gift = (GiftInfo) selectedGift;
            isCanClear = GiftManager2.getInstance().needResetAfterSend(gift.getGiftId());
        }
        return isCanClear;
    }

    private boolean canContinueSend(){
        return true;
    }

    @Override
    public void onDiamondsChanged(long diamonds) {
        giftFragment.setDiamonds(diamonds);
    }

    /**
     * Returns null until setGiftContract has given a fragment, or while the fragment has no
     * activity.
     */
    public Activity getActivity() {
        return null == giftFragment ? null : giftFragment.getActivity();
    }

    public RoomGiftFragment getGiftFragment() {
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
     * Returns the small image of a selected gift of either kind, and an empty string when nothing
     * is selected.
     */
    @Override
    public String getSelectImage() {
        String imgUrl = "";
        if (null != selectedGift) {
            if (selectedGift instanceof GiftInfo) {
                imgUrl = ((GiftInfo) selectedGift).smallImage;
            } else if (selectedGift instanceof FreeGiftInfo) {
                imgUrl = ((FreeGiftInfo)selectedGift).smallImage;
            }
        }
        return imgUrl;
    }

    public boolean getSelected() {
        return selected;
    }

    @Override
    public Object getSelectedGiftInfo() {
        return this.selectedGift;
    }

    @Override
    public long getSelectedItemId() {
        return selectedGiftId;
    }

    /**
     * Decides whether the selection stays for a repeat send. It stays only when the caller asks to
     * keep it and, for a free gift, more than one is left.
     */
    @Override
    public void resetGiftSelection(boolean keepSelected) {
        boolean isFreeContinuable = true;
        // Example: a free gift with giftCount 1 gives false here, so the selection is cleared even
        // when keepSelected is true; paid gifts keep the default true.
        if (selectedGift instanceof  FreeGiftInfo){
            FreeGiftInfo freeGift = (FreeGiftInfo)selectedGift;
            isFreeContinuable = (freeGift.giftCount > 1);
        }

        if (!keepSelected || !isFreeContinuable){
            selectedGift = null;
            selectedGiftId = -1;
            selected = false;

            // Clearing also disables the presenter's send button, redraws the grid without a
            // highlight and hides the continue-send control.
            giftPresenter.sendBtnUnAvailable();
            refreshAdapter(selectedGiftId);
            giftFragment.hideContinueSend();
        } else {
            giftFragment.showContinueSend();
        }
    }

    /**
     * Handles a repeat send to the given receiver. With no gift selected it logs and clears;
     * otherwise it records the send for reporting and then sends by gift kind.
     */
    @Override
    public void onContinueSend(GiftUserInfo giftUserInfo) {
        if(!canContinueSend()){
            return;
        }
        if (selectedGift == null) {
            logger.error("onClickContinueSend not find gift giftId: %d", selectedGiftId);
            resetGiftSelection(false);
            return;
        }

        // Reporting happens before the offline check, so a send to an offline receiver is still
        // recorded.
        reportGiftSend();

        reportTargetUser(giftUserInfo);

        if (giftFragment.isUserOffline(giftUserInfo.getUserId())){
            ToastUtil2.show(R.string.k_link_mic_invitor_has_offline);
            return;
        }

        if (selectedGift instanceof  FreeGiftInfo){
            continueSendFreeGift(giftUserInfo);
        } else {
            continueSendGift(giftUserInfo);
        }
    }

    /**
     * With no stock left this only shows a toast and clears the selection. Otherwise the selection
     * is kept only for gifts with continuityState 1.
     */
    private void continueSendFreeGift(GiftUserInfo giftUserInfo) {
        FreeGiftInfo freeGift = (FreeGiftInfo) selectedGift;
        boolean isContinuable = false;
        if (freeGift.giftCount <= 0) {
            ToastUtil2.showText(getActivity(),
                    StringFormatUtil.format(getActivity().getString(R.string.send_free_gift_empty), freeGift.name),
                Toast.LENGTH_LONG);
        } else {
            isContinuable = 1 == freeGift.continuityState;
            giftPresenter.continueSendFreeGift(getGiftFragment().getLoginUserId(),
                    giftUserInfo.getUserId(),
                    selectedGiftId, freeGift.name, freeGift.continuityState,
                    ((FreeGiftInfo)selectedGift).effectID, true, giftUserInfo.getOriMicIndex());
        }
        resetGiftSelection(isContinuable);
    }

    /**
     * Paid repeat sends have no stock check; the selection is kept only when continuityState is 1.
     */
    private void continueSendGift(GiftUserInfo giftUserInfo) {
        GiftInfo gift = (GiftInfo) selectedGift;
        giftPresenter.continueSendGift(getGiftFragment().getLoginUserId(),
                giftUserInfo.getUserId(),
                selectedGiftId, gift.name, gift.getGiftProperty(),
                giftUserInfo.getOriMicIndex(), gift.continuityState,
                ((GiftInfo)selectedGift).effectID, true);
        resetGiftSelection(1 == gift.continuityState);
    }

    /**
     * A null list and an empty one both count as empty.
     */
    @Override
    public boolean isEmpty() {
        return null == giftList || giftList.size() <= 0;
    }

    @Override
    public void onViewHidden() {
    }

    @Override
    public boolean isSendable() {
        return true;
    }

    /**
     * Four spans in the layout manager match the four columns given to the spacing decoration,
     * with zero spacing.
     */
    private void initRecyclerView(Context context) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 0, false));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears existing children first so the page holds exactly one inflated root.
     */
    private void initView(@NonNull Context context) {
        removeAllViews();

        // Inflated without a parent, so the match-parent params are set by hand before addView.
        rootView = View.inflate(context, R.layout.k_room_gift_list_page_view, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        rootView.setLayoutParams(params);
        recyclerView = rootView.findViewById(R.id.pager);
        // The adapter must exist before initRecyclerView, which attaches it to the grid.
        adapter = new GiftPageAdapter(getContext(), this);
        adapter.setOnSelectListener(giftSelectListener);
        initRecyclerView(context);
        addView(rootView);
    }

    /**
     * Returns true when nothing is selected, or when no entry in the current list has the selected
     * id. updateGiftList then clears the selection.
     */
    private boolean isSelectedGiftAbsent() {
        if (!selected) {
            return true;
        }
        boolean isNotExist = true;
        for(int i=0; i<giftList.size(); i++) {
            // Entries of neither gift type keep id 0 and so only match a selected id of 0.
            long giftId = 0;
            Object giftInfo = giftList.get(i);
            if (giftInfo instanceof FreeGiftInfo) {
                giftId = ((FreeGiftInfo) giftInfo).giftID;
            }
            if (giftInfo instanceof GiftInfo) {
                giftId = ((GiftInfo) giftInfo).giftID;
            }
            if (giftId == selectedGiftId) {
                isNotExist = false;
                break;
            }
        }
        return isNotExist;
    }

    @Override
    public boolean isGiftDisabled() {
        return false;
    }

    /**
     * Runs only while the fragment is attached; otherwise the new list is dropped and the old one
     * stays.
     */
    private void updateGiftList(List list) {
        if (null != giftFragment && giftFragment.isAdded()) {
            giftList.clear();
            giftList.addAll(list);
            // The free-gift entry is added only for a non-empty list and when the user's info and
            // type list are both present.
            if(null!=list&&list.size()>0
                    && RoomGiftFragment.getShowMaster().getMyUserInfo()!=null
                    && RoomGiftFragment.getShowMaster().getMyUserInfo().getUser_types()!=null){
                // The value 25 is looked up in the user's type list as a long, to match the list's
                // element type.
                freeGiftAllowed = RoomGiftFragment.getShowMaster().getMyUserInfo().getUser_types().contains(25L);
                if(freeGiftAllowed){
                    // 在首位插入 id 为 -1001 的免费礼物项
                    FreeGiftInfo isCheckFreeGiftInfo = new FreeGiftInfo();
                    // Because the entry is added at index 0, it shifts every gift from the server
                    // one place to the right in the grid.
                    isCheckFreeGiftInfo.giftID = -1001;
                    giftList.add(0, isCheckFreeGiftInfo);
                }
            }
            // The grid data is set and the fragment is notified before the selection check runs. A
            // cleared selection then redraws the grid a second time.
            adapter.setDatas(giftList);
            giftFragment.onGiftListUpdated();
            if (isSelectedGiftAbsent()) {
                //礼物不存在
                logger.info("isSelectGiftNotExit" + " selectedGiftId = " + selectedGiftId);
                resetGiftSelection(false);
            }
        }
    }

    /**
     * Returns true when the gift manager takes over the selected gift as a blind box. Its result
     * comes back through the fragment as message 18, and a dismissed dialog as message 3.
     */
    private boolean openBlindBoxDialog() {
        return GiftManager2.getInstance().tryOpenBlindBox((FragmentActivity) getActivity(), getSelectedGiftInfo(), giftPresenter.getSendCount(), new GiftManager2.BlindBoxCallback() {
            @Override
            public void onOpened(OpenBlindBoxRsp openBlindBoxRsp) {
                giftFragment.sendGiftMessage(18, openBlindBoxRsp);
            }

            @Override
            public void onDismiss() {
                giftFragment.sendGiftMessage(3, null);
            }

        });
    }

    /**
     * Free gifts are reported with the FREE property ordinal. Any other selection is cast to
     * GiftInfo, so a non-null selection is required here.
     */
    private void reportGiftSend(){
        String giftName;
        int giftProperty;
        if (selectedGift instanceof FreeGiftInfo) {
            giftName = ((FreeGiftInfo)selectedGift).name;
            giftProperty = GiftCommonInfo.Property.FREE.ordinal();
        } else {
            giftName = ((GiftInfo) selectedGift).name;
            giftProperty = ((GiftInfo) selectedGift).getGiftPropertyEnum().ordinal();
        }

        // The report uses the presenter's current send count and the same tag as recordReceiver.
        GiftReporter.getInstance().reportSendGift("kroom_special", selectedGiftId, giftName, giftProperty, giftPresenter.getSendCount());
    }

    /**
     * A null receiver is simply not recorded.
     */
    private void reportTargetUser(GiftUserInfo giftUserInfo) {
        if (null != giftUserInfo) {
            GiftReporter.getInstance().recordReceiver("kroom_special", giftUserInfo.getUserId(), giftUserInfo.getOriMicIndex());
        }
    }

    /**
     * Blind-box gifts go through the open-box flow instead of a direct send.
     */
    public void trySendGift() {
        if (null == selectedGift) {
            return;
        }
        if (openBlindBoxDialog()) {
            // 盲盒礼物走开盲盒流程
            return;
        }
        sendGift();
    }

    /**
     * Routes the selected gift: free gifts go to sendFreeGift; red envelopes and fireworks have
     * their own senders; other paid gifts go to a group or a single receiver.
     */
    public void sendGift() {
        if (null == selectedGift) {
            logger.error("sendGiftContent not find gift giftId: %d", selectedGiftId);
            return;
        }
        // The fragment can veto the send before anything is reported.
        if (!giftFragment.checkSendGift()){
            return;
        }

        reportGiftSend();

        reportTargetUser(giftFragment.getCurrentGiftUserInfo());

        if (selectedGift instanceof FreeGiftInfo) {
            FreeGiftInfo freeGift = (FreeGiftInfo) selectedGift;
            sendFreeGift(freeGift);
        } else {
            GiftInfo gift = (GiftInfo) selectedGift;
            logger.info("sendGift giftID = " + gift.giftID + " name = " + gift.name + " giftProperty = " + gift.getGiftProperty() + " continuityState = " + gift.continuityState);

            if (gift.getGiftPropertyEnum() == GiftCommonInfo.Property.RED_ENVELOPE) {
                sendRedEnvelopeGift();
            } else if (gift.getGiftPropertyEnum() == GiftCommonInfo.Property.FIRE_WORKS) {
                sendFireworksGift(gift);
            } else {
                if (giftFragment.isMultiUserSelected()) {
                    // 群赠
                    List<GiftUserInfo> giftUserInfoList = giftFragment.getSelectedGiftUsers();
                    // Total cost is send count times unit price times receivers. For example 2 ×
                    // 10 × 3 needs 60 diamonds, so a balance of 59 shows the not-enough dialog.
                    long needDiamond = giftPresenter.getSendCount() * gift.diamondPrice * giftUserInfoList.size();
                    long userDiamond = giftMaster.getAccountManage().getDiamondBalance();

                    if (userDiamond < needDiamond) {
                        // 余额不足
                        giftFragment.showBalanceNotEnough();
                        return;
                    } else {
                        // Every receiver in the group shares one batch id, and the selection is
                        // cleared once all are sent.
                        String batchId = UUID.randomUUID().toString();
                        for (GiftUserInfo targetInfo : giftUserInfoList) {
                            sendGiftTo(targetInfo, gift, batchId);
                        }
                        resetGiftSelection(false);
                    }
                } else {
                    // 只给一个人送
                    GiftUserInfo targetInfo = giftFragment.getCurrentGiftUserInfo();
                    // The selection is reset only when the receiver exists and is online, and is
                    // kept after the send only for continuityState 1.
                    sendGiftTo(targetInfo, gift, null);
                    if (targetInfo != null && !giftFragment.isUserOffline(targetInfo.getUserId())) {
                        resetGiftSelection(1 == gift.continuityState);
                    }
                }
            }
        }
    }

    /**
     * Only position 1 is acted on, matching getPortal. A selected GiftInfo turns the send button
     * on unless it is locked and asks the lock manager for its state; free gifts always turn it on
     * and reset the lock manager.
     */
    public void onGiftSelected(int pos, Object gift, boolean selected) {
        if (1 == pos) {
            if (gift != null) {
                if(gift instanceof GiftInfo){
                    if (selected) {
                        this.selectedGift = (GiftInfo) gift;
                        GiftInfo giftInfo = (GiftInfo) gift;
                        // The long gift id is narrowed to int to fit selectedGiftId.
                        this.selectedGiftId = (int) giftInfo.giftID;
                        this.selected = true;
                        if (giftInfo.isLocked()) {
                            giftPresenter.sendBtnUnAvailable();
                        } else {
                            giftPresenter.sendBtnAvailable();
                        }
                        if(null != lockGiftComponent) {
                            lockGiftComponent.requestLockState(giftInfo, this);
                        }
                        giftPresenter.notifyGiftSelected(giftInfo.giftID, giftInfo.name);
                    } else {
                        selectedGift = null;
                        selectedGiftId = -1;
                        this.selected = false;
                        giftPresenter.sendBtnUnAvailable();
                        if(null != lockGiftComponent) {
                            lockGiftComponent.cancel();
                        }
                    }
                } else if(gift instanceof FreeGiftInfo){
                    if (selected) {
                        this.selectedGift = (FreeGiftInfo) gift;
                        FreeGiftInfo giftInfo = (FreeGiftInfo) gift;
                        this.selectedGiftId = giftInfo.giftID;
                        this.selected = true;
                        giftPresenter.sendBtnAvailable();
                        giftPresenter.notifyGiftSelected(giftInfo.giftID, giftInfo.name);
                    } else {
                        selectedGift = null;
                        selectedGiftId = -1;
                        this.selected = false;
                        giftPresenter.sendBtnUnAvailable();
                    }
                    if(null != lockGiftComponent) {
                        lockGiftComponent.reset();
                    }
                }
                // The fragment learns who can receive the new gift, and -1 means no gift; this
                // step and the redraw below also run when the tap was a deselect.
                if (selected) {
                    giftFragment.updateGiftToWho(this.selectedGiftId);
                } else {
                    giftFragment.updateGiftToWho(-1L);
                }
            }
            // The grid redraws even for a null gift, so highlights stay in step with the selection
            // state.
            refreshAdapter(selectedGiftId);
        }
    }

    /**
     * Lock states reported from this page are always tagged as room gifts of the KROOM target
     * type.
     */
    @Override
    public void uploadGiftLockState(GiftMaster giftMaster, long giftId, int giftLockState) {
        giftMaster.uploadGiftLockState(GiftMaster.GiftType.RoomGift, GiftMaster.TarType.KROOM,
                giftId, giftLockState);
    }

    /**
     * Redraws every item; highlight state comes from the adapter, not from the id passed in.
     */
    public void refreshAdapter(long selectedId) {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be called before selection, send or message handling, which all use these two without
     * null checks.
     */
    public void setGiftContract(RoomGiftFragment fragment, RoomGiftPresenter presenter) {
        this.giftFragment = fragment;
        this.giftPresenter = presenter;
    }

    public void setLastSelectedGiftId(int id) {
        this.lastSelectedGiftId = id;
    }

    public void setLockGiftComponent(GiftLockManager lockGiftComponent) {
        this.lockGiftComponent = lockGiftComponent;
    }

    /**
     * The update is posted to the root view's queue so the list is replaced on the UI thread; if
     * no root view exists yet, the list is dropped.
     */
    public void postGiftList(List<Object> datas) {
        if (null != rootView) {
            rootView.post(() -> updateGiftList(datas));
        }
    }

    public void setGiftListFound(GiftFoundListener listener) {
    }

    /**
     * Resets the label, then lets the lock manager decide from the selection and lock state
     * whether the fragment's and presenter's send buttons are enabled.
     */
    @Override
    public void updateSendButton() {
        giftFragment.setSendBtnText(ResourceUtil.getString(R.string.global_send));
        GiftLockManager.checkSendState(getSelected(), selectedGift, lockGiftComponent,
                this, new GiftLockManager.GiftLockCallback() {
                    @Override
                    public void onFragmentSendEnabled(boolean enabled) {
                        if (enabled) {
                            giftFragment.sendBtnAvailable();
                        } else {
                            giftFragment.sendBtnUnAvailable();
                        }
                    }

                    @Override
                    public void onContractSendEnabled(boolean enabled) {
                        if (enabled) {
                            giftPresenter.sendBtnAvailable();
                        } else {
                            giftPresenter.sendBtnUnAvailable();
                        }
                    }
                });
    }

    /**
     * With nothing selected, a short-delayed toast asks the user to pick a gift instead of
     * sending.
     */
    @Override
    public void onSendClick() {
        if (getSelected()) {
            trySendGift();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil2.showText(getActivity(),
                            ResourceUtil.getString(R.string.room_not_choose), Toast.LENGTH_LONG);
                }
            }, 50L);
        }
    }

    @Override
    public void notifyGiftItemChanged(int pos) {
        adapter.notifyItemChanged(pos);
    }

    public int getPortal() {
        return 1;
    }

    public void clearState() {
    }

    /**
     * Redraws the whole grid so free-gift counts show their latest values.
     */
    @Override
    public void refreshFreeGiftView() {
        logger.debug("updateFreeGiftView");
        if(null!=adapter){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles server results for this page: paid-send replies, free-gift replies and blind-box
     * results each update the fragment's balance or stock, and may clear the selection.
     */
    @Override
    public void handleMessage(@NonNull Message msg) {
        Object data = msg.obj;
        switch (msg.what) {
            // After a paid send the diamond balance is updated, and the selection is cleared only
            // when isGiftValid says the gift must reset after sending.
            case 0:    // 礼物发送成功
                MessageClientMessages.ClientGiftRsp giftRsp = (MessageClientMessages.ClientGiftRsp) data;
                giftFragment.setDiamonds(giftRsp.getSenderDiamond());
                if(isGiftValid()){
                    resetGiftSelection(false);
                    giftFragment.sendBtnUnAvailable();
                }
                break;
            case 8:
                MessageClientMessages.ClientFreeGiftSendRsp freeGiftSendRsp = (MessageClientMessages.ClientFreeGiftSendRsp) data;
                giftFragment.updateFreeGiftInfo(freeGiftSendRsp);
                // A free-gift reply updates the stock, and the selection is cleared only if it no
                // longer holds a free gift.
                if(null == selectedGift || !(selectedGift instanceof FreeGiftInfo)){
                    resetGiftSelection(false);
                    giftFragment.sendBtnUnAvailable();
                }
                break;
            // Blind-box result sent by openBlindBoxDialog; when it carries a result, the remaining
            // diamond count becomes the shown balance.
            case 18:
                OpenBlindBoxRsp tag_rsp = (OpenBlindBoxRsp) data;
                OpenBlindBoxRsp.BlindBoxResultInfo result = tag_rsp.getResult();
                if (null != result) {
                    giftFragment.setDiamonds(result.getLeftDiamondCount());
                }
                break;
        }
    }
}
