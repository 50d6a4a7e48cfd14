/*
 * Detects the soft keyboard being shown or hidden, and estimates its height, by watching the
 * global layout passes of the first child of a content frame. A constructor registers the helper
 * as a layout listener on that child. Each pass compares the visible window frame with the root
 * view height and reports through the listener: a height event, which is also saved to
 * KeyboardStorage, and a show or hide event whenever the visible height changes. The only state
 * kept between passes is usableHeightPrevious, and destroy detaches the helper.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.vv51.mvbox.util.DensityUtil2;

import logging.Logger;

public class KeyboardListenHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private Activity mActivity;
    private View mChildOfContent;
    private int usableHeightPrevious;
    private OnKeyboadStateChangeListener mListener;
	private Logger log = Logger.create(KeyboardListenHelper.class);

    /**
     * Registers on the first child of the activity's content frame; if that frame is not found,
     * nothing is registered.
     */
    public KeyboardListenHelper(Activity activity) {
        this.mActivity = activity;

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null) {
            mChildOfContent = content.getChildAt(0);
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

    }

    /**
     * Looks up the content frame inside the dialog's own decor view, but the activity is still
     * kept for the DensityUtil2 queries in onGlobalLayout.
     */
    public KeyboardListenHelper(Activity activity, Dialog dialog) {
        this.mActivity = activity;

        ViewGroup content = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            mChildOfContent = content.getChildAt(0);
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

    }

    /**
     * Height of the visible window frame, for example bottom 1100 minus top 60 gives 1040; used
     * only to detect that the visible area changed.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public void destroy() {
        // removeOnGlobalLayoutListener exists only from API 16, so below that the listener stays
        // attached.
        if (Build.VERSION.SDK_INT >= 16) {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        mActivity = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int displayHeight = r.bottom - r.top;
        int screenHeight = mChildOfContent.getRootView().getHeight();
        // Root height minus visible height, for example 1920 minus 1000 gives 920 pixels hidden by
        // the keyboard and system bars.
        int heightDifference = screenHeight - displayHeight;
        int softkeyHeight = DensityUtil2.getSoftkeyHeight(mActivity);
        int navigationHeight = 0;
        if (DensityUtil2.hasNavigationBar(mActivity.getWindowManager())) {
            navigationHeight = DensityUtil2.getNavigationBarHeight(mActivity);
        }

        // The softkey height is always subtracted, and the navigation height only when the bar is
        // reported shown; navigationHeight stays 0 if hasNavigationBar is false, so 920 minus 0
        // minus 120 gives 800.
        if (DensityUtil2.isNavigationBarShown(mActivity)) {
            heightDifference = heightDifference - softkeyHeight - navigationHeight;
        } else {
            heightDifference = heightDifference - softkeyHeight;
        }

        // Only estimates above 400 are saved and reported, and only while a listener is set; this
        // runs on every layout pass, not just on changes.
        if (heightDifference > 400 && mListener != null){
			KeyboardStorage.saveKeyboardHeight(heightDifference);
			mListener.onKeyBoardStateChange(KeyBoardState.KEYBOARD_HEIGHT_CALCED, heightDifference);
		}

        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first pass always reports show or hide.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDiff = usableHeightSansKeyboard - usableHeightNow;
            // More than a quarter of the root hidden counts as shown, for example root 1920 gives
            // a threshold of 480 and 920 hidden reports SHOW; both events pass heightDifference
            // from above, not heightDiff.
            if (heightDiff > (usableHeightSansKeyboard / 4)) {
                // keyboard shown
                if (mListener != null) {
                    mListener.onKeyBoardStateChange(KeyBoardState.KEYBOARD_STATE_SHOW, heightDifference);
                }
            } else {
                // keyboard hidden
				if (mListener != null) {
					mListener.onKeyBoardStateChange(KeyBoardState.KEYBOARD_STATE_HIDE, heightDifference);
				}
            }
            mChildOfContent.requestLayout();
            // Storing the new height means the pass triggered by requestLayout sees no change and
            // reports nothing again.
            usableHeightPrevious = usableHeightNow;
        }
    }

	public void setOnKeyboardStateChangeListener(OnKeyboadStateChangeListener l) {
		mListener = l;
	}

	/**
	 * 键盘状态回调接口
	 */
	public interface OnKeyboadStateChangeListener {
		/**
		 * 键盘状态变化时的回调函数，根据state来判断是收缩还是展开
		 *
		 * @param height 键盘高度
		 */
		void onKeyBoardStateChange(int state, int height);
	}



	/**
	 * 定义键盘状态常量
	 */
	public static final class KeyBoardState {
		// 初始化
		public static final int KEYBOARD_STATE_INIT = -1;
		// 状态由展开变为收缩
		public static final int KEYBOARD_STATE_HIDE = -2;
		// 状态由收缩变为展开
		public static final int KEYBOARD_STATE_SHOW = -3;
		// 键盘高度
		public static final int KEYBOARD_HEIGHT_CALCED = -4;

	}
}
