package playback;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.mediacontrol.globalfloat.FloatWindowStateHolder;
import com.vv51.mvbox.home.mediacontrol.globalfloat.view.GlobalFloatPlayerView;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.module.Song;

import floatplayer.PlayerPresenter;
import logging.Logger;

/**
 * The player's floating window across the activities, as DialogUtil drives it: the global float
 * player (GlobalFloatPlayerView) over the activity DialogUtil.onActivityShow names last, while the
 * music scheduler holds a song the user did not close and FloatWindowStateHolder does not hide it
 * there; refresh() shows or hides it again. The float shows the scheduler's song and progress;
 * its close stops the player.
 */
public class PlaybackEngine extends AssemblerRegistry {

    private static final Logger LOG = Logger.getLogger(PlaybackEngine.class);
    private static final PlaybackEngine INSTANCE = new PlaybackEngine();

    private FloatWindowStateHolder stateHolder;
    private GlobalFloatPlayerView floatView;
    /** The window manager the float is in (its activity's), null while it is not shown. */
    private WindowManager shownIn;
    private boolean listening;

    private final PlayerPresenter presenter = () -> GlobalSongListManager.getInstance().stop();

    private final IMusicScheudler.PlayCallback playCallback = new IMusicScheudler.PlayCallback() {
        @Override
        public void onSongChanged(Song song, int position) {
            // A song started again: the user's close no longer holds.
            GlobalSongListManager.getInstance().updatePlayState(false);
            refresh();
            if (floatView != null) {
                floatView.showSong(song, position * 1000);
            }
        }

        @Override
        public void onRefresh(int position) {
            if (floatView != null && shownIn != null) {
                floatView.onRefresh(position);
            }
        }

        @Override
        public void onPlayerStateChanged(int state, boolean preState) {
            if (floatView == null) {
                return;
            }
            if (GlobalSongListManager.getInstance().isPlaying()) {
                floatView.start();
            } else {
                floatView.pause();
            }
        }
    };

    public static PlaybackEngine getInstance() {
        return INSTANCE;
    }

    private IMusicScheudler scheduler() {
        VVApplication app = VVApplication.getApplicationLike();
        return app == null || app.getServiceFactory() == null ? null
                : app.getServiceFactory().getServiceProvider(IMusicScheudler.class);
    }

    private FloatWindowStateHolder holder() {
        if (stateHolder == null) {
            stateHolder = new FloatWindowStateHolder(VVApplication.getApplicationLike());
        }
        if (!listening) {
            IMusicScheudler scheduler = scheduler();
            if (scheduler != null) {
                scheduler.addPlayCallback(playCallback);
                GlobalSongListManager.getInstance().addStopListener(this::refresh);
                listening = true;
            }
        }
        return stateHolder;
    }

    @Override
    public void onActivityShow(BaseFragmentActivity activity) {
        super.onActivityShow(activity);
        if (holder().getActivity() != activity) {
            hide();
            stateHolder.setActivity(activity);
        }
        refresh();
    }

    @Override
    public void releaseActivity(BaseFragmentActivity activity) {
        if (stateHolder != null && stateHolder.getActivity() == activity) {
            hide();
            stateHolder.setActivity(null);
        }
        super.releaseActivity(activity);
    }

    /** The song the float would show: the scheduler's, null when it holds none. */
    private Song currentSong() {
        IMusicScheudler scheduler = scheduler();
        return scheduler == null ? null : scheduler.getSongAsync();
    }

    /**
     * Whether the float may show now: over a live activity, with a song the user did not close,
     * where FloatWindowStateHolder does not hide it.
     */
    public boolean isFloatWindowAllowed() {
        FloatWindowStateHolder holder = holder();
        return holder.getActivity() != null && holder.isActivityAlive() && !holder.getActivity().isFinishing()
                && holder.isVisible() && currentSong() != null
                && !GlobalSongListManager.getInstance().isUserStopped()
                && !holder.shouldHideFloat();
    }

    /** Shows the float over the current activity, or hides it, as isFloatWindowAllowed says. */
    public void refresh() {
        if (isFloatWindowAllowed()) {
            show();
        } else {
            hide();
        }
    }

    /** Whether the float is in a window now. */
    public boolean isFloatShowing() {
        return shownIn != null;
    }

    private void show() {
        if (shownIn != null) {
            return;
        }
        Activity activity = stateHolder.getActivity();
        if (floatView == null) {
            floatView = new GlobalFloatPlayerView(VVApplication.getApplicationLike());
            floatView.setPresenter(presenter);
        }
        stateHolder.updatePosition();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = stateHolder.getPosX();
        params.y = stateHolder.getPosY();
        floatView.attach(stateHolder, params);
        Song song = currentSong();
        GlobalSongListManager manager = GlobalSongListManager.getInstance();
        floatView.showSong(song, manager.getDuration());
        if (manager.isPlaying()) {
            floatView.start();
        }
        try {
            activity.getWindowManager().addView(floatView, params);
            shownIn = activity.getWindowManager();
        } catch (RuntimeException e) {
            LOG.error("float window not added: " + e);
            floatView.setIsShowing(false);
        }
    }

    private void hide() {
        if (shownIn == null) {
            return;
        }
        floatView.setIsShowing(false);
        try {
            shownIn.removeViewImmediate(floatView);
        } catch (RuntimeException e) {
            LOG.error("float window not removed: " + e);
        }
        shownIn = null;
    }
}
