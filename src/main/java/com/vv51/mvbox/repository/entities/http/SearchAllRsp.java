/*
 * Holds the parsed result of a combined search and flattens it into one ordered list of rows for
 * display. The response object carries up to twenty lists, plus one MusicRank and one UsersBean.
 * After they are filled, sortDataList walks them in a fixed order and appends AssociationItem rows
 * to dataList: a TitleBean heading for most sections, then the section's entries, and in some
 * sections a spacer row. Each row is tagged with one of the TYPE_ constants, and the nested beans
 * report the same constants through getItemType, so a renderer can tell the rows apart. SongsBean
 * and UsersBean can also copy themselves into the app's Song and SpaceUser models through a
 * fastjson round trip.
 */
package com.vv51.mvbox.repository.entities.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.SingerInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.repository.SearchLiveRank;
import com.vv51.mvbox.repository.entities.SVideoPropListInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.repository.entities.SpaceAvRank;
import com.vv51.mvbox.repository.entities.TopicFullSpecialListBean;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vpian.bean.ArticleInfo;

import java.util.ArrayList;
import java.util.List;

import association.AssociationItem;
import association.ItemTypeProvider;

public class SearchAllRsp extends Rsp {
    /**
     * Row-type tags with distinct values from 0 to 23, passed to AssociationItem and returned by
     * the beans' getItemType. TitleBean.getItemType returns the literal 0 rather than TYPE_TITLE,
     * so the two only agree while TYPE_TITLE stays 0. Many constants come in pairs, such as
     * TYPE_TOPIC and TYPE_TOPIC_DDS, because sortDataList builds separate sections from the plain
     * lists and from the Dds lists.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ARTISTS = 1;
    public static final int TYPE_SONG = 2;
    public static final int TYPE_KROOM = 3;
    public static final int TYPE_USER = 4;
    public static final int TYPE_CORRECT = 5;
    public static final int TYPE_SVIDEO = 6;
    public static final int TYPE_ARTICLE = 7;
    public static final int TYPE_TOPIC = 8;
    public static final int TYPE_BANNER = 9;
    public static final int TYPE_PROP_DDS = 10;
    public static final int TYPE_HOTRANK_DDS = 11;
    public static final int TYPE_LIVERANK_DDS = 12;
    public static final int TYPE_WORKRANK_DDS = 13;
    public static final int TYPE_MUSICRANK_DDS = 14;
    public static final int TYPE_TOPIC_DDS = 15;
    public static final int TYPE_USER_DDS = 16;
    public static final int TYPE_SVIDEO_DDS = 17;
    public static final int TYPE_COLLECTION_DDS = 18;
    public static final int TYPE_PROP = 19;
    public static final int TYPE_COLLECTION = 20;
    public static final int TYPE_SMART_VIDEO_SINGLE_DDS = 21;
    public static final int TYPE_SMART_VIDEO_SINGLE = 22;
    public static final int TYPE_EMPTY = 23;

    /** the search service's own status: 0 is success */
    private int returnCode;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Each section list may be null or empty. sortDataList checks for both and skips the section
     * in either case, so none of these fields needs a default.
     */
    private List<ArticleInfo> articles;
    private List<KroomsBean> krooms;
    private List<SmallVideoInfo> smartVideos;
    private List<SongsBean> songs;
    private List<UsersBean> users;
    private List<TopicFullSpecialListBean> topics;
    private List<SodArtistsBean> sodArtists;
    /**
     * 道具Dds
     */
    private List<SVideoPropListInfo> propDbs;
    /**
     * Filled separately from propDbs. It gets its own section with a TYPE_PROP heading, placed
     * after the Dds collection section and before the artist rows.
     */
    private List<SVideoPropListInfo> props;
    /**
     * 轮播图Dds
     */
    private List<SpaceADBean> bannerDbs;
    /**
     * 热门视频dds
     */
    private List<SmallVideoInfo> hotRankDbs;
    /**
     * 主播榜单Dds
     */
    private List<SearchLiveRank> liveRankDbs;
    /**
     * 作品榜
     */
    private List<SpaceAvRank> workRankDbs;
    /**
     * 视频原声榜单
     */
    private MusicRank musicRankDbs;
    /**
     * 用户搜索Dds
     */
    private UsersBean userDbs;
    /**
     * Not added row by row. sortDataList wraps the whole list in a single SVideoBean, so the full
     * list becomes one row.
     */
    private List<SmallVideoInfo> smartVideoDbs;
    /**
     * 话题Dds
     */
    private List<TopicFullSpecialListBean> topicDbs;

    /**
     * Plain collection results. They are rendered with the same heading and item type as
     * collectionDbs, but further down the list, after the topics.
     */
    private List<WorkCollectionListBean> collections;
    /**
     * Each entry becomes its own TYPE_COLLECTION_DDS row. Unlike the topic and song rows, these
     * rows get no position index.
     */
    private List<WorkCollectionListBean> collectionDbs;

    /**
     * Starts as an empty list so that sortDataList can append straight away. It is the only output
     * of the flattening; the source lists stay as they were.
     */
    private List<AssociationItem<?>> dataList = new ArrayList<>();

    public List<ArticleInfo> getArticles() {
        return articles;
    }

    public List<SpaceADBean> getBannerDbs() {
        return bannerDbs;
    }

    public List<WorkCollectionListBean> getCollectionDbs() {
        return collectionDbs;
    }

    public List<WorkCollectionListBean> getCollections() {
        return collections;
    }

    /**
     * Returns the live list, not a copy. sortDataList appends through this getter, so anything
     * holding the returned reference sees the rows as they are added.
     */
    public List<AssociationItem<?>> getDataList() {
        return dataList;
    }

    public List<SmallVideoInfo> getHotRankDbs() {
        return hotRankDbs;
    }

    public List<KroomsBean> getKrooms() {
        return krooms;
    }

    public List<SearchLiveRank> getLiveRankDbs() {
        return liveRankDbs;
    }

    public MusicRank getMusicRankDbs() {
        return musicRankDbs;
    }

    public List<SVideoPropListInfo> getPropDbs() {
        return propDbs;
    }

    public List<SVideoPropListInfo> getProps() {
        return props;
    }

    public List<SmallVideoInfo> getSmartVideoDbs() {
        return smartVideoDbs;
    }

    public List<SmallVideoInfo> getSmartVideos() {
        return smartVideos;
    }

    public List<SodArtistsBean> getSodArtists() {
        return sodArtists;
    }

    public List<SongsBean> getSongs() {
        return songs;
    }

    public List<TopicFullSpecialListBean> getTopicDbs() {
        return topicDbs;
    }

    public List<TopicFullSpecialListBean> getTopics() {
        return topics;
    }

