/*
 * Adjusts the slogan, subtitle and title of video shares using the share description entry that
 * ClipboardHelper returns for key 5. It falls back to the base strategy's text when that entry is
 * missing or its value is empty, and sends no server report.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.proto.rsp.ExtCfg;

public class ThirdShareVideoStrategy extends ThirdShareBaseStrategy {

    public ThirdShareVideoStrategy(Bundle bundle) {
        super(bundle);
    }

    @Override
    public String getShareSlogan() {
        ExtCfg.ShareDescArray shareDesc = ClipboardHelper.getShareDescArray(5);
        // With no entry, the fixed string "-1111" is returned rather than any base value; the
        // entry's name is used otherwise.
        return shareDesc != null ? shareDesc.getName() : "-1111";
    }

    @Override
    public String getShareSubTitle() {
        ExtCfg.ShareDescArray shareDesc = ClipboardHelper.getShareDescArray(5);
        // The subtitle takes the entry's value whenever it is non-empty, on every platform.
        if (shareDesc != null && !StringUtils.isEmpty(shareDesc.getValue())) {
            return shareDesc.getValue();
        }
        return super.getShareSubTitle();
    }

    @Override
    public String getShareTitle() {
        ExtCfg.ShareDescArray shareDesc = ClipboardHelper.getShareDescArray(5);
        // The title uses the same value only for WEIXIN_CIRCLE; every other platform keeps the
        // base title.
        if (OpenAPIType.WEIXIN_CIRCLE == mOpenAPIType && shareDesc != null && !StringUtils.isEmpty(shareDesc.getValue())) {
            return shareDesc.getValue();
        }
        return super.getShareTitle();
    }
}
