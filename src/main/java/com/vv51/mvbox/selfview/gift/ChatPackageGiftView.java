/*
 * Shows the user's pack (knapsack) items in a four-column vertical staggered grid and turns a
 * selection plus a send-button press into either a gift send or an item use. initData must run
 * first: it stores the host GiftSender and GiftPresenter and builds the adapter and a
 * RoomGiftPresenter, and most methods here dereference those without null checks. The adapter
 * reports taps through onSelect, which records mSelectedPackInfo, hands the matching gift bean to
 * the GiftPresenter and refreshes the send button. onClickSendButton then records the target user
 * and count and dispatches on the item's pack type. Types 1 and 8 go to GiftPresenter.sendGift and
 * the other handled types go to RoomGiftPresenter use methods, while many GiftView callbacks are
 * empty or forward to the GiftSender.
 */
package com.vv51.mvbox.selfview.gift;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.gift.bean.GiftCommonInfo;
import com.vv51.mvbox.gift.bean.GiftInfo;
import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.business.packgift.GiftPackAdapter;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetPackAdRsp;
import com.vv51.mvbox.kroom.show.roomgift.GiftContract;
import com.vv51.mvbox.kroom.show.roomgift.GiftListHelper;
import com.vv51.mvbox.kroom.show.roomgift.GiftPanel;
import com.vv51.mvbox.kroom.show.roomgift.GiftView;
import com.vv51.mvbox.kroom.show.roomgift.RoomGiftPresenter;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.vvlive.show.roomgift.GiftSelectListener;

import dm.GiftPresenter;
import dm.GiftSender;

import java.util.List;

import ws.GiftSupport;

/**
 * Implements GiftSelectListener so the GiftPackAdapter can call onSelect, and GiftView so the
 * RoomGiftPresenter created in initData can call back into this view.
 */
public class ChatPackageGiftView extends RecyclerView implements GiftSelectListener, GiftView {

    /**
     * Host that owns the send button, counters and private-gift rules; set only by initData.
     */
    private GiftSender mGiftFragment;
    private GiftPresenter mGiftPresenter;
    private int mFrom;
    private long mBusinessId;
    /**
     * Target user and count are written by onClickSendButton or sendGiftPublic just before
     * sendFreeGift reads them; setKnapsackInUsingItem also reuses the last target.
     */
    private long mToUserID;
    private long mGiftNumber;
    private GiftPackAdapter mGiftAdapter;
    private GiftContract mRoomGiftPresenter;
    /**
     * Set only when onSelect reports a selection; a deselect does not clear it, so checks like
     * isUsingForGift keep seeing the last selected item.
     */
    private PackConfigInfo mSelectedPackInfo;

    /**
     * Blocks only the case where the host marks the gift as private and private gifts are not
     * allowed; every other combination may send.
     */
    private boolean canSendPrivateGift() {
        return !mGiftFragment.isPrivateGift() || mGiftFragment.isPrivateGiftAllowed();
    }

    /**
     * The isSending guard drops repeated presses while a send is still running. The pack's user
     * pack ID and item name identify the item, and two fixed zero arguments are passed.
     */
    private void sendFreeGift() {
        if (mGiftPresenter.isSending()) {
            return;
        }
        mGiftPresenter.sendGift(mToUserID, mSelectedPackInfo.getUserPackID(),
                mSelectedPackInfo.getPackItemName(), mGiftNumber,
                mBusinessId, 0L, 0, mFrom);
    }


    /**
     * Only pack type 8 counts, so type 1 items, although gifts, return false here.
     */
    public boolean supportSendGroup() {
        return mSelectedPackInfo != null && mSelectedPackInfo.getPackItemType() == 8;
    }

