/*
 * Live variant of the circle share. The message is ClipboardHelper's share text for the original
 * bundle's type, falling back to a default text when empty. The dialog title is fixed, and the
 * base request does the reporting.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

public class VVCircleShareLiveStrategy extends VVCircleShareBaseStrategy {

    public VVCircleShareLiveStrategy(Bundle oriBundle, int vvCircleShareType) {
        super(oriBundle, vvCircleShareType);
    }

    @Override
    public void appendShareParams() {
        // The lookup is keyed on the original bundle's "type", which is 0 if that bundle lacks the
        // key.
        String shareContent = ClipboardHelper.getShareContentText(mOriBundle.getInt("type"));
        String msg;
        if (StringUtils.isEmpty(shareContent)) {
            msg = ResourceUtil.getString(R.string.share_content_text);
        } else {
            msg = shareContent;
        }

        mShareBundle.putString("msg", msg);
    }

    @Override
    public void appendShareUI() {
        mSendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_live_default_content));
    }
}
