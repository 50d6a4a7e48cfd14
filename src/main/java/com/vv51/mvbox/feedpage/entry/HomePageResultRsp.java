/*
 * Models one home-feed entry as a Serializable bean. It holds an id, an int type code that getType
 * maps to FeedPageType, three tracking strings, and a set of optional payload objects (small
 * video, room, live, song, article and others) that callers fill through setters. The builders in
 * HomePageResultUtil set the type code, usually the id, and the one payload that matches the type,
 * leaving the other payloads null, so readers should choose the getter by type. isVideoType,
 * isWorkType and isRecommendExcellent derive flags from the type codes and the icon string.
 */
package com.vv51.mvbox.feedpage.entry;

import com.vv51.mvbox.feedpage.IFeedData;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.entities.ChannelMediaListRsp;
import com.vv51.mvbox.repository.entities.DynamicArticleInfo;
import com.vv51.mvbox.repository.entities.HomeFindInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.http.RecommendSongListRsp;
import com.vv51.mvbox.repository.entities.http.TuwenBean;
import com.vv51.mvbox.vvbase.IUnProguard;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import java.io.Serializable;

public class HomePageResultRsp implements Serializable, IUnProguard, IFeedData {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * field changes; changing it makes those instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    public static final int HOME_PAGE_TYPE_SMALL_VIDEO = 1;
    public static final int HOME_PAGE_TYPE_LIVE = 2;
    public static final int HOME_PAGE_TYPE_FAMILY_ROOM = 3;
    public static final int HOME_PAGE_TYPE_CHAT_ROOM = 4;
    public static final int HOME_PAGE_TYPE_THEME_ROOM = 5;
    public static final int HOME_PAGE_TYPE_K_ROOM = 6;

    /**
     * Only an icon string that parses to 1 marks an entry as recommended excellent.
     */
    private static final int RECOMMEND_EXCELLENT_ICON = 1;// 推荐展示精品icon 1
    /**
     * 动态类型
     */
    public static final int DYNAMIC_TYPE_WORK = 1;
    /**
     * mDynamicType codes: isWorkType checks for 1 and isVideoType for 13. Any other value makes
     * isWorkType false, and isVideoType can then only be true through homePageType.
     */
    public static final int DYNAMIC_TYPE_SMALL_VIDEO = 13;
    /**
     *具体内容的id
     */
    private long homePageId;
    /**
     *对应前端实际类型
     */
    private int homePageType;
    /**
     *从哪个页面跳转
     */
    private String fromUrl;

    /**
     *滑动具体的算法
     */
    private String alogr_name;
    private String request_id;
    private String exp_id;

    /**
     * In entries built by HomePageResultUtil, only the slot matching homePageType is set; the
     * getters for the other slots return null.
     */
    private SmallVideoInfo smartVideoResult;
    private RoomInfo roomInfoResult;
    private PushLiveInfo liveInfoResult;
    private Song mSong;
    private TuwenBean mTuWen;
    private Spaceav mSpaceAv;
    private DynamicArticleInfo mArticle;
    /**
     * This is a separate code from homePageType, and isVideoType accepts either one.
     */
    private int mDynamicType;
    /**
     * Stays 0 unless set, as convertTopicSmallVideoInfoList does for topic videos.
     */
    private long mTopicId;
    private HomeFindInfo mHomeFindInfo;
    private String mIcon;
    private RecommendSongListRsp.RecommendSong smartVideoSong;// 作品简介
    private ChannelMediaListRsp.Media media;

    public String getAlogr_name() {
        return alogr_name;
    }

    public DynamicArticleInfo getArticle() {
        return mArticle;
    }

    public int getDynamicType() {
        return mDynamicType;
    }

