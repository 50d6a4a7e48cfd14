package com.vv51.mvbox.player.discoverplayer;

import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
import com.vv51.mvbox.util.ViewBinder;

import worksplayer.ChannelAuthUtil;
import worksplayer.SavePlayPresenter;

/** The work page of the discover player (page 0 of its pager): the work's info and controls. */
public interface WorkFragment {

    /** What the player hands its work page: itself, its callback, its seek listener, the song. */
    class Host {
        public BaseFragmentActivity activity;
        public Callback callback;
        public SeekBar.OnSeekBarChangeListener seekListener;
        public Song song;
        // The scheduler's position of the prepared song in its list.
        public int position;
    }

    /** What the work page asks of the player. */
    interface Callback {
        boolean isFullscreenMode();

        void enterFullscreen();

        void onPrevSong();

        void onGifSwitch();

        void onPlayPause();

        void onPlayModeSelected(int playMode);

        void onPraiseClick();

        void onBindHead(ViewBinder binder);

        void onBackgroundDrawable(Drawable drawable);

        void onDragHintShow(boolean refreshable);

        void onDragHintHide(boolean refreshable);

        boolean isPraiseDirty();

        void onGiftClick();

        void onExitFullscreen();

        void onNextSong();

        default void onEvent(SavePlayPresenter event) {
            ChannelAuthUtil.onEvent(this, event);
        }

        default void onTimeEvent(int index, long time) {
            ChannelAuthUtil.onTimeEvent(this, index, time);
        }

        default void onFlagEvent(boolean flag) {
            ChannelAuthUtil.onFlagEvent(this, flag);
        }

        default void onPairEvent(int firstIndex, int secondIndex) {
            ChannelAuthUtil.onPairEvent(this, firstIndex, secondIndex);
        }

        default void onBoolEvent(boolean value) {
            ChannelAuthUtil.onBoolEvent(this, value);
        }

        default void onSpaceavEvent(Spaceav spaceav) {
            ChannelAuthUtil.onSpaceavEvent(this, spaceav);
        }
    }

    void setHost(Host host);

    void updateFollowRelation(int relation);

    void updateSemiRelation(int relation);

    void playNext();

    void pauseRefresh();

    void resumeRefresh();

    void setFullscreenLayout(boolean fullscreen);

    void clearSongInfo();

    void refreshSongInfo();

    void refreshContent();

    void updatePraise(boolean fromUser, int praiseMode);

    void setCurrentItem(int position);

    void seekTo(int positionMs, boolean fromUser);

    void loadAssist(String avId, String singer);

    void notifyNetChange(boolean connected);

    int getDuration();

    Spaceav getSpaceav();

    /** Shows the loaded work (null when none matched the song). */
    void bindSong(Spaceav spaceav);

    void setFollowState(boolean followed);

    void setSemiFollow(boolean followed);

    void setPlayState(boolean playing);

    void setLandscape(boolean landscape);

    boolean isSpeechMode();

    boolean isSingDisabled();

    void pauseView();

    void setGifEnabled(boolean gifEnabled);

    void setActivityId(long activityId);

    void setCanNotLook(boolean canNotLook);

    void onCommentAdded();

    void onReturn();

    void resetSongState();

    void onGiftSent(GiftInfoBean giftInfo, long chargeReward, String singer);

    /** The player prepared the song. */
    void onPrepared();

    /** Whether the page is added and shown (play actions are reported only then). */
    boolean isActive();

    /** The progress bar's length and start, in milliseconds. */
    void initProgress(int duration, int position);

    void updatePosition(int position, boolean force);

    void setCurrentPosition(int position);

    void setDuration(int duration);

    /** Clears what the page shows of the last work (a new work plays). */
    void resetWork();

    void hideGiftPanel();

    void hideInputPanel();

    /** Shows the gift sent for the work (with the singer's name). */
    void showGift(GiftInfoBean giftInfo, long chargeReward, String singer);
}
