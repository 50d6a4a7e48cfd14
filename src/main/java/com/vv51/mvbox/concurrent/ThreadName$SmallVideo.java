/*
 * Names short-video threads by prefixing "sv-"; for example, SVIDEO_PHOTO_ALBUM becomes
 * "sv-svideo_photo_album".
 */
package com.vv51.mvbox.concurrent;

import androidx.annotation.NonNull;

public enum ThreadName$SmallVideo {

    SVIDEO_PHOTO_ALBUM("svideo_photo_album"),

    SVIDEO_BEAUTY_KEYING_HELP("svideo_beauty_keying_help"),

    SVIDEO_COUNT_DOWN_ANIM("svideo_count_down_anim");

    private final String threadName;

    ThreadName$SmallVideo(String threadName) {
        this.threadName = threadName;
    }

    @NonNull
    @Override
    public String toString() {
        return "sv-" + threadName;
    }
}
