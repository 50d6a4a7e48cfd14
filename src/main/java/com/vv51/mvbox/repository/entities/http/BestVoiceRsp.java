package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.IntermediateWorksInfo;
import com.vv51.mvbox.module.NetSong;

import java.util.ArrayList;
import java.util.List;

public class BestVoiceRsp extends Rsp {

    /**
     * Stays null until setWorks is called or a deserializer fills it; the getter does not replace
     * null with an empty list.
     */
    private List<WorksBean> works;

    public List<WorksBean> getWorks() {
        return works;
    }

    public void setWorks(List<WorksBean> works) {
        this.works = works;
    }

    /**
     * Static nested class, so entries can be created with no enclosing BestVoiceRsp, as transform
     * does for each element.
     */
    public static class WorksBean {

        private int accompaniment_state;
        /**
         * Stored as an int but handed to NetSong as its decimal string in toNetSong, e.g. 305
         * becomes "305".
         */
        private int AVID;
        private String accompanyLink;
        private int activityId;
        /**
         * transform fills this from the source's user id, and toNetSong sends it on as the singer
         * id; userID below is left at 0 on that path.
         */
        private int artistID;
        private String authInfo;
        private int authState;
        private int authType;
        private int bitrate;
        private int chorusNum;
        private int collectTimes;
        private int commentTimes;
        private String cover;
        private String createTime;
        private String createTimeByFormat;
        private String description;
        private String descriptionPrefix;
        /**
         * The only double field; toNetSong does not copy it to the NetSong.
         */
        private double duration;
        private int dynamicType;
        private int exFileType;
        private String fileDomain;
        private int fileType;
        /**
         * toNetSong uses this as the online URL exactly as stored; fileDomain and uploadDomain are
         * not joined to it here.
         */
        private String fileURL;
        private String fileURL_Md5;
        private long flowerAmount;
        private String frontCoverUrl;
        private String gender;
        private long giftAmount;
        private int giftDiamond;
        private int grade;
        private String gradeUrl;
        private String hashCode;
        private int hotNum;
        private int isAccept;
        private int isPraised;
        private String kscLink;
        private int kscSongID;
        private int level_singer;
        private String name;
        private String nickName;
        private String oldpath;
        private String originalDescription;
        private int original_state;
        private int outsidePlayTimes;
        private String partnerAuthInfo;
        private int partnerAuthState;
        private int partnerAuthType;
        private String partnerGender;
        private String partnerNickName;
        private int partnerUserID;
        private String partnerUserPhoto;
        private int partnerVip;
        private int partner_level_singer;
        /**
         * Starts as "" so a bean made by the constructor has an empty pendant, but transform
         * overwrites it with whatever the source returns, null included.
         */
        private String pendant = "";
        private int pendantScale;
        private int playTimes;
        private int praiseTimes;
        private int privateUpload;
        private String recordParams;
        private int redPacketAmount;
        private int roomID;
        private String roomName;
        private int score;
        private int semiAVID;
        private String semiAuthInfo;
        private int semiAuthState;
        private int semiAuthType;
        private String semiGender;
        private String semiNickName;
        private int semiUserID;
        private String semiUserPhoto;
        private int semiVip;
        private int semi_level_singer;
        private int shareTimes;
        private String singerName;
        private int skipSecond;
        private String songSource;
        private int status;
        private String thumbUrl;
        private int totalScore;
        private int updateUserid;
        private String uploadDomain;
        private int userID;
        private String userPhoto;
        private int vip;
        private int vocalID;
        private int webUpload;
        private int zpSource;
        private int copyright = 1;

