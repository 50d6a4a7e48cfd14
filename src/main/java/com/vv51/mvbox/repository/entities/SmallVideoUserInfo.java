/*
 * User profile data attached to a small video, held in fifteen protected fields and able to be
 * flattened into a Parcel. Only photo1 and nickName go into the parcel. writeToParcel writes them
 * in that order and the Parcel constructor reads them back the same way, so every other field
 * comes back as 0 or null after unparceling.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SmallVideoUserInfo implements Parcelable {
    /**
     * These fields are protected rather than private, so subclasses can read them directly.
     */
    protected String photo1;
    protected String nickName;
    protected long wealthScore;
    protected int vip;
    protected long userID;
    protected int wealthLevel;
    protected int level;
    protected String userPhoto;
    protected int singerLevel;
    protected String description;
    protected int score;
    protected String gender;
    protected int authType;
    protected long singerScore;
    protected int relation;

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setWealthScore(long wealthScore) {
        this.wealthScore = wealthScore;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setSingerLevel(int singerLevel) {
        this.singerLevel = singerLevel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setSingerScore(long singerScore) {
        this.singerScore = singerScore;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public SmallVideoUserInfo() {
    }

    /**
     * Reads photo1 then nickName, the order in which writeToParcel writes them; changing one side
     * without the other misaligns the stream.
     */
    protected SmallVideoUserInfo(Parcel in) {
        photo1 = in.readString();
        nickName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these two strings are written; the ids, levels, scores, gender, description and
        // relation are left out of the parcel.
        dest.writeString(photo1);
        dest.writeString(nickName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel mechanism looks up this static CREATOR to rebuild instances, and it calls
     * the protected Parcel constructor.
     */
    public static final Creator<SmallVideoUserInfo> CREATOR = new Creator<SmallVideoUserInfo>() {
        @Override
        public SmallVideoUserInfo createFromParcel(Parcel in) {
            return new SmallVideoUserInfo(in);
        }

        @Override
        public SmallVideoUserInfo[] newArray(int size) {
            return new SmallVideoUserInfo[size];
        }
    };
}
