package com.vv51.mvbox.my.recentlymusic;

import com.vv51.mvbox.rx.fast.FastSubscriber;

class DeleteSongSubscriber extends FastSubscriber<Boolean> {
    final DeleteSongCallback callback;

    DeleteSongSubscriber(DeleteSongCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Boolean success) {
        // The list is refreshed whatever the result. A null result counts as failure.
        callback.activity.refreshCurrentPage().subscribe();
        if (null != success && success) {
            callback.activity.addSongToPlaylist(callback.song);
        }
    }
}