    /**
     * 使用选中的道具
     */
    private void useSelectedItem() {
        if (mSelectedPackInfo == null) {
            return;
        }
        // Cases 3 to 7 and 100 clear the grid selection before passing the item to the room
        // presenter. Cases 4 to 7, 100 and the default branch also disable the send button first,
        // but case 3 does not.
        int itemType = mSelectedPackInfo.getPackItemType();
        switch (itemType){
            case 1:
                if (!canSendPrivateGift()) {
                    return;
                }
                sendFreeGift();
                break;
            case 3:
                if(null!=mRoomGiftPresenter){
                    cancelAllSelectItem();
                    mRoomGiftPresenter.useBoxItem(mSelectedPackInfo);
                }
                break;
            case 100:
                if(null!=mRoomGiftPresenter){
                    mRoomGiftPresenter.sendBtnUnAvailable();
                    cancelAllSelectItem();
                    // The item is used only when getIsPackUse is 1; any other value shows a toast
                    // and leaves the item untouched, although the selection was already cleared.
                    if(mSelectedPackInfo.getIsPackUse() == 1) {
                        mRoomGiftPresenter.useGeneralItem(mSelectedPackInfo);
                    } else {
                        ToastUtil.showToast(R.string.general_not_use);
                    }
                }
                break;
            case 4:
                if(null!=mRoomGiftPresenter){
                    mRoomGiftPresenter.sendBtnUnAvailable();
                    cancelAllSelectItem();
                    mRoomGiftPresenter.useCommonItem(mSelectedPackInfo);
                }
                break;
            case 5:
                if(null!=mRoomGiftPresenter){
                    mRoomGiftPresenter.sendBtnUnAvailable();
                    cancelAllSelectItem();
                    mRoomGiftPresenter.useHeadItem(mSelectedPackInfo);
                }
                break;
            case 6:
                if(null!=mRoomGiftPresenter){
                    mRoomGiftPresenter.sendBtnUnAvailable();
                    cancelAllSelectItem();
                    mRoomGiftPresenter.useRoomItem(mSelectedPackInfo);
                }
                break;
            case 7:
                if(null!=mRoomGiftPresenter){
                    mRoomGiftPresenter.sendBtnUnAvailable();
                    cancelAllSelectItem();
                    mRoomGiftPresenter.useBadgeItem(mSelectedPackInfo);
                }
                break;
			case 8:
				if (!canSendPrivateGift()) {
					return;
				}
                // The type is already 8 here, so supportSendGroup is true and the condition
                // reduces to the null check on mRoomGiftPresenter.
                if( null!=mRoomGiftPresenter && supportSendGroup()){
                    sendFreeGift();
				}
				break;
			case 9:
				// nothing to do for this item type
				break;
			// The only branch that bypasses the room presenter; it passes the host's selected-user
			// count for mFrom with the business ID and user pack ID.
			case 999:
				mGiftPresenter.useKnapsackItem(mBusinessId, mGiftFragment.getSelectedUserCount(mFrom),
						mSelectedPackInfo.getUserPackID());
				break;
			// Unknown types show an unsupported toast; the send button and selection are reset
			// only when a room presenter exists.
			default:
                ToastUtil.showToast(R.string.knap_item_no_support);
                if(null!=mRoomGiftPresenter){
                    mRoomGiftPresenter.sendBtnUnAvailable();
                    cancelAllSelectItem();
                }
				break;
        }
    }

    /**
     * Safe before initData or after the host fragment detaches, because it only clears the adapter
     * selection when both exist and the host is added.
     */
    public void cancelAllSelectItem() {
        if (mGiftFragment != null && mGiftFragment.isAdded() && mGiftAdapter != null) {
            mGiftAdapter.clearSelection();
        }
    }


    /**
     * A null or empty list returns early, so the grid keeps its previous items instead of being
     * emptied.
     */
    public void updateData(List<PackConfigInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mGiftAdapter.setDatas(list);
    }

    public ChatPackageGiftView(Context context) {
        super(context);
    }

    public ChatPackageGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPackageGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateKnapsackData() {

    }

    public void isShowContinueBtn(boolean isShow) {
    }

    public void showKnapsackNullView() {
    }

    public void hideKnapsackNullView() {
    }

    public boolean isUsingForGift() {
        return mSelectedPackInfo != null && (mSelectedPackInfo.getPackItemType() == 1
                || mSelectedPackInfo.getPackItemType() == 8);
    }

    /**
     * Same test as isUsingForGift (type 1 or 8), with the operands checked in the other order.
     */
    public boolean currentSelectedIsGift() {
        return mSelectedPackInfo != null &&
                (mSelectedPackInfo.getPackItemType() == 8 ||
                        mSelectedPackInfo.getPackItemType() == 1);
    }

    public void showKnapNewPoint() {

    }

    public void hideKnapNewPoint() {

    }

    /**
     * The adapter adjusts the pack counts for the two pay IDs, then the send button is shown
     * again; both fields must already be set by initData.
     */
    public void notifyPackDataChange(long oldPayID, long newPayID) {
        mGiftAdapter.deductPackCount(oldPayID, newPayID);
        mRoomGiftPresenter.showSendBtn();
    }

