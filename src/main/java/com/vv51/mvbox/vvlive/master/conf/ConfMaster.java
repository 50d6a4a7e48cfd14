/*
 * Builds the full request and page URLs that the client uses for live rooms, gifts, packs,
 * articles, uploads and web pages. Each builder appends a relative path template to a domain, and
 * most fill the template's format placeholders through StringFormatUtil, URL-encoding the
 * free-text values that the code encodes. The three cached domains stay null until
 * setServiceFactory calls initDomain, so that call must come before any builder that reads them,
 * or the result starts with the text "null". getHttpDomain returns the https domain when
 * Const.testEnvironment is set. The share texts take a ClipboardHelper value when one is present
 * and fall back to built-in defaults, and one boolean flag is stored for callers.
 */
package com.vv51.mvbox.vvlive.master.conf;

import android.content.Context;

import com.google.gson.Gson;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.conf.AppConfig;
import com.vv51.mvbox.conf.ConfigItem;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.vpian.bean.ArticleBgmInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetConfParam;

import logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Of the lifecycle callbacks, only setServiceFactory does real work, by initialising the domains;
 * onCreate only logs and the others are empty. The class keeps no per-request state besides the
 * cached domains and the music-box flag.
 */
public class ConfMaster implements ServiceLifecycle2, ServiceLifecycle
{
    protected Logger mLog = Logger.getLogger(ConfMaster.class);
    /**
     * Starts as false and changes only through setToSongChooseIsMusicBox, which callers use to
     * record which song-choosing screen comes next.
     */
    private boolean mToSongChooseIsMusicBox;

    /**
     * Read from AppConfig on every call rather than cached, so getDownUrl follows any later change
     * to that domain.
     */
    private String getK51vvComDomainName()
    {
        return AppConfig.getInstance().getK51vvComDomain();
    }

    /**
     * Unlike the plain String templates, this one lists its parameter names in braces and is
     * filled by ConfigItem.formatUrl, which takes the values in getUserInfoUrlInRoom's call order.
     */
    private ConfigItem mLiveUserInfoUrl = new ConfigItem("user/info/getClientUserInfo.htm?parameter={userId,liveUserID,liveID,sourceLiveUserID}", 3);
    private String getUserPageUrl = "user/info/getUserPage.htm?userId=%s";
    private String notifyUsersUrl = "api/live/notifyUsers.htm?liveID=%d&users=%s";
    private String createLiveUrl = "api/live/crtlive.htm";
    private String stopLiveUrl = "api/live/stplive.htm?liveID=%s";
    private String getRoomStateUrl = "api/live/slivestate.htm";
    private String queryLiveInfoUrl = "api/live/slive.htm?liveID=%s&ISP=%s";
    private String queryCloseLiveWatchNumberUrl = "api/live/sliveWatchedCount.htm?liveID=%s";
    private String queryLiveMediaInfoUrl = "api/live/slivemedia.htm?liveID=%s&ISP=%s";
    /**
     * Sixteen placeholders, filled positionally by getStartLiveUrl; shopState sits in an %s slot
     * but is passed as the int 1 or 0, and topicId and closeCameraStream must be ints for their %d
     * slots.
     */
    private String mStartLiveUrl = "api/live/startlive.htm?liveID=%s&position=%s&province=%s&country=%s&description=%s&" +
            "type=%d&users=%s&lat=%f&lon=%f&sign=%s&videoType=%d&liveType=%d&coverImgUrl=%s&shopState=%s&topicId=%d&closeCameraStream=%d";

    private String getHotLiveListUrl = "api/live/ghotlivepage.htm?province=%s&gender=%s&topic=%s&curPage=%d&viewNumber=%d&ISP=%s";
    private String getNewestLiveListUrl = "api/live/glastlivepage.htm?curPage=%d&viewNumber=%d&topic=%s&province=%s&gender=%s&ISP=%s";
    private String getRefLiveOnLineNumUrl = "api/live/livenum.htm?liveIDs=%s";
    private String getFollowLiveListUrl = "api/live/grelatlive.htm?ISP=%s";

    private String getAdInfosUrl = "api/live/adinfo.htm";

    /**
     * Six slots in the order liveID, curPage, viewNumber, type, from, anchorID; anchorID is an %s
     * slot, so getOnLineUserListUrl's long anchorId is printed as its decimal text.
     */
    private String onlineUserListUrl = "user/info/v4OnlineUserList.htm?liveID=%d&curPage=%d&viewNumber=%d&type=%d&from=%s&anchorID=%s";
    private String reportUserUrl = "api/live/userallegation.htm?userID=%d&content=%s&type=%d";

    private String searchIsManageUrl = "api/live/isLiveAdmins.htm?userID=%d";
    private String deleteLiveVideoUrl = "api/live/delvodlive.htm?liveID=%d";
    private String audienceSearchIsManageUrl = "api/live/admin.htm?anchorID=%d&userID=%d";
    private String onekeyToHotUrl = "api/live/ahot.htm?liveID=%d";
    private String inqToHotCountUrl = "api/live/chot.htm?liveID=%d";

    /**
     * These gift templates begin with a slash, unlike most templates here, so the domain they are
     * joined to decides whether the result has one slash or two at the join.
     */
    private String getGiftUrl = "/api/gift/getGiftV2.htm?viewNumber=100&curPage=1";
    private String getFreeGiftUrl = "/api/gift/getFreeGift.htm?viewNumber=100&curPage=1";
    private String getGuestGiftUrl = "/api/gift/getGuestGift.htm?viewNumber=100&curPage=1";
    private String getSpecialGiftUrl = "/api/gift/getSpecialGift.htm?viewNumber=300&curPage=1&giftType=%d";

