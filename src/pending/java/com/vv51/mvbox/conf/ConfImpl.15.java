package com.vv51.mvbox.conf;

import android.content.Context;
import android.text.TextUtils;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.vvbase.SystemInformation;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取调用共用属性值的实现类
 */

public class ConfImpl implements Conf, ServiceLifecycle
{
    /**
     * m_Context holds null until it is assigned, and getNetConfigUrl passes it to
     * SystemInformation.getMid as it stands at call time.
     */
    private Context m_Context = null;
    
    private ConfigItem m_mvboxRootPath;
    private ConfigItem m_sdcardRootPath;
    private ConfigItem m_nativeSynPath;              //本地压制歌曲的路径
    private ConfigItem m_nativeSongPath;             //从本地获取伴奏所在的路径
    private ConfigItem m_packetResSavePath;          //红包皮肤存放路径
    private ConfigItem m_origPcmName;                //原始录音的路径
    private ConfigItem mPitchSavePath;               //保存pitch文件路径
    private ConfigItem mPitchAccPath;                //保存伴奏音频路径
    
    //活动外显图标配置
    private ConfigItem getNeedShowActiveIcon;
    
    private ConfigItem m_needSongToPlayerInCover;
    private ConfigItem m_needSongToPlayerInMenu;
    
    private ConfigItem phoneOneClickLoginUrl;
    
    private ConfigItem m_mineCanPlay;                //用户可以演唱自己的求歌歌曲
    private ConfigItem m_netSongCanPlay;             //用户可以演唱在线歌曲
    
    private ConfigItem m_myVip;
    private ConfigItem m_myAchievement;

    //黑名单的请求地址
    private ConfigItem phoneBlackList;
    
    /**
     * Final items like this one must be assigned exactly once in every constructor, or the class
     * will not compile.
     */
    private final ConfigItem m_NewFunctionIntroduction;
    
    //拉黑和关注操作地址
    private ConfigItem m_GetOperateBlacklistUrl;
    private ConfigItem m_GetFollowsUrl;
    private ConfigItem m_picConfigUrl;
    //获取个人账户
    private ConfigItem mMyAccount;
    
    // 获取新访客
    private ConfigItem newVisitorsUrl;

    // 获取我的钱包金币花粉页面
    private ConfigItem myGoldAndFlowerUrl;
    // 获取我的钱包当前收藏和收益页面
    private ConfigItem noteAndAmountUrl;
    // 获取我的钞票支付列表
    private ConfigItem payListUrl;

    //获取贵族等级信息
    private ConfigItem mNobleUrl;

    //网络探测
    private ConfigItem networkDetection;

    //网络配置
    private ConfigItem getNetConfigUrl;
    
    //关注用户综合信息
    private ConfigItem onlineFriendUrl;
    
    /*
     * 综合排行榜入口
     */
    private ConfigItem mvRankUrl;
    
    //已赠送礼物列表
    private ConfigItem pastGiftListUrl;

    //其他用户空间合唱列表
    private final ConfigItem mOtherUserSpaceChorusListUrl;

    //最新直播间备注
    ConfigItem newestRemarkInfoUrl;
    
    /**
     * 发表话题赞接口
     */
    private ConfigItem getSendPraiseArticleUrl;

    //分享帖子接口
    private final ConfigItem mPostShareUrl;

    /**
     * 定位信息接口
     */
    private ConfigItem myLocationUrl;
    /**
     * 获取任务列表接口
     */
    private ConfigItem getMyMissionStatusUrl;
    
    //获取开播地区信息
    private ConfigItem getOpenRoomAreaListUrl;
    
    private ConfigItem getNetCheckAddressInfoListUrl;
    
    // 获取包裹礼物配置信息
    private ConfigItem getPackConfigListPageUrl;
    // 是否有新物品
    private ConfigItem getPackHasNewItemUrl;
    // 清除新物品标识
    private ConfigItem getPackClearNewItemUrl;
    
