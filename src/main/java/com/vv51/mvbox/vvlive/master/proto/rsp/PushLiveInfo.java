/*
 * Holds one live room's data in public fields, so JSON parsing and callers can fill and read it
 * directly, and most fields also have bean-style accessors that touch the same values.
 * toPushLiveInfo turns a feed LiveInfo into this type by a JSON round trip. It is Serializable, so
 * it can go through Java serialization. It implements CoverImageUtil.ICoverImageUrl by returning
 * its three cover URLs. NullPushLiveInfo extends it as one shared empty instance.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.kroom.master.proto.rsp.MicInfoList;
import com.vv51.mvbox.repository.entities.LiveInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A live room as the lists, the room state and the watcher read it: who (userID, nickName,
 * userImg), which live (liveID, roomID, liveType, videoType), how long it has run (startSeconds,
 * mCurrentDuration, in seconds), its covers, its mics (micState 1 is a mic room, type 1 a private
 * room, layoutType the mic layout), its state (1 while it is live) and its echo-cancel settings.
 */
public class PushLiveInfo implements Serializable, CoverImageUtil.ICoverImageUrl {
    public long liveID;
    public long userID;
    public long roomID;
    public String nickName;
    public String description;
    public String userImg;
    public String levelImgUrl;
    public String shareUrl;
    public String backgroundImgUrl;
    public int liveType;
    public int videoType;
    public int closeCameraStream;
    public int isEnableAec;
    public double aecThreshold;
    public long startSeconds;
    public long mCurrentDuration;
    public String coverImgUrl;
    public String coverImgUrl2;
    public String coverImgUrl3;
    public int type;
    public int micState;
    public int layoutType;
    public int state;
    public List<MicInfoList> micInfoList;

    /** The same live from a feed item: fields of the same name carry over. */
    public static PushLiveInfo toPushLiveInfo(LiveInfo liveInfo) {
        // Writes liveInfo to a JSON string with fastjson and parses that string back as a
        // PushLiveInfo. A value carries over only where its JSON property name matches a property
        // here: for example, a property named liveID with value 42 arrives as liveID 42.
        // Properties with no match are skipped, and fields with nothing to match keep 0 or null.
        return JSON.parseObject(JSON.toJSONString(liveInfo), PushLiveInfo.class);
    }

    /**
     * These getters and setters read and write the public fields above, so setting a value through
     * either path changes the same value.
     */
    public long getLiveID() { return liveID; }
    public void setLiveID(long liveID) { this.liveID = liveID; }
    public long getUserID() { return userID; }
    public void setUserID(long userID) { this.userID = userID; }
    public long getRoomID() { return roomID; }
    public void setRoomID(long roomID) { this.roomID = roomID; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getUserImg() { return userImg; }
    public void setUserImg(String userImg) { this.userImg = userImg; }
    public String getLevelImgUrl() { return levelImgUrl; }
    public void setLevelImgUrl(String levelImgUrl) { this.levelImgUrl = levelImgUrl; }
    public String getShareUrl() { return shareUrl; }
    public void setShareUrl(String shareUrl) { this.shareUrl = shareUrl; }
    public String getBackgroundImgUrl() { return backgroundImgUrl; }
    public void setBackgroundImgUrl(String backgroundImgUrl) { this.backgroundImgUrl = backgroundImgUrl; }
    public int getLiveType() { return liveType; }
    public void setLiveType(int liveType) { this.liveType = liveType; }
    public int getVideoType() { return videoType; }
    public void setVideoType(int videoType) { this.videoType = videoType; }
    public int getCloseCameraStream() { return closeCameraStream; }
    public void setCloseCameraStream(int closeCameraStream) { this.closeCameraStream = closeCameraStream; }
    public int getIsEnableAec() { return isEnableAec; }
    public void setIsEnableAec(int isEnableAec) { this.isEnableAec = isEnableAec; }
    public double getAecThreshold() { return aecThreshold; }
    public void setAecThreshold(double aecThreshold) { this.aecThreshold = aecThreshold; }
    public long getStartSeconds() { return startSeconds; }
    public void setStartSeconds(long startSeconds) { this.startSeconds = startSeconds; }
    /**
     * The duration accessors are named currentDuration, while the field keeps its m prefix. Both
     * refer to the same running time in seconds.
     */
    public long getCurrentDuration() { return mCurrentDuration; }
    public void setCurrentDuration(long currentDuration) { this.mCurrentDuration = currentDuration; }
    /**
     * The three cover getters fulfil CoverImageUtil.ICoverImageUrl, so code that loads covers
     * through that interface can take a PushLiveInfo. Only the first cover has a setter.
     */
    @Override public String getCoverImgUrl() { return coverImgUrl; }
    public void setCoverImgUrl(String coverImgUrl) { this.coverImgUrl = coverImgUrl; }
    @Override public String getCoverImgUrl2() { return coverImgUrl2; }
    @Override public String getCoverImgUrl3() { return coverImgUrl3; }
    public int getLayoutType() { return layoutType; }
    public List<MicInfoList> getMicInfoList() { return micInfoList; }
    public int getState() { return state; }
}
