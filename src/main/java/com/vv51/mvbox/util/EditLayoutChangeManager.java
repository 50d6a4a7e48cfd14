package com.vv51.mvbox.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * The send button of an input row: shown while there is something to send (showLayout), hidden
 * otherwise; the row lays itself out again around it.
 */
public class EditLayoutChangeManager {

    private final ViewGroup inputLayout;
    private final View sendView;

    public EditLayoutChangeManager(ViewGroup inputLayout, View sendView) {
        this.inputLayout = inputLayout;
        this.sendView = sendView;
    }

    public void showLayout() {
        setSendVisible(true);
    }

    public void hideLayout() {
        setSendVisible(false);
    }

    /** Back to the empty row: the send button hidden. */
    public void reset() {
        hideLayout();
    }

    private void setSendVisible(boolean visible) {
        if (sendView != null) {
            sendView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (inputLayout != null) {
            inputLayout.requestLayout();
        }
    }
}
