/*
 * Builds the play services that big video views play through, and registers each one in
 * DownloadDao so that it can be paused with all the others. The nested PlayService creates its
 * ExoMediaPlayer lazily on the first playItem and renders into the attached view's video frame. It
 * passes the core's callbacks on to the attached view first and then to the added PlayCallbacks.
 * Its State field records what it asked for and what the core reported; needRefresh reads this
 * field.
 */
package com.vv51.mvbox.bigvideo;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.player.datasource.BasePlayerDataSource;
import com.vv51.mvbox.R;
import com.vv51.mvbox.bigvideo.view.BigVideoView;
import com.vv51.mvbox.bigvideo.view.CommonVideoView;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.PlayerCoreFactory;
import com.vv51.mvbox.media.player.ubexoplayer.ExoMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dt.PlayerAccessor;
import videoplay.VideoItem;

/** Makes the play service of a big video view: the video plays through ExoPlayer into the view. */
public final class PlayServiceFactory {

    private static final PlayServiceFactory INSTANCE = new PlayServiceFactory();

    private PlayServiceFactory() {
    }

    public static PlayServiceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The view is attached before registration, so DownloadDao never holds a service that has no
     * view.
     */
    public IBigVideoPlayService createPlayService(BigVideoView view) {
        PlayService service = new PlayService();
        service.attachBigView(view);
        DownloadDao.getInstance().add(service);
        return service;
    }

