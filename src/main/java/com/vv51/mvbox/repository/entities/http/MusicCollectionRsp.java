/*
 * Holds a paged response that lists collection entries. Each SpaceAvListBean wraps either a
 * WorkBean or a SongBean, and its type field picks between them (1 means work). The bean's
 * accessors forward to whichever inner bean matches the type and fall back to 0 or an empty string
 * when that bean is missing, so display code can read name, cover, user and status without
 * branching. Entries also carry selection and add/remove flags for the album and selection
 * interfaces they implement. toNetSong turns an entry into a NetSong through the inner bean's own
 * converter, then stamps the collection id and play list type on it.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.IntermediateWorksInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.productionalbum.articleadd.AlbumItem;
import selectable.SelectableItem;

import java.io.Serializable;
import java.util.List;

/**
 * Response body whose entry list may be absent. count and type are stored exactly as set, and
 * nothing here keeps count equal to the list's size.
 */
public class MusicCollectionRsp extends Rsp implements Serializable {

    /**
     * A fixed value lets serialized copies stay readable while the field layout stays compatible;
     * each nested bean pins its own value the same way.
     */
    private static final long serialVersionUID = 1L;

    private int count;
    /**
     * May be null when no list was set, so check isDataListEmpty before calling size or iterating.
     */
    private List<SpaceAvListBean> spaceAvList;
    private int type;

    public int getCount() {
        return count;
    }

