/*
 * Share strategy for a space work: the message is the clipboard share text for the source type,
 * falling back to the default share content string, which is also the send-info text.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ClipboardHelper;

public class VVCircleShareSpaceWorkStrategy extends VVCircleShareBaseStrategy {

    public VVCircleShareSpaceWorkStrategy(Bundle bundle, int sourceFrom) {
        super(bundle, sourceFrom);
    }

    @Override
    public void appendShareParams() {
        // No reportServer override exists here, so reporting keeps the inherited behaviour.
        String str = ClipboardHelper.getShareContentText(mOriBundle.getInt("type"));
        if (StringUtils.isEmpty(str)) {
            str = ResourceUtil.getString(R.string.share_default_content);
        }
        mShareBundle.putString("msg", str);
    }

    @Override
    public void appendShareUI() {
        mSendInfoBuilder.setContent(ResourceUtil.getString(R.string.share_default_content));
    }

}
