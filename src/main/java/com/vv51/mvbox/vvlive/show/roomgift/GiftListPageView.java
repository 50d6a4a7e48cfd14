/*
 * A grid page of gifts that tracks which paid (GiftInfo) or free (FreeGiftInfo) gift is selected
 * and turns the send button into server send calls. Adapter taps reach onSelectGift through
 * selectListener, which sets the shared selection fields selectedGiftInfo, selectedItemId and
 * selected. The send paths read those fields, hand the request to the GiftController presenter,
 * and then either keep the selection for a continuous send or clear it in resetSelection. Server
 * replies come back through handleMessage, which updates balances and free-gift counts and may
 * clear the selection. setGiftContract has to be called before any list, selection or send call,
 * because those paths dereference the contract and presenter.
 */
package com.vv51.mvbox.vvlive.show.roomgift;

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
import com.vv51.mvbox.R;
import com.vv51.mvbox.gift.bean.FreeGiftInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.show.roomgift.GiftReporter;
import com.vv51.mvbox.repository.entities.OpenBlindBoxRsp;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.vvlive.roomproto.MessageClientMessages;
import com.vv51.vvlive.roomproto.MessageCommonMessages;

import giftlock.GiftLockManager;
import giftcomponent.GiftNamingComponent;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class GiftListPageView extends FrameLayout implements GiftPage, GiftLockManager.GiftLockListener<Object> {
    private Logger logger = Logger.getLogger(getClass());

    private RecyclerView recyclerView;
    private List<View> views = new ArrayList<>();
    private View rootView;
    private GiftAdapter adapter;
    /**
     * Read by getPageName for send reports and by uploadGiftLockState to choose between guard and
     * normal gifts; getPageName needs it to be set.
     */
    private RoomGiftContract$GiftPageType pageType;
    private int lastSelectedGiftId = -1;

    //礼物选择相关
    private Object selectedGiftInfo = null;
    /**
     * A value of -1 means nothing is selected. Otherwise it holds the selected gift's id, and a
     * paid gift's id is narrowed with an int cast.
     */
    private int selectedItemId = -1;
    /**
     * Kept in step with selectedGiftInfo by onSelectGift and resetSelection; onSendClick tests
     * this flag rather than the object.
     */
    private boolean selected = false;

    //礼物数据相关
    private List<Object> lockGiftList = new ArrayList<>();

    //流程相关
    private GiftFragment giftContract;
    /**
     * Receives send-button state and send requests. It is dereferenced without null checks in the
     * selection and send paths, so setGiftContract must come first.
     */
    private GiftController giftPresenter;

    private GiftNamingComponent namingComponent;
    /**
     * Optional; every use is null-checked, and it is given this page as the listener for
     * lock-state answers.
     */
    private GiftLockManager lockGiftComponent;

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
     * Runs from every constructor; removeAllViews makes the inflated page the only child.
     */
    private void initView(@NonNull Context context) {
        removeAllViews();

        // Inflated with no parent, so the layout params are set by hand before addView.
        rootView = View.inflate(context, R.layout.room_gift_list_page_view , null);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        rootView.setLayoutParams(lp);

        recyclerView = rootView.findViewById(R.id.pager);

        // Field initializers run before the constructor body, so selectListener, which is declared
        // further down, is already set here.
        adapter = new GiftAdapter(getContext(), this);
        adapter.setSelectListener(selectListener);

        initRecyclerView(context);

        addView(rootView);
    }

    private void initRecyclerView(Context context) {

        // Four gifts per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    public void setGiftList(List<Object> giftInfoList){
        if (null == rootView){
            return;
        }
        // The update is queued on the view's message queue, so it runs on the UI thread and never
        // inside the caller's stack.
        rootView.post(() -> updateGiftList(giftInfoList));
    }

    private void updateGiftList(List gifts){
        // The list is dropped if the contract fragment is not attached. The adapter is given the
        // lockGiftList copy rather than the caller's own list.
        if (null == giftContract || !giftContract.isAdded()){
            return;
        }
        this.lockGiftList.clear();
        this.lockGiftList.addAll(gifts);
        adapter.setDatas(this.lockGiftList);

    }

    /**
     * The remaining-time argument is not read; every item is rebound so that countdown text is
     * redrawn.
     */
    public void setFreeGiftTick(long surplusTime){
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isGiftEnabled(){
        return true;
    }

    public void onShown() {

    }

    public void onHidden() {

    }

    public void sendGift(long uid) {
        // The fragment's checkSendGift gate is tried before anything else; when it fails, nothing
        // is sent, reported or reset.
        if (!getGiftFragment().checkSendGift()) {
            return;
        }

        //礼物连送
        if (selectedGiftInfo instanceof GiftInfo
                && hasGiftCount((GiftInfo) selectedGiftInfo) ) {
            // A selected paid gift with a count above zero takes the continue-send path, stamped
            // with the current time. That path skips reporting and resetSelection.
            giftPresenter.continueSend(selectedItemId, System.currentTimeMillis());
        } else {
            reportSendGift();
            //礼物连送 REAL
            boolean useContinuousFlag = false;
            if (selectedGiftInfo instanceof GiftInfo) {
                // Continuous mode is only used when continuityState is exactly 1.
                useContinuousFlag =
                        ((GiftInfo) selectedGiftInfo).continuityState == 1;
                giftPresenter.sendGift(giftContract.getLoginUserId(), uid, selectedItemId, ((GiftInfo) selectedGiftInfo).name,
                        ((GiftInfo) selectedGiftInfo).continuityState, ((GiftInfo) selectedGiftInfo).effectID,
                        ((GiftInfo) selectedGiftInfo).giftProperty, useContinuousFlag);
                updateDiamondCost();
            } else if (selectedGiftInfo instanceof FreeGiftInfo) {
                FreeGiftInfo freeGiftInfo = (FreeGiftInfo) selectedGiftInfo;
                // A free gift with count 0 shows a toast and sends nothing. startContinuousSend
                // still runs, and the selection is cleared because the flag stays false.
                if (freeGiftInfo.giftCount <= 0) {
                    //当发送的是免费礼物并且数量为0时不发送
                    ToastUtil.showToast(StringFormatUtil.format(getActivity().getString(R.string.send_free_gift_empty),
                            freeGiftInfo.name));
                } else {
                    useContinuousFlag = ((FreeGiftInfo) selectedGiftInfo).continuityState == 1;
                    giftPresenter.sendFreeGift(giftContract.getLoginUserId(), uid, selectedItemId,
                            ((FreeGiftInfo) selectedGiftInfo).name, ((FreeGiftInfo) selectedGiftInfo).continuityState,
                            ((FreeGiftInfo) selectedGiftInfo).effectID, useContinuousFlag);
                }
                startContinuousSend();
            }

            // Example: a free gift with count 3 and continuityState 1 keeps its selection and
            // shows the continue-send UI; with count 1 the selection is cleared.
            resetSelection(useContinuousFlag);
        }
    }

    /**
     * Entries with gift id 0 set the account-level gift count. Other entries overwrite the count
     * of the matching FreeGiftInfo in place, and unknown ids are skipped. The list is redrawn even
     * when the free-gift manager is null.
     */
    private void updateFreeGiftCounts(List<MessageCommonMessages.ClientFreeGift> clientFreeGifts) {
        if(giftContract.getGiftMaster().getFreeGiftManage() != null){
            FreeGiftInfo freeGiftInfo;
            for (MessageCommonMessages.ClientFreeGift clientFreeGift : clientFreeGifts) {
                if(clientFreeGift.getGiftId() == 0){
                    giftContract.getGiftMaster().getAccountManage().setGiftCount(
                            clientFreeGift.getGiftCount());
                }else {
                    freeGiftInfo = giftContract.getGiftMaster().getFreeGiftManage()
                            .getFreeGiftInfo((int) clientFreeGift.getGiftId());
                    if (freeGiftInfo != null) {
                        freeGiftInfo.giftCount = clientFreeGift.getGiftCount();
                        logger.info("giftCount: " + clientFreeGift.getGiftCount());
                    }
                }
            }
        }
        logger.info("updateFreeGiftCountAndFreeGiftView");
        notifyFreeGiftChanged();
    }

    /**
     * Returns the manager's needResetAfterSend answer for a paid gift and true otherwise. In
     * handleMessage, true leads to the selection being cleared.
     */
    private boolean isSelectedGiftUsable() {
        if (selectedGiftInfo instanceof GiftInfo) {
            return GiftManager2.getInstance()
                    .needResetAfterSend(((GiftInfo) selectedGiftInfo).getGiftId());
        }
        return true;
    }

    /**
     * The selection survives only when continuous mode is on and the selected gift is not a free
     * gift with one or fewer left; a paid gift never counts as used up. In every other case the
     * fields are cleared, the send button is disabled, the grid is redrawn and the sign and
     * continue-send UI are hidden.
     */
    public void resetSelection(boolean useContinuousFlag) {
        boolean currentGiftUsed = false;

        if (selectedGiftInfo instanceof FreeGiftInfo) {
            currentGiftUsed = ((FreeGiftInfo) selectedGiftInfo).giftCount <= 1;
        }

        if (useContinuousFlag && !currentGiftUsed) {

            //礼物连送
            getGiftFragment().showContinueSend();
        } else {
            selectedGiftInfo = null;
            selectedItemId = -1;
            selected = false;
            giftPresenter.sendBtnUnAvailable();
            // With selectedItemId now -1, every item is redrawn so the old highlight disappears.
            refreshAdapter(selectedItemId);
            getGiftFragment().hideGiftSign();
            /*礼物连送 REAL*/
            getGiftFragment().hideContinueSend();
        }

    }

    @Override
    public void onGiftIdChanged(long giftId) {
        giftContract.updateGiftId(giftId);
    }


    /**
     * 刷新指定item
     *
     * @param position item位置
     */
    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);;
    }


    /**
     * Does nothing when no gift is selected. The blind-box check comes first, and when it returns
     * true the normal send is skipped.
     */
    public void sendSelectedGift() {
        if (null == selectedGiftInfo) {
            return;
        }

        //打开爆出盲盒对话框
        if (openBlindBoxIfNeeded()) {
            return;
        }
        boolean fireworksGift = isFireworksGift(selectedGiftInfo);

        // Portals 0 and 3 to 6 send one paid gift, with both receiver ids set to 0 and the option
        // flag sent as 1 or 0; a free gift sends nothing there. Portals 1 and 2 go through
        // sendGift to the receiver, except that a fireworks gift in portal 1 goes to the anchor.
        // Any other portal does nothing.
        switch (giftContract.getPortal()) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
                if (selectedGiftInfo instanceof GiftInfo) {
                    giftPresenter.sendPortalGift(giftContract.getLoginUserId(), 0, 0,
                            selectedItemId, 1,
                            ((GiftInfo) selectedGiftInfo).name, ((GiftInfo) selectedGiftInfo).receiverTicketPrice,
                            ((GiftInfo) selectedGiftInfo).experience, giftContract.isOptionChecked() ? 1 : 0);
                }
                break;
            case 1:
                // 全站烟花送给直播间主播
                sendGift(fireworksGift ? GiftFragment.getShowMaster().getAnchorId()
                        : getGiftFragment().getReceiverInfo().getUserId());
                break;
            case 2:
                sendGift(getGiftFragment().getReceiverInfo().getUserId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendClick() {
        if (getSelected()){
            sendSelectedGift();
        }else {
            // The "not chosen" toast is shown 50 ms later through this page's handler rather than
            // at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToastRes(R.string.room_not_choose);
                }
            }, 50);
        }
    }

    private boolean openBlindBoxIfNeeded() {
        // The current send count is passed along. A successful open posts message 18 with the
        // response, which handleMessage uses to refresh the diamond balance; dismissing the dialog
        // posts message 3.
        return GiftManager2.getInstance().tryOpenBlindBox((FragmentActivity) getActivity(),
                getSelectedGiftInfo(), giftPresenter.getSendCount(),
                new GiftManager2.BlindBoxCallback() {
                    @Override
                    public void onOpened(OpenBlindBoxRsp openBlindBoxRsp) {
                        giftContract.postGiftMessage(18, openBlindBoxRsp);
                    }

                    @Override
                    public void onDismiss() {
                        giftContract.postGiftMessage(3, null);
                    }
                });
    }

    private boolean isFireworksGift(Object object) {
        if (object == null) {
            return false;
        }
        // Free gifts and null are never fireworks.
        return object instanceof GiftInfo && ((GiftInfo) object).isFireWorks();
    }

    /**
     * Paid gifts report their giftProperty, while free gifts put their priority in the same slot.
     * Free gifts are reported only while their count is above zero.
     */
    private void reportSendGift() {
       String pageName = GiftReporter.getPageSource(getPageName());
        if (getSelectedGiftInfo() instanceof GiftInfo) {
            GiftReporter.getInstance().reportSendGift(pageName,
                    getSelectedItemId(),
                    ((GiftInfo) (getSelectedGiftInfo())).name,  ((GiftInfo) (getSelectedGiftInfo())).giftProperty,
                    giftPresenter.getSendCount());
        } else if (getSelectedGiftInfo() instanceof FreeGiftInfo && ((FreeGiftInfo) getSelectedGiftInfo()).giftCount > 0) {
            GiftReporter.getInstance().reportSendGift(pageName,
                    getSelectedItemId(),
                    ((FreeGiftInfo) (getSelectedGiftInfo())).name, ((FreeGiftInfo) getSelectedGiftInfo()).priority,
                    giftPresenter.getSendCount());
        }
    }

    private boolean hasGiftCount(GiftInfo giftInfo) {
        return giftInfo.giftCount > 0;
    }

    public void setGiftContract(GiftFragment contract, GiftController giftPresenter) {
        giftContract = contract;
        this.giftPresenter = giftPresenter;
    }
    public void setPageType(RoomGiftContract$GiftPageType pageType){
        this.pageType = pageType;
    }

    public void setLockGiftComponent(GiftLockManager lockGiftComponent) {
        this.lockGiftComponent = lockGiftComponent;
    }

    public void setGiftNamingComponent(GiftNamingComponent namingComponent){
        this.namingComponent = namingComponent;

    }

    @Override
    public List<Object> getLockGiftList() {
        return adapter.getLockGiftList();
    }

    public int getPortal() {
        // Falls back to portal 0 when no contract is set.
        if (giftContract != null) {
            return giftContract.getPortal();
        }
        return 0;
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
            } else if (selectedGiftInfo instanceof FreeGiftInfo) {
                return ((FreeGiftInfo) selectedGiftInfo).smallImage;
            }
        }
        // Returns an empty string when nothing is selected or the selection is of another type.
        return "";
    }

    @Override
    public boolean getSelected() {
        return selected;
    }

    @Override
    public Object getSelectedGiftInfo() {
        return selectedGiftInfo;
    }

    @Override
    public int getSelectedItemId() {
        return selectedItemId;
    }

    public String getPageName() {
        return pageType.name();
    }

    /**
     * Portals 1 and 2 are the same ones sendSelectedGift routes to sendGift.
     */
    private boolean isRoomPortal() {
        return 1 == getGiftFragment().getPortal() ||
                2 == getGiftFragment().getPortal();
    }

    public void sendContinuousGift(long uid) {
        // Returns without sending or resetting outside those portals or when nothing is selected.
        if (!isRoomPortal()) {
            return;
        }
        if (selectedGiftInfo == null) {
            return;
        }

        boolean useContinuousFlag = false;

        if (selectedGiftInfo instanceof GiftInfo) {
            useContinuousFlag =
                    ((GiftInfo) selectedGiftInfo).continuityState == 1;
            // The combo calls always pass true as the final flag, whatever continuityState says.
            // useContinuousFlag is only used for the reset decision.
            giftPresenter.sendComboGift(giftContract.getLoginUserId(), uid, selectedItemId,
                    ((GiftInfo) selectedGiftInfo).name, ((GiftInfo) selectedGiftInfo).continuityState,
                    ((GiftInfo) selectedGiftInfo).effectID, ((GiftInfo) selectedGiftInfo).giftProperty, true);
            updateDiamondCost();
        } else if (selectedGiftInfo instanceof FreeGiftInfo) {
            FreeGiftInfo freeGiftInfo = (FreeGiftInfo) selectedGiftInfo;
            if (freeGiftInfo.giftCount <= 0) {
                //当发送的是免费礼物并且数量为0时不发送
                ToastUtil.showToast(StringFormatUtil.format(getActivity().getString(R.string.send_free_gift_empty),
                        freeGiftInfo.name));
            } else {
                useContinuousFlag = ((FreeGiftInfo) selectedGiftInfo).continuityState == 1;
                giftPresenter.sendComboFreeGift(giftContract.getLoginUserId(), uid, selectedItemId,
                        ((FreeGiftInfo) selectedGiftInfo).name, ((FreeGiftInfo) selectedGiftInfo).continuityState,
                        ((FreeGiftInfo) selectedGiftInfo).effectID, true);
                // Unlike sendGift, the free-count display starts only after an actual free send.
                startContinuousSend();
            }
        }

        // Reporting happens after the send here but before it in sendGift. A free gift with count
        // 0 is filtered out inside reportSendGift.
        reportSendGift();
        resetSelection(useContinuousFlag);
    }

    private void startContinuousSend() {
        // Runs only while the gift panel is visible. The free-count view is reset and then set to
        // the presenter's send count.
        if (giftContract != null && giftContract.giftPanel != null &&
                giftContract.giftPanel.isPanelVisible()) {
            giftContract.giftPanel.getCostView().resetFreeCount();
            giftContract.giftPanel.getCostView().showFreeCount(giftPresenter.getSendCount());
        }
    }

    /**
     * Called only from GiftInfo branches, which the cast depends on. For example, a send count of
     * 10 at a diamondPrice of 5 shows a cost of 50.
     */
    private void updateDiamondCost() {
        if (giftContract != null && giftContract.giftPanel != null &&
                giftContract.giftPanel.isPanelVisible()) {
            giftContract.giftPanel.getCostView().resetDiamondCost();
            giftContract.giftPanel.getCostView().showDiamondCost(giftPresenter.getSendCount() *
                    ((GiftInfo) selectedGiftInfo).diamondPrice);
        }
    }

    public void setGiftListFound(GiftFoundListener listener) {
        //不用场景
    }

    public GiftFragment getGiftFragment() {
        return giftContract;
    }

    public Activity getActivity() {
        if (null != giftContract){
            // Returns null without a contract, so callers such as the toast paths need
            // setGiftContract first.
            return giftContract.getActivity();
        }
        return null;
    }

    /**
     * Bound to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();

    ///////////////////////////////////////////////////////////////////////////
    // Gift Select
    ///////////////////////////////////////////////////////////////////////////

    private GiftSelectListener selectListener = new GiftSelectListener() {
        @Override
        public void onSelect(int giftCategory, Object giftInfo, boolean selected) {
            // giftCategory is ignored and type 1 is always passed, so the selection branch runs.
            // The naming component and the contract are then told, and the contract gets null on
            // deselect.
            onSelectGift(1, giftInfo, selected);
            if (null != namingComponent){
                namingComponent.onGiftSelected(giftInfo, selected);
            }
            if (null != giftContract) {
                giftContract.setSelectedGift(selected ? giftInfo : null);
            }
        }
    };

    public void onSelectGift(int type, Object giftInfo, boolean selected) {
        // Only type 1 is handled. A null gift leaves the selection unchanged but still redraws the
        // grid.
        if (1 == type) {
            if (null != giftInfo) {
                if (giftInfo instanceof GiftInfo) {
                    if (selected) {
                        selectedGiftInfo = giftInfo;
                        selectedItemId = (int) ((GiftInfo) selectedGiftInfo).giftID;
                        this.selected = true;
                        // The send button is enabled first and then set again by the lock check
                        // below, so a locked gift ends up disabled.
                        giftPresenter.sendBtnAvailable();
                        if (((GiftInfo) giftInfo).isLocked()){
                            giftPresenter.sendBtnUnAvailable();
                        }else {
                            giftPresenter.sendBtnAvailable();
                        }
                        if (lockGiftComponent != null){
                            // The lock manager is asked for the gift's lock state and reports back
                            // to this page, which may change the send state again.
                            lockGiftComponent.requestLockState((GiftInfo) giftInfo, this);
                        }
                        giftPresenter.onGiftSelected();
                    } else {
                        selectedGiftInfo = null;
                        selectedItemId = -1;
                        this.selected = false;
                        giftPresenter.sendBtnUnAvailable();
                        if (lockGiftComponent != null){
                            // Deselecting a paid gift cancels any pending lock request.
                            lockGiftComponent.cancel();
                        }
                    }
                } else if (giftInfo instanceof FreeGiftInfo) {
                    if (selected) {
                        selectedGiftInfo = giftInfo;
                        selectedItemId = ((FreeGiftInfo) selectedGiftInfo).giftID;
                        this.selected = true;
                        giftPresenter.sendBtnAvailable();
                        giftPresenter.onGiftSelected();
                    } else {
                        selectedGiftInfo = null;
                        selectedItemId = -1;
                        this.selected = false;
                        giftPresenter.sendBtnUnAvailable();
                    }
                    if (lockGiftComponent != null){
                        // The lock manager is reset whenever a free gift is selected or
                        // deselected, since free gifts carry no lock state here.
                        lockGiftComponent.reset();
                    }
                }
            }
            refreshAdapter(selectedItemId);
        }
    }

    public void handleMessage(Message msg) {
        // Message codes: 0 is a paid gift reply, 8 a free-gift reply, 10 a share reply and 18 a
        // blind-box result; all others are ignored.
        switch (msg.what) {
            case 0:
                MessageClientMessages.ClientGiftRsp gift = (MessageClientMessages.ClientGiftRsp) msg.obj;

                // The balances are updated only when the reply carries those fields.
                if (gift.hasSenderDiamond()) {
                    giftContract.updateDiamondCount(gift.getSenderDiamond());
                }

                if (gift.hasSenderTicket()) {
                    giftContract.updateTicketCount(gift.getSenderTicket());
                }
                updateFreeGiftCounts(gift.getFreeGiftsList());
                // When the check returns false, the selection and send button are left as they
                // are.
                if (!isSelectedGiftUsable()) {
                    break;
                }
                resetSelection(false);
                giftContract.sendBtnUnAvailable();
                break;
            case 8:
                MessageClientMessages.ClientFreeGiftSendRsp freeGiftSendResult =
                        (MessageClientMessages.ClientFreeGiftSendRsp) msg.obj;
                giftContract.onFreeGiftSendRsp(freeGiftSendResult);
                // This condition only breaks when the selection is a FreeGiftInfo. In that case
                // the free gift stays selected for further sends, and any other selection is
                // cleared.
                if (!(selectedGiftInfo == null ||
                        !(selectedGiftInfo instanceof FreeGiftInfo)
                )) {
                    break;
                }
                resetSelection(false);
                giftContract.sendBtnUnAvailable();
                break;
            case 10:
                MessageClientMessages.ClientShareRsp shareInfo = (MessageClientMessages.ClientShareRsp) msg.obj;
                // Only shares made by the logged-in user refresh the free-gift counts.
                if (shareInfo.getSharerid() != giftContract.getLoginUserId()) {
                    break;
                }
                updateFreeGiftCounts(shareInfo.getFreeGiftsList());
                break;
            case 18:
                OpenBlindBoxRsp openBlindBoxRsp = (OpenBlindBoxRsp)msg.obj;
                OpenBlindBoxRsp.BlindBoxResultInfo blindBoxResultInfo = openBlindBoxRsp.getResult();
                // The diamond count is updated only when the response has a result.
                if (blindBoxResultInfo != null) {
                    giftContract.updateDiamondCount(blindBoxResultInfo.getLeftDiamondCount());
                }
                break;
            default:
                break;
        }
    }

    public void notifyFreeGiftChanged() {
        logger.info("updateFreeGiftView");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void initSendButton() {
        // After the label is set, GiftLockManager decides from the selection and lock component
        // whether to switch the fragment's button or the presenter's button on or off, through the
        // callbacks below.
        giftContract.setSendBtnText(ResourceUtil.getString(R.string.global_send));
        GiftLockManager.checkSendState(getSelected(), getSelectedGiftInfo(), lockGiftComponent,
                this, new GiftLockManager.GiftLockCallback() {
                    @Override
                    public void onFragmentSendEnabled(boolean checkLock) {
                        if (checkLock) {
                            giftContract.sendBtnAvailable();
                        } else {
                            giftContract.sendBtnUnAvailable();
                        }
                    }

                    @Override
                    public void onContractSendEnabled(boolean layoutState) {
                        if (layoutState) {
                            giftPresenter.sendBtnAvailable();
                        } else {
                            giftPresenter.sendBtnUnAvailable();
                        }
                    }
                });
    }


    @Override
    public void uploadGiftLockState(GiftMaster giftMaster, long giftId, int state) {
        // Guard pages upload as LiveGuardGift and all other page types as Normal; the target is
        // LIVE in both cases.
        if (pageType == RoomGiftContract$GiftPageType.GUARD_GIFT) {
            giftMaster.uploadGiftLockState(GiftMaster.GiftType.LiveGuardGift, GiftMaster.TarType.LIVE,
                    giftId, state);
        } else {
            giftMaster.uploadGiftLockState(GiftMaster.GiftType.Normal, GiftMaster.TarType.LIVE,
                    giftId, state);
        }
    }

    /**
     * The id argument is not read; every item is rebound.
     */
    public void refreshAdapter(long selectedItemId) {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }

    }
}
