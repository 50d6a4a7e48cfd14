/*
 * Floating mini player window that the user drags around the screen: touch events move the
 * WindowManager layout params within clamped bounds, and on release an EdgeSnapRunnable animates
 * the window back frame by frame, while a short tap opens the global song list through the
 * callback stored in the FloatWindowStateHolder. As the FloatPlayerContract view it receives song
 * changes, play/pause and progress from the presenter. It loads a cover image, looking the song up
 * when no URL is known, and forwards play state to the spinning GlobalPlayerCoverView. attach must
 * run before any touch or snap, since those paths use the state holder, window manager and layout
 * params it sets, and each position change is also written to the state holder.
 */
package com.vv51.mvbox.home.mediacontrol.globalfloat.view;

import floatplayer.FloatPlayerContract;
import playback.PlaybackEngine;
import floatplayer.PlayerPresenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obleria.base.model.UserInfo;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.customview.ArcCircleProgressView;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.home.mediacontrol.globalfloat.FloatWindowStateHolder;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.SongLoader;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil2;

import logging.Logger;

import optional.NullableChain;

import floatview.FloatViewListener;
import statistics.EventTracker;
import session.UserSession;

public class GlobalFloatPlayerView extends FrameLayout implements FloatPlayerContract {

    private static Logger LOG = Logger.getLogger("GlobalFloatPlayerView");
    private View placeholderView = null;
    /**
     * True from snapToEdge until the snap animation ends or stops early; onTouchEvent ignores
     * input meanwhile.
     */
    private boolean isAnimating = false;
    /**
     * Set by attach and setIsShowing; when false the snap animation stops before it touches the
     * window manager.
     */
    private boolean isShowing = false;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    /**
     * Touch point inside the view at ACTION_DOWN, subtracted from raw screen coordinates so the
     * window keeps the same spot under the finger while dragging.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Latest raw screen position of the finger, set on down and move and compared with
     * downRawX/downRawY to tell a tap from a drag.
     */
    private float rawX;
    private float rawY;

    /**
     * Drag bounds computed in initScreenMetrics and applied by clampLayoutParams; x has only an
     * upper bound.
     */
    private int minY;
    private int minWindowWidth;
    private int maxWindowWidth;
    private float maxX;
    private float maxY;


    private ArcCircleProgressView gpcpv_cricle_progress;

    private GlobalPlayerCoverView gpcv_cover_view;

    private ImageContentView bsd_player_cover;

    private ImageView iv_play_cover;

    private ImageView iv_global_float_song_player_close;

    private FrameLayout global_float_song_player_left_layout;

    private float screenWidth;
    private float screenHeight;

    private Status status;

    private ImageView global_float_song_player_moving_bg_iv;

    private OnClickListener closeClickListener;

    /**
     * Throttle for onRefresh: false while a progress message is queued, so at most one update is
     * pending at a time.
     */
    private boolean canRefresh = true;

    /**
     * Song duration from showSong, used as the denominator of the progress percentage.
     */
    private double maxProgress;

    private SongLoader songListManager;

    /**
     * Song last passed to showSong, used to drop cover lookups that finish after the song changed.
     */
    private Song currentSong;

    private float downRawX, downRawY;

    private FloatViewListener floatViewListener;

    private PlayerPresenter presenter;

    /**
     * Cleared when the song list is opened and set again by attach; while false, touches are
     * swallowed without moving the window.
     */
    private boolean touchEnabled = true;

    private FloatWindowStateHolder stateHolder;

