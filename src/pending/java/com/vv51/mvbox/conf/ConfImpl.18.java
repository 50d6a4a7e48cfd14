package com.vv51.mvbox.conf;

import android.content.Context;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.StringRes2;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Conf by building request URLs: each getter glues a domain prefix onto a ConfigItem
 * template, filled from a list or from arguments. It is also registered as a ServiceLifecycle.
 */
public class ConfImpl implements Conf, ServiceLifecycle {
    private Logger mLog = Logger.create(getClass());

    /**
     * Stays null until set. While it is null, getSingingSkill cannot build its default and returns
     * an empty string.
     */
    private Context m_Context = null;

    private ConfigItem mSongCommentDelete;

    private ConfigItem m_singerPhotoPath;
    private ConfigItem m_singerNewTimeUrl;

    private ConfigItem m_mvboxRootPath;
    private ConfigItem m_sdcardRootPath;

    private ConfigItem m_songUrl;
    private ConfigItem m_singersSongUrl;
    private ConfigItem m_sinaWeiboUserInfo;
    private ConfigItem mPostSongUserCommentUrl;
    /**
     * Final fields like this one must be assigned in every constructor, or the class does not
     * compile.
     */
    private final ConfigItem mGetSongLikeCommentUrl;
    private ConfigItem getSongsByAlbum;
    private ConfigItem SetFamilyLeadSingerQualify;
    private ConfigItem getSetFamilyWorkStickUrl;
    private ConfigItem m_SingingSkill;
    private ConfigItem mGetSingerUrl;
    private ConfigItem m_GetSendVerifyCodeUrl;

    private ConfigItem sendShareMessageUrl;
    private ConfigItem smallVideoVVCircleShareUrl;
    // 获取单首歌曲分享独白
    private ConfigItem mSingleSongVVCircleShareUrl;
    private ConfigItem shortVideoVVCircleShareUrl;
    private ConfigItem shortVideoThirdShareUrl;
    // 获取歌曲分享到第三方的链接
    private ConfigItem smallVideoThirdShareUrl, smallVideoThirdInviteUrl;
    //空间 视频游客功能url
    private ConfigItem m_spaceAVVisitors;

    /**
     * Returned as the raw value with no domain prefix, so it holds a setting rather than a path.
     */
    private ConfigItem m_needSongShare;

    private ConfigItem sendGiftUrl;
    private ConfigItem sendRedPackageUrl;
    private ConfigItem m_ShareWebUpUrl;
    private ConfigItem spaceContributionEnterUrl;

    private ConfigItem songCopyrightConfigUrl;
    //歌曲分享获取域名url
    private ConfigItem shareFriendDownloadUrl;
    //单首歌曲歌手周榜
    private ConfigItem singerWeekRankUrl;
    //单首歌曲歌手总榜
    private ConfigItem singerAllRankUrl;
    //空间动态url
    private ConfigItem mSpaceDynamicUrl;
    private ConfigItem mSpaceDynamicUrlWithFilter;

    private ConfigItem mGjSpaceDynamicUrl;
    //在线演唱会详情
    private ConfigItem getSingLiveDetailUrl;
    //明日之声详情
    private ConfigItem getSingTDetailUrl;
    //发布日常详情
    private ConfigItem getSingDayDetailUrl;
    //同一首歌的卡拉ok歌词（批量）
    private ConfigItem getSongKscSubtitlesBatch;
    private ConfigItem getServerTimeUrl;
    //广告位
    private ConfigItem songBannerUrl;
    //设置音乐相册作品
    private ConfigItem sortAlbumWorksUrl;
    //热歌广场、合咖音乐节url
    private ConfigItem songSquareCommonTabDetailUrl;
    //分享到聊天页面
    private ConfigItem getShareToGroupChatUrl;
    private ConfigItem mSmartVideoListByDiscoverTabID;
    private ConfigItem mSmartVideoListByAdTypeCategroyId;
    private ConfigItem sendRedPackageUrlInGroupUrl;
    private ConfigItem sendFlowerToArticleUrl;
    private ConfigItem sendGiftToArticleUrl;
    private final ConfigItem shareGroupArticleListUrl;
    //设置/取消作品收藏url
    private final ConfigItem mTopicSetFavorite;

