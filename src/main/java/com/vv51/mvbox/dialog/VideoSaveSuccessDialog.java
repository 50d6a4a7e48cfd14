/*
 * Shows a transparent, undimmed dialog after a small video is saved, offering a close icon and,
 * when WeChat is installed, an animated share action that sends the video there. The
 * SmallVideoInfo is stored by newInstance as a Parcelable in the fragment arguments, so onCreate
 * can read it back even after the fragment is recreated. onViewCreated passes the inflated layout
 * to initView, which wires the close and share clicks.
 */
package com.vv51.mvbox.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.OpenShareAPI;
import com.vv51.mvbox.open_api.VVFriendShareCreateBundleUtil;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.util.ToastUtil2;

public class VideoSaveSuccessDialog extends BaseDialogFragment {

    /**
     * Key shared by newInstance, which writes the bean, and onCreate, which reads it back.
     */
    private static final String EXTRA_BEAN = "bean";

    private SmallVideoInfo mSmallVideoInfo;

    public static VideoSaveSuccessDialog newInstance(SmallVideoInfo bean) {
        Bundle args = new Bundle();
        VideoSaveSuccessDialog dialog = new VideoSaveSuccessDialog();
        args.putParcelable(EXTRA_BEAN, bean);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments mSmallVideoInfo stays null, and tapping share then shows an error
            // toast instead of opening WeChat.
            mSmallVideoInfo = arguments.getParcelable(EXTRA_BEAN);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is kept but its dim and window background are cleared, so only the
        // layout's own content shows over the screen.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0f);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_save_success, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }

    private void initView(View view) {
        view.findViewById(R.id.icon_close).setOnClickListener(v -> dismiss());
        View shareActionView = view.findViewById(R.id.share_action);
        // Whether WeChat is installed is checked once, when the view is created; the animation
        // starts only when the action is shown.
        if (isWeChatInstalled()) {
            shareActionView.setVisibility(View.VISIBLE);
            animateShareActionView(shareActionView);
        } else {
            shareActionView.setVisibility(View.GONE);
        }
        shareActionView.setOnClickListener(v -> {
            // Share runs before dismiss in both branches, so the dialog also closes after the
            // error toast.
            doWeChatShare();
            dismiss();
        });
    }

    private void animateShareActionView(View view) {
        // The animator is started at once and not kept, so nothing here stops it when the dialog
        // closes.
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(),
                R.anim.small_video_save_success_share_icon);
        animator.setTarget(view);
        animator.start();
    }

    private boolean isWeChatInstalled() {
        return OpenShareAPI.newInstance().isInstall(OpenAPIType.WEIXIN);
    }

    private void doWeChatShare() {
        if (mSmallVideoInfo == null) {
            ToastUtil2.show(R.string.share_info_error);
        } else {
            // The host activity must be a BaseFragmentActivity; any other host makes this cast
            // throw.
            VVMusicShareUtils.gotoShareToThirdNotShareUI((BaseFragmentActivity) getActivity(),
                    OpenAPIType.WEIXIN, VVFriendShareCreateBundleUtil.createShareSmallVideoDetailBundle(mSmallVideoInfo));
        }
    }

}