    public GlobalFloatPlayerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public GlobalFloatPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public GlobalFloatPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Uses half the system touch slop, so the moving look appears early, while onTouchUp uses the
     * full slop: with a slop of 16 px, a 10 px move shows the moving background yet still counts
     * as a tap on release.
     */
    private boolean isMovedBeyondSlop() {
        return Math.abs(downRawX - rawX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2 ||
                Math.abs(downRawY - rawY) > ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
    }

    /**
     * All three constructors end here; the layout is inflated into this view itself before the
     * cover sizes, listeners and screen metrics are set up.
     */
    private void initView(Context context) {
        songListManager = new SongLoader();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_global_float_song_player, this);
        gpcpv_cricle_progress = view.findViewById(R.id.gpcpv_home_left_menu_global_player);
        gpcv_cover_view = view.findViewById(R.id.gpcv_home_left_menu_global_player);
        bsd_player_cover = view.findViewById(R.id.bsd_left_menu_global_player_cover);
        iv_play_cover = view.findViewById(R.id.iv_left_menu_global_player_cover);
        iv_global_float_song_player_close = view.findViewById(R.id.iv_global_float_song_player_close);
        global_float_song_player_left_layout = view.findViewById(R.id.global_float_song_player_left_layout);
        global_float_song_player_moving_bg_iv = view.findViewById(R.id.global_float_song_player_moving_bg_iv);

        adjustCoverSize();

        initListeners();

    }

    /**
     * Shared click handler that only reacts to the close button's id.
     */
    private void onCloseClicked(View view) {
        if (view.getId() == R.id.iv_global_float_song_player_close) {
            stopPlayback();
        }
    }

    /**
     * Target of the asynchronous song lookup; a null item clears the cover by loading an empty
     * URL.
     */
    private void loadCover(GlobalSongItem item) {
        if (item != null) {
            ImageLoader2.loadImage(bsd_player_cover, getCoverUrl2(item.getSong()));
        } else {
            ImageLoader2.loadImage(bsd_player_cover, "");
        }
    }

    /**
     * Ignores rapid repeat taps and does nothing until attach has stored a SongListCallback in the
     * state holder; the page event is reported only after the list was asked to open.
     */
    private void onTapOpen() {
        if (DensityUtil.isFastClick()) {
            return;
        }

        if (stateHolder.getCallState() == null) {
            return;
        }

        stateHolder.getCallState().openSongList();
        trackCurrentPage();
    }

    /**
     * Example on a 1080 px wide screen at density 3: maxX = 1080 - 309 = 771, so the left edge
     * cannot pass 771 px; maxY keeps 58 dp plus one 62 dp window height clear at the bottom, and
     * minY keeps the window 63 dp below the status bar.
     */
    private void initScreenMetrics() {
        screenWidth = DensityUtil2.getScreenWidth(getContext());
        screenHeight = DensityUtil2.getScreenHeight(getContext());
        minWindowWidth = DensityUtil2.dip2px(getContext(), 62);
        maxWindowWidth = DensityUtil2.dip2px(getContext(), 92);
        maxX = screenWidth - DensityUtil2.dip2px(getContext(), 103);
        minY = com.vv51.mvbox.util.statusbar.StatusBarUtil.getStatusBarHeight() + DensityUtil2.dip2px(getContext(), 63);
        maxY = screenHeight - DensityUtil2.dip2px(getContext(), 58) - minWindowWidth;
    }

    private void initListeners() {
        closeClickListener = this::onCloseClicked;
        iv_global_float_song_player_close.setOnClickListener(closeClickListener);
        // Status service used by SongListCallback for its network check.
        status = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(Status.class);
        initScreenMetrics();
    }

    /**
     * Snap animation driven by reposting itself on the view's handler; only y is interpolated,
     * from startTop to startTop + deltaY, while x is set to 0 on the first frame.
     */
    private class EdgeSnapRunnable implements Runnable {
        private Interpolator interpolator;
        private int duration;
        private long startTime;
        private int deltaY;
        private int startX;
        private int startLeft;
        private int startTop;
        private boolean running;

        public EdgeSnapRunnable(int duration, int startX, int deltaY, long startTime) {
            this.duration = duration;
            this.startTime = startTime;
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.startX = startX;
            this.deltaY = deltaY;

            startLeft = layoutParams.x;
            startTop = layoutParams.y;
        }

