/*
 * Holds one room summon record (room details, the operating user, counts and timestamps) as a
 * plain bean filled through its setters. Identity rests only on roomSummonID: equals and hashCode
 * ignore every other field, so two records for the same summon compare equal even when their room
 * name, online count or change time differ.
 */
package com.vv51.mvbox.kroom.bean;

public class CallFriendsInfo {
    private String cover;
    private String backgroundUrl;
    private int authState;
    private long authenTime;
    private String auther;
    /**
     * roomID and roomSummonID are separate keys: roomID is a number for the room, while equality
     * uses only the string roomSummonID.
     */
    private long roomID;
    private String roomName;
    private int roomOnlineCount;
    private String roomSummonID;
    private long createTime;
    private String summonInfo;
    private String operateUserID;
    private String operateUserNickName;
    private String operateUserImg;
    private String gender;
    private int waitMicTotalCount;
    private long changeTimeMs;
    private int resetFlag;

    /**
     * Added to the summon id's hash, so hashCode stays consistent with equals, which also looks
     * only at roomSummonID.
     */
    private static final int HASH = 31;

    /**
     * roomSummonID must be set on this object before equals is called, because it is dereferenced
     * directly; a null id on the other side just makes String.equals return false. Example:
     * records with the same id but different roomOnlineCount are equal, so a HashSet keeps only
     * the first one added.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false before any cast.
        if (!(obj instanceof CallFriendsInfo)) {
            return false;
        } else {
            CallFriendsInfo info = (CallFriendsInfo) obj;
            return getRoomSummonID().equals(info.getRoomSummonID());
        }
    }

    /**
     * Derived from roomSummonID alone, as 31 plus that string's hash, so records equal by equals
     * land in the same hash bucket; like equals, it needs roomSummonID to be non-null.
     */
    @Override
    public int hashCode() {
        return HASH + getRoomSummonID().hashCode();
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public long getAuthenTime() {
        return authenTime;
    }

    public void setAuthenTime(long authenTime) {
        this.authenTime = authenTime;
    }

    public String getAuther() {
        return auther;
    }

    public void setAuther(String auther) {
        this.auther = auther;
    }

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

    public int getRoomOnlineCount() {
        return roomOnlineCount;
    }

    public void setRoomOnlineCount(int roomOnlineCount) {
        this.roomOnlineCount = roomOnlineCount;
    }

    public String getRoomSummonID() {
        return roomSummonID;
    }

    public void setRoomSummonID(String roomSummonID) {
        this.roomSummonID = roomSummonID;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSummonInfo() {
        return summonInfo;
    }

    public void setSummonInfo(String summonInfo) {
        this.summonInfo = summonInfo;
    }

    public String getOperateUserID() {
        return operateUserID;
    }

    public void setOperateUserID(String operateUserID) {
        this.operateUserID = operateUserID;
    }

    public String getOperateUserNickName() {
        return operateUserNickName;
    }

    public void setOperateUserNickName(String operateUserNickName) {
        this.operateUserNickName = operateUserNickName;
    }

    public String getOperateUserImg() {
        return operateUserImg;
    }

    public void setOperateUserImg(String operateUserImg) {
        this.operateUserImg = operateUserImg;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getWaitMicTotalCount() {
        return waitMicTotalCount;
    }

    public void setWaitMicTotalCount(int waitMicTotalCount) {
        this.waitMicTotalCount = waitMicTotalCount;
    }

    public long getChangeTimeMs() {
        return changeTimeMs;
    }

    public void setChangeTimeMs(long changeTimeMs) {
        this.changeTimeMs = changeTimeMs;
    }

    public int getResetFlag() {
        return resetFlag;
    }

    public void setResetFlag(int resetFlag) {
        this.resetFlag = resetFlag;
    }
}
