/*
 * A mutable music record that moves between the short video pages. It is built from a song-list
 * entry or from a saved work's BgMusicInfo, turned back into a BgMusicInfo for saving, and passed
 * between screens as one fastjson string inside a Bundle. Whole-track length, trim start, clip
 * length, the recommended tag range and the chosen lyric range are all in milliseconds. The copy
 * constructor lets a page change the clip on its own instance. Int flags such as canLook and
 * original count as true only when exactly 1.
 */
package com.vv51.mvbox.svideo.audio.datas;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.repository.entities.SmartVideoSong;
import com.vv51.mvbox.svideo.core.datas.infos.BgMusicInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A background music of the short video pages as the music lists give it (fields as the server
 * names them), with the part of it the user clipped (trim start and duration, in ms).
 */
public class MusicInfo {

    /**
     * toBundle and fromBundle both use this one key, so a Bundle holds at most one MusicInfo under
     * it.
     */
    private static final String BUNDLE_KEY = "svideo_music_info";

    /**
     * A string even for list songs, whose numeric id fromSVideoSong turns into text.
     */
    private String songId;
    private int sourceID;
    private int sourceType;
    private String name;
    private String singerName;
    private String picUrl;
    private String kscUrl;
    private String filePath;
    private long duration;
    /**
     * Where the clip starts within the whole music, in ms.
     */
    private long trimInMillSec;
    private long durationMillSec;
    /**
     * Together with tagEndTimeMs, this is the range that hasRecommendClip and getTagDuration read;
     * both are 0 until set.
     */
    private long tagBeginTimeMs;
    private long tagEndTimeMs;
    /**
     * The chosen lyric range, carried to and from BgMusicInfo but not taken from a list song.
     */
    private long chooseLyricStartTime;
    private long chooseLyricEndTime;
    /**
     * An int flag copied from the song list; nothing here reads a meaning into its values.
     */
    private int isFavorite;
    /**
     * Starts at 1, so a record made without a source counts as viewable.
     */
    private int canLook = 1;
    private int original;
    /**
     * These four flags are filled only through setters; none of the factories set them.
     */
    private boolean privateUpload;
    private boolean fromUserOpus;
    private boolean propRecommend;
    private boolean deleted;
    /**
     * Epoch milliseconds, as getCreateTimeByFormat reads them.
     */
    private long createTime;
    /**
     * Taken from and given to BgMusicInfo's setmusicRefer field.
     */
    private String setMusicPrefer;
    private boolean selectedInRecommendPage;
    /**
     * Null on a new record and after fromSVideoSong; only fromBgMusicInfo, the copy constructor or
     * the setter fill it.
     */
    private BgMusicInfo.MusicClipType musicClipType;

    public MusicInfo() {
    }

    /** A copy, so that a page can change the clip without changing the list's entry. */
    public MusicInfo(MusicInfo other) {
        this.songId = other.songId;
        this.sourceID = other.sourceID;
        this.sourceType = other.sourceType;
        this.name = other.name;
        this.singerName = other.singerName;
        this.picUrl = other.picUrl;
        this.kscUrl = other.kscUrl;
        this.filePath = other.filePath;
        this.duration = other.duration;
        this.trimInMillSec = other.trimInMillSec;
        this.durationMillSec = other.durationMillSec;
        this.tagBeginTimeMs = other.tagBeginTimeMs;
        this.tagEndTimeMs = other.tagEndTimeMs;
        this.chooseLyricStartTime = other.chooseLyricStartTime;
        this.chooseLyricEndTime = other.chooseLyricEndTime;
        this.isFavorite = other.isFavorite;
        this.canLook = other.canLook;
        this.original = other.original;
        this.privateUpload = other.privateUpload;
        this.fromUserOpus = other.fromUserOpus;
        this.propRecommend = other.propRecommend;
        this.deleted = other.deleted;
        this.createTime = other.createTime;
        this.setMusicPrefer = other.setMusicPrefer;
        this.selectedInRecommendPage = other.selectedInRecommendPage;
        this.musicClipType = other.musicClipType;
    }

