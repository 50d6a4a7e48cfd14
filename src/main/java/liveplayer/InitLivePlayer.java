package liveplayer;

import com.vv51.mvbox.VVApplication;
import com.vv51.player.media.IjkPlayer;
import com.vv51.player.media.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A live player over the app's ijk player, made by its creator on init. Once its stream is set it
 * tells its callback (the live id and the stream's cache path), then plays the stream on start:
 * the state listener hears when it plays, or that it can't be played.
 */
public class InitLivePlayer implements LivePlayer {

    public interface Callback {
        void onInit(long liveId, String path);
    }

    private final LivePlayerCreator creator;
    private IjkPlayer player;
    private Callback callback;
    private PlayerStateListener stateListener;
    private long liveId;
    private String url;
    private String cachePath;
    private boolean autoPlay;

    public InitLivePlayer(LivePlayerCreator creator) {
        this.creator = creator;
    }

    /** A callback set after the stream is tells of it at once. */
    public void setCallback(Callback callback) {
        this.callback = callback;
        if (callback != null && url != null) {
            callback.onInit(liveId, cachePath);
        }
    }

    @Override
    public void init() {
        if (player != null) {
            return;
        }
        player = creator.create(VVApplication.getApplicationLike());
        player.setOnPreparedListener((mp, time) -> {
            if (autoPlay) {
                player.start();
            }
            if (stateListener != null) {
                stateListener.onStart();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (stateListener != null) {
                stateListener.onFinalError();
            }
            return true;
        });
    }

    @Override
    public void setDataSource(long liveId, String url, String cachePath) {
        this.liveId = liveId;
        this.url = url;
        this.cachePath = cachePath;
        if (callback != null) {
            callback.onInit(liveId, cachePath);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void setStateListener(PlayerStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void setRenderView(IjkVideoView view) {
        if (player != null) {
            player.bindVideoView(view);
        }
    }

    @Override
    public void start() {
        if (player == null || url == null) {
            return;
        }
        player.setVideoPath(url);
        player.start();
    }

    @Override
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void stop(boolean release) {
        if (player == null) {
            return;
        }
        player.pause();
        if (release) {
            player.release(true);
            player = null;
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        if (player != null) {
            player.setOnVideoSizeChangeLisener(listener);
        }
    }
}
