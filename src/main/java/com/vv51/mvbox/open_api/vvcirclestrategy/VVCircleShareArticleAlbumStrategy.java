/*
 * Article-album variant of the in-app circle share. It puts the same default text into the message
 * and the dialog title, and reports through getWorkCollectionVVCircleShareRsp instead of the base
 * request.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

public class VVCircleShareArticleAlbumStrategy extends VVCircleShareBaseStrategy {

    public VVCircleShareArticleAlbumStrategy(Bundle oriBundle, int vvCircleShareType) {
        super(oriBundle, vvCircleShareType);
    }

    @Override
    public void appendShareParams() {
        mShareBundle.putString("msg", ResourceUtil.getString(R.string.share_article_album_default_content));
    }

    @Override
    public void appendShareUI() {
        mSendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_article_album_default_content));
    }

    @Override
    protected void reportServer() {
        // Long.parseLong needs mObjectID to be a decimal number, because share() only checks that
        // it is non-empty; the reply goes to ShareResult as in the base report.
        getHttpApi().getWorkCollectionVVCircleShareRsp(Long.parseLong(mObjectID), mContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareResult(mNeedToast, mLoginUserID, mToUserID, mVVCircleShareType));
    }
}