    private String getBulletSpecialGiftUrl = "/api/gift/getBulletSpecialGiftResourceList.htm?curPage=%d&viewNumber=%d";
    private String getConfigGiftOtherListByType = "/api/gift/getConfigGiftOtherListByType.htm?viewNumber=500&curPage=1&giftType=%d";

    private String getWeekStarInfo = "api/live/getWeekStarInfo.htm?anchorId=%d";
    private String getConfigGroupGiftEx = "api/gift/getConfigGroupGiftEx.htm";

    private String getFreeGiftItemUrl = "trans/user/myFreeGift.htm?userId=%d";
    private String getQueryRedPacketReceiveDetail = "api/gift/queryRedPacketReceiveDetail.htm?redPacketID=%d&senderID=%d";
    /**
     * Two variants of the same order endpoint: the first ends with toUserId and the second with
     * userPackItemId, and getCreateAppOrderUrl picks between them.
     */
    private String getCreateAppOrderUrl = "trans/order/create4app.htm?payItemId=%s&payVendor=%d&prodCount=%d&payPrice=%s&toUserId=%d";
    private String getCreateAppOrderUrlByPack = "trans/order/create4app.htm?payItemId=%s&payVendor=%d&prodCount=%d&payPrice=%s&userPackItemId=%d";

    private String vpSearchSongUrl = "vp/music/searchSong.htm?wd=%s&beginIndex=%d&rows=%d";

    private String getTopFansListUrl = "user/info/getTopFans.htm?userId=%s&viewNumber=%d&curPage=%d";
    private String getLiveTicketTopUrl = "user/info/getLiveTicketTop.htm?liveId=%s&viewNumber=%d&curPage=%d&userId=%s";
    private String getWeekFansRankListUrl = "user/info/getWeekFansRankList.htm?userId=%s&viewNumber=%d&curPage=%d";
    private String getMonthFansRankListUrl = "user/info/getMonthFansRankList.htm?userId=%s&viewNumber=%d&curPage=%d";

    private String getLiveGuestList = "user/info/getLiveGuestList.htm?liveID=%d&liveUserID=%d&curPage=%d&viewNumber=%d";
    private String getLiveAdminList = "user/info/getLiveAdminList.htm?liveID=%d&liveUserID=%d&curPage=%d&viewNumber=%d";
    private String getLiveGagList = "user/info/getLiveGagList.htm?liveID=%d&liveUserID=%d";
    private String getLiveControlList = "user/info/getLiveControlList.htm?liveID=%d&liveUserID=%d&curPage=%d&viewNumber=%d";
    private String getLiveKickList = "user/info/getLiveKickList.htm?liveID=%d&liveUserID=%d";

    private String loadConfUrl = "api/client/getConfig.htm?parameter=%s";

    private String getLiveInfoFromShareCard = "api/live/slivesharecard.htm?shareCard=%s";

    private String getLocationUrl = "api/live/latlon.htm?lat=%f&lon=%f";

    private String getVVPlayAuthen = "wx/m/playAuthen/index-20190718-auto-aliyun.html?callwebview=jsbridge&nosharebtn=1";
    private String mAuthenticationUrlByType = "/wx/m/playAuthen/index-20190718-auto-aliyun.html?callwebview=jsbridge&nosharebtn=1&type=%d";

    private String mLiveOpenAuth = "wx/m/playAuthen/artificial_certification.html?n=1&papersType=2";
    private String mGetCloseAccount = "wx/m/help/dist/html/register6.html?n=1";
    private String getTicket2DiamondUrl = "trans/withdraw/ticket2Diamond.htm?ticket=%d";

    private String remLivePrivate = "api/live/remliveprivate.htm?userId=%d&liveID=%d";

    private String categoryListUrl = "api/music/categoryList.htm?&fromType=%d";
    private String musicListUrl = "api/music/musicList.htm?categoryID=%d&curPage=%d&viewNumber=%d";

    private String pkResult = "api/gift/getPkResult.htm?pkID=%d";
    private String pkKing = "api/gift/getGiftPkKing.htm?pkID=%d";

    private String queryUploadFileUrl = "api/up_file/get.htm?md5=%s&transferType=%d";

    private String getUseRechargeRebateCard = "api/pack/useRechargeRebateCard.htm?userPackID=%d";
    private String getPayPackItem = "api/pack/payPackItem.htm?packCfgID=%d&buyCount=%d&platForm=%d&fromType=%d";
    private String getPackConfigByID = "api/pack/getPackConfigByID.htm?packCfgID=%d";
    private String getUserPackChange = "api/pack/userPackChange.htm?userPackID=%d";
    private String getPackAd = "api/pack/configPackAd.htm";
    private String useGeneralCardUrl = "api/pack/useGeneralCard.htm?userPackID=%d&packUseCount=%d";
    private String getMergeChipUrl = "api/pack/mergeChip.htm?userPackID=%d&packUseCount=%d";

    /**
     * Default share title and descriptions. Each description format holds one %s for the caller to
     * fill, and all are overridden by non-empty ClipboardHelper values in the share getters.
     */
    private String shareTitle = "要精彩来VV";

    private String shareDesFormatForWeiXin = "一言不合就直播！老司机[%s]要飙车了!";
    private String shareDesFormatForQQ = "一言不合就直播！老司机[%s]要飙车了!";
    private String shareDesFormatForQQZone = "一言不合就直播！老司机[%s]要飙车了!";
    private String shareDesFormatForWeiXinFriendCircle = "一言不合就直播！老司机[%s]要飙车了!";
    private String banHighlightText = "【vvlive】";
    private String downUrl = "index.htm";
    private String protocolAnchor = "wx/m/aboutme/protocol_anchor.html";