    /**
     * Takes no clip: trim start, clip length and the chosen lyric range stay 0, and the song must
     * not be null. For example, a song id of 42 becomes the songId "42".
     */
    public static MusicInfo fromSVideoSong(SmartVideoSong song) {
        MusicInfo info = new MusicInfo();
        info.songId = String.valueOf(song.getVideoSongID());
        info.sourceID = song.getSourceID();
        info.sourceType = song.getSourceType();
        info.name = song.getVideoSongName();
        info.singerName = song.getSingerName();
        info.picUrl = song.getVideoSongCover();
        info.kscUrl = song.getKscLink();
        info.filePath = song.getLocalPath();
        info.duration = song.getDuration();
        info.tagBeginTimeMs = song.getTagBeginTimeMs();
        info.tagEndTimeMs = song.getTagEndTimeMs();
        info.isFavorite = song.getIsFavorite();
        info.canLook = song.getCanLook();
        info.original = song.getOriginal();
        return info;
    }

    /** The music of a saved work, with its audio file. */
    public static MusicInfo fromBgMusicInfo(BgMusicInfo bgMusicInfo, File audioFile) {
        MusicInfo info = new MusicInfo();
        info.songId = bgMusicInfo.getSongId();
        info.sourceID = bgMusicInfo.getSourceId();
        info.sourceType = bgMusicInfo.getSourceType();
        info.name = bgMusicInfo.getName();
        info.singerName = bgMusicInfo.getArtist();
        info.picUrl = bgMusicInfo.getPicUrl();
        info.kscUrl = bgMusicInfo.getKscUrl();
        info.filePath = audioFile == null ? null : audioFile.getAbsolutePath();
        info.duration = bgMusicInfo.getMusicDuration();
        info.trimInMillSec = bgMusicInfo.getTrimIn();
        info.durationMillSec = bgMusicInfo.getDuration();
        info.tagBeginTimeMs = bgMusicInfo.getTagBeginTimeMs();
        info.tagEndTimeMs = bgMusicInfo.getTagEndTimeMs();
        info.chooseLyricStartTime = bgMusicInfo.getChooseLyricStartTime();
        info.chooseLyricEndTime = bgMusicInfo.getChooseLyricEndTime();
        info.musicClipType = bgMusicInfo.getClipType2();
        info.setMusicPrefer = bgMusicInfo.getSetmusicRefer();
        return info;
    }

    /** The music as a work keeps it: the audio file is named after the local file. */
    public BgMusicInfo toBgMusicInfo() {
        BgMusicInfo bgMusicInfo = new BgMusicInfo();
        bgMusicInfo.setSongId(songId);
        bgMusicInfo.setSourceId(sourceID);
        bgMusicInfo.setSourceType(sourceType);
        bgMusicInfo.setName(name);
        bgMusicInfo.setArtist(singerName);
        bgMusicInfo.setPicUrl(picUrl);
        bgMusicInfo.setKscUrl(kscUrl);
        bgMusicInfo.setFileName(filePath == null ? null : new File(filePath).getName());
        bgMusicInfo.setMusicAbsolutePath(filePath);
        bgMusicInfo.setMusicDuration(duration);
        bgMusicInfo.setTrimIn(trimInMillSec);
        bgMusicInfo.setDuration(durationMillSec);
        bgMusicInfo.setTagBeginTimeMs(tagBeginTimeMs);
        bgMusicInfo.setTagEndTimeMs(tagEndTimeMs);
        bgMusicInfo.setChooseLyricStartTime(chooseLyricStartTime);
        bgMusicInfo.setChooseLyricEndTime(chooseLyricEndTime);
        bgMusicInfo.setClipType(musicClipType);
        // Left unset when null, so BgMusicInfo keeps whatever value it starts with.
        if (setMusicPrefer != null) {
            bgMusicInfo.setSetmusicRefer(setMusicPrefer);
        }
        return bgMusicInfo;
    }

    /**
     * Each call makes a new Bundle holding only this one entry.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // fastjson serialises through getters, so derived values such as getTagDuration may also
        // land in the string; fields without a matching getter are left out.
        bundle.putString(BUNDLE_KEY, JSON.toJSONString(this));
        return bundle;
    }

    public static MusicInfo fromBundle(Bundle bundle) {
        // A null bundle, or one without the key, gives null rather than an empty record.
        String json = bundle == null ? null : bundle.getString(BUNDLE_KEY);
        return json == null ? null : JSON.parseObject(json, MusicInfo.class);
    }

    /** Whether the music has a part the server recommends clipping to. */
    public boolean hasRecommendClip() {
        // The comparison is strictly greater, so equal tags (both 0 by default) give false. For
        // example, 10000 to 25000 gives true, and getTagDuration gives 15000.
        return tagEndTimeMs > tagBeginTimeMs;
    }