    private ConfigItem getPlayerScreen;

    //一键建群检查
    private ConfigItem oneOnCreateGroupCheck;
    
    // 获取被禁言用户列表
    private final ConfigItem mGetMuteUsers;
    
    // 获取禁言时长设置 
    private final ConfigItem mGetMuteTime;
    
    //记录直播打开网页请求地址
    private ConfigItem playCallbackUrl;

    private ConfigItem mGetMyFamilyActivityList;

    // 通过名称搜索所有圈子
    private ConfigItem getMyGroupListByNameUrl;

    // 直播间获取用户的守护信息
    private ConfigItem MyLiveGuardListUrl;

    //开通守护接口
    private ConfigItem openGuardUrl;

    //徽章信息活动接口
    private ConfigItem MyMedalListUrl;

    //徽章成就页接口
    private ConfigItem m_MyMedalPageUrl;

    //首页同城接口
    private final ConfigItem mNewtHomeSameCityListUrl;
    private final ConfigItem mGetMyTopicList;
    
    //发表对动态评论的赞接口
    private ConfigItem PraiseDynamicCommentUrl;
    //发表取消对动态评论的赞接口
    private ConfigItem PraiseCancelDynamicCommentUrl;
    //发表对动态转发评论的赞接口
    private ConfigItem PraiseDynamicShareCommentUrl;
    //发表取消对动态转发的赞接口
    private ConfigItem PraiseCancelDynamicShareCommentUrl;
    
    //合成库列表
    private ConfigItem musicTabListUrl;
    
    private ConfigItem myArticleCollectListUrl;
    
    private final ConfigItem mGetMySmartVideoListUrl;
    
    private final ConfigItem mGetMyFavoriteCollectionListUrl;
    
    //人气排行榜接口
    private ConfigItem PoplarityRankDayUrl;
    private ConfigItem PoplarityRankWeekUrl;
    private ConfigItem PoplarityRankMonthUrl;
    private ConfigItem PoplarityRankTotalUrl;
    
    private ConfigItem PopularRegionRankUrl;
    private ConfigItem myArticleListUrl;
    private ConfigItem officialNoticeUrl;

    //一键绑定账号接口
    private ConfigItem oneClickBindUrl;
    private ConfigItem oneClickBindUrlForThirdpart;
    
    //分享原唱用户列表
    private final ConfigItem originAuthorListUrl;

    //我的道具列表
    private ConfigItem myFavoriteStPropList;
    
    //开通群类型列表
    private ConfigItem openGroupTypeList;
    
    // 群信息接口
    private ConfigItem GroupInfoUrl;
    
    // 获取开通群的阈值
    private ConfigItem OpenGroupThreshold;
    
    //获取用户加入公开圈列表
    private ConfigItem getOtherShowGroupsUrl;
    
    // 话题详情
    private ConfigItem mTopicNewDetail;
    private ConfigItem mTopicNewTypeListUrl;
    private ConfigItem playLibraryListUrl;

    // 获取地址位置信息
    private ConfigItem mGetPositionInfo;
    //获取群和用户信息
    private final ConfigItem mNearbyGroupAndPersonUrl;
    
    // 获取地址位置经纬度信息
    private ConfigItem mGetPlaceGps;
    
    //返回精选推荐
    private ConfigItem newFindDataUrl;
    //返回编辑推荐
    private ConfigItem findEditorRecommendation;
    //返回音乐人推荐搜索结果
    private ConfigItem getNewSearchUrl;
    //返回音乐人推荐搜索结果
    private ConfigItem getNewSearchUrl2;
    //返回圈子搜索推荐结果
    private ConfigItem getNewSearchGroupUrl;

    // 顶部设置音乐人tabs
    private final ConfigItem mGetMusicianTabs;
    
    //设置音乐人详情
    private ConfigItem musicianUrl;
    
    //音乐人场景界面
    private final ConfigItem mGetMusicManPageUrl;

