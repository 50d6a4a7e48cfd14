/*
 * Share strategy for a single song: the message is the clipboard share text for the source type,
 * with the song subtitle string as fallback, and the same fallback guards the subtitle sent when
 * the share is reported.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;
import android.text.TextUtils;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ClipboardHelper;

import rx.android.schedulers.AndroidSchedulers;

public class VVCircleShareSingleSongStrategy extends VVCircleShareBaseStrategy {

    public VVCircleShareSingleSongStrategy(Bundle bundle, int sourceFrom) {
        super(bundle, sourceFrom);
    }

    @Override
    public void appendShareParams() {
        String str = ClipboardHelper.getShareContentText(mOriBundle.getInt("type"));
        if (StringUtils.isEmpty(str)) {
            str = ResourceUtil.getString(R.string.share_vvcircle_subtitle_song);
        }
        mShareBundle.putString("msg", str);
    }


    @Override
    public void appendShareUI() {
        // Extra type 16 is set here alongside the song title, and no content type is set, unlike
        // the short video strategy.
        mSendInfoBuilder.setExtraType(16);
        mSendInfoBuilder.setContent(ResourceUtil.getString(R.string.share_vvcircle_title_song));
    }


    @Override
    protected void reportServer() {
        // mContent may be empty, so the subtitle string is substituted before the request,
        // matching the fallback used for the message.
        String subtitle = mContent;
        if (TextUtils.isEmpty(subtitle)) {
            subtitle = ResourceUtil.getString(R.string.share_vvcircle_subtitle_song);
        }
        getHttpApi()
                .getSingleSongVVCircleShareRsp(Long.parseLong(mObjectID), subtitle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VVCircleShareBaseStrategy.ShareResult(mNeedToast, mLoginUserID, mToUserID, mVVCircleShareType));
    }
}