    private String getIsLiveForBidden = "api/live/isliveforbidden.htm?liveID=%d&province=%s&position=%s&country=%s&description=%s&lat=%f&lon=%f";
    /**
     * Filled through ConfigItem.formatUrl with six values in the listed order by
     * getBeforeStartLiveUrl.
     */
    private ConfigItem mGetBeforeStartLive = new ConfigItem("api/live/beforeStartLive.htm?parameter={liveId,micState,shopState,layoutType, hideUserInfoState, streamDefinition}", 3);

    private String getActivities03Info = "api/live/activities03.htm";
    private String reportClickActivityEvent = "api/live/clickactivities.htm?actId=%d&userID=%d";
    private String getLineLiveStateUrl = "api/live/slinelivestate.htm?ISP=%s";
    private String getCloseLineLiveUrl = "api/live/cancelLineLive.htm?liveID=%d";

    private String reportLiveConfig = "api/live/liveConfig.htm?liveID=%d&type=%d&liveConfig=%s";

    private String getLiveDrawPic = "api/live/getLiveDrawPic.htm";

    private String queryZMCert = "wx/authuser/getAliYunRPManualResult";

    private String getPkGift = "api/gift/getPkGift.htm";

    private String anchorPKRule = "wx/m/active/anchorpk/index.html?nosharebtn=1";

    private String barrageUrl = "api/pack/getUserBulletScreenConfigList.htm";

    private String reportGps = "user/gps/reportGps.htm?angleSumX=%f&angleSumY=%f&angleSumZ=%f";

    private String useExperienceDoubleCard = "api/pack/useExperienceDoubleCard.htm?userPackID=%d";

    private String configPowerRole = "user/cfg/getCofigPowerRole.htm?version=%s";

    private String articleOutline = "vp/getArticleOutline.htm?articleIdExt=%s&queryRawText=1";

    private String articleTemplate = "vp/edit/getArticleTemplate.htm";
    private String setArticleTemplate = "vp/edit/setArticleTemplate.htm?articleId=%d&templateId=%d&templateConf=%d";
    private String setBgmInfo = "vp/edit/setBgmInfo.htm?%s";
    private String saveArticleUrl = "vp/edit/saveArticle.htm";
    private String queryArticleInfoUrl = "vp/edit/queryById.htm?articleId=%d";
    private String delArticle = "vp/edit/delArticle.htm?articleId=%d";

    private String getVpLinkArticleUrl = "vp/edit/getLinkArticle.htm?page=%d&rows=%d";
    private String getArticleConfigUrl = "vp/getArticleConfig.htm?articleId=%d";
    private String getArticleTagsUrl = "vp/getArticleTags.htm?articleId=%d&page=%d&rows=%d";

    private String articleTopicUrl = "vp/topic/%d";
    private String getArticleContributeStateUrl = "vp/edit/articleContributeState?articleId=%d";

    /**
     * vpUrl adds the client flags after a '?' and vpUrlHasPara after a '&'. getVpUrl picks between
     * them by whether the article link already carries a query string.
     */
    private String vpUrl = "%s?platfrom=client&hasqq=1&haswx=1&haswb=1";
    private String vpUrlHasPara  = "%s&platfrom=client&hasqq=1&haswx=1&haswb=1";
    /**
     * The share form has no client flags, while vpUrlDefault carries them on the same v/ path.
     */
    private String vpUrlForShareDefault =  "v/%s";
    private String vpUrlDefault = "v/%s?platfrom=client&hasqq=1&haswx=1&haswb=1";

    /**
     * Three slots: the article id, the platform text and a random int that getVpPreviewURL
     * supplies.
     */
    private String vpPreviewUrl = "v/%s?from=webview&platfrom=%s&random=%d";

    /**
     * Both block-upload templates are resolved against UP_FILE_DOMAIN, not the https domain.
     */
    private String blockQueryUrl = "/upins/up_file/block_query_route.htm";
    private String blockMergeUrl = "/upins/up_file/block_merge.htm?fileMd5=%s&fileExt=%s&upCdn=%d&contentType=%d";

    /**
     * Captured once when the object is built and used only by getShareRoomVideoUrl, so it does not
     * depend on initDomain having run.
     */
    private String recordVideoWebDomain = AppConfig.getInstance().getDomain();

    /**
     * Each online or offline candidate holds the result of its own getDomain() call made at
     * construction; initDomain later copies one set into the active fields.
     */
    private String httpsOffline = AppConfig.getInstance().getDomain();
    private String httpsOnline = AppConfig.getInstance().getDomain();

    private String httpOffline = AppConfig.getInstance().getDomain();
    private String httpOnline = AppConfig.getInstance().getDomain();

    /**
     * Active domains, null until initDomain runs from setServiceFactory.
     */
    private String httpsDomain;
    private String httpDomain;

    private String webDomain;
    private String webOnline = AppConfig.getInstance().getDomain();
    private String webOffline = AppConfig.getInstance().getDomain();

    /**
     * Captured once at construction and never reassigned; getUpFileDomain returns it unchanged.
     */
    private final String UP_FILE_DOMAIN = AppConfig.getInstance().getUpFileDomain();

    private String getPostArticleToPortfolioUrl = "vp/addArticleToPortfolio";
    private String getDelArticleToPortfolioUrl = "vp/delArticleToPortfolio?portfolioId=%d&articleId=%d";
    private String getChangeArticleToPortfolioUrl = "vp/changeArticleToPortfolio?oldPortfolioId=%d&newPortfolioId=%d&articleId=%d";


