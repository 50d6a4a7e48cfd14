/*
 * Network song record that extends LiveSong with server-side details such as ids, URLs, quality
 * and expiry, and carries type tag 2. It builds on the parent's NetSong conversion by adding its
 * own ids and URLs. It compares and hashes by kscSongId alone and appends its fields after the
 * parent's Parcel data.
 */
package com.vv51.mvbox.vvlive.show.music.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.vvlive.show.music.SongDecorator;

import java.util.Objects;

public class SongNetModel extends LiveSong {
    public static final Parcelable.Creator<SongNetModel> CREATOR = new Parcelable.Creator<SongNetModel>() {
        @Override
        public SongNetModel createFromParcel(Parcel source) {
            return new SongNetModel(source);
        }

        @Override
        public SongNetModel[] newArray(int size) {
            return new SongNetModel[size];
        }
    };
    private String songName; //歌曲文件名称
    private long expireTime;
    private int quality;
    private String avId;      //av号
    private int status;
    private long kscSongId;
    private String photoSmall;
    private long createTime;
    private String olUrl; //在线地址
    private String songUrl;

    public SongNetModel() {
        // Type tag 2, which typeToClass maps back to SongNetModel.
        super(2);
    }

    @Override
    public NetSong toNetSong() {
        // The parent fills the shared NetSong first; the values set below are added to that same
        // object.
        super.toNetSong();
        netSong.setAVID(avId);
        // The id is stored as its decimal text; for example, 123 becomes the string 123.
        netSong.setKscSongID(String.valueOf(kscSongId));
        netSong.setNetSongType(5);
        netSong.setSongUrl(songUrl);
        netSong.setOLUrl(olUrl);
        netSong.setFileTitle(getTitle());
        netSong.setSinger(getSinger());
        netSong.setFileSize(getFileSize());
        netSong.setVocalID(getVocalId());
        return netSong;
    }

    public long getKscSongId() {
        return kscSongId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setAvId(String avId) {
        this.avId = avId;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setOlUrl(String olUrl) {
        this.olUrl = olUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setKscSongId(long kscSongId) {
        this.kscSongId = kscSongId;
    }

    public void setPhotoSmall(String photoSmall) {
        this.photoSmall = photoSmall;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another SongNetModel, reached directly or through a decorator, can match, and only
        // by kscSongId; title, path and URLs are ignored. For example, two models with kscSongId
        // 42 and different titles are equal.
        LiveSong tent = (obj instanceof SongDecorator) ? ((SongDecorator) obj).getSong() : null;
        return tent != null && tent instanceof SongNetModel
                && kscSongId == ((SongNetModel) tent).getKscSongId();
    }

    @Override
    public int hashCode() {
        // Hashes kscSongId alone, in step with equals.
        return Objects.hash(kscSongId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields come first, and these follow in the order the Parcel constructor reads
        // them; avId and olUrl are written after songUrl, unlike their declaration order, and the
        // reader matches that.
        super.writeToParcel(dest, flags);
        dest.writeString(this.songName);
        dest.writeLong(this.expireTime);
        dest.writeInt(this.quality);
        dest.writeInt(this.status);
        dest.writeLong(this.kscSongId);
        dest.writeString(this.photoSmall);
        dest.writeLong(this.createTime);
        dest.writeString(this.songUrl);
        dest.writeString(this.avId);
        dest.writeString(this.olUrl);
    }

    protected SongNetModel(Parcel in) {
        // Reads the parent's data first so the stream position lines up with the fields written
        // after it.
        super(in);
        this.songName = in.readString();
        this.expireTime = in.readLong();
        this.quality = in.readInt();
        this.status = in.readInt();
        this.kscSongId = in.readLong();
        this.photoSmall = in.readString();
        this.createTime = in.readLong();
        this.songUrl = in.readString();
        this.avId = in.readString();
        this.olUrl = in.readString();
    }
}
