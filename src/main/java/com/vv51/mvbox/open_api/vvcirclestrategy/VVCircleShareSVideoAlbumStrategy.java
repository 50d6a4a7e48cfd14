/*
 * Small-video album variant of the circle share. The message and dialog title use the same default
 * album text, and the report goes to getWorkCollectionVVCircleShareRsp, the endpoint the
 * article-album strategy also uses.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

public class VVCircleShareSVideoAlbumStrategy extends VVCircleShareBaseStrategy {

    public VVCircleShareSVideoAlbumStrategy(Bundle oriBundle, int vvCircleShareType) {
        super(oriBundle, vvCircleShareType);
    }

    @Override
    public void appendShareParams() {
        mShareBundle.putString("msg", ResourceUtil.getString(R.string.share_svideo_album_default_content));
    }

    @Override
    public void appendShareUI() {
        mSendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_svideo_album_default_content));
    }

    @Override
    protected void reportServer() {
        // mObjectID must parse as a long, because the earlier check only rejects an empty ID.
        getHttpApi().getWorkCollectionVVCircleShareRsp(Long.parseLong(mObjectID), mContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareResult(mNeedToast, mLoginUserID, mToUserID, mVVCircleShareType));
    }
}