    // Picks the online or offline set of domains according to the build flag
    private void initDomain()
    {
        // When the flag is true, the online values are copied; otherwise the offline ones. The
        // three active fields are always assigned together, so they come from the same set.
        if (Const.testEnvironment)
        {
            httpsDomain = httpsOnline;
            httpDomain = httpOnline;
            webDomain = webOnline;
        }
        else
        {
            httpsDomain = httpsOffline;
            httpDomain = httpOffline;
            webDomain = webOffline;
        }
    }

    public String getActivities03Info()
    {
        return getHttpDomain() + getActivities03Info;
    }

    public String getAdInfosUrl()
    {
        return getHttpsDomain() + getAdInfosUrl;
    }

    public String getAnchorPKRule()
    {
        return getHttpDomain() + anchorPKRule;
    }

    public String getArticleConfigUrl(long articleId)
    {
        return getHttpsDomain() + StringFormatUtil.format(getArticleConfigUrl, articleId);
    }

    public String getArticleContributeStateUrl(long articleId)
    {
        return getHttpsDomain() + StringFormatUtil.format(getArticleContributeStateUrl, articleId);
    }

    public String getArticleMiddleUrl(String vpId)
    {
        // Appends &from=middle after the client flags. For vpId "42" the result is the web domain
        // + "v/42?platfrom=client&hasqq=1&haswx=1&haswb=1&from=middle".
        return getWebDomain() + StringFormatUtil.format(vpUrlDefault, vpId) + "&from=middle";
    }

    public String getArticleOutline(String articleIdExt)
    {
        return getHttpsDomain() + StringFormatUtil.format(articleOutline, articleIdExt);
    }

    public String getArticleTagsUrl(long articleId, int page, int rows)
    {
        return getHttpsDomain() + StringFormatUtil.format(getArticleTagsUrl, articleId, page, rows);
    }

    public String getArticleTemplate()
    {
        return getHttpsDomain() + articleTemplate;
    }

    public String getArticleTopicUrl(long topicId)
    {
        return getWebDomain() + StringFormatUtil.format(articleTopicUrl, topicId);
    }

    public String getAudienceSearchIsManageUrl(long anchorId,long userId)
    {
        return getHttpsDomain() + StringFormatUtil.format(audienceSearchIsManageUrl, anchorId, userId);
    }

    public String getAuthenticationUrlByType(int type)
    {
        return getWebDomain() + StringFormatUtil.format(mAuthenticationUrlByType, type);
    }

    public String getBanHighlightText()
    {
        return banHighlightText;
    }

    public String getBarrageUrl()
    {
        return getHttpsDomain() + barrageUrl;
    }

    public String getBeforeStartLiveUrl(long liveId,int micState,int shopState,int layoutType, int hideUserInfoState, final int streamDefinition) throws UnsupportedEncodingException
    {
        // The six values go to formatUrl in the order of the template's brace list: liveId,
        // micState, shopState, layoutType, hideUserInfoState, streamDefinition.
        return getHttpsDomain() + mGetBeforeStartLive.formatUrl(liveId, micState, shopState, layoutType, hideUserInfoState, streamDefinition);
    }

    public String getBlockMergeUrl(String fileMd5, String fileExt, int upCdn, int contentType)
    {
        // This is the only builder here that passes a locale, Locale.ENGLISH, to the formatter;
        // the others use StringFormatUtil.format. fileMd5 and fileExt are inserted without URL
        // encoding.
        return getUpFileDomain() + StringFormatUtil.formatWithLocale(Locale.ENGLISH, blockMergeUrl, fileMd5, fileExt, upCdn, contentType);
    }

    public String getBlockQueryUrl()
    {
        return getUpFileDomain() + blockQueryUrl;
    }

    public String getCategoryListUrl(int fromType)
    {
        return getHttpDomain() + StringFormatUtil.format(categoryListUrl, fromType);
    }

    public String getChangeArticleToPortfolio(long oldPortfolioId, long newPortfolioId, long articleId)
    {
        return getHttpsDomain() + StringFormatUtil.format(getChangeArticleToPortfolioUrl, oldPortfolioId, newPortfolioId, articleId);
    }

    public String getCloseAccount()
    {
        return getWebDomain() + mGetCloseAccount;
    }

    public String getCloseLineLiveUrl(long liveId)
    {
        return getHttpsDomain() + StringFormatUtil.format(getCloseLineLiveUrl, liveId);
    }

    public String getConfigGroupGiftExUrl()
    {
        return getHttpDomain() + getConfigGroupGiftEx;
    }

    public String getConfigPowerRole(final String version)
    {
        return getHttpDomain() + StringFormatUtil.format(configPowerRole, version);
    }

    public String getCreateAppOrderUrl(String payItemId, int payVendor, int prodCount, String payPrice, long toUserId, long userPackItemId)
    {
        // A userPackItemId of exactly 0 means no pack item, so the toUserId template is used. Any
        // other value, negative included, selects the pack template, and toUserId is then dropped
        // from the URL.
        if (userPackItemId == 0)
        {
            return getHttpsDomain() + StringFormatUtil.format(getCreateAppOrderUrl, payItemId, payVendor, prodCount, payPrice, toUserId);
        }
        else
        {
            return getHttpsDomain() + StringFormatUtil.format(getCreateAppOrderUrlByPack, payItemId, payVendor, prodCount, payPrice, userPackItemId);
        }
    }

    public String getCreateLiveUrl() throws UnsupportedEncodingException
    {
        return getHttpsDomain() + createLiveUrl;
    }

    public String getDelArticleToPortfolio(long portfolioId, long articleId)
    {
        return getHttpsDomain() + StringFormatUtil.format(getDelArticleToPortfolioUrl, portfolioId, articleId);
    }

    public String getDelArticleUrl(long articleId)
    {
        return getHttpsDomain() + StringFormatUtil.format(delArticle, articleId);
    }