    private final ConfigItem mSetLiveSetting;

    private ConfigItem ShareArticleToMomentsUrl;
    private ConfigItem mVpSetTypefaceUrl;

    private ConfigItem smartVideoSongTypeListUrl, smartVideoSongRecommandListUrl, smartVideoSongRecommandListUrl2, smartVideoSongListByTypeUrl, smartVideoSongByIDUrl;
    private ConfigItem setSmartVideoSongFavoriteUrl;
    private ConfigItem smartVideoFavoriteListUrl;
    private ConfigItem mValidSmartVideoList;
    private ConfigItem sendFlowerToSmallVideoUrl;
    private ConfigItem sendGiftToSmallVideoUrl;
    private ConfigItem smallVideoGiftListUrl;
    private ConfigItem smartVideoSingleDataUrl;
    private ConfigItem smartVideoPublishUrl;
    private ConfigItem smartVideoListByHomePage;
    private ConfigItem smartVideoListByChannelId;
    private ConfigItem smartVideoSquareTabList;
    private ConfigItem mSmartVideoSquareTabListNew;
    private ConfigItem getSendMusicAvPackGiftUrl;

    private ConfigItem smallVideoTopUrl, smallVideoCancelTopUrl;
    private ConfigItem shopAuthUrl;
    private ConfigItem shopIndexPage, shoppingChooseIndexPage, shoppingListPage;

    private ConfigItem smalrtVideoStPropTypeList, smartVideoStPropList, setSmartVideoStPropFavorite;
    private ConfigItem songSheetInfoUrl;
    private ConfigItem mSmartVideoWorksByCollectionIdUrl;
    private ConfigItem getShowGroupsUrl;
    private final ConfigItem mSmartVideoMonthAdvertisementListUrl;
    private ConfigItem mSingerWikiInfo;

    //获取歌手主页数据
    private final ConfigItem mGetSingerPageUrl;
    private final ConfigItem mGetSongCollectionPageUrl;
    private final ConfigItem mGetSingerWikiWebUrl;
    private final ConfigItem mGetSpaceAvChannelList;
    private final ConfigItem mGetSpaceAvListByChannelId;

    private ConfigItem mSmartVideoHotRankListUrl;
    private ConfigItem mSmartVideoCreateRankListUrl;

    private ConfigItem mSongFeedBackReasonUrl;


    /**
     * The domain and the template are joined with no separator, so the template must carry
     * whatever slash the domain lacks.
     */
    @Override
    public String getSendFlowerToArticle(long commentId, long userId, int type) {
        return getMvBoxDomainName() + sendFlowerToArticleUrl.formatWithArgs(commentId, userId, type);
    }

    @Override
    public String getSendFlowerToSmallVideoUrl(long musicVdolinkId, long musicId, int musicType) {
        return getMvBoxDomainName() + sendFlowerToSmallVideoUrl.formatWithArgs(musicVdolinkId, musicId, musicType);
    }

    @Override
    public String getSendGiftToArticle(long productId, long userId, long articleId) {
        return getMvBoxDomainName() + sendGiftToArticleUrl.formatWithArgs(productId, userId, articleId);
    }

    @Override
    public String getSendGiftToSmallVideoUrl(long musicVdolinkId, long musicId, int musicType) {
        return getMvBoxDomainName() + sendGiftToSmallVideoUrl.formatWithArgs(musicVdolinkId, musicId, musicType);
    }

    @Override
    public String getSendGiftUrl(List<Object> param) {
        // Only this getter passes the complete URL, domain included, through getEncryptionUrl.
        // Formatting happens first, so the parameters are part of what gets transformed.
        return getEncryptionUrl(getMvBoxDomainName() + sendGiftUrl.formatWithList(param));
    }

    @Override
    public String getSendMusicAvPackGiftUrl(long matchId, long giftId, long authorId, long userId) {
        return getMvBoxDomainName() + getSendMusicAvPackGiftUrl.formatWithArgs(matchId, giftId, authorId, userId);
    }

