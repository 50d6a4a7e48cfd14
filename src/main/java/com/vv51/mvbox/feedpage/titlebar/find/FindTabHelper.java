package com.vv51.mvbox.feedpage.titlebar.find;

import android.view.View;

/**
 * The panel that a title bar's find tab opens under the bar (in its root view). What the panel
 * lists is not in the tree, so it stays empty: a tap on it closes it and resets the tab (the reset
 * listener), selecting another tab closes it. Opening and closing are told to the state listener.
 */
public class FindTabHelper {

    /** Told when the panel opens (true) or closes. */
    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    private final View root;
    private final int tabPosition;
    private OnVisibilityChangedListener stateListener;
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
        dismiss();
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

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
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

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        root.setVisibility(View.GONE);
        notifyState(false);
    }

    /** Another tab selected closes the panel. */
    public void onPageSelected(int position) {
        if (position != tabPosition) {
            dismiss();
        }
    }

    private void notifyState(boolean active) {
        if (stateListener != null) {
            stateListener.onVisibilityChanged(active);
        }
    }
}
