/*
 * Plain data holder for one followed live or room entry, with a getter and setter per field and
 * one renamed JSON key.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.annotation.JSONField;

public class UserFollowLiveAndRoomInfo {
    /**
     * cover and coverImageUrl are separate fields; neither falls back to the other when empty.
     */
    private String cover;
    private long id;
    private boolean isLive;
    /**
     * Kept as a String, not a boolean; no conversion is done here.
     */
    private String isFixPos;
    private int liveType;
    private String title;
    private int closeCameraStream;

    /**
     * fastjson fills this field from the JSON key "coverImgUrl"; the other fields keep their own
     * names.
     */
    @JSONField(name = "coverImgUrl")
    private String coverImageUrl;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean getIsLive() {
        return isLive;
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    public String getIsFixPos() {
        return isFixPos;
    }

    public void setIsFixPos(String isFixPos) {
        this.isFixPos = isFixPos;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCloseCameraStream() {
        return closeCameraStream;
    }

    public void setCloseCameraStream(int closeCameraStream) {
        this.closeCameraStream = closeCameraStream;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
}