    public String getDeleteLiveVideoUrl(long liveId)
    {
        return getHttpsDomain() + StringFormatUtil.format(deleteLiveVideoUrl, liveId);
    }

    public String getDownUrl()
    {
        return getK51vvComDomainName() + downUrl;
    }

    public String getFollowLiveListUrl(String isp)
    {
        return getHttpsDomain() + StringFormatUtil.format(getFollowLiveListUrl, isp);
    }

    public String getFreeGiftItemUrl(long userId)
    {
        return getHttpDomain() + StringFormatUtil.format(getFreeGiftItemUrl, userId);
    }

    public String getGetLoadConfUrl(GetConfParam getConfParam) throws UnsupportedEncodingException
    {
        // The parameter object is serialised to JSON with a new Gson instance and then URL-encoded
        // as UTF-8, so braces, quotes and commas reach the server as percent escapes in the single
        // parameter value.
        return getHttpDomain() + StringFormatUtil.format(loadConfUrl, URLEncoder.encode(new Gson().toJson(getConfParam), "UTF-8"));
    }

    public String getGetRoomState()
    {
        return getHttpsDomain() + getRoomStateUrl;
    }

    public String getHotLiveListUrl(String province, String gender, String topic, int curPage, int viewNumber, String isp)
    {
        return getHttpsDomain() + StringFormatUtil.format(getHotLiveListUrl, province, gender, topic, curPage, viewNumber, isp);
    }

    public String getHttpDomain()
    {
        // In the test environment, plain-http builders are sent to the https domain as well.
        // Outside it, they use httpDomain.
        return Const.testEnvironment ? httpsDomain : httpDomain;
    }

    public String getHttpsDomain()
    {
        // Unlike getHttpDomain, this has no environment switch and returns whatever initDomain
        // stored, or null before it ran.
        return httpsDomain;
    }

    public String getInvitationUrl()
    {
        return getWebDomain() + "wx/m/invitation/dist/html/index.html";
    }

    public String getIsLiveForBidden(long liveId, String province, String position, String country, String description, double lat, double lon) throws UnsupportedEncodingException
    {
        // Each free-text location value is UTF-8 URL-encoded, and a null value becomes an empty
        // string, so the query keeps every key even with missing data. lat and lon fill %f slots
        // directly.
        String positionUtf8Value = position != null ? URLEncoder.encode(position, "UTF-8") : "";
        String provinceUtf8Value = province != null ? URLEncoder.encode(province, "UTF-8") : "";
        String descriptionUtf8Value = description != null ? URLEncoder.encode(description, "UTF-8") : "";
        String countryUtf8Value = country != null ? URLEncoder.encode(country, "UTF-8") : "";

        // Arguments are passed in the template's order: province before position, then country and
        // description.
        return getHttpsDomain() + StringFormatUtil.format(getIsLiveForBidden, liveId, provinceUtf8Value, positionUtf8Value, countryUtf8Value, descriptionUtf8Value, lat, lon);
    }

    public String getLineLiveStateUrl(String isp)
    {
        return getHttpsDomain() + StringFormatUtil.format(getLineLiveStateUrl, isp);
    }

    public String getLiveAdminListUrl(long liveId, long liveUserId, int curPage, int viewNumber)
    {
        return getHttpsDomain() + StringFormatUtil.format(getLiveAdminList, liveId, liveUserId, curPage, viewNumber);
    }

    public String getLiveControlListUrl(long liveId, long liveUserId, int curPage, int viewNumber)
    {
        return getHttpsDomain() + StringFormatUtil.format(getLiveControlList, liveId, liveUserId, curPage, viewNumber);
    }

    public String getLiveDrawPic()
    {
        return getHttpsDomain() + getLiveDrawPic;
    }

    public String getLiveGagListUrl(long liveId, long liveUserId)
    {
        return getHttpsDomain() + StringFormatUtil.format(getLiveGagList, liveId, liveUserId);
    }

    public String getLiveGuestListUrl(long liveId, long liveUserId, int curPage, int viewNumber)
    {
        return getHttpsDomain() + StringFormatUtil.format(getLiveGuestList, liveId, liveUserId, curPage, viewNumber);
    }

    public String getLiveInfoFromShareCard(String shareCard)
    {
        return getHttpsDomain() + StringFormatUtil.format(getLiveInfoFromShareCard, shareCard);
    }

    public String getLiveKickListUrl(long liveId, long liveUserId)
    {
        return getHttpsDomain()  + StringFormatUtil.format(getLiveKickList, liveId, liveUserId);
    }

    public String getLiveTicketTopUrl(long liveId, int viewNumber, int curPage, long userId)
    {
        // The ids go through Long.toString because their template slots are %s; viewNumber and
        // curPage fill %d slots.
        return getHttpsDomain() + StringFormatUtil.format(getLiveTicketTopUrl, Long.toString(liveId), viewNumber, curPage, Long.toString(userId));
    }

    public String getLocationUrl(double lat, double lon)
    {
        return getHttpsDomain() + StringFormatUtil.format(getLocationUrl, lat, lon);
    }

    public String getMergeChipUrl(long userPackId, long packUseCount)
    {
        return getHttpsDomain() + StringFormatUtil.format(getMergeChipUrl, userPackId, packUseCount);
    }

    public String getMonthFansRankListUrl(long userId, int viewNumber, int curPage)
    {
        return getHttpsDomain() + StringFormatUtil.format(getMonthFansRankListUrl, Long.toString(userId), viewNumber, curPage);
    }

    public String getMusicListUrl(int categoryId, int curPage, int viewNumber)
    {
        return getHttpDomain() + StringFormatUtil.format(musicListUrl, categoryId, curPage, viewNumber);
    }

