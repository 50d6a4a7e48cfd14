package com.vv51.mvbox.player.record;

import android.text.TextUtils;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.util.PullblackCheckedUtil;

/** The checks before a song is recorded: its accompaniment, and the singer's blacklist. */
public class AccompanyChecker {

    /** Told the result of a check. */
    public interface ResultListener {
        void onResult(int result);
    }

    /**
     * 0 when the song has an accompaniment to record with, 2 for a work that has none left (it was
     * deleted), 1 otherwise.
     */
    public void checkAccompany(Song song, ResultListener listener) {
        String url = song.isNet() ? song.toNet().getSongUrl() : song.getFilePath();
        if (TextUtils.isEmpty(url) && song.isNet()) {
            url = song.toNet().getHttpUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            listener.onResult(0);
        } else {
            listener.onResult(song.isAvSong() ? 2 : 1);
        }
    }

    /** The accompaniment check, for callers that treat anything but 0 as a deleted song. */
    public void check(Song song, ResultListener listener) {
        checkAccompany(song, listener);
    }

    /** 0 when the user may sing with the song's singer, 1 when either has blacklisted the other. */
    public void checkBlacklist(Song song, ResultListener listener) {
        String singerId = song.isNet() ? song.toNet().getSingerId() : null;
        if (TextUtils.isEmpty(singerId)) {
            listener.onResult(0);
            return;
        }
        new PullblackCheckedUtil().checkBlacklist(PullblackCheckedUtil.OperationType.CHORUS_OP, singerId,
                allowed -> listener.onResult(allowed ? 0 : 1));
    }
}
