package com.vv51.mvbox.module;

import com.vv51.mvbox.repository.entities.SmallVideoInfo;

public class Dynamics {
    private int SVideoId;
    private SmallVideoInfo SVideoInfo;
    private String createTimeByFormat;
    private int dynamicType;
    private String DBUserID;
    private String AVID;
    private String originalDescription;
    private String photo1;
    private String nickName;
    private String userPhoto;
    private short privateUpload;

    public void setSVideoId(int SVideoId) {
        this.SVideoId = SVideoId;
    }

    public void setSVideoInfo(SmallVideoInfo SVideoInfo) {
        this.SVideoInfo = SVideoInfo;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setDBUserID(String DBUserID) {
        this.DBUserID = DBUserID;
    }

    public String getAVID() {
        return AVID;
    }

    public String getOriginalDescription() {
        return originalDescription;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setPrivateUpload(short privateUpload) {
        this.privateUpload = privateUpload;
    }
}
