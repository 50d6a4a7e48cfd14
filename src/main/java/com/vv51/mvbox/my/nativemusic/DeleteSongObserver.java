/*
 * Reacts to the result of a single-song delete: every emitted value closes the dialog and fires a
 * native-song update, and only a non-null true result then passes the song to addSongToPlaylist.
 * Completion and errors do nothing, so an error leaves the dialog open.
 */
package com.vv51.mvbox.my.nativemusic;

import rx.Observer;

class DeleteSongObserver implements Observer<Boolean> {

    final DeleteSongCallback callback;

    DeleteSongObserver(final DeleteSongCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable e) {
        // do nothing
    }

    @Override
    public void onNext(Boolean result) {
        final SongsOfSingerActivity that = callback.songsActivity;
        that.dialogBuilder.disMiss();
        that.fireNativeSongUpdate();
        if (result != null && result) {
            that.addSongToPlaylist(callback.song);
        }
    }
}