    /**
     * 解析图片结果url
     */
    private ConfigItem  mExtractImageResultUrl;
    
    private ConfigItem mGetPopularRankList;
    
    private ConfigItem mOpenBlindBoxUrl;
    
    private final ConfigItem mPlayWithToMatchUrl;
    
    private final ConfigItem mPlayWithAutoMatchUrl;
    
    private final ConfigItem mNewPopCallbackUrl;
    
    /**
     * 用于获取歌曲 pcm 地址的 url
     */
    private final ConfigItem mPcmUrl;
    
    /**
     * 用于获取 PK 结果
     */
    private final ConfigItem mGetPkResult;
    
    /**
     * 群内房间人员查询
     */
    private final ConfigItem mOnlineUserListUrl;
    
    /**
     * 给用户打赏用
     */
    private final ConfigItem mPayRewardToUserUrl;
    
    /**
     * 给用户充值花费资金
     */
    private final ConfigItem mFundToUserUrl;
    
    private ConfigItem mPortalSignUrl;

    /*
     * Conf接口实现
     */
    @Override
    public String getMvboxImagePrefix()
    {
        // Image addresses use the image domain name, not the mvbox domain that most getters
        // prepend.
        return getMusicBoxImageDomainName();
    }
    
    @Override
    public String getNativeSongPath()
    {
        // This path alone ends with a trailing "/". Roots "/sd" and "vv" with song path "song"
        // give "/sd/vv/song/".
        return m_sdcardRootPath.getUrl() + "/" + m_mvboxRootPath.getUrl() + "/" + m_nativeSongPath.getUrl()+"/";
    }
    
    //本地歌曲压制保存路径
    @Override
    public String getNativeSynPath()
    {
        // There is no trailing "/" here, so callers must add the separator before a file name.
        // "/sd", "vv" and "syn" give "/sd/vv/syn".
        return m_sdcardRootPath.getUrl() + "/" + m_mvboxRootPath.getUrl() + "/" + m_nativeSynPath.getUrl();
    }
    
    @Override
    public String getOrigPcmPath()
    {
        // This returns the configured value alone, without the sdcard and mvbox roots that the
        // paths above receive.
        return m_origPcmName.getUrl();
    }
    
    @Override
    public String getPacketResSavePath()
    {
        // This is built the same way as the synthesis path, sdcard root then mvbox root then the
        // item, with no trailing "/".
        return m_sdcardRootPath.getUrl() + "/" + m_mvboxRootPath.getUrl() + "/" + m_packetResSavePath.getUrl();
    }

    @Override
    public String getPitchAccPath()
    {

        // This is the raw configured value with no root prefix, unlike the composed paths above.
        return mPitchAccPath.getUrl();
    }
    
    @Override
    public String getPitchSavePath()
    {
        // This is the raw configured value with no root prefix.
        return  mPitchSavePath.getUrl();
    }

    @Override
    public String getPrivatePolicy() {
        // This is returned as configured, with no domain prefix added.
        return m_PrivatePolicy.getUrl();
    }

    @Override
    public String getNewFunctionIntroduction() {
        return m_NewFunctionIntroduction.getUrl();
    }

    @Override
    public String getPhoneOneClickLoginUrl(List<Object> paramlist)
    {
        // The caller's list is handed over unchanged, so its order must match the order the
        // template expects.
        return getMvBoxDomainName() + phoneOneClickLoginUrl.getUrl(paramlist);
    }

    @Override
    public String getPhoneBlackList()
    {
        // The black list address gets no domain prefix, unlike the blacklist operation URL below.
        return phoneBlackList.getUrl();
    }

    @Override
    public String getNeedShowActiveIcon()
    {
        return getMvBoxDomainName() + getNeedShowActiveIcon.getUrl();
    }

    @Override
    public String getPlaySongAtResingerAuthConf()
    {
        // This is the configured value itself, with no domain prefix.
        return m_needSongToPlayerInCover.getUrl();
    }

