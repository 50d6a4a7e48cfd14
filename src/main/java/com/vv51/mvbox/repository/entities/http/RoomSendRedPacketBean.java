/*
 * Holds the values for sending a red packet in a room: room id, packet and diamond types, totals,
 * counts, a time number, a source type and a gift packet id. It has no logic; each field is read
 * and written only through its getter and setter, and any field never set keeps its Java default
 * of 0.
 */
package com.vv51.mvbox.repository.entities.http;

/**
 * @description (连麦K歌 房间内发送红包bean)
 */
public class RoomSendRedPacketBean {
    private long mRoomID;
    private int mRedPacketType;
    private int mDiamondType;
    /**
     * A long, unlike the int per-packet amount mRedPacketDiamond, so the total can exceed the int
     * range.
     */
    private long mRedPacketDiamondTotal;
    private int mTimeNum;
    private int mRedPacketContentCount;
    private int mRedPacketDiamond;
    private int mFromType;
    /**
     * Stored as a primitive, so an unset id reads as 0, not null.
     */
    private long mGiftPacketID;

    public long getGiftPacketID() {
        return mGiftPacketID;
    }

    public void setGiftPacketID(long giftPacketID) {
        this.mGiftPacketID = giftPacketID;
    }

    public int getDiamondType() {
        return mDiamondType;
    }

    public void setDiamondType(int diamondType) {
        this.mDiamondType = diamondType;
    }

    public int getFromType() {
        return mFromType;
    }

    public void setFromType(int fromType) {
        this.mFromType = fromType;
    }

    public long getRoomID() {
        return mRoomID;
    }

    public void setRoomID(long roomID) {
        this.mRoomID = roomID;
    }

    public int getRedPacketType() {
        return mRedPacketType;
    }

    public void setRedPacketType(int redPacketType) {
        this.mRedPacketType = redPacketType;
    }

    public long getRedPacketDiamondTotal() {
        return mRedPacketDiamondTotal;
    }

    public void setRedPacketDiamondTotal(long redPacketDiamondTotal) {
        this.mRedPacketDiamondTotal = redPacketDiamondTotal;
    }

    public int getTimeNum() {
        return mTimeNum;
    }

    public void setTimeNum(int timeNum) {
        this.mTimeNum = timeNum;
    }

    public int getRedPacketContentCount() {
        return mRedPacketContentCount;
    }

    public void setRedPacketContentCount(int redPacketContentCount) {
        this.mRedPacketContentCount = redPacketContentCount;
    }

    public int getRedPacketDiamond() {
        return mRedPacketDiamond;
    }

    public void setRedPacketDiamond(int redPacketDiamond) {
        this.mRedPacketDiamond = redPacketDiamond;
    }
}
