/*
 * Describes the background music track picked for a short video. It holds the track's identity and
 * download locations, the trimmed section (trimIn, duration) and where that section sits on the
 * track (inPoint), the tag and lyric time bounds, and how the clip was chosen. It round-trips
 * through fastjson: toJson writes every field except the two chooseLyric times, and fromJson reads
 * the same keys back, so those two survive only the copy constructor. Several values are stored in
 * JSON as strings and parsed back with a fallback of 0.
 */
package com.vv51.mvbox.svideo.core.datas.infos;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.svideo.core.Constants;
import com.vv51.mvbox.util.StringUtils;

import logging.Loggable;

public class BgMusicInfo implements Loggable {
    /**
     * songId, name and artist start as empty strings, but fromJson replaces them with null when
     * their keys are absent, because getString returns null for a missing key.
     */
    private String songId = "";
    private String name = "";
    private String artist = "";
    private String fileName;
    private String kscUrl;
    private String picUrl;
    private String url;
    /**
     * Defaults to looping, and fromJson keeps this default when the key is missing.
     */
    private boolean isLoop = true;

    /**
     * 编辑的起始位置
     */
    private long trimIn = 0;

    /**
     * 编辑的长度
     */
    private long duration = 0;

    /**
     * 轨道上的起始位置
     */
    private long inPoint = 0;
    private long originTrimDuration = 0;
    /**
     * -1 marks an unknown length in memory only, because toJson clamps it to 0; after a JSON round
     * trip an unknown length therefore reads back as 0.
     */
    private long musicDuration = -1;

    private int sourceType;

    private int sourceId;
    private boolean isProphotMusic;
    private int prophotmusicRefer;
    private long propId;
    /**
     * Kept as the raw JSON string, with no numeric parsing, unlike prophotmusic_refer.
     */
    private String setmusicRefer = "-1";
    // 带标记的开始时间ms
    private long tagBeginTimeMs;

    // 带标记的结束时间ms
    private long tagEndTimeMs;

    // 选中歌词的开始时间
    private long chooseLyricStartTime;

    // 选中歌词的结束时间
    private long chooseLyricEndTime;

    // 选取音乐切片的方式
    private MusicClipType clipType;

    // 音乐文件的绝对路径
    private String musicAbsolutePath;

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setChooseLyricEndTime(long chooseLyricEndTime) {
        this.chooseLyricEndTime = chooseLyricEndTime;
    }

