/*
 * Receives a loaded Spaceav from SpaceavLoader and, on the main thread, hands it with the
 * activity's now-playing song to SpaceavSongSubscriber.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.Spaceav;

import rx.android.schedulers.AndroidSchedulers;

class SpaceavCallback implements SpaceavLoader.Listener {
    final DiscoverPlayerActivity activity;

    SpaceavCallback(DiscoverPlayerActivity discoverplayeractivity) {
        super();
        activity = discoverplayeractivity;
    }

    @Override
    public void onSpaceavLoaded(Spaceav spaceav) {
        activity.getNowSong()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SpaceavSongSubscriber(this, spaceav));
    }
}