    @Override
    public String getPlaySongAtMenuAuthConf()
    {
        return m_needSongToPlayerInMenu.getUrl();
    }

    @Override
    public int getPlayMineSongAuthConf()
    {
        // This item is read as an int through getIntValue, not as a URL.
        return m_mineCanPlay.getIntValue();
    }

    @Override
    public int getPlayNetSongCanPlay()
    {
        // This is an int setting read through getIntValue.
        return m_netSongCanPlay.getIntValue();
    }
    @Override
    public String getMyVipUrl() {
        // The VIP address is returned without any domain prefix.
        return m_myVip.getUrl();
    }
    @Override
    public String getMyAchievementUrl() {
        // This one is prefixed with the web domain name rather than the mvbox domain.
        return getWebDomainName() + m_myAchievement.getUrl();
    }

    @Override
    public String getOperateFollowsUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + m_GetFollowsUrl.getUrl(paramlist);
    }

    @Override
    public String getOperateBlacklistUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + m_GetOperateBlacklistUrl.getUrl(paramlist);
    }
    
    @Override
    public String getPicConfigUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + m_picConfigUrl.getUrl(paramlist);
    }

    @Override
    public String getMyAccount()
    {
        // The account address is returned without any domain prefix.
        return mMyAccount.getUrl();
    }

    @Override
    public String getNewVisitorsUrl(List<Object> list) {
        return getMvBoxDomainName() + newVisitorsUrl.getUrl(list);
    }
    @Override
    public String getMyGoldAndFlowerUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + myGoldAndFlowerUrl.getUrl(paramlist);
    }

    @Override
    public String getNoteAndAmountUrl()
    {
        return getMvBoxDomainName() + noteAndAmountUrl.getUrl();
    }

    @Override
    public String getPayListUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + payListUrl.getUrl(paramlist);
    }

    @Override
    public String getNobleUrl()
    {
        // The noble address is returned without any domain prefix.
        return mNobleUrl.getUrl();
    }

    @Override
    public String getNetworkDetectionDataUrl()
    {
        return getMvBoxDomainName() + networkDetection.getUrl();
    }

    // 参数依次为平台、设备mid和客户端版本
    @Override
    public String getNetConfigUrl()
    {
        // A fresh list is built on every call, holding platform, device mid and client version in
        // that order.
        List<Object> list = new ArrayList<>();
        list.add("android");
        // The mid is read from m_Context on each call rather than cached.
        list.add(SystemInformation.getMid(m_Context));
        list.add(HttpResponseChecker.getClientVersion());
        return getMvBoxDomainName() + getNetConfigUrl.getUrl(list);
    }

    /*
     * 得到关注在线好友的地址
     */
    @Override
    public String getOnlineFriendUrl(int pageIndex, int pageSize) {
        // Page index goes before page size here.
        return getMvBoxDomainName() + onlineFriendUrl.getUrl(pageIndex, pageSize);
    }
    	
    /*
     * 获取综合排行榜入口
     */
    @Override
    public String getMvRankUrl(List<Object> paramlist)
    {
        return getMvBoxDomainName() + mvRankUrl.getUrl(paramlist);
    }
    @Override
    public String getPastGiftListUrl(List<Object> list) {
        return getMvBoxDomainName() + pastGiftListUrl.getUrl(list);
    }
    @Override
    public String getPraiseArticleUrl(long topicId, int type) {
        return getMvBoxDomainName() + getSendPraiseArticleUrl.getUrl(topicId, type);
    }
    @Override
    public String getPraiseVideoUrl(long videoId, int type) {
        return getMvBoxDomainName() + praiseVideoUrl.getUrl(videoId, type);
    }
    @Override
    public String getMyLocationUrl() {
        return getMvBoxDomainName() + myLocationUrl.getUrl();
    }
    @Override
    public String getMyMissionStatusUrl() {
        return getMvBoxDomainName() + getMyMissionStatusUrl.getUrl();
    }
    @Override
    public String getNetCheckAddressInfoListUrl() {
        return getMvBoxDomainName() + getNetCheckAddressInfoListUrl.getUrl();
    }


    /*
     * 获取开播地区信息
     */
    @Override
    public String getOpenRoomAreaListUrl() {
        return getMvBoxDomainName() + getOpenRoomAreaListUrl.getUrl();
    }
    // 包裹礼物配置获取链接
    @Override
    public String getPackConfigListPageUrl() {
        return getMvBoxDomainName() + getPackConfigListPageUrl.getUrl();
    }
    // 包裹礼物是否有新物品
    @Override
    public String getPackHasNewItemUrl() {
        return getMvBoxDomainName() + getPackHasNewItemUrl.getUrl();
    }
    // 清除包裹用户新物品标识
    @Override
    public String getPackClearNewItemUrl() {
        return getMvBoxDomainName() + getPackClearNewItemUrl.getUrl();
    }
    /**
     * 获取被禁言用户列表
     */
    @Override
    public String getMuteUsersByPage( long roomId, int type, int index)
    {
    	// The values go in the order roomId, type, index.
    	return getMvBoxDomainName() + mGetMuteUsers.getUrl(roomId, type, index);
    }
    /**
     * 获取禁言时长
     */
    @Override
    public String getMuteTimeSetting()
    {
        return getMvBoxDomainName() + mGetMuteTime.getUrl();
    }
    @Override
    public String getPlayCallbackUrl(long songId) {
        return getMvBoxDomainName() + playCallbackUrl.getUrl(songId);
    }
    @Override
    public String getPlayerScreen(String code, String num) {
        return getMvBoxDomainName() + getPlayerScreen.getUrl(code, num);
    }
    
    @Override
    public String getOneCreateGroupCheck(long groupIdLive) {
        return getMvBoxDomainName() + oneOnCreateGroupCheck.getUrl(groupIdLive);
    }

    @Override
    public String getOfficialNoticeUrl() {
        return getMvBoxDomainName() + officialNoticeUrl.getUrl();
    }

    @Override
    public String getOneClickBindUrl(String openid, String token) {
        return getMvBoxDomainName() + oneClickBindUrl.getUrl(openid, token);
    }

    @Override
    public String getOneClickBindUrlForThirdpart(String type, String openId, String OockenS) {
        // The values go in signature order: type, openId, OockenS.
        return getMvBoxDomainName() + oneClickBindUrlForThirdpart.getUrl(type, openId, OockenS);
    }

    @Override
    public String getOriginAuthorListUrl(List<Object> list) {
        return getMvBoxDomainName() + originAuthorListUrl.getUrl(list);
    }

    @Override
    public String getOpenGroupTypeListUrl() {
        return getMvBoxDomainName() + openGroupTypeList.getUrl();
    }

    @Override
    public String getOpenGroupInfoUrl(long groupId) {
        return getMvBoxDomainName() + GroupInfoUrl.getUrl(groupId);
    }


    @Override
    public String getOpenGroupThreshold(long groupId) {
            return getMvBoxDomainName() + OpenGroupThreshold.getUrl(groupId);
    }
    @Override
    public String getNewTopicTypeListUrl(short type) {
        return getMvBoxDomainName() + mTopicNewTypeListUrl.getUrl(type);
    }

    @Override
    public String getMyFavoriteStPropList(int index, int count,String gameType) {
        return getMvBoxDomainName() + myFavoriteStPropList.getUrl(index,count,gameType);
    }

    @Override
    public String getOtherShowGroupsUrl(long userID) {
        return getMvBoxDomainName() + getOtherShowGroupsUrl.getUrl(userID);
    }

    @Override
    public String getOtherUserSpaceChorusUrl(List<Object> list) {
        return getMvBoxDomainName() + mOtherUserSpaceChorusListUrl.getUrl(list);
    }
    
    //合成库列表
    @Override
    public String getMusicTabListUrl() {
        return getMvBoxDomainName() + musicTabListUrl.getUrl();
    }

    //音乐人详情
    @Override
    public String getMusicianUrl() {
        return getMvBoxDomainName() + musicianUrl.getUrl();
    }

    @Override
    public String getPlayLibraryListUrl(int pageSize, int pageIndex, int type, int songType) {
        // Here pageSize is passed before pageIndex, the reverse of getOnlineFriendUrl and
        // getMyArticleListUrl.
        return getMvBoxDomainName() + playLibraryListUrl.getUrl(pageSize, pageIndex, type, songType);
    }
    
    @Override
    public String getMyArticleCollectListUrl(int pageIndex, int type, int albumType, int lastTime) {
        // The values go in the order pageIndex, type, albumType, lastTime.
        return getMvBoxDomainName() + myArticleCollectListUrl.getUrl(pageIndex, type, albumType, lastTime);
    }
    
    @Override
    public String getMySmartVideoListUrl(int pageIndex, int pageSize, int albumId, int lastTime)
    {
        return getMvBoxDomainName() + mGetMySmartVideoListUrl.getUrl(pageIndex, pageSize, albumId, lastTime);
    }
    
    @Override
    public String getMyFavoriteCollectionListUrl(int pageIndex, int pageSize, int filter, int lastId, int type)
    {
        // The five values go in signature order, and filter sits between pageSize and lastId.
        return getMvBoxDomainName() + mGetMyFavoriteCollectionListUrl.getUrl(pageIndex, pageSize, filter, lastId, type);
    }
    
    @Override
    public String getMyArticleListUrl(int pageIndex, int pageSize) {
        return getMvBoxDomainName() + myArticleListUrl.getUrl(pageIndex, pageSize);
    }
    
    @Override
    public String getPoplarityRankDayUrl(int limit) {
        return getMvBoxDomainName() + PoplarityRankDayUrl.getUrl(limit);
    }

    @Override
    public String getPoplarityRankMonthUrl(int limit) {
        return getMvBoxDomainName() + PoplarityRankMonthUrl.getUrl(limit);
    }

    @Override
    public String getPoplarityRankTotalUrl(int limit) {
        return getMvBoxDomainName() + PoplarityRankTotalUrl.getUrl(limit);
    }

    @Override
    public String getPoplarityRankWeekUrl(int limit) {
        return getMvBoxDomainName() + PoplarityRankWeekUrl.getUrl(limit);
    }
    
    @Override
    public String getPraiseDynamicCommentUrl(long commentId) {
        return getMvBoxDomainName() + PraiseDynamicCommentUrl.getUrl(commentId);
    }

    @Override
    public String getPraiseCancelDynamicCommentUrl(long commentId) {
        return getMvBoxDomainName() + PraiseCancelDynamicCommentUrl.getUrl(commentId);
    }

    @Override
    public String getPraiseDynamicShareCommentUrl(long commentId) {
        return getMvBoxDomainName() + PraiseDynamicShareCommentUrl.getUrl(commentId);
    }

    @Override
    public String getPraiseCancelDynamicShareCommentUrl(long commentId) {
        return getMvBoxDomainName() + PraiseCancelDynamicShareCommentUrl.getUrl(commentId);
    }

    @Override
    public String getMyFamilyActivityList(long groupId, int pageIndex, int pageSize) {
        return getMvBoxDomainName() + mGetMyFamilyActivityList.getUrl(groupId, pageIndex, pageSize);
    }

    @Override
    public String getMyGroupListByNameUrl(String name) {
        return getMvBoxDomainName() + getMyGroupListByNameUrl.getUrl(name);
    }

    @Override
    public String getMyLiveGuardListUrl(int index, int count) {
        return getMvBoxDomainName() + MyLiveGuardListUrl.getUrl(index, count);
    }

    @Override
    public String getOpenGuardUrl(long groupId, int spendTemp) {
        return getMvBoxDomainName() + openGuardUrl.getUrl(groupId, spendTemp);
    }

    @Override
    public String getMyMedalListUrl(String badgeFilter) {
        return getMvBoxDomainName() + MyMedalListUrl.getUrl(badgeFilter);
    }
    
    @Override
    public String getMyMedalPageUrl(String type) {
        return getMvBoxDomainName() + m_MyMedalPageUrl.getUrl(type);
    }
    
    
    // 请求同城数据
    @Override
    public String getNewHomeSameCityUrl(String province, String city, long min, long max, int currentPage, int pageSize) {
        // Province and city travel only as a pair. If either one is empty, both go out as null, so
        // ("P", "") yields null, null.
        String provinceMap = null;
        String cityMap = null;
        // These are boxed Long values so that a missing bound can be null rather than a number.
        Long maxMap = null;
        Long minMap = null;
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            provinceMap = province;
            cityMap = city;
        }
        // A negative bound means "no bound" and becomes null, while zero is kept. For example,
        // min=-1 and max=500 yield null for min and 500 for max.
        if (max >= 0) {
            maxMap = max;
        }
        if (min >= 0) {
            minMap = min;
        }

        // The list position is what ties each value to its slot: province, city, min, max, page,
        // size. Note that min is added before max.
        List<Object> paramsList = new ArrayList<>();
        paramsList.add(provinceMap);
        paramsList.add(cityMap);
        paramsList.add(minMap);
        paramsList.add(maxMap);
        paramsList.add(currentPage);
        paramsList.add(pageSize);
        return getMvBoxDomainName() + mNewtHomeSameCityListUrl.getUrl(paramsList);
    }

    @Override
    public String getMyTopicListUrl(String userId) {
        return getMvBoxDomainName() + mGetMyTopicList.getUrl(userId);
    }

    //人气地区排行接口
    @Override
    public String getPopularRegionRankUrl(int index, int count) {
        return getMvBoxDomainName() + PopularRegionRankUrl.getUrl(index, count);
    }
    
    @Override
    public String getNewFindData(List<Object> list) {
        return getMvBoxDomainName() + newFindDataUrl.getUrl(list);
    }

    @Override
    public String getNewFindEditorRecommendation(List<Object> list) {
        return getMvBoxDomainName() + findEditorRecommendation.getUrl(list);
    }

    @Override
    public String getNewSearchUrl(List<Object> list) {
        return getMvBoxDomainName() + getNewSearchUrl.getUrl(list);
    }

    @Override
    public String getNewSearchUrl2(List<Object> list) {
        return getMvBoxDomainName() + getNewSearchUrl2.getUrl(list);
    }

    @Override
    public String getNewSearchGroupUrl(List<Object> list) {
        return getMvBoxDomainName() + getNewSearchGroupUrl.getUrl(list);
    }
    // 获取话题详情

    @Override
    public String getNewTopicDetail(short type, long topicId, Integer pageIndex, Integer pageSize) {
        // The Integer paging values may be null and are passed on as they are.
        return getMvBoxDomainName() + mTopicNewDetail.getUrl(type,topicId, pageIndex,pageSize);
    }
    // 获取最新直播间备注
    @Override
    public String getNewestLiveRemarkUrl() {
        return getMvBoxDomainName() + newestRemarkInfoUrl.getUrl();
    }
    
    @Override
    public String getMusicianTabs()
    {
        return getMvBoxDomainName() + mGetMusicianTabs.getUrl();
    }

    @Override
    public String getMusicManPageUrl()
    {
        return getMvBoxDomainName() + mGetMusicManPageUrl.getUrl();
    }

    @Override
    public String getOcrTaskInfo(String taskId)
    {
        return getMvBoxDomainName() + mExtractImageResultUrl.getUrl(taskId);
    }
    
    @Override
    public String getPopularRankList()
    {
        return getMvBoxDomainName() + mGetPopularRankList.getUrl(); 
    }
    
    @Override
    public String getOpenBlindBoxUrl(long songId,  long boxId, long boxIndex, int ope, long sign, int usePkg)
    {
        // All six values go in signature order, from songId through usePkg.
        return getMvBoxDomainName() + mOpenBlindBoxUrl.getUrl(songId, boxId, boxIndex, ope, sign, usePkg); 
    }
    
    @Override
    public String getPlayWithToMatchUrl() {
        return getMvBoxDomainName() + mPlayWithToMatchUrl.getUrl();
    }
    
    @Override
    public String getPlayWithAutoMatchUrl(int count)
    {
        return getMvBoxDomainName() + mPlayWithAutoMatchUrl.getUrl(count);
    }
    
    @Override
    public String getNewPopCallbackUrl(String url) {
        // The url argument is only a template value; the result is still prefixed with the mvbox
        // domain.
        return getMvBoxDomainName() + mNewPopCallbackUrl.getUrl(url);
    }
    
    @Override
    public String getPcmUrl()
    {
        // The pcm address is prefixed with its own pcm domain name, not the mvbox domain.
        return getPcmDomainName() + mPcmUrl.getUrl();
    }
    
    @Override
    public String getPkResult(long songId)
    {
        return getMvBoxDomainName() + mGetPkResult.getUrl(songId);
    }
    
    @Override
    public String getOnlineUserListUrl(long groupId, long userId, int limit, int pageIndex, int switchType, String code)
    {
        // The six values go in signature order, with code last.
        return getMvBoxDomainName() + mOnlineUserListUrl.getUrl(groupId, userId, limit, pageIndex, switchType, code);
    }
    
    @Override
    public String getPayRewardToUserUrl(long groupId, long donorUserId, long receiverUserId)
    {
        // The order is group, donor, receiver, so swapping the two user ids would change who pays
        // whom.
        return getMvBoxDomainName() + mPayRewardToUserUrl.getUrl(groupId, donorUserId, receiverUserId);
    }
    
    @Override
    public String getPayFundToUserUrl(long groupId, long donorUserId, long receiverUserId)
    {
        // This uses the same group, donor, receiver order as the reward URL.
        return getMvBoxDomainName() + mFundToUserUrl.getUrl(groupId, donorUserId, receiverUserId);
    }
    
    @Override
    public String getPlaceGps(String place, double lat, double lng, String region)
    {
        // Place and region surround the coordinates: place, lat, lng, region.
        return getMvBoxDomainName() + mGetPlaceGps.getUrl(place, lat, lng, region);
    }
    
    @Override
    public String getPositionInfo(double latitude, double longitude)
    {
        // Latitude is passed before longitude.
        return getMvBoxDomainName() + mGetPositionInfo.getUrl(latitude, longitude);
    }
    
    @Override
    public String getNearByGroupAndPersonInfo(String name, String cursor, long geohash)
    {
        // The values go in the order name, cursor, geohash.
        return getMvBoxDomainName() + mNearbyGroupAndPersonUrl.getUrl(name, cursor, geohash);
    }
    @Override
    public String getPortalSignUrl(String sgi, long tim)
    {
        // The values go in the order sgi, tim.
        return getMvBoxDomainName() + mPortalSignUrl.getUrl(sgi, tim);
    }

    @Override
    public String getPostShareUrl(long postId, long userId)
    {
        return getMvBoxDomainName() + mPostShareUrl.getUrl(postId, userId);
    }
    
    @Override
    public String getPrivacyPolicyUrl()
    {
        // The privacy policy is prefixed with the 51VV domain name instead of the mvbox domain.
        return get51VVDomainName() + mPrivacyPolicyUrl.getUrl();
    }

    @Override
    public String getProxyConfig()
    {
        // The proxy config is returned as configured, with no domain prefix.
        return mProxyConfigUrl.getUrl();
    }

    @Override
    public String getProtocolOriginalUrl()
    {
        return getMvBoxDomainName()+ProtocolOriginalUrl.getUrl();
    }
}
