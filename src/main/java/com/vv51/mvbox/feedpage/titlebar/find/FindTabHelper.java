package com.vv51.mvbox.feedpage.titlebar.find;

import android.view.View;

/**
 * The panel that a title bar's find tab opens under the bar (in its root view). What the panel
 * lists is not in the tree, so it stays empty: a tap on it closes it and resets the tab (the reset
 * listener), selecting another tab closes it. Opening and closing are told to the state listener.
 */
public class FindTabHelper {

    /** Told when the panel opens (true) or closes. */
    public interface OnStateChangedListener {
        void onStateChanged(boolean active);
    }

    private final View root;
    private final int tabPosition;
    private OnStateChangedListener stateListener;
    private Runnable resetListener;
    private boolean initialized;
    private boolean needsRefresh;
    private int studyState;

    public FindTabHelper(View root) {
        this(root, 0);
    }

    protected FindTabHelper(View root, int tabPosition) {
        this.root = root;
        this.tabPosition = tabPosition;
        if (root != null) {
            root.setVisibility(View.GONE);
            root.setOnClickListener(v -> onPanelClick());
        }
    }

    private void onPanelClick() {
        hide();
        if (resetListener != null) {
            resetListener.run();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean needsRefresh() {
        return needsRefresh;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    /** 1 when the tab shows the study title, else 0. */
    public void setStudyState(int studyState) {
        this.studyState = studyState;
    }

    public int getStudyState() {
        return studyState;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setOnResetListener(Runnable listener) {
        this.resetListener = listener;
    }

    public boolean isShowing() {
        return root != null && root.getVisibility() == View.VISIBLE;
    }

    /** Opens the panel (nothing more while it is open). */
    public void show() {
        if (isShowing()) {
            return;
        }
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
        notifyState(true);
    }

    public void hide() {
        if (!isShowing()) {
            return;
        }
        root.setVisibility(View.GONE);
        notifyState(false);
    }

    /** Another tab selected closes the panel. */
    public void onPageSelected(int position) {
        if (position != tabPosition) {
            hide();
        }
    }

    private void notifyState(boolean active) {
        if (stateListener != null) {
            stateListener.onStateChanged(active);
        }
    }
}
