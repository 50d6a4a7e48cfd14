/*
 * Carries a list of recommended songs from a response and converts entries into the app's Song
 * model. RecommendSong is a Serializable bean filled through setters. Its static toSong copies
 * most of those fields into a new NetSong, renames several along the way, and pins a few song
 * fields to constants.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.vvbase.IUnProguard;

import java.io.Serializable;
import java.util.List;

public class RecommendSongListRsp extends Rsp {

    /**
     * Null until setRecommendSongResult runs; the getter returns this same list, not a copy.
     */
    private List<RecommendSong> recommendSongResult;

    public List<RecommendSong> getRecommendSongResult() {
        return recommendSongResult;
    }

    public void setRecommendSongResult(List<RecommendSong> recommendSongResult) {
        this.recommendSongResult = recommendSongResult;
    }

    public static class RecommendSong implements Serializable, IUnProguard {
        /**
         * A fixed serialVersionUID stops Java serialization from computing one from the class
         * shape, so adding a field alone does not make earlier serialized objects unreadable.
         */
        private static final long serialVersionUID = 1L;
        private String AudioFileUrl;
        private String AudioFileUrlMd5;
        private String accompanyLink;
        private String avUserId;
        private String kscLink;
        private String kscLinkMd5;
        private int midFlag;
        private String singerId;
        private String singerName;
        //ksc 的 songID
        private String sourceID;
        private int sourceType;
        private String state;
        private String videoSongCover;
        private String videoSongName;
        private int vocalID;
        private int recommendSongSource;
        private int accompaniment_state;
        private int duration;
        private long createTime;
        private long updateTime;

        /** 原唱标识 */
        private int original_state;

        /** 版权标识 */
        private int copyright = 1;

        public static Song toSong(RecommendSong rs) {
            NetSong song = new NetSong();
            song.setSinger(rs.getSingerName());
            song.setKscSongID(rs.getSourceID());
            song.setSourceType(rs.getSourceType());

            song.setPhotoBig(rs.getVideoSongCover());
            song.setFileTitle(rs.getVideoSongName());
            //Ksc 的文件 id
            song.setSourceID(Long.parseLong(rs.getSourceID()));
            song.setKscFileMd5(rs.getKscLinkMd5());

            // Fixed values set on every converted song, whatever rs holds.
            song.setSource(1);
            song.setNetSongType(5);

            song.setOLUrl(rs.getAudioFileUrl());
            song.setSongUrl(rs.getAccompanyLink());
            song.setKscUrl(rs.getKscLink());

            song.setSingerId(rs.getSingerId());
            song.setVocalID(rs.getVocalID());

            // These four values are copied unchanged, with no mapping or range check.
            song.setRecommendSongSource(rs.getRecommendSongSource());
            song.setAccompaniment_state(rs.getAccompaniment_state());
            song.setOriginal_state(rs.getOriginal_state());
            song.setCopyright(rs.getCopyright());
            return song;
        }

        public int getAccompaniment_state() {
            return accompaniment_state;
        }

        public String getAccompanyLink() {
            return accompanyLink;
        }

        public String getAudioFileUrl() {
            return AudioFileUrl;
        }

        public String getAudioFileUrlMd5() {
            return AudioFileUrlMd5;
        }

        public String getAvUserId() {
            return avUserId;
        }

        public int getCopyright() {
            return copyright;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getDuration() {
            return duration;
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

        public int getOriginal_state() {
            return original_state;
        }

        public int getRecommendSongSource() {
            return recommendSongSource;
        }

        public String getSingerId() {
            return singerId;
        }

        public String getSingerName() {
            return singerName;
        }

        public String getSourceID() {
            return sourceID;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getState() {
            return state;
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

        public int getVocalID() {
            return vocalID;
        }

        public void setAccompaniment_state(int accompaniment_state) {
            this.accompaniment_state = accompaniment_state;
        }

        public void setAccompanyLink(String accompanyLink) {
            this.accompanyLink = accompanyLink;
        }

        public void setAudioFileUrl(String audioFileUrl) {
            // The parameter audioFileUrl differs from the field AudioFileUrl only in case, so the
            // bare assignment targets the field without needing this.
            AudioFileUrl = audioFileUrl;
        }

        public void setAudioFileUrlMd5(String audioFileUrlMd5) {
            AudioFileUrlMd5 = audioFileUrlMd5;
        }

        public void setAvUserId(String avUserId) {
            this.avUserId = avUserId;
        }

        public void setCopyright(int copyright) {
            this.copyright = copyright;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDuration(int duration) {
            this.duration = duration;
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

        public void setOriginal_state(int original_state) {
            this.original_state = original_state;
        }

        public void setRecommendSongSource(int recommendSongSource) {
            this.recommendSongSource = recommendSongSource;
        }

        public void setSingerId(String singerId) {
            this.singerId = singerId;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public void setSourceID(String sourceID) {
            this.sourceID = sourceID;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setState(String state) {
            this.state = state;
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

        public void setVocalID(int vocalID) {
            this.vocalID = vocalID;
        }
    }
}
