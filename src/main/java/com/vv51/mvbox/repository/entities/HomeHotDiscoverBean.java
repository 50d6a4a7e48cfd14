/*
 * Holds one entry of a home hot-discover feed as a mutable bean, and turns an entry into a NetSong
 * through toSong. The nested BeanType codes tag an entry as audio/video, room, live or footer,
 * while FromType records whether the entry arrived by refresh or by loading more. Most members are
 * plain accessors. The exceptions are the picture setters, which mirror their value into photo1
 * and photo2, and getShowDuration, which formats the float duration. toSong reads nearly every
 * field, including the semi* chorus fields gathered by createIntrermediateWorksInfo, so a bean
 * should be fully populated before it is called.
 */
package com.vv51.mvbox.repository.entities;

import android.text.TextUtils;

import com.vv51.mvbox.module.IntermediateWorksInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.StringUtils;

public class HomeHotDiscoverBean {

    /**
     * Integer codes for the kind of feed entry: AV is 1, ROOM is 2, LIVE is 3, and FOOTER is -1
     * for the bottom hint row.
     */
    public static class BeanType {
        // 音像
        public final static int AV = 1;
        // 厅出现的直播间(包含个人敞开直播间、个人聊麦直播间)
        public final static int LIVE = 3;
        public final static int ROOM = 2;

        // 底部提示
        public final static int FOOTER = -1;
    }

    /**
     * Codes for how the entry was loaded, 0 for a refresh and 1 for a load-more; the chosen value
     * is kept in fromType through setFromType and is not read by toSong.
     */
    public static class FromType {
        public final static int FROM_REFRESH = 0;
        public final static int FROM_LOADMORE = 1;
    }

    /**
     * Read and written only through its own accessors in this class; toSong ignores it.
     */
    private int discoverType;

    private int AVID;

    private String accompanyLink;

    private int artistID;

    private String authInfo;

    private int authState;

    private int authType;

    private int commentTimes;

    private String cover;

    private String createTime;

    private String description;

    /**
     * Kept as a float; getShowDuration drops the fraction before formatting, so 185.9 is formatted
     * as 185.
     */
    private float duration;

    private int exFileType;

    private String fileDomain;

    private String fileType;

    private String fileURL;

    private int kscSongID;

    private String kscLink;

    /**
     * level_singer is a long while semi_level_singer below is an int, so their setters take
     * different types.
     */
    private long level_singer;

    /**
     * semiAVID and semiUserID are boxed, so they stay null when no partner data was set;
     * createIntrermediateWorksInfo passes them on unchanged, null included.
     */
    private Long semiAVID;

    private Long semiUserID;

    private String semiNickName;

    private String semiUserPhoto;

    private int semiVip;

    private int semi_level_singer;

    private String semiAuthInfo;

    private String name;

    private String nickName;

    private String photo1;

    private String photo2;

    private String gender;

    private int playTimes;

    private int praiseTimes;

    private long oldTime;

    private int shareTimes;

    private String singerName;

    private String songSource;

    private String uploadDomain;

    private String userID;

    private int vip;

    private int vocalID;
    /**
     * 是否好声音
     */
    public int goodVoice = 0;

    private int fromType;

    /**
     * Starts at -1 and keeps that value unless setLocation is called, so a reader sees -1 for any
     * bean whose location was never set.
     */
    private int location = -1;

    private int priority;

    private int roomID;

    private long liveID;

    private String roomName;

    private String frontCoverUrl;

    private LiveInfo liveInfo;

    private Room room;

    private int zpSource;

    public String iconID;
    /**
     * picture and picture2 are stored by setPicture and setPicture2, but getPicture and
     * getPicture2 return photo1 and photo2 instead of these fields.
     */
    private String picture;
    private String picture2;

    /**
     * Builds a new IntermediateWorksInfo from the semi* partner fields on every call, so each
     * NetSong made by toSong gets its own object; no other state is read.
     */
    private IntermediateWorksInfo createIntrermediateWorksInfo(){
        IntermediateWorksInfo intermediateWorksInfo = new IntermediateWorksInfo();
        intermediateWorksInfo.setSemi_level_singer(semi_level_singer);//合唱者集级数
        intermediateWorksInfo.setSemiAVID(semiAVID);
        intermediateWorksInfo.setSemiNickName(semiNickName);
        intermediateWorksInfo.setSemiUserID(semiUserID);
        intermediateWorksInfo.setSemiUserPhoto(semiUserPhoto);
        intermediateWorksInfo.setSemiVip(semiVip);
        return intermediateWorksInfo;
    }

    public int getAVID() {
        return AVID;
    }

