/*
 * Turns a share-request Bundle into a VVMusicShareBean. The constructor resolves the target and
 * statistics platform enums. builder() then sets every bean field from the bundle, the logged-in
 * user and the current time. Subclasses change the result by overriding the public getters (title,
 * subtitle, slogan, user id, mini path) and the appendShareParams hook, which builder() calls
 * last. The share URL is assembled in stages: user id, slogan, external share params, then a
 * statistics suffix with a share id and timestamp.
 */
package com.vv51.mvbox.open_api.thirdstrategy;

import android.os.Bundle;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.VVMusicShareBean;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.open_api.extshare.ExtShareFactory;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

public class ThirdShareBaseStrategy implements IThirdShareStrategyExtInfo {
    /**
     * There is one bean per strategy. builder() overwrites and returns this same instance on every
     * call, and subclasses' doAction reads it afterwards.
     */
    protected final VVMusicShareBean vvMusicShareBean = new VVMusicShareBean();
    protected OpenAPIType mOpenAPIType;
    protected OpenAPIType mStatOpenAPIType;
    protected Bundle mBundle;

    public ThirdShareBaseStrategy(Bundle bundle) {
        mBundle = bundle;
        // Both values are enum ordinals read from the bundle. A missing key reads as 0 and gives
        // the first OpenAPIType constant.
        mOpenAPIType = getOpenAPIType(mBundle.getInt("openAPIType"));
        mStatOpenAPIType = getOpenAPIType(mBundle.getInt("statOpenAPIType"));
    }

    private boolean dontNeedWithExtShareParams(String finalUrl) {
        // When the URL already contains param=1, the external share parameters are not appended.
        return finalUrl.contains("param=1");
    }

    private String getFinalActivityUrl() {
        return mBundle.getString("stat_share_activeurl");
    }

    private String getFinalMiniPathWithUUID(VVMusicShareBean vvMusicShareBean) {
        return StringFormatUtil.format(
                ResourceUtil.getString(R.string.share_statio_e_fb_func_uuid),
                vvMusicShareBean.getMiniPath(),
                vvMusicShareBean.getStatIOShareId(),
                vvMusicShareBean.getStatIOShareTime(),
                vvMusicShareBean.getUserID(),
                VVMusicShareUtils.getStatIOShareTo(vvMusicShareBean.getStatOpenAPIType()),
                VVMusicShareUtils.getStatIOObjType(vvMusicShareBean.getType()),
                vvMusicShareBean.getObjectID()
        );
    }

    private String getFinalObjectID() {
        return mBundle.getString("objectID");
    }

    private OpenAPIType getFinalOpenAPIType() {
        return mOpenAPIType;
    }

    private String getFinalShareCopyUrl() {
        return mBundle.getString("copy_url");
    }

    private String getFinalShareImageUrl() {
        // An empty or missing image key falls back to the fixed cover URL below.
        if (!StringUtils.isEmpty(mBundle.getString("image"))) {
            return mBundle.getString("image");
        }
        // Fallback cover image when none is supplied
        return "http://cdn.example/upload/mobile/room/23/09/23/23092315074745a719e4d1a24135.jpg";
    }

    private String getFinalShareOlUrl() {
        return mBundle.getString("olurl");
    }

    private String getFinalShareOrigUrl() {
        return mBundle.getString("url");
    }

    private String getFinalShareSubImageUrl() {
        return mBundle.getString("image_sub");
    }

    private int getFinalShareType() {
        return mBundle.getInt("type");
    }

    private String getFinalShareUrlWithExtShareParams(String finalUrl) {
        if (dontNeedWithExtShareParams(finalUrl)) {
            return finalUrl;
        }
        // Otherwise appends the external share data that ExtShareFactory builds from the whole
        // bundle, using the common descriptor template.
        return StringFormatUtil.format(ResourceUtil.getString(R.string.share_url_with_ext_share_desc_common), finalUrl, ExtShareFactory.create(mBundle));
    }

