package com.vv51.mvbox.player.discoverplayer;

import androidx.fragment.app.Fragment;

/** The speech page. Its views are not in the tree: it keeps the state the player sets. */
public class SpeechFragmentImpl extends Fragment implements SpeechFragment {

    private Host host;
    private boolean refreshEnabled;
    private boolean followed;
    private boolean semiFollowed;
    private int followRelation;
    private int semiRelation;
    private boolean speechPlaying;
    private boolean giftShowEnabled = true;

    @Override
    public void setHost(Host host) {
        this.host = host;
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    @Override
    public void setFollowState(boolean followed) {
        this.followed = followed;
    }

    @Override
    public void setSemiFollow(boolean followed) {
        semiFollowed = followed;
    }

    @Override
    public void updateFollowRelation(int relation) {
        followRelation = relation;
    }

    @Override
    public void updateSemiRelation(int relation) {
        semiRelation = relation;
    }

    @Override
    public void resetSongState() {
        speechPlaying = false;
    }

    @Override
    public void resetSpeech() {
        resetSongState();
    }

    /** The page's views are not in the tree: there is nothing to redraw. */
    @Override
    public void refreshSpeech() {
    }

    @Override
    public void setGiftShowEnabled(boolean enabled) {
        giftShowEnabled = enabled;
    }

    @Override
    public boolean isSpeechPlaying() {
        return speechPlaying;
    }
}