    public void setChooseLyricStartTime(long chooseLyricStartTime) {
        this.chooseLyricStartTime = chooseLyricStartTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public void setKscUrl(String kscUrl) {
        this.kscUrl = kscUrl;
    }

    public void setMusicAbsolutePath(String musicAbsolutePath) {
        this.musicAbsolutePath = musicAbsolutePath;
    }

    public void setClipType(MusicClipType clipType) {
        this.clipType = clipType;
    }

    public void setMusicDuration(long musicDuration) {
        this.musicDuration = musicDuration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginTrimDuration(long originTrimDuration) {
        this.originTrimDuration = originTrimDuration;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPropId(long propId) {
        this.propId = propId;
    }

    public void setProphotmusicRefer(int prophotmusicRefer) {
        this.prophotmusicRefer = prophotmusicRefer;
    }

    public void setProphotMusic(boolean prophotMusic) {
        isProphotMusic = prophotMusic;
    }

    public void setSetmusicRefer(String setmusicRefer) {
        this.setmusicRefer = setmusicRefer;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTagBeginTimeMs(long tagBeginTimeMs) {
        this.tagBeginTimeMs = tagBeginTimeMs;
    }

    public void setTagEndTimeMs(long tagEndTimeMs) {
        this.tagEndTimeMs = tagEndTimeMs;
    }

    public void setTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 and logs when the text is null or not a decimal int, because Integer.parseInt
     * throws in both cases; "12" gives 12 and "abc" gives 0.
     */
    private int parseReferInt(String str) {
        int result = 0;
        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {
            LOG.exception(e);
        }
        return result;
    }

    /**
     * Same rule as parseReferInt, but keeps the full long range of propId.
     */
    private long parsePropIdLong(String str) {
        // A value such as 3000000000, which overflows an int, parses here; null or non-numeric
        // text falls back to 0.
        long result = 0;
        try {
            result = Long.parseLong(str);
        } catch (Exception e) {
            LOG.exception(e);
        }
        return result;
    }

    public void fromJson(JSONObject jsonObject) {
        // Every field is read in order inside one try block, so the first exception is logged and
        // every field after it keeps its previous value.
        try {
            songId = jsonObject.getString("songId");
            name = jsonObject.getString("name");
            artist = jsonObject.getString("artist");
            fileName = jsonObject.getString("fileName");
            kscUrl = jsonObject.getString("kscUrl");
            picUrl = jsonObject.getString("picUrl");
            url = jsonObject.getString("url");
            if (jsonObject.containsKey("isLoop")) {
                // isLoop 缺失时保持默认值
                isLoop = jsonObject.getBooleanValue("isLoop");
            }
            // getLongValue gives 0 for a missing key, so absent time fields reset to 0 and not to
            // their previous values.
            trimIn = jsonObject.getLongValue("trimIn");
            duration = jsonObject.getLongValue("duration");
            inPoint = jsonObject.getLongValue("inPoint");
            originTrimDuration = jsonObject.getLongValue("originTrimDuration");
            musicDuration = jsonObject.getLongValue("musicDuration");
            // Unlike the getXxxValue calls, getInteger returns a boxed Integer, so a missing
            // sourceID or sourceType ends the read here through the catch.
            sourceId = jsonObject.getInteger("sourceID");
            sourceType = jsonObject.getInteger("sourceType");
            setmusicRefer = jsonObject.getString("setmusic_refer");
            // toJson writes this flag as "y" or "n", and it is read back through the FlagHelper
            // check.
            isProphotMusic = Constants.FlagHelper.isYes(jsonObject.getString("is_prophotmusic"));
            prophotmusicRefer = parseReferInt(jsonObject.getString("prophotmusic_refer"));
            propId = parsePropIdLong(jsonObject.getString("propId"));
            tagBeginTimeMs = jsonObject.getLongValue("tagBeginTimeMs");
            tagEndTimeMs = jsonObject.getLongValue("tagEndTimeMs");
            // A missing key reads as 0, which matches no constant, so clipType becomes null;
            // toJson maps null back to 0, so the round trip holds.
            clipType = MusicClipType.getClipType(jsonObject.getIntValue("musicClipType"));
            musicAbsolutePath = jsonObject.getString("musicAbsolutePath");
        } catch (Exception e) {
            LOG.logException(e, "BgMusicInfo fromJson");
        }
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("songId", songId);
        jsonObject.put("name", this.name);
        jsonObject.put("artist", artist);
        jsonObject.put("fileName", fileName);
        jsonObject.put("kscUrl", kscUrl);
        jsonObject.put("picUrl", picUrl);
        jsonObject.put("url", url);
        jsonObject.put("isLoop", isLoop);
        jsonObject.put("trimIn", trimIn);
        jsonObject.put("duration", duration);
        jsonObject.put("inPoint", inPoint);
        jsonObject.put("originTrimDuration", originTrimDuration);
        // Writes 0 in place of the -1 unknown marker, so no negative length reaches the JSON.
        jsonObject.put("musicDuration", Math.max(0, musicDuration));
        jsonObject.put("sourceID", sourceId);
        jsonObject.put("sourceType", sourceType);
        jsonObject.put("is_prophotmusic", isProphotMusic ? "y" : "n");
        // Both numbers are written as decimal strings to match the string parsing in fromJson.
        jsonObject.put("prophotmusic_refer", String.valueOf(prophotmusicRefer));
        jsonObject.put("propId", String.valueOf(propId));
        jsonObject.put("setmusic_refer", setmusicRefer);
        jsonObject.put("tagBeginTimeMs", tagBeginTimeMs);
        jsonObject.put("tagEndTimeMs", tagEndTimeMs);
        jsonObject.put("musicClipType", MusicClipType.getIntType(clipType));
        jsonObject.put("musicAbsolutePath", musicAbsolutePath);
        return jsonObject;
    }

    public String getArtist() {
        return artist;
    }

    public long getChooseLyricEndTime() {
        return chooseLyricEndTime;
    }

    public long getChooseLyricStartTime() {
        return chooseLyricStartTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getMusicDuration() {
        return musicDuration;
    }

    public String getFileName() {
        return fileName;
    }

    public long getInPoint() {
        return inPoint;
    }

    public String getKscUrl() {
        return kscUrl;
    }

    public String getMusicAbsolutePath() {
        return musicAbsolutePath;
    }

    public MusicClipType getClipType2() {
        return clipType;
    }

    public String getName() {
        return name;
    }

    public long getOriginTrimDuration() {
        return originTrimDuration;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getPropId() {
        return propId;
    }

    public int getProphotmusicRefer() {
        return prophotmusicRefer;
    }

    public String getSetmusicRefer() {
        return setmusicRefer;
    }

    public String getSongId() {
        return songId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getTagBeginTimeMs() {
        return tagBeginTimeMs;
    }

    @Override
    public String toString() {
        // The hex hash after the closing brace tells separate instances apart in logs; duration is
        // printed under the label croppedDuration.
        return "BgMusicInfo{"
            + "songId='" + songId + '\''
            + ", name='" + name + '\''
            + ", trimIn=" + trimIn
            + ", croppedDuration=" + duration
            + ", inPoint=" + inPoint
            + ", originTrimDuration=" + originTrimDuration
            + ", musicDuration=" + musicDuration
            + ", tagBeginTimeMs=" + tagBeginTimeMs
            + ", tagEndTimeMs=" + tagEndTimeMs
            + ", chooseLyricStartTime=" + chooseLyricStartTime
            + ", chooseLyricEndTime=" + chooseLyricEndTime
            + '}' + Integer.toHexString(hashCode());
    }

    public long getTagEndTimeMs() {
        return tagEndTimeMs;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasKscUrl() {
        return !StringUtils.isEmpty(kscUrl);
    }

    public boolean isLoop() {
        return isLoop;
    }

    public boolean isProphotMusic() {
        return isProphotMusic;
    }

    public BgMusicInfo() {
    }

    /**
     * Copies all 25 fields one by one, including the chooseLyric times that toJson leaves out;
     * strings and the enum constant are immutable, so sharing them between the two objects is
     * harmless.
     */
    public BgMusicInfo(BgMusicInfo info) {
        songId = info.songId;
        name = info.name;
        artist = info.artist;
        fileName = info.fileName;
        kscUrl = info.kscUrl;
        picUrl = info.picUrl;
        url = info.url;
        isLoop = info.isLoop;
        trimIn = info.trimIn;
        duration = info.duration;
        inPoint = info.inPoint;
        originTrimDuration = info.originTrimDuration;
        sourceId = info.sourceId;
        sourceType = info.sourceType;
        musicDuration = info.musicDuration;
        setmusicRefer = info.setmusicRefer;
        isProphotMusic = info.isProphotMusic;
        prophotmusicRefer = info.prophotmusicRefer;
        propId = info.propId;
        tagBeginTimeMs = info.tagBeginTimeMs;
        tagEndTimeMs = info.tagEndTimeMs;
        chooseLyricStartTime = info.chooseLyricStartTime;
        chooseLyricEndTime = info.chooseLyricEndTime;
        clipType = info.clipType;
        musicAbsolutePath = info.getMusicAbsolutePath();
    }

    /**
     * Each constant has a fixed int code from 1 to 5 used in JSON, and 0 stands for no clip type.
     */
    public enum MusicClipType {
        RECOMMEND(1),
        ALL(2),
        LYRIC(3),
        DRAG_LYRIC(4),
        DRAG_SEEK_BAR(5);

        private final int intType;

        MusicClipType(int intType) {
            this.intType = intType;
        }

        /**
         * Scans every constant; a code with no match, such as 0 or 9, returns null.
         */
        public static MusicClipType getClipType(int clipType) {
            MusicClipType[] typeList = values();
            for (MusicClipType musicClipType : typeList) {
                if (musicClipType.intType == clipType) {
                    return musicClipType;
                }
            }
            return null;
        }

        /**
         * Maps null to 0, the reverse of an unmatched getClipType lookup.
         */
        public static int getIntType(MusicClipType clipType) {
            return null == clipType ? 0 : clipType.intType;
        }
    }
}