    @Override
    public String getSendRedPackageInGroupUrl(List<Object> param) {
        return getMvBoxDomainName() + sendRedPackageUrlInGroupUrl.formatWithList(param);
    }

    @Override
    public String getSendRedPackageUrl(List<Object> param) {
        return getMvBoxDomainName() + sendRedPackageUrl.formatWithList(param);
    }

    @Override
    public String getSendShareMessageUrl() {
        return getMvBoxDomainName() + sendShareMessageUrl.getValue();
    }

    @Override
    public String getSendVerifyCodeUrl(List<Object> param) {
        return getMvBoxDomainName() + m_GetSendVerifyCodeUrl.formatWithList(param);
    }

    @Override
    public String getServerTimeUrl() {
        return getMvBoxDomainName() + getServerTimeUrl.getValue();
    }

    @Override
    public String getSetFamilyLeadSingerQualify(List<Object> param) {
        return getMvBoxDomainName() + SetFamilyLeadSingerQualify.formatWithList(param);
    }

    @Override
    public String getSetFamilyWorkStickUrl(List<Object> param) {
        return getMvBoxDomainName() + getSetFamilyWorkStickUrl.formatWithList(param);
    }

    @Override
    public String getSetFavoriteUrl(long workId) {
        return getMvBoxDomainName() + mTopicSetFavorite.formatWithArgs(workId);
    }

    @Override
    public String getSetLiveSettingUrl(long workId, int isOpen) {
        return getMvBoxDomainName() + mSetLiveSetting.formatWithArgs(workId, isOpen);
    }

    @Override
    public String getSetSmartVideoSongFavoriteUrl(int type, long id) {
        return getMvBoxDomainName() + setSmartVideoSongFavoriteUrl.formatWithArgs(type, id);
    }

    @Override
    public String getSetSmartVideoStPropFavorite(long stickerId) {
        return getMvBoxDomainName() + setSmartVideoStPropFavorite.formatWithArgs(stickerId);
    }

    @Override
    public String getSetVPTypefaceUrl(List<Object> param) {
        return getMvBoxDomainName() + mVpSetTypefaceUrl.formatWithList(param);
    }

    @Override
    public String getShareArticleToMomentsUrl(long shareType, int articleId, String articleTitle) {
        return getMvBoxDomainName() + ShareArticleToMomentsUrl.formatWithArgs(shareType, articleId, articleTitle);
    }

    @Override
    public String getShareFriendDownloadUrl() {
        // Uses the 51VV domain rather than the MvBox domain that every other getter here uses.
        return get51VVDomainName() + shareFriendDownloadUrl.getValue();
    }

    @Override
    public String getShareGroupArticleListUrl(String searchCondition, int page, int groupId) {
        return getMvBoxDomainName() + shareGroupArticleListUrl.formatWithArgs(page, groupId);
    }

    @Override
    public String getShareSongAuthConf() {
        return m_needSongShare.getValue();
    }

    @Override
    public String getShareToGroupChatUrl(List<Object> param) {
        return getMvBoxDomainName() + getShareToGroupChatUrl.formatWithList(param);
    }

    @Override
    public String getShareWebUpUrl(List<Object> param) {
        return getMvBoxDomainName() + m_ShareWebUpUrl.formatWithList(param);
    }

    @Override
    public String getShopAuthUrl() {
        return getMvBoxDomainName() + shopAuthUrl.getValue();
    }

    @Override
    public String getShopIndexPageUrl() {
        return getMvBoxDomainName() + shopIndexPage.getValue();
    }

    @Override
    public String getShoppingListPageUrl() {
        return getMvBoxDomainName() + shoppingListPage.getValue();
    }

    @Override
    public String getShoppingManagePageUrl() {
        return getMvBoxDomainName() + shoppingChooseIndexPage.getValue();
    }

    @Override
    public String getShortVideoThirdUrl(long musicId) {
        return getMvBoxDomainName() + shortVideoThirdShareUrl.formatWithArgs(musicId);
    }