        /**
         * Builds a new list with one new WorksBean per source element, in source order; an empty
         * source gives an empty list, and a null source throws NullPointerException from the
         * for-each loop.
         */
        public static List<WorksBean> transform(List<SpeechBestVoiceRsp.WorksBean> worksBeanList) {
            // A fresh ArrayList, so adding to or removing from the result does not touch the
            // source list.
            List<BestVoiceRsp.WorksBean> worksBeans = new ArrayList<>();
            // Each element is read only through its getters; the source objects are not changed.
            for (SpeechBestVoiceRsp.WorksBean worksBean : worksBeanList) {
                BestVoiceRsp.WorksBean voiceWorksBean = new BestVoiceRsp.WorksBean();
                // nickName and gradeUrl are each set twice with the same getter result, so the
                // second call leaves the value unchanged.
                voiceWorksBean.setNickName(worksBean.getNickname());
                // getPhoto1 feeds both userPhoto and cover, so toNetSong later shows the user's
                // photo as the large picture.
                voiceWorksBean.setUserPhoto(worksBean.getPhoto1());
                voiceWorksBean.setGradeUrl(worksBean.getGradeUrl());
                voiceWorksBean.setPendant(worksBean.getPendant());
                voiceWorksBean.setPendantScale(worksBean.getPendantScale());
                voiceWorksBean.setVip(worksBean.getIsVip());
                voiceWorksBean.setLevel_singer(worksBean.getLevel_singer());
                // playTimes is set here from getSevenPlayTimes and again below from getPlayTimes;
                // the later call sets the final value, e.g. 12 then 340 leaves 340.
                voiceWorksBean.setPlayTimes(worksBean.getSevenPlayTimes());
                voiceWorksBean.setFileType(worksBean.getFileType());
                // AVID, name, fileType and fileURL are the fields toNetSong needs to identify and
                // play the work.
                voiceWorksBean.setAVID(worksBean.getAVID());
                voiceWorksBean.setCover(worksBean.getPhoto1());
                voiceWorksBean.setName(worksBean.getName());
                voiceWorksBean.setPlayTimes(worksBean.getPlayTimes());
                voiceWorksBean.setCommentTimes(worksBean.getCommentTimes());
                voiceWorksBean.setShareTimes(worksBean.getShareTimes());
                voiceWorksBean.setExFileType(worksBean.getExFileType());
                voiceWorksBean.setZpSource(worksBean.getZpSource());
                voiceWorksBean.setFileURL(worksBean.getFileURL());
                voiceWorksBean.setNickName(worksBean.getNickname());
                // The source user id goes into artistID, not userID, so toNetSong can expose it
                // through setSingerId.
                voiceWorksBean.setArtistID(worksBean.getUserId());
                // authType and gradeUrl are copied so toNetSong can pass them into the NetSong's
                // auth info.
                voiceWorksBean.setAuthType(worksBean.getAuthType());
                voiceWorksBean.setGradeUrl(worksBean.getGradeUrl());

                // The bean is added only after all setters run, so the list never holds a
                // half-filled entry.
                worksBeans.add(voiceWorksBean);
            }

            return worksBeans;
        }

        public int getAccompaniment_state() {
            return accompaniment_state;
        }

        public void setAccompaniment_state(int accompaniment_state) {
            this.accompaniment_state = accompaniment_state;
        }

        public int getAVID() {
            return AVID;
        }

        public void setAVID(int AVID) {
            this.AVID = AVID;
        }

        public String getAccompanyLink() {
            return accompanyLink;
        }

