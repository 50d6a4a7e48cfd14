/*
 * Extends Rsp with a list of WorksBean entries, each a flat record of one work's counters, user
 * references and file details. The outer class adds only that list and its two accessors. In
 * WorksBean, each setter stores its argument as given and each getter returns it, with no checks
 * or derived values. Unset numeric fields read as 0 or 0.0, and unset strings read as null.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class SpeechBestVoiceRsp extends Rsp {
    /**
     * No initialiser creates this list, so it stays null until setGoodUserSpeechList runs. Code
     * that loops over getGoodUserSpeechList must check for null.
     */
    private List<WorksBean> goodUserSpeechList;

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * response's contents.
     */
    public List<WorksBean> getGoodUserSpeechList() {
        return this.goodUserSpeechList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here. It also accepts null.
     */
    public void setGoodUserSpeechList(List<WorksBean> goodUserSpeechList) {
        this.goodUserSpeechList = goodUserSpeechList;
    }

    /**
     * A static nested class, so instances can be created without a SpeechBestVoiceRsp. It has only
     * the implicit no-argument constructor, so fields keep their defaults until set.
     */
    public static class WorksBean {
        /**
         * Capitalised, and the getAVID/setAVID pair keeps that spelling. semiAVID below is a
         * separate field that is set on its own.
         */
        private int AVID;
        private int activityId;
        private int authType;
        private int bitrate;
        private int chorusNum;
        private int collectTimes;
        private int commentTimes;
        private String description;
        /**
         * The only floating-point field, so a value such as 183.5 keeps its fraction, unlike the
         * int counters around it.
         */
        private double duration;
        private int exFileType;
        private int fileType;
        /**
         * fileURL and uploadDomain are separate strings, and no method here joins them.
         */
        private String fileURL;
        /**
         * flowerAmount and giftAmount are long, while giftDiamond and the other counters are int.
         * Only these two can hold values above 2147483647.
         */
        private long flowerAmount;
        private String frontCoverUrl;
        private long giftAmount;
        private int giftDiamond;
        private String gradeUrl;
        /**
         * isAccept and isVip are ints, not booleans, so callers compare numbers. Their accessors
         * use the get prefix, not is.
         */
        private int isAccept;
        private int isVip;
        private int kscSongID;
        private int level;
        /**
         * Named with an underscore, which getLevel_singer and setLevel_singer match exactly. It is
         * separate from level.
         */
        private int level_singer;
        private String name;
        private String nickname;
        private String pendant;
        private int pendantScale;
        private String photo1;
        private int playTimes;
        private int praiseTimes;
        private int privateUpload;
        /**
         * Stored as one String, and nothing here parses or checks it.
         */
        private String recordParams;
        private int semiAVID;
        private int semiUserID;
        /**
         * A counter separate from playTimes. No code here relates the two, so each is set on its
         * own.
         */
        private int sevenPlayTimes;
        private int shareTimes;
        private int songState;
        private int status;
        /**
         * Spelled updateUserid with a lower-case id, unlike userId and semiUserID. Each accessor
         * follows its own field's spelling.
         */
        private int updateUserid;
        private String uploadDomain;
        private int userId;
        private int webUpload;
        private int zpSource;

        /**
         * Getters return fields directly. String results are the stored references, and primitive
         * values come back as copies.
         */
        public int getAVID() {
            return this.AVID;
        }

        public int getActivityId() {
            return this.activityId;
        }

        public int getAuthType() {
            return this.authType;
        }

        public int getBitrate() {
            return this.bitrate;
        }

        public int getChorusNum() {
            return this.chorusNum;
        }

        public int getCollectTimes() {
            return this.collectTimes;
        }

        public int getCommentTimes() {
            return this.commentTimes;
        }

        public String getDescription() {
            return this.description;
        }

        public double getDuration() {
            return this.duration;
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

        public String getFrontCoverUrl() {
            return this.frontCoverUrl;
        }

        public long getGiftAmount() {
            return this.giftAmount;
        }

        public int getGiftDiamond() {
            return this.giftDiamond;
        }

        public String getGradeUrl() {
            return this.gradeUrl;
        }

        public int getIsAccept() {
            return this.isAccept;
        }

        public int getIsVip() {
            return this.isVip;
        }

        public int getKscSongID() {
            return this.kscSongID;
        }

        public int getLevel() {
            return this.level;
        }

        public int getLevel_singer() {
            return this.level_singer;
        }

        public String getName() {
            return this.name;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getPendant() {
            return this.pendant;
        }

        public int getPendantScale() {
            return this.pendantScale;
        }

        public String getPhoto1() {
            return this.photo1;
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

        public String getRecordParams() {
            return this.recordParams;
        }

        public int getSemiAVID() {
            return this.semiAVID;
        }

        public int getSemiUserID() {
            return this.semiUserID;
        }

        public int getSevenPlayTimes() {
            return this.sevenPlayTimes;
        }

        public int getShareTimes() {
            return this.shareTimes;
        }

        public int getSongState() {
            return this.songState;
        }

        public int getStatus() {
            return this.status;
        }

        public int getUpdateUserid() {
            return this.updateUserid;
        }

        public String getUploadDomain() {
            return this.uploadDomain;
        }

        public int getUserId() {
            return this.userId;
        }

        public int getWebUpload() {
            return this.webUpload;
        }

        public int getZpSource() {
            return this.zpSource;
        }

        /**
         * The parameter aVID differs in case from the field AVID, so the plain assignment reaches
         * the field.
         */
        public void setAVID(int aVID) {
            this.AVID = aVID;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setChorusNum(int chorusNum) {
            this.chorusNum = chorusNum;
        }

        public void setCollectTimes(int collectTimes) {
            this.collectTimes = collectTimes;
        }

        public void setCommentTimes(int commentTimes) {
            this.commentTimes = commentTimes;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Stores the double as given, and no value such as NaN or a negative number is rejected.
         */
        public void setDuration(double duration) {
            this.duration = duration;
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

        public void setFrontCoverUrl(String frontCoverUrl) {
            this.frontCoverUrl = frontCoverUrl;
        }

        public void setGiftAmount(long giftAmount) {
            this.giftAmount = giftAmount;
        }

        public void setGiftDiamond(int giftDiamond) {
            this.giftDiamond = giftDiamond;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public void setIsAccept(int isAccept) {
            this.isAccept = isAccept;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setKscSongID(int kscSongID) {
            this.kscSongID = kscSongID;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_singer(int level_singer) {
            this.level_singer = level_singer;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPendant(String pendant) {
            this.pendant = pendant;
        }

        public void setPendantScale(int pendantScale) {
            this.pendantScale = pendantScale;
        }

        public void setPhoto1(String photo1) {
            this.photo1 = photo1;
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

        public void setRecordParams(String recordParams) {
            this.recordParams = recordParams;
        }

        public void setSemiAVID(int semiAVID) {
            this.semiAVID = semiAVID;
        }

        public void setSemiUserID(int semiUserID) {
            this.semiUserID = semiUserID;
        }

        public void setSevenPlayTimes(int sevenPlayTimes) {
            this.sevenPlayTimes = sevenPlayTimes;
        }

        public void setShareTimes(int shareTimes) {
            this.shareTimes = shareTimes;
        }

        public void setSongState(int songState) {
            this.songState = songState;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateUserid(int updateUserid) {
            this.updateUserid = updateUserid;
        }

        public void setUploadDomain(String uploadDomain) {
            this.uploadDomain = uploadDomain;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWebUpload(int webUpload) {
            this.webUpload = webUpload;
        }

        public void setZpSource(int zpSource) {
            this.zpSource = zpSource;
        }
    }
}