    @Override
    public String getShortVideoVVCircleShareUrl(List<Object> param) {
        return getMvBoxDomainName() + shortVideoVVCircleShareUrl.formatWithList(param);
    }

    @Override
    public String getShowGroupsUrl() {
        return getMvBoxDomainName() + getShowGroupsUrl.getValue();
    }

    @Override
    public String getSinaWeiboUserInfo(String uid, String access_token) {
        // No domain is prepended, so this template must already be a full URL on its own.
        return m_sinaWeiboUserInfo.formatWithArgs(uid, access_token);
    }

    @Override
    public String getSingDayDetailUrl(long id, long userId, int id2, int page) {
        return getMvBoxDomainName() + getSingDayDetailUrl.formatWithArgs(id, userId, id2, page);
    }

    @Override
    public String getSingLiveDetailUrl(long userId, long userId2, long id, int id2, int page) {
        return getMvBoxDomainName() + getSingLiveDetailUrl.formatWithArgs(userId, userId2, id, id2, page);
    }

    @Override
    public String getSingTDetailUrl(long id, long userId, int fecthSize, int offset) {
        return getMvBoxDomainName() + getSingTDetailUrl.formatWithArgs(id, userId, fecthSize, offset);
    }

    @Override
    public String getSinger(Long userId) {
        return getMvBoxDomainName() + mGetSingerUrl.formatWithArgs(userId);
    }

    @Override
    public String getSingerAllRankUrl(List<Object> param) {
        return getMvBoxDomainName() + singerAllRankUrl.formatWithList(param);
    }

    @Override
    public String getSingerNewTimeUrl(List<Object> param) {
        return getMvBoxDomainName() + m_singerNewTimeUrl.formatWithList(param);
    }

    @Override
    public String getSingerPageUrl(int userId) {
        return getMvBoxDomainName() + mGetSingerPageUrl.formatWithArgs(userId);
    }

    @Override
    public String getSingerPhotoPath() {
        // Joins three configured parts with "/". For example "/sdcard", "mvbox" and "photo" give
        // "/sdcard/mvbox/photo". A part that already ends or starts with "/" leaves a doubled
        // slash.
        return m_sdcardRootPath.getValue() + "/" + m_mvboxRootPath.getValue() + "/" + m_singerPhotoPath.getValue();
    }

    @Override
    public String getSingerWeekRankUrl(List<Object> param) {
        return getMvBoxDomainName() + singerWeekRankUrl.formatWithList(param);
    }

    @Override
    public String getSingerWikiUrl(String singerNick) {
        return getMvBoxDomainName() + mSingerWikiInfo.formatWithArgs(singerNick);
    }

    @Override
    public String getSingerWikiWebUrl(String singerNick) {
        return getMvBoxDomainName() + mGetSingerWikiWebUrl.formatWithArgs(singerNick);
    }

    @Override
    public String getSingersSongUrl(List<Object> param) {
        // Appends to the caller's list, so the list must be mutable. A list reused across calls
        // keeps growing. For example [123] becomes [123, "priority", "asc"] before formatting.
        param.add("priority");
        param.add("asc");
        return getMvBoxDomainName() + m_singersSongUrl.formatWithList(param);
    }

    @Override
    public String getSingingSkill() {
        // Lazy fallback: the built-in list is used only when the configured value is null or
        // empty.
        if (m_SingingSkill.getValue() == null || StringUtils.isEmpty(m_SingingSkill.getValue())) {
            // Nothing is cached on this path, so a later call made after the context is set will
            // still build the default.
            if (m_Context == null) return "";
            else {
                // Four entries in a fixed order, each under the key "singsingKill". Readers of
                // this JSON rely on that key as it is spelled.
                JSONArray singingSkill = new JSONArray();
                try {
                    JSONObject newSkill = new JSONObject();
                    newSkill.put("singsingKill", m_Context.getString(StringRes2.use_headset_record));
                    singingSkill.add(newSkill);
                    newSkill = new JSONObject();
                    newSkill.put("singsingKill", m_Context.getString(StringRes2.record_in_room));
                    singingSkill.add(newSkill);
                    newSkill = new JSONObject();
                    newSkill.put("singsingKill", m_Context.getString(StringRes2.wrap_mic));
                    singingSkill.add(newSkill);
                    newSkill = new JSONObject();
                    newSkill.put("singsingKill", m_Context.getString(StringRes2.resing_ksc));
                    singingSkill.add(newSkill);
                } catch (JSONException e) {
                    mLog.error(e);
                }
                // Replaces the item, so later calls return this JSON without rebuilding it. The
                // strings are read from the context once, at the time of that first call.
                m_SingingSkill = new ConfigItem(singingSkill.toJSONString(), 1);
            }
        }
        return m_SingingSkill.getValue();
    }

