/*
 * Maps each live-creation tab page to the string resource id of its tab label, which getName
 * returns.
 */
package com.vv51.mvbox.creator.livekroom;

import com.vv51.mvbox.R;

public enum  LiveKRoomPageName {
    LIVE_VIDEO(R.string.creator_tab_live_video),
    LIVE_AUDIO(R.string.creator_tab_live_audio),
    CHAT_ROOM(R.string.creator_tab_live_chat),
    KROOM(R.string.creator_tab_live_kroom);

    LiveKRoomPageName(int name) {
        this.name = name;
    }

    private int name;

    public int getName() {
        return name;
    }
}
