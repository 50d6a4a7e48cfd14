/*
 * Wraps the bundle title in the self-match template and takes the share user id from the createID
 * key.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class ThirdShareSelfMatchStrategy extends ThirdShareBaseStrategy {

    public ThirdShareSelfMatchStrategy(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String getShareTitle() {
        return StringFormatUtil.format(ResourceUtil.getString(R.string.social_chat_self_match), super.getShareTitle());
    }

    @Override
    public String getShareUserID() {
        // Unlike the base version, there is no long fallback, so a missing createID key gives a
        // null user id.
        return mBundle.getString("createID");
    }
}
