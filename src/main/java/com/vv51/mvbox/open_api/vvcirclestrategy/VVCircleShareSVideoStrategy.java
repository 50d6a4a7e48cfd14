/*
 * Small-video variant of the circle share that switches between plain sharing and inviting. An
 * isInvite of 1 in the original bundle is copied into mShareBundle and changes the message, dialog
 * title and confirm text. The flag is also sent with the report and passed to ShareResult so its
 * toasts use invite wording.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import rx.android.schedulers.AndroidSchedulers;

public class VVCircleShareSVideoStrategy extends VVCircleShareBaseStrategy {

    public VVCircleShareSVideoStrategy(Bundle oriBundle, int vvCircleShareType) {
        super(oriBundle, vvCircleShareType);
    }

    @Override
    public void appendShareParams() {
        // Only the value 1 is copied forward, so any other value leaves the key absent and later
        // reads default to 0, which is a plain share.
        int isInvite = mOriBundle.getInt("isInvite", 0);
        if (isSmallVideoInvite(isInvite)) {
            mShareBundle.putString("msg", ResourceUtil.getString(R.string.invite_small_video));
            mShareBundle.putInt("isInvite", isInvite);
        } else {
            mShareBundle.putString("msg", ResourceUtil.getString(R.string.share_small_video));
        }
    }

    @Override
    public void appendShareUI() {
        // These flags replace the base value of 25. The invite check reads mShareBundle, so
        // builderShareParams must run first or the plain-share title is shown.
        mSendInfoBuilder.setFlags(9);
        if (isSmallVideoInvite(mShareBundle.getInt("isInvite", 0))) {
            mSendInfoBuilder.setTitle(ResourceUtil.getString(R.string.find_friend_yaoqing));
            mSendInfoBuilder.setConfirmText(ResourceUtil.getString(R.string.space_more_dialog_invite));
        } else {
            mSendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_small_video_default_content));
        }
    }

    private boolean isSmallVideoInvite(int isInvite) {
        return 1 == isInvite;
    }

    @Override
    protected void reportServer() {
        // If an invite has no message, for instance after setShareBundle supplied a bundle without
        // "msg", the invite text is filled in before reporting.
        int isInvite = mShareBundle.getInt("isInvite", 0);
        if (isInvite == 1 && StringUtils.isEmpty(mContent)) {
            mContent = ResourceUtil.getString(R.string.invite_small_video);
        }
        // The five-argument ShareResult carries isInvite so that replaceShareToInvite rewrites its
        // toast text.
        getHttpApi().getSmallVideoVVCircleShareRsp(Long.parseLong(mObjectID), mContent, isInvite).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareResult(mNeedToast, mLoginUserID, mToUserID, mVVCircleShareType, isInvite));
    }
}
