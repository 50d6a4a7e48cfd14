/*
 * Overrides the slogan, subtitle and title with the share description configured under key 19.
 * When that config is absent it falls back to the base bundle values. Each getter looks the config
 * up again.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.vvlive.master.proto.rsp.ExtCfg;

public class ThirdShareKRoomShareStrategy extends ThirdShareBaseStrategy {

    public ThirdShareKRoomShareStrategy(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String getShareSlogan() {
        // Any non-null config supplies its name, even an empty one. Because getShareUrl uses the
        // slogan, this also changes the share URL.
        ExtCfg.ShareDescArray descArray = ClipboardHelper.getShareDescArray(19);
        if (descArray != null) {
            return descArray.getName();
        }
        return super.getShareSlogan();
    }

    @Override
    public String getShareSubTitle() {
        ExtCfg.ShareDescArray descArray = ClipboardHelper.getShareDescArray(19);
        if (descArray != null && !StringUtils.isEmpty(descArray.getValue())) {
            return descArray.getValue();
        }
        return super.getShareSubTitle();
    }

    @Override
    public String getShareTitle() {
        ExtCfg.ShareDescArray descArray = ClipboardHelper.getShareDescArray(19);
        // The configured value replaces the title only for the WeChat-circle target, and only when
        // the value is non-empty.
        if (OpenAPIType.WEIXIN_CIRCLE == mOpenAPIType && descArray != null && !StringUtils.isEmpty(descArray.getValue())) {
            return descArray.getValue();
        }
        return super.getShareTitle();
    }
}
