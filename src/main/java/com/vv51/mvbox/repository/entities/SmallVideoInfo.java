/*
 * Holds one short-video work for the app's feed and detail screens, mostly as plain fields with
 * getters and setters plus a few values worked out when read. The playback address is chosen at
 * read time: getFileUrl prefers the H.265 address when the device check passes, and
 * getCacheFileUrl falls back to that choice. isVideoUnavailable checks canLook, state,
 * checkStatus, isCanSeeState, publicStatus and relation against the logged-in account id to decide
 * whether the work may be shown, and can toast the reason. Instances cross component boundaries as
 * a Parcelable, so writeToParcel, readFromParcel and the Parcel constructor must all keep the same
 * field order.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.feedpage.IFeedData;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.http.SmartVideoTemplate;
import com.vv51.mvbox.repository.entities.http.TopicStateResult;
import com.vv51.mvbox.util.ClipboardHelper;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import codec.ContentDecoder;
import logging.Logger;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Mutable record with no locking; holders share one instance by reference, so a setter call or
 * incCommentCount changes what every holder reads. It serves as a Parcelable, as a Java
 * Serializable and as one feed item through getType.
 */
public class SmallVideoInfo implements Parcelable, Serializable, IFeedData {
    /**
     * Used in two places: getFavoriteTimeLong logs parse failures here, and getFileUrl logs every
     * address it resolves.
     */
    private static final Logger LOGGER = Logger.create("SmallVideoInfo");
    /**
     * Pinned so Java serialization checks this value instead of one computed from the class shape;
     * changing it makes earlier serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;
    public static final int FLAG_TOP = 1;
    public static final int FLAG_UN_TOP = 0;
    public static final int RANK_RECORD_NOT_DISPLAY = 0;
    public static final int RANK_RECORD_DISPLAY = 1;

    /**
     * First value written to and read from the parcel; every other field's slot depends on this
     * starting point.
     */
    private int smartVideoId;
    private long userId;
    /**
     * May stay null when the server sends no author; getUserInfo hides that from callers, but the
     * parcel carries the raw field, null included.
     */
    private SmallVideoUserInfo userInfo;
    private String title;
    private String location;
    private long duration;
    private String smartVideoFirstPic;
    private String cover;
    private int publicStatus;
    private int checkStatus;
    private int state;
    /**
     * This and tagEndTimeMills are kept as int and travel through the parcel as int, so any value
     * must fit in 32 bits.
     */
    private int tagBeginTimeMills;
    private int tagEndTimeMills;
    private String createTimeFormat;
    /**
     * Stored exactly as received; only getCreateTimeDetailFormat runs it through ContentDecoder,
     * so the setter and getter do not round-trip the same string.
     */
    private String createTimeDetailFormat;
    private String favoriteTime;
    private String fileUrl;
    /**
     * Optional override for the cached address; when null or empty, getCacheFileUrl returns
     * whatever getFileUrl picks instead.
     */
    private String cacheFileUrl;
    private String fileDownloadUrl;
    /**
     * Alternative playback address that getFileUrl returns only when it is non-empty and the
     * device check reports H.265 support.
     */
    private String h265url;
    /**
     * Compared against PRAISE_STATE_YES by isPraise(); values other than 1 read as not praised.
     */
    private int isPraise;
    private int isFavorite;
    private long giftCount;
    private long praiseCount;
    private long commentCount;
    private long playCount;
    private long shareCount;
    private long favoriteCount;
    private int hot;
    private int relation;

    private int allowShareOrNot;
    private int width;
    private int height;
    private int topFlag;

    private SmartVideoSong smartVideoSong;
    private SVideoPropListInfo smartVideoStProp;

    /**
     * Starts at 2, not 0, for objects built with the no-argument constructor; the parcel readers
     * overwrite it with the sent value.
     */
    private int spaceTag = 2;

    public static final int FIRST_YES = 1;
    public static final int FIST_NO = 0;
    public static final int IS_SHARE = 0;
    public static final int PRAISE_STATE_YES = 1;
    public static final int PRAISE_STATE_NO = 0;
    public static final int COLLECT_STATE_YES = 1;
    public static final int COLLECT_STATE_NO = 0;

    /**
     * Starts at FIRST_YES and has no accessor in this class; it is only carried through the parcel
     * in its fixed slot.
     */
    private int Yes = FIRST_YES;
    private int activityKey = 0;
    private int allowDownloadOrNot;
    private long playTime;
    private long totalTime;
    private String searchWord;
    /**
     * Starts as an empty string rather than null, so a freshly built object gives "" from
     * getAlogrName until a setter or parcel read replaces it.
     */
    private String alogrName = "";
    private boolean isLocal;
    private long diamondCount;
    private long flowerCount;
    private long topicId;
    private String topicName;
    /**
     * Only the value 0 makes isNoCanSeeState true; any other number, including the default, counts
     * as visible there.
     */
    private int isCanSeeState = 1;//是否可见 0不可见 1可见
    private String cursor;
    /**
     * isVideoUnavailable tests this before anything else, so 0 marks the work unavailable whatever
     * the other status fields hold.
     */
    private int canLook = 1;// 0-不可显示 1-可显示
    private String fromUrl;

