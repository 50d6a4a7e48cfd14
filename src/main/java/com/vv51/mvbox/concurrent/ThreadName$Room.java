/*
 * Names the room threads with a "kr-" prefix, so ROOM_MEASURE_MONITOR gives
 * "kr-room_measure_monitor" here but a different full name in ThreadName$Live.
 */
package com.vv51.mvbox.concurrent;

import androidx.annotation.NonNull;

public enum ThreadName$Room {

    ROOM_MEASURE_MONITOR("room_measure_monitor"),

    USER_INFO_MANAGER("user_info_manager"),

    LINK_MIC_MANAGER("link_mic_manager"),

    ABSTRACT_FILE_DOWNLOADER("abstract_file_downloader"),

    KROOM_SONG_PLAY_SERVICE("kroom_song_play_service"),

    EVENT_BUS("event_bus");

    private final String threadName;

    ThreadName$Room(String threadName) {
        this.threadName = threadName;
    }

    @NonNull
    @Override
    public String toString() {
        return "kr-" + threadName;
    }
}
