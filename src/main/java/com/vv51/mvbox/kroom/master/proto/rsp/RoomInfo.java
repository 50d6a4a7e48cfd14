/*
 * Holds one K-room's state as plain mutable fields. Its setters take the enter-room values one at
 * a time, while the mic seats and the online count change in place as the room server reports
 * them. Mic seats arrive as protocol messages and are converted by MicInfo.pack and MicState.pack.
 * Seat states can only be updated after setMicInfo has stored a MicInfo. Several fields have
 * setters only, and isPrivateRoom and isChatRoom are worked out from the raw values.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.kroom.master.show.data.MicInfo;
import com.vv51.mvbox.kroom.master.show.data.MicState;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import java.util.List;

/**
 * A K-room's info: what the enter-room data says about the room (name, numbers, owner, rights,
 * counts) and what KShowMaster keeps current from the room server (mic seats, online count).
 */
public class RoomInfo {

    private long roomID;
    private String roomName;
    private long roomShowNo;
    private int roomType;
    /**
     * Has no getter and is read only through isChatRoom, so its default of 0 already counts as a
     * chat room.
     */
    private int roomKind;
    private long userID;
    private String userName;
    private long liveID;
    private KRoomUser anchor;
    private boolean anchor_online;
    private int anchor_head_effect;
    private String cover;
    private String backgroundUrl;
    /**
     * Set once from the enter-room data, then moved by one at a time through addRoomOnlineCount
     * and deleteRoomOnlineCount.
     */
    private int roomOnlineCount;
    /**
     * Kept as a long while roomOnlineCount is an int; this class never compares the two.
     */
    private long userLimit;
    private int micNum;
    private int initMicCount;
    private int micPriv;
    private int micDuration;
    private short limitMicDurationFlag;
    private int autoMic;
    private int chatPriv;
    private int visitorPriv;
    private int needPassword;
    private String roomPassword;
    /**
     * Any non-zero value, not just 1, makes isPrivateRoom true.
     */
    private short privateFlag;
    private boolean notShutDown;
    private int contributor;
    private int roomTicketCount;
    private int roomFlowerCount;
    private int roomPropCount;
    private int roomMicPicActivityFlag;
    private int roomLabelID;
    private String roomLabelName;
    private long topicId;
    private String topicName;
    private String broadcastInfo;
    /**
     * The list setters store the caller's list itself rather than a copy, so later changes to that
     * list show through this object and through getTuhaos and getKge.
     */
    private List<Integer> broadcasts;
    private List<KRoomUser> tuhaos;
    private List<KRoomUser> kge;
    /**
     * Null until setMicInfo runs; while it is null, updateMicStateInfo drops incoming states
     * instead of keeping them.
     */
    private MicInfo micInfo;

    public long getRoomID() {
        return roomID;
    }

    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getRoomShowNo() {
        return roomShowNo;
    }

