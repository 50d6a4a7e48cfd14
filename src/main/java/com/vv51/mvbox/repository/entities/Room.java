package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Room {

    /** One room of a room list, read by fastjson as RoomCollectRsp reads its rooms. */
    public static Room parseFromJson(JSONObject json) {
        return JSON.toJavaObject(json, Room.class);
    }
}
