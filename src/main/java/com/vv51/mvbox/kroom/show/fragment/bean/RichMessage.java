/*
 * Holds the data of one rich message: its text, a picture, a room name, live and room ids, and the
 * anchor and sender users. It has no logic of its own. Each setter stores the value as given and
 * each getter returns it, so unset ids read as 0 and unset strings and users as null.
 */
package com.vv51.mvbox.kroom.show.fragment.bean;

import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;

public class RichMessage {
    private String info;
    private String picture;
    private String room_name;
    private long liveid;
    private long roomid;

    /**
     * The setters store these KRoomUser references exactly as passed. Changes made to those
     * objects elsewhere therefore show through here.
     */
    private KRoomUser anchor_info;
    private KRoomUser sender_info;

    public KRoomUser getAnchor_info() {
        return anchor_info;
    }

    public String getInfo() {
        return info;
    }

    public long getLiveid() {
        return liveid;
    }

    public String getPicture() {
        return picture;
    }

    public String getRoom_name() {
        return room_name;
    }

    public long getRoomid() {
        return roomid;
    }

    public KRoomUser getSender_info() {
        return sender_info;
    }

    public void setAnchor_info(KRoomUser anchor_info) {
        this.anchor_info = anchor_info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLiveid(long liveid) {
        this.liveid = liveid;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setRoomid(long roomid) {
        this.roomid = roomid;
    }

    public void setSender_info(KRoomUser sender_info) {
        this.sender_info = sender_info;
    }
}
