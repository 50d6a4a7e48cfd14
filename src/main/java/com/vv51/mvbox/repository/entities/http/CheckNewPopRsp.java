/*
 * Serializable popup response extending Rsp: popup type, user id, photo, nickname, gender and a
 * localized description. The JSON key "alerType" is mapped onto the alterType field for both Gson
 * and fastjson. CheckPopRsp.castCheckNewPopRsp produces instances of this class, so popups from
 * either response reach callers in this one shape.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import localization.Localized;

import java.io.Serializable;

public class CheckNewPopRsp extends Rsp implements Serializable{
    /**
     * A fixed serialVersionUID keeps Java serialization accepting streams written before later
     * compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * alerType	int	弹窗类型
     * userID  long  用户id
     * photo  String 头像
     * nickName  String  昵称
     * gender  string  性别
     * desc string 文案
     */
    @SerializedName("alerType")
    @JSONField(name = "alerType")
    private int alterType;
    /**
     * A long, unlike the int user ids in the comment list beans.
     */
    private long userID;
    private String photo;
    private String nickName;
    private String gender;
    @Localized
    private String desc;

    public int getAlterType() {
        return alterType;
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

    public long getUserID() {
        return userID;
    }

    /**
     * Compares gender with the localized male string, ignoring case. If that resource reads
     * "male", then "MALE" returns true. A null gender gives false, because equalsIgnoreCase
     * returns false for null, so gender must use the current locale's wording.
     */
    public boolean isMale() {
        return ResourceUtil.getString(R.string.male).equalsIgnoreCase(gender);
    }

    /**
     * Setting this changes only the Java field; the JSON key stays "alerType" because of the
     * annotations.
     */
    public void setAlterType(int alterType) {
        this.alterType = alterType;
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

    public void setUserID(long userID) {
        this.userID = userID;
    }

    /**
     * Prints all six fields with the strings in single quotes; null fields appear as the text
     * null.
     */
    @Override
    public String toString() {
        return "CheckNewPopRsp{" +
                "alterType=" + alterType +
                ", userID=" + userID +
                ", photo='" + photo + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender='" + gender + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
