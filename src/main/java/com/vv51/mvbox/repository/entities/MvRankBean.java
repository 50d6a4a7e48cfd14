/*
 * Carries one ranked work and its owner's data, plus a second user's fields under the semi prefix,
 * and turns them into app models. toIntermediateWorksInfo copies only the semi* fields into an
 * IntermediateWorksInfo. toSong fills a NetSong: it maps counters, file type, auth and owner
 * fields, and it calls toIntermediateWorksInfo(null) to attach the semi data. Both converters
 * accept an existing target to fill, or create one when passed null, and they return that target.
 */
package com.vv51.mvbox.repository.entities;

import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.module.IntermediateWorksInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;

public class MvRankBean {
    /**
     * Stored as a long; toSong writes its decimal text as the song's AVID, so an unset value
     * becomes "0".
     */
    private long AVID;

    /**
     * authInfo, authState and authType are combined into one AuthInfo object in toSong.
     */
    private String authInfo;

    private int authState;

    private int authType;

    private int bitrate;

    private int commentTimes;

    private String cover;

    private String createTimeByFormat;

    private String description;

    /**
     * Kept as a double here; toSong floors it to whole units for NetSong.
     */
    private double duration;

    private int exFileType;

    /**
     * toSong gives the value 4 special handling; every other value takes the default branch.
     */
    private int fileType;

    private String fileURL;

    private long flowerAmount;


    private String frontCoverUrl;


    private String gender;


    private long giftAmount;


    private int isPraised;


    private long kscSongID;


    private int level_singer;


    private String name;


    private String nickName;


    private int playTimes;


    private int praiseTimes;


    /**
     * The semi* fields below are read only by toIntermediateWorksInfo, which turns semiAuthInfo,
     * semiAuthState and semiAuthType into an AuthInfo.
     */
    private String semiAuthInfo;


    private int semiAuthState;


    private int semiAuthType;


    private String semiGender;


    private String semiNickName;


    private String semiUserPhoto;


    private int semiVip;


    private int semi_level_singer;


    private int shareTimes;


    private String thumbUrl;


    /**
     * Used twice by toSong: as the song's user id and, as text, as its singer id.
     */
    private long userID;


    private String userPhoto;


    private int vip;


    private int zpSource;


    public long getAVID() {
        return AVID;
    }