    @Override
    public String getSingleSongVVCircleShareUrl(long specialId, String baiduKey) {
        return getMvBoxDomainName() + mSingleSongVVCircleShareUrl.formatWithArgs(specialId, baiduKey);
    }

    @Override
    public String getSmallVideoCancelTopUrl(long smallVideoID) {
        return getMvBoxDomainName() + smallVideoCancelTopUrl.formatWithArgs(smallVideoID);
    }

    @Override
    public String getSmallVideoGiftListUrl() {
        return getMvBoxDomainName() + smallVideoGiftListUrl.getValue();
    }

    @Override
    public String getSmallVideoListUrl(List<String> param) {
        return getMvBoxDomainName() + mValidSmartVideoList.formatWithArgs(param);
    }

    @Override
    public String getSmallVideoThirdUrl(int shareType, boolean isIniviteYouPai) {
        // Both templates take the same single argument. Only the flag picks which one is used.
        ConfigItem item = isIniviteYouPai ? smallVideoThirdInviteUrl : smallVideoThirdShareUrl;
        return getMvBoxDomainName() + item.formatWithArgs(shareType);
    }

    @Override
    public String getSmallVideoTopUrl(long smallVideoID) {
        return getMvBoxDomainName() + smallVideoTopUrl.formatWithArgs(smallVideoID);
    }

    @Override
    public String getSmallVideoVVCircleShareUrl(List<Object> param) {
        return getMvBoxDomainName() + smallVideoVVCircleShareUrl.formatWithList(param);
    }

    @Override
    public String getSmalrtVideoStPropTypeList(int dm, int second) {
        return getMvBoxDomainName() + smalrtVideoStPropTypeList.formatWithArgs(dm, second);
    }

    @Override
    public String getSmartVideoCreateRankList(int fecthSize, long musicId) {
        return getMvBoxDomainName()+mSmartVideoCreateRankListUrl.formatWithArgs(fecthSize,musicId);
    }

    @Override
    public String getSmartVideoFavoriteListUrl(int musicType, int musicId, int offset) {
        return getMvBoxDomainName() + smartVideoFavoriteListUrl.formatWithArgs(musicType, musicId, offset);
    }

    @Override
    public String getSmartVideoHotRankList(int fecthSize, long fetchOffset) {
        return getMvBoxDomainName()+mSmartVideoHotRankListUrl.formatWithArgs(fecthSize,fetchOffset);
    }

    @Override
    public String getSmartVideoListByAdTypeCategroyId(long musicTypeId, int second) {
        return getMvBoxDomainName() + mSmartVideoListByAdTypeCategroyId.formatWithArgs(musicTypeId, second);
    }

    @Override
    public String getSmartVideoListByChannelId(long musicTypeId, int fecthSize, String channelId, int offSet) {
        return getMvBoxDomainName() + smartVideoListByChannelId.formatWithArgs(musicTypeId, fecthSize, channelId, offSet);
    }

    @Override
    public String getSmartVideoListByDiscoverTabID(long musicTypeId, int second) {
        return getMvBoxDomainName() + mSmartVideoListByDiscoverTabID.formatWithArgs(musicTypeId, second);
    }

    @Override
    public String getSmartVideoListByHomePage(int fecthSize, int isMvPlus, int pageIdx) {
        return getMvBoxDomainName() + smartVideoListByHomePage.formatWithArgs(fecthSize, isMvPlus, pageIdx);
    }