    public String getExp_id() {
        return exp_id;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public HomeFindInfo getHomeFindInfo() {
        return mHomeFindInfo;
    }

    public long getHomePageId() {
        return homePageId;
    }

    public int getHomePageType() {
        return homePageType;
    }

    public String getIcon() {
        return mIcon;
    }

    public PushLiveInfo getLiveInfoResult() {
        return liveInfoResult;
    }

    public ChannelMediaListRsp.Media getMedia() {
        return media;
    }

    public String getRequest_id() {
        return request_id;
    }

    public RoomInfo getRoomInfoResult() {
        return roomInfoResult;
    }

    public SmallVideoInfo getSmartVideoResult() {
        return smartVideoResult;
    }

    public RecommendSongListRsp.RecommendSong getSmartVideoSong() {
        return smartVideoSong;
    }

    public Song getSong() {
        return mSong;
    }

    public Spaceav getSpaceAv() {
        return mSpaceAv;
    }

    public long getTopicId() {
        return mTopicId;
    }

    public TuwenBean getTuWen() {
        return mTuWen;
    }

    @Override
    public FeedPageType getType() {
        // The raw code is mapped to the enum by FeedPageType.castType; builders store the code
        // through either getType() or ordinal().
        return FeedPageType.castType(homePageType);
    }

    /**
     * 是否是推荐精品
     */
    public boolean isRecommendExcellent() {
        // A missing icon counts as not recommended, without parsing.
        if (mIcon == null) {
            return false;
        }
        // For example, "1" gives true and "0" gives false, while a non-numeric string such as
        // "abc" makes Integer.parseInt throw NumberFormatException.
        return Integer.parseInt(mIcon) == RECOMMEND_EXCELLENT_ICON;
    }

    public boolean isVideoType() {
        // True when the dynamic type is 13, or when homePageType equals the ordinal of
        // SMALL_VIDEO.
        return mDynamicType == DYNAMIC_TYPE_SMALL_VIDEO || homePageType == FeedPageType.SMALL_VIDEO.ordinal();
    }

    public boolean isWorkType() {
        // Only dynamic type 1 counts as a work.
        return mDynamicType == DYNAMIC_TYPE_WORK;
    }

    public void setAlogr_name(String alogr_name) {
        this.alogr_name = alogr_name;
    }

    public void setArticle(DynamicArticleInfo article) {
        mArticle = article;
    }

    public void setDynamicType(int dynamicType) {
        mDynamicType = dynamicType;
    }

    public void setExp_id(String exp_id) {
        this.exp_id = exp_id;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public void setHomeFindInfo(HomeFindInfo homeFindInfo) {
        mHomeFindInfo = homeFindInfo;
    }

    public void setHomePageId(long id) {
        this.homePageId = id;
    }

    public void setHomePageType(int homePageType) {
        // The raw code is stored without a range check; its meaning is left to castType in
        // getType.
        this.homePageType = homePageType;
    }

    public void setIcon(String icon) {
        // The icon is stored as given and parsed only later in isRecommendExcellent, so a
        // non-numeric value fails there rather than here.
        mIcon = icon;
    }

    public void setLiveInfoResult(PushLiveInfo liveInfoResult) {
        this.liveInfoResult = liveInfoResult;
    }

    public void setMedia(ChannelMediaListRsp.Media media) {
        this.media = media;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setRoomInfoResult(RoomInfo roomInfoResult) {
        this.roomInfoResult = roomInfoResult;
    }

    public void setSmartVideoResult(SmallVideoInfo smartVideoResult) {
        this.smartVideoResult = smartVideoResult;
    }

    public void setSmartVideoSong(RecommendSongListRsp.RecommendSong smartVideoSong) {
        this.smartVideoSong = smartVideoSong;
    }

    public void setSong(Song song) {
        mSong = song;
    }

    public void setSpaceAv(Spaceav spaceAv) {
        mSpaceAv = spaceAv;
    }

    public void setTopicId(long topicId) {
        mTopicId = topicId;
    }

    public void setTuWen(TuwenBean tuWen) {
        mTuWen = tuWen;
    }
}
