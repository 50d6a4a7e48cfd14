/*
 * Web-page share strategy that passes the caller's title and subtitle through unchanged, reports
 * type 26, and allows WeChat mini-program and VV friend targets but not VV circle.
 */
package com.vv51.mvbox.open_api.sharestrategy;

import android.os.Bundle;

import com.vv51.mvbox.util.StringUtils;

public class ShareWebPageStrategy extends BaseShareStrategy
{
    @Override
    public String getShareTitle(Bundle bundle)
    {
        return bundle.getString("title");
    }

    @Override
    public String getShareSubTitle(Bundle bundle)
    {
        return bundle.getString("title_sub");
    }

    @Override
    public boolean isCanControlShareSubTitle()
    {
        return false;
    }

    @Override
    public String getShareMiniPath(Bundle bundle)
    {
        // A path that StringUtils.isEmpty rejects becomes ""; otherwise the same key is read a
        // second time and returned.
        return StringUtils.isEmpty(bundle.getString("shareMiniPath")) ? "" :
                bundle.getString("shareMiniPath");
    }

    @Override
    public int getShareType()
    {
        return 26;
    }

    @Override
    public boolean isCanShareToWeiXinMini()
    {
        return true;
    }

    @Override
    public boolean isCanShareToVVCircle()
    {
        return false;
    }

    @Override
    public boolean isCanShareToVVFriend()
    {
        return true;
    }
}
