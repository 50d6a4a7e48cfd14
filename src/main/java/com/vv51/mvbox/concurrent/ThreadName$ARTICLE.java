/*
 * Gives each thread in this area a fixed name, prefixed "sv-" by toString.
 */
package com.vv51.mvbox.concurrent;

import androidx.annotation.NonNull;

public enum ThreadName$ARTICLE {

    NEW_UPLOAD_VPMEDIAFILE_UTIL("new_upload_vpmediafile_util"),

    SELECT_NEW_LOCAL_MUSIC("select_new_local_music"),

    SELECT_LOCAL_VIDEO("select_local_video");

    private final String threadName;

    ThreadName$ARTICLE(String threadName) {
        this.threadName = threadName;
    }

    @NonNull
    @Override
    public String toString() {
        // The "sv-" prefix also appears in ThreadName$SmallVideo, so the final string alone does
        // not show which enum produced it.
        return "sv-" + threadName;
    }
}
