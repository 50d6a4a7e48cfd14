/*
 * Holds one smart video song record that Android components pass as a Parcelable, and that Java
 * serialization can also store. Data comes in through the setters or the Parcel constructor and
 * goes out through the getters, writeToParcel and CREATOR. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order with the same types, because a Parcel
 * stores no field names. A MusicInfo is matched against this record only by its source type and ID
 * pair.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.svideo.audio.datas.MusicInfo;

import codec.ContentDecoder;

import java.io.Serializable;

public class SmartVideoSong implements Parcelable, Serializable {

    /**
     * Fixed serialization version; if it changes, instances serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int videoSongID;
    private String videoSongName;
    private String videoSongCover;
    private String singerName;
    private int sourceType;
    private int sourceID;
    private int original;
    private int state;
    private int favoriteCount;
    private long duration;
    private String AudioFileUrl;
    private String AudioFileUrlMd5;
    private String kscLink;
    private String kscLinkMd5;
    private int midFlag;
    private int smartVideoCount;
    private String localPath;
    private long avUserId;
    private long tagBeginTimeMs;
    private long tagEndTimeMs;
    /**
     * 0-未收藏;1收藏
     */
    private int isFavorite;
    private int canLook;
    /**
     * Starts at 1 only for objects built with the no-arg constructor; the Parcel constructor and
     * Java deserialization both overwrite it with the stored value.
     */
    private int copyright = 1;

    public SmartVideoSong() {
    }

    public String getAudioFileUrl() {
        return AudioFileUrl;
    }

    public String getAudioFileUrlMd5() {
        return AudioFileUrlMd5;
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

    public long getDuration() {
        return duration;
    }

    public int getFavoriteCount() {
        return favoriteCount;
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

    public String getLocalPath() {
        return localPath;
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

    public int getSmartVideoCount() {
        return smartVideoCount;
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

    public long getTagBeginTimeMs() {
        return tagBeginTimeMs;
    }

    public long getTagEndTimeMs() {
        return tagEndTimeMs;
    }

    public String getVideoSongCover() {
        return videoSongCover;
    }

    public int getVideoSongID() {
        return videoSongID;
    }

    /**
     * Returns the stored name after passing it through ContentDecoder.decode with false as the
     * second argument. setVideoSongName stores the raw value and writeToParcel writes it, so a
     * parcel round trip keeps the undecoded text and decoding runs again on each call.
     */
    public String getVideoSongName() {
        return ContentDecoder.decode(videoSongName, false);
    }

    /**
     * True only when isFavorite is exactly 1; 0 and any other value, such as 2 or -1, read as not
     * favorited.
     */
    public boolean isFavorite() {
        return isFavorite == 1;
    }

    /**
     * Matches when both sourceID and sourceType are equal, ignoring videoSongID and every other
     * field; for example sourceID 12 with sourceType 1 does not match a MusicInfo with sourceID 12
     * and sourceType 2. A null musicInfo throws NullPointerException.
     */
    public boolean isSame(MusicInfo musicInfo){
        return musicInfo.getSourceID() == sourceID && musicInfo.getSourceType() == sourceType;
    }

    public void setAudioFileUrl(String audioFileUrl) {
        AudioFileUrl = audioFileUrl;
    }

    public void setAudioFileUrlMd5(String audioFileUrlMd5) {
        AudioFileUrlMd5 = audioFileUrlMd5;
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

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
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

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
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

    public void setSmartVideoCount(int smartVideoCount) {
        this.smartVideoCount = smartVideoCount;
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

    public void setTagBeginTimeMs(long tagBeginTimeMs) {
        this.tagBeginTimeMs = tagBeginTimeMs;
    }

    public void setTagEndTimeMs(long tagEndTimeMs) {
        this.tagEndTimeMs = tagEndTimeMs;
    }

    public void setVideoSongCover(String videoSongCover) {
        this.videoSongCover = videoSongCover;
    }

    public void setVideoSongID(int videoSongID) {
        this.videoSongID = videoSongID;
    }

    public void setVideoSongName(String videoSongName) {
        this.videoSongName = videoSongName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoSongID);
        dest.writeString(videoSongName);
        dest.writeString(videoSongCover);
        dest.writeString(singerName);
        dest.writeInt(sourceType);
        dest.writeInt(sourceID);
        dest.writeInt(original);
        dest.writeInt(state);
        dest.writeInt(favoriteCount);
        dest.writeLong(duration);
        dest.writeString(AudioFileUrl);
        dest.writeString(AudioFileUrlMd5);
        dest.writeString(kscLink);
        dest.writeString(kscLinkMd5);
        dest.writeInt(midFlag);
        dest.writeInt(smartVideoCount);
        dest.writeString(localPath);
        dest.writeLong(avUserId);
        dest.writeLong(tagBeginTimeMs);
        dest.writeLong(tagEndTimeMs);
        dest.writeInt(isFavorite);
        dest.writeInt(canLook);
        dest.writeInt(copyright);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel; createFromParcel hands
     * the Parcel to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<SmartVideoSong> CREATOR = new Creator<SmartVideoSong>() {
        @Override
        public SmartVideoSong createFromParcel(Parcel source) {
            return new SmartVideoSong(source);
        }

        @Override
        public SmartVideoSong[] newArray(int size) {
            return new SmartVideoSong[size];
        }
    };

    protected SmartVideoSong(Parcel in) {
        videoSongID = in.readInt();
        videoSongName = in.readString();
        videoSongCover = in.readString();
        singerName = in.readString();
        sourceType = in.readInt();
        sourceID = in.readInt();
        original = in.readInt();
        state = in.readInt();
        favoriteCount = in.readInt();
        duration = in.readLong();
        AudioFileUrl = in.readString();
        AudioFileUrlMd5 = in.readString();
        kscLink = in.readString();
        kscLinkMd5 = in.readString();
        midFlag = in.readInt();
        smartVideoCount = in.readInt();
        localPath = in.readString();
        avUserId = in.readLong();
        tagBeginTimeMs = in.readLong();
        tagEndTimeMs = in.readLong();
        isFavorite = in.readInt();
        canLook = in.readInt();
        copyright = in.readInt();
    }
}