    public String getMyPackShopUrl()
    {
        return getWebDomain() + "wx/m/backpack/backpack_store.html?callwebview=jsbridge&nosharebtn=1";
    }

    public String getMyPackUrl() {
        return getWebDomain() + "wx/m/backpack/props.html?callwebview=jsbridge&nosharebtn=1";
    }

    public String getNewestLiveListUrl(int curPage, int viewNumber, String topic, String province, String gender, String isp)
    {
        return getHttpsDomain() + StringFormatUtil.format(getNewestLiveListUrl, curPage, viewNumber, topic, province, gender, isp);
    }

    public String getNotifyUsersUrl(long liveId, String users)
    {
        return getHttpsDomain() + StringFormatUtil.format(notifyUsersUrl, liveId, users);
    }

    public String getOnLineUserListUrl(long liveId, int curPage, int viewNumber, int type, String from, long anchorId)
    {
        return getHttpDomain() + StringFormatUtil.format(onlineUserListUrl, liveId, curPage, viewNumber, type, from, anchorId);
    }

    public String getOneKeyToHotUrl(long liveId)
    {
        return getHttpsDomain() + StringFormatUtil.format(onekeyToHotUrl, liveId);
    }

    public String getPackAd()
    {
        return getHttpsDomain() + getPackAd;
    }

    public String getPackConfigByID(long packCfgId)
    {
        return getHttpsDomain() + StringFormatUtil.format(getPackConfigByID, packCfgId);
    }

    public String getPayPackItem(long packCfgId, long buyCount, int platForm, int fromType)
    {
        // This and several other pack and gift builders use getHttpDomain, so their scheme follows
        // the test flag, while the builders next to them use getHttpsDomain.
        return getHttpDomain() + StringFormatUtil.format(getPayPackItem, packCfgId, buyCount, platForm, fromType);
    }

    public String getPkGift()
    {
        return getHttpsDomain() + getPkGift;
    }

    public String getPkKingUrl(long pkId)
    {
        return getHttpDomain() + StringFormatUtil.format(pkKing, pkId);
    }

    public String getPkResultUrl(long pkId)
    {
        return getHttpDomain() + StringFormatUtil.format(pkResult, pkId);
    }

    public String getPostArticleToPortfolio()
    {
        return getHttpsDomain() + getPostArticleToPortfolioUrl;
    }

    public String getProtocolAnchor()
    {
        return getWebDomain() + protocolAnchor;
    }

    public String getQueryArticleInfoUrl(long articleId)
    {
        return getHttpsDomain() + StringFormatUtil.format(queryArticleInfoUrl, articleId);
    }

    public String getQueryCloseLiveWatchNumberUrl(long liveId)
    {
        return getHttpsDomain() + StringFormatUtil.format(queryCloseLiveWatchNumberUrl, Long.toString(liveId));
    }

    public String getQueryLiveInfoUrl(long liveId, String isp)
    {
        return getHttpsDomain() + StringFormatUtil.format(queryLiveInfoUrl, Long.toString(liveId), isp);
    }

    public String getQueryLiveMediaInfoUrl(long liveId, String isp)
    {
        return getHttpsDomain() + StringFormatUtil.format(queryLiveMediaInfoUrl, Long.toString(liveId), isp);
    }

    public String getQueryRedPacketReceiveDetail(long redPacketId, long senderId)
    {
        return getHttpDomain() + StringFormatUtil.format(getQueryRedPacketReceiveDetail, redPacketId, senderId);
    }

    public String getQueryUploadFileUrl(String md5, final int transferType)
    {
        return getHttpsDomain() + StringFormatUtil.format(queryUploadFileUrl, md5, transferType);
    }

    public String getRefLiveOnLineNum(String liveIds)
    {
        return getHttpsDomain() + StringFormatUtil.format(getRefLiveOnLineNumUrl, liveIds);
    }

    public String getRemLivePrivate(long userId, long liveId)
    {
        return getHttpsDomain() + StringFormatUtil.format(remLivePrivate, userId, liveId);
    }

    public String getReportGpsUrl(float angleSumX, float angleSumY, float angleSumZ)
    {
        return getHttpsDomain() + StringFormatUtil.format(reportGps, angleSumX, angleSumY, angleSumZ);
    }

    public String getReportUserUrl(long actId, long userId) throws UnsupportedEncodingException
    {
        // A zero actId or userId makes the method throw before any URL is built, so callers must
        // handle that checked exception for invalid ids, not only for encoding errors.
        if(actId == 0 || userId == 0)
        {
            throw new UnsupportedEncodingException();
        }

        // Here the domain is joined to the template before formatting, so the whole string, domain
        // included, passes through the formatter.
        return StringFormatUtil.format(getHttpDomain() + reportClickActivityEvent, actId, userId);
    }

    public String getReportUserUrl(long userId, String content, int type)
    {
        // content is inserted as given, without URL encoding, so callers must encode it themselves
        // if it can contain reserved characters.
        return getHttpsDomain() + StringFormatUtil.format(reportUserUrl, userId, content, type);
    }

    public String getSaveArticleUrl()
    {
        return getHttpsDomain() + saveArticleUrl;
    }

    public String getSearchIsManageUrl(long userId)
    {
        return getHttpsDomain() + StringFormatUtil.format(searchIsManageUrl, userId);
    }

    public String getShareDesFormatForQQ()
    {
        // ClipboardHelper is asked twice: once for the emptiness test and once for the value. A
        // non-empty stored format wins, and an empty or missing one falls back to the built-in
        // default. The other share getters below follow the same rule.
        if(StringUtils.isEmpty(ClipboardHelper.getShareDesFormatForQQ()))
        {
            return shareDesFormatForQQ;
        }else
        {
            return ClipboardHelper.getShareDesFormatForQQ();
        }
    }