        public void setAccompanyLink(String accompanyLink) {
            this.accompanyLink = accompanyLink;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getArtistID() {
            return artistID;
        }

        public void setArtistID(int artistID) {
            this.artistID = artistID;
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

        public int getChorusNum() {
            return chorusNum;
        }

        public void setChorusNum(int chorusNum) {
            this.chorusNum = chorusNum;
        }

        public int getCollectTimes() {
            return collectTimes;
        }

        public void setCollectTimes(int collectTimes) {
            this.collectTimes = collectTimes;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getDescriptionPrefix() {
            return descriptionPrefix;
        }

        public void setDescriptionPrefix(String descriptionPrefix) {
            this.descriptionPrefix = descriptionPrefix;
        }

        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public int getDynamicType() {
            return dynamicType;
        }

        public void setDynamicType(int dynamicType) {
            this.dynamicType = dynamicType;
        }

        public int getExFileType() {
            return exFileType;
        }

        public void setExFileType(int exFileType) {
            this.exFileType = exFileType;
        }

        public String getFileDomain() {
            return fileDomain;
        }

        public void setFileDomain(String fileDomain) {
            this.fileDomain = fileDomain;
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

        public String getFileURL_Md5() {
            return fileURL_Md5;
        }

        public void setFileURL_Md5(String fileURL_Md5) {
            this.fileURL_Md5 = fileURL_Md5;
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

        public int getGiftDiamond() {
            return giftDiamond;
        }

        public void setGiftDiamond(int giftDiamond) {
            this.giftDiamond = giftDiamond;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getGradeUrl() {
            return gradeUrl;
        }

        public void setGradeUrl(String gradeUrl) {
            this.gradeUrl = gradeUrl;
        }

        public String getHashCode() {
            return hashCode;
        }

        public void setHashCode(String hashCode) {
            this.hashCode = hashCode;
        }

        public int getHotNum() {
            return hotNum;
        }

        public void setHotNum(int hotNum) {
            this.hotNum = hotNum;
        }

        public int getIsAccept() {
            return isAccept;
        }

        public void setIsAccept(int isAccept) {
            this.isAccept = isAccept;
        }

        public int getIsPraised() {
            return isPraised;
        }

        public void setIsPraised(int isPraised) {
            this.isPraised = isPraised;
        }

        public String getKscLink() {
            return kscLink;
        }

        public void setKscLink(String kscLink) {
            this.kscLink = kscLink;
        }

        public int getKscSongID() {
            return kscSongID;
        }

        public void setKscSongID(int kscSongID) {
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

        public String getOldpath() {
            return oldpath;
        }

        public void setOldpath(String oldpath) {
            this.oldpath = oldpath;
        }

        public String getOriginalDescription() {
            return originalDescription;
        }

        public void setOriginalDescription(String originalDescription) {
            this.originalDescription = originalDescription;
        }

        public int getOriginal_state() {
            return original_state;
        }

        public void setOriginal_state(int original_state) {
            this.original_state = original_state;
        }

        public int getOutsidePlayTimes() {
            return outsidePlayTimes;
        }

        public void setOutsidePlayTimes(int outsidePlayTimes) {
            this.outsidePlayTimes = outsidePlayTimes;
        }

        public String getPartnerAuthInfo() {
            return partnerAuthInfo;
        }

        public void setPartnerAuthInfo(String partnerAuthInfo) {
            this.partnerAuthInfo = partnerAuthInfo;
        }

        public int getPartnerAuthState() {
            return partnerAuthState;
        }

        public void setPartnerAuthState(int partnerAuthState) {
            this.partnerAuthState = partnerAuthState;
        }

        public int getPartnerAuthType() {
            return partnerAuthType;
        }

        public void setPartnerAuthType(int partnerAuthType) {
            this.partnerAuthType = partnerAuthType;
        }

        public String getPartnerGender() {
            return partnerGender;
        }

        public void setPartnerGender(String partnerGender) {
            this.partnerGender = partnerGender;
        }

        public String getPartnerNickName() {
            return partnerNickName;
        }

        public void setPartnerNickName(String partnerNickName) {
            this.partnerNickName = partnerNickName;
        }

        public int getPartnerUserID() {
            return partnerUserID;
        }

        public void setPartnerUserID(int partnerUserID) {
            this.partnerUserID = partnerUserID;
        }

        public String getPartnerUserPhoto() {
            return partnerUserPhoto;
        }

        public void setPartnerUserPhoto(String partnerUserPhoto) {
            this.partnerUserPhoto = partnerUserPhoto;
        }

        public int getPartnerVip() {
            return partnerVip;
        }

        public void setPartnerVip(int partnerVip) {
            this.partnerVip = partnerVip;
        }

        public int getPartner_level_singer() {
            return partner_level_singer;
        }

        public void setPartner_level_singer(int partner_level_singer) {
            this.partner_level_singer = partner_level_singer;
        }

        /**
         * Can return null after transform, because the "" initial value is replaced by the
         * source's pendant.
         */
        public String getPendant() {
            return pendant;
        }

        public void setPendant(String pendant) {
            this.pendant = pendant;
        }

        public int getPendantScale() {
            return pendantScale;
        }

        public void setPendantScale(int pendantScale) {
            this.pendantScale = pendantScale;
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

        public int getPrivateUpload() {
            return privateUpload;
        }

        public void setPrivateUpload(int privateUpload) {
            this.privateUpload = privateUpload;
        }

        public String getRecordParams() {
            return recordParams;
        }

        public void setRecordParams(String recordParams) {
            this.recordParams = recordParams;
        }

        public int getRedPacketAmount() {
            return redPacketAmount;
        }

        public void setRedPacketAmount(int redPacketAmount) {
            this.redPacketAmount = redPacketAmount;
        }

        public int getRoomID() {
            return roomID;
        }

        public void setRoomID(int roomID) {
            this.roomID = roomID;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getSemiAVID() {
            return semiAVID;
        }

        public void setSemiAVID(int semiAVID) {
            this.semiAVID = semiAVID;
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

        public int getSemiUserID() {
            return semiUserID;
        }

        public void setSemiUserID(int semiUserID) {
            this.semiUserID = semiUserID;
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

        public String getSingerName() {
            return singerName;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public int getSkipSecond() {
            return skipSecond;
        }

        public void setSkipSecond(int skipSecond) {
            this.skipSecond = skipSecond;
        }

        public String getSongSource() {
            return songSource;
        }

        public void setSongSource(String songSource) {
            this.songSource = songSource;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getUpdateUserid() {
            return updateUserid;
        }

        public void setUpdateUserid(int updateUserid) {
            this.updateUserid = updateUserid;
        }

        public String getUploadDomain() {
            return uploadDomain;
        }

        public void setUploadDomain(String uploadDomain) {
            this.uploadDomain = uploadDomain;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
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

        public int getVocalID() {
            return vocalID;
        }

        public void setVocalID(int vocalID) {
            this.vocalID = vocalID;
        }

        public int getWebUpload() {
            return webUpload;
        }

        public void setWebUpload(int webUpload) {
            this.webUpload = webUpload;
        }

        public int getZpSource() {
            return zpSource;
        }

        public void setZpSource(int zpSource) {
            this.zpSource = zpSource;
        }

        /**
         * Defaults to 1 and is not read by toNetSong or transform.
         */
        public int getCopyright() {
            return copyright;
        }

        public void setCopyright(int copyright) {
            this.copyright = copyright;
        }

        /**
         * 转换为播放类型
         */
        public NetSong toNetSong() {
            // Default pair for every fileType except 4; a work with fileType 2 yields netSongType
            // 5 and file type 4.
            int netSongType = 5; // 网络类型
            // The NetSong file type is not copied from fileType but picked from two fixed values
            // by the check below.
            int filetype = 4;
            // Only fileType 4 switches both values, giving netSongType 4 and file type 6; any
            // other value keeps 5 and 4.
            if (fileType == 4) {
                netSongType = 4;
                filetype = 6;
            }
            // A new NetSong is built on each call, so repeated calls give separate objects and
            // this bean is not changed.
            NetSong netSong = new NetSong();
            // String.valueOf turns an unset AVID of 0 into "0", so the id is never null.
            netSong.setAVID(String.valueOf(AVID));
            netSong.setFileType(filetype);
            netSong.setNetSongType(netSongType);
            // cover comes from the source's photo1 when this bean was built by transform.
            netSong.setPhotoBig(cover);
            netSong.setFileTitle(name);
            // Counts are copied as is, so an unset count arrives as 0.
            netSong.setPlayNum(playTimes);
            netSong.setCommentNum(commentTimes);
            netSong.setShareNum(shareTimes);
            netSong.setExFileType(exFileType);
            // Source is always 11 for works converted here, whatever fileType or zpSource hold.
            netSong.setSource(11);
            netSong.setZpSource(zpSource);

            // fileURL goes in without change, so a null URL reaches the NetSong as null.
            netSong.setOLUrl(fileURL);

            // A new IntermediateWorksInfo carries only the semi user's id and photo; the other
            // semi fields are not copied.
            IntermediateWorksInfo info = new IntermediateWorksInfo();
            // The int id is widened to long; an unset id arrives as 0.
            info.setSemiUserID((long) semiUserID);
            // The photo is passed as it is, so a missing semiUserPhoto arrives as null.
            info.setSemiUserPhoto(semiUserPhoto);
            netSong.setIntermediateWorksInfo(info);
            // The work owner's nickname becomes the singer; with transform this is the source
            // nickname.
            netSong.setSinger(nickName);
            // artistID, not userID, is the singer id, so works from transform keep their source
            // user id here; an unset id gives "0".
            netSong.setSingerId(String.valueOf(artistID));
            // Writes into the auth info object that getAuthInfo returns, which the NetSong must
            // already hold, as no new one is created here.
            netSong.getAuthInfo().setAuthType(authType);
            netSong.getAuthInfo().setGradeUrl(gradeUrl);
            // goodVoice is set to 1 for every NetSong this method makes.
            netSong.goodVoice = 1;
            // The returned NetSong is fully filled; this bean keeps no reference to it.
            return netSong;
        }
    }
}