        @Override
        public void run() {
            // Ends once the duration has passed, but only after at least one frame has run, so a
            // snap whose duration is already over is still applied once.
            if (System.currentTimeMillis() >= startTime + duration) {
                if (running) {
                    isAnimating = false;
                    return;
                }
            }

            // Eased fraction of elapsed time; halfway through a 300 ms snap the
            // accelerate-decelerate curve gives 0.5, so y becomes startTop + deltaY / 2.
            float interpolatedPercent = interpolator.getInterpolation((System.currentTimeMillis() - startTime) / (float) duration);
            int newTopDelta = (int) (deltaY * interpolatedPercent);
            layoutParams.x = 0;
            layoutParams.y = startTop + newTopDelta;

            // Each frame's position is recorded in the state holder, just as during a drag.
            stateHolder.setPosX(layoutParams.x);
            stateHolder.setPosY(layoutParams.y);

            // Stops early once the window is marked as not showing, before the window manager is
            // called.
            if (!isShowing) {
                isAnimating = false;
                return;
            }
            // Restores the normal look that dragging switched to the moving background.
            setMovingMode(false);

            // Also stops when the playback engine no longer permits the floating window.
            if (!PlaybackEngine.getInstance().isFloatWindowAllowed()) {
                isAnimating = false;
                return;
            }

            windowManager.updateViewLayout(GlobalFloatPlayerView.this, layoutParams);

            running = true;
            // 1000 / 60 is 16 ms with integer division, about 60 frames per second.
            postDelayed(this, 1000 / 60);
        }
    }

    /**
     * Stores the duration for the progress percentage. It shows the cover from the song itself
     * when it has a URL and otherwise looks the song up asynchronously, then resets the spinner to
     * the stopped state and the progress ring to 0.
     */
    private void loadSongInfo(Song song, int songDuration) {
        maxProgress = songDuration;
        if (!TextUtils.isEmpty(getCoverUrl2(song))) {
            ImageLoader2.loadImage(bsd_player_cover, getCoverUrl2(song));
        } else {
            songListManager.load(song, item -> {
                // Ignores the result if another song was shown meanwhile, so a slow lookup cannot
                // overwrite the newer cover.
                if (song == currentSong) {
                    loadCover(item);
                }
            });
        }

        gpcv_cover_view.setPlayState(GlobalPlayerCoverView.PLAY_STATE_STOP);
        gpcpv_cricle_progress.setProgress(0);
    }

    /**
     * Called for each ACTION_MOVE: moves the window to the finger position minus the down offset,
     * clamps and records it, and switches to the moving look only past the half-slop threshold.
     */
    private void updateWindowPosition() {
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);

        clampLayoutParams();

        stateHolder.setPosX(layoutParams.x);
        stateHolder.setPosY(layoutParams.y);

        if (isMovedBeyondSlop()) {
            setMovingMode(true);
        }

