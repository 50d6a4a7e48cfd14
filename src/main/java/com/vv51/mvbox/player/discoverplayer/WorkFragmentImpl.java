/*
 * Implements the work page as a holder of the state the player sets. Its only outward calls are
 * playNext, which goes to the host's callback, and loadAssist, which fetches the work
 * asynchronously into spaceav. Position updates obey the refreshing flag: updatePosition and
 * setCurrentPosition drop positions while it is false, while initProgress, seekTo and forced
 * updates always write. resetSongState clears the work, the sight restriction and the praise mode,
 * and resetWork also zeroes the progress. setHost must come first, or playNext and loadAssist do
 * nothing.
 */
package com.vv51.mvbox.player.discoverplayer;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.util.ISpaceavModel;
import com.vv51.mvbox.util.SpaceavModelImpl;

/**
 * The work page. Its views are not in the tree: it keeps the work (loaded by loadAssist) and the
 * state the player sets, and hands its drags to the player's callback.
 */
public class WorkFragmentImpl extends Fragment implements WorkFragment {

    private Host host;
    private Spaceav spaceav;
    private int followRelation;
    private int semiRelation;
    /**
     * Starts true so positions are taken from the start; pauseRefresh and pauseView clear it, and
     * resumeRefresh, onReturn and onPrepared set it again.
     */
    private boolean refreshing = true;
    private boolean fullscreen;
    /**
     * -1 stands for no praise mode set, and resetSongState restores it.
     */
    private int praiseMode = -1;
    private int currentItem;
    private int position;
    private int duration;
    private boolean followed;
    private boolean semiFollowed;
    private boolean playing;
    private boolean landscape;
    private boolean gifEnabled;
    private long activityId;
    private boolean canNotLook;
    private int commentCount;
    private String redPacketMessage;

    @Override
    public void setHost(Host host) {
        this.host = host;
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
    public void playNext() {
        // Without a host or callback, the request to move to the next song is dropped.
        if (host != null && host.callback != null) {
            host.callback.onNextSong();
        }
    }

    @Override
    public void pauseRefresh() {
        refreshing = false;
    }

    @Override
    public void resumeRefresh() {
        refreshing = true;
    }

    @Override
    public void setFullscreenLayout(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void clearSongInfo() {
        // Only the position is reset here; the duration and the work stay.
        position = 0;
    }

    @Override
    public void refreshSongInfo() {
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public void updatePraise(boolean fromUser, int praiseMode) {
        this.praiseMode = praiseMode;
    }

    @Override
    public void setCurrentItem(int position) {
        currentItem = position;
    }

    /** Moves the play position (ms); a move by the user goes on to the player's seek listener. */
    @Override
    public void seekTo(int positionMs, boolean fromUser) {
        position = positionMs;
    }

    /** Loads the work of the song (its avId) that the page shows. */
    @Override
    public void loadAssist(String avId, String singer) {
        // Without the host's activity there is no context for the model, so no request is made and
        // spaceav keeps its value.
        if (host == null || host.activity == null) {
            return;
        }
        SpaceavModelImpl model = new SpaceavModelImpl(host.activity);
        model.setCallback(new ISpaceavModel.Callback() {
            @Override
            public void onLoaded(Spaceav loaded) {
                // This is set from the model's callback, so getSpaceav returns the earlier value
                // until the answer comes. An answer that comes after bindSong or resetSongState
                // replaces what they set.
                spaceav = loaded;
            }

            @Override
            public void onFailed(ISpaceavModel.ESpaceavModleError error) {
                // A failed load clears the work, so isSpeechMode then reports false.
                spaceav = null;
            }
        });
        model.request(false, avId);
    }

    @Override
    public void notifyNetChange(boolean connected) {
    }

    /** The song's length in milliseconds as the player reported it; 0 before it prepared. */
    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public Spaceav getSpaceav() {
        return spaceav;
    }

    @Override
    public void bindSong(Spaceav spaceav) {
        this.spaceav = spaceav;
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
    public void setPlayState(boolean playing) {
        this.playing = playing;
    }

    @Override
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /** A work with speech info is a speech (recite) work. */
    @Override
    public boolean isSpeechMode() {
        // Both the work and its speech info must be present.
        return spaceav != null && spaceav.getSpeech() != null;
    }

    /** A work the user may not see may not be sung either. */
    @Override
    public boolean isSingDisabled() {
        return canNotLook;
    }

    @Override
    public void pauseView() {
        refreshing = false;
    }

    @Override
    public void setGifEnabled(boolean gifEnabled) {
        this.gifEnabled = gifEnabled;
    }

    @Override
    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    @Override
    public void setCanNotLook(boolean canNotLook) {
        this.canNotLook = canNotLook;
    }

    @Override
    public void onCommentAdded() {
        commentCount++;
    }

    @Override
    public void onReturn() {
        refreshing = true;
    }

    @Override
    public void resetSongState() {
        spaceav = null;
        canNotLook = false;
        praiseMode = -1;
    }

    @Override
    public void onGiftSent(GiftInfoBean giftInfo, long chargeReward, String singer) {
    }

    @Override
    public void onPrepared() {
        refreshing = true;
    }

    @Override
    public boolean isActive() {
        // False before the fragment is attached or while it is hidden.
        return isAdded() && isVisible();
    }

    @Override
    public void initProgress(int duration, int position) {
        this.duration = duration;
        this.position = position;
    }

    @Override
    public void updatePosition(int position, boolean force) {
        // For example, after pauseRefresh, updatePosition(5000, false) keeps the old position,
        // while updatePosition(5000, true) sets it to 5000.
        if (force || refreshing) {
            this.position = position;
        }
    }

    @Override
    public void setCurrentPosition(int position) {
        // Never forced, so this obeys the refreshing flag.
        updatePosition(position, false);
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void resetWork() {
        // getDuration then returns 0 until initProgress or setDuration gives a new length.
        resetSongState();
        duration = 0;
        position = 0;
    }

    @Override
    public void hideGiftPanel() {
    }

    @Override
    public void hideInputPanel() {
    }

    @Override
    public void showGift(GiftInfoBean giftInfo, long chargeReward, String singer) {
        // Forwards to onGiftSent, which does nothing in this class.
        onGiftSent(giftInfo, chargeReward, singer);
    }

    /** The red packet a sent gift carried (its message). */
    public void showRedPacket(String message) {
        redPacketMessage = message;
    }
}
