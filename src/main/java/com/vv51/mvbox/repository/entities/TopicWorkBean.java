/*
 * Topic feed item for a recorded work, carrying playback links, lyrics links, counters, visibility
 * and activity data. Its identity is the avid alone, because equals and hashCode both use only
 * that field. fillSong maps this bean, together with inherited user and topic fields, into a
 * playable NetSong. It chooses the file and net-song types from fileType and parses the string
 * vocalID into an int. intermediateWorksInfo is excluded from fastjson, so it keeps its
 * constructed default after parsing.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.module.IntermediateWorksInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.StringUtils;

public class TopicWorkBean extends BaseTopicBean {
    /**
     * The accompany link, file URL and song source start as empty strings rather than null, so
     * fillSong passes "" when the data never set them.
     */
    private String accompanyLink = "";
    private int activityId;
    private String activityName;
    private String avid;
    private int chorusNum;
    private int commentTimes;
    private String cover;
    private String description;
    private int exFileType;
    /**
     * Defaults to -1, which fillSong treats the same as every value other than 4.
     */
    private int fileType = -1;
    private String fileURL = "";
    /**
     * Flower and gift amounts are long; the other counters are int.
     */
    private long flowerAmount;
    private String gender;
    private long giftAmount;
    private int goodVoice;
    /**
     * Created eagerly so the getter returns non-null unless a caller sets null; fastjson never
     * fills it (see getIntermediateWorksInfo).
     */
    private IntermediateWorksInfo intermediateWorksInfo = new IntermediateWorksInfo();
    private int isLs;
    private int isPraised;
    private int isReading;
    private int isRecommend;
    private String kscLink;
    private String kscSongID;
    private String name;
    private String originalDescription;
    private int playTimes;
    private int praiseTimes;
    private int privateUpload;
    private int shareTimes;
    private String songSource = "";
    private int status;
    private String vocalID;
    private long zpRoomID;
    private String zpRoomName;
    private int zpSource;

    /**
     * Equal only to an object of exactly the same runtime class with an equal avid. Every other
     * field is ignored, so two beans with different counters but the same avid are equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            if (StringUtils.equals(this.avid, ((TopicWorkBean) o).avid)) {
                result = true;
            }
            return result;
        }
        return false;
    }

    public Song fillSong() {
        // The factory result is cast to NetSong, so any other Song type would throw
        // ClassCastException here.
        NetSong song = (NetSong) SongFactory.createSong(true);
        song.setAVID(getAvid());
        song.setFileTitle(getName());
        song.setSinger(getNickName());
        song.setPhotoBig(getUserPhoto());
        // Picks the Song types from fileType: 4 gives file type 6 and net-song type 4; any other
        // value, such as the default -1, gives 4 and 5.
        int workFileType = getFileType();
        int songFileType = 4;
        int netSongType = 5;
        if (4 == workFileType) {
            songFileType = 6;
            netSongType = 4;
        }
        // Source code 11 is a fixed value for every song built here.
        song.setSource(11);
        song.setFileType(songFileType);
        song.setNetSongType(netSongType);
        song.setOLUrl(getFileURL());
        song.setKscSongID(getKscSongID());
        song.setKscUrl(getKscLink());
        song.setPlayNum(getPlayTimes());
        song.setLovedNum(getPraiseTimes());
        song.setShareNum(getShareTimes());
        song.setSongSrc(getSongSource());
        song.setSingerId(getUserID());
        song.setPhotoBig(getUserPhoto());
        song.setSongUrl(getAccompanyLink());
        // vocalID is parsed only when non-empty. A non-numeric value such as "12a" throws
        // NumberFormatException out of fillSong, and an empty one leaves the Song's vocal id
        // unset.
        if (!StringUtils.isEmpty(getVocalID())) {
            song.setVocalID(Integer.valueOf(getVocalID()));
        }
        song.setExFileType(getExFileType());
        // Intermediate works info is copied only when exFileType is exactly 1; otherwise it is not
        // set on the Song.
        if (getExFileType() == 1) {
            song.setIntermediateWorksInfo(getIntermediateWorksInfo());
        }
        song.setZpSource(getZpSource());
        song.setGender(getGender());
        song.setVip(getVip());
        // Visibility receives privateUpload as the raw int.
        song.setVisible(getPrivateUpload());
        song.setCoverUrl(getCover());
        song.setIsReading(getIsReading());
        // Topic id and name, like the nickname, user id, photo and vip used above, come from
        // inherited accessors, not from fields of this class.
        song.setTopicId(getTopicId());
        song.setTopicName(getTopicName());
        song.setActivityId(getActivityId());
        song.setActivityName(getActivityName());
        return song;
    }

    public String getAccompanyLink() {
        return this.accompanyLink;
    }

    public int getActivityId() {
        return this.activityId;
    }

    public String getActivityName() {
        return this.activityName;
    }

    public String getAvid() {
        return this.avid;
    }

    public int getChorusNum() {
        return this.chorusNum;
    }

    public int getCommentTimes() {
        return this.commentTimes;
    }

    public String getCover() {
        return this.cover;
    }

    public String getDescription() {
        return this.description;
    }

    public int getExFileType() {
        return this.exFileType;
    }

    public int getFileType() {
        return this.fileType;
    }

    public String getFileURL() {
        return this.fileURL;
    }

    public long getFlowerAmount() {
        return this.flowerAmount;
    }

    public String getGender() {
        return this.gender;
    }

    public long getGiftAmount() {
        return this.giftAmount;
    }

    public int getGoodVoice() {
        return this.goodVoice;
    }

    @JSONField(deserialize = false, serialize = false)
    public IntermediateWorksInfo getIntermediateWorksInfo() {
        return this.intermediateWorksInfo;
    }

    public int getIsLs() {
        return this.isLs;
    }

    public int getIsPraised() {
        return this.isPraised;
    }

    public int getIsReading() {
        return this.isReading;
    }

    public int getIsRecommend() {
        return this.isRecommend;
    }

    public String getKscLink() {
        return this.kscLink;
    }

    public String getKscSongID() {
        return this.kscSongID;
    }

    public String getName() {
        return this.name;
    }

    public String getOriginalDescription() {
        return this.originalDescription;
    }

    public int getPlayTimes() {
        return this.playTimes;
    }

    public int getPraiseTimes() {
        return this.praiseTimes;
    }

    public int getPrivateUpload() {
        return this.privateUpload;
    }

    public int getShareTimes() {
        return this.shareTimes;
    }

    public String getSongSource() {
        return this.songSource;
    }

    public int getStatus() {
        return this.status;
    }

    public String getVocalID() {
        return this.vocalID;
    }

    public long getZpRoomID() {
        return this.zpRoomID;
    }

    public String getZpRoomName() {
        return this.zpRoomName;
    }

    public int getZpSource() {
        return this.zpSource;
    }

    /**
     * Matches equals by hashing only avid, with 0 for null, so equal beans share a hash.
     */
    @Override
    public int hashCode() {
        return this.avid != null ? this.avid.hashCode() : 0;
    }

    /**
     * True only when goodVoice is exactly 1; 0, 2 or negative values give false.
     */
    public boolean isGoodVoice() {
        return getGoodVoice() == 1;
    }

    /**
     * A private upload counts only when the value is 1; fillSong still forwards the raw int.
     */
    public boolean isPrivateUpload() {
        return getPrivateUpload() == 1;
    }

    /**
     * Follows the same rule as the other flags: only the value 1 counts as recommended.
     */
    public boolean isRecommend() {
        return this.isRecommend == 1;
    }

    public void setAccompanyLink(String accompanyLink) {
        this.accompanyLink = accompanyLink;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    /**
     * avid drives equals and hashCode, so changing it on a bean held in a HashSet, or used as a
     * HashMap key, makes that entry impossible to find.
     */
    public void setAvid(String avid) {
        this.avid = avid;
    }

    public void setChorusNum(int chorusNum) {
        this.chorusNum = chorusNum;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGiftAmount(long giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGoodVoice(int goodVoice) {
        this.goodVoice = goodVoice;
    }

    @JSONField(deserialize = false, serialize = false)
    public void setIntermediateWorksInfo(IntermediateWorksInfo info) {
        this.intermediateWorksInfo = info;
    }

    public void setIsLs(int isLs) {
        this.isLs = isLs;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public void setIsReading(int isReading) {
        this.isReading = isReading;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setKscLink(String kscLink) {
        this.kscLink = kscLink;
    }

    public void setKscSongID(String kscSongID) {
        this.kscSongID = kscSongID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalDescription(String originalDescription) {
        this.originalDescription = originalDescription;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setPraiseTimes(int praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public void setPrivateUpload(int privateUpload) {
        this.privateUpload = privateUpload;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public void setSongSource(String songSource) {
        this.songSource = songSource;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVocalID(String vocalID) {
        this.vocalID = vocalID;
    }

    public void setZpRoomID(long zpRoomID) {
        this.zpRoomID = zpRoomID;
    }

    public void setZpRoomName(String zpRoomName) {
        this.zpRoomName = zpRoomName;
    }

    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }
}
