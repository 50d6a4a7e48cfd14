/*
 * Sizes a dialog's content to the page behind it, once that page has been laid out. It does
 * nothing and does not retry when the activity or dialog is missing, when either view cannot be
 * found, or when the page root's height is not yet positive. Only a ViewPagerBottomSheetDialog
 * also has its sheet behaviour changed.
 */
package mv;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.vv51.mvbox.selfview.viewpagerbottomsheet.ViewPagerBottomSheetDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted on a bottom dialog's root once it is laid out: the dialog's content (containerId) takes the
 * height of the page's root view (rootLayoutId), and the sheet opens at that height.
 */
public class DialogLayoutAdjuster implements Runnable {

    private final View mRootView;
    private final Dialog mDialog;
    private final Activity mActivity;
    private final int mRootLayoutId;
    private final int mContainerId;

    public DialogLayoutAdjuster(View rootView, Dialog dialog, Activity activity, int rootLayoutId, int containerId) {
        mRootView = rootView;
        mDialog = dialog;
        mActivity = activity;
        mRootLayoutId = rootLayoutId;
        mContainerId = containerId;
    }

    @Override
    public void run() {
        if (mActivity == null || mDialog == null) {
            return;
        }
        View pageRoot = mActivity.findViewById(mRootLayoutId);
        View container = mRootView.findViewById(mContainerId);
        // A height of 0 means the page has not been laid out yet, and a content height of 0 would
        // collapse the dialog.
        if (pageRoot == null || container == null || pageRoot.getHeight() <= 0) {
            return;
        }
        // For example, a page root 1600 px tall makes the content 1600 px tall, with a peek height
        // of 1600.
        int height = pageRoot.getHeight();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
        // Other dialogs only get the new content height; their sheet state is not touched.
        if (mDialog instanceof ViewPagerBottomSheetDialog) {
            BottomSheetBehavior<?> behavior = ((ViewPagerBottomSheetDialog) mDialog).getBehavior();
            behavior.setPeekHeight(height);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