    private String getFinalShareUrlWithShareUserID(String origUrl) {
        // The template is chosen by whether the URL already has a query string, so the user id
        // gets the matching connector. A null or empty URL becomes an empty string, with no user
        // id added.
        if (!StringUtils.isEmpty(origUrl)) {
            if (origUrl.contains("?")) {
                origUrl = StringFormatUtil.format(ResourceUtil.getString(R.string.share_statio_e_fb_func_zp_2), origUrl, getLoginUserID());
            } else {
                origUrl = StringFormatUtil.format(ResourceUtil.getString(R.string.share_statio_e_fb_func_zp_1), origUrl, getLoginUserID());
            }
        } else {
            origUrl = "";
        }
        return origUrl;
    }

    private String getFinalShareUrlWithSlogan(String origUrl) {
        // Runs even for an empty URL, so getShareUrl never returns null. Subclasses that override
        // getShareSlogan also change the URL here.
        return StringFormatUtil.format(
                ResourceUtil.getString(R.string.share_statio_e_fb_func_slogan_common),
                origUrl,
                getShareSlogan()
        );
    }

    private String getFinalShareUrlWithUUID(VVMusicShareBean vvMusicShareBean) {
        // Uses the same template as the mini-path suffix. Only here is its first & turned into ?
        // when the bean's URL has no query string yet.
        String shareUUIDStr = ResourceUtil.getString(R.string.share_statio_e_fb_func_uuid);
        String prefix = replaceUrlFormatConnectorIfNeed(vvMusicShareBean.getUrl(), shareUUIDStr);
        // Reads the URL builder() set from getShareUrl, then the share id, time, user id, stat
        // platform, object type and object id. All of these must be on the bean before this runs.
        return StringFormatUtil.format(
                prefix,
                vvMusicShareBean.getUrl(),
                vvMusicShareBean.getStatIOShareId(),
                vvMusicShareBean.getStatIOShareTime(),
                vvMusicShareBean.getUserID(),
                VVMusicShareUtils.getStatIOShareTo(vvMusicShareBean.getStatOpenAPIType()),
                VVMusicShareUtils.getStatIOObjType(vvMusicShareBean.getType()),
                vvMusicShareBean.getObjectID()
        );
    }

    private String getFinalStatIOShareId(VVMusicShareBean vvMusicShareBean) {
        // Combines the login user id with the object id and share time already on the bean, so
        // setObjectID and setStatIOShareTime must come first.
        String userId = getLoginUserID();
        return StringFormatUtil.format(ResourceUtil.getString(R.string.share_uuid),
                userId, vvMusicShareBean.getObjectID(), vvMusicShareBean.getStatIOShareTime());
    }

    private String getFinalStatIOShareTime() {
        // Each builder() call takes a fresh millisecond timestamp, so every build gets its own
        // share time and share id.
        return String.valueOf(System.currentTimeMillis());
    }

    private OpenAPIType getFinalStatOpenAPIType() {
        return mStatOpenAPIType;
    }

    private String getFinalStatShareFrom() {
        return mBundle.getString("stat_share_from");
    }

    private long getFinalTopicId() {
        return mBundle.getLong("stat_topic_id");
    }