    public String getShareDesFormatForQQZone()
    {
        if(StringUtils.isEmpty(ClipboardHelper.getShareDesFormatForQQZone()))
        {
            return shareDesFormatForQQZone;
        }else
        {
            return ClipboardHelper.getShareDesFormatForQQZone();
        }
    }

    public String getShareDesFormatForWeiXin()
    {
        if(StringUtils.isEmpty(ClipboardHelper.getShareDesFormatForWeiXin()))
        {
            return shareDesFormatForWeiXin;
        }else
        {
            return ClipboardHelper.getShareDesFormatForWeiXin();
        }
    }

    public String getShareDesFormatForWeiXinFriendCircle()
    {
        if(StringUtils.isEmpty(ClipboardHelper.getShareDesFormatForWeiXinFriendCircle()))
        {
            return shareDesFormatForWeiXinFriendCircle;
        }else
        {
            return ClipboardHelper.getShareDesFormatForWeiXinFriendCircle();
        }

    }

    public String getShareRoomVideoUrl(long uid, String encodeSrcPath, long curUserId, String encodePreviewPath) throws UnsupportedEncodingException
    {
        // Uses recordVideoWebDomain, which was captured at construction, rather than webDomain.
        // Both paths are UTF-8 URL-encoded, and URLEncoder.encode throws NullPointerException if
        // either path is null.
        return recordVideoWebDomain + StringFormatUtil.format("wx/s/?uid=%d&share_uid=%d&type=screenRecording&videoUrl=%s&imageUrl=%s", uid, curUserId, URLEncoder.encode(encodeSrcPath, "UTF-8"), URLEncoder.encode(encodePreviewPath, "UTF-8"));
    }

    public String getShareTitle()
    {
        if(StringUtils.isEmpty(ClipboardHelper.getShareTitle()))
        {
            return shareTitle;
        }else
        {
            return ClipboardHelper.getShareTitle();
        }
    }

    public String getStartLiveUrl(long liveId, String position, String province, String country, String description, int type, List<Long> userIds,
                                  double lat, double lon, String sign, int videoType, int liveType, String coverImgUrl, boolean shopState, int topicId, final int closeCameraStream) throws UnsupportedEncodingException
    {
        // Null location strings become empty and the rest are UTF-8 URL-encoded. sign and
        // coverImgUrl are inserted without encoding.
        String positionUtf8Value = position != null ? URLEncoder.encode(position, "UTF-8") : "";
        String provinceUtf8VlaueV2 = province != null ? URLEncoder.encode(province, "UTF-8") : "";
        String descriptionUtf8Value = description != null ? URLEncoder.encode(description, "UTF-8") : "";
        String countryUtf8Value = country != null ? URLEncoder.encode(country, "UTF-8") : "";

        StringBuilder stringBuilder = new StringBuilder("");
        // Builds the comma-separated users value, skipping null entries and adding a comma only
        // after the first written id. For [5, null, 7] the result is "5,7"; a null or empty list
        // gives "".
        if(userIds != null)
        {
            for(Long userId : userIds)
            {
                if(userId != null)
                {
                    if(stringBuilder.length() > 0)
                    {
                        stringBuilder.append(",");
                    }

                    stringBuilder.append(userId);
                }
            }
        }

        String admins = stringBuilder.toString();
        // The boolean shopState is turned into 1 or 0 before formatting. The argument order must
        // match the sixteen slots of mStartLiveUrl exactly, or values land under the wrong keys.
        return getHttpsDomain() + StringFormatUtil.format(mStartLiveUrl, liveId, positionUtf8Value, provinceUtf8VlaueV2, countryUtf8Value, descriptionUtf8Value,
                type, admins, lat, lon, sign, videoType, liveType, coverImgUrl, (shopState == true) ? 1 : 0, topicId, closeCameraStream);
    }

    public String getStopLiveUrl(long liveId)
    {
        return getHttpsDomain() + StringFormatUtil.format(stopLiveUrl, Long.toString(liveId));
    }

    public String getTicket2DiamondUrl(long ticket)
    {
        return getHttpDomain() + StringFormatUtil.format(getTicket2DiamondUrl, ticket);
    }

    public String getTopFansListUrl(long userId, int viewNumber, int curPage)
    {
        return getHttpsDomain() + StringFormatUtil.format(getTopFansListUrl, Long.toString(userId), viewNumber, curPage);
    }

    public String getUpFileDomain()
    {
        return UP_FILE_DOMAIN;
    }

    public String getUseGeneralCardUrl(long userPackId, long packUseCount)
    {
        return getHttpsDomain() + StringFormatUtil.format(useGeneralCardUrl, userPackId, packUseCount);
    }

    public String getUseRechargeRebateCard(long packItemId)
    {
        return getHttpDomain() + StringFormatUtil.format(getUseRechargeRebateCard, packItemId);
    }

    public String getUserInfoUrlInRoom(long userId, long liveId, long liveUserId)
    {
        // The four values are passed as userId, liveUserId, liveId and liveId again, matching the
        // brace list userId, liveUserID, liveID, sourceLiveUserID by position.
        return getHttpsDomain() + mLiveUserInfoUrl.formatUrl(userId, liveUserId, liveId, liveId);
    }

    public String getUserPackChange(long userPackID)
    {
        return getHttpsDomain() + StringFormatUtil.format(getUserPackChange, userPackID);
    }

    public String getUserPageUrl(long userId)
    {
        return getHttpsDomain() + StringFormatUtil.format(getUserPageUrl, Long.toString(userId));
    }

    public String getVVPlayAuth2()
    {
        return getWebDomain() + mLiveOpenAuth;
    }

