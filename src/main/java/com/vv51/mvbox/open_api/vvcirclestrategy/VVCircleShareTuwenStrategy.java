/*
 * Share strategy that uses the dynamic default content string for both the share message and the
 * send-info text, sets content type 9, and reports the share through requestDynamicShare.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

public class VVCircleShareTuwenStrategy extends VVCircleShareBaseStrategy {

    public VVCircleShareTuwenStrategy(Bundle bundle, int sourceFrom) {
        super(bundle, sourceFrom);
    }

    @Override
    public void appendShareParams() {
        mShareBundle.putString("msg", ResourceUtil.getString(R.string.share_dynamic_default_content));
    }

    @Override
    public void appendShareUI() {
        mSendInfoBuilder.setContentType(9);
        mSendInfoBuilder.setContent(ResourceUtil.getString(R.string.share_dynamic_default_content));
    }

    @Override
    protected void reportServer() {
        // The object ID is parsed as a long before the request, so a non-numeric ID throws here;
        // mContent is sent as given, with no fallback text.
        getHttpApi().requestDynamicShare(
                Long.parseLong(mObjectID),
                mContent
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VVCircleShareBaseStrategy.ShareResult(mNeedToast, mLoginUserID, mToUserID, mVVCircleShareType));
    }

}
