/*
 * Holds one singer's grading entry: sing mode, character, role, rank, song name, gift and flower
 * counts, an extra count, a selected flag, an optional Song and a record file path. It moves
 * between components as a Parcelable, and the Parcel constructor reads fields in the same order
 * writeToParcel writes them. The Song travels inside as a nested Bundle. The string getters return
 * an empty string instead of null.
 */
package com.vv51.mvbox.kroom.show.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.vv51.mvbox.module.Song;

public class GradeSingerBean implements Parcelable {
    private int singMode;
    private int character;
    private int role;
    private int rank;
    private String songName;
    private long giftCount;
    private long flowerCount;
    private int extraCount;
    private boolean selected;
    private String recordFilePath;
    private Song song;

    /**
     * Reads by position, so the order must mirror writeToParcel. recordFilePath is not read here,
     * so a rebuilt copy has it null.
     */
    protected GradeSingerBean(Parcel p) {
        singMode = p.readInt();
        character = p.readInt();
        role = p.readInt();
        rank = p.readInt();
        songName = p.readString();
        giftCount = p.readLong();
        flowerCount = p.readLong();
        extraCount = p.readInt();
        selected = p.readByte() != 0; //selected == true if byte != 0
        // writeToParcel writes a null Bundle when song is null. A null here therefore leaves song
        // null instead of building an empty Song.
        Bundle bundle = p.readBundle();
        if (bundle != null) {
            song = Song.fromBundle(bundle);
        }
    }

    @Override
    public void writeToParcel(Parcel v, int arg) {
        v.writeInt(singMode);
        v.writeInt(character);
        v.writeInt(role);
        v.writeInt(rank);
        v.writeString(songName);
        v.writeLong(giftCount);
        v.writeLong(flowerCount);
        v.writeInt(extraCount);
        v.writeByte(selected ? (byte) 1 : (byte) 0);
        // recordFilePath is not written, so it does not cross a Parcel. Only the Song is
        // converted, through toBundle.
        v.writeBundle(song == null ? null : song.toBundle());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GradeSingerBean> CREATOR = new Creator<GradeSingerBean>() {
        @Override
        public GradeSingerBean createFromParcel(Parcel in) {
            return new GradeSingerBean(in);
        }

        @Override
        public GradeSingerBean[] newArray(int size) {
            return new GradeSingerBean[size];
        }
    };

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCharacter() {
        return character;
    }

    public long getFlowerCount() {
        return flowerCount;
    }

    public long getGiftCount() {
        return giftCount;
    }

    public int getRole() {
        return role;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Null becomes an empty string, so callers need no null check. A copy rebuilt from a Parcel
     * also returns an empty string here.
     */
    public String getRecordFilePath() {
        return recordFilePath == null ? "" : recordFilePath;
    }

    public Song getSong() {
        return song;
    }

    public String getSongName() {
        return songName == null ? "" : songName;
    }

    public boolean isSelected() {
        return selected;
    }


    public void setCharacter(int character) {
        this.character = character;
    }

    public void setFlowerCount(long flowerCount) {
        this.flowerCount = flowerCount;
    }

    public void setGiftCount(long giftCount) {
        this.giftCount = giftCount;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public void setSingMode(int singMode) {
        this.singMode = singMode;
    }

    @Override
    public String toString() {
        return "GradeSingerBean{" +
                "singMode=" + singMode +
                ", songName='" + songName + '\'' +
                ", giftCount=" + giftCount +
                ", flowerCount=" + flowerCount +
                ", character=" + character +
                ", recordFilePath='" + recordFilePath + '\'' +
                '}';
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    /**
     * Numbers start at 0, references at null and selected at false until the setters are called.
     */
    public GradeSingerBean() {
    }
}
