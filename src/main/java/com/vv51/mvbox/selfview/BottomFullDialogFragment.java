/*
 * A full-screen bottom sheet dialog fragment that hosts a content fragment supplied through
 * IFragmentContent. onCreateDialog builds a bottom-aligned ViewPagerBottomSheetDialog with no dim
 * and routes back presses to the content's handleBack; onCreateView inflates a container layout,
 * onViewCreated puts the content fragment into it, and onStart posts a DialogLayoutAdjuster.
 * setFragmentContent must be called before the view is created and the fragment started, since
 * those steps call it directly. DialogShowListener gets show on view creation and on each start,
 * and dismiss when the view is destroyed.
 */
package com.vv51.mvbox.selfview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.viewpagerbottomsheet.ViewPagerBottomSheetDialog;
import com.vv51.mvbox.selfview.viewpagerbottomsheet.ViewPagerBottomSheetDialogFragment;

import mv.DialogLayoutAdjuster;

public class BottomFullDialogFragment extends ViewPagerBottomSheetDialogFragment {
    private Fragment mFragment;
    private View mRootView;
    private DialogShowListener mDialogShowListener;
    private IFragmentContent mFragmentContent;

    /**
     * The bundle is empty; content and listeners come only through the setters.
     */
    public static BottomFullDialogFragment newInstance() {
        Bundle args = new Bundle();
        BottomFullDialogFragment fragment = new BottomFullDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getContentFragment supplies the child fragment, rootLayoutId is passed to
     * DialogLayoutAdjuster, and handleBack decides whether a back release is consumed.
     */
    public interface IFragmentContent {

        Fragment getContentFragment();

        int rootLayoutId();

        boolean handleBack(Fragment fragment);
    }

    public void setFragmentContent(IFragmentContent fragmentContent) {
        this.mFragmentContent = fragmentContent;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = new ViewPagerBottomSheetDialog(this.getActivity(), R.style.dialog_bottom_sheet);
        Window window = bottomSheetDialog.getWindow();
        // Gravity, size and the enter/exit animation style are set on the window's attributes, and
        // dim 0 leaves what is behind the sheet undarkened.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setDimAmount(0);
        window.getAttributes().windowAnimations = R.style.push_bottom_anim_dialog;
        bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                boolean isKeyBack = keyCode == KeyEvent.KEYCODE_BACK;
                // Only the release of an uncancelled back press reaches handleBack, which is given
                // the hosted child fragment.
                if (isKeyBack && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    if (mFragmentContent != null) {
                        return mFragmentContent.handleBack(mFragment);
                    }
                }
                // All other events go on to the dialog, so back dismisses it unless handleBack
                // returns true.
                return false;
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_bottom_full_dialog, container, false);
        if (mDialogShowListener != null) {
            mDialogShowListener.show();
        }
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialogShowListener != null) {
            mDialogShowListener.dismiss();
        }
    }


    /**
     * Replaces the window animation style set in onCreateDialog with another style for later
     * transitions; it returns quietly when no dialog or window exists yet.
     */
    private void avoidSecondEnterAnim() {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        getDialog().getWindow().setWindowAnimations(R.style.push_bottom_not_enter_anim_dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        avoidSecondEnterAnim();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted to the root view so it runs after onStart returns, with the dialog, the activity,
        // the content's root layout id and the container's root view id.
        mRootView.post(new DialogLayoutAdjuster(mRootView, getDialog(), getActivity(), mFragmentContent.rootLayoutId(), R.id.ll_svideo_photo_album_container_dialog_root));
        // show is also called in onCreateView, so on first display the listener receives show
        // twice.
        if (mDialogShowListener != null) {
            mDialogShowListener.show();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content fragment is fetched again each time the view is created and replaces
        // whatever the container holds; commitAllowingStateLoss lets the commit go through even
        // after state has been saved.
        mFragment = mFragmentContent.getContentFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.ll_svideo_photo_album_container_dialog_layout, mFragment).commitAllowingStateLoss();
    }

    public void setDialogShowListener(DialogShowListener dialogShowListener) {
        this.mDialogShowListener = dialogShowListener;
    }

    public interface DialogShowListener {
        void show();

        void dismiss();
    }
}