    public void setAVID(long AVID) {
        this.AVID = AVID;
    }


    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }


    public int getAuthState() {
        return authState;
    }


    public void setAuthState(int authState) {
        this.authState = authState;
    }


    public int getAuthType() {
        return authType;
    }


    public void setAuthType(int authType) {
        this.authType = authType;
    }


    public int getBitrate() {
        return bitrate;
    }


    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }


    public int getCommentTimes() {
        return commentTimes;
    }


    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }


    public String getCover() {
        return cover;
    }


    public void setCover(String cover) {
        this.cover = cover;
    }


    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }


    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public double getDuration() {
        return duration;
    }


    public void setDuration(double duration) {
        this.duration = duration;
    }


    public int getExFileType() {
        return exFileType;
    }


    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }


    public int getFileType() {
        return fileType;
    }


    public void setFileType(int fileType) {
        this.fileType = fileType;
    }


    public String getFileURL() {
        return fileURL;
    }


    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }


    public long getFlowerAmount() {
        return flowerAmount;
    }


    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }


    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }


    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }


    public String getGender() {
        return gender;
    }


    public void setGender(String gender) {
        this.gender = gender;
    }


    public long getGiftAmount() {
        return giftAmount;
    }


    public void setGiftAmount(long giftAmount) {
        this.giftAmount = giftAmount;
    }


    public int getIsPraised() {
        return isPraised;
    }


    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }


    public long getKscSongID() {
        return kscSongID;
    }


    public void setKscSongID(long kscSongID) {
        this.kscSongID = kscSongID;
    }


    public int getLevel_singer() {
        return level_singer;
    }


    public void setLevel_singer(int level_singer) {
        this.level_singer = level_singer;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getNickName() {
        return nickName;
    }


    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    public int getPlayTimes() {
        return playTimes;
    }


    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }


    public int getPraiseTimes() {
        return praiseTimes;
    }


    public void setPraiseTimes(int praiseTimes) {
        this.praiseTimes = praiseTimes;
    }


    public String getSemiAuthInfo() {
        return semiAuthInfo;
    }


    public void setSemiAuthInfo(String semiAuthInfo) {
        this.semiAuthInfo = semiAuthInfo;
    }


    public int getSemiAuthState() {
        return semiAuthState;
    }


    public void setSemiAuthState(int semiAuthState) {
        this.semiAuthState = semiAuthState;
    }


    public int getSemiAuthType() {
        return semiAuthType;
    }


    public void setSemiAuthType(int semiAuthType) {
        this.semiAuthType = semiAuthType;
    }


    public String getSemiGender() {
        return semiGender;
    }


    public void setSemiGender(String semiGender) {
        this.semiGender = semiGender;
    }


    public String getSemiNickName() {
        return semiNickName;
    }


    public void setSemiNickName(String semiNickName) {
        this.semiNickName = semiNickName;
    }


    public String getSemiUserPhoto() {
        return semiUserPhoto;
    }


    public void setSemiUserPhoto(String semiUserPhoto) {
        this.semiUserPhoto = semiUserPhoto;
    }


    public int getSemiVip() {
        return semiVip;
    }


    public void setSemiVip(int semiVip) {
        this.semiVip = semiVip;
    }


    public int getSemi_level_singer() {
        return semi_level_singer;
    }


    public void setSemi_level_singer(int semi_level_singer) {
        this.semi_level_singer = semi_level_singer;
    }


    public int getShareTimes() {
        return shareTimes;
    }


    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }


    public String getThumbUrl() {
        return thumbUrl;
    }


    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }


    public long getUserID() {
        return userID;
    }


    public void setUserID(long userID) {
        this.userID = userID;
    }


    public String getUserPhoto() {
        return userPhoto;
    }


    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }


    public int getVip() {
        return vip;
    }


    public void setVip(int vip) {
        this.vip = vip;
    }


    public int getZpSource() {
        return zpSource;
    }


    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }

    /**
     * Writes the semi auth, nickname, photo, vip and level onto worksInfo and leaves its other
     * fields as they were; when worksInfo is null, a new object is created and returned.
     */
    public IntermediateWorksInfo toIntermediateWorksInfo(IntermediateWorksInfo worksInfo){
        if(worksInfo == null){
            worksInfo = new IntermediateWorksInfo();
        }

        // A new AuthInfo is built on each call, so the target's previous semi AuthInfo is
        // replaced, not changed in place.
        AuthInfo semiAuthInfo = new AuthInfo();
        semiAuthInfo.setAuthState(getSemiAuthState());
        semiAuthInfo.setAuthInfo(getSemiAuthInfo());
        semiAuthInfo.setAuthType(getSemiAuthType());
        worksInfo.setSemiAuthInfo(semiAuthInfo);
        worksInfo.setSemiNickName(getSemiNickName());
        worksInfo.setSemiUserPhoto(getSemiUserPhoto());
        worksInfo.setSemiVip(getSemiVip());
        worksInfo.setSemi_level_singer(getSemi_level_singer());
        return worksInfo;
    }

    /**
     * 转换为Song
     */
    public Song toSong(Song song){
        // With no song given, a new one is created through SongFactory and filled.
        if(song == null){
            song = SongFactory.create(true);
        }
        // Every field is written through the NetSong that toNet returns, and the method still
        // returns `song` itself.
        NetSong netSong = song.toNet();
        netSong.setAVID(String.valueOf(getAVID()));
        AuthInfo authInfo = new AuthInfo();
        authInfo.setAuthState(getAuthState());
        authInfo.setAuthInfo(getAuthInfo());
        authInfo.setAuthType(getAuthType());
        netSong.setAuthInfo(authInfo);

        netSong.setCommentNum(getCommentTimes());
        // Floors before the int cast, e.g. 215.8 becomes 215 and -1.5 becomes -2.
        netSong.setDuration((int) Math.floor(getDuration()));
        netSong.setExFileType(getExFileType());
        // fileType 4 maps to NetSong fileType 6 with netSongType 4; any other value, e.g. 0 or 5,
        // maps to fileType 4 with netSongType 5.
        if(4 == getFileType()){
            netSong.setFileType(6);
            netSong.setNetSongType(4);
        }else {
            netSong.setFileType(4);
            netSong.setNetSongType(5);
        }

        netSong.setOLUrl(getFileURL());
        netSong.setGender(getGender());
        netSong.setGiftAmount(getGiftAmount());
        // Written as text, so an unset id gives "0" and not an empty string.
        netSong.setKscSongID(String.valueOf(getKscSongID()));
        netSong.setLevel_singer(getLevel_singer());
        netSong.setFileTitle(getName());
        netSong.setPlayNum(getPlayTimes());
        // Passing null makes toIntermediateWorksInfo create a fresh object holding only the semi
        // fields.
        netSong.setIntermediateWorksInfo(toIntermediateWorksInfo(null));
        netSong.setShareNum(getShareTimes());
        netSong.setUserId(getUserID());
        netSong.setVip(getVip());
        netSong.setZpSource(getZpSource());
        // Source is fixed at 11 for every song this method converts.
        netSong.setSource(11);

        //歌手信息
        netSong.setSingerId(String.valueOf(getUserID()));
        // The singer is the work's owner: the nickname and userPhoto come from the same record
        // whose userID became the singer id.
        netSong.setSinger(getNickName());
        netSong.setPhotoBig(getUserPhoto());
        return song;
    }
}
