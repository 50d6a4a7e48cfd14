/*
 * Holds one page of a user's favorite songs and turns its entries into playable Song objects. Each
 * FavoriteSong says by songType whether it carries an SVideoSongBean or a SongBean.
 * SongBean.fillSong builds a NetSong from its own fields. SVideoSongBean.fillSong first copies its
 * own file type, lyric link, source and singer fallback into its nested SongBean, then delegates
 * to that bean's fillSong. hasMore and totalCount describe paging, and isHasMore reads hasMore as
 * a flag.
 */
package com.vv51.mvbox.repository.entities.http;

import androidx.annotation.Nullable;

import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

import java.util.List;

public class FavoriteSongListRsp extends Rsp {

    private int hasMore;

    private int totalCount;

    /**
     * Null until set. The getter returns this reference, not a copy, so callers must handle null
     * before iterating.
     */
    private List<FavoriteSong> favoriteSongList;

    public List<FavoriteSong> getFavoriteSongList() {
        return favoriteSongList;
    }

    public int getHasMore() {
        return hasMore;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Only the exact value 1 counts as more data: hasMore 0 or 2 both give false. getHasMore still
     * returns the raw int.
     */
    public boolean isHasMore() {
        return 1 == hasMore;
    }

    public void setFavoriteSongList(List<FavoriteSong> favoriteSongList) {
        this.favoriteSongList = favoriteSongList;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One favorite entry. Both beans are stored and both getters work whatever songType says, so a
     * caller picks which one to read with isSVideoSong. Nothing here ensures that the other bean
     * is null.
     */
    public static class FavoriteSong {

        public static final int SONG_TYPE_SV_SONG = 1;
        public static final int SONG_TYPE_SONG = 2;

        /** 1智能视频 2歌曲 */
        private int songType;

        /**
         * True only for songType 1; a songType of 2, an unset 0 or any other value gives false.
         */
        public boolean isSVideoSong() {
            return SONG_TYPE_SV_SONG == songType;
        }

        private SVideoSongBean smartVideoSongResult;

        private SongBean songSodMusic;

        public SVideoSongBean getSmartVideoSongResult() {
            return smartVideoSongResult;
        }

        public SongBean getSongSodMusic() {
            return songSodMusic;
        }

        public int getSongType() {
            return songType;
        }

        public void setSmartVideoSongResult(SVideoSongBean smartVideoSongResult) {
            this.smartVideoSongResult = smartVideoSongResult;
        }

        public void setSongSodMusic(SongBean songSodMusic) {
            this.songSodMusic = songSodMusic;
        }

        public void setSongType(int songType) {
            this.songType = songType;
        }

    }

    /**
     * Song data for a plain favorite song. It is also reused as the nested songSodMusic of
     * SVideoSongBean, whose fillSong overwrites some of its fields.
     */
    public static class SongBean {
        private String name;
        private String singerName;
        private long singerID;
        private String piclink1;
        private String accompanyLink;
        private String ksclink;
        private String fileOL;
        private String originalURL;
        private int fileType;
        private int localTag;
        private int songSource;
        private long songID;
        private int accompaniment_state;
        private int original_state;
        private int vocalID;
        private int sourceType;
        private long sourceID;
        private int isFavorite;
        private int canLook = 1;
        private int copyright = 1;

        /**
         * Builds a new Song on each call. SongFactory.createSong(true) is cast to NetSong, so a
         * factory result of another class throws ClassCastException here. Numeric ids become
         * Strings via String.valueOf: songID 1024 gives kscSongID "1024", and singerID 0 gives
         * "0". Net song type 5 and source 1 are fixed for every result. originalURL, songSource,
         * isFavorite and canLook are not copied, so the Song carries none of them.
         */
        public Song fillSong() {
            NetSong song = (NetSong) SongFactory.createSong(true);
            song.setKscSongID(String.valueOf(songID));
            song.setFileType(fileType);
            song.setNetSongType(5);
            song.setSource(1);
            song.setSongUrl(accompanyLink);
            song.setKscUrl(ksclink);
            song.setFileTitle(name);
            song.setSinger(singerName);
            song.setOLUrl(fileOL);
            song.setSingerId(String.valueOf(singerID));
            song.setVocalID(vocalID);
            song.setCoverUrl(piclink1);
            song.setLocalTag(localTag);
            song.setAccompaniment_state(accompaniment_state);
            song.setOriginal_state(original_state);
            song.setCopyright(copyright);
            song.setSourceType(sourceType);
            song.setSourceID(sourceID);
            return song;
        }

        public int getAccompaniment_state() {
            return accompaniment_state;
        }

        public String getAccompanyLink() {
            return accompanyLink;
        }

        public int getCanLook() {
            return canLook;
        }

        public int getCopyright() {
            return copyright;
        }

        public String getFileOL() {
            return fileOL;
        }

        public int getFileType() {
            return fileType;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public String getKsclink() {
            return ksclink;
        }

        public int getLocalTag() {
            return localTag;
        }

        public String getName() {
            return name;
        }

        public String getOriginalURL() {
            return originalURL;
        }

        public int getOriginal_state() {
            return original_state;
        }

        public String getPiclink1() {
            return piclink1;
        }

        public long getSingerID() {
            return singerID;
        }

        public String getSingerName() {
            return singerName;
        }

        public long getSongID() {
            return songID;
        }

        public int getSongSource() {
            return songSource;
        }

        public long getSourceID() {
            return sourceID;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getVocalID() {
            return vocalID;
        }

        public void setAccompaniment_state(int accompaniment_state) {
            this.accompaniment_state = accompaniment_state;
        }

        public void setAccompanyLink(String accompanyLink) {
            this.accompanyLink = accompanyLink;
        }

        public void setCanLook(int canLook) {
            this.canLook = canLook;
        }

        public void setCopyright(int copyright) {
            this.copyright = copyright;
        }

        public void setFileOL(String fileOL) {
            this.fileOL = fileOL;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setKsclink(String ksclink) {
            this.ksclink = ksclink;
        }

        public void setLocalTag(int localTag) {
            this.localTag = localTag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalURL(String originalURL) {
            this.originalURL = originalURL;
        }

        public void setOriginal_state(int original_state) {
            this.original_state = original_state;
        }

        public void setPiclink1(String piclink1) {
            this.piclink1 = piclink1;
        }

        public void setSingerID(long singerID) {
            this.singerID = singerID;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public void setSongID(long songID) {
            this.songID = songID;
        }

        public void setSongSource(int songSource) {
            this.songSource = songSource;
        }

        public void setSourceID(long sourceID) {
            this.sourceID = sourceID;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setVocalID(int vocalID) {
            this.vocalID = vocalID;
        }
    }

    public static class SVideoSongBean {

        /**
         * Codes for sourceType. isWorkSong tests for SOURCE_TYPE_USER_WORKS, and no code for 3 is
         * defined.
         */
        public static final int SOURCE_TYPE_SONG_LIST = 1;
        public static final int SOURCE_TYPE_USER_WORKS = 2;
        public static final int SOURCE_TYPE_SOURCE_SOUND = 4;
        public static final int SOURCE_TYPE_CUSTOM_SONG = 5;

        /** 1回主歌歌单、2我的作品、4原唱、5自定义歌曲 */
        private int sourceType;

        private String audioFileUrl;
        private String audioFileUrlMd5;
        private String kscLink;
        private String kscLinkMd5;
        private String singerName;
        /**
         * The nested song record. fillSong returns null when it is null and otherwise writes into
         * it, so its fields change after fillSong runs.
         */
        private SongBean songSodMusic;
        private int state;
        private int fileType;
        private int original;
        private int copyright = 1;
        private int midFlag;
        /**
         * Stored as a primitive long but exposed through Long accessors. The getter boxes the
         * value, and setSongScore(null) throws NullPointerException when unboxing.
         */
        private long songScore;
        private int isFavorite;
        private int canLook = 1;

        /**
         * customSongId, videoSongCover, videoSongName, duration, midFlag, original, audioFileUrl
         * and the md5 fields are not used by fillSong; they reach callers only through getters.
         */
        private long customSongId;
        private String videoSongCover;
        private String videoSongName;
        private long duration;
        /** 开始标记时间 单位 毫秒 */
        private long tagBeginTimeMs;
        /** 结束标记时间 单位 毫秒 */
        private long tagEndTimeMs;
        /**
         * sourceID, like sourceType, is pushed into songSodMusic by fillSong.
         */
        private long sourceID;
        /**
         * fillSong uses avUserId as the singer id only when the nested bean's singerID is 0.
         */
        private long avUserId;
        private long createTime;
        private long updateTime;

        @Nullable
        public Song fillSong() {
            // No nested song means no Song, so callers must handle the null result, as the
            // annotation says.
            if (null == songSodMusic) return null;
            // These writes must come before songSodMusic.fillSong(), which reads the same fields.
            // They change the shared nested bean in place, so getSongSodMusic afterwards returns
            // the updated values, and repeating the call gives the same result.
            songSodMusic.setFileType(fileType);
            songSodMusic.setKsclink(kscLink);
            songSodMusic.setSourceType(sourceType);
            songSodMusic.setSourceID(sourceID);
            // Singer fallback: with singerID 0 and avUserId 7788, the nested bean is set to 7788
            // and the Song gets singer id "7788". A non-zero singerID such as 15 is kept.
            if (0 == songSodMusic.getSingerID()) {
                songSodMusic.setSingerID(avUserId);
            }
            // Delegates building to the nested bean, so each call returns a new Song made through
            // SongFactory.
            Song song =  songSodMusic.fillSong();
            song.setCopyright(copyright);
            return song;
        }

        public String getAudioFileUrl() {
            return audioFileUrl;
        }

        public String getAudioFileUrlMd5() {
            return audioFileUrlMd5;
        }

        public long getAvUserId() {
            return avUserId;
        }

        public int getCanLook() {
            return canLook;
        }

        public int getCopyright() {
            return copyright;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getCustomSongId() {
            return customSongId;
        }

        public long getDuration() {
            return duration;
        }

        public int getFileType() {
            return fileType;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public String getKscLink() {
            return kscLink;
        }

        public String getKscLinkMd5() {
            return kscLinkMd5;
        }

        public int getMidFlag() {
            return midFlag;
        }

        public int getOriginal() {
            return original;
        }

        public String getSingerName() {
            return singerName;
        }

        public Long getSongScore() {
            return songScore;
        }

        public SongBean getSongSodMusic() {
            return songSodMusic;
        }

        public long getSourceID() {
            return sourceID;
        }

        public int getSourceType() {
            return sourceType;
        }

        public int getState() {
            return state;
        }

        public long getTagBeginTimeMs() {
            return tagBeginTimeMs;
        }

        public long getTagEndTimeMs() {
            return tagEndTimeMs;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getVideoSongCover() {
            return videoSongCover;
        }

        public String getVideoSongName() {
            return videoSongName;
        }

        /**
         * MusicInfo.isValidState decides validity from this bean's sourceType and state; this
         * class adds no rule of its own.
         */
        public boolean isValidState() {
            return MusicInfo.isValidState(sourceType, state);
        }

        /**
         * True only for sourceType 2 (SOURCE_TYPE_USER_WORKS).
         */
        public boolean isWorkSong() {
            return SOURCE_TYPE_USER_WORKS == sourceType;
        }

        public void setAudioFileUrl(String audioFileUrl) {
            this.audioFileUrl = audioFileUrl;
        }

        public void setAudioFileUrlMd5(String audioFileUrlMd5) {
            this.audioFileUrlMd5 = audioFileUrlMd5;
        }

        public void setAvUserId(long avUserId) {
            this.avUserId = avUserId;
        }

        public void setCanLook(int canLook) {
            this.canLook = canLook;
        }

        public void setCopyright(int copyright) {
            this.copyright = copyright;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCustomSongId(long customSongId) {
            this.customSongId = customSongId;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setKscLink(String kscLink) {
            this.kscLink = kscLink;
        }

        public void setKscLinkMd5(String kscLinkMd5) {
            this.kscLinkMd5 = kscLinkMd5;
        }

        public void setMidFlag(int midFlag) {
            this.midFlag = midFlag;
        }

        public void setOriginal(int original) {
            this.original = original;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public void setSongScore(Long songScore) {
            this.songScore = songScore;
        }

        public void setSongSodMusic(SongBean songSodMusic) {
            this.songSodMusic = songSodMusic;
        }

        public void setSourceID(long sourceID) {
            this.sourceID = sourceID;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * No check ties the begin time to the end time, so tagBeginTimeMs may exceed tagEndTimeMs
         * if set that way.
         */
        public void setTagBeginTimeMs(long tagBeginTimeMs) {
            this.tagBeginTimeMs = tagBeginTimeMs;
        }

        public void setTagEndTimeMs(long tagEndTimeMs) {
            this.tagEndTimeMs = tagEndTimeMs;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setVideoSongCover(String videoSongCover) {
            this.videoSongCover = videoSongCover;
        }

        public void setVideoSongName(String videoSongName) {
            this.videoSongName = videoSongName;
        }
    }


}
