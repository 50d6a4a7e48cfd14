/*
 * A plain holder for one feed item, filled through setters and read through getters, with no logic
 * between them. Nothing here checks that only one of smartVideo, tuwen, spaceAv, liveInfo and
 * roomInfo is set. Any payload left unset stays null, so a reader should null-check the one the
 * type points to. The user field carries the poster's space profile next to the raw userId.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfoRsp;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

/** One item of a singer's dynamic feed; its payload (work, article, small video, room or live) follows dynamicType. */
public class VvsingHomeDynamic {
    private long createTime;
    /**
     * A display text for the time, kept apart from createTime; nothing here keeps the two in step.
     */
    private String createTimeByFormat;
    private long dynamicId;
    private long dynamicExternId;
    /**
     * Held as a short, so only codes within the short range fit.
     */
    private short dynamicType;
    /**
     * A raw id, separate from the user object; the setters do not sync the two.
     */
    private long userId;
    private SmallVideoInfo smartVideo;
    private TuwenBean tuwen;
    private Spaceav spaceAv;
    private PushLiveInfo liveInfo;
    private RoomInfoRsp roomInfo;
    private SpaceUser user;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public long getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public long getDynamicExternId() {
        return dynamicExternId;
    }

    public void setDynamicExternId(long dynamicExternId) {
        this.dynamicExternId = dynamicExternId;
    }

    public short getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(short dynamicType) {
        this.dynamicType = dynamicType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public SmallVideoInfo getSmartVideo() {
        return smartVideo;
    }

    public void setSmartVideo(SmallVideoInfo smartVideo) {
        this.smartVideo = smartVideo;
    }

    public TuwenBean getTuwen() {
        return tuwen;
    }

    public void setTuwen(TuwenBean tuwen) {
        this.tuwen = tuwen;
    }

    public Spaceav getSpaceAv() {
        return spaceAv;
    }

    public void setSpaceAv(Spaceav spaceAv) {
        this.spaceAv = spaceAv;
    }

    public PushLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(PushLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public RoomInfoRsp getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoRsp roomInfo) {
        this.roomInfo = roomInfo;
    }

    public SpaceUser getUser() {
        return user;
    }

    public void setUser(SpaceUser user) {
        this.user = user;
    }
}
