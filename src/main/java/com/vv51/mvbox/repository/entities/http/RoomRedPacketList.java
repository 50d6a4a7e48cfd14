/*
 * Plain holder, not an Rsp. It keeps a list of RoomRedPacketInfo entries and one separate
 * RoomRedPacketInfo; the two are set and read independently.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class RoomRedPacketList {
    private List<RoomRedPacketInfo> hongBaoInfoList;
    /**
     * A single packet, separate from hongBaoInfoList; it may or may not also appear in that list.
     */
    private RoomRedPacketInfo redPack;

    public RoomRedPacketInfo getRedPack() {
        return redPack;
    }

    public void setRedPack(RoomRedPacketInfo redPack) {
        this.redPack = redPack;
    }

    public List<RoomRedPacketInfo> getHongBaoInfoList() {
        return hongBaoInfoList;
    }

    public void setHongBaoInfoList(List<RoomRedPacketInfo> hongBaoInfoList) {
        this.hongBaoInfoList = hongBaoInfoList;
    }
}