    public void setRoomShowNo(long roomShowNo) {
        this.roomShowNo = roomShowNo;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomKind(int roomKind) {
        this.roomKind = roomKind;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getLiveID() {
        return liveID;
    }

    public void setLiveID(long liveID) {
        this.liveID = liveID;
    }

    public KRoomUser getAnchor() {
        return anchor;
    }

    public void setAnchor(KRoomUser anchor) {
        this.anchor = anchor;
    }

    public boolean isAnchor_online() {
        return anchor_online;
    }

    public void setAnchor_online(boolean anchor_online) {
        this.anchor_online = anchor_online;
    }

    public void setAnchor_head_effect(int anchor_head_effect) {
        this.anchor_head_effect = anchor_head_effect;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getRoomOnlineCount() {
        return roomOnlineCount;
    }

    public void setRoomOnlineCount(int roomOnlineCount) {
        this.roomOnlineCount = roomOnlineCount;
    }

    public void setUserLimit(long userLimit) {
        this.userLimit = userLimit;
    }

    public int getMicNum() {
        return micNum;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public int getInitMicCount() {
        return initMicCount;
    }

    public void setInitMicCount(int initMicCount) {
        this.initMicCount = initMicCount;
    }

    public void setMicPriv(int micPriv) {
        this.micPriv = micPriv;
    }

    public void setMicDuration(int micDuration) {
        this.micDuration = micDuration;
    }

    public void setLimitMicDurationFlag(short limitMicDurationFlag) {
        this.limitMicDurationFlag = limitMicDurationFlag;
    }

    public void setAutoMic(int autoMic) {
        this.autoMic = autoMic;
    }

    public void setChatPriv(int chatPriv) {
        this.chatPriv = chatPriv;
    }

    public void setVisitorPriv(int visitorPriv) {
        this.visitorPriv = visitorPriv;
    }

    public void setNeedPassword(int needPassword) {
        this.needPassword = needPassword;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public void setPrivateFlag(short privateFlag) {
        this.privateFlag = privateFlag;
    }

    public boolean isNotShutDown() {
        return notShutDown;
    }

    public void setNotShutDown(boolean notShutDown) {
        this.notShutDown = notShutDown;
    }

    public void setContributor(int contributor) {
        this.contributor = contributor;
    }

    public void setRoomTicketCount(int roomTicketCount) {
        this.roomTicketCount = roomTicketCount;
    }

    public void setRoomFlowerCount(int roomFlowerCount) {
        this.roomFlowerCount = roomFlowerCount;
    }

    public void setRoomPropCount(int roomPropCount) {
        this.roomPropCount = roomPropCount;
    }

    public void setRoomMicPicActivityFlag(int roomMicPicActivityFlag) {
        this.roomMicPicActivityFlag = roomMicPicActivityFlag;
    }

    public void setRoomLabelID(int roomLabelID) {
        this.roomLabelID = roomLabelID;
    }

    public String getRoomLabelName() {
        return roomLabelName;
    }

    public void setRoomLabelName(String roomLabelName) {
        this.roomLabelName = roomLabelName;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setBroadcastInfo(String broadcastInfo) {
        this.broadcastInfo = broadcastInfo;
    }

    public void setBroadcasts(List<Integer> broadcasts) {
        this.broadcasts = broadcasts;
    }

    /**
     * Returns the held list itself, so a caller that changes it changes this room's list; returns
     * null if setTuhaos was never called.
     */
    public List<KRoomUser> getTuhaos() {
        return tuhaos;
    }

    public void setTuhaos(List<KRoomUser> tuhaos) {
        this.tuhaos = tuhaos;
    }

    public List<KRoomUser> getKge() {
        return kge;
    }

    public void setKge(List<KRoomUser> kge) {
        this.kge = kge;
    }

    /** A private room (its private flag is set by the room server). */
    public boolean isPrivateRoom() {
        // Compares against 0 rather than 1, so a flag of 2 or -1 also marks the room private.
        return privateFlag != 0;
    }

    /** Room kind 0 is a chat room; other kinds are K-rooms. */
    public boolean isChatRoom() {
        // A RoomInfo whose setRoomKind was never called keeps kind 0 and so reports a chat room.
        return roomKind == 0;
    }

    public MicInfo getMicInfo() {
        return micInfo;
    }

    /** The mic seats as the room server sent them. */
    public void setMicInfo(MessageCommonMessages.MicInfo micInfo) {
        // The protocol message is converted once here, and the result replaces the held object, so
        // anything the earlier one carried, including states set through updateMicStateInfo, is
        // gone.
        this.micInfo = MicInfo.pack(micInfo);
    }

    /** The seats' new states from the room server replace the ones held. */
    public void updateMicStateInfo(List<MessageCommonMessages.MicState> states) {
        // States that arrive before setMicInfo are dropped, not queued, so setMicInfo must run
        // first for them to be kept.
        if (micInfo != null) {
            // MicState.pack converts the protocol list into show-data states before they are
            // stored on the held MicInfo.
            micInfo.setStates(MicState.pack(states));
        }
    }

    /** One more user is online in the room; returns the new count. */
    public int addRoomOnlineCount() {
        // Uses pre-increment, so the returned value is the count after the change: a count of 5
        // returns 6.
        return ++roomOnlineCount;
    }

    /** One user fewer is online in the room; returns the new count. */
    public int deleteRoomOnlineCount() {
        // The count is not clamped: from 0 this returns -1, and the field then holds -1.
        return --roomOnlineCount;
    }
}
