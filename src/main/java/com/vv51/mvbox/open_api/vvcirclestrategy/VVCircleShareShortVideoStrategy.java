/*
 * Share strategy for short videos: a fixed message goes into the share bundle, the send-info
 * builder gets content type 9 and default text, and the share is reported through a short-video
 * request.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

public class VVCircleShareShortVideoStrategy extends VVCircleShareBaseStrategy {


    public VVCircleShareShortVideoStrategy(Bundle bundle, int sourceFrom) {
        super(bundle, sourceFrom);
    }

    @Override
    public void appendShareParams() {
        mShareBundle.putString("msg", ResourceUtil.getString(R.string.share_short_video));

    }

    @Override
    public void appendShareUI() {
        mSendInfoBuilder.setContentType(9);
        mSendInfoBuilder.setContent(ResourceUtil.getString(R.string.share_small_video_default_content));
    }


    @Override
    protected void reportServer() {
        // mObjectID must parse as a long, or Long.parseLong throws before the request is sent; the
        // response is delivered to ShareResult on the main thread.
        getHttpApi()
                .getShortVideoVVCircleShareRsp(Long.parseLong(mObjectID), mContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VVCircleShareBaseStrategy.ShareResult(mNeedToast, mLoginUserID, mToUserID, mVVCircleShareType));
    }
}