    /**
     * Each call builds a new RoomGiftPresenter and adapter, so calling it twice replaces the
     * grid's adapter while mSelectedPackInfo keeps its old value.
     */
    public void initData(GiftSender fragment,GiftPresenter presenter,int from,long businessId) {
        this.mGiftFragment = fragment;
        this.mGiftPresenter = presenter;
        this.mFrom = from;
        this.mBusinessId = businessId;
        // Passing this as the view routes the presenter's send-button and item-use callbacks back
        // into the GiftView methods below.
        mRoomGiftPresenter = new RoomGiftPresenter(getContext(), this, "");
        mGiftAdapter = new GiftPackAdapter(getContext());
        mGiftAdapter.setOnSelectListener(this);
        setAdapter(mGiftAdapter);
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        // The manager does not shift items to fill gaps between columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setLayoutManager(layoutManager);
    }

    /**
     * Unlike onClickSendButton, this path skips the private-gift check and ignores every type
     * except 1 and 8.
     */
    public void sendGiftPublic(long toUserID, long giftCount) {
        if (mSelectedPackInfo == null) {
            return;
        }
        mToUserID = toUserID;
        mGiftNumber = giftCount;
        int itemType = mSelectedPackInfo.getPackItemType();
        switch (itemType){
            case 1:
                sendFreeGift();
                break;
            case 8:
                if( null!=mRoomGiftPresenter && supportSendGroup()){
                    sendFreeGift();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Target and count must be stored before useSelectedItem, because sendFreeGift reads them from
     * fields.
     */
    public void onClickSendButton(long toUserID, long giftCount) {
        mToUserID = toUserID;
        mGiftNumber = giftCount;
        useSelectedItem();
    }

    @Override
    public void sendBtnAvailable() {
        mGiftFragment.sendBtnAvailable();
    }

    @Override
    public void sendBtnUnAvailable() {
        mGiftFragment.sendBtnUnAvailable();
    }

    public void selectNormalGift() {

    }

    public void selectNone() {

    }

    @Override
    public void updateGiftToWho(long userID) {
    }

    /**
     * On deselect only the send button is disabled. On select, mSelectedPackInfo is assigned first
     * so getSelectedGiftInfoBean reads the new item. The object is cast to PackConfigInfo, so the
     * adapter must pass that type.
     */
    @Override
    public void onSelect(int position, Object obj, boolean isSelect) {
        if(!isSelect ){
            if(null!=mRoomGiftPresenter){
                mRoomGiftPresenter.sendBtnUnAvailable();
            }

        }else{
            mSelectedPackInfo = (PackConfigInfo) obj;
            mGiftPresenter.setSelectedGiftBean(getSelectedGiftInfoBean());
            mRoomGiftPresenter.hideContinueSend();
            updateSendBtn();

        }
    }

    /**
     * True only for a type 5 item with getIsCurShow 1 or a type 7 item with getIsCurShow 3; for
     * example, type 7 with 1 returns false.
     */
    public boolean isSelectedPackShow() {
        if (mSelectedPackInfo == null) {
            return false;
        }
        boolean isShowHead = mSelectedPackInfo.getPackItemType() == 5
                && mSelectedPackInfo.getIsCurShow() == 1;
        boolean isShowBadge = mSelectedPackInfo.getPackItemType() == 7
                && mSelectedPackInfo.getIsCurShow() == 3;

        return isShowHead || isShowBadge;

    }

    /**
     * The button is hidden when nothing is selected, the pack is empty, or the item is already
     * shown. Gifts get gift styling, and every other case shows the normal button. For example, a
     * type 4 item in a non-empty pack reaches showSendBtnNormal.
     */
    public void updateSendBtn() {
        if (mSelectedPackInfo == null) {
            mGiftFragment.hideSendBtn();
        } else {
            if (isUsingForGift()) {
                mGiftFragment.setSendBtnForGift();
            } else {
                if (mGiftAdapter.getItemCount() == 0) {
                    mGiftFragment.hideSendBtn();
                } else {
                    if (isSelectedPackShow()) {
                        mGiftFragment.hideSendBtn();
                    } else {
                        mGiftFragment.showSendBtnNormal();
                    }
                }
            }
        }
    }

    public void showBalanceNotEnough() {

    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void hideWaitingDialog() {

    }

    @Override
    public void showAccountBalanceUi() {

    }

    @Override
    public void setKnapsackInUsingItem(PackConfigInfo inUsingItem) {
        // Reports the in-use item against the last stored target with an empty string argument,
        // then lets the adapter adjust selection among items of the same type.
        mGiftPresenter.updateKnapsackItem(this.mToUserID, "", inUsingItem);
        if (this.mGiftAdapter != null) {
            this.mGiftAdapter.updateSameTypeSelection(inUsingItem);
        }
    }

    @Override
    public void reduceKnapsackItemCount(long knapsackItemId) {

    }

    public void gotoExchange() {

    }

    public void showConfirmUseExperienceCardDailog(PackConfigInfo packConfigInfo) {

    }

    public void showForbiddenUseExperienceCardDailog() {

    }

    @Override
    public boolean isFragmentAdded() {
        return mGiftFragment != null && mGiftFragment.isAdded();
    }

    /**
     * Treats a missing adapter, before initData, the same as an empty pack.
     */
    public boolean isPackEmpty() {
        return mGiftAdapter == null || mGiftAdapter.getItemCount() == 0;
    }

    @Override
    public void setNoteCount(long count) {
        mGiftFragment.setNoteCount(count);
    }

    @Override
    public void setDiamonds(long count) {
        mGiftFragment.setDiamonds(count);
    }

    @Override
    public void dismissFragment() {

    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return mGiftFragment.getActivity();
    }

    @Override
    public void setPresenter(GiftContract giftContract) {

    }

    public FragmentManager getSupportFragmentManager() {
        // Assumes the view's context is a FragmentActivity; any other context fails the cast.
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    @Override
    public void updateSelectGroupCountTip(int count) {
        mGiftFragment.updateSelectGroupCountTip(count);
    }

    public void selectRedEnvelope() {

    }

    public void notifyAdapterItemLockStateChanged(long giftId) {
        GiftListHelper.updateItemLockState(this, giftId);
    }

    public void setPackAdInfo(GetPackAdRsp.PackAd packAd) {
    }

    @Override
    public void hideGiftSign() {
        GiftSupport.hideGiftSign(this);
    }

    @Override
    public void loadLuckyGiftView(List list) {
        GiftSupport.loadLuckyGiftView(this, list);
    }

    public void startContinueSend() {

    }

    @Override
    public void hideContinueSend() {

    }

    @Override
    public boolean checkSendGift() {
        return GiftSupport.canSendGift(this);
    }

    @Override
    public GiftUserInfo getCurrentGiftUserInfo() {
        // Always returns null here, so callers get no current gift user from this view.
        return null;
    }

    @Override
    public Activity getAttachActivity() {
        return GiftSupport.getAttachActivity(this);
    }

    @Override
    public GiftPanel getFragment() {
        return null;
    }

    @Override
    public void hideSendBtn() {

    }

    public void updateFreeGiftView() {

    }

    @Override
    public boolean isActive() {
        // Always reports inactive.
        return false;
    }

    @Override
    public void setSendBtnText(String text) {
        mGiftFragment.setSendBtnText(text);
    }

    @Override
    public void showSendBtn() {
        mGiftFragment.showSendBtn();
    }

    /**
     * Returns a bean only when the selected item is type 1 or 8 and its item ID is non-empty. The
     * ID is parsed as a long with Long.valueOf (for example "123" becomes 123L), so a non-numeric
     * ID throws. The K-room-only gift info is tried first, with getGiftInfo for KROOM as fallback,
     * and null is returned if neither finds it. The bean is marked with source type 2.
     */
    public GiftInfoBean getSelectedGiftInfoBean() {
        if (mSelectedPackInfo != null && currentSelectedIsGift()) {
            String itemId = mSelectedPackInfo.getItemID();
            if (itemId.isEmpty()) {
                return null;
            }
            long kroomGiftId = Long.valueOf(itemId);
            GiftMaster master = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
            GiftCommonInfo info = master.getOnlyKRoomGiftInfo(kroomGiftId);
            GiftInfo giftInfo;
            if (info == null) {
                giftInfo = master.getGiftInfo(kroomGiftId, GiftMaster.TarType.KROOM);
            } else {
                giftInfo = GiftInfo.genFromGiftCommonInfo(info, GiftMaster.TarType.KROOM);
            }
            if (giftInfo == null) {
                return null;
            }
            GiftInfoBean giftInfoBean = GiftInfoBean.transformToBean(giftInfo);
            giftInfoBean.setSourceType(2);
            return giftInfoBean;
        }
        return null;
    }

    @Override
    public String reportFromModule() {
        // Supplies no module name for reporting.
        return null;
    }

    public void selectFireWorks(com.vv51.mvbox.gift.bean.GiftInfo info) {

    }

    public void selectGiftByPos(int pos) {

    }

}
