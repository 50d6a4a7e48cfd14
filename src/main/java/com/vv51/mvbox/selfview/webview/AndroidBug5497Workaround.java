/*
 * Resizes the first child of an activity's content frame so that it follows the visible window
 * area while the soft keyboard is shown or hidden. The private constructor hooks a global-layout
 * listener on that child, and that listener is the only thing that keeps the instance alive. On
 * the first layout it records the child's full height. On every later layout it checks whether the
 * visible display frame changed height, and if so sets the child's layout height either to the
 * visible area or back to the recorded height. assistActivity must run after setContentView,
 * because the constructor reads content.getChildAt(0).
 */
package com.vv51.mvbox.selfview.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.vv51.mvbox.util.statusbar.StatusBarUtil;

/**
 * 警戒输入法与软键盘出现的问题bug
 */
public class AndroidBug5497Workaround {
    // To use this class, simply invoke assistActivity() on an Activity that
    // already has its content view set.
    private View mChildOfContent;

    /**
     * Starts at 0, so the first layout pass always counts as a change and sets an explicit height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Height of the child at its first global layout, before any keyboard; it is restored whenever
     * the keyboard is judged hidden.
     */
    private int mContentHeight;
    private boolean isInit;
    private int mReduceStatusBarHeight;//是否要减掉手机顶部状态栏的高度只能通过构造函数传入,
    private View mDecorView;

    /**
     *
     * @param activity 调用输入法抽风的窗口
     * @param reduceStatusBarHeight 是否修正手机顶部状态栏的高度
     */
    private AndroidBug5497Workaround(Activity activity, boolean reduceStatusBarHeight)
    {
        mDecorView = activity.getWindow().getDecorView();
        FrameLayout content = (FrameLayout) activity
                .findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (!isInit)
                        {
                            mContentHeight = mChildOfContent.getHeight();
                            isInit = true;
                        }
                        possiblyResizeChildOfContent();
                    }
                });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent
                .getLayoutParams();
        // Either the status bar height or 0; it is added back into the height used while the
        // keyboard is up.
        mReduceStatusBarHeight = reduceStatusBarHeight ? StatusBarUtil.getStatusBarHeight() : 0;
    }

    public static void assistActivity(Activity activity){
        assistActivity(activity,false);
    }

    public static void assistActivity(Activity activity, boolean reduceStatusBarHeight) {
        new AndroidBug5497Workaround(activity,reduceStatusBarHeight);
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the part of the window not covered by system UI such as the keyboard.
        return (r.bottom - r.top);
    }

    private boolean isKeyBoardBecameVisible(){
        int displayHeight = mDecorView.getHeight();
        // Height hidden from the decor view. With a decor of 2000 px and a visible frame of 1200
        // px, sh is 800, which is more than 2000 / 5 = 400, so the keyboard counts as visible.
        int sh = displayHeight - computeUsableHeight();

        //这里是根据手机高度来判断键盘是否弹起(未必准确)
        return sh > displayHeight / 5;
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow - mReduceStatusBarHeight;
            // The height set here simplifies to usableHeightNow + mReduceStatusBarHeight. With
            // root 2000, usable 1200 and status bar 60, heightDifference is 740, so the height
            // becomes 2000 − 740 = 1260.
            if (isKeyBoardBecameVisible()){
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = mContentHeight;
            }
            mChildOfContent.requestLayout();
            // Remembering the visible height stops the relayout requested above from resizing
            // again until the visible frame really changes.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
