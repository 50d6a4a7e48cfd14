package com.vv51.mvbox.creator.livekroom;

import com.vv51.mvbox.StringRes2;

/**
 * Each constant holds the string resource id of its tab label, and getName returns that id rather
 * than text.
 */
public enum  LiveKRoomPageName {
    LIVE_VIDEO(StringRes2.creator_tab_live_video),
    LIVE_AUDIO(StringRes2.creator_tab_live_audio),
    CHAT_ROOM(StringRes2.creator_tab_live_chat),
    KROOM(StringRes2.creator_tab_live_kroom);

    LiveKRoomPageName(int name) {
        this.name = name;
    }

    private int name;

    public int getName() {
        return name;
    }
}
