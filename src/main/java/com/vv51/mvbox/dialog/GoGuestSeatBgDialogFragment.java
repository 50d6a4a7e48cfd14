/*
 * Presents a bottom sheet with no dimming behind it, whose layout hosts a HomeTaskBgFragment
 * inside a container view. The layout is inflated and bound while the dialog is created. On each
 * start, a ContainerLayoutRunnable is posted to the root view with a width taken as a fixed
 * fraction of the screen width.
 */
package com.vv51.mvbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.DensityUtil2;

import dialoglayout.ContainerLayoutRunnable;

import hometask.HomeTaskBgFragment;

public class GoGuestSeatBgDialogFragment extends BaseBottomSheetDialogFragment {

    private LinearLayout mContainerLl;
    private HomeTaskBgFragment mBgFragment;
    private View mRootView;

    /**
     * Instances should be created through newInstance.
     */
    public GoGuestSeatBgDialogFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated before the dialog exists, so that initViews and initData can run on it inside
        // onCreateDialog.
        mRootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_go_guset_seat_bg, null, false);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(mRootView);
        dialog.getWindow().setDimAmount(0f);

        initViews();
        initData();

        return dialog;
    }

    public static GoGuestSeatBgDialogFragment newInstance() {
        return new GoGuestSeatBgDialogFragment();
    }

    private void initViews() {
        mContainerLl = (LinearLayout)mRootView.findViewById(R.id.rl_home_task_container);
    }

    private void initData() {
        // Adds the child fragment only once per instance, even if the dialog is created again.
        if (mBgFragment == null) {
            mBgFragment = HomeTaskBgFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.rl_home_task_container, mBgFragment).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // For a screen 1080 pixels wide the product is about 771.43, and the cast truncates it to
        // 771.
        int width = (int) (DensityUtil2.getScreenWidth(VVApplication.getApplicationLike()) * 0.7142857142857143);
        ContainerLayoutRunnable runnable = new ContainerLayoutRunnable(mRootView, getDialog(), getActivity(), android.R.id.content, R.id.ll_container, width);
        // Posting delays the layout work until the root view has been laid out.
        mRootView.post(runnable);
    }

}
