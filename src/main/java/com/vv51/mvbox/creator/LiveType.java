/*
 * Enumerates the live modes and converts an int index to a mode and a mode to its report name.
 * Both conversions fall back to LIVE_TYPE_LIVE for anything unmatched.
 */
package com.vv51.mvbox.creator;

public enum LiveType {
    /**
     * 视频直播
     */
    LIVE_TYPE_LIVE,
    /**
     * 语音直播
     */
    LIVE_TYPE_VOICE,
    /**
     * 聊天室
     */
    LIVE_TYPE_CHAT_ROOM,
    /**
     * K歌房
     */
    LIVE_TYPE_KROOM;

    /**
     * Matches by ordinal: 1, 2 and 3 select voice, chat room and K room; 0, negatives and larger
     * values give LIVE_TYPE_LIVE.
     */
    public static LiveType getValue(int index) {
        if (index == LIVE_TYPE_VOICE.ordinal()) {
            return LIVE_TYPE_VOICE;
        } else if(index ==LIVE_TYPE_CHAT_ROOM.ordinal()){
            return LIVE_TYPE_CHAT_ROOM;
        }else if(index ==LIVE_TYPE_KROOM.ordinal()){
            return LIVE_TYPE_KROOM;
        }else {
            return LIVE_TYPE_LIVE;
        }
    }

    /**
     * A null argument also falls through to "svlive".
     */
    public static String getReportName(LiveType liveType){
        if(LIVE_TYPE_VOICE == liveType){
            return "vlive";
        }else if(LIVE_TYPE_CHAT_ROOM == liveType){
            return "chatroom";
        }else if(LIVE_TYPE_KROOM == liveType){
            return "kroom";
        }else {
            return "svlive";
        }


    }
}
