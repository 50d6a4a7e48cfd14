package ws;

import com.vv51.mvbox.kroom.master.gift.GiftUserInfo;
import com.vv51.mvbox.kroom.show.roomgift.GiftListPage;

/**
 * One page of the chat room's gift panel (RoomGiftFragment): the gifts' pages (GiftListPageView,
 * RoomGiftListPageView) and the knapsack's page (KnapsackListPageView), driven as the K-room's
 * pages are (GiftListPage: the send button, the room's answers, the selected gift), with the other
 * names the chat room's pages give their members; what a page does not name is nothing. The panel's
 * calls under the K-room's names reach the chat room's members.
 */
public interface GiftPageView extends GiftListPage {
    @Override
    default void onClickContinueSend(GiftUserInfo giftUserInfo) {
        giveToUser(giftUserInfo);
    }

    @Override
    default void refreshFreeGiftView() {
        updateFreeGiftView();
    }

    /** A page that is hidden drops its selection and stops. */
    @Override
    default void onPause() {
        resetPage();
        onHide();
    }

    @Override
    default void onResume() {
        onShow();
    }

    @Override
    default void onGiftListChanged() {
        updateData();
    }

    @Override
    default void onRelease() {
        release();
    }

    default void updateData() {
    }

    default void onGiftUpdate(long giftId) {
    }

    default void onContinueSend(GiftUserInfo giftUserInfo) {
    }

    default void giveToUser(GiftUserInfo giftUserInfo) {
    }

    default void send() {
    }

    default void setSelect(boolean showContinueBtn) {
    }

    default void resetGiftSelection(boolean keepSelected) {
    }

    default void onSendFinished(boolean isContinueSendEnable) {
    }

    default void notifyGiftItemChanged(int position) {
    }

    default void updateFreeGiftView() {
    }

    default void updateSendBtn() {
    }

    default void onDiamondsChanged(long diamonds) {
    }

    default boolean isPageEnabled() {
        return true;
    }

    default boolean isSendable() {
        return true;
    }

    default boolean isPageLocked() {
        return false;
    }

    default boolean isGiftDisabled() {
        return false;
    }

    default boolean supportsMultiTarget() {
        return false;
    }

    default boolean isGroupGift() {
        return false;
    }

    default void resetPage() {
    }

    default void onViewHidden() {
    }

    default void onHide() {
    }

    default void onShow() {
    }

    default void release() {
    }
}
