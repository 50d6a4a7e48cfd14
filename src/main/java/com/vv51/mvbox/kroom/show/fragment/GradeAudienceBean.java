/*
 * Carries one grading entry for an audience view of a song: the song name, sing mode, role, rank
 * and grade, plus a user id, gift count and flower count for a solo singer or for each of the left
 * and right chorus singers, and a selected flag. Callers fill it through the no-argument
 * constructor and setters, then pass it between components as a Parcelable. The Parcel constructor
 * must read the fields in exactly the order that writeToParcel writes them.
 */
package com.vv51.mvbox.kroom.show.fragment;

import android.os.Parcel;
import android.os.Parcelable;

public class GradeAudienceBean implements Parcelable {
    /**
     * isChorusMode tests this value. The default 0 from the no-argument constructor counts as not
     * chorus.
     */
    private int singMode;//2 合唱
    private String songName;
    /**
     * The solo fields hold the single singer's data. The chorusLeft and chorusRight groups hold
     * the same three values for each of the two chorus singers.
     */
    private long soloUserId;
    private long soloGiftCount;
    private long soloFlowerCount;
    private long chorusLeftUserId;
    private long chorusLeftGiftCount;
    private long chorusLeftFlowerCount;
    private long chorusRightUserId;
    private long chorusRightGiftCount;
    private long chorusRightFlowerCount;
    private int role;
    private int rank;
    private int grade;
    private String extraInfoA;
    private String extraInfoB;
    private String extraInfoC;
    private String extraInfoD;
    private String extraInfoE;
    private String extraInfoF;
    private int character;
    /**
     * 是否选中
     */
    private boolean selected;

    /**
     * Reads values back by position, not by name. Each read must match the type and place of its
     * write in writeToParcel, or every later field is misread. For example, swapping the
     * soloUserId and soloGiftCount reads here would give each field the other's number. Strings
     * come back null where null was written.
     */
    protected GradeAudienceBean(Parcel p) {
        singMode = p.readInt();
        character = p.readInt();
        role = p.readInt();
        rank = p.readInt();
        grade = p.readInt();
        songName = p.readString();
        extraInfoA = p.readString();
        extraInfoB = p.readString();
        soloUserId = p.readLong();
        soloGiftCount = p.readLong();
        soloFlowerCount = p.readLong();
        extraInfoC = p.readString();
        extraInfoD = p.readString();
        chorusLeftUserId = p.readLong();
        chorusLeftGiftCount = p.readLong();
        chorusLeftFlowerCount = p.readLong();
        extraInfoE = p.readString();
        extraInfoF = p.readString();
        chorusRightUserId = p.readLong();
        chorusRightGiftCount = p.readLong();
        chorusRightFlowerCount = p.readLong();
        // The boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        selected = p.readByte() != 0;
    }

    /**
     * Writes every field, including those with no setter such as grade, character and the
     * extraInfo strings, so a parcelled copy keeps them. A new field must be added here and in the
     * Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel v, int arg) {
        v.writeInt(singMode);
        v.writeInt(character);
        v.writeInt(role);
        v.writeInt(rank);
        v.writeInt(grade);
        v.writeString(songName);
        v.writeString(extraInfoA);
        v.writeString(extraInfoB);
        v.writeLong(soloUserId);
        v.writeLong(soloGiftCount);
        v.writeLong(soloFlowerCount);
        v.writeString(extraInfoC);
        v.writeString(extraInfoD);
        v.writeLong(chorusLeftUserId);
        v.writeLong(chorusLeftGiftCount);
        v.writeLong(chorusLeftFlowerCount);
        v.writeString(extraInfoE);
        v.writeString(extraInfoF);
        v.writeLong(chorusRightUserId);
        v.writeLong(chorusRightGiftCount);
        v.writeLong(chorusRightFlowerCount);
        v.writeByte(selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Returns 0 because the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this static field named CREATOR. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<GradeAudienceBean> CREATOR = new Creator<GradeAudienceBean>() {
        @Override
        public GradeAudienceBean createFromParcel(Parcel in) {
            return new GradeAudienceBean(in);
        }

        @Override
        public GradeAudienceBean[] newArray(int size) {
            return new GradeAudienceBean[size];
        }
    };

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSingMode(int singMode) {
        this.singMode = singMode;
    }

    public void setSoloFlowerCount(long soloFlowerCount) {
        this.soloFlowerCount = soloFlowerCount;
    }

    public void setSoloGiftCount(long soloGiftCount) {
        this.soloGiftCount = soloGiftCount;
    }

    public void setSoloUserId(long soloUserId) {
        this.soloUserId = soloUserId;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getChorusLeftGiftCount() {
        return chorusLeftGiftCount;
    }

    public long getChorusLeftUserId() {
        return chorusLeftUserId;
    }

    public long getChorusRightGiftCount() {
        return chorusRightGiftCount;
    }

    public long getChorusRightUserId() {
        return chorusRightUserId;
    }

    public int getRole() {
        return role;
    }

    public int getRank() {
        return rank;
    }

    public long getSoloGiftCount() {
        return soloGiftCount;
    }

    public long getSoloUserId() {
        return soloUserId;
    }

    public String getSongName() {
        return songName;
    }

    /**
     * True only when singMode is exactly 2. Every other value, including the default 0, counts as
     * solo.
     */
    public boolean isChorusMode() {
        return singMode == 2;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChorusLeftFlowerCount(long chorusLeftFlowerCount) {
        this.chorusLeftFlowerCount = chorusLeftFlowerCount;
    }

    public void setChorusLeftGiftCount(long chorusLeftGiftCount) {
        this.chorusLeftGiftCount = chorusLeftGiftCount;
    }

    public void setChorusLeftUserId(long chorusLeftUserId) {
        this.chorusLeftUserId = chorusLeftUserId;
    }

    public void setChorusRightFlowerCount(long chorusRightFlowerCount) {
        this.chorusRightFlowerCount = chorusRightFlowerCount;
    }

    public void setChorusRightGiftCount(long chorusRightGiftCount) {
        this.chorusRightGiftCount = chorusRightGiftCount;
    }

    /**
     * Shows only the song, mode, solo and chorus values and character. It leaves out role, rank,
     * grade, the extraInfo strings and selected.
     */
    @Override
    public String toString() {
        return "GradeAudienceBean{" +
                "singMode=" + singMode +
                ", songName='" + songName + '\'' +
                ", soloUserId=" + soloUserId +
                ", soloGiftCount=" + soloGiftCount +
                ", soloFlowerCount=" + soloFlowerCount +
                ", chorusLeftUserId=" + chorusLeftUserId +
                ", chorusLeftGiftCount=" + chorusLeftGiftCount +
                ", chorusLeftFlowerCount=" + chorusLeftFlowerCount +
                ", chorusRightUserId=" + chorusRightUserId +
                ", chorusRightGiftCount=" + chorusRightGiftCount +
                ", chorusRightFlowerCount=" + chorusRightFlowerCount +
                ", character=" + character +
                '}';
    }

    public void setChorusRightUserId(long chorusRightUserId) {
        this.chorusRightUserId = chorusRightUserId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Numbers start at 0, strings at null and selected at false until the setters are called.
     */
    public GradeAudienceBean() {
    }


}