    public String getAccompanyLink() {
        return accompanyLink;
    }

    public int getArtistID() {
        return artistID;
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

    public int getCommentTimes() {
        return commentTimes;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public float getDuration() {
        return duration;
    }

    public int getExFileType() {
        return exFileType;
    }

    public String getFileDomain() {
        return fileDomain;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileURL() {
        return fileURL;
    }

    public int getKscSongID() {
        return kscSongID;
    }

    public String getKscLink() {
        return kscLink;
    }

    public long getLevel_singer() {
        return level_singer;
    }

    public Long getSemiAVID() {
        return semiAVID;
    }

    public Long getSemiUserID() {
        return semiUserID;
    }

    public String getSemiNickName() {
        return semiNickName;
    }

    public String getSemiUserPhoto() {
        return semiUserPhoto;
    }

    public int getSemiVip() {
        return semiVip;
    }

    public int getSemi_level_singer() {
        return semi_level_singer;
    }

    public String getSemiAuthInfo() {
        return semiAuthInfo;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto1() {
        return photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    /**
     * Returns photo1, not the picture field, so the result is whichever of setPhoto1 or setPicture
     * ran last.
     */
    public String getPicture() {
        return getPhoto1();
    }

    public String getPicture2() {
        return getPhoto2();
    }

    public String getGender() {
        return gender;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public int getPraiseTimes() {
        return praiseTimes;
    }

    public long getOldTime() {
        return oldTime;
    }

    public int getShareTimes() {
        return shareTimes;
    }

    /**
     * Casts the float duration to int, truncating toward zero, before StringUtils formats it; for
     * example, 59.9 is formatted as 59.
     */
    public String getShowDuration() {
        return StringUtils.formatDuration((int) duration);
    }

    public String getSingerName() {
        return singerName;
    }

    public String getSongSource() {
        return songSource;
    }

    public String getUploadDomain() {
        return uploadDomain;
    }

    public String getUserID() {
        return userID;
    }

    public int getVip() {
        return vip;
    }

    public int getVocalID() {
        return vocalID;
    }

    public int getFromType() {
        return fromType;
    }

    public int getLocation() {
        return location;
    }

    public int getPriority() {
        return priority;
    }

    public int getRoomID() {
        return roomID;
    }

    public long getLiveID() {
        return liveID;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public Room getRoom() {
        return room;
    }

    public int getZpSource() {
        return zpSource;
    }

    public int getDiscoverType() {
        return discoverType;
    }

    public void setDiscoverType(int discoverType) {
        this.discoverType = discoverType;
    }

    public void setAVID(int AVID) {
        this.AVID = AVID;
    }

    public void setAccompanyLink(String accompanyLink) {
        this.accompanyLink = accompanyLink;
    }

    public void setArtistID(int artistID) {
        this.artistID = artistID;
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

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }

    public void setFileDomain(String fileDomain) {
        this.fileDomain = fileDomain;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public void setKscSongID(int kscSongID) {
        this.kscSongID = kscSongID;
    }

    public void setLevel_singer(long level_singer) {
        this.level_singer = level_singer;
    }

    public void setSemiAVID(Long semiAVID) {
        this.semiAVID = semiAVID;
    }

    public void setSemiUserID(Long semiUserID) {
        this.semiUserID = semiUserID;
    }

    public void setSemiNickName(String semiNickName) {
        this.semiNickName = semiNickName;
    }

    public void setSemiUserPhoto(String semiUserPhoto) {
        this.semiUserPhoto = semiUserPhoto;
    }

    public void setSemiVip(int semiVip) {
        this.semiVip = semiVip;
    }

    public void setSemi_level_singer(int semi_level_singer) {
        this.semi_level_singer = semi_level_singer;
    }

    public void setSemiAuthInfo(String semiAuthInfo) {
        this.semiAuthInfo = semiAuthInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKscLink(String kscLink) {
        this.kscLink = kscLink;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    /**
     * Writes both picture and photo1, so after setPicture("a") followed by setPhoto1("b"),
     * getPicture returns "b"; the order of the setters decides what photo1 holds.
     */
    public void setPicture(String picture) {
        this.picture = picture;
        this.setPhoto1(picture);
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
        this.setPhoto2(picture2);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setPraiseTimes(int praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public void setOldTime(long oldTime) {
        this.oldTime = oldTime;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public void setSongSource(String songSource) {
        this.songSource = songSource;
    }

    public void setUploadDomain(String uploadDomain) {
        this.uploadDomain = uploadDomain;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVocalID(int vocalID) {
        this.vocalID = vocalID;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public void setLiveID(long liveID) {
        this.liveID = liveID;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }


    /**
     * Chooses two type codes from fileType, takes a fresh song from SongFactory, then copies
     * links, counters, author and auth data, attaches the partner info and sets a fixed source. A
     * new NetSong is made on every call, and the bean itself is not changed.
     */
    public NetSong toSong()
    {
        // Both start at 0, but each branch below overwrites them, so 0 never reaches the NetSong.
        int netSongType=0;
        int songType=0;
        // fileType "4" is audio, anything else video
        if( "4".equals(fileType) )
        {
            // Calling equals on the literal also copes with a null fileType, which falls to the
            // else branch: "4" gives file type 6 and net type 4, while "5", "" or null give 4 and
            // 5.
            songType=6;
            netSongType=4;
        }
        else
        {
            songType=4;
            netSongType=5;
        }

        // The factory supplies the song that every following setter fills in; only fileType has
        // been read before this point.
        NetSong netSong = SongFactory.createSong(true).toNet();

        // The numeric id is stored as text, so an AVID that was never set is passed on as "0".
        netSong.setAVID(String.valueOf(getAVID()));
        // 是否置顶
        netSong.setPriority(this.priority);
        netSong.setPhotoBig(photo1);
        netSong.setPhotoSmall(photo2);
        netSong.setFileTitle(this.name);
        netSong.setFileType(songType);
        netSong.setNetSongType(netSongType);
        // The song URL is always set, even to null, but the OL URL is set only when fileURL has
        // text, so an empty or null link leaves whatever OL URL the new song started with.
        netSong.setSongUrl(this.fileURL);
        if (!TextUtils.isEmpty(fileURL)) {
            netSong.setOLUrl(fileURL);
        }
        netSong.setCommentNum(commentTimes);
        netSong.setPlayNum(playTimes);
        netSong.setLovedNum(praiseTimes);
        netSong.setShareNum(shareTimes);
        // Like AVID, kscSongID is converted to text, turning an id that was never set into "0".
        netSong.setKscSongID(String.valueOf(kscSongID));
        netSong.setZpSource(zpSource);
        netSong.setVocalID(vocalID);
        netSong.setKscUrl(kscLink);
        netSong.setSinger(nickName);
        netSong.setSingerId(userID);
        // These three calls fill in the auth object the song already holds rather than replacing
        // it.
        netSong.getAuthInfo().setAuthType(authType);
        netSong.getAuthInfo().setAuthState(authState);
        netSong.getAuthInfo().setAuthInfo(authInfo);
        netSong.setExFileType(getExFileType());
        // Every song built here gets the same fixed source value 11, whatever the entry's file
        // type.
        netSong.setSource(11);
        // A fresh partner-info object is attached, built from the semi* fields as they stand at
        // the time of this call.
        netSong.setIntermediateWorksInfo(createIntrermediateWorksInfo());
        // goodVoice is a public field on both types, so it is assigned directly rather than
        // through a setter.
        netSong.goodVoice = this.goodVoice;
        netSong.setCoverUrl(cover);
        return netSong;
    }

    /**
     * Data for a room card attached to an entry via setRoom; toSong does not use it. accessTime is
     * a boxed Long and can stay null, while isNeedPassword and isCollect are plain ints that
     * default to 0.
     */
    public static class Room {
        private int roomID;

        private String nickName;

        private long userID;

        private String roomIcon;

        private Long accessTime;

        private String roomName;

        private int isNeedPassword;

        private int maxUserCount;

        private int roomOnlineCount;

        private int isCollect;

        public int getRoomID() {
            return roomID;
        }

        public String getNickName() {
            return nickName;
        }

        public long getUserID() {
            return userID;
        }

        public String getRoomIcon() {
            return roomIcon;
        }

        public Long getAccessTime() {
            return accessTime;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getIsNeedPassword() {
            return isNeedPassword;
        }

        public int getMaxUserCount() {
            return maxUserCount;
        }

        public int getRoomOnlineCount() {
            return roomOnlineCount;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setRoomID(int roomID) {
            this.roomID = roomID;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public void setRoomIcon(String roomIcon) {
            this.roomIcon = roomIcon;
        }

        public void setAccessTime(Long accessTime) {
            this.accessTime = accessTime;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setIsNeedPassword(int isNeedPassword) {
            this.isNeedPassword = isNeedPassword;
        }

        public void setMaxUserCount(int maxUserCount) {
            this.maxUserCount = maxUserCount;
        }

        public void setRoomOnlineCount(int roomOnlineCount) {
            this.roomOnlineCount = roomOnlineCount;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }
    }

}