    /**
     * Plays the item's url; the picture goes into the attached view's video frame, and the view and
     * the added callbacks hear of each step.
     */
    private static final class PlayService implements IBigVideoPlayService, PlayerAccessor,
            MediaPlayerCore.PlayerCallback {

        private final List<PlayCallback> callbacks = new CopyOnWriteArrayList<>();
        private CommonVideoView rootView;
        private ExoMediaPlayer player;
        private VideoItem videoItem;
        private State state = State.Initial;
        private boolean looping;
        private float speed = 1.0f;

        /**
         * createExoPlayer receives this service both as accessor and as callback, and the result
         * is stored through setControlView. The cache is started and set as preload cache before
         * create() is called.
         */
        private ExoMediaPlayer player() {
            if (player == null) {
                setControlView((ExoMediaPlayer) PlayerCoreFactory.createExoPlayer(this, this));
                BasePlayerDataSource dataSource = new BasePlayerDataSource();
                dataSource.initCache();
                player.setPreloadCache(dataSource);
                player.create();
            }
            return player;
        }

        /**
         * The attached view hears first, then the added callbacks. The copy-on-write list lets a
         * callback remove itself during a call without breaking the loop.
         */
        private void each(java.util.function.Consumer<PlayCallback> call) {
            if (rootView != null) {
                call.accept(rootView);
            }
            for (PlayCallback callback : callbacks) {
                call.accept(callback);
            }
        }

        @Override
        public void setControlView(ExoMediaPlayer player) {
            this.player = player;
        }

        @Override
        public void playItem(VideoItem newDataSource) {
            videoItem = newDataSource;
            if (videoItem == null) {
                return;
            }
            // The service is marked current before the core starts, so DownloadDao.isCurrent is
            // already true while it is Preparing.
            DownloadDao.getInstance().setCurrent(this);
            ExoMediaPlayer core = player();
            core.setLooping(looping);
            core.setVideoSize(videoItem.getVideoWidth(), videoItem.getVideoHeight());
            core.prepareRender();
            // The state stays Preparing until the core calls onPrepared, which sets it to Playing.
            state = State.Preparing;
            core.start(videoItem.getUrl(), 0);
            each(c -> c.onStart(videoItem.getUrl()));
        }

        /**
         * Completes a seek begun with beginSeek and possibly previewed with seekToPreview. All
         * three calls do nothing before the first playItem.
         */
        @Override
        public void seekTo(int pos) {
            if (player != null) {
                player.endSeek(pos);
            }
        }

        @Override
        public void beginSeek() {
            if (player != null) {
                player.beginSeek();
            }
        }

        @Override
        public void seekToPreview(int progress) {
            if (player != null) {
                player.seekPreview(progress);
            }
        }

        @Override
        public boolean pause() {
            // Returns false and leaves the state unchanged when there is no player or the core
            // does not pause, and in that case no callback hears anything.
            if (player == null || !player.pause()) {
                return false;
            }
            state = State.Paused;
            each(c -> c.onPlayingChanged(false));
            return true;
        }

        @Override
        public void resume() {
            if (player == null) {
                return;
            }
            player.play();
            state = State.Playing;
            DownloadDao.getInstance().setCurrent(this);
            each(c -> c.onPlayingChanged(true));
        }

        /** Stops what plays; the service stays for the next item. */
        @Override
        public void release() {
            // Unlike destroy, this keeps the player and the DownloadDao entry, so a later playItem
            // reuses the same core.
            if (player != null) {
                player.stop();
            }
            state = State.Initial;
        }

        @Override
        public void destroy() {
            // The player is set to null, so a later playItem builds a new core. The service itself
            // is removed from DownloadDao, so pauseAll no longer reaches it.
            if (player != null) {
                player.stop();
                player.destroy();
                player = null;
            }
            state = State.Destroyed;
            DownloadDao.getInstance().remove(this);
        }

        @Override
        public long getDuration() {
            return player == null ? 0 : player.getDuration();
        }

        @Override
        public int getCurPos() {
            return player == null ? 0 : player.getCurPos();
        }

        @Override
        public void setLooping(boolean looping) {
            this.looping = looping;
            if (player != null) {
                player.setLooping(looping);
            }
        }

        @Override
        public void setPlaySpeed(float speed) {
            // The speed is stored even when there is no player yet, and onPrepared applies it once
            // the core is ready.
            this.speed = speed;
            if (player != null && player.getPlayer() != null) {
                player.getPlayer().setPlaybackParameters(new PlaybackParameters(speed));
            }
        }

        @Override
        public State getPlayState() {
            return state;
        }

        @Override
        public void setPlayState(State state) {
            this.state = state;
        }

        @Override
        public View getRootView() {
            return rootView;
        }

        @Override
        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        @Override
        public VideoItem getVideoItem() {
            return videoItem;
        }

        @Override
        public void setVideoItem(VideoItem item) {
            videoItem = item;
        }

        @Override
        public void removeCallback(PlayCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void addCallback(PlayCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void attachView(CommonVideoView view) {
            rootView = view;
            if (player != null) {
                player.prepareRender();
            }
        }

        @Override
        public void attachBigView(BigVideoView view) {
            attachView(view);
        }

        // PlayerAccessor: the picture goes into the root view's video frame.

        @Override
        public Context getHost() {
            return rootView == null ? null : rootView.getContext();
        }

        @Override
        public View getView() {
            return rootView == null ? null : rootView.findViewById(R.id.rl_big_video_frame);
        }

        @Override
        public boolean isNeedCreateSurfaceView() {
            return true;
        }

        @Override
        public String getVideoID() {
            return videoItem == null ? "" : videoItem.getVideoId();
        }

        // MediaPlayerCore.PlayerCallback: the core's reports handed to the views.

        @Override
        public void onPrepared(int duration) {
            state = State.Playing;
            // Re-applies a speed other than 1.0 chosen before or during preparing. The audio flag
            // is always reported as true here.
            if (speed != 1.0f) {
                setPlaySpeed(speed);
            }
            each(c -> c.onPrepared(videoItem.getVideoWidth(), videoItem.getVideoHeight(), true));
            each(c -> c.onPlayingChanged(true));
        }

        @Override
        public void onError(int errorCode) {
            state = State.Stopped;
            each(c -> c.onError(errorCode));
        }

        @Override
        public void onComplete() {
            state = State.Stopped;
            each(c -> c.onPlayingChanged(false));
            each(PlayCallback::onComplete);
        }

        /** The core gives the buffered percent; the views mark it on the position scale. */
        @Override
        public void onCache(int percent) {
            // The long duration is multiplied before dividing, so no fraction is lost. For
            // example, 200000 ms at 40% gives 8000000 / 100 = 80000.
            int buffered = (int) (getDuration() * percent / 100);
            each(c -> c.onCache(buffered));
        }

        /** Handed on in the core's order (duration, position), as the views read them. */
        @Override
        public void onRefresh(int duration, int position) {
            each(c -> c.onRefresh(duration, position));
        }

        @Override
        public void onSeekComplete() {
            each(PlayCallback::onSeekComplete);
        }

        @Override
        public boolean needRefresh() {
            // Progress refreshes are asked for only while the state is Playing, so they stop after
            // a pause, a stop, an error or the end of playback.
            return state == State.Playing;
        }
    }
}
