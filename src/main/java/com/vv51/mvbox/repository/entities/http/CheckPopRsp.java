/*
 * Serializable popup response extending Rsp that holds the popup type as popType, plus user id,
 * photo, nickname, gender and a localized description. castCheckNewPopRsp converts it into a
 * CheckNewPopRsp, so code that handles popups can work with a single type. The other methods are
 * plain accessors, a gender test and toString.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import localization.Localized;

import java.io.Serializable;

public class CheckPopRsp extends Rsp implements Serializable {
    /**
     * Fixed so that Java serialization stays stable across builds as long as field changes remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * popType	int	弹窗类型
     * userID  long  用户id
     * photo  String 头像
     * nickName  String  昵称
     * gender  string  性别
     * desc string 文案
     */
    private int popType;
    private long userID;
    private String photo;
    private String nickName;
    private String gender;
    @Localized
    private String desc;

    /**
     * Builds a new CheckNewPopRsp on every call and copies popType into alterType and the other
     * five fields one to one; the strings are shared references, which is harmless because strings
     * are immutable. Nothing inherited from Rsp is copied, so those values stay at the new
     * object's defaults.
     */
    public CheckNewPopRsp castCheckNewPopRsp() {
        CheckNewPopRsp rsp = new CheckNewPopRsp();
        // For example, popType 3 becomes alterType 3; no mapping is applied.
        rsp.setAlterType(popType);
        rsp.setPhoto(photo);
        rsp.setNickName(nickName);
        rsp.setDesc(desc);
        rsp.setUserID(userID);
        rsp.setGender(gender);
        return rsp;
    }

    public String getDesc() {
        return desc;
    }

    public String getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPopType() {
        return popType;
    }

    public long getUserID() {
        return userID;
    }

    /**
     * Uses the same rule as CheckNewPopRsp.isMale: a case-insensitive match against the localized
     * male string, and false for a null gender.
     */
    public boolean isMale() {
        return ResourceUtil.getString(R.string.male).equalsIgnoreCase(gender);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * No range check, so any int is accepted as the popup type.
     */
    public void setPopType(int popType) {
        this.popType = popType;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    /**
     * Lists popType and the other five fields, with strings in single quotes.
     */
    @Override
    public String toString() {
        return "CheckNewPopRsp{" +
                "popType=" + popType +
                ", userID=" + userID +
                ", photo='" + photo + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender='" + gender + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
