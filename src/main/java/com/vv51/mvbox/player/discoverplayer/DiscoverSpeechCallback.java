package com.vv51.mvbox.player.discoverplayer;

/** The discover player's answers to its speech page. */
class DiscoverSpeechCallback implements SpeechFragment.Callback {

    final DiscoverPlayerActivity activity;

    DiscoverSpeechCallback(DiscoverPlayerActivity activity) {
        this.activity = activity;
    }
}
