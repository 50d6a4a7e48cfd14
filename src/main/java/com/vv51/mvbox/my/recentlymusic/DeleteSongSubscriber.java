/*
 * Reacts to the result of a one-song delete. On every result it reloads the activity's current
 * page. Only when the result is true and the callback holds a song does it report that song as
 * deleted to the global song list.
 */
package com.vv51.mvbox.my.recentlymusic;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import java.util.Collections;

class DeleteSongSubscriber extends FastSubscriber<Boolean> {
    final DeleteSongCallback callback;

    DeleteSongSubscriber(DeleteSongCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Boolean success) {
        callback.activity.refreshCurrentPage().subscribe();
        if (null != success && success && null != callback.song) {
            // The deleted song leaves the play list too.
            GlobalSongListManager.getInstance().onSongsDeleted(Collections.singletonList(callback.song));
        }
    }
}