    @Override
    public String getSmartVideoMonthAdvertisementListUrl(short second) {
        return getMvBoxDomainName() + mSmartVideoMonthAdvertisementListUrl.formatWithArgs(second);
    }

    @Override
    public String getSmartVideoPublishUrl() {
        return getMvBoxDomainName() + smartVideoPublishUrl.getValue();
    }

    @Override
    public String getSmartVideoSingleDataUrl(long musicVdolinkId) {
        return getMvBoxDomainName() + smartVideoSingleDataUrl.formatWithArgs(musicVdolinkId);
    }

    @Override
    public String getSmartVideoSongByIDUrl(long musicTypeId, long fecthSize) {
        return getMvBoxDomainName() + smartVideoSongByIDUrl.formatWithArgs(musicTypeId, fecthSize);
    }

    @Override
    public String getSmartVideoSongListByTypeUrl(long musicTypeId, int fecthSize, int offset) {
        return getMvBoxDomainName() + smartVideoSongListByTypeUrl.formatWithArgs(musicTypeId, fecthSize, offset);
    }

    @Override
    public String getSmartVideoSongRecommandListUrl(int size, int offset, long[] templateId, int seed, long songId, int count) {
        // && binds tighter than ||. So the extended template is used when songId is non-zero, or
        // count is non-zero, or templateId has at least one element.
        if (songId != 0L || count != 0 || templateId != null && templateId.length != 0) {
            // templateId can be null here when only songId or count triggered this branch. An
            // empty array is substituted so the template always receives an array.
            if (templateId == null) {
                templateId = new long[0];
            }
            // The argument order differs from the short template: offset comes before seed here.
            return getMvBoxDomainName() + smartVideoSongRecommandListUrl2.formatWithArgs(size, offset, seed, templateId, songId, count);
        } else {
            // The short template takes seed before offset. Swapping the argument order silently
            // sends wrong values.
            return getMvBoxDomainName() + smartVideoSongRecommandListUrl.formatWithArgs(size, seed, offset);
        }
    }

    @Override
    public String getSmartVideoSongTypeListUrl(int size, int seed) {
        return getMvBoxDomainName() + smartVideoSongTypeListUrl.formatWithArgs(size, seed);
    }

    @Override
    public String getSmartVideoSquareTabList() {
        return getMvBoxDomainName() + smartVideoSquareTabList.getValue();
    }

    @Override
    public String getSmartVideoSquareTabListNewUrl() {
        return getMvBoxDomainName() + mSmartVideoSquareTabListNew.getValue();
    }

    @Override
    public String getSmartVideoStPropList(long size, int offset, int istp, String typeId) {
        return getMvBoxDomainName() + smartVideoStPropList.formatWithArgs(size, offset, istp, typeId);
    }

    @Override
    public String getSmartVideoWorksByCollectionIdUrl(long collectionId) {
        return getMvBoxDomainName() + mSmartVideoWorksByCollectionIdUrl.formatWithArgs(collectionId);
    }

    @Override
    public String getSongBannerUrl(long position) {
        return getMvBoxDomainName() + songBannerUrl.formatWithArgs(position);
    }

    @Override
    public String getSongCollectionPageUrl() {
        return getMvBoxDomainName() + mGetSongCollectionPageUrl.getValue();
    }

    @Override
    public String getSongCommentDelete(List<Object> param) {
        return getMvBoxDomainName() + mSongCommentDelete.formatWithList(param);
    }

    @Override
    public String getSongCommentUrl(List<Object> param) {
        return getMvBoxDomainName() + mPostSongUserCommentUrl.formatWithList(param);
    }

    @Override
    public String getSongCopyrightConfigUrl() {
        return getMvBoxDomainName() + songCopyrightConfigUrl.getValue();
    }

    @Override
    public String getSongFeedBackReasonUrl() {
        return getMvBoxDomainName() + mSongFeedBackReasonUrl.getValue();
    }

    @Override
    public String getSongInfo(List<Object> param) {
        return getMvBoxDomainName() + m_songUrl.formatWithList(param);
    }

