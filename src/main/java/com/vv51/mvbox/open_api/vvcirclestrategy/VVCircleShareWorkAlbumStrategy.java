/*
 * Share strategy for a work collection: the same default collection text serves as the share
 * message and the send-info content, and the share is reported through the work-collection
 * request, with its result handled on the main thread.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

public class VVCircleShareWorkAlbumStrategy extends VVCircleShareBaseStrategy {

    public VVCircleShareWorkAlbumStrategy(Bundle bundle, int sourceFrom) {
        super(bundle, sourceFrom);
    }

    @Override
    public void appendShareParams() {
        mShareBundle.putString("msg", ResourceUtil.getString(R.string.share_workcollection_default_content));
    }

    @Override
    public void appendShareUI() {
        mSendInfoBuilder.setContent(ResourceUtil.getString(R.string.share_workcollection_default_content));
    }


    @Override
    protected void reportServer() {
        // mContent is passed unchanged, so an empty text reaches the server as is; only the
        // single-song strategy substitutes a default.
        getHttpApi().getWorkCollectionVVCircleShareRsp(
                Long.parseLong(mObjectID),
                mContent
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VVCircleShareBaseStrategy.ShareResult(mNeedToast, mLoginUserID, mToUserID, mVVCircleShareType));
    }


}
