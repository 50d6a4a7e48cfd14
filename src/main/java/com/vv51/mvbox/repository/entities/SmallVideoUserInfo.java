package com.vv51.mvbox.repository.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SmallVideoUserInfo implements Parcelable {
    private String photo1;
    private String nickName;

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

    public SmallVideoUserInfo() {
    }

    protected SmallVideoUserInfo(Parcel in) {
        photo1 = in.readString();
        nickName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photo1);
        dest.writeString(nickName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
