/*
 * Builds the Bundles and share beans that drive sharing songs, web pages and other objects to
 * in-app and external platforms, and reports each share to statistics. Callers either use the
 * goto* entry points, which wrap a one-shot VVMusicSharePresenter around a Bundle, or first build
 * a Bundle with createShareBundleBySong or createShareH5Bundle. createVVMusicShareBeanByBundle
 * then turns that Bundle into a VVMusicShareBean. It dispatches on the integer "type" key either
 * to a strategy class or to its own fallback, which appends statistics parameters to the url and
 * mini path. reportStatIO reads the same bean to fill an EventTracker. The Bundle string keys and
 * integer type codes are the contract shared by all of these methods.
 */
package com.vv51.mvbox.open_api;

import android.os.Bundle;
import android.text.TextUtils;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.open_api.extshare.ExtShareFactory;
import com.vv51.mvbox.open_api.fasturl.ShareFastShortUrlUtil;
import com.vv51.mvbox.open_api.info.ShareInfo;
import com.vv51.mvbox.open_api.info.ShareInfoFactory;
import com.vv51.mvbox.open_api.sharestrategy.ShareWebPageStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareAlbumStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareArticleStrategy;
import com.vv51.mvbox.open_api.thirdstrategy.ThirdShareBaseStrategy;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.society.SendInfoBuilder;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.proto.rsp.ExtCfg;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sharepanel.SharePlatformPanel;
import statistics.EventTracker;

public class VVMusicShareUtils {
    /**
     * Media send-type markers passed to the config url builder in getShareUrl. The video marker is
     * chosen when the net song type is 4, otherwise the audio marker.
     */
    private static final String MEDIA_SEND_TYPE_AUDIO = "1";
    private static final String MEDIA_SEND_TYPE_VIDEO = "2";
    public static final int TRANSMIT_FROM_TYPE_SOCIAL = 1;
    public static final int TRANSMIT_FROM_TYPE_LIVE = 2;

    /**
     * Sentinel slogan meaning "no extended description". Every ShareDesc built here starts with
     * it. getShareUrlWithExtShareDesc turns it into an empty string before formatting, and
     * reportStatIO reports an empty slogan in its place.
     */
    public static final String DEFAULT_SLOGAN_VALUE = "-1111";

    /**
     * The returned ShareInfo is what getSharePlatformView reads to decide which platform buttons
     * to show.
     */
    public static ShareInfo createShareInfo(Bundle bundle) {
        return ShareInfoFactory.create(bundle);
    }

    /**
     * Same as the song variant with a null song, so the presenter works from the Bundle alone.
     */
    public static void gotoDirectShareToVVPlatform(BaseFragmentActivity baseFragmentActivity, Bundle bundle, OpenAPIType platform) {
        gotoDirectShareSongToVVPlatform(baseFragmentActivity, null, bundle, platform);
    }

    /**
     * A fresh presenter is built on every call, so no share state carries over between calls. Only
     * VV_FRIEND and VV_CIRCLE are handled; any other platform shows the "not supported" toast and
     * shares nothing.
     */
    public static void gotoDirectShareSongToVVPlatform(BaseFragmentActivity baseFragmentActivity, Song song, Bundle bundle, OpenAPIType platform) {
        VVMusicSharePresenter vvMusicSharePresenter = new VVMusicSharePresenter(baseFragmentActivity, null, song, bundle);
        switch (platform) {
            case VV_FRIEND:
                vvMusicSharePresenter.shareToVFriend();
                break;
            case VV_CIRCLE:
                vvMusicSharePresenter.shareToVCircle();
                break;
            default:
                ToastUtil2.show(ResourceUtil.getString(R.string.share_not_support));
                break;
        }
    }

    /**
     * One-shot presenter whose only job is copyUrl for the given song and Bundle.
     */
    public static void gotoShareSongToCopyUrl(BaseFragmentActivity baseFragmentActivity, Song song, Bundle bundle) {
        new VVMusicSharePresenter(baseFragmentActivity, null, song, bundle).copyUrl();
    }

    /**
     * All overloads of gotoShareToThirdNotShareUI end in presenter.shareToThird(platform) without
     * a panel. They differ only in whether a Song, a listener or loose arguments reach the
     * presenter.
     */
    public static void gotoShareToThirdNotShareUI(BaseFragmentActivity baseFragmentActivity, OpenAPIType platform, Bundle bundle) {
        new VVMusicSharePresenter(baseFragmentActivity, null, bundle).shareToThird(platform);
    }

    public static void gotoShareToThirdNotShareUI(BaseFragmentActivity baseFragmentActivity, OpenAPIType platform, Bundle bundle, OpenApiShareActionListener openApiShareActionListener){
        VVMusicSharePresenter vvMusicSharePresenter = new VVMusicSharePresenter(baseFragmentActivity, null, bundle);
        // The listener has to be attached before shareToThird, because the share starts on the
        // next line and any callback raised during it would otherwise be lost.
        vvMusicSharePresenter.setOpenApiShareActionListener(openApiShareActionListener);
        vvMusicSharePresenter.shareToThird(platform);
    }

