package com.vv51.mvbox.vvlive.show.roomgift;

/**
 * A page of the live room's gift panel (the gifts' page, the knapsack's page): what the panel
 * asks it about its selection, and its send button.
 */
public interface GiftPage {
    /** The panel's send button (the knapsack's use button). */
    void onSend();

    boolean isGroupSelected();

    String getSelectImage();

    boolean getSelected();

    Object getSelectedGiftInfo();

    int getSelectedItemId();
}