        windowManager.updateViewLayout(GlobalFloatPlayerView.this, layoutParams);
    }

    /**
     * 获取用户头像
     */
    private String getLocalIcon() {
        return NullableChain.of(UserSession.INSTANCE.getUserInfo())
                .map(UserInfo::getPhoto1)
                .orElse("");
    }

    /**
     * Swaps the normal left layout for a moving background while dragging, and back again.
     */
    private void setMovingMode(boolean isMoving) {
        if (isMoving) {
            global_float_song_player_left_layout.setVisibility(GONE);
            global_float_song_player_moving_bg_iv.setVisibility(VISIBLE);
        } else {
            global_float_song_player_left_layout.setVisibility(VISIBLE);
            global_float_song_player_moving_bg_iv.setVisibility(GONE);
        }
    }

    /**
     * Fixes the two cover views at 45 dp and 28 dp; the casts require both views to sit directly
     * in a FrameLayout in the inflated layout.
     */
    private void adjustCoverSize() {
        ViewGroup.LayoutParams layoutParams = iv_play_cover.getLayoutParams();
        ((FrameLayout.LayoutParams)layoutParams).height = DensityUtil2.dip2px(getContext(), 45);
        ((FrameLayout.LayoutParams)layoutParams).width = DensityUtil2.dip2px(getContext(), 45);
        iv_play_cover.setLayoutParams(layoutParams);

        layoutParams = bsd_player_cover.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).height = DensityUtil2.dip2px(getContext(), 28);
        ((FrameLayout.LayoutParams) layoutParams).width = DensityUtil2.dip2px(getContext(), 28);
        bsd_player_cover.setLayoutParams(layoutParams);
    }

    /**
     * Example: with minY 300, a y of 120 becomes 300; x is only capped from above, so a negative x
     * passes unchanged.
     */
    private void clampLayoutParams() {
        if (layoutParams.x >= maxX) {
            layoutParams.x = (int) maxX;
        }

        if (layoutParams.y <= minY) {
            layoutParams.y = minY;
        } else if (layoutParams.y >= maxY) {
            layoutParams.y = (int) maxY;
        }
    }

    /**
     * Stops through the presenter first, then releases the spinner and informs
     * GlobalSongListManager.
     */
    private void stopPlayback() {
        presenter.stop();
        gpcv_cover_view.setPlayState(GlobalPlayerCoverView.PLAY_STATE_RELEASE);
        GlobalSongListManager.getInstance().updatePlayState(true);
        GlobalSongListManager.getInstance().notifyStop();
    }

    /**
     * Only the spinner reacts to start and pause; the progress ring keeps its last value.
     */
    @Override
    public void start() {
        gpcv_cover_view.setPlayState(GlobalPlayerCoverView.PLAY_STATE_PLAY);
    }

    @Override
    public void pause() {
        gpcv_cover_view.setPlayState(GlobalPlayerCoverView.PLAY_STATE_PAUSE);
    }

    /**
     * rawX/rawY start equal to the down point, so a tap with no move events measures zero
     * distance.
     */
    private void onTouchDown(MotionEvent event) {
        touchOffsetX = event.getX();
        touchOffsetY = event.getY();

        downRawX = event.getRawX();
        downRawY = event.getRawY();

        rawX = event.getRawX();
        rawY = event.getRawY();
    }

    private void onTouchMove(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        updateWindowPosition();
    }

    /**
     * Every release snaps the window; a release within the full touch slop also opens the song
     * list.
     */
    private void onTouchUp() {
        if (Math.abs(downRawX - rawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() &&
                Math.abs(downRawY - rawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            snapToEdge();
            onTapOpen();
        } else {
            snapToEdge();
        }
    }

    /**
     * For a network song, returns the first non-empty of cover, big photo, small photo and
     * background image. A local song gets the user's avatar and anything else an empty string,
     * which loadSongInfo takes as the cue to look the song up.
     */
    private String getCoverUrl2(Song song) {
        if (song != null && song.isNet()) {
            if (!StringUtils.isEmpty(song.toNet().getCoverUrl())) {
                return song.toNet().getCoverUrl();
            }
            if (!StringUtils.isEmpty(song.toNet().getPhotoBig())) {
                return song.toNet().getPhotoBig();
            }
            if (!StringUtils.isEmpty(song.toNet().getPhotoSmall())) {
                return song.toNet().getPhotoSmall();
            }
            if (!StringUtils.isEmpty(song.toNet().getBackImgSrc())) {
                return song.toNet().getBackImgSrc();
            }
        }
        if (song != null && (song.isLocal() || GlobalSongListManager.isLocalSong(song))) {
            return getLocalIcon();
        }
        return "";
    }

    /**
     * Reports a page event named after the activity in the state holder; skipped when none is
     * stored.
     */
    private void trackCurrentPage() {
        BaseFragmentActivity activity = stateHolder.getActivity();
        if (activity == null) {
            return;
        }
        EventTracker.create().setPageName(activity.pageName()).report();
    }


    /**
     * 控制播放进度
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        // Bound to the main looper, so the view updates run on the UI thread whichever thread
        // called onRefresh.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: progress 30000 with maxProgress 240000 gives 12.5, rounded to 13 percent;
            // the spinner is also resumed if it paused in the background, and canRefresh reopens
            // for the next onRefresh.
            if (msg.what == TYPE_REFRESH) {
                int progress = (int) msg.obj;
                gpcpv_cricle_progress.setProgress((int) Math.round(progress / maxProgress * 100));
                gpcv_cover_view.resumeIfForeground();
                canRefresh = true;
            }

        }
    };

    /**
     * Message code shared by onRefresh and progressHandler.
     */
    private static final int TYPE_REFRESH = 300;

    /**
     * A null song only clears the cover and leaves progress and spinner as they were; otherwise
     * loadSongInfo resets both.
     */
    @Override
    public void showSong(Song song, int duration) {
        currentSong = song;
        if (song == null) {
            ImageLoader2.loadImage(bsd_player_cover, "");
        } else {
            loadSongInfo(song, duration);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    @Override
    public void setPresenter(PlayerPresenter presenter) {
        this.presenter = presenter;
    }

    /***
     * @param stateHolder 用于存储状态
     * @param params      布局参数
     */
    public void attach(FloatWindowStateHolder stateHolder, WindowManager.LayoutParams params) {
        // Order matters: the state holder must be set before setCallType, which stores the
        // callback in it; touch is re-enabled here because opening the song list disables it.
        this.stateHolder = stateHolder;
        setCallType();
        layoutParams = params;
        this.windowManager = (WindowManager) VVApplication.getApplicationLike().getSystemService(Context.WINDOW_SERVICE);

        setIsShowing(true);
        touchEnabled = true;
    }

    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * Zero progress is ignored, and further calls are dropped while a message is pending; an
     * accepted value is shown 100 ms later, so the ring changes at most about once per 100 ms.
     */
    @Override
    public void onRefresh(int progress) {
        if (canRefresh) {
            if (progress != 0) {
                Message message = new Message();
                message.what = TYPE_REFRESH;
                message.obj = progress;
                progressHandler.sendMessageDelayed(message, 100);
                canRefresh = false;
            }
        }
    }

    /**
     * Returns true on every path so this view keeps receiving the rest of the gesture; input is
     * skipped during a snap or while touch is disabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isAnimating && touchEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchUp();
                    break;
            }
        }
        return true;
    }

    /**
     * Duration scales with the longer distance: horizontal distance over screen width times 600
     * ms, or vertical over real screen height times 900 ms. Example: x 540 on a 1080 px screen
     * with y in range gives 540 / 1080 * 600 = 300 ms.
     */
    public void snapToEdge() {
        isAnimating = true;
        int screenWidth = DensityUtil2.getScreenWidth(VVApplication.getApplicationLike());
        int screenHeight = DensityUtil2.getRealScreenHeight(VVApplication.getApplicationLike());

        int left = layoutParams.x;
        int halfWidth = getWidth() / 2;
        // always slides back to the left edge
        int direction = -left;

        int topDirection = 0;
        // Vertical correction only when the window sticks out above the top or past the bottom of
        // the real screen; otherwise y keeps its value.
        if (layoutParams.y < 0) {
            topDirection = -layoutParams.y;
        } else if (layoutParams.y + getHeight() >= screenHeight) {
            topDirection = screenHeight - layoutParams.y - getHeight();
        }

        int totalDuration = 0;
        if (Math.abs(direction) > Math.abs(topDirection)) {
            float percent = (float) direction / screenWidth;
            totalDuration = (int) (percent * 600);
        } else {
            float percent = (float) topDirection / screenHeight;
            totalDuration = (int) (percent * 900);
        }

        // The duration takes the sign of the distance, so it is made positive here.
        post(new EdgeSnapRunnable(Math.abs(totalDuration), direction, topDirection, System.currentTimeMillis()));
    }

    /**
     * Stored in the state holder by setCallType and invoked by onTapOpen.
     */
    public class SongListCallback {
        public void openSongList() {
            // Without network only a toast is shown, and touch stays enabled.
            if (!status.isNetAvailable()) {
                ToastUtil2.showToast(ResourceUtil.getString(R.string.no_net));
                return;
            }

            if (MainActivity.getInstance() != null) {
                // Touch stays disabled until attach runs again.
                touchEnabled = false;
                GlobalSongListActivity.start(MainActivity.getInstance());
            }
        }
    }

    public void setCallType() {
        SongListCallback callback = new SongListCallback();
        stateHolder.setCallState(callback);
    }

    public void setFloatViewListener(FloatViewListener floatViewListener) {
        this.floatViewListener = floatViewListener;
    }
}
