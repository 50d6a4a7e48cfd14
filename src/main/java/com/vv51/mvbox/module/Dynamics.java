package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

public class Dynamics {
    private String cover;
    private int SVideoId;
    private SmallVideoInfo SVideoInfo;
    private String createTimeByFormat;
    private int dynamicType;
    private String DBUserID;
    private String AVID;
    private String originalDescription;
    /** the work's name (the search's nameHighlight indexes it) */
    private String name;
    private String photo1;
    private String nickName;
    private String userPhoto;
    private short privateUpload;
    /** a work pinned to the top of its owner's list */
    private boolean stick;
    /** how many works the list holds in all */
    private int totalSize;
    /** the accompaniment a space's accompaniment list shows as this dynamic (not kept with stored dynamics) */
    private transient Song song;

    /** A dynamic of the newest/feed lists, bound from its JSON object. */
    public static Dynamics genFromNewest(JSONObject json) {
        return json.toJavaObject(Dynamics.class);
    }

    /** A work of a user's work list as a dynamic; stick marks a pinned work. */
    public static Dynamics genFromWork(JSONObject json, boolean stick, int totalSize) {
        Dynamics dynamics = genFromWork(json, totalSize);
        dynamics.stick = stick;
        return dynamics;
    }

    public static Dynamics genFromWork(JSONObject json, int totalSize) {
        Dynamics dynamics = json.toJavaObject(Dynamics.class);
        dynamics.totalSize = totalSize;
        return dynamics;
    }

    /** An uploaded accompaniment as a dynamic of its space's list: named by the song's title. */
    public static Dynamics genFromAccompany(Song song) {
        Dynamics dynamics = new Dynamics();
        dynamics.song = song;
        dynamics.name = song.getFileTitle();
        return dynamics;
    }

    public Song getSong() {
        return song;
    }

    public void setAVID(String AVID) {
        this.AVID = AVID;
    }

    public void setOriginalDescription(String originalDescription) {
        this.originalDescription = originalDescription;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDBUserID() {
        return DBUserID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }
}
