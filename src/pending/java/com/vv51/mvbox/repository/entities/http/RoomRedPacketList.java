package com.vv51.mvbox.repository.entities.http;

public class RoomRedPacketList {
    private RoomRedPacketInfo redPack;

    public RoomRedPacketInfo getRedPack() {
        return redPack;
    }

    public void setRedPack(RoomRedPacketInfo redPack) {
        this.redPack = redPack;
    }
}
