/*
 * Formats the bundle title into the k-room group title template; every other field comes from the
 * base strategy.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class ThirdShareKRoomGroupStrategy extends ThirdShareBaseStrategy {

    public ThirdShareKRoomGroupStrategy(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String getShareTitle() {
        return StringFormatUtil.format(ResourceUtil.getString(R.string.share_kroom_group), super.getShareTitle());
    }
}