    @Override
    public String getSongKscSubtitlesBatch(String songIds) {
        return getMvBoxDomainName() + getSongKscSubtitlesBatch.formatWithArgs(songIds);

    }

    @Override
    public String getSongLikeCommentUrl(List<Object> param) {
        return getMvBoxDomainName() + mGetSongLikeCommentUrl.formatWithList(param);
    }

    @Override
    public String getSongSheetInfoList(long minID, int maxSize, int categrory) {
        return getMvBoxDomainName() + songSheetInfoUrl.formatWithArgs(minID, maxSize, categrory);
    }

    @Override
    public String getSongSquareCommonTabDetailUrl(long fisrtId, int categrory, int maxSize) {
        return getMvBoxDomainName() + songSquareCommonTabDetailUrl.formatWithArgs(fisrtId, categrory, maxSize);
    }

    @Override
    public String getSongsByAlbum(List<Object> param) {
        return getMvBoxDomainName() + getSongsByAlbum.formatWithList(param);
    }

    @Override
    public String getSortAlbumWorksUrl(Long albumId, ArrayList<String> sort) {
        // The sort list is flattened into one string by StringUtils.listToString before it becomes
        // a single template argument.
        return getMvBoxDomainName() + sortAlbumWorksUrl.formatWithArgs(albumId, StringUtils.listToString(sort));
    }

    @Override
    public String getSpaceAvChannelListUrl() {
        return getMvBoxDomainName()+mGetSpaceAvChannelList.getValue();
    }

    @Override
    public String getSpaceAvListByChannelIdUrl(long userId, int id, int size, String channelId) {
        return getMvBoxDomainName()+mGetSpaceAvListByChannelId.formatWithArgs(userId,id,size,channelId);
    }

    @Override
    public String getSpaceAvVisitors(List<Object> param) {
        return getMvBoxDomainName() + m_spaceAVVisitors.formatWithList(param);
    }

    @Override
    public String getSpaceContributionEnterUrl(List<Object> param) {
        return getMvBoxDomainName() + spaceContributionEnterUrl.formatWithList(param);
    }

    @Override
    public String getSpaceDynamicUrl(List<Object> param) {
        // vvsing版本使用Gj空间动态地址，四个参数时带筛选条件
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            if (param.size() == 4) {
                return getMvBoxDomainName() + mGjSpaceDynamicUrlWithFilter.formatWithList(param);
            } else {
                return getMvBoxDomainName() + mGjSpaceDynamicUrl.formatWithList(param);
            }
        }
        // Any size other than exactly four, including an empty list, takes the unfiltered
        // template. param itself must not be null, since size() is called on it.
        if (param.size() == 4) {
            return getMvBoxDomainName() + mSpaceDynamicUrlWithFilter.formatWithList(param);
        } else {
            return getMvBoxDomainName() + mSpaceDynamicUrl.formatWithList(param);
        }
    }

    @Override
    public String getSpaceFlowersStanding(List<Object> param) {
        return getMvBoxDomainName() + m_spaceFlowersStanding.formatWithList(param);
    }

    @Override
    public String getSpaceOptionLookNotUrl(List<Object> param) {
        return getMvBoxDomainName()+mGetSpaceOptionLookNotUrl.formatWithList(param);
    }

    @Override
    public String getSpaceOptionLookedNotUrl(List<Object> param) {
        return getMvBoxDomainName()+mGetSpaceOptionLookedNotUrl.formatWithList(param);
    }

    @Override
    public String getSpaceOptionQueryAllStateUrl(long userId) {
        return getMvBoxDomainName()+mGetSpaceOptionQueryAllState.formatWithArgs(userId);
    }

    @Override
    public String getSpaceOptionQueryState(long userId) {
        return getMvBoxDomainName()+mGetSpaceOptionQueryState.formatWithArgs(userId);
    }

    @Override
    public String getSpaceOptionUnsetLookNotUrl(long userId) {
        return getMvBoxDomainName()+mGetSpaceOptionUnsetLookNotUrl.formatWithArgs(userId);
    }
}