    public UsersBean getUserDbs() {
        return userDbs;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public List<SpaceAvRank> getWorkRankDbs() {
        return workRankDbs;
    }

    public void setArticles(List<ArticleInfo> articles) {
        this.articles = articles;
    }

    public void setBannerDbs(List<SpaceADBean> bannerDbs) {
        this.bannerDbs = bannerDbs;
    }

    public void setCollectionDbs(List<WorkCollectionListBean> collectionDbs) {
        this.collectionDbs = collectionDbs;
    }

    public void setCollections(List<WorkCollectionListBean> collections) {
        this.collections = collections;
    }

    /**
     * A list set here receives all later rows from sortDataList. Passing null makes sortDataList
     * throw NullPointerException as soon as it reaches a non-empty section.
     */
    public void setDataList(List<AssociationItem<?>> dataList) {
        this.dataList = dataList;
    }

    public void setHotRankDbs(List<SmallVideoInfo> hotRankDbs) {
        this.hotRankDbs = hotRankDbs;
    }

    public void setKrooms(List<KroomsBean> krooms) {
        this.krooms = krooms;
    }

    public void setLiveRankDbs(List<SearchLiveRank> liveRankDbs) {
        this.liveRankDbs = liveRankDbs;
    }

    public void setMusicRankDbs(MusicRank musicRankDbs) {
        this.musicRankDbs = musicRankDbs;
    }

    public void setPropDbs(List<SVideoPropListInfo> propDbs) {
        this.propDbs = propDbs;
    }

    public void setProps(List<SVideoPropListInfo> props) {
        this.props = props;
    }

    public void setSmartVideoDbs(List<SmallVideoInfo> smartVideoDbs) {
        this.smartVideoDbs = smartVideoDbs;
    }

    public void setSmartVideos(List<SmallVideoInfo> smartVideos) {
        this.smartVideos = smartVideos;
    }

    public void setSodArtists(List<SodArtistsBean> sodArtists) {
        this.sodArtists = sodArtists;
    }

    public void setSongs(List<SongsBean> songs) {
        this.songs = songs;
    }

    public void setTopicDbs(List<TopicFullSpecialListBean> topicDbs) {
        this.topicDbs = topicDbs;
    }

    public void setTopics(List<TopicFullSpecialListBean> topics) {
        this.topics = topics;
    }

    public void setUserDbs(UsersBean userDbs) {
        this.userDbs = userDbs;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public void setWorkRankDbs(List<SpaceAvRank> workRankDbs) {
        this.workRankDbs = workRankDbs;
    }

    /**
     * Artist result that reuses SingerInfo and adds only a pinyin form of the nickname. It always
     * reports TYPE_ARTISTS. sortDataList adds these rows with no heading and no explicit type, and
     * gives each one its index as position.
     */
    public static class SodArtistsBean extends SingerInfo implements ItemTypeProvider {
        private String nickNamePinYin;

        public String getNickNamePinYin() {
            return nickNamePinYin;
        }

        public void setNickNamePinYin(String nickNamePinYin) {
            this.nickNamePinYin = nickNamePinYin;
        }

        @Override
        public int getItemType() {
            return TYPE_ARTISTS;
        }
    }

    /**
     * One room result. It always reports TYPE_KROOM, and sortDataList emits one row per room under
     * a TYPE_KROOM heading.
     */
    public static class KroomsBean implements ItemTypeProvider{

        /**
         * 房间封面
         */
        private String cover;
        /**
         * 直播状态
         */
        private int liveId;
        /**
         * 用户昵称
         */
        private String nickName;
        /**
         * 房间唯一iD
         */
        private long roomId;
        /**
         * 房间名称
         */
        private String roomName;
        /**
         * 房间在线人数
         */
        private long roomOnlineCount;
        /**
         * 对应房间的编号
         */
        private long roomShowNo;
        /**
         * 搜索关键字
         */
        private String searchKey;
        /**
         * 每日总收入(直播房进去的门票钱)
         */
        private long ticketNum;

        private long userId;
        /**
         * 麦序数量
         */
        private long waitMicTotalCount;

        public String getCover() {
            return cover;
        }

        public int getLiveId() {
            return liveId;
        }

        public String getNickName() {
            return nickName;
        }

        public long getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public long getRoomOnlineCount() {
            return roomOnlineCount;
        }

        public long getRoomShowNo() {
            return roomShowNo;
        }

        public String getSearchKey() {
            return searchKey;
        }

        public long getTicketNum() {
            return ticketNum;
        }

        public long getUserId() {
            return userId;
        }

        public long getWaitMicTotalCount() {
            return waitMicTotalCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomOnlineCount(long roomOnlineCount) {
            this.roomOnlineCount = roomOnlineCount;
        }

        /**
         * Takes an int although the field is long; the value is widened on assignment.
         */
        public void setRoomShowNo(int roomShowNo) {
            this.roomShowNo = roomShowNo;
        }

        public void setSearchKey(String searchKey) {
            this.searchKey = searchKey;
        }

        public void setTicketNum(long ticketNum) {
            this.ticketNum = ticketNum;
        }

        /**
         * Takes an int while the field and getUserId use long; the value is widened on assignment.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Same int-to-long widening as setUserId.
         */
        public void setWaitMicTotalCount(int waitMicTotalCount) {
            this.waitMicTotalCount = waitMicTotalCount;
        }

        @Override
        public int getItemType() {
            return TYPE_KROOM;
        }
    }

    /**
     * User result, used both for each entry of users and for the single userDbs object. It has no
     * getItemType; the rows that hold it get TYPE_USER or TYPE_USER_DDS explicitly in
     * sortDataList.
     */
    public static class UsersBean {
        /**
         * 用户最近点歌时间
         */
        private String accessTime;
        /**
         * 用户最近点歌时间
         */
        private String accessTimeByFormat;
        private int age;
        private int annivAlbum;
        private int annivReadTimes;
        private int annivUploadNum;
        private int aroundMeFlag;
        private int attentionAmount;
        private String authInfo;
        private int authState;
        private int authType;
        private int avAmount;
        private String backGrdPic;
        private String bindMobile;
        private String birthday;
        private String blood;
        private int chorusNum;
        private long cityID;
        private int commentFlag;
        private int commentPushFlag;
        private int commonFriendNum;
        private String constellation;
        private int contributeAmount;
        private String description;
        private long diamondSpend;
        private long fansAmount;
        private int flowerPushFlag;
        private int friendLookFlag;
        private String gender;
        private String gradeUrl;
        private int hideSpaceFlag;
        private int hideWealthFlag;
        private int inWhitelist;
        private String interest;
        private int level;
        private String levelImg;
        private int level_singer;
        private int level_wealth;
        private int listenNum;
        private int listenPushFlag;
        private int liveAuthState;
        private long liveId;
        private int livePushFlag;
        private int liveState;
        private int loginChannel;
        private String mobile;
        private String nickName;
        private int onmicPushFlag;
        private int openRoomPushFlag;
        /**
         * Starts as an empty string, so it stays non-null unless a caller passes null to
         * setPendant.
         */
        private String pendant = "";
        private int pendantScale;
        private int phoneLogin;
        private String photo1;
        private String photo2;
        private String photo3;
        private int photoAmount;
        private String pinyinCode;
        private String portrait;
        private int praiseFlag;
        private int praisePushFlag;
        private int protocolFlag;
        private int regChannel;
        private long registerTime;
        /**
         * correctRelation swaps the values 1 and 2 of this field, but only for the userDbs object
         * during sortDataList. Entries in users keep the value as received.
         */
        private int relation;
        private int revMsgFlag;
        private int revMsgPushFlag;
        private String school;
        private int schoolId;
        private int score;
        private int shareAmount;
        private int shareFlag;
        private int sharePushFlag;
        /**
         * Videos attached to this user. The bean only stores them; nothing in this file reads
         * them.
         */
        private List<SmallVideoInfo> smartVideos;
        private String songInterest;
        /**
         * Cache for toSpaceUser. It has no getter, and it is filled on the first successful
         * conversion.
         */
        private SpaceUser spaceUser;
        private int ticketTotal;
        private String updateTime;
        private long userID;
        private int vip;
        private int visitNum;
        private int visitPushFlag;
        private int vspFlag;

        public String getAccessTime() {
            return accessTime;
        }

        public String getAccessTimeByFormat() {
            return accessTimeByFormat;
        }

        public int getAge() {
            return age;
        }

        public int getAnnivAlbum() {
            return annivAlbum;
        }

        public int getAnnivReadTimes() {
            return annivReadTimes;
        }

        public int getAnnivUploadNum() {
            return annivUploadNum;
        }

        public int getAroundMeFlag() {
            return aroundMeFlag;
        }

        public int getAttentionAmount() {
            return attentionAmount;
        }

        public String getAuthInfo() {
            return authInfo;
        }

        public int getAuthState() {
            return authState;
        }

        public int getAuthType() {
            return authType;
        }

        public int getAvAmount() {
            return avAmount;
        }

        public String getBackGrdPic() {
            return backGrdPic;
        }

        public String getBindMobile() {
            return bindMobile;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBlood() {
            return blood;
        }

        public int getChorusNum() {
            return chorusNum;
        }

        public long getCityID() {
            return cityID;
        }

        public int getCommentFlag() {
            return commentFlag;
        }

        public int getCommentPushFlag() {
            return commentPushFlag;
        }

        public int getCommonFriendNum() {
            return commonFriendNum;
        }

        public String getConstellation() {
            return constellation;
        }

        public int getContributeAmount() {
            return contributeAmount;
        }

        public String getDescription() {
            return description;
        }

        public long getDiamondSpend() {
            return diamondSpend;
        }

        public long getFansAmount() {
            return fansAmount;
        }

        public int getFlowerPushFlag() {
            return flowerPushFlag;
        }

        public int getFriendLookFlag() {
            return friendLookFlag;
        }

        public String getGender() {
            return gender;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public int getHideSpaceFlag() {
            return hideSpaceFlag;
        }

        public int getHideWealthFlag() {
            return hideWealthFlag;
        }

        public int getInWhitelist() {
            return inWhitelist;
        }

        public String getInterest() {
            return interest;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public int getLevel_singer() {
            return level_singer;
        }

        public int getLevel_wealth() {
            return level_wealth;
        }

        public int getListenNum() {
            return listenNum;
        }

        public int getListenPushFlag() {
            return listenPushFlag;
        }

        public int getLiveAuthState() {
            return liveAuthState;
        }

        public long getLiveId() {
            return liveId;
        }

        public int getLivePushFlag() {
            return livePushFlag;
        }

        public int getLiveState() {
            return liveState;
        }

        public int getLoginChannel() {
            return loginChannel;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickName() {
            return nickName;
        }

        public int getOnmicPushFlag() {
            return onmicPushFlag;
        }

        public int getOpenRoomPushFlag() {
            return openRoomPushFlag;
        }

        public String getPendant() {
            return pendant;
        }

        public int getPendantScale() {
            return pendantScale;
        }

        public int getPhoneLogin() {
            return phoneLogin;
        }

        public String getPhoto1() {
            return photo1;
        }

        public String getPhoto2() {
            return photo2;
        }

        public String getPhoto3() {
            return photo3;
        }

        public int getPhotoAmount() {
            return photoAmount;
        }

        public String getPinyinCode() {
            return pinyinCode;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getPraiseFlag() {
            return praiseFlag;
        }

        public int getPraisePushFlag() {
            return praisePushFlag;
        }

        public int getProtocolFlag() {
            return protocolFlag;
        }

        public int getRegChannel() {
            return regChannel;
        }

        public long getRegisterTime() {
            return registerTime;
        }

        public int getRelation() {
            return relation;
        }

        public int getRevMsgFlag() {
            return revMsgFlag;
        }

        public int getRevMsgPushFlag() {
            return revMsgPushFlag;
        }

        public String getSchool() {
            return school;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public int getScore() {
            return score;
        }

        public int getShareAmount() {
            return shareAmount;
        }

        public int getShareFlag() {
            return shareFlag;
        }

        public int getSharePushFlag() {
            return sharePushFlag;
        }

        public List<SmallVideoInfo> getSmartVideos() {
            return smartVideos;
        }

        public String getSongInterest() {
            return songInterest;
        }

        public int getTicketTotal() {
            return ticketTotal;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public long getUserID() {
            return userID;
        }

        public int getVip() {
            return vip;
        }

        public int getVisitNum() {
            return visitNum;
        }

        public int getVisitPushFlag() {
            return visitPushFlag;
        }

        public int getVspFlag() {
            return vspFlag;
        }

        /**
         * Only a liveState of exactly 1 counts as live; 0, 2 and any other value read as not live.
         */
        public boolean isLiving() {
            return liveState == 1;
        }

        public void setAccessTime(String accessTime) {
            this.accessTime = accessTime;
        }

        public void setAccessTimeByFormat(String accessTimeByFormat) {
            this.accessTimeByFormat = accessTimeByFormat;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAnnivAlbum(int annivAlbum) {
            this.annivAlbum = annivAlbum;
        }

        public void setAnnivReadTimes(int annivReadTimes) {
            this.annivReadTimes = annivReadTimes;
        }

        public void setAnnivUploadNum(int annivUploadNum) {
            this.annivUploadNum = annivUploadNum;
        }

        public void setAroundMeFlag(int aroundMeFlag) {
            this.aroundMeFlag = aroundMeFlag;
        }

        public void setAttentionAmount(int attentionAmount) {
            this.attentionAmount = attentionAmount;
        }

        public void setAuthInfo(String authInfo) {
            this.authInfo = authInfo;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setAvAmount(int avAmount) {
            this.avAmount = avAmount;
        }

        public void setBackGrdPic(String backGrdPic) {
            this.backGrdPic = backGrdPic;
        }

        public void setBindMobile(String bindMobile) {
            this.bindMobile = bindMobile;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBlood(String blood) {
            this.blood = blood;
        }

        public void setChorusNum(int chorusNum) {
            this.chorusNum = chorusNum;
        }

        public void setCityID(long cityID) {
            this.cityID = cityID;
        }

        public void setCommentFlag(int commentFlag) {
            this.commentFlag = commentFlag;
        }

        public void setCommentPushFlag(int commentPushFlag) {
            this.commentPushFlag = commentPushFlag;
        }

        public void setCommonFriendNum(int commonFriendNum) {
            this.commonFriendNum = commonFriendNum;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setContributeAmount(int contributeAmount) {
            this.contributeAmount = contributeAmount;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDiamondSpend(long diamondSpend) {
            this.diamondSpend = diamondSpend;
        }

        public void setFansAmount(long fansAmount) {
            this.fansAmount = fansAmount;
        }

        public void setFlowerPushFlag(int flowerPushFlag) {
            this.flowerPushFlag = flowerPushFlag;
        }

        public void setFriendLookFlag(int friendLookFlag) {
            this.friendLookFlag = friendLookFlag;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public void setHideSpaceFlag(int hideSpaceFlag) {
            this.hideSpaceFlag = hideSpaceFlag;
        }

        public void setHideWealthFlag(int hideWealthFlag) {
            this.hideWealthFlag = hideWealthFlag;
        }

        public void setInWhitelist(int inWhitelist) {
            this.inWhitelist = inWhitelist;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelImg(String levelImg) {
            this.levelImg = levelImg;
        }

        public void setLevel_singer(int level_singer) {
            this.level_singer = level_singer;
        }

        public void setLevel_wealth(int level_wealth) {
            this.level_wealth = level_wealth;
        }

        public void setListenNum(int listenNum) {
            this.listenNum = listenNum;
        }

        public void setListenPushFlag(int listenPushFlag) {
            this.listenPushFlag = listenPushFlag;
        }

        public void setLiveAuthState(int liveAuthState) {
            this.liveAuthState = liveAuthState;
        }

        public void setLiveId(long liveId) {
            this.liveId = liveId;
        }

        public void setLivePushFlag(int livePushFlag) {
            this.livePushFlag = livePushFlag;
        }

        public void setLiveState(int liveState) {
            this.liveState = liveState;
        }

        public void setLoginChannel(int loginChannel) {
            this.loginChannel = loginChannel;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOnmicPushFlag(int onmicPushFlag) {
            this.onmicPushFlag = onmicPushFlag;
        }

        public void setOpenRoomPushFlag(int openRoomPushFlag) {
            this.openRoomPushFlag = openRoomPushFlag;
        }

        public void setPendant(String pendant) {
            this.pendant = pendant;
        }

        public void setPendantScale(int pendantScale) {
            this.pendantScale = pendantScale;
        }

        public void setPhoneLogin(int phoneLogin) {
            this.phoneLogin = phoneLogin;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
        }

        public void setPhoto2(String photo2) {
            this.photo2 = photo2;
        }

        public void setPhoto3(String photo3) {
            this.photo3 = photo3;
        }

        public void setPhotoAmount(int photoAmount) {
            this.photoAmount = photoAmount;
        }

        public void setPinyinCode(String pinyinCode) {
            this.pinyinCode = pinyinCode;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setPraiseFlag(int praiseFlag) {
            this.praiseFlag = praiseFlag;
        }

        public void setPraisePushFlag(int praisePushFlag) {
            this.praisePushFlag = praisePushFlag;
        }

        public void setProtocolFlag(int protocolFlag) {
            this.protocolFlag = protocolFlag;
        }

        public void setRegChannel(int regChannel) {
            this.regChannel = regChannel;
        }

        public void setRegisterTime(long registerTime) {
            this.registerTime = registerTime;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }

        public void setRevMsgFlag(int revMsgFlag) {
            this.revMsgFlag = revMsgFlag;
        }

        public void setRevMsgPushFlag(int revMsgPushFlag) {
            this.revMsgPushFlag = revMsgPushFlag;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setShareAmount(int shareAmount) {
            this.shareAmount = shareAmount;
        }

        public void setShareFlag(int shareFlag) {
            this.shareFlag = shareFlag;
        }

        public void setSharePushFlag(int sharePushFlag) {
            this.sharePushFlag = sharePushFlag;
        }

        public void setSmartVideos(List<SmallVideoInfo> smartVideos) {
            this.smartVideos = smartVideos;
        }

        public void setSongInterest(String songInterest) {
            this.songInterest = songInterest;
        }

        public void setTicketTotal(int ticketTotal) {
            this.ticketTotal = ticketTotal;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setVisitNum(int visitNum) {
            this.visitNum = visitNum;
        }

        public void setVisitPushFlag(int visitPushFlag) {
            this.visitPushFlag = visitPushFlag;
        }

        public void setVspFlag(int vspFlag) {
            this.vspFlag = vspFlag;
        }

        /**
         * Converts this bean once and reuses the result. The bean is serialized to JSON through
         * its getters, and that JSON is handed to the SpaceUser constructor. Setter calls made
         * after the first successful call do not reach the cached SpaceUser.
         */
        public SpaceUser toSpaceUser() {
            // Null means either not converted yet or the last try failed, so a failed conversion
            // is retried on every call.
            if (spaceUser == null) {
                try {
                    // The JSON round trip copies every getter-exposed field into the JSONObject
                    // shape that SpaceUser reads, without mapping fields by hand.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(this));
                    spaceUser =  new SpaceUser(jsonObject);
                } catch (Exception e) {}
            }

            // If serialization or the SpaceUser constructor threw, the exception was swallowed and
            // this returns null, so callers must handle a null result.
            return spaceUser;
        }
    }

    /**
     * Song result. It reports TYPE_SONG and can produce a NetSong through toSong. Its two
     * highlight lists are not stored as received: their setters convert them to start/end ranges
     * with getContinuArray.
     */
    public static class SongsBean implements ItemTypeProvider {
        /**
         * Reference values for the 0/1 int flags. isSongMute and isSupportMid compare against
         * IS_TRUE, so only the value 1 counts as set and values such as 2 read as false.
         */
        public static int IS_FALSE = 0;
        public static int IS_TRUE = 1;

        private int accompaniment_state;

        private String accompanyLink;

        private int artistID;

        private int authFlag;

        /**
         * Defaults to 1, so a song keeps that value unless setCopyright is called with something
         * else.
         */
        private int copyright = 1;

        private int coverNum;

        private int duration;

        private String fileMV;

        private String fileOL;

        private String filePic;

        private int fileSize;

        private int isMID;

        private int isMXHC;

        private int isRecommend;

        private String KSCLink;

        /**
         * Both maker and author start as empty strings rather than null, so reading them before
         * any setter call is safe from null.
         */
        private String maker = "";

        private String author = "";

        private int mute;

        private String name;

        /**
         * Stored in the range form produced by getContinuArray, never as the raw index list, and
         * never null once setNameHighlight has run.
         */
        private List<Integer> nameHighlight;

        private int original_state;

        private String piclink1;

        private String pinYinInitial;

        private int playNum;

        private int priority;

        private String producer;

        private List<Integer> singerHighlight;

        private String singerName;

        private String songID;

        private String songSource;

        private String subtitlesColor;

        private int subtitlesColorFlag;

        private int vocalID;

        /**
         * Turns a list of indexes into pairs of start (inclusive) and end (exclusive), one pair
         * per run of consecutive values. For example, [2,3,4,7,8] gives [2,5,7,9]: the run 2..4
         * becomes 2,5 and the run 7..8 becomes 7,9. The result is always a new list and always has
         * even length.
         */
        public static List<Integer> getContinuArray(List<Integer> arr) {
            List<Integer> result = new ArrayList<>();

            // A null or empty input gives an empty list rather than null. A null element inside
            // the list would throw NullPointerException when it is unboxed for the arithmetic
            // below.
            if (arr != null && arr.size() > 0) {
                result.add(arr.get(0));
                for (int i = 1; i < arr.size(); i++) {
                    // A gap closes the current run at the previous value plus 1 and opens a new
                    // one at the current value. The input is assumed ascending: a repeat such as
                    // [3,3] counts as a gap and gives [3,4,3,4].
                    if (arr.get(i - 1) + 1 != arr.get(i)) {
                        result.add(arr.get(i - 1) + 1);
                        result.add(arr.get(i));
                    }
                }
                // Closes the last run. Because of this step, even a single index n becomes the
                // pair n, n+1.
                result.add(arr.get(arr.size() - 1) + 1);
            }
            return result;
        }

        /**
         * Fills an empty large photo with piclink1. A non-empty value already on the NetSong is
         * left unchanged.
         */
        private void setPhotoBig(NetSong netSong) {
            if (StringUtils.isEmpty(netSong.getPhotoBig())) {
                netSong.setPhotoBig(netSong.getPiclink1());
            }
        }

        public int getAccompaniment_state() {
            return accompaniment_state;
        }

        public String getAccompanyLink() {
            return accompanyLink;
        }

        public int getArtistID() {
            return artistID;
        }

        public int getAuthFlag() {
            return authFlag;
        }

        public String getAuthor() {
            return author;
        }

        public int getCopyright() {
            return copyright;
        }

        public int getCoverNum() {
            return coverNum;
        }

        public int getDuration() {
            return duration;
        }

        public String getFileMV() {
            return fileMV;
        }

        public String getFileOL() {
            return fileOL;
        }

        public String getFilePic() {
            return filePic;
        }

        public int getFileSize() {
            return fileSize;
        }

        public int getIsMID() {
            return isMID;
        }

        public int getIsMXHC() {
            return isMXHC;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public String getKSCLink() {
            return KSCLink;
        }

        public String getMaker() {
            return maker;
        }

        public int getMute() {
            return mute;
        }

        public String getName() {
            return name;
        }

        public List<Integer> getNameHighlight() {
            return nameHighlight;
        }

        public int getOriginal_state() {
            return original_state;
        }

        public String getPiclink1() {
            return piclink1;
        }

        public String getPinYinInitial() {
            return pinYinInitial;
        }

        public int getPlayNum() {
            return playNum;
        }

        public int getPriority() {
            return priority;
        }

        public String getProducer() {
            return producer;
        }

        public List<Integer> getSingerHighlight() {
            return singerHighlight;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSongID() {
            return songID;
        }

        public String getSongSource() {
            return songSource;
        }

        public String getSubtitlesColor() {
            return subtitlesColor;
        }

        public int getSubtitlesColorFlag() {
            return subtitlesColorFlag;
        }

        public int getVocalID() {
            return vocalID;
        }

        /**
         * 是否是禁音歌曲
         */
        public boolean isSongMute() {
            // Only mute == 1 counts as muted.
            return mute == IS_TRUE;
        }

        public boolean isSupportMid() {
            // Only isMID == 1 counts as supported.
            return isMID == IS_TRUE;
        }

        public void setAccompaniment_state(int accompaniment_state) {
            this.accompaniment_state = accompaniment_state;
        }

        public void setAccompanyLink(String accompanyLink) {
            this.accompanyLink = accompanyLink;
        }

        public void setArtistID(int artistID) {
            this.artistID = artistID;
        }

        public void setAuthFlag(int authFlag) {
            this.authFlag = authFlag;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setCopyright(int copyright) {
            this.copyright = copyright;
        }

        public void setCoverNum(int coverNum) {
            this.coverNum = coverNum;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFileMV(String fileMV) {
            this.fileMV = fileMV;
        }

        public void setFileOL(String fileOL) {
            this.fileOL = fileOL;
        }

        public void setFilePic(String filePic) {
            this.filePic = filePic;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public void setIsMID(int isMID) {
            this.isMID = isMID;
        }

        public void setIsMXHC(int isMXHC) {
            this.isMXHC = isMXHC;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setKSCLink(String KSCLink) {
            this.KSCLink = KSCLink;
        }

        public void setMaker(String maker) {
            this.maker = maker;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The raw list is assigned and then immediately replaced by its range form. After this
         * call the field always holds the converted list, which is empty when null is passed.
         */
        public void setNameHighlight(List<Integer> nameHighlight) {
            this.nameHighlight = nameHighlight;
            this.nameHighlight = getContinuArray(nameHighlight);
        }

        public void setOriginal_state(int original_state) {
            this.original_state = original_state;
        }

        public void setPiclink1(String piclink1) {
            this.piclink1 = piclink1;
        }

        public void setPinYinInitial(String pinYinInitial) {
            this.pinYinInitial = pinYinInitial;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setProducer(String producer) {
            this.producer = producer;
        }

        /**
         * Stores singerHighlight in range form, the same way as setNameHighlight, so the stored
         * list is never null after this call.
         */
        public void setSingerHighlight(List<Integer> singerHighlight) {
            this.singerHighlight = singerHighlight;
            this.singerHighlight = getContinuArray(singerHighlight);
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public void setSongID(String songID) {
            this.songID = songID;
        }

        public void setSongSource(String songSource) {
            this.songSource = songSource;
        }

        public void setSubtitlesColor(String subtitlesColor) {
            this.subtitlesColor = subtitlesColor;
        }

        public void setSubtitlesColorFlag(int subtitlesColorFlag) {
            this.subtitlesColorFlag = subtitlesColorFlag;
        }

        public void setVocalID(int vocalID) {
            this.vocalID = vocalID;
        }

        /**
         * Only isRecommend == 1 shows the flag.
         */
        public boolean showRecommendFlag() {
            return isRecommend == 1;
        }

        /**
         * 是否可演唱
         */
        public boolean supportChorus() {
            // True only when subtitlesColorFlag is exactly 1. A flag of 2 makes this false, while
            // supportRealTime can still be true.
            return subtitlesColorFlag == 1;
        }

        /**
         * Needs a positive flag and a non-empty subtitlesColor that contains a comma. For example,
         * flag 1 with "x,y" gives true; flag 1 with "x" gives false; flag 0 gives false whatever
         * the colour string holds.
         */
        public boolean supportRealTime() {
            if (subtitlesColorFlag <= 0) {
                return false;
            }
            if (TextUtils.isEmpty(subtitlesColor)) {
                return false;
            } else {
                return subtitlesColor.contains(",");
            }
        }

        /**
         * Builds a NetSong from this bean. The steps are: create the song, copy the fields through
         * a JSON round trip, then set the KSC URL and fix up the large photo.
         */
        public Song toSong() {
            // The cast assumes that createSong(true) returns a NetSong; any other type throws
            // ClassCastException here.
            NetSong netSong = (NetSong) SongFactory.createSong(true);
            // Serialization goes through the getters, so the copied highlight lists are already in
            // the range form from getContinuArray.
            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(this));
            Song.setNetSongToJson(netSong, jsonObject);
            // Sets the KSC URL directly from KSCLink after the JSON copy, so it applies whatever
            // the JSON copy assigned.
            netSong.setKscUrl(getKSCLink());
            // Must run after setNetSongToJson, because only then do the copied photo fields exist
            // to be checked and filled.
            setPhotoBig(netSong);

            return netSong;
        }

        @Override
        public int getItemType() {
            return TYPE_SONG;
        }
    }

    /**
     * Section heading row. Its text is derived from a TYPE_ constant, and the same heading serves
     * a plain section and its Dds twin, such as TYPE_TOPIC and TYPE_TOPIC_DDS.
     */
    public static class TitleBean implements ItemTypeProvider {
        public TitleBean(int type) {
            this.type = type;
            // Resolves the heading text while constructing, so titleName is set before the bean is
            // added to any list.
            setTitleName();
        }

        private String titleName;
        private int type;

        public String getTitleName() {
            return titleName;
        }

        public int getType() {
            return type;
        }

        /**
         * Overrides the computed heading. A later setType recomputes it and discards this value.
         */
        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        /**
         * Recomputes the heading from the new type. If the new type has no case in the switch, the
         * previous titleName remains.
         */
        public void setType(int type) {
            this.type = type;
            setTitleName();
        }

        /**
         * Has no default case. Types such as TYPE_BANNER, TYPE_ARTISTS or TYPE_EMPTY leave
         * titleName null on a new bean, or unchanged after setType.
         */
        private void setTitleName() {
            switch (type) {
                // The song, room and user headings are fixed literals. The other headings are read
                // from string resources through ResourceUtil.
                case TYPE_SONG:
                    titleName = "伴奏";
                    break;
                case TYPE_KROOM:
                    titleName = "歌房";
                    break;
                case TYPE_USER:
                case TYPE_USER_DDS:
                    titleName = "用户";
                    break;
                case TYPE_SVIDEO:
                case TYPE_SVIDEO_DDS:
                    titleName = ResourceUtil.getString(R.string.min_video);
                    break;
                case TYPE_ARTICLE:
                    titleName = ResourceUtil.getString(R.string.music_box_article);
                    break;
                case TYPE_TOPIC:
                case TYPE_TOPIC_DDS:
                    titleName = ResourceUtil.getString(R.string.find_topic);
                    break;
                case TYPE_PROP:
                case TYPE_PROP_DDS:
                    titleName = ResourceUtil.getString(R.string.prop);
                    break;
                case TYPE_HOTRANK_DDS:
                    titleName = ResourceUtil.getString(R.string.vv_hot_list);
                    break;
                case TYPE_LIVERANK_DDS:
                    titleName = ResourceUtil.getString(R.string.vv_live_list);
                    break;
                case TYPE_WORKRANK_DDS:
                    titleName = ResourceUtil.getString(R.string.vv_work_list);
                    break;
                case TYPE_MUSICRANK_DDS:
                    titleName = ResourceUtil.getString(R.string.svideo_music_rank);
                    break;
                case TYPE_COLLECTION:
                // Both collection types map to the album string, which is why the plain
                // collections section can reuse the Dds heading.
                case TYPE_COLLECTION_DDS:
                    titleName = ResourceUtil.getString(R.string.album);
                    break;
            }
        }

        /**
         * Returns 0, equal to TYPE_TITLE, no matter which section type the bean names.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * 搜索结果中的短视频
     */
    public static class SVideoBean implements ItemTypeProvider {
        /**
         * Holds a whole video list as one row. It reports TYPE_SVIDEO even when built from
         * smartVideoDbs, and sortDataList passes no explicit type for either video section.
         */
        private List<SmallVideoInfo> smartVideos;

        public List<SmallVideoInfo> getSmartVideos() {
            return smartVideos;
        }

        public void setSmartVideos(List<SmallVideoInfo> smartVideos) {
            this.smartVideos = smartVideos;
        }

        @Override
        public int getItemType() {
            return TYPE_SVIDEO;
        }
    }

    /**
     * Three video-sound ranking lists. sortDataList shows the music-rank section when at least one
     * of them is non-null and non-empty.
     */
    public static class MusicRank {
        private List<FavoriteSongListRsp.SVideoSongBean> hotList;
        private List<FavoriteSongListRsp.SVideoSongBean> upList;
        private List<FavoriteSongListRsp.SVideoSongBean> originList;

        public List<FavoriteSongListRsp.SVideoSongBean> getHotList() {
            return hotList;
        }

        public List<FavoriteSongListRsp.SVideoSongBean> getOriginList() {
            return originList;
        }

        public List<FavoriteSongListRsp.SVideoSongBean> getUpList() {
            return upList;
        }

        public void setHotList(List<FavoriteSongListRsp.SVideoSongBean> hotList) {
            this.hotList = hotList;
        }

        public void setOriginList(List<FavoriteSongListRsp.SVideoSongBean> originList) {
            this.originList = originList;
        }

        public void setUpList(List<FavoriteSongListRsp.SVideoSongBean> upList) {
            this.upList = upList;
        }
    }

    /**
     * Spacer row that reports TYPE_EMPTY. In sortDataList its height is the result of
     * DensityUtil2.dip2px applied to 7, 12 or 17, and its colour is the value from
     * ResourceUtil.getColor(R.color.white).
     */
    public static class EmptyViewBean implements ItemTypeProvider {
        private int height;
        /**
         * R.color
         */
        private int colorResourceId;

        /**
         * Both values are stored as given, with no range check; a zero or negative height is kept
         * as is.
         */
        public EmptyViewBean(int height, int colorResourceId) {
            this.height = height;
            this.colorResourceId = colorResourceId;
        }

        public int getColorResourceId() {
            return colorResourceId;
        }

        public int getHeight() {
            return height;
        }

        public void setColorResourceId(int colorResourceId) {
            this.colorResourceId = colorResourceId;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public int getItemType() {
            return TYPE_EMPTY;
        }
    }

    /**
     * Swaps relation 1 and 2 and leaves every other value as it is. Running it twice restores the
     * original value, so the swap only holds while sortDataList runs once.
     */
    private void correctRelation(UsersBean usersBean) {
        if (usersBean.getRelation() == 1) {
            usersBean.setRelation(2);
        } else if (usersBean.getRelation() == 2) {
            usersBean.setRelation(1);
        }
    }

    /**
     * Precondition: musicRankDbs is non-null. sortDataList checks that first and relies on
     * short-circuit evaluation before calling this. A list counts as empty when it is null or has
     * no elements, and the result is true only when all three lists are empty.
     */
    private boolean isEmptyMusicRankData() {
        MusicRank musicRank = getMusicRankDbs();
        boolean isEmpty = (musicRank.getHotList() == null || musicRank.getHotList().isEmpty())
                && (musicRank.getUpList() == null || musicRank.getUpList().isEmpty())
                && (musicRank.getOriginList() == null || musicRank.getOriginList().isEmpty());
        return isEmpty;
    }

    /**
     * Appends the display rows in a fixed order: first the Dds sections (banner, props, music
     * rank, live rank, hot rank, work rank, user, videos, topics, collections), then props,
     * artists, songs, rooms, users, videos, articles, topics and collections. Each call appends
     * and never clears dataList, so a second call repeats every section and also swaps the userDbs
     * relation back.
     */
    public void sortDataList(String enterFrom) {
        // The banner list goes in as a single row with no heading, followed by a spacer.
        if (getBannerDbs() != null && getBannerDbs().size() > 0) {
            AssociationItem<List<SpaceADBean>> a = new AssociationItem<>(getBannerDbs(), TYPE_BANNER, enterFrom);
            getDataList().add(a);
            // Spacer of dip2px(7.0F) in white, separating the banner from the next section.
            EmptyViewBean emptyViewBean = new EmptyViewBean(DensityUtil2.dip2px(VVApplication.getApplicationLike(), 7.0F), ResourceUtil.getColor(R.color.white));
            AssociationItem<EmptyViewBean> b = new AssociationItem<>(emptyViewBean, TYPE_EMPTY, enterFrom);
            getDataList().add(b);
        }
        // Heading plus one row holding the whole prop list.
        if (getPropDbs() != null && getPropDbs().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_PROP_DDS), enterFrom);
            getDataList().add(a);
            AssociationItem<List<SVideoPropListInfo>> b = new AssociationItem<>(getPropDbs(), TYPE_PROP_DDS, enterFrom);
            getDataList().add(b);
        }
        // The null check must come first, because isEmptyMusicRankData dereferences musicRankDbs.
        if (getMusicRankDbs() != null && !isEmptyMusicRankData()) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_MUSICRANK_DDS), enterFrom);
            getDataList().add(a);
            AssociationItem<MusicRank> b = new AssociationItem<>(getMusicRankDbs(), TYPE_MUSICRANK_DDS, enterFrom);
            getDataList().add(b);
        }
        // Live-rank entries get one row each, followed by a 17-unit spacer.
        if (getLiveRankDbs() != null && getLiveRankDbs().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_LIVERANK_DDS), enterFrom);
            getDataList().add(a);
            for (int i = 0; i < getLiveRankDbs().size(); i++) {
                SearchLiveRank bean = getLiveRankDbs().get(i);
                // The index is written onto the SearchLiveRank itself, not onto the row, and it
                // counts from 0 within this section.
                bean.setPosition(i);
                AssociationItem<SearchLiveRank> b = new AssociationItem<>(bean, TYPE_LIVERANK_DDS, enterFrom);
                getDataList().add(b);
            }
            EmptyViewBean emptyViewBean = new EmptyViewBean(DensityUtil2.dip2px(VVApplication.getApplicationLike(), 17.0F), ResourceUtil.getColor(R.color.white));
            AssociationItem<EmptyViewBean> c = new AssociationItem<>(emptyViewBean, TYPE_EMPTY, enterFrom);
            getDataList().add(c);
        }
        // Hot-rank and work-rank entries each go in as a heading plus one row holding the whole
        // list.
        if (getHotRankDbs() != null && getHotRankDbs().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_HOTRANK_DDS), enterFrom);
            getDataList().add(a);
            AssociationItem<List<SmallVideoInfo>> b = new AssociationItem<>(getHotRankDbs(), TYPE_HOTRANK_DDS, enterFrom);
            getDataList().add(b);
        }
        if (getWorkRankDbs() != null && getWorkRankDbs().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_WORKRANK_DDS), enterFrom);
            getDataList().add(a);
            AssociationItem<List<SpaceAvRank>> b = new AssociationItem<>(getWorkRankDbs(), TYPE_WORKRANK_DDS, enterFrom);
            getDataList().add(b);
        }
        // A single object, so only null is checked. There is no emptiness test as there is for the
        // lists.
        if (getUserDbs() != null) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_USER_DDS), enterFrom);
            getDataList().add(a);
            // Swaps relation 1 and 2 on userDbs before it goes into the list. Since the row holds
            // the same object, the swapped value is what the row carries.
            correctRelation(getUserDbs());
            AssociationItem<UsersBean> b = new AssociationItem<>(getUserDbs(), TYPE_USER_DDS, enterFrom);
            getDataList().add(b);
        }
        if (getSmartVideoDbs() != null && getSmartVideoDbs().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_SVIDEO_DDS), enterFrom);
            getDataList().add(a);

            SVideoBean sVideoBean = new SVideoBean();
            sVideoBean.setSmartVideos(getSmartVideoDbs());
            // Built without an explicit type, unlike the other Dds rows.
            AssociationItem<SVideoBean> b = new AssociationItem<>(sVideoBean, enterFrom);
            getDataList().add(b);
        }
        // One row per topic, each with its index as row position, then a spacer.
        if (getTopicDbs() != null && getTopicDbs().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_TOPIC_DDS), enterFrom);
            getDataList().add(a);
            for (int i = 0; i < getTopicDbs().size(); i++) {
                AssociationItem<TopicFullSpecialListBean> b = new AssociationItem<>(getTopicDbs().get(i), TYPE_TOPIC_DDS, enterFrom);
                // The position counts from 0 within the topic section, not across dataList.
                b.position = i;
                getDataList().add(b);
            }
            EmptyViewBean emptyViewBean = new EmptyViewBean(DensityUtil2.dip2px(VVApplication.getApplicationLike(), 12.0F), ResourceUtil.getColor(R.color.white));
            AssociationItem<EmptyViewBean> c = new AssociationItem<>(emptyViewBean, TYPE_EMPTY, enterFrom);
            getDataList().add(c);
        }
        // One row per collection under the collection heading; no position is set.
        if (getCollectionDbs() != null && getCollectionDbs().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_COLLECTION_DDS), enterFrom);
            getDataList().add(a);
            for (int i = 0; i < getCollectionDbs().size(); i++) {
                AssociationItem<WorkCollectionListBean> b = new AssociationItem<>(getCollectionDbs().get(i), TYPE_COLLECTION_DDS, enterFrom);
                getDataList().add(b);
            }
        }
        // Second prop section, a heading plus one row with the whole props list.
        if (getProps() != null && getProps().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_PROP), enterFrom);
            getDataList().add(a);
            AssociationItem<List<SVideoPropListInfo>> b = new AssociationItem<>(getProps(), TYPE_PROP, enterFrom);
            getDataList().add(b);
        }
        // Artist rows have no heading row. Each row gets its index within sodArtists as position.
        if (getSodArtists() != null && getSodArtists().size() > 0) {
            for (int i = 0; i < getSodArtists().size(); i++) {
                AssociationItem<SearchAllRsp.SodArtistsBean> a = new AssociationItem<>(getSodArtists().get(i), enterFrom);
                a.position = i;
                getDataList().add(a);
            }
        }
        // The song heading and rows are built without enterFrom in the constructor, so enterFrom
        // is assigned on each item afterwards.
        if (getSongs() != null && getSongs().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(SearchAllRsp.TYPE_SONG));
            a.enterFrom = enterFrom;
            getDataList().add(a);
            for (int i = 0; i < getSongs().size(); i++) {
                // No explicit type is passed here.
                AssociationItem<SearchAllRsp.SongsBean> b = new AssociationItem<>(getSongs().get(i));
                b.position = i;
                b.enterFrom = enterFrom;
                getDataList().add(b);
            }
        }
        // Room rows take enterFrom through the constructor, but the heading row needs it assigned
        // afterwards.
        if (getKrooms() != null && getKrooms().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(SearchAllRsp.TYPE_KROOM));
            a.enterFrom = enterFrom;
            getDataList().add(a);
            for (int i = 0; i < getKrooms().size(); i++) {
                AssociationItem<SearchAllRsp.KroomsBean> b = new AssociationItem<>(getKrooms().get(i), enterFrom);
                b.position = i;
                getDataList().add(b);
            }
        }
        // Each user row gets TYPE_USER explicitly. enterFrom is assigned again after the
        // constructor already received it.
        if (getUsers() != null && getUsers().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(SearchAllRsp.TYPE_USER));
            a.enterFrom = enterFrom;
            getDataList().add(a);
            for (int i = 0; i < getUsers().size(); i++) {
                AssociationItem<SearchAllRsp.UsersBean> b = new AssociationItem<>(getUsers().get(i), SearchAllRsp.TYPE_USER, enterFrom);
                b.position = i;
                b.enterFrom = enterFrom;
                getDataList().add(b);
            }
        }
        // The plain video results are wrapped in one SVideoBean row, the same way as
        // smartVideoDbs.
        if (getSmartVideos() != null && getSmartVideos().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(SearchAllRsp.TYPE_SVIDEO));
            a.enterFrom = enterFrom;
            getDataList().add(a);

            SVideoBean sVideoBean = new SVideoBean();
            sVideoBean.setSmartVideos(getSmartVideos());
            AssociationItem<SearchAllRsp.SVideoBean> b = new AssociationItem<>(sVideoBean);
            b.enterFrom = enterFrom;
            getDataList().add(b);
        }
        // One row per article with its index as position. No explicit type is passed.
        if (getArticles() != null && getArticles().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(SearchAllRsp.TYPE_ARTICLE));
            a.enterFrom = enterFrom;
            getDataList().add(a);
            for (int i = 0; i < getArticles().size(); i++) {
                AssociationItem<ArticleInfo> b = new AssociationItem<>(getArticles().get(i));
                b.position = i;
                b.enterFrom = enterFrom;
                getDataList().add(b);
            }
        }
        // Plain topic rows, each with its index, followed by a spacer of dip2px(12.0F), the same
        // as the Dds topic section.
        if (getTopics() != null && getTopics().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(SearchAllRsp.TYPE_TOPIC));
            a.enterFrom = enterFrom;
            getDataList().add(a);
            for (int i = 0; i < getTopics().size(); i++) {
                AssociationItem<TopicFullSpecialListBean> b = new AssociationItem<>(getTopics().get(i));
                b.position = i;
                b.enterFrom = enterFrom;
                getDataList().add(b);
            }
            EmptyViewBean emptyViewBean = new EmptyViewBean(DensityUtil2.dip2px(VVApplication.getApplicationLike(), 12.0F), ResourceUtil.getColor(R.color.white));
            AssociationItem<EmptyViewBean> c = new AssociationItem<>(emptyViewBean, TYPE_EMPTY, enterFrom);
            getDataList().add(c);
        }
        // Uses the Dds collection heading and item type, so these rows render like the
        // collectionDbs rows. They are the last rows appended.
        if (getCollections() != null && getCollections().size() > 0) {
            AssociationItem<SearchAllRsp.TitleBean> a = new AssociationItem<>(new TitleBean(TYPE_COLLECTION_DDS), enterFrom);
            getDataList().add(a);
            for (int i = 0; i < getCollections().size(); i++) {
                AssociationItem<WorkCollectionListBean> b = new AssociationItem<>(getCollections().get(i), TYPE_COLLECTION_DDS, enterFrom);
                getDataList().add(b);
            }
        }
    }
}
