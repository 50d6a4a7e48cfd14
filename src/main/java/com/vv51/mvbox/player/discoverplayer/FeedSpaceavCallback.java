/*
 * When a Spaceav loads, stores it on the fragment as templateSpaceAv, then fetches the now-playing
 * song and hands it, on the main thread, to a NowSongCallback that matches it against this
 * Spaceav.
 */
package com.vv51.mvbox.player.discoverplayer;

import com.vv51.mvbox.module.Spaceav;

import rx.android.schedulers.AndroidSchedulers;

class FeedSpaceavCallback implements SpaceavLoader.Listener, SpeechFragment.Callback {
    final FeedDiscoverPlayerFragment fragment;

    FeedSpaceavCallback(FeedDiscoverPlayerFragment feedDiscoverPlayerFragment) {
        this.fragment = feedDiscoverPlayerFragment;
    }

    @Override
    public void onSpaceavLoaded(Spaceav spaceav) {
        this.fragment.templateSpaceAv = spaceav;
        this.fragment.getNowSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new NowSongCallback(this, spaceav));
    }
}