    private String getLoginUserID() {
       return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class)
               .getStringLoginAccountID();
    }

    private OpenAPIType getOpenAPIType(int typeId) {
        // Indexes the enum by ordinal. A value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException, which surfaces from the constructor.
        return OpenAPIType.values()[typeId];
    }

    private long getSmallVideoPlayTime() {
        return mBundle.getLong("stat_share_play_time", 0);
    }

    private long getSmallVideoTotalTime() {
        return mBundle.getLong("stat_share_total_time", 0);
    }

    private String getStatShareFromModule() {
        return mBundle.getString("stat_share_from_module");
    }

    private String replaceUrlFormatConnectorIfNeed(String url, String format) {
        // A null URL leaves the format unchanged. A URL with no ? (say, one ending in /page) gets
        // the format's first & replaced by ?, while a URL that already has a ? keeps &.
        if (url != null && !url.contains("?")) {
            format = format.replaceFirst("&", "?");
        }
        return format;
    }

    public VVMusicShareBean builder() {
        // Order matters. Type, user id, object id and stat type must be set before the share id
        // and UUID suffixes read them. The share time must come before the share id.
        vvMusicShareBean.setTitle(getShareTitle());
        vvMusicShareBean.setSubTitle(getShareSubTitle());
        vvMusicShareBean.setOrigUrl(getFinalShareOrigUrl());
        vvMusicShareBean.setCopyUrl(getFinalShareCopyUrl());
        // This is a first URL without the statistics suffix. It is overwritten below once the
        // share id exists.
        vvMusicShareBean.setUrl(getShareUrl());
        vvMusicShareBean.setMiniPath(getShareMiniPath());
        vvMusicShareBean.setType(getFinalShareType());
        vvMusicShareBean.setOpenAPIType(getFinalOpenAPIType());
        vvMusicShareBean.setOlUrl(getFinalShareOlUrl());
        vvMusicShareBean.setImageUrl(getFinalShareImageUrl());
        vvMusicShareBean.setSubImageUrl(getFinalShareSubImageUrl());
        vvMusicShareBean.setUserID(getShareUserID());
        vvMusicShareBean.setObjectID(getFinalObjectID());
        vvMusicShareBean.setTopicId(getFinalTopicId());
        vvMusicShareBean.setActiveurl(getFinalActivityUrl());
        vvMusicShareBean.setStatOpenAPIType(getFinalStatOpenAPIType());
        vvMusicShareBean.setStatShareFrom(getFinalStatShareFrom());
        vvMusicShareBean.setStatShareFromModule(getStatShareFromModule());
        vvMusicShareBean.setStatIOShareTime(getFinalStatIOShareTime());
        vvMusicShareBean.setStatIOShareId(getFinalStatIOShareId(vvMusicShareBean));
        // Replaces the URL above with the same URL plus the statistics suffix.
        vvMusicShareBean.setUrl(getFinalShareUrlWithUUID(vvMusicShareBean));
        vvMusicShareBean.setMiniPath(getFinalMiniPathWithUUID(vvMusicShareBean));
        // The subclass hook runs last, after every field is in place.
        appendShareParams(vvMusicShareBean);
        return vvMusicShareBean;
    }


    public String getShareMiniPath() {
        return VVMusicShareUtils.getShareMiniPath(mBundle, getLoginUserID());
    }

    public String getShareSubTitle() {
        return mBundle.getString("title_sub");
    }

    public String getShareTitle() {
        return mBundle.getString("title");
    }

    public String getShareUrl() {
        // A null url key ends up as the slogan-formatted empty string, not null.
        String finalUrl = getFinalShareUrlWithShareUserID(mBundle.getString("url"));
        finalUrl = getFinalShareUrlWithSlogan(finalUrl);
        finalUrl = getFinalShareUrlWithExtShareParams(finalUrl);
        return finalUrl;
    }

    public String getShareUserID() {
        String userId = mBundle.getString("userId");
        // A non-empty string value wins. Otherwise the key is read as a long, so a missing key
        // gives "0".
        if (!StringUtils.isEmpty(userId)) {
            userId = mBundle.getString("userId");
        } else {
            userId = "" + mBundle.getLong("userId");
        }
        return userId;
    }

    @Override
    public void appendShareParams(VVMusicShareBean vvMusicShareBean) {

    }

    protected boolean isShareToSina() {
        return OpenAPIType.SINA_WEIBO == getFinalOpenAPIType();
    }

    public String getShareSlogan() {
        // This default slogan is what getFinalShareUrlWithSlogan places into the URL unless a
        // subclass returns a configured name.
        return "-1111";
    }

}
