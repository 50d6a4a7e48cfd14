package com.vv51.mvbox.vvlive.show.roomgift;

/**
 * A page of the live room's gift panel (the gifts' page, the knapsack's page): what the panel
 * asks it about its selection, its send button, and what its grid tells it.
 */
public interface GiftPage {
    /** The panel's send button (the knapsack's use button): the gifts' page sends its pick. */
    default void onSend() {
        onSendClick();
    }

    /** The gifts' page's send (see onSend). */
    default void onSendClick() {
    }

    default boolean isGroupSelected() {
        return false;
    }

    /** Whether the grid's taps select gifts. */
    default boolean isGiftEnabled() {
        return true;
    }

    /** The grid's selected gift (its id, -1: none). */
    default void onGiftIdChanged(long giftId) {
    }

    default void refreshItem(int position) {
    }

    String getSelectImage();

    boolean getSelected();

    Object getSelectedGiftInfo();

    int getSelectedItemId();
}
