/*
 * Maps each room kind to a type string and an integer task type; VIDEO_LIVE and AUDIO_LIVE both
 * map to task type 1.
 */
package com.vv51.mvbox.utils;

public enum Const$RoomTaskType
{
    VIDEO_LIVE("video_live", 1),
    AUDIO_LIVE("audio_live", 1),
    K_ROOM("k_room", 2),
    CHAT_ROOM("chat_room", 3);

    private String mRoomType;
    private int mTaskType;

    Const$RoomTaskType(String roomType, int taskType)
    {
        mRoomType = roomType;
        mTaskType = taskType;
    }

    public String getRoomType()
    {
        return mRoomType;
    }

    public int getTaskType()
    {
        return mTaskType;
    }
}