    /**
     * Packs loose arguments into the Bundle keys this class reads. from goes under
     * "stat_share_from" and activeurl under "stat_share_activeurl", which the fallback in
     * createVVMusicShareBeanByBundle copies into the bean's statShareFrom and activeurl.
     */
    public static void gotoShareToThirdNotShareUI(BaseFragmentActivity baseFragmentActivity, OpenAPIType platform, int type, String title, String title_sub, String url, String activeurl, String image, String from) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("title_sub", title_sub);
        bundle.putString("url", url);
        bundle.putString("image", image);
        // An empty mini path makes getShareMiniPath ignore this key and derive the path from
        // objectID and type instead.
        bundle.putString("shareMiniPath", "");
        bundle.putString("stat_share_from", from);
        bundle.putString("stat_share_activeurl", activeurl);
        gotoShareToThirdNotShareUI(baseFragmentActivity, platform, bundle);
    }

    public static void gotoShareToThirdNotShareUI(BaseFragmentActivity baseFragmentActivity, OpenAPIType platform, Song song, Bundle bundle) {
        new VVMusicSharePresenter(baseFragmentActivity, null, song, bundle).shareToThird(platform);
    }

    /**
     * The title and subtitle come from the song-based ShareDesc helpers, but only their values are
     * stored. Their slogans are dropped here; the bean fallback recomputes slogans from the
     * Bundle's "title" and "title_sub". The song is read through toNet() throughout.
     */
    public static Bundle createShareBundleBySong(OpenAPIType platform, Song song, String from) {
        Bundle bundle = new Bundle();
        ShareDesc shareTitle = getShareTitleFromSongForThird(platform, song);
        ShareDesc shareSubTitle = getShareSubTitleFromSongForThird(platform, song);
        bundle.putString("title", shareTitle.share_desc_value);
        bundle.putString("title_sub", shareSubTitle.share_desc_value);
        bundle.putString("image", song.toNet().getShowSongCover());
        bundle.putString("image_sub", song.toNet().getPhotoSmall());

        // The same net-song-type-4 test is named isVideo in getShareUrl. Here it only picks
        // between paired type codes.
        boolean bChorus = song.toNet().getNetSongType() == 4;
        boolean isAv = song.toNet().isAv();
        // Worked cases: an AV song of net type 4 gives type 5, any other AV gives 4. A non-AV song
        // from "resinger" gives 99988 and from "globalsonglist" gives 48, whatever its chorus
        // flag. Otherwise net type 4 gives 6 and anything else gives 1. For non-AV songs from must
        // be non-null, since equals is called on it.
        if (isAv) {
            bundle.putInt("type", bChorus ? 5 : 4);
        } else {
            if (from.equals("resinger")) {
                bundle.putInt("type", 99988);
            } else if (from.equals("globalsonglist")) {
                bundle.putInt("type", 48);
            } else {
                bundle.putInt("type", bChorus ? 6 : 1);
            }
        }

        // AVID is used when the source is 2, 11 or 13 or the song is AV, the same test as
        // isSpaceUserWork; otherwise KscSongID is used. getPathFromObjectID, the share id and
        // reportStatIO all key off this value.
        String objectID = (2 == song.getSource() || 11 == song.getSource()
                    || 13 == song.getSource() || song.toNet().isAv()) ? song.toNet().getAVID()
                : song.toNet().getKscSongID();
        bundle.putString("objectID", objectID);
        // Stored as a string, so getShareOriginalUserID takes its string branch for song Bundles.
        bundle.putString("userId", String.valueOf(song.getUserId()));

        // Only the listed platforms get "url", "olurl" and "copy_url". WEIXIN_MINI only has its
        // title rewritten for AV songs, and VV platforms get none of these keys. For them a later
        // getString("url") therefore yields null.
        switch (platform) {
            case WEIXIN_MINI:
                if (isAv) {
                    // Overwrites the "title" set above with a formatted title built from the file
                    // title and the singer.
                    bundle.putString("title", StringFormatUtil.format(ResourceUtil.getString(R.string.share_work_weixin_mini_title), song.toNet().getFileTitle(),
                            song.toNet().getSinger()));
                }
                break;
            case SINA_WEIBO:
            case WEIXIN:
            case WEIXIN_CIRCLE:
            case QQ:
            case QZONE:
            case COPY_URL:
            case FACEBOOK:
            case LINE:
                bundle.putString("url", getShareUrl(song, from));
                bundle.putString("olurl", getShareOLUrl(song.toNet().getOLUrl()));
                bundle.putString("copy_url", getShareCopyUrl(song, from));
                break;
            default:
                break;
        }
        return bundle;
    }

    /**
     * The type is set by the first WebViewHelper check that matches, in this order. If none
     * matches, "type" stays unset and getInt returns 0, which getStatIOObjType maps to "h5". The
     * activeId step after the chain runs for every type and replaces any objectID set inside it.
     */
    public static Bundle createShareH5Bundle(String title, String subTitle, String url, String image, String miniPath, String objectID) {
        Bundle bundle = new Bundle();
        // Written first so the family-match branch can overwrite it with its formatted subtitle.
        bundle.putString("title_sub", subTitle);
        if (WebViewHelper.isOtherActivity(url)) {
            bundle.putInt("type", 26);
        } else if (WebViewHelper.isNewOfficialByUrl(url)) {
            bundle.putInt("type", 29);
            bundle.putString("stat_share_from", "activity");
        } else if (WebViewHelper.isOldOfficialByUrl(url)) {
            bundle.putInt("type", 99998);
            bundle.putString("stat_share_from", "activity");
        } else if (WebViewHelper.isFamilyMatchByUrl(url)) {
            bundle.putInt("type", 30);
            bundle.putString("stat_share_from", "h5page");
            bundle.putString("title_sub", StringFormatUtil.format(ResourceUtil.getString(R.string.social_chat_self_match_initiator), subTitle));
            if (!TextUtils.isEmpty(objectID)) {
                bundle.putString("objectID", objectID);
            }
        } else if (WebViewHelper.isArticleByUrl(url)) {
            bundle.putInt("type", 99992);
            bundle.putString("stat_share_from", "h5page");
            // Only the article branch trims. The trimmed url is both matched below and stored
            // under "url" at the end.
            url = url.trim();
            // 取链接中第一段 8 位字符作为文章 ID
            Matcher matcher = Pattern.compile("(\\w{8})").matcher(url);
            if (matcher.find()) {
                bundle.putString("objectID", matcher.group());
            }
        }
        // Any url carrying "activeId=" takes its objectID from the activeId value parsed by
        // WebViewHelper.analysisParams. This overrides the family-match or article objectID. Null
        // or empty urls skip this step.
        if (!StringUtils.isEmpty(url) && url.contains("activeId=")) {
            bundle.putString("objectID", WebViewHelper.analysisParams(url).get("activeId"));
        }
        // Every H5 Bundle is tagged as a webpage share, whatever type the url produced.
        bundle.putString("stat_share_type", "webpage");
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("image", image);
        bundle.putString("shareMiniPath", miniPath);
        return bundle;
    }

    /**
     * Dispatch order: type 26 goes to the web page strategy, album types to the album strategy,
     * and 33, 99992 and 34 to the article strategy. The types accepted by
     * isThirdShareSupportStrategy go to the base strategy, and anything else falls through to the
     * inline build. openAPIType is read only in the inline build, and statOpenAPIType is passed on
     * only for type 26 and the inline build.
     */
    public static VVMusicShareBean createVVMusicShareBeanByBundle(Bundle bundle, OpenAPIType openAPIType, OpenAPIType statOpenAPIType) {
        // getInt returns 0 for a missing key, so a Bundle without "type" reaches the inline build
        // with type 0.
        if (26 == bundle.getInt("type")) {
            VVMusicShareBean shareBean = new ShareWebPageStrategy().createVVMusicShareBean(bundle);
            shareBean.setStatOpenAPIType(statOpenAPIType);
            return shareBean;
        } else if (isShareAlbum(bundle)){
          return   new ThirdShareAlbumStrategy(bundle).builder();
        }else if (33 == bundle.getInt("type") ||
                99992 == bundle.getInt("type") ||
                34 == bundle.getInt("type")){
            return new ThirdShareArticleStrategy(bundle).builder();
        } else if (isThirdShareSupportStrategy(bundle)){
            return new ThirdShareBaseStrategy(bundle).builder();
        }else {
            // Inline build. The order below matters, because the share time, share id, url and
            // mini path each read values set on the bean by earlier steps.
            VVMusicShareBean shareBean = new VVMusicShareBean();
            shareBean.setType(bundle.getInt("type"));
            shareBean.setStatOpenAPIType(statOpenAPIType);
            shareBean.setStatShareFrom(bundle.getString("stat_share_from"));
            shareBean.setStatShareFromModule(bundle.getString("stat_share_from_module"));
            shareBean.setActiveurl(bundle.getString("stat_share_activeurl"));
            shareBean.setTopicId(bundle.getLong("stat_topic_id"));
            // Both descriptions are resolved first so their slogans are available when the
            // platform-specific url is chosen.
            ShareDesc shareTitle = getShareTitleFromBundleForThird(bundle);
            ShareDesc shareSubTitle = getShareSubTitleFromBundleForThird(bundle);
            shareBean.setTitle(shareTitle.share_desc_value);
            shareBean.setSubTitle(shareSubTitle.share_desc_value);
            shareBean.setImageUrl(bundle.getString("image"));
            shareBean.setSubImageUrl(bundle.getString("image_sub"));
            // The account is read once here and feeds both the mini path and the share id.
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            String account = loginManager.getStringLoginAccountID();
            String url = bundle.getString("url");
            // The raw url is kept apart from the decorated one. reportStatIO prefixes activeurl
            // only when this original is empty.
            shareBean.setOrigUrl(url);
            // SINA_WEIBO and WEIXIN_CIRCLE take the title's slogan, because
            // getShareTitleFromBundleForThird swaps in extended text only for those platforms.
            // Every other platform takes the subtitle's slogan.
            if (OpenAPIType.SINA_WEIBO == openAPIType || OpenAPIType.WEIXIN_CIRCLE == openAPIType) {
                shareBean.setUrl(getShareUrlWithExtShareDesc(bundle, url, shareTitle.share_desc_slogan));
                shareBean.setSlogan(shareTitle.share_desc_slogan);
            } else {
                shareBean.setUrl(getShareUrlWithExtShareDesc(bundle, url, shareSubTitle.share_desc_slogan));
                shareBean.setSlogan(shareSubTitle.share_desc_slogan);
            }
            shareBean.setOlUrl(bundle.getString("olurl"));
            shareBean.setObjectID(bundle.getString("objectID"));
            // Chosen by getShareOriginalUserID: type 20 uses "createID", other types use "userId".
            shareBean.setUserID(getShareOriginalUserID(bundle));
            // The undecorated mini path is set first; it gets the statistics parameters a few
            // lines below.
            shareBean.setMiniPath(getShareMiniPath(bundle, account));
            // 分享 StatIO
            shareBean.setStatIOShareTime(String.valueOf(System.currentTimeMillis()));
            // The share id is the share_uuid template filled with account, objectID and the time
            // just set. Both URL decorators below read it from the bean.
            shareBean.setStatIOShareId(StringFormatUtil.format(ResourceUtil.getString(R.string.share_uuid),account, shareBean.getObjectID(), shareBean.getStatIOShareTime()));
            // Adds share id, time, user id, channel code, object type and objectID to the already
            // slogan-decorated url.
            shareBean.setUrl(getFinalShareUrlWithUUID(shareBean));
            shareBean.setMiniPath(getFinalMiniPathWithUUID(shareBean));
            shareBean.setSmallVideoPlayTime(bundle.getLong("stat_share_play_time"));
            shareBean.setSmallVideoTotalTime(bundle.getLong("stat_share_total_time"));
            // The small video id is the same objectID, so types 38 and 39 in reportStatIO report
            // it under their own field.
            shareBean.setSmallVideoId(shareBean.getObjectID());
            // Missing zone user and group ids default to -1 rather than 0, so absence stays
            // distinguishable in reports.
            shareBean.setZoneUserId(bundle.getLong("stat_share_user_id",-1));
            shareBean.setGroupId(bundle.getLong("stat_share_group_id",-1));
            shareBean.setZoneLink(bundle.getString("zone_link"));
            return shareBean;
        }

    }

    /**
     * True only for types 25, 37 and 42; a null Bundle gives false.
     */
    public static boolean isShareAlbum(Bundle bundle) {
        return bundle != null && (25 == bundle.getInt("type")
                || 37 == bundle.getInt("type")
                || 42 == bundle.getInt("type"));
    }

    /**
     * Object-type label embedded in share urls. Codes not listed, such as 48, 99992 or 32, give an
     * empty string.
     */
    public static String getStatIOObjType(int type) {
        switch (type) {
            case 4:
            case 5:
                return "av";
            case 1:
            case 6:
            case 99988:
                return "song";
            case 20:
                return "match";
            case 0:
            case 26:
            case 29:
            case 30:
            case 99998:
                return "h5";
            case 19:
            case 99994:
                return "room";
            case 22:
                return "live";
            case 7:
                return "family";
            case 21:
                return "zone";
            case 25:
                return "collection";
            default:
                return "";
        }
    }

    /**
     * Channel codes sent with statistics. VV_CIRCLE is 0, FACEBOOK and LINE use 201 and 202, and
     * any unlisted platform gives -1. A null argument throws inside the enum switch.
     */
    public static int getStatIOShareTo(OpenAPIType openAPIType) {
        switch (openAPIType) {
            case VV_FRIEND:
                return 1;
            case VV_CIRCLE:
                return 0;
            case WEIXIN:
                return 2;
            case WEIXIN_CIRCLE:
                return 3;
            case QQ:
                return 4;
            case QZONE:
                return 5;
            case SINA_WEIBO:
                return 6;
            case WEIXIN_MINI:
                return 7;
            case COPY_URL:
                return 8;
            case FACEBOOK:
                return 201;
            case LINE:
                return 202;
            case COPY_ZONE_URL:
                return 9;
            default:
                return -1;
        }
    }

    /**
     * Fills the share_statio_e_fb_func_uuid template with seven values: url, share id, time, user
     * id, channel code, object type and objectID. The bean must already hold the share id, time
     * and a non-null statOpenAPIType.
     */
    private static String getFinalShareUrlWithUUID(VVMusicShareBean vvMusicShareBean) {
        String finalUrl = StringFormatUtil.format(ResourceUtil.getString(R.string.share_statio_e_fb_func_uuid), vvMusicShareBean.getUrl(),
                vvMusicShareBean.getStatIOShareId(), vvMusicShareBean.getStatIOShareTime(), vvMusicShareBean.getUserID(), getStatIOShareTo(vvMusicShareBean.getStatOpenAPIType()),
                getStatIOObjType(vvMusicShareBean.getType()), vvMusicShareBean.getObjectID());
        return finalUrl;
    }

    /**
     * Uses the same template as the url, applied to the mini path. It is still formatted when the
     * mini path is empty.
     */
    private static String getFinalMiniPathWithUUID(VVMusicShareBean vvMusicShareBean) {
        String finalUrl = StringFormatUtil.format(ResourceUtil.getString(R.string.share_statio_e_fb_func_uuid), vvMusicShareBean.getMiniPath(),
                vvMusicShareBean.getStatIOShareId(), vvMusicShareBean.getStatIOShareTime(), vvMusicShareBean.getUserID(), getStatIOShareTo(vvMusicShareBean.getStatOpenAPIType()),
                getStatIOObjType(vvMusicShareBean.getType()), vvMusicShareBean.getObjectID());
        return finalUrl;
    }

    /**
     * Decorates the url in three steps: add the account, add the slogan, then add the extended
     * share description from ExtShareFactory. If the result already contains "param=1", the last
     * step is skipped.
     */
    private static String getShareUrlWithExtShareDesc(Bundle bundle, String url, String slogan) {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        String account = loginManager.getStringLoginAccountID();
        String newUrl = "";
        // A non-empty url gets the account through the zp_2 template when it already has "?" and
        // through zp_1 otherwise. An empty or null url leaves newUrl empty, but the slogan
        // template is still applied to it.
        if (!StringUtils.isEmpty(url)) {
            if (url.contains("?")) {
                newUrl = StringFormatUtil.format(ResourceUtil.getString(R.string.share_statio_e_fb_func_zp_2), url, account);
            } else {
                newUrl = StringFormatUtil.format(ResourceUtil.getString(R.string.share_statio_e_fb_func_zp_1), url, account);
            }
        }
        // The sentinel becomes an empty slogan so it never reaches the url text.
        slogan = DEFAULT_SLOGAN_VALUE.equals(slogan) ? "" : slogan;
        newUrl = StringFormatUtil.format(ResourceUtil.getString(R.string.share_statio_e_fb_func_slogan), newUrl, slogan);
        // Urls that already carry "param=1" are returned without the extended share description,
        // and ExtShareFactory is not called for them.
        if (newUrl.contains("param=1")) {
            return newUrl;
        }
        return StringFormatUtil.format(ResourceUtil.getString(R.string.share_url_with_ext_share_desc), newUrl, ExtShareFactory.create(bundle));
    }

    /**
     * These types go to ThirdShareBaseStrategy. Unlike isShareAlbum, this check has no null guard,
     * so the Bundle must be non-null.
     */
    public static boolean isThirdShareSupportStrategy(Bundle bundle) {
        return 35 == bundle.getInt("type") ||
                38 == bundle.getInt("type") ||
                36 == bundle.getInt("type") ||
                43 == bundle.getInt("type") ||
                44 == bundle.getInt("type") ||
                45 == bundle.getInt("type") ||
                32 == bundle.getInt("type") ;
    }

    private static String getShareOLUrl(String olurl) {
        if (StringUtils.isEmpty(olurl)) {
            return "";
        } else {
            if (olurl.lastIndexOf("?") == -1) {
                return olurl + "?shareUrl=1";
            } else {
                return olurl + "&shareUrl=1";
            }
        }
    }

    /**
     * Builds copy text by passing the getShareUrl result through VVMusicDomainShareUtil. Title,
     * singer and that url fill the three-part template, and getShareUrlWithAppName finishes the
     * text. getShareUrl therefore runs a second time for the same song in createShareBundleBySong.
     */
    private static String getShareCopyUrl(Song song, String from) {
        String url = getShareUrl(song, from);
        String shareUrl = VVMusicDomainShareUtil.getDomainShare(url);
        String copyUrl = ResourceUtil.getFormattedString(R.string.share_copy_url_three_desc, song.getFileTitle(), song.getSinger(), shareUrl);
        return ShareFastShortUrlUtil.getShareUrlWithAppName(copyUrl);
    }

    /**
     * Joins the three parts with single spaces: ("A", "B", "C") gives "A B C". By Java string
     * concatenation a null part appears as "null".
     */
    public static String getShareCopyUrlWithName(String songName, String singerName, String groupName) {
        return songName + " " + singerName + " " + groupName;
    }

    /**
     * 拼接分享引用文本
     */
    public static String getShareCopyUrlWithDescribe(String objectName, String subName, String groupNameText) {
        // Defaults to the 10-character limit and descRId -1, so the standard three-part template
        // is used.
        return getShareCopyUrlWithDescribe(objectName, subName, groupNameText, true, -1);
    }

    /**
     * objectName picks the template. A non-empty name fills the three-part template, or the
     * descRId resource when descRId is above 0. A null or empty name uses the two-part template
     * with only subName and groupNameText.
     */
    public static String getShareCopyUrlWithDescribe(String objectName, String subName, String groupNameText, boolean isLimitNum, int descRId) {
        String qZoneCHatDesc = "";
        if (objectName != null && !objectName.isEmpty()) {
            // With the limit on, names over 10 characters are cut by StringUtils.truncate to 10
            // and get "...". A 12-character name ends up with 10 characters plus "...", while a
            // name of exactly 10 stays as it is.
            if (isLimitNum && objectName.length() > 10) {
                objectName = StringUtils.truncate(objectName, 10) + "...";
            }
            // Zero or negative values mean "no custom resource", which is why the short overload
            // passes -1.
            if (descRId <= 0) {
                qZoneCHatDesc = ResourceUtil.getFormattedString(R.string.share_copy_url_three_desc, objectName, subName, groupNameText);
            } else {
                qZoneCHatDesc = ResourceUtil.getFormattedString(descRId, objectName, subName, groupNameText);
            }
        } else {
            // Without an object name there is nothing to truncate, so only subName and
            // groupNameText are formatted.
            qZoneCHatDesc = ResourceUtil.getFormattedString(R.string.share_copy_url_two_desc, subName, groupNameText);
        }
        // Both branches finish through getShareUrlWithAppName, as getShareCopyUrl does.
        String copyUrl = ShareFastShortUrlUtil.getShareUrlWithAppName(qZoneCHatDesc);
        return copyUrl;
    }



    private static String getShareImage(String image) {
        if (StringUtils.isEmpty(image)) {
            return ("http://cdn.example/upload/mobile/room/23/09/23/23092315074745a719e4d1a24135.jpg");
        } else {
            return image;
        }
    }

    /**
     * A non-empty "shareMiniPath" always wins. Song Bundles never set it, and the loose-argument
     * overload sets it to "", so in those cases the path is derived from objectID and type.
     */
    public static String getShareMiniPath(Bundle bundle, String account) {
        String miniPath = bundle.getString("shareMiniPath");
        if (!TextUtils.isEmpty(miniPath)) {
            return miniPath;
        }
        String path = getPathFromObjectID(bundle, account);
        return path;
    }

    /**
     * An empty objectID, or a type not listed, gives an empty path.
     */
    private static String getPathFromObjectID(Bundle bundle, String account) {
        String objectID = bundle.getString("objectID");
        String path = "";
        if (!StringUtils.isEmpty(objectID)) {
            switch (bundle.getInt("type")) {
                case 4:
                case 5:
                    // For example, type 4 with objectID "123" and account "9" gives
                    // "pages/zuopin/zuopin?AVID=123&shareUserId=9".
                    path = StringFormatUtil.format("pages/zuopin/zuopin?AVID=%s&shareUserId=%s", objectID,account);
                    break;
                case 19:
                case 99994:
                    path = StringFormatUtil.format("pages/gefang/gefang?roomID=%s&shareUserId=%s", objectID,account);
                    break;
                case 21:
                    path = StringFormatUtil.format("pages/kongjian/kongjian?userID=%s&shareUserId=%s", objectID,account);
                    break;
                case 22:
                    path = StringFormatUtil.format("pages/zhibo/zhibo?liveID=%s&shareUserId=%s", objectID,account);
                    break;
                // The activity paths for types 99998, 29 and 20 carry only the activeId and no
                // shareUserId.
                case 99998:
                    path = StringFormatUtil.format("/packageA/pages/game_offical/game?activeId=%s", objectID);
                    break;
                case 29:
                    path = StringFormatUtil.format("/packageA/pages/game_offical/game1?activeId=%s", objectID);
                    break;
                case 20:
                    path = StringFormatUtil.format("/packageA/pages/game_private/game?activeId=%s", objectID);
                    break;
                case 25:
                case 37:
                case 42:
                    path = StringFormatUtil.format("/packageA/pages/album/album?albumId=%s&shareUserId=%s", objectID,account);
                    break;
                case 7:
                    path = StringFormatUtil.format("pages/jiazu/jiazu?familyID=%s&shareUserId=%s", objectID,account);
                    break;
                default:
                    break;
            }
        }
        return path;
    }

    /**
     * Builds the Bundle for the in-app circle share. The type is remapped through
     * getVVCircleShareType, objectID, userId and stat_share_from are copied, and "msg" is set per
     * mapped type. Unmapped types become -100 with no "msg". createVVCircleShareSendInfo consumes
     * this output.
     */
    public static Bundle createVVCircleShareBundle(Bundle bundle) {
        Bundle bundle_kroom = new Bundle();
        // From here "type" holds the mapped circle code, while the ClipboardHelper lookups below
        // still use the original type from the input Bundle.
        int type = getVVCircleShareType(bundle.getInt("type"));
        bundle_kroom.putInt("type", type);
        bundle_kroom.putString("objectID", bundle.getString("objectID"));
        bundle_kroom.putString("userId", bundle.getString("userId"));
        bundle_kroom.putString("stat_share_from", bundle.getString("stat_share_from"));
        switch (type) {
            case 1:
                // Configured text for the original type wins; an empty result falls back to the
                // default resource string. Cases 3 and 5 follow the same pattern.
                String shareDefault = ClipboardHelper.getShareContentText(bundle.getInt("type"));
                if (StringUtils.isEmpty(shareDefault)) {
                    shareDefault = ResourceUtil.getString(R.string.share_default_content);
                }
                bundle_kroom.putString("msg", shareDefault);
                break;
            case 3:
                String shareLiveTitle = ClipboardHelper.getShareContentText(bundle.getInt("type"));
                if (StringUtils.isEmpty(shareLiveTitle)) {
                    shareLiveTitle = ResourceUtil.getString(R.string.share_content_text);
                }
                bundle_kroom.putString("msg", shareLiveTitle);
                break;
            case 4:
                // Mapped type 4 comes from type 20. A non-empty "createID" replaces the copied
                // userId.
                String createId = bundle.getString("createID");
                if(!StringUtils.isEmpty(createId)){
                    bundle_kroom.putString("userId", createId);
                }
                // The message is "by myself" only when createID matches the logged-in account. A
                // missing or empty createID always gives "by others".
                if (!StringUtils.isEmpty(createId) && createId.equals(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).getStringLoginAccountID())) {
                    bundle_kroom.putString("msg", ResourceUtil.getString(R.string.share_match_by_myself));
                } else {
                    bundle_kroom.putString("msg", ResourceUtil.getString(R.string.share_match_by_others));
                }
                break;
            case 5:
                String shareKRoomTitle = ClipboardHelper.getShareContentText(bundle.getInt("type"));
                if (StringUtils.isEmpty(shareKRoomTitle)) {
                    shareKRoomTitle = ResourceUtil.getString(R.string.share_kroom);
                }
                bundle_kroom.putString("msg", shareKRoomTitle);
                break;
            case 42:
                bundle_kroom.putString("msg", ResourceUtil.getString(R.string.share_svideo_album_default_content));
                break;
            case 2000:
                bundle_kroom.putString("msg", ResourceUtil.getString(R.string.share_workcollection_default_content));
                break;
            case 6:
                bundle_kroom.putString("msg", ResourceUtil.getString(R.string.share_dynamic_default_content));
                break;
            case 7:
                bundle_kroom.putString("msg", ResourceUtil.getString(R.string.share_article));
                break;
            case 36:
                bundle_kroom.putString("msg", ResourceUtil.getString(R.string.share_short_video));
                break;
            case 37:
                bundle_kroom.putString("msg", ResourceUtil.getString(R.string.share_article_album_default_content));
                break;
            case 38:
                // A missing flag defaults to 0, and only 1 counts as an invite. The flag is copied
                // out only for invites, so createVVCircleShareSendInfo reads 0 otherwise.
                int isInvite = bundle.getInt("isInvite", 0);
                if (isSmallVideoInvite(isInvite)) {
                    bundle_kroom.putString("msg", ResourceUtil.getString(R.string.invite_small_video));
                    bundle_kroom.putInt("isInvite", isInvite);
                } else {
                    bundle_kroom.putString("msg", ResourceUtil.getString(R.string.share_small_video));
                }
                break;
            default:
                break;
        }
        return bundle_kroom;
    }

    private static boolean isSmallVideoInvite(int inviteFlag) {
        return inviteFlag == 1;
    }

    /**
     * Maps Bundle types to circle codes. For example, 99994 gives 5, 39 gives 38, both 33 and 34
     * give 7, and 25 gives 2000. 42, 36 and 37 map to themselves, and any other code, such as 1 or
     * 6, gives -100.
     */
    public static int getVVCircleShareType(int vvmusicShareType) {
        switch (vvmusicShareType) {
            case 4:
            case 5:
                return 1;
            case 19:
            case 99994:
                return 5;
            case 20:
                return 4;
            case 22:
                return 3;
            case 25:
                return 2000;
            case 42:
                return 42;
            case 32:
                return 6;
            case 33:
            case 34:
                return 7;
            case 36:
                return 36;
            case 37:
                return 37;
            case 38:
            case 39:
                return 38;
            default:
                return -100;
        }
    }

    /**
     * Expects a Bundle from createVVCircleShareBundle, so "type" is already a circle code and
     * "msg" becomes the hint. Every builder gets request code 12049 and flags 25 by default. Types
     * 6, 7, 36 and 38 switch to flags 9. Type -100 gets no title.
     */
    public static SendInfoBuilder createVVCircleShareSendInfo(Bundle bundle) {
        SendInfoBuilder sendInfoBuilder = new SendInfoBuilder();
        sendInfoBuilder.setType("share_view");
        sendInfoBuilder.setRequestCode(12049);
        sendInfoBuilder.setFlags(25);
        sendInfoBuilder.setConfirmText(ResourceUtil.getString(R.string.my_space_share));
        sendInfoBuilder.setHint(bundle.getString("msg"));
        // Each circle code picks its title here. Unlisted codes keep the defaults set above with
        // no title.
        switch (bundle.getInt("type")) {
            case 1:
                sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_default_content));
                break;
            case 3:
                sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_live_default_content));
                break;
            case 4:
                sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_match_default_content));
                break;
            case 5:
                sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_k_room_default_title));
                break;
            case 42:
                sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_svideo_album_default_content));
                break;
            case 2000:
                sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_workcollection_default_content));
                break;
            case 6:
                // setFlags is called again here, replacing the 25 set above with 9 for this type.
                sendInfoBuilder.setFlags(9);
                sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_dynamic_default_content));
                break;
            case 7:
                sendInfoBuilder.setFlags(9);
                sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_article));
                break;
            case 36:
                sendInfoBuilder.setFlags(9);
                sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_small_video_default_content));
                break;
            case 37:
                sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_article_album_default_content));
                break;
            case 38:
                sendInfoBuilder.setFlags(9);
                // Reads the flag copied by createVVCircleShareBundle. For non-invites that flag is
                // absent, so this is false.
                boolean isInvite = isSmallVideoInvite(bundle.getInt("isInvite", 0));
                if (isInvite) {
                    sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.find_friend_yaoqing));
                    sendInfoBuilder.setConfirmText(ResourceUtil.getString(R.string.space_more_dialog_invite));
                } else {
                    sendInfoBuilder.setTitle(ResourceUtil.getString(R.string.share_small_video_default_content));
                }
                break;
            default:
                break;
        }
        return sendInfoBuilder;
    }

    /**
     * Platforms not listed, including COPY_URL, FACEBOOK and LINE, map to Const.ShareType.ERROR.
     */
    public static Const.ShareType getSendShareChannel(OpenAPIType openAPIType) {
        switch (openAPIType) {
            case SINA_WEIBO:
                return Const.ShareType.SINA_WEIBO;
            case QQ:
                return Const.ShareType.QQ;
            case QZONE:
                return Const.ShareType.QZONE;
            case WEIXIN:
                return Const.ShareType.WEIXIN;
            case WEIXIN_CIRCLE:
                return Const.ShareType.WEIXIN_CIRCLE;
            case WEIXIN_MINI:
                return Const.ShareType.WEIXIN_MINI;
            case VV_FRIEND:
                return Const.ShareType.VV_FRIEND;
            case VV_CIRCLE:
                return Const.ShareType.VV_CIRCLE;
            default:
                return Const.ShareType.ERROR;
        }
    }

    /**
     * QQ and QZONE share code 3. VV platforms, WEIXIN_MINI and the copy-url types give -1.
     */
    public static int getAddShareCountShareChannel(OpenAPIType openAPIType) {
        switch (openAPIType) {
            case SINA_WEIBO:
                return 5;
            case QQ:
            case QZONE:
                return 3;
            case FACEBOOK:
                return 7;
            case LINE:
                return 8;
            case WEIXIN:
                return 1;
            case WEIXIN_CIRCLE:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * Buttons are added in a fixed order: circle, friend, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, copy
     * url, zone copy url. Each is included only when its ShareInfo flag is set. Every item pairs
     * an icon, a label and two OpenAPIType values.
     */
    public static List<SharePlatformPanel.PlatformViewItem> getSharePlatformView(ShareInfo shareInfo) {
        List<SharePlatformPanel.PlatformViewItem> platformViewItemList = new ArrayList<>();
        if (shareInfo.getPlatform().isNeedVVCircle()) {
            platformViewItemList.add(new SharePlatformPanel.PlatformViewItem(R.drawable.vv_circle_share, R.string.share_vv_circle, OpenAPIType.VV_CIRCLE, OpenAPIType.VV_CIRCLE));
        }

        if (shareInfo.getPlatform().isNeedVVFriend()) {
            platformViewItemList.add(new SharePlatformPanel.PlatformViewItem(R.drawable.vv_friend_share, R.string.share_text_friend, OpenAPIType.VV_FRIEND, OpenAPIType.VV_FRIEND));
        }

        if (shareInfo.getPlatform().isNeedWeiXin()) {
            // Icon and label are the same either way. When isNotWeiXinControl is false, the item's
            // first type becomes WEIXIN_MINI while its second stays WEIXIN.
            if(shareInfo.getPlatform().isNotWeiXinControl()){
                platformViewItemList.add(new SharePlatformPanel.PlatformViewItem(R.drawable.wechat_share_selector, R.string.share_text_wx, OpenAPIType.WEIXIN, OpenAPIType.WEIXIN));
            }else {
                platformViewItemList.add(new SharePlatformPanel.PlatformViewItem(R.drawable.wechat_share_selector, R.string.share_text_wx, OpenAPIType.WEIXIN_MINI, OpenAPIType.WEIXIN));
            }
        }

        if (shareInfo.getPlatform().isNeedWeiXinCircle()) {
            platformViewItemList.add(new SharePlatformPanel.PlatformViewItem(R.drawable.wechat_quan_share_selector, R.string.share_text_wx_quan, OpenAPIType.WEIXIN_CIRCLE, OpenAPIType.WEIXIN_CIRCLE));
        }

        if (shareInfo.getPlatform().isNeedQQ()) {
            platformViewItemList.add(new SharePlatformPanel.PlatformViewItem(R.drawable.qq_share_selector, R.string.share_text_qq, OpenAPIType.QQ, OpenAPIType.QQ));
        }

        if (shareInfo.getPlatform().isNeedQZone()) {
            platformViewItemList.add(new SharePlatformPanel.PlatformViewItem(R.drawable.qq_zone_share_selector, R.string.share_text_qzone, OpenAPIType.QZONE, OpenAPIType.QZONE));
        }

        if (shareInfo.getPlatform().isNeedCopyUrl()) {
            platformViewItemList.add(new SharePlatformPanel.PlatformViewItem(R.drawable.ui_home_largescreen_share_icon_copylink_nor, R.string.share_copy_url, OpenAPIType.COPY_URL, OpenAPIType.COPY_URL));
        }

        // Reuses the COPY_URL icon and label, so both buttons look alike if both flags are set.
        if (shareInfo.getPlatform().isNeedZoneCopyUrl()) {
            platformViewItemList.add(new SharePlatformPanel.PlatformViewItem(R.drawable.ui_home_largescreen_share_icon_copylink_nor, R.string.share_copy_url, OpenAPIType.COPY_ZONE_URL, OpenAPIType.COPY_ZONE_URL));
        }

        return platformViewItemList;
    }

    /**
     * Type 20 reports "createID", which may be null. Other types prefer a non-empty string
     * "userId".
     */
    private static String getShareOriginalUserID(Bundle bundle) {
        String uid;
        if(20 == bundle.getInt("type")){
            uid= bundle.getString("createID");
        }else {
            if (!StringUtils.isEmpty(bundle.getString("userId"))) {
                uid = bundle.getString("userId");
            } else {
                // Falls back to a long "userId". Bundle.getLong returns 0 when the key is missing
                // or holds a different type, so this yields "0".
                uid = "" + bundle.getLong("userId");
            }
        }
        return uid;
    }

    /**
     * Song shares pick a config url: the work url by AVID for space-user works, the resinger url
     * by KscSongID when from is "resinger", and otherwise the quku url with media type, KscSongID
     * and the logged-in user id, rewritten by VVMusicDomainShareUtil. "resinger".equals(from)
     * accepts a null from.
     */
    public static String getShareUrl(Song song, String from) {
        Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        String url = "";
        // Net type 4 selects the video marker "2"; any other type selects the audio marker "1".
        boolean isVideo = song.toNet().getNetSongType() == 4;
        String mediaSendType = isVideo ? MEDIA_SEND_TYPE_VIDEO : MEDIA_SEND_TYPE_AUDIO;
        if (isSpaceUserWork(song)) {
            url = conf.getWeixinWorkShareUrl(song.toNet().getAVID());
        } else if ("resinger".equals(from)) {
            url = conf.getWeixinResingerQukuShareUrl(song.toNet().getKscSongID());
        } else {
            url = VVMusicDomainShareUtil.getDomainShare(conf.getWeixinQukuShareUrl(mediaSendType,
                    song.toNet().getKscSongID(), VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).queryUserInfo().getUserId()));
        }
        // A net song with its own non-empty share url returns that url, discarding the config url
        // computed above.
        if (song.isNet() && !StringUtils.isEmpty(song.toNet().getShareUrl())) {
            return song.toNet().getShareUrl();
        } else {
            return url;
        }
    }

    /**
     * Same source set (2, 11, 13 or AV) as the objectID choice in createShareBundleBySong.
     */
    private static boolean isSpaceUserWork(Song song) {
        return 2 == song.getSource() || 11 == song.getSource() || 13 == song.getSource() || song.toNet().isAv();
    }


    /**
     * The title is the file title for every platform except SINA_WEIBO. There the configured
     * description under key 4 supplies both value and slogan. If that description is missing or
     * empty, the default text is formatted from singer and title and the slogan stays the
     * sentinel.
     */
    private static ShareDesc getShareTitleFromSongForThird(OpenAPIType openAPIType, final Song song) {
        String value = song.getFileTitle();
        String slogan = DEFAULT_SLOGAN_VALUE;
        if (openAPIType == OpenAPIType.SINA_WEIBO) {
            ExtCfg.ShareDescArray shareDescArray = ClipboardHelper.getShareDescArray(4);
            if (shareDescArray == null || StringUtils.isEmpty(shareDescArray.getValue())) {
                value = StringFormatUtil.format(ResourceUtil.getString(R.string.my_works_info_default_text), song.toNet().getSinger(), song.toNet().getFileTitle());
            } else {
                value = shareDescArray.getValue();
                slogan = shareDescArray.getName();
            }
        }
        return new ShareDesc(slogan, value);
    }

    /**
     * The configured description under key 4 wins for every platform when non-empty. Otherwise
     * WEIXIN and WEIXIN_CIRCLE get the singer, and other platforms get the default text formatted
     * from singer and title.
     */
    private static ShareDesc getShareSubTitleFromSongForThird(OpenAPIType openAPIType, final Song song) {

        ExtCfg.ShareDescArray shareDescArray = ClipboardHelper.getShareDescArray(4);
        String value = StringFormatUtil.format(ResourceUtil.getString(R.string.my_works_info_default_text), song.toNet().getSinger(), song.toNet().getFileTitle());
        String slogan = DEFAULT_SLOGAN_VALUE;
        if (shareDescArray != null && !StringUtils.isEmpty(shareDescArray.getValue())) {
            value = shareDescArray.getValue();
            slogan = shareDescArray.getName();
        } else if (openAPIType == OpenAPIType.WEIXIN || openAPIType == OpenAPIType.WEIXIN_CIRCLE) {
            value = song.getSinger();
        }
        return new ShareDesc(slogan, value);
    }

    /**
     * Starts from "title" with the sentinel slogan and adjusts per type. Types 99994 and 20 are
     * always reformatted. Types 4, 5, 19, 21, 7 and 32 change only for specific platforms.
     */
    private static ShareDesc getShareTitleFromBundleForThird(Bundle bundle) {
        // The platform arrives as an enum ordinal. A missing key reads as 0 and so matches
        // whichever OpenAPIType constant is declared first.
        int ordinal = bundle.getInt("openAPIType");
        String value = bundle.getString("title");
        String slogan = DEFAULT_SLOGAN_VALUE;
        switch (bundle.getInt("type")) {
            case 4:
            case 5:
                // Types 4 and 5 both read configured key 4. Extended text replaces the title only
                // for SINA_WEIBO or WEIXIN_CIRCLE and only when the configured value is non-empty.
                ExtCfg.ShareDescArray shareDescArray = ClipboardHelper.getShareDescArray(4);
                if ((OpenAPIType.SINA_WEIBO.ordinal() == ordinal || OpenAPIType.WEIXIN_CIRCLE.ordinal() == ordinal)
                        && shareDescArray != null && !StringUtils.isEmpty(shareDescArray.getValue())) {
                    value = shareDescArray.getValue();
                    slogan = shareDescArray.getName();
                }
                break;
            case 21:
                if (OpenAPIType.SINA_WEIBO.ordinal() == ordinal) {
                    value = StringFormatUtil.format(ResourceUtil.getString(R.string.share_space_to_sina),value);
                }
                break;
            case 99994:
                value = StringFormatUtil.format(ResourceUtil.getString(R.string.share_kroom_group),value);
                break;
            case 19:
                // The room type reads its own key 19. The two checks below give SINA_WEIBO and
                // WEIXIN_CIRCLE the same result.
                ExtCfg.ShareDescArray shareKroomDesArray = ClipboardHelper.getShareDescArray(19);
                if ((OpenAPIType.SINA_WEIBO.ordinal() == ordinal) && (shareKroomDesArray != null
                        && !StringUtils.isEmpty(shareKroomDesArray.getValue()))) {
                    value = shareKroomDesArray.getValue();
                    slogan = shareKroomDesArray.getName();
                }

                if (OpenAPIType.WEIXIN_CIRCLE.ordinal() == ordinal
                        && (shareKroomDesArray != null && !StringUtils.isEmpty(shareKroomDesArray.getValue()))) {
                    value = shareKroomDesArray.getValue();
                    slogan = shareKroomDesArray.getName();
                }
                break;
            case 7:
                if (OpenAPIType.SINA_WEIBO.ordinal() == ordinal) {
                    value = bundle.getString("msg");
                }
                break;
            case 20:
                value = StringFormatUtil.format(ResourceUtil.getString(R.string.social_chat_self_match), value);
                break;
            case 32:
                // For WEIXIN_CIRCLE the subtitle becomes the title, with a fallback to the default
                // dynamic subtitle when empty.
                if (OpenAPIType.WEIXIN_CIRCLE.ordinal() == ordinal) {
                    value = bundle.getString("title_sub");
                    if (StringUtils.isEmpty(value)) {
                        value = ResourceUtil.getString(R.string.dynamic_share_sutitle);
                    }
                }
                break;
            default:
                break;
        }
        return new ShareDesc(slogan, value);
    }

    /**
     * Starts from "title_sub" with the sentinel slogan. Only types 4, 5 and 19 may be replaced by
     * configured text.
     */
    private static ShareDesc getShareSubTitleFromBundleForThird(Bundle bundle) {
        String value = bundle.getString("title_sub");
        String slogan = DEFAULT_SLOGAN_VALUE;
        switch (bundle.getInt("type")) {
            case 4:
            case 5:
            case 19:
                // Unlike the title, which reads key 4 for both 4 and 5, the subtitle looks up the
                // configuration by the Bundle's own type.
                ExtCfg.ShareDescArray shareDescArray = ClipboardHelper.getShareDescArray(bundle.getInt("type"));
                if (shareDescArray != null && !StringUtils.isEmpty(shareDescArray.getValue())) {
                    value = shareDescArray.getValue();
                    slogan = shareDescArray.getName();
                }
                break;
            default:
                break;
        }
        return new ShareDesc(slogan, value);
    }

    /**
     * Does nothing for a null bean. song is dereferenced for types 1 and 99988 and passed to
     * Song.isReadingValue for every type.
     */
    public static void reportStatIO(VVMusicShareBean shareBean, Song song, OpenAPIType openAPIType) {
        if (shareBean != null) {
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            String account = "";
            // The account stays empty when the service is missing or no user is logged in.
            if (loginManager != null && loginManager.hasAnyUserLogin()) {
                account = loginManager.getStringLoginAccountID();
            }
            EventTracker builder = EventTracker.createShareBuilder().setShareFrom(shareBean.getStatShareFrom())
                    .setShareFromModule(shareBean.getStatShareFromModule())
                    .setShareTo(getStatIOShareTo(openAPIType))
                    .setAccountId(account)
                    .setShareUrl(shareBean.getUrl())
                    .setShareStatus(0)
                    .setSlogan(!DEFAULT_SLOGAN_VALUE.equals(shareBean.getSlogan()) ? shareBean.getSlogan() : "")
                    .setShareId(shareBean.getStatIOShareId())
                    .setShareTime(shareBean.getStatIOShareTime())
                    .setShareMode(0)
                    .setObjectUserId(shareBean.getUserID())
                    .setTopicId(shareBean.getTopicId());
            // activeurl is prefixed only when the original url was empty. For example, activeurl
            // "A" and url "B" report "AB". This replaces the share url set in the chain above.
            if (!StringUtils.isEmpty(shareBean.getActiveurl()) && StringUtils.isEmpty(shareBean.getOrigUrl())) {
                builder.setShareUrl(shareBean.getActiveurl() + shareBean.getUrl());
            } else {
                builder.setShareUrl(shareBean.getUrl());
            }
            switch (shareBean.getType()) {
                case 1:
                case 99988:
                    builder.setMediaId(shareBean.getObjectID());
                    builder.setMediaType(1);
                    builder.setUserAccompany(song.toNet().isUserAccompany() ? 1 : 0);
                    // stat_share_from must be set for these types, since equals is called on it.
                    if (shareBean.getStatShareFrom().equals("resinger")) {
                        builder.setPage("sharesong");
                    }
                    break;
                case 0:
                case 20:
                case 29:
                case 30:
                case 99998:
                    // The activity share id is recomputed from the account resolved in this
                    // method, which is empty when nobody is logged in.
                    builder.setShareId(StringFormatUtil.format(ResourceUtil.getString(R.string.share_uuid), account, shareBean.getObjectID(), shareBean.getStatIOShareTime()));
                    builder.setActivityId(shareBean.getObjectID());
                    break;
                case 21:
                    builder.setZoneId(shareBean.getObjectID());
                    break;
                case 22:
                    builder.setLiveId(shareBean.getObjectID());
                    break;
                case 33:
                case 34:
                case 99992:
                    builder.setArticleId(shareBean.getObjectID());
                    break;
                case 25:
                case 37:
                case 42:
                    builder.setAlbumId(shareBean.getObjectID());
                    break;
                case 7:
                    builder.setFamilyId(shareBean.getObjectID());
                    break;
                case 6:
                    builder.setMediaId(shareBean.getObjectID());
                    builder.setMediaType(2);
                    break;
                case 4:
                case 5:
                case 99989:
                    builder.setAvId(shareBean.getObjectID());
                    builder.setWorkId(shareBean.getObjectID());
                    break;
                case 19:
                case 99994:
                    builder.setRoomId(shareBean.getObjectID());
                    break;
                case 43:
                    builder.setContentId(shareBean.getObjectID());
                    break;
                case 44:
                    builder.setResourceId(shareBean.getObjectID());
                    break;
                case 45:
                    String objectID = shareBean.getObjectID();
                    // TextUtils.isDigitsOnly returns true for an empty string, so the empty check
                    // prevents parseLong(""). Digit strings too large for a long still throw
                    // NumberFormatException.
                    if (!TextUtils.isEmpty(objectID) && TextUtils.isDigitsOnly(objectID)) {
                        builder.setGroupId(Long.parseLong(objectID));
                    }
                    break;
                case 99999:
                    // Type 99999 reports the sharer's own account as the zone id, plus the zone
                    // user and group ids that default to -1.
                    builder.setZoneId(account);
                    builder.setZoneUserId(shareBean.getZoneUserId());
                    builder.setGroupId(shareBean.getGroupId());
                    break;
                case 32:
                    // Long.valueOf throws NumberFormatException on a null or non-numeric objectID,
                    // so dynamic shares need a numeric id.
                    builder.setDynamicId(Long.valueOf(shareBean.getObjectID()));
                    builder.setDynamicSourceId(Long.valueOf(shareBean.getObjectID()));
                    break;
                case 38:
                case 39:
                    // Play and total time come from the bean, which the fallback fills from
                    // "stat_share_play_time" and "stat_share_total_time".
                    builder.setPlayTime(shareBean.getSmallVideoPlayTime());
                    builder.setTotalTime(shareBean.getSmallVideoTotalTime());
                    builder.setSmallVideoId(shareBean.getSmallVideoId());
                    builder.setRequestInfo(shareBean.getSmallVideoRequestId(), shareBean.getSmallVideoExpId());
                    addVideoExtras(builder, shareBean);
                    break;
                default:
                    break;
            }
            // The reading flag is added for every type, after the type-specific fields, before the
            // event is sent.
            builder.setReading(Song.isReadingValue(song));
            builder.report();
        }
    }


    /**
     * Adds tab name, experiment user id and algorithm name to the same tracker in one chain.
     */
    private static void addVideoExtras(EventTracker s, VVMusicShareBean shareBean) {
        s.setTabName(shareBean.getSmallVideoTabName()).setExpUserId(shareBean.getSmallVideoExpUserId()).setAlgorithmName(shareBean.getSmallVideoAlogrName());
    }

    /**
     * Pairs an extended-description name with its text. A slogan equal to DEFAULT_SLOGAN_VALUE
     * means no extended text applies. The fields are public and are read directly by callers in
     * this class.
     */
    public static class ShareDesc {

        public String share_desc_slogan = "";//扩展文案名称
        public String share_desc_value = "";//扩展文案

        public ShareDesc(String share_desc_slogan, String share_desc_value) {
            this.share_desc_slogan = share_desc_slogan;
            this.share_desc_value = share_desc_value;
        }
    }

}
