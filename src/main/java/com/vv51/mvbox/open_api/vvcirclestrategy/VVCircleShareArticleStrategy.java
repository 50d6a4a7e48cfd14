/*
 * Article variant of the circle share: it sets the article text as both message and title, and
 * uses flags 9 on the send dialog. It reports through requestShareArticleToMoments with the long
 * object ID.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

public class VVCircleShareArticleStrategy extends VVCircleShareBaseStrategy {

    public VVCircleShareArticleStrategy(Bundle oriBundle, int vvCircleShareType) {
        super(oriBundle, vvCircleShareType);
    }

    @Override
    public void appendShareParams() {
        mShareBundle.putString("msg", ResourceUtil.getString(R.string.share_article));
    }

    @Override
    public void appendShareUI() {
        // appendShareUI runs at the end of builderShareUI, so this replaces the base flags value
        // of 25.
        mSendInfoBuilder.setFlags(9);
        mSendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_article));
    }

    @Override
    protected void reportServer() {
        // mObjectID must parse as a long here, and the reply goes to the shared ShareResult
        // handling.
        getHttpApi().requestShareArticleToMoments(Long.parseLong(mObjectID), mContent).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareResult(mNeedToast, mLoginUserID, mToUserID, mVVCircleShareType));
    }
}
