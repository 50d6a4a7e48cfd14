/*
 * K-room variant of the circle share. The message is the share text that ClipboardHelper gives for
 * the original bundle's type, or the default K-room text when that is empty. The dialog gets a
 * fixed K-room title, and reporting uses the base request.
 */
package com.vv51.mvbox.open_api.vvcirclestrategy;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

public class VVCircleShareKRoomStrategy extends VVCircleShareBaseStrategy {

    public VVCircleShareKRoomStrategy(Bundle oriBundle, int vvCircleShareType) {
        super(oriBundle, vvCircleShareType);
    }

    @Override
    public void appendShareParams() {
        // The type is read from mOriBundle because mShareBundle holds the same value only after
        // builderShareParams.
        String shareContent = ClipboardHelper.getShareContentText(mOriBundle.getInt("type"));
        String msg;
        if (StringUtils.isEmpty(shareContent)) {
            msg = ResourceUtil.getString(R.string.share_kroom);
        } else {
            msg = shareContent;
        }

        mShareBundle.putString("msg", msg);
    }

    @Override
    public void appendShareUI() {
        mSendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_k_room_default_title));
    }
}
