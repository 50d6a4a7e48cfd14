/*
 * Answers the two buttons of the dialog that confirms deleting one song. Cancel only closes the
 * dialog. Confirm asks the activity to delete that single song from its current list and hands the
 * boolean result, on the main thread, to DeleteSongSubscriber.
 */
package com.vv51.mvbox.my.recentlymusic;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.selfview.DialogActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

class DeleteSongCallback implements DialogActivity.DefaultCallback {
    final VVLibraryActivity activity;
    final Song song;
    final DialogActivity.DialogBuilder builder;

    DeleteSongCallback(VVLibraryActivity activity, Song song, DialogActivity.DialogBuilder builder) {
        this.activity = activity;
        this.song = song;
        this.builder = builder;
    }

    @Override
    public void cancel(DialogActivity has) {
        builder.disMiss();
    }

    @Override
    public void confirm(DialogActivity has) {
        List<Song> songs = new ArrayList<Song>();
        songs.add(song);
        activity.deleteSongs(songs, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSongSubscriber(this));
        // The dialog closes right after subscribing, without waiting for the delete to finish.
        builder.disMiss();
    }
}
