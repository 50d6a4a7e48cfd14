/*
 * Concrete song record with identity fields (key, title, id, path, url) plus artist, extra,
 * lyrics, rank and update time. It is the innermost layer that decorators wrap, and getSong
 * returns itself, so every decorator chain ends here. Equality uses only the five identity fields.
 * Parceling appends all fields after the type code written by the base class.
 */
package com.vv51.mvbox.kroom.show.music.old.song;

import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.kroom.show.music.old.SongDecorator;

import java.util.Objects;

public class LiveSong extends SongDecorator implements Cloneable {

    private String key;
    private String title;
    private String artist;

    private long songId;
    private String path;
    private String url;
    private String extra;

    private String lyrics;

    @Override
    public LiveSong getSong() {
        return this;
    }

    /**
     * Type code 0 matches LiveSong in SongDecorator.getClassForType; subclasses pass their own
     * code through the int constructor.
     */
    public LiveSong() {
        super(0);
    }

    public LiveSong(int type) {
        super(type);
    }

    /**
     * Relies on Object.clone through Cloneable, which gives a field-by-field shallow copy that
     * keeps the same type code.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private long updateTime;
    private int rank;

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Accepts any SongDecorator and compares against the song it wraps, so a LiveSong equals a
     * decorator around an equal song. Artist, extra, lyrics, rank and updateTime are ignored, and
     * a null field matches only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SongDecorator) {
            LiveSong target = ((SongDecorator) obj).getSong();
            return Objects.equals(key, target.getKey())
                    && Objects.equals(title, target.getTitle())
                    && songId == target.getSongId()
                    && Objects.equals(path, target.getPath())
                    && Objects.equals(url, target.getUrl());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal songs produce equal hashes.
        return Objects.hash(key, title, songId, path, url);
    }

    public long getSongId() {
        return songId;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setSongId(long songId) {
        this.songId = songId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the base type code;
     * SongNetModel reads its own fields right after these.
     */
    protected LiveSong(Parcel parcel) {
        super(parcel);
        key = parcel.readString();
        title = parcel.readString();
        artist = parcel.readString();
        songId = parcel.readLong();
        path = parcel.readString();
        url = parcel.readString();
        extra = parcel.readString();
        lyrics = parcel.readString();
        rank = parcel.readInt();
        updateTime = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(key);
        parcel.writeString(title);
        parcel.writeString(artist);
        parcel.writeLong(songId);
        parcel.writeString(path);
        parcel.writeString(url);
        parcel.writeString(extra);
        parcel.writeString(lyrics);
        parcel.writeInt(rank);
        parcel.writeLong(updateTime);
    }

    /**
     * Parcel uses this to rebuild LiveSong instances; it is required by the Parcelable contract.
     */
    public static final Parcelable.Creator<LiveSong> CREATOR = new Parcelable.Creator<LiveSong>(){
        @Override
        public LiveSong createFromParcel(Parcel parcel) {
            return new LiveSong(parcel);
        }

        @Override
        public LiveSong[] newArray(int i) {
            return new LiveSong[i];
        }
    };

    public void setTitle(String title) {
        this.title = title;
    }
}