    // 状态标识
    public static final int IS_INVITED = 1;
    /**
     * These short constants are compared with int fields, so Java widens them to int 1 before the
     * comparison in allowCoproduce and showCoproduce.
     */
    public static final short IS_CORPODUCE = 1;
    public static final short SHOW_CORPODUCE = 1;
    public static final short ALLOW_COPRODUCE = 1;
    public static final int HAS_AD = 1;
    public static final int HAS_NOT_AD = 0;
    public static final int NOT_ALLOW_COPRODUCE = 0;
    public static final int ALLOW_DOWNLOAD_NO = 0;
    public static final int ALLOW_DOWNLOAD_YES = 1;
    /**
     * Read as a boolean only through invited(), which treats exactly IS_INVITED as true.
     */
    private int isInvite;
    private int hasAdOrNot;
    private int hasUsePlayLibraryOrNot;
    /**
     * A boxed Short, unlike the other flags, so it can be null; the getter returns it as is, and
     * callers that unbox it must check for null first.
     */
    private Short hasUseTemplateOrNot;

    private SmartVideoTemplate smartVideoTemplate;

    private GoodsInfo goodsInfo;
    private SmartVideoPlayLibrary smartVideoPlayLibrary;

    private String orderFlag;
    private int firstPublishSongOrNot;
    private int firstUseStPropOrNot;
    private int makeSameOrNot;//1是 0否
    private int makeSameLoadType;
    private boolean relationChange;
    private SmartVideoActivity smartVideoActivityResult;
    private String titleNew;
    private List<TopicStateResult> topicStateResult;

    private int topicVersionTag;
    private String mAdUrl;

    private int inTimeOrNot;//1是 0否


    private int allowInTimeOrNot;//1是 0否

    /**
     * Reads allowInTimeOrNot, not inTimeOrNot; only the value 1 counts, so 0, 2 or any other
     * number gives false.
     */
    public boolean allowCoproduce(){
        return allowInTimeOrNot == ALLOW_COPRODUCE;
    }

    private int showAllowInTimeOrNot;//1是 0否

    /**
     * Uses its own field, set apart from allowInTimeOrNot, so this result and allowCoproduce can
     * differ for the same work.
     */
    public boolean showCoproduce(){
        return showAllowInTimeOrNot == SHOW_CORPODUCE;
    }

    private String cityName;
    private String detailLocation;
    private String request_id;
    private String exp_id;

    private int openLiveOrNot;//1表示直播 0否
    private PushLiveInfo liveInfo;

    /**
     * Looks only at openLiveOrNot being 1; liveInfo is a separate field and may be null even when
     * this returns true.
     */
    public boolean liveIsOpen(){
        return openLiveOrNot == 1;
    }

    private int isFullScreen;//1全屏 0 较小比例

    /**
     * Returns a boxed Boolean, but the value is always autoboxed from a comparison, so it is never
     * null.
     */
    public Boolean screenIsFull() {
        return isFullScreen == 1;
    }

    private SmartVideoInTimeResult smartVideoInTimeResult;

    private String exp_userid;
    /**
     * Goes through the parcel as an int, 1 for true and 0 for false, and is read back by comparing
     * to 1.
     */
    private boolean mOnlySmartVideoId;

    private SpaceADBean spaceAdHomePage;
    /**
     * Marked transient, so Java serialization leaves it out and a deserialized copy has null here,
     * while the Parcelable path writes and restores it.
     */
    private transient WorkCollectionListBean workCollection;
    private int hotRank;
    private long hotRankValue;
    private int createRank;
    private int yesterdayCreateRank;
    private int historyHotRank;
    private int historyCreateRank;
    private int rankRecordDisplayOrNot;

    private long activityId; // 代表参加活动的id

    /**
     * Set to SmallVideoExtraState.DEFAULT by the no-argument constructor; both parcel readers
     * replace it with whatever the parcel holds in its slot.
     */
    @NonNull
    private SmallVideoExtraState mExtraState;

    private String liveTitle;

    /**
     * Android rebuilds parcelled objects through this static field; createFromParcel hands the
     * Parcel to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<SmallVideoInfo> CREATOR = new Creator<SmallVideoInfo>() {
        @Override
        public SmallVideoInfo createFromParcel(Parcel in) {
            return new SmallVideoInfo(in);
        }

        @Override
        public SmallVideoInfo[] newArray(int size) {
            return new SmallVideoInfo[size];
        }
    };

    /**
     * 获取作品具体id，用于标识作品唯一
     */
    public int getSmartVideoId() {
        return smartVideoId;
    }

    public void setSmartVideoId(int smartVideoId) {
        this.smartVideoId = smartVideoId;
    }

    public int getSpaceTag() {
        return spaceTag;
    }

    public void setSpaceTag(int spaceTag) {
        this.spaceTag = spaceTag;
    }

