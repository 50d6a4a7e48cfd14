/*
 * Wires the same close and WeChat-share behaviour as VideoSaveSuccessDialog onto a view owned by
 * any DialogFragment. It keeps no state, and each call to initView takes the root view, the
 * fragment and the video info as arguments. Null inputs degrade quietly: a null view makes
 * initView return at once. A null fragment leaves the close icon inert and makes share show an
 * error toast.
 */
package com.vv51.mvbox.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.OpenShareAPI;
import com.vv51.mvbox.open_api.VVFriendShareCreateBundleUtil;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.util.ToastUtil2;

public class VideoSaveSuccessHelper {

    public void initView(View view, DialogFragment dialogFragment, SmallVideoInfo smallVideoInfo) {
        // Returning early skips all wiring, so neither click listener is set.
        if (view == null) {
            return;
        }
        view.findViewById(R.id.icon_close).setOnClickListener(v -> {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        });
        View shareActionView = view.findViewById(R.id.share_action);
        if (isWeChatInstalled()) {
            shareActionView.setVisibility(View.VISIBLE);
            // The install check runs once per initView call, and the pulse animation starts only
            // when the action is visible.
            animateShareActionView(shareActionView);
        } else {
            shareActionView.setVisibility(View.GONE);
        }
        shareActionView.setOnClickListener(v -> {
            // The share attempt runs before dismiss, so the dialog closes even when only the error
            // toast was shown.
            doWeChatShare(dialogFragment, smallVideoInfo);
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        });
    }

    private void animateShareActionView(View view) {
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(),
                R.anim.small_video_save_success_share_icon);
        animator.setTarget(view);
        animator.start();
    }

    private boolean isWeChatInstalled() {
        return OpenShareAPI.newInstance().isInstall(OpenAPIType.WEIXIN);
    }

    private void doWeChatShare(DialogFragment dialogFragment, SmallVideoInfo smallVideoInfo) {
        // A missing fragment is treated like missing video info because the share call needs its
        // activity; that activity must be a BaseFragmentActivity or the cast throws.
        if (smallVideoInfo == null || dialogFragment == null) {
            ToastUtil2.show(R.string.share_info_error);
        } else {
            VVMusicShareUtils.gotoShareToThirdNotShareUI((BaseFragmentActivity) dialogFragment.getActivity(),
                    OpenAPIType.WEIXIN, VVFriendShareCreateBundleUtil.createShareSmallVideoDetailBundle(smallVideoInfo));
        }
    }
}
