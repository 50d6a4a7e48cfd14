package com.vv51.mvbox.media.player;

import com.vv51.mvbox.media.player.ubexoplayer.ExoMediaPlayer;

import dt.PlayerAccessor;

/**
 * The player core that the music scheduler's PlayerMaster pools: a core can be preloaded for one
 * screen and then taken over by the scheduler, so its accessor and its listener can be changed.
 * The native player kernel is not on the JVM, so it plays through ExoPlayer.
 */
public class VvPlayer extends ExoMediaPlayer {

    private boolean shared;

    public VvPlayer(PlayerAccessor accessor, PlayerCallback callback) {
        super(accessor, callback);
    }

    /** The core is shared by a list page with the short video page it opened (it is not let go with the page). */
    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShared() {
        return shared;
    }

    /** Shows or hides the view the core draws its video into. */
    public void setVideoVisibility(int visibility) {
        android.view.View view = getRenderView().getView();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Reports to the listener from now on: a PlayerCallback is told everything, a plain
     * VideoSizeListener only the size of the video.
     */
    public void setPlayerCallback(VideoSizeListener listener) {
        setCallback(listener instanceof PlayerCallback ? (PlayerCallback) listener : new SizeOnlyCallback(listener));
    }

    /** The song's title as the played stream's tags give it; "" without one. */
    public String getSongTitle() {
        com.google.android.exoplayer2.Player player = getPlayer();
        CharSequence title = player != null ? player.getMediaMetadata().title : null;
        return title != null ? title.toString() : "";
    }

    /** The song's artist as the played stream's tags give it; "" without one. */
    public String getSongArtist() {
        com.google.android.exoplayer2.Player player = getPlayer();
        CharSequence artist = player != null ? player.getMediaMetadata().artist : null;
        return artist != null ? artist.toString() : "";
    }

    private static class SizeOnlyCallback implements PlayerCallback {
        private final VideoSizeListener listener;

        SizeOnlyCallback(VideoSizeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPrepared(int duration) {
        }

        @Override
        public void onError(int errorCode) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onCache(int percent) {
        }

        @Override
        public void onRefresh(int duration, int position) {
        }

        @Override
        public void onSeekComplete() {
        }

        @Override
        public boolean needRefresh() {
            return false;
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            listener.onVideoSizeChanged(width, height);
        }
    }
}