    /**
     * Goes through getIsPraise, so only a stored 1 returns true; for example 0 or 2 both give
     * false.
     */
    public boolean isPraise() {
        return getIsPraise() == PRAISE_STATE_YES;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * 获取发表者用户信息
     */
    public SmallVideoUserInfo getUserInfo() {
        // Never returns null: a missing author is swapped for the object from
        // NullSmallVideoUserInfo.get(), so callers can read author fields without a null check.
        return Objects.isNull(this.userInfo) ? NullSmallVideoUserInfo.get() : this.userInfo;
    }

    public void setUserInfo(SmallVideoUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 获取作品标题，可为空
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getActivityKey() {
        return activityKey;
    }

    /**
     * Plain accessor for fileWithTailUrl, a field declared near the end of the class; it takes no
     * part in the H.265 choice made by getFileUrl.
     */
    public String getFileWithTailUrl() {
        return fileWithTailUrl;
    }

    public void setFileWithTailUrl(String fileWithTailUrl) {
        this.fileWithTailUrl = fileWithTailUrl;
    }

    public void setActivityKey(int activityKey) {
        this.activityKey = activityKey;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    /**
     * 获取作品拍摄地点
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 作品视频时长
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 获取视频第一帧图片的地址链接
     */
    public String getSmartVideoFirstPic() {
        return smartVideoFirstPic;
    }

    public void setSmartVideoFirstPic(String smartVideoFirstPic) {
        this.smartVideoFirstPic = smartVideoFirstPic;
    }

    /**
     * 获取作品封面
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
    /**
     * 获取作品状态
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 获取作品开始播放的时间戳
     */
    public int getTagBeginTimeMills() {
        return tagBeginTimeMills;
    }

    public void setTagBeginTimeMills(int tagBeginTimeMills) {
        this.tagBeginTimeMills = tagBeginTimeMills;
    }

    /**
     * 获取作品结束播放的时间戳
     */
    public int getTagEndTimeMills() {
        return tagEndTimeMills;
    }

    public void setTagEndTimeMills(int tagEndTimeMills) {
        this.tagEndTimeMills = tagEndTimeMills;
    }

    /**
     * 获取创建时间，为格式化后的字符串
     */
    public String getCreateTimeFormat() {
        return createTimeFormat;
    }

    public void setCreateTimeFormat(String createTimeFormat) {
        this.createTimeFormat = createTimeFormat;
    }

    /**
     * 获取创建时间，为格式化后的字符串
     */
    public String getCreateTimeDetailFormat() {
        // Decodes on every call instead of caching, with the second argument fixed to false;
        // calling setCreateTimeDetailFormat and then this getter gives back the decoder's output,
        // not the exact string that was set.
        return ContentDecoder.decode(createTimeDetailFormat, false);
    }

    public void setCreateTimeDetailFormat(String createTimeDetailFormat) {
        this.createTimeDetailFormat = createTimeDetailFormat;
    }

    public String getFavoriteTime() {
        return favoriteTime;
    }

    /**
     * Parses the raw string each time; a non-numeric value such as "abc", or a null field, makes
     * Long.parseLong throw NumberFormatException, which is logged and turned into 0, so 0 also
     * means unparsable.
     */
    public long getFavoriteTimeLong() {
        try {
            return Long.parseLong(getFavoriteTime());
        } catch (NumberFormatException e) {
            LOGGER.logException(e);
            return 0;
        }
    }

    public void setFavoriteTime(String favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public String getFileUrl() {
        // The support check runs on every call, and the choice is logged each time together with
        // the H.265 address.
        boolean supportH265 = ClipboardHelper.isH265Supported();
        LOGGER.logMessage("h265-support getUrl supportH265=" + supportH265 + ", h265url=" + h265url);
        // A null or empty h265url counts as missing, so fileUrl is returned even on a device that
        // supports H.265.
        if (supportH265 && !TextUtils.isEmpty(h265url)) {
            return h265url;
        }
        return fileUrl;
    }

    /**
     * Returns fileUrl directly, skipping the H.265 choice and its log line, for callers that need
     * the stored address whatever the device supports.
     */
    public String getOriginalFileUrl() {
        return fileUrl;
    }

    public String getH265url() {
        return h265url;
    }

    public void setH265url(String h265url) {
        this.h265url = h265url;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCacheFileUrl() {
        // Example: with cacheFileUrl "" and h265url set on a supporting device, this returns
        // h265url by way of getFileUrl; with cacheFileUrl set, that value wins and neither the
        // device check nor the log runs.
        if(TextUtils.isEmpty(cacheFileUrl)) {
            return getFileUrl();
        } else {
            return cacheFileUrl;
        }
    }

    public void setCacheFileUrl(String cacheFileUrl) {
        this.cacheFileUrl = cacheFileUrl;
    }

    /**
     * 获取作品文件下载地址
     */
    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }

    public void setFileDownloadUrl(String fileDownloadUrl) {
        this.fileDownloadUrl = fileDownloadUrl;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int is_praise) {
        this.isPraise = is_praise;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int is_collect) {
        this.isFavorite = is_collect;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * 获取点赞数
     */
    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Changes only this in-memory count with no upper bound; nothing here saves it or tells the
     * server.
     */
    public void incCommentCount() {
        commentCount++;
    }

    /**
     * 获取作品总播放次数
     */
    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    /**
     * 获取作品分享数
     */
    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    /**
     * 获取作品收藏数
     */
    public long getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    /**
     * 获取作品热度值
     */
    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    /**
     * 获取作者与当前用户关系标识
     */
    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    /**
     * 获取作品绑定的歌曲信息
     */
    public SmartVideoSong getSmartVideoSong() {
        return smartVideoSong;
    }

    public void setSmartVideoSong(SmartVideoSong smartVideoSong) {
        this.smartVideoSong = smartVideoSong;
    }

    /**
     * 是否允许分享
     */
    public boolean isAllowShare() {
        // Depends on publicStatus alone: only 0 returns true, so for example publicStatus 1 or 2
        // gives false.
        return 0 == publicStatus;
    }

    /**
     * 视频宽
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 视频高
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public SVideoPropListInfo getSmartVideoStProp() {
        return smartVideoStProp;
    }

    public void setSmartVideoStProp(SVideoPropListInfo smartVideoStProp) {
        this.smartVideoStProp = smartVideoStProp;
    }

    /**
     * True whenever a prop object is attached, whatever that object contains; a parcelled null
     * prop also reads back as false.
     */
    public boolean hasProp() {
        return smartVideoStProp != null;
    }

    public int getAllowShareOrNot() {
        return allowShareOrNot;
    }

    public void setAllowShareOrNot(int allowShareOrNot) {
        this.allowShareOrNot = allowShareOrNot;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * 获取翻页游标
     */
    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public long getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(long diamondCount) {
        this.diamondCount = diamondCount;
    }

    public long getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(long flowerCount) {
        this.flowerCount = flowerCount;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getIsInvite() {
        return isInvite;
    }

    /**
     * Exact match against IS_INVITED (1); any other stored number reads as not invited.
     */
    public boolean invited(){
        return isInvite == IS_INVITED;
    }

    public void setIsInvite(int isInvite) {
        this.isInvite = isInvite;
    }

    public int getHasAdOrNot() {
        return hasAdOrNot;
    }

    /**
     * Only HAS_AD (1) counts; HAS_NOT_AD and any unexpected value both give false.
     */
    public boolean isAdvertise(){
        return hasAdOrNot == HAS_AD;
    }

    public void setHasAdOrNot(int hasAdOrNot) {
        this.hasAdOrNot = hasAdOrNot;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public int getHasUsePlayLibraryOrNot() {
        return hasUsePlayLibraryOrNot;
    }

    /**
     * Takes a short, but the value is widened into the int field, and both the getter and the
     * parcel handle it as an int.
     */
    public void setHasUsePlayLibraryOrNot(short hasUsePlayLibraryOrNot) {
        this.hasUsePlayLibraryOrNot = hasUsePlayLibraryOrNot;
    }

    /**
     * Can return null, because the field is a boxed Short with no default value.
     */
    public Short getHasUseTemplateOrNot() {
        return hasUseTemplateOrNot;
    }

    public void setHasUseTemplateOrNot(Short hasUseTemplateOrNot) {
        this.hasUseTemplateOrNot = hasUseTemplateOrNot;
    }

    public SmartVideoPlayLibrary getSmartVideoPlayLibrary() {
        return smartVideoPlayLibrary;
    }

    public void setSmartVideoPlayLibrary(SmartVideoPlayLibrary smartVideoPlayLibrary) {
        this.smartVideoPlayLibrary = smartVideoPlayLibrary;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    public int getFirstPublishSongOrNot() {
        return firstPublishSongOrNot;
    }

    public void setFirstPublishSongOrNot(int firstPublishSongOrNot) {
        this.firstPublishSongOrNot = firstPublishSongOrNot;
    }

    public int getFirstUseStPropOrNot() {
        return firstUseStPropOrNot;
    }

    public void setFirstUseStPropOrNot(int firstUseStPropOrNot) {
        this.firstUseStPropOrNot = firstUseStPropOrNot;
    }

    public int getMakeSameOrNot() {
        return makeSameOrNot;
    }

    /**
     * Only the value 1 returns true; 0 and any other number give false.
     */
    public boolean isMakeSameOrNotVisible() {
        return makeSameOrNot == 1;
    }

    public void setMakeSameOrNot(int makeSameOrNot) {
        this.makeSameOrNot = makeSameOrNot;
    }

    public int getMakeSameLoadType() {
        return makeSameLoadType;
    }

    public void setMakeSameLoadType(int makeSameLoadType) {
        this.makeSameLoadType = makeSameLoadType;
    }

    public boolean isRelationChange() {
        return relationChange;
    }

    public void setRelationChange(boolean relationChange) {
        this.relationChange = relationChange;
    }

    public SmartVideoActivity getSmartVideoActivityResult() {
        return smartVideoActivityResult;
    }

    public void setSmartVideoActivityResult(SmartVideoActivity smartVideoActivityResult) {
        this.smartVideoActivityResult = smartVideoActivityResult;
    }

    public String getTitleNew() {
        return titleNew;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }

    public List<TopicStateResult> getTopicStateResult() {
        return topicStateResult;
    }

    public void setTopicStateResult(List<TopicStateResult> topicStateResult) {
        this.topicStateResult = topicStateResult;
    }

    public int getTopicVersionTag() {
        return topicVersionTag;
    }

    /**
     * Treats only a tag of exactly 1 as the new topic version; every other value, including the
     * default 0, reads as the old one.
     */
    public boolean isNewTopicVersion() {
        return topicVersionTag == 1;
    }

    public void setTopicVersionTag(int topicVersionTag) {
        this.topicVersionTag = topicVersionTag;
    }

    public String getAdUrl() {
        return mAdUrl;
    }

    public void setAdUrl(String adUrl) {
        this.mAdUrl = adUrl;
    }

    public int getInTimeOrNot() {
        return inTimeOrNot;
    }

    public void setInTimeOrNot(int inTimeOrNot) {
        this.inTimeOrNot = inTimeOrNot;
    }

    public int getAllowInTimeOrNot() {
        return allowInTimeOrNot;
    }

    public void setAllowInTimeOrNot(int allowInTimeOrNot) {
        this.allowInTimeOrNot = allowInTimeOrNot;
    }

    public int getShowAllowInTimeOrNot() {
        return showAllowInTimeOrNot;
    }

    public void setShowAllowInTimeOrNot(int showAllowInTimeOrNot) {
        this.showAllowInTimeOrNot = showAllowInTimeOrNot;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailLocation() {
        return detailLocation;
    }

    public void setDetailLocation(String detailLocation) {
        this.detailLocation = detailLocation;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getExp_id() {
        return exp_id;
    }

    public void setExp_id(String exp_id) {
        this.exp_id = exp_id;
    }

    public int getOpenLiveOrNot() {
        return openLiveOrNot;
    }

    public void setOpenLiveOrNot(int openLiveOrNot) {
        this.openLiveOrNot = openLiveOrNot;
    }

    public PushLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(PushLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public int getIsFullScreen() {
        return isFullScreen;
    }

    public void setIsFullScreen(int isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public SmartVideoInTimeResult getSmartVideoInTimeResult() {
        return smartVideoInTimeResult;
    }

    public void setSmartVideoInTimeResult(SmartVideoInTimeResult smartVideoInTimeResult) {
        this.smartVideoInTimeResult = smartVideoInTimeResult;
    }

    public String getExp_userid() {
        return exp_userid;
    }

    public void setExp_userid(String exp_userid) {
        this.exp_userid = exp_userid;
    }

    public boolean isOnlySmartVideoId() {
        return mOnlySmartVideoId;
    }

    public void setOnlySmartVideoId(boolean mOnlySmartVideoId) {
        this.mOnlySmartVideoId = mOnlySmartVideoId;
    }

    public WorkCollectionListBean getWorkCollection() {
        return workCollection;
    }

    public String getFromUrl() {
        return fromUrl;
    }

    public void setFromUrl(String fromUrl) {
        this.fromUrl = fromUrl;
    }

    public void setWorkCollection(WorkCollectionListBean workCollection) {
        this.workCollection = workCollection;
    }

    public SmartVideoTemplate getSmartVideoTemplate() {
        return smartVideoTemplate;
    }

    public void setSmartVideoTemplate(SmartVideoTemplate smartVideoTemplate) {
        this.smartVideoTemplate = smartVideoTemplate;
    }

    public SpaceADBean getSpaceAdHomePage() {
        return spaceAdHomePage;
    }

    public void setSpaceAdHomePage(SpaceADBean spaceAdHomePage) {
        this.spaceAdHomePage = spaceAdHomePage;
    }

    public int getIsCanSeeState() {
        return isCanSeeState;
    }

    public void setIsCanSeeState(int canSeeState) {
        isCanSeeState = canSeeState;
    }

    /**
     * Inverse view of isCanSeeState for the single value 0; isVideoUnavailable combines it with
     * state and checkStatus.
     */
    public boolean isNoCanSeeState() {
        return isCanSeeState == 0;
    }

    public int getCanLook() {
        return canLook;
    }

    public void setCanLook(int canLook) {
        this.canLook = canLook;
    }

    public int getHotRank() {
        return hotRank;
    }

    public void setHotRank(int hotRank) {
        this.hotRank = hotRank;
    }

    public long getHotRankValue() {
        return hotRankValue;
    }

    public void setHotRankValue(long hotRankValue) {
        this.hotRankValue = hotRankValue;
    }

    public int getCreateRank() {
        return createRank;
    }

    public void setCreateRank(int createRank) {
        this.createRank = createRank;
    }

    public int getYesterdayCreateRank() {
        return yesterdayCreateRank;
    }

    public void setYesterdayCreateRank(int yesterdayCreateRank) {
        this.yesterdayCreateRank = yesterdayCreateRank;
    }

    public int getHistoryHotRank() {
        return historyHotRank;
    }

    public void setHistoryHotRank(int historyHotRank) {
        this.historyHotRank = historyHotRank;
    }

    public int getHistoryCreateRank() {
        return historyCreateRank;
    }

    public void setHistoryCreateRank(int historyCreateRank) {
        this.historyCreateRank = historyCreateRank;
    }

    public int getRankRecordDisplayOrNot() {
        return rankRecordDisplayOrNot;
    }

    public void setRankRecordDisplayOrNot(int rankRecordDisplayOrNot) {
        this.rankRecordDisplayOrNot = rankRecordDisplayOrNot;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    @NonNull
    public SmallVideoExtraState getExtraState() {
        return mExtraState;
    }

    public void setExtraState(@NonNull SmallVideoExtraState state) {
        mExtraState = state;
    }

    public String getAlogrName() {
        return alogrName;
    }

    public void setAlogrName(String alogrName) {
        this.alogrName = alogrName;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    /**
     * Temporary identifier kept apart from smartVideoId; it is not among the fields written to the
     * parcel.
     */
    private long tempID;

    public long getTempID() {
        return tempID;
    }

    public void setTempID(long tempID) {
        this.tempID = tempID;
    }

    private String fileWithTailUrl;

    /**
     * Returns true when the work must not be shown, checking in a fixed order so that the first
     * matching reason decides which message the optional toast shows; false means every check
     * passed.
     */
    public boolean isVideoUnavailable(boolean toast) {
        // canLook 0 wins over everything else, so a work the owner could normally see is still
        // reported unavailable.
        if(0 == canLook) {
            toast(toast, R.string.svideo_unavailable_status_tips);
            return true;
        }

        // Example: state 0 with checkStatus 1, or state 3 with checkStatus 2, both make finalState
        // true; state 3 with checkStatus 1 does not.
        boolean finalState = (0 == state || 2 == checkStatus);

        // The deleted-work message needs both conditions: isCanSeeState 0 and finalState; either
        // one alone moves on to the ownership check below.
        if (this.isNoCanSeeState() && finalState) {
            toast(toast, R.string.social_comment_deleted_small_video_tips);
            return true;
        } else {
            // The account id is fetched through the application's service factory on every call
            // that reaches this branch, so that lookup must already be set up when the method
            // runs.
            long loginId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).getLoginAccountId();
            boolean isOther = (userId != loginId);
            // Example: publicStatus 1 is always hidden from others; publicStatus 2 is hidden
            // unless relation is exactly 2, so relation 1 hides the work and relation 2 shows it.
            boolean invisibleStatus = (1 == publicStatus || (2 == publicStatus && 2 != relation));

            // The owner, whose userId equals the login id, always passes this check, whatever
            // publicStatus or relation hold.
            if (isOther && invisibleStatus) {
                toast(toast, R.string.svideo_unavailable_status_tips);
                return true;
            }
        }

        // Reached only when canLook is non-zero, the deleted-work condition fails and the viewer
        // is either the owner or allowed by publicStatus and relation.
        return false;
    }

    /**
     * 是否是指定可见状态
     * @param token 作品可见状态
     */
    public boolean isSpecificPublicStatus(int token){
        return publicStatus == token;
    }

    /**
     * Lets isVideoUnavailable run as a silent check when called with false: the string resource is
     * shown through ToastUtil2.showToast only when the flag is true.
     */
    private void toast(boolean toast, int res){
        if (toast) {
            ToastUtil2.showToast(res);
        }
    }

    /**
     * Only this constructor sets mExtraState to DEFAULT; any other field without an initializer
     * stays at the Java default of 0, false or null.
     */
    public SmallVideoInfo() {
        mExtraState = SmallVideoExtraState.DEFAULT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.smartVideoId);
        dest.writeLong(this.userId);
        // writeParcelable accepts null and writes a marker, so a missing userInfo, song or other
        // nested object comes back as null rather than throwing.
        dest.writeParcelable(this.userInfo, flags);
        dest.writeString(this.title);
        dest.writeString(this.location);
        dest.writeLong(this.duration);
        dest.writeString(this.smartVideoFirstPic);
        dest.writeString(this.cover);
        dest.writeInt(this.publicStatus);
        dest.writeInt(this.checkStatus);
        dest.writeInt(this.state);
        dest.writeInt(this.tagBeginTimeMills);
        dest.writeInt(this.tagEndTimeMills);
        dest.writeString(this.createTimeFormat);
        dest.writeString(this.createTimeDetailFormat);
        dest.writeString(this.favoriteTime);
        dest.writeString(this.fileUrl);
        dest.writeString(this.cacheFileUrl);
        dest.writeString(this.fileDownloadUrl);
        dest.writeString(this.h265url);
        dest.writeInt(this.isPraise);
        dest.writeInt(this.isFavorite);
        dest.writeLong(this.giftCount);
        dest.writeLong(this.praiseCount);
        dest.writeLong(this.commentCount);
        dest.writeLong(this.playCount);
        dest.writeLong(this.shareCount);
        dest.writeLong(this.favoriteCount);
        dest.writeInt(this.hot);
        dest.writeInt(this.relation);
        dest.writeInt(this.allowShareOrNot);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.topFlag);
        dest.writeParcelable(this.smartVideoSong, flags);
        dest.writeParcelable(this.smartVideoStProp, flags);
        dest.writeInt(this.spaceTag);
        dest.writeInt(this.Yes);
        dest.writeInt(this.activityKey);
        dest.writeInt(this.allowDownloadOrNot);
        dest.writeLong(this.playTime);
        dest.writeLong(this.totalTime);
        dest.writeString(this.alogrName);
        dest.writeLong(this.diamondCount);
        dest.writeLong(this.flowerCount);
        dest.writeLong(this.topicId);
        dest.writeString(this.topicName);
        dest.writeString(this.cursor);
        dest.writeParcelable(goodsInfo, flags);
        dest.writeInt(isInvite);
        dest.writeInt(hasUsePlayLibraryOrNot);
        dest.writeParcelable(smartVideoPlayLibrary, flags);
        dest.writeString(orderFlag);
        dest.writeInt(firstPublishSongOrNot);
        dest.writeInt(firstUseStPropOrNot);
        dest.writeInt(makeSameOrNot);
        dest.writeInt(makeSameLoadType);
        // Parcel has no boolean writer used here, so the flag goes out as a byte 1 or 0, and the
        // readers treat any non-zero byte as true.
        dest.writeByte(relationChange ? (byte) 1 : (byte) 0);
        dest.writeParcelable(smartVideoActivityResult, flags);
        dest.writeString(titleNew);
        // A null list is written as a -1 length, and createTypedArrayList on the reading side
        // returns null for it, so null and empty lists stay distinct.
        dest.writeTypedList(topicStateResult);
        dest.writeInt(topicVersionTag);
        dest.writeString(mAdUrl);
        dest.writeInt(inTimeOrNot);
        dest.writeInt(allowInTimeOrNot);
        dest.writeInt(showAllowInTimeOrNot);
        dest.writeString(cityName);
        dest.writeString(detailLocation);
        dest.writeString(request_id);
        dest.writeString(exp_id);
        dest.writeInt(openLiveOrNot);
        // Written with Java serialization inside the parcel, so PushLiveInfo has to be
        // Serializable; the readers cast the result back to that type.
        dest.writeSerializable(liveInfo);
        dest.writeInt(isFullScreen);
        dest.writeParcelable(smartVideoInTimeResult, flags);
        dest.writeString(exp_userid);
        // Stored as an int rather than a byte, unlike relationChange; the readers must match that
        // width or the following slots move.
        dest.writeInt(mOnlySmartVideoId ? 1 : 0);
        dest.writeParcelable(smartVideoTemplate, flags);
        dest.writeInt(hasAdOrNot);
        dest.writeParcelable(spaceAdHomePage, flags);
        dest.writeInt(isCanSeeState);
        dest.writeParcelable(workCollection, flags);
        dest.writeInt(canLook);
        dest.writeInt(hotRank);
        dest.writeLong(hotRankValue);
        dest.writeInt(createRank);
        dest.writeInt(yesterdayCreateRank);
        dest.writeInt(historyHotRank);
        dest.writeInt(historyCreateRank);
        dest.writeInt(rankRecordDisplayOrNot);
        dest.writeLong(activityId);
        // Nested state goes in the second-to-last slot, just before liveTitle; the readers restore
        // it from the same position.
        dest.writeParcelable(mExtraState, flags);
        dest.writeString(liveTitle);
    }

    /**
     * Refills an existing instance from a parcel in the same order as writeToParcel, for callers
     * that reuse an object instead of going through CREATOR; fields the parcel does not carry keep
     * their current values.
     */
    public void readFromParcel(Parcel in) {
        this.smartVideoId = in.readInt();
        this.userId = in.readLong();
        // Each nested Parcelable is read with its own class's loader so the framework can find the
        // concrete class named in the parcel.
        this.userInfo = in.readParcelable(SmallVideoUserInfo.class.getClassLoader());
        this.title = in.readString();
        this.location = in.readString();
        this.duration = in.readLong();
        this.smartVideoFirstPic = in.readString();
        this.cover = in.readString();
        this.publicStatus = in.readInt();
        this.checkStatus = in.readInt();
        this.state = in.readInt();
        this.tagBeginTimeMills = in.readInt();
        this.tagEndTimeMills = in.readInt();
        this.createTimeFormat = in.readString();
        this.createTimeDetailFormat = in.readString();
        this.favoriteTime = in.readString();
        this.fileUrl = in.readString();
        this.cacheFileUrl = in.readString();
        this.fileDownloadUrl = in.readString();
        this.h265url = in.readString();
        this.isPraise = in.readInt();
        this.isFavorite = in.readInt();
        this.giftCount = in.readLong();
        this.praiseCount = in.readLong();
        this.commentCount = in.readLong();
        this.playCount = in.readLong();
        this.shareCount = in.readLong();
        this.favoriteCount = in.readLong();
        this.hot = in.readInt();
        this.relation = in.readInt();
        this.allowShareOrNot = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.topFlag = in.readInt();
        this.smartVideoSong = in.readParcelable(SmartVideoSong.class.getClassLoader());
        this.smartVideoStProp = in.readParcelable(SVideoPropListInfo.class.getClassLoader());
        this.spaceTag = in.readInt();
        this.Yes = in.readInt();
        this.activityKey = in.readInt();
        this.allowDownloadOrNot = in.readInt();
        this.playTime = in.readLong();
        this.totalTime = in.readLong();
        this.alogrName = in.readString();
        this.diamondCount = in.readLong();
        this.flowerCount = in.readLong();
        this.topicId = in.readLong();
        this.topicName = in.readString();
        this.cursor = in.readString();
        this.goodsInfo = in.readParcelable(GoodsInfo.class.getClassLoader());
        this.isInvite = in.readInt();
        this.hasUsePlayLibraryOrNot = in.readInt();
        this.smartVideoPlayLibrary = in.readParcelable(SmartVideoPlayLibrary.class.getClassLoader());
        this.orderFlag = in.readString();
        this.firstPublishSongOrNot = in.readInt();
        this.firstUseStPropOrNot = in.readInt();
        this.makeSameOrNot = in.readInt();
        this.makeSameLoadType = in.readInt();
        // Any non-zero byte gives true, matching the 1 or 0 that writeToParcel emits.
        this.relationChange = in.readByte() != 0;
        this.smartVideoActivityResult = in.readParcelable(SmartVideoActivity.class.getClassLoader());
        this.titleNew = in.readString();
        // Uses TopicStateResult.CREATOR to rebuild each element; a -1 length written for a null
        // list brings back null here.
        this.topicStateResult = in.createTypedArrayList(TopicStateResult.CREATOR);
        this.topicVersionTag = in.readInt();
        this.mAdUrl = in.readString();
        this.inTimeOrNot = in.readInt();
        this.allowInTimeOrNot = in.readInt();
        this.showAllowInTimeOrNot = in.readInt();
        this.cityName = in.readString();
        this.detailLocation = in.readString();
        this.request_id = in.readString();
        this.exp_id = in.readString();
        this.openLiveOrNot = in.readInt();
        // readSerializable returns an Object, so the cast relies on the slot holding the
        // PushLiveInfo that writeToParcel wrote, or null.
        this.liveInfo = (PushLiveInfo) in.readSerializable();
        this.isFullScreen = in.readInt();
        this.smartVideoInTimeResult = in.readParcelable(SmartVideoInTimeResult.class.getClassLoader());
        this.exp_userid = in.readString();
        this.mOnlySmartVideoId = in.readInt() == 1;
        this.smartVideoTemplate = in.readParcelable(SmartVideoTemplate.class.getClassLoader());
        this.hasAdOrNot = in.readInt();
        this.spaceAdHomePage = in.readParcelable(SpaceADBean.class.getClassLoader());
        this.isCanSeeState = in.readInt();
        this.workCollection = in.readParcelable(WorkCollectionListBean.class.getClassLoader());
        this.canLook = in.readInt();
        this.hotRank = in.readInt();
        this.hotRankValue = in.readLong();
        this.createRank = in.readInt();
        this.yesterdayCreateRank = in.readInt();
        this.historyHotRank = in.readInt();
        this.historyCreateRank = in.readInt();
        this.rankRecordDisplayOrNot = in.readInt();
        this.activityId = in.readLong();
        // Replaces the DEFAULT that a reused instance may already hold with the parcelled state.
        this.mExtraState = in.readParcelable(SmallVideoExtraState.class.getClassLoader());
        this.liveTitle = in.readString();
    }

    /**
     * Used by CREATOR and repeats readFromParcel line for line; all three methods must change
     * together, and since this path skips the no-argument constructor, mExtraState comes only from
     * the parcel.
     */
    protected SmallVideoInfo(Parcel in) {
        this.smartVideoId = in.readInt();
        this.userId = in.readLong();
        this.userInfo = in.readParcelable(SmallVideoUserInfo.class.getClassLoader());
        this.title = in.readString();
        this.location = in.readString();
        this.duration = in.readLong();
        this.smartVideoFirstPic = in.readString();
        this.cover = in.readString();
        this.publicStatus = in.readInt();
        this.checkStatus = in.readInt();
        this.state = in.readInt();
        this.tagBeginTimeMills = in.readInt();
        this.tagEndTimeMills = in.readInt();
        this.createTimeFormat = in.readString();
        this.createTimeDetailFormat = in.readString();
        this.favoriteTime = in.readString();
        this.fileUrl = in.readString();
        this.cacheFileUrl = in.readString();
        this.fileDownloadUrl = in.readString();
        this.h265url = in.readString();
        this.isPraise = in.readInt();
        this.isFavorite = in.readInt();
        this.giftCount = in.readLong();
        this.praiseCount = in.readLong();
        this.commentCount = in.readLong();
        this.playCount = in.readLong();
        this.shareCount = in.readLong();
        this.favoriteCount = in.readLong();
        this.hot = in.readInt();
        this.relation = in.readInt();
        this.allowShareOrNot = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.topFlag = in.readInt();
        this.smartVideoSong = in.readParcelable(SmartVideoSong.class.getClassLoader());
        this.smartVideoStProp = in.readParcelable(SVideoPropListInfo.class.getClassLoader());
        this.spaceTag = in.readInt();
        this.Yes = in.readInt();
        this.activityKey = in.readInt();
        this.allowDownloadOrNot = in.readInt();
        this.playTime = in.readLong();
        this.totalTime = in.readLong();
        this.alogrName = in.readString();
        this.diamondCount = in.readLong();
        this.flowerCount = in.readLong();
        this.topicId = in.readLong();
        this.topicName = in.readString();
        this.cursor = in.readString();
        this.goodsInfo = in.readParcelable(GoodsInfo.class.getClassLoader());
        this.isInvite = in.readInt();
        this.hasUsePlayLibraryOrNot = in.readInt();
        this.smartVideoPlayLibrary = in.readParcelable(SmartVideoPlayLibrary.class.getClassLoader());
        this.orderFlag = in.readString();
        this.firstPublishSongOrNot = in.readInt();
        this.firstUseStPropOrNot = in.readInt();
        this.makeSameOrNot = in.readInt();
        this.makeSameLoadType = in.readInt();
        this.relationChange = in.readByte() != 0;
        this.smartVideoActivityResult = in.readParcelable(SmartVideoActivity.class.getClassLoader());
        this.titleNew = in.readString();
        this.topicStateResult = in.createTypedArrayList(TopicStateResult.CREATOR);
        this.topicVersionTag = in.readInt();
        this.mAdUrl = in.readString();
        this.inTimeOrNot = in.readInt();
        this.allowInTimeOrNot = in.readInt();
        this.showAllowInTimeOrNot = in.readInt();
        this.cityName = in.readString();
        this.detailLocation = in.readString();
        this.request_id = in.readString();
        this.exp_id = in.readString();
        this.openLiveOrNot = in.readInt();
        this.liveInfo = (PushLiveInfo) in.readSerializable();
        this.isFullScreen = in.readInt();
        this.smartVideoInTimeResult = in.readParcelable(SmartVideoInTimeResult.class.getClassLoader());
        this.exp_userid = in.readString();
        this.mOnlySmartVideoId = in.readInt() == 1;
        this.smartVideoTemplate = in.readParcelable(SmartVideoTemplate.class.getClassLoader());
        this.hasAdOrNot = in.readInt();
        this.spaceAdHomePage = in.readParcelable(SpaceADBean.class.getClassLoader());
        this.isCanSeeState = in.readInt();
        this.workCollection = in.readParcelable(WorkCollectionListBean.class.getClassLoader());
        this.canLook = in.readInt();
        this.hotRank = in.readInt();
        this.hotRankValue = in.readLong();
        this.createRank = in.readInt();
        this.yesterdayCreateRank = in.readInt();
        this.historyHotRank = in.readInt();
        this.historyCreateRank = in.readInt();
        this.rankRecordDisplayOrNot = in.readInt();
        this.activityId = in.readLong();
        this.mExtraState = in.readParcelable(SmallVideoExtraState.class.getClassLoader());
        this.liveTitle = in.readString();
    }

    @Override
    public FeedPageType getType() {
        return FeedPageType.SMALL_VIDEO;
    }

    // 话题排名相关接口
    public boolean hasTopicRankInfo() {
        if (topicStateResult != null && !topicStateResult.isEmpty()) {
            for (TopicStateResult topicStateResult : topicStateResult) {
                if (topicStateResult.hasTopicRankInfo()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Uses the same first matching entry as hasTopicRankInfo; with no match, or a null or empty
     * list, it returns 0, so callers should check hasTopicRankInfo before treating 0 as an id.
     */
    public long getTopicRankId() {
        if (topicStateResult != null && !topicStateResult.isEmpty()) {
            for (TopicStateResult topicStateResult : topicStateResult) {
                if (topicStateResult.hasTopicRankInfo()) {
                    return topicStateResult.getTopicId();
                }
            }
        }

        return 0;
    }

    /**
     * Same scan and same entry as the other rank methods, so id, type and title all come from one
     * topic while the list is unchanged; the fallback is 0.
     */
    public int getTopicRankType() {
        if (topicStateResult != null && !topicStateResult.isEmpty()) {
            for (TopicStateResult topicStateResult : topicStateResult) {
                if (topicStateResult.hasTopicRankInfo()) {
                    return topicStateResult.getTopicRankType();
                }
            }
        }

        return 0;
    }

    /**
     * Falls back to an empty string rather than null when no entry carries rank info, so callers
     * can use the result without a null check.
     */
    public String getTopicRankTitle() {
        if (topicStateResult != null && !topicStateResult.isEmpty()) {
            for (TopicStateResult topicStateResult : topicStateResult) {
                if (topicStateResult.hasTopicRankInfo()) {
                    return topicStateResult.getTopicRankTitle();
                }
            }
        }

        return "";
    }
}
