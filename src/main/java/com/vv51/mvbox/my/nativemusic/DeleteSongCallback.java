/*
 * Handles the two buttons of the delete-song dialog. Cancel only closes the dialog. Confirm
 * deletes the one song held here through the activity's deleteSongs and hands the Boolean result
 * to a DeleteSongObserver, which reads both fields.
 */
package com.vv51.mvbox.my.nativemusic;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.selfview.DialogActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class DeleteSongCallback implements DialogActivity.DefaultCallback {

    final SongsOfSingerActivity songsActivity;
    final Song song;

    DeleteSongCallback(SongsOfSingerActivity songsActivity, Song song) {
        this.songsActivity = songsActivity;
        this.song = song;
    }

    // region Implementation of DialogActivity.DefaultCallback

    @Override
    public void cancel(DialogActivity activity) {
        songsActivity.dialogBuilder.disMiss();
    }

    @Override
    public void confirm(DialogActivity activity) {
        final SongsOfSingerActivity that = this.songsActivity;
        final List<Song> songs = new ArrayList<>();
        songs.add(song);
        // Passing false keeps the song's file on the phone. Results are moved to the main thread
        // because the observer dismisses the dialog.
        that.deleteSongs(songs, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSongObserver(this));
    }
    // endregion
}