    public String getVVPlayAuthen()
    {
        return getWebDomain() + getVVPlayAuthen;
    }

    public String getVpLinkArticleUrl(int page, int rows)
    {
        return getHttpsDomain() + StringFormatUtil.format(getVpLinkArticleUrl, page, rows);
    }

    public String getVpPreviewURL(String vId)
    {
        // A new Random supplies any int, possibly negative, so repeated calls for the same vId
        // usually produce different URLs. The &w=1 is appended after the template's query.
        Random random = new Random();
        return getWebDomain() + StringFormatUtil.format(vpPreviewUrl, vId, "client", random.nextInt()) + "&w=1";
    }

    public String getVpSearchSongUrl(String searchText, int beginIndex, int rows) throws UnsupportedEncodingException
    {
        // searchText is UTF-8 URL-encoded; a null searchText makes URLEncoder.encode throw
        // NullPointerException.
        return getHttpDomain() + StringFormatUtil.format(vpSearchSongUrl, URLEncoder.encode(searchText, "UTF-8"), beginIndex, rows);
    }

    public String getVpUrl(String vpLink, String articleId, boolean isShareZXZ, long targetLiveId, String to)
    {
        String vpUrl = getVpUrl(vpLink, articleId, isShareZXZ, targetLiveId);
        // A non-null suffix is appended verbatim to the built URL, with no separator added, so the
        // caller must supply any leading '&' or '#'.
        if(to != null)
        {
            return vpUrl + to;
        }

        return vpUrl;
    }

    public String getVpUrl(String vpLink, String articleId, boolean isShareZXZ, long targetLiveId)
    {
        // With no link, the URL is built from articleId on the web domain. Share requests get the
        // bare v/ path, and others get the client flags plus &w=1.
        if(StringUtils.isEmpty(vpLink))
        {
            if(isShareZXZ)
            {
                return getWebDomain() + StringFormatUtil.format(vpUrlForShareDefault, articleId);
            }

            return getWebDomain() + StringFormatUtil.format(vpUrlDefault, articleId) + "&w=1";
        }else
        {
            // For a share request, an existing link is returned exactly as given, with no client
            // flags and no &w=1.
            if(isShareZXZ)
            {
                return vpLink;
            }

            String url = "";
            try
            {
                URL uri = new URL(vpLink);
                if(StringUtils.isEmpty(uri.getQuery()))
                {
                    url = StringFormatUtil.format(vpUrl, vpLink);
                }else
                {
                    url = StringFormatUtil.format(vpUrlHasPara, vpLink);
                }
            }
            catch (MalformedURLException e)
            {
                // A link that java.net.URL cannot parse is logged here, and its query is then
                // detected by looking for '?'.
                mLog.error(e);
                // After logging, the same choice is made by searching for '?', so a link that
                // cannot be parsed still gets the client flags.
                url = StringFormatUtil.format(vpLink.contains("?") ? vpUrlHasPara : vpUrl, vpLink);
            }

            // Both parse outcomes end with &w=1, since either template has already opened the
            // query.
            return url + "&w=1";
        }
    }

    public String getWebDomain()
    {
        return webDomain;
    }

    public String getWeekFansRankListUrl(long userId, int viewNumber, int curPage)
    {
        return getHttpsDomain() + StringFormatUtil.format(getWeekFansRankListUrl, Long.toString(userId), viewNumber, curPage);
    }

    public String getWeekStarInfo(long anchorId)
    {
        return getHttpsDomain() + StringFormatUtil.format(getWeekStarInfo, anchorId);
    }

    public String getuseExperienceDoubleCardUrl(long userPackId)
    {
        return getHttpDomain() + StringFormatUtil.format(useExperienceDoubleCard, userPackId);
    }

    public String inqToHotCountUrl(long userId)
    {
        return getHttpsDomain() + StringFormatUtil.format(inqToHotCountUrl, userId);
    }

    @Override
    public void onCreate()
    {
        mLog.info("onCreated");
    }

    @Override
    public void onDestory()
    {

    }

    /**
     * Always returns 0; no field or argument affects the value.
     */
    public int getRepeatAnim() {
        return 0;
    }

    @Override
    public void onSave()
    {

    }

    public String queryZMCert()
    {
        return getHttpsDomain() + queryZMCert;
    }

    public String reportLiveConfig(long liveId,int type ,String liveConfig)
    {
        return getHttpsDomain() + StringFormatUtil.format(reportLiveConfig, liveId, type, liveConfig);
    }

    public String setArticleTemplateurl(long userId, long articleId, long isEditOldTemplate)
    {
        // The three longs fill articleId, templateId and templateConf in argument order, so userId
        // lands in the articleId slot and isEditOldTemplate in templateConf.
        return getHttpsDomain() + StringFormatUtil.format(setArticleTemplate, userId, articleId, isEditOldTemplate);
    }

    public String setBgmInfoUrl(ArticleBgmInfo info)
    {
        // The whole query string comes from info.getSetBgmInfoUrlParams() and fills the single %s.
        // A null info throws NullPointerException.
        return getHttpsDomain() + StringFormatUtil.format(setBgmInfo, info.getSetBgmInfoUrlParams());
    }

    @Override
    public void setContext(Context context)
    {

    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory)
    {
        // This is the only place initDomain runs. Until the service factory is set,
        // getHttpsDomain, getHttpDomain and getWebDomain return null.
        initDomain();
    }

    public void setToSongChooseIsMusicBox(boolean isMusicBox)
    {
        // Overwrites the stored flag with no other side effect; toSongChooseIsMusicBox reads it
        // back.
        mToSongChooseIsMusicBox = isMusicBox;
    }

    public boolean toSongChooseIsMusicBox()
    {
        return mToSongChooseIsMusicBox;
    }
}