    public long getTagDuration() {
        // Not clamped: an end before the begin gives a negative length.
        return tagEndTimeMs - tagBeginTimeMs;
    }

    /** The day the work (for music taken from a user's work) was made, as yyyy-MM-dd. */
    public String getCreateTimeByFormat() {
        // Uses the default time zone, so a createTime of 0 reads 1970-01-01 in UTC but 1969-12-31
        // west of it.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(createTime));
    }

    /** A background song of any source is valid unless its state is 0 (deleted, as the short-video pages read state 0). */
    public static boolean isValidState(int sourceType, int state) {
        // Only state decides: exactly 0 gives false, and any other value, negatives included,
        // gives true.
        return state != 0;
    }

    public boolean isCanLook() {
        // Only exactly 1 counts as viewable; 0, 2 or any other value does not.
        return canLook == 1;
    }

    public boolean isOriginalMusic() {
        // True only when original is exactly 1.
        return original == 1;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public int getSourceID() {
        return sourceID;
    }

    public void setSourceID(int sourceID) {
        this.sourceID = sourceID;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getKscUrl() {
        return kscUrl;
    }

    public void setKscUrl(String kscUrl) {
        this.kscUrl = kscUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The whole music's length in ms. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTrimInMillSec() {
        return trimInMillSec;
    }

    public void setTrimInMillSec(long trimInMillSec) {
        this.trimInMillSec = trimInMillSec;
    }

    /** The clipped part's length in ms. */
    public long getDurationMillSec() {
        return durationMillSec;
    }

    public void setDurationMillSec(long durationMillSec) {
        this.durationMillSec = durationMillSec;
    }

    public long getTagBeginTimeMs() {
        return tagBeginTimeMs;
    }

    public void setTagBeginTimeMs(long tagBeginTimeMs) {
        this.tagBeginTimeMs = tagBeginTimeMs;
    }

    public long getTagEndTimeMs() {
        return tagEndTimeMs;
    }

    public void setTagEndTimeMs(long tagEndTimeMs) {
        this.tagEndTimeMs = tagEndTimeMs;
    }

    public long getChooseLyricStartTime() {
        return chooseLyricStartTime;
    }

    public void setChooseLyricStartTime(long chooseLyricStartTime) {
        this.chooseLyricStartTime = chooseLyricStartTime;
    }

    public long getChooseLyricEndTime() {
        return chooseLyricEndTime;
    }

    public void setChooseLyricEndTime(long chooseLyricEndTime) {
        this.chooseLyricEndTime = chooseLyricEndTime;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getCanLook() {
        return canLook;
    }

    public void setCanLook(int canLook) {
        this.canLook = canLook;
    }

    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public boolean isPrivateUpload() {
        return privateUpload;
    }

    public void setPrivateUpload(boolean privateUpload) {
        this.privateUpload = privateUpload;
    }

    public boolean isFromUserOpus() {
        return fromUserOpus;
    }

    public void setFromUserOpus(boolean fromUserOpus) {
        this.fromUserOpus = fromUserOpus;
    }

    public boolean isPropRecommend() {
        return propRecommend;
    }

    public void setPropRecommend(boolean propRecommend) {
        this.propRecommend = propRecommend;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSetMusicPrefer() {
        return setMusicPrefer;
    }

    public void setSetMusicPrefer(String setMusicPrefer) {
        this.setMusicPrefer = setMusicPrefer;
    }

    public boolean isSelectedInRecommendPage() {
        return selectedInRecommendPage;
    }

    public void setSelectedInRecommendPage(boolean selectedInRecommendPage) {
        this.selectedInRecommendPage = selectedInRecommendPage;
    }

    public BgMusicInfo.MusicClipType getMusicClipType() {
        return musicClipType;
    }

    public void setMusicClipType(BgMusicInfo.MusicClipType musicClipType) {
        this.musicClipType = musicClipType;
    }
}
