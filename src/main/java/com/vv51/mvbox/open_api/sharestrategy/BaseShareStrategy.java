/*
 * Turns an incoming Bundle of share arguments into a VVMusicShareBean, with subclasses deciding
 * how title, subtitle and mini-program path are read, plus the share type and allowed targets.
 * createShareBean copies image, url, objectID and userId across under the same keys and asks the
 * subclass for the other three. It then hands the rebuilt Bundle to createVVMusicShareBean, which
 * reads every field back out by key.
 */
package com.vv51.mvbox.open_api.sharestrategy;

import android.os.Bundle;

import com.vv51.mvbox.open_api.VVMusicShareBean;

public abstract class BaseShareStrategy
{
    public abstract String getShareTitle(Bundle bundle);
    public abstract String getShareSubTitle(Bundle bundle);
    public abstract boolean isCanControlShareSubTitle();
    public abstract String getShareMiniPath(Bundle bundle);

    public abstract int getShareType();
    public abstract boolean isCanShareToWeiXinMini();
    public abstract boolean isCanShareToVVCircle();
    public abstract boolean isCanShareToVVFriend();


    private String getShareImageUrl(Bundle bundle)
    {
        return bundle.getString("image");
    }

    private String getShareClickUrl(Bundle bundle)
    {
        return bundle.getString("url");
    }

    private String getShareObjectID(Bundle bundle)
    {
        return bundle.getString("objectID");
    }

    private String getShareOriginalUserID(Bundle bundle)
    {
        return bundle.getString("userId");
    }

    /**
     * The rebuilt bundle never receives "type", "stat_share_from" or "olurl", so a bean made
     * through this path has type 0 (the getInt default) and null for those two strings.
     * createVVMusicShareBean is public and can be given a Bundle that carries them.
     */
    public VVMusicShareBean createShareBean(Bundle mBundle)
    {
        Bundle bundle = new Bundle();
        bundle.putString("title", getShareTitle(mBundle));
        bundle.putString("title_sub", getShareSubTitle(mBundle));
        bundle.putString("image", getShareImageUrl(mBundle));
        bundle.putString("url", getShareClickUrl(mBundle));
        bundle.putString("shareMiniPath", getShareMiniPath(mBundle));
        bundle.putString("objectID", getShareObjectID(mBundle));
        bundle.putString("userId", getShareOriginalUserID(mBundle));
        return createVVMusicShareBean(bundle);
    }

    /**
     * Reads the same keys the vvfriend getTransmitBundle methods write, such as "type",
     * "stat_share_from" and "objectID"; any key missing from the Bundle leaves null or 0 in the
     * bean.
     */
    public VVMusicShareBean createVVMusicShareBean(Bundle bundle)
    {
        VVMusicShareBean vvMusicShareBean = new VVMusicShareBean();
        vvMusicShareBean.setType(bundle.getInt("type"));
        vvMusicShareBean.setStatShareFrom(bundle.getString("stat_share_from"));
        vvMusicShareBean.setTitle(bundle.getString("title"));
        vvMusicShareBean.setSubTitle(bundle.getString("title_sub"));
        vvMusicShareBean.setImageUrl(bundle.getString("image"));
        vvMusicShareBean.setUrl(bundle.getString("url"));
        vvMusicShareBean.setOlUrl(bundle.getString("olurl"));
        vvMusicShareBean.setUserID(bundle.getString("userId"));
        vvMusicShareBean.setObjectID(bundle.getString("objectID"));
        vvMusicShareBean.setMiniPath(bundle.getString("shareMiniPath"));
        return vvMusicShareBean;
    }

}