    public List<SpaceAvListBean> getSpaceAvList() {
        return spaceAvList;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show through
     * getSpaceAvList.
     */
    public void setSpaceAvList(List<SpaceAvListBean> spaceAvList) {
        this.spaceAvList = spaceAvList;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Treats a null list and an empty list alike and returns true for both, for example when a
     * response never had its list set.
     */
    public boolean isDataListEmpty() {
        return spaceAvList == null || spaceAvList.isEmpty();
    }

    /**
     * One collection entry. The type field decides whether work or song is read; both can be set,
     * but every delegating accessor reads only the one that matches the type.
     */
    public static class SpaceAvListBean implements Serializable, AlbumItem, SelectableItem {
        private static final long serialVersionUID = 1L;

        /**
         * Position-independent id of this entry in the collection; toNetSong copies it onto the
         * NetSong it builds.
         */
        private long collectionId;
        /**
         * 1 marks a work entry (see isWork). Any other value, including the default 0, makes the
         * entry read from song.
         */
        private int type;
        private WorkBean work;
        private SongBean song;
        /**
         * newAdd, newRemove, isAdded and selected are client-side flags behind the AlbumItem and
         * SelectableItem methods; create copies all four onto the new bean.
         */
        private boolean newAdd;
        private boolean newRemove;
        private boolean isAdded;
        private boolean selected;

        /**
         * Builds a new bean with this bean's field values. Work and song are assigned by
         * reference, so the copy and the original share the same inner beans, and a change made
         * through one, such as a private-upload write on the work, is seen by the other.
         */
        public SpaceAvListBean create() {
            SpaceAvListBean bean = new SpaceAvListBean();
            bean.setIsNewRemove(newRemove);
            bean.setCollectionId(collectionId);
            bean.setAdded(isAdded);
            bean.setPrivateUpload(getPrivateUpload());
            bean.setNewAdd(newAdd);
            bean.setSelected(selected);
            bean.setSong(song);
            bean.setType(type);
            bean.setWork(work);
            return bean;
        }

        /**
         * Returns the work's avid for type 1 and the song's songID otherwise; a missing inner bean
         * gives 0. For example, type 1 with work avid 123 gives 123, and type 2 with a null song
         * gives 0.
         */
        public int getAVID() {
            if (isWork()) {
                return work != null ? work.getAvid() : 0;
            } else {
                return song != null ? song.getSongID() : 0;
            }
        }

        /**
         * Only works carry a blacklist status; song entries, and work entries with no work set,
         * report 0.
         */
        public int getBlacklistStatus() {
            return isWork() && work != null ? work.getBlacklistStatus() : 0;
        }

        public long getCollectionId() {
            return collectionId;
        }

        /**
         * Song entries use the CDN picture link as their cover. The empty-string fallback covers
         * only a missing inner bean; the inner getter can still return null when its own field is
         * unset.
         */
        public String getCover() {
            if (isWork()) {
                return work != null ? work.getCover() : "";
            } else {
                return song != null ? song.getCDNPiclink1() : "";
            }
        }

        /**
         * Takes the work's kscSongID or, for songs, the songID that SongBean.toNet also sends as
         * the ksc song id, widened from int to long. It reads the field directly, so the bean
         * matching the type must be non-null.
         */
        public long getKscSongId(){
            return isWork() ? work.kscSongID : song.songID;
        }

        /**
         * Both branches read the inner bean's name field; the empty-string fallback applies only
         * when that bean is missing.
         */
        public String getName() {
            if (isWork()) {
                return work != null ? work.getName() : "";
            } else {
                return song != null ? song.getName() : "";
            }
        }

        /**
         * Works give the work's nickName and songs give the singer name, so this label comes from
         * different fields depending on type.
         */
        public String getNickName() {
            if (isWork()) {
                return work != null ? work.getNickName() : "";
            } else {
                return song != null ? song.getSingerName() : "";
            }
        }

        /**
         * The outer bean keeps no private-upload field of its own, so the value is read from the
         * work. Song entries and entries with a null work report 0.
         */
        public int getPrivateUpload() {
            return isWork() && work != null ? work.getPrivateUpload() : 0;
        }

        /**
         * The selection id is the AVID as decimal text: avid 123 gives "123". Two entries whose
         * inner bean is missing both get the id "0".
         */
        @Override
        public String getSelectId() {
            return String.valueOf(getAVID());
        }

        public SongBean getSong() {
            return song;
        }

        /**
         * Works report their status field and songs report their state field, which are separate
         * fields on the two inner beans.
         */
        public int getStatus() {
            if (isWork()) {
                return work != null ? work.getStatus() : 0;
            } else {
                return song != null ? song.getState() : 0;
            }
        }

        public int getType() {
            return type;
        }

        /**
         * Work entries give the work's userID and song entries give the singer id. Both are ints
         * widened to long, and a missing bean gives 0.
         */
        public long getUserId() {
            if (isWork()) {
                return work != null ? work.getUserID() : 0;
            } else {
                return song != null ? song.getSingerId() : 0;
            }
        }

        public WorkBean getWork() {
            return work;
        }

        /**
         * Exposes the same type value as getType through the AlbumItem interface: 1 for works,
         * anything else for songs.
         */
        @Override
        public int getSubType() {
            return type;
        }

        @Override
        public boolean isNewAdd() {
            return newAdd;
        }

        @Override
        public boolean isAdded() {
            return isAdded;
        }

        @Override
        public boolean isNewRemove() {
            return newRemove;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        /**
         * This is the single switch that all the delegating getters, setPrivateUpload and
         * toNetSong consult, so changing the test here changes every one of them at once.
         */
        public boolean isWork() {
            return type == 1;
        }

        @Override
        public void setAdded(boolean added) {
            isAdded = added;
        }

        public void setCollectionId(long collectionId) {
            this.collectionId = collectionId;
        }

        @Override
        public void setIsNewRemove(boolean newRemove) {
            this.newRemove = newRemove;
        }

        @Override
        public void setNewAdd(boolean newAdd) {
            this.newAdd = newAdd;
        }

        /**
         * Writes through to the work only when the entry is a work and the work exists; otherwise
         * the value is dropped and getPrivateUpload still returns 0. Type and work must already be
         * set for the write to take effect.
         */
        public void setPrivateUpload(int uploadType) {
            if (isWork() && work != null) {
                work.setPrivateUpload(uploadType);
            }
        }

        @Override
        public void setSelected(boolean isSelected) {
            this.selected = isSelected;
        }

        /**
         * Stored by reference, and create hands the same reference to copies.
         */
        public void setSong(SongBean song) {
            this.song = song;
        }

        /**
         * Changing type switches which inner bean every delegating accessor reads, without
         * touching work or song.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setWork(WorkBean work) {
            this.work = work;
        }

        /**
         * Delegates to the converter of the inner bean that matches the type, then stamps
         * collectionId and play list type 1 on the result. That bean must be non-null because its
         * converter is called directly. Each inner converter builds a new NetSong, so the caller
         * owns the object.
         */
        public NetSong toNetSong() {
            NetSong netSong = null;
            if (isWork()) {
                netSong = work.toNetSong();
            } else {
                netSong = song.toNet();
            }
            if (netSong != null) {
                // Neither inner converter sets collection id or play list type, so these two
                // values are set only here.
                netSong.setCollectionId(collectionId);
                netSong.setPlayListType(1);
            }
            return netSong;
        }

        /**
         * Data holder for a work entry. toNetSong maps part of its fields onto a NetSong; the rest
         * are reachable only through the getters.
         */
        public static class WorkBean implements Serializable {

            private static final long serialVersionUID = 1L;
            /**
             * Passed unchanged to NetSong.setVocalID in toNetSong.
             */
            private int vocalID;
            /**
             * Read as a field by SpaceAvListBean.getKscSongId and sent as decimal text by
             * toNetSong.
             */
            private int kscSongID;
            private int accompaniment_state;
            private String accompanyLink;
            private int activityId;
            private String authInfo;
            private int authType;
            private int avid;
            private int bitrate;
            private int blacklistStatus;
            private int chorusNum;
            private int collectTimes;
            private int commentTimes;
            private int copyright = 1;
            private String cover;
            private String createTimeByFormat;
            private long createTimeMills;
            private String description;
            /**
             * A double here but an int in SongBean, so code that moves durations between the two
             * must convert.
             */
            private double duration;
            private int exFileType;
            /**
             * 4 is the only fileType value that toNetSong treats differently; every other value
             * gets the default mapping.
             */
            private int fileType;
            private String fileURL;
            private long flowerAmount;
            private String frontCoverUrl;
            private String gender;
            private long giftAmount;
            private int giftDiamond;
            private int grade;
            private int gradeAuth;
            private String gradeUrl;
            private String hashCode;
            private int isAccept;
            private int isLs;
            private int isMID;
            private int isReading;
            private int isSpeech;
            private String kscLink;
            private int level_singer;
            private String name;
            private String nickName;
            private String originalDescription;
            private int original_state;
            private int partnerUserID;
            private int playTimes;
            private int praiseTimes;
            /**
             * Read and written through SpaceAvListBean's private-upload accessors, and passed to
             * NetSong.setVisible in toNetSong.
             */
            private int privateUpload;
            private String recordParams;
            private int redPacketAmount;
            private int semiAVID;
            private int semiUserID;
            private int shareTimes;
            private String singerName;
            private int skipSecond;
            private String songSource;
            private int sourceID;
            private int sourceType;
            private int state;
            private int status;
            private int totalScore;
            private String userDescription;
            /**
             * Returned widened to long by SpaceAvListBean.getUserId, and sent as text singer id by
             * toNetSong.
             */
            private int userID;
            private String userPhoto;
            private int vip;
            private int webUpload;
            private int zpSource;

            public int getAccompaniment_state() {
                return accompaniment_state;
            }

            public String getAccompanyLink() {
                return accompanyLink;
            }

            public int getActivityId() {
                return activityId;
            }

            public String getAuthInfo() {
                return authInfo;
            }

            public int getAuthType() {
                return authType;
            }

            public int getAvid() {
                return avid;
            }

            public int getBitrate() {
                return bitrate;
            }

            public int getBlacklistStatus() {
                return blacklistStatus;
            }

            public int getChorusNum() {
                return chorusNum;
            }

            public int getCollectTimes() {
                return collectTimes;
            }

            public int getCommentTimes() {
                return commentTimes;
            }

            public int getCopyright() {
                return copyright;
            }

            public String getCover() {
                return cover;
            }

            public String getCreateTimeByFormat() {
                return createTimeByFormat;
            }

            public long getCreateTimeMills() {
                return createTimeMills;
            }

            public String getDescription() {
                return description;
            }

            public double getDuration() {
                return duration;
            }

            public int getExFileType() {
                return exFileType;
            }

            public int getFileType() {
                return fileType;
            }

            public String getFileURL() {
                return fileURL;
            }

            public long getFlowerAmount() {
                return flowerAmount;
            }

            public String getFrontCoverUrl() {
                return frontCoverUrl;
            }

            public String getGender() {
                return gender;
            }

            public long getGiftAmount() {
                return giftAmount;
            }

            public int getGiftDiamond() {
                return giftDiamond;
            }

            public int getGrade() {
                return grade;
            }

            public int getGradeAuth() {
                return gradeAuth;
            }

            public String getGradeUrl() {
                return gradeUrl;
            }

            public String getHashCode() {
                return hashCode;
            }

            public int getIsAccept() {
                return isAccept;
            }

            public int getIsLs() {
                return isLs;
            }

            public int getIsMID() {
                return isMID;
            }

            public int getIsReading() {
                return isReading;
            }

            public int getIsSpeech() {
                return isSpeech;
            }

            public String getKscLink() {
                return kscLink;
            }

            public int getKscSongID() {
                return kscSongID;
            }

            public int getLevel_singer() {
                return level_singer;
            }

            public String getName() {
                return name;
            }

            public String getNickName() {
                return nickName;
            }

            public String getOriginalDescription() {
                return originalDescription;
            }

            public int getOriginal_state() {
                return original_state;
            }

            public int getPartnerUserID() {
                return partnerUserID;
            }

            public int getPlayTimes() {
                return playTimes;
            }

            public int getPraiseTimes() {
                return praiseTimes;
            }

            public int getPrivateUpload() {
                return privateUpload;
            }

            public String getRecordParams() {
                return recordParams;
            }

            public int getRedPacketAmount() {
                return redPacketAmount;
            }

            public int getSemiAVID() {
                return semiAVID;
            }

            public int getSemiUserID() {
                return semiUserID;
            }

            public int getShareTimes() {
                return shareTimes;
            }

            public String getSingerName() {
                return singerName;
            }

            public int getSkipSecond() {
                return skipSecond;
            }

            public String getSongSource() {
                return songSource;
            }

            public int getSourceID() {
                return sourceID;
            }

            public int getSourceType() {
                return sourceType;
            }

            public int getState() {
                return state;
            }

            public int getStatus() {
                return status;
            }

            public int getTotalScore() {
                return totalScore;
            }

            public String getUserDescription() {
                return userDescription;
            }

            public int getUserID() {
                return userID;
            }

            public String getUserPhoto() {
                return userPhoto;
            }

            public int getVip() {
                return vip;
            }

            public int getVocalID() {
                return vocalID;
            }

            public int getWebUpload() {
                return webUpload;
            }

            public int getZpSource() {
                return zpSource;
            }

            public void setAccompaniment_state(int accompaniment_state) {
                this.accompaniment_state = accompaniment_state;
            }

            public void setAccompanyLink(String accompanyLink) {
                this.accompanyLink = accompanyLink;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setAuthInfo(String authInfo) {
                this.authInfo = authInfo;
            }

            public void setAuthType(int authType) {
                this.authType = authType;
            }

            public void setAvid(int avid) {
                this.avid = avid;
            }

            public void setBitrate(int bitrate) {
                this.bitrate = bitrate;
            }

            public void setBlacklistStatus(int blacklistStatus) {
                this.blacklistStatus = blacklistStatus;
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

            public void setCopyright(int copyright) {
                this.copyright = copyright;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCreateTimeByFormat(String createTimeByFormat) {
                this.createTimeByFormat = createTimeByFormat;
            }

            public void setCreateTimeMills(long createTimeMills) {
                this.createTimeMills = createTimeMills;
            }

            public void setDescription(String description) {
                this.description = description;
            }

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

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setGiftAmount(long giftAmount) {
                this.giftAmount = giftAmount;
            }

            public void setGiftDiamond(int giftDiamond) {
                this.giftDiamond = giftDiamond;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public void setGradeAuth(int gradeAuth) {
                this.gradeAuth = gradeAuth;
            }

            public void setGradeUrl(String gradeUrl) {
                this.gradeUrl = gradeUrl;
            }

            public void setHashCode(String hashCode) {
                this.hashCode = hashCode;
            }

            public void setIsAccept(int isAccept) {
                this.isAccept = isAccept;
            }

            public void setIsLs(int isLs) {
                this.isLs = isLs;
            }

            public void setIsMID(int isMID) {
                this.isMID = isMID;
            }

            public void setIsReading(int isReading) {
                this.isReading = isReading;
            }

            public void setIsSpeech(int isSpeech) {
                this.isSpeech = isSpeech;
            }

            public void setKscLink(String kscLink) {
                this.kscLink = kscLink;
            }

            public void setKscSongID(int kscSongID) {
                this.kscSongID = kscSongID;
            }

            public void setLevel_singer(int level_singer) {
                this.level_singer = level_singer;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setOriginalDescription(String originalDescription) {
                this.originalDescription = originalDescription;
            }

            public void setOriginal_state(int original_state) {
                this.original_state = original_state;
            }

            public void setPartnerUserID(int partnerUserID) {
                this.partnerUserID = partnerUserID;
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

            public void setRedPacketAmount(int redPacketAmount) {
                this.redPacketAmount = redPacketAmount;
            }

            public void setSemiAVID(int semiAVID) {
                this.semiAVID = semiAVID;
            }

            public void setSemiUserID(int semiUserID) {
                this.semiUserID = semiUserID;
            }

            public void setShareTimes(int shareTimes) {
                this.shareTimes = shareTimes;
            }

            public void setSingerName(String singerName) {
                this.singerName = singerName;
            }

            public void setSkipSecond(int skipSecond) {
                this.skipSecond = skipSecond;
            }

            public void setSongSource(String songSource) {
                this.songSource = songSource;
            }

            public void setSourceID(int sourceID) {
                this.sourceID = sourceID;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
            }

            public void setUserDescription(String userDescription) {
                this.userDescription = userDescription;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public void setVocalID(int vocalID) {
                this.vocalID = vocalID;
            }

            public void setWebUpload(int webUpload) {
                this.webUpload = webUpload;
            }

            public void setZpSource(int zpSource) {
                this.zpSource = zpSource;
            }

            /**
             * Maps the work onto a new NetSong. fileType 4 sets NetSong type 4 and file type 6;
             * any other fileType gives NetSong type 5 and file type 4. For example, fileType 4
             * yields (4, 6) and fileType 1 yields (5, 4).
             */
            public NetSong toNetSong() {
                int netSongType = 5;
                int fileTypeInt = 4;
                if (fileType == 4) {
                    netSongType = 4;
                    fileTypeInt = 6;
                }
                NetSong song = new NetSong();
                // Numeric ids are passed as decimal strings, so avid 123 becomes "123"; the same
                // applies to userID and kscSongID below.
                song.setAVID(String.valueOf(getAvid()));
                song.setFileType(fileTypeInt);
                song.setNetSongType(netSongType);
                song.setCoverUrl(cover);
                song.setBackImgSrc(frontCoverUrl);
                song.setFileTitle(name);
                song.setPlayNum(playTimes);
                song.setCommentNum(commentTimes);
                song.setShareNum(shareTimes);
                song.setExFileType(exFileType);
                // Work conversions pass source 11 and SongBean.toNet passes 1, so the two origins
                // stay distinguishable on the NetSong.
                song.setSource(11);
                song.setZpSource(zpSource);
                song.setOLUrl(fileURL);
                song.setSinger(nickName);
                song.setSingerId(String.valueOf(userID));
                song.setPhotoBig(userPhoto);
                // The private-upload value feeds the visibility setting as is, with no translation
                // between the two.
                song.setVisible(getPrivateUpload());
                song.setVocalID(vocalID);
                song.setOriginal_state(original_state);
                song.setAccompaniment_state(accompaniment_state);
                song.setCopyright(copyright);
                song.setKscSongID(Integer.toString(kscSongID));
                // Attaches a freshly constructed IntermediateWorksInfo on every call, so no two
                // results share that object.
                song.setIntermediateWorksInfo(new IntermediateWorksInfo());

                return song;
            }
        }

        /**
         * Data holder for a song entry. toNet copies part of its fields into a NetSong; the rest
         * are reachable only through the getters.
         */
        public static class SongBean implements Serializable {

            private static final long serialVersionUID = 1L;
            private String accompanimentURL;
            private int accompaniment_authorizer;
            /**
             * This link is the entry cover in SpaceAvListBean.getCover and fills both the big
             * photo and the cover URL in toNet.
             */
            private String CDNPiclink1;
            private int accompaniment_state;
            private String accompanyLink;
            private int artistID;
            private int copyright = 1;
            private int isMID;
            private int isMXHC;
            private String KSCLink;
            private int localTag;
            private String MIDUrl;
            private String listenUrl;
            private String name;
            /**
             * Returned widened to long by SpaceAvListBean.getUserId for song entries, and sent as
             * text singer id by toNet.
             */
            private int singerId;
            private String singerName;
            private String originalURL;
            /**
             * Serves as the AVID and selection id for song entries, and as the ksc song id both in
             * toNet and in SpaceAvListBean.getKscSongId.
             */
            private int songID;
            private String songSource;
            private int state;
            private int authFlag;
            private int coverNum;
            /**
             * An int here but a double in WorkBean.
             */
            private int duration;
            private String fileMV;
            private String fileOL;
            private String filePic;
            private int fileSize;
            private String mixedAccompanyURL;
            private int mixedVocalID;
            private int original_authorizer;
            private int original_state;
            private String pinYinInitial;
            private String producer;
            private int recommendationLevel;
            private int subtitlesColorFlag;
            private int vocalID;
            /**
             * Kept apart from CDNPiclink1; toNet passes it only to setPiclink1.
             */
            private String piclink1;
            private int playNum;
            private int isReading;

            public String getAccompanimentURL() {
                return accompanimentURL;
            }

            public int getAccompaniment_authorizer() {
                return accompaniment_authorizer;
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

            public String getCDNPiclink1() {
                return CDNPiclink1;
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

            public int getIsReading() {
                return isReading;
            }

            public String getKSCLink() {
                return KSCLink;
            }

            public String getListenUrl() {
                return listenUrl;
            }

            public int getLocalTag() {
                return localTag;
            }

            public String getMIDUrl() {
                return MIDUrl;
            }

            public String getMixedAccompanyURL() {
                return mixedAccompanyURL;
            }

            public int getMixedVocalID() {
                return mixedVocalID;
            }

            public String getName() {
                return name;
            }

            public String getOriginalURL() {
                return originalURL;
            }

            public int getOriginal_authorizer() {
                return original_authorizer;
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

            public String getProducer() {
                return producer;
            }

            public int getRecommendationLevel() {
                return recommendationLevel;
            }

            public int getSingerId() {
                return singerId;
            }

            public String getSingerName() {
                return singerName;
            }

            public int getSongID() {
                return songID;
            }

            public String getSongSource() {
                return songSource;
            }

            public int getState() {
                return state;
            }

            public int getSubtitlesColorFlag() {
                return subtitlesColorFlag;
            }

            public int getVocalID() {
                return vocalID;
            }

            public void setAccompanimentURL(String accompanimentURL) {
                this.accompanimentURL = accompanimentURL;
            }

            public void setAccompaniment_authorizer(int accompaniment_authorizer) {
                this.accompaniment_authorizer = accompaniment_authorizer;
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

            public void setCDNPiclink1(String CDNPiclink1) {
                this.CDNPiclink1 = CDNPiclink1;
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

            public void setIsReading(int isReading) {
                this.isReading = isReading;
            }

            public void setKSCLink(String KSCLink) {
                this.KSCLink = KSCLink;
            }

            public void setListenUrl(String listenUrl) {
                this.listenUrl = listenUrl;
            }

            public void setLocalTag(int localTag) {
                this.localTag = localTag;
            }

            public void setMIDUrl(String MIDUrl) {
                this.MIDUrl = MIDUrl;
            }

            public void setMixedAccompanyURL(String mixedAccompanyURL) {
                this.mixedAccompanyURL = mixedAccompanyURL;
            }

            public void setMixedVocalID(int mixedVocalID) {
                this.mixedVocalID = mixedVocalID;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOriginalURL(String originalURL) {
                this.originalURL = originalURL;
            }

            public void setOriginal_authorizer(int original_authorizer) {
                this.original_authorizer = original_authorizer;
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

            public void setProducer(String producer) {
                this.producer = producer;
            }

            public void setRecommendationLevel(int recommendationLevel) {
                this.recommendationLevel = recommendationLevel;
            }

            public void setSingerId(int singerId) {
                this.singerId = singerId;
            }

            public void setSingerName(String singerName) {
                this.singerName = singerName;
            }

            public void setSongID(int songID) {
                this.songID = songID;
            }

            public void setSongSource(String songSource) {
                this.songSource = songSource;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setSubtitlesColorFlag(int subtitlesColorFlag) {
                this.subtitlesColorFlag = subtitlesColorFlag;
            }

            public void setVocalID(int vocalID) {
                this.vocalID = vocalID;
            }

            /**
             * Builds a new NetSong with NetSong type 5, the same type a work with fileType other
             * than 4 gets, and source 1. Unlike the work converter, it sets no AVID or file type.
             * For example, songID 42 becomes ksc song id "42".
             */
            public NetSong toNet() {
                NetSong song = new NetSong();
                song.setNetSongType(5);
                // Concatenating an empty string turns the int into its decimal text, the same
                // result as String.valueOf.
                song.setKscSongID(songID + "");
                song.setAccompaniment_state(accompaniment_state);
                song.setOriginal_state(original_state);
                song.setCopyright(copyright);
                song.setKscUrl(KSCLink);
                song.setSongUrl(accompanyLink);
                song.setMvUrl(fileMV);
                song.setOLUrl(fileOL);
                song.setPhotoBig(CDNPiclink1);
                song.setPiclink1(piclink1);
                song.setFileTitle(name);
                song.setSinger(singerName);
                song.setVocalID(vocalID);
                song.setSource(1);
                // The singer id becomes decimal text, so singerId 7 becomes "7".
                song.setSingerId(String.valueOf(singerId));
                song.setPlayNum(playNum);
                song.setProducer(producer);
                song.setPinYinName(pinYinInitial);
                // Same link as the big photo set above, so both image slots get the CDN picture.
                song.setCoverUrl(CDNPiclink1);
                song.setIsReading(isReading);
                return song;
            }
        }
    }
}
