/*
 * Hosts a video detail screen that keeps a portrait fragment and swaps in a landscape fragment
 * when the configuration changes. onCreate builds the vertical fragment, fires a player switch
 * event and loads gifts. Once setVideoDetail receives the detail, a video wider than tall gets a
 * rotation sensor and an orientation listener that requests portrait or either landscape, and any
 * other video is locked to portrait. The resulting configuration change goes through
 * onConfigurationChanged, which shows the horizontal fragment or restores the vertical one. A gift
 * animation view is added on demand and removed on each pause.
 */
package com.vv51.mvbox.bigvideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.repository.entities.http.VideoDetailRsp;
import com.vv51.mvbox.selfview.PlayAnimationView;
import com.vv51.mvbox.selfview.PlayGiftBean;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.SensorController;
import com.vv51.mvbox.util.SensorManagerHelper;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;

import java.util.List;

import trace.TraceManager;

import logging.Logger;

import qc.AlbumCompileContract;

import events.EventArgs;
import events.EventListener;
import events.OrientationEvent;

@StatusBarStyle(type = StatusBarType.CUSTOM)
public class BigVideoDetailActivity extends BaseFragmentActivity {

    private Logger logger = Logger.getLogger(getClass());

    private FrameLayout verticalContainer;
    private FrameLayout horizontalContainer;

    private VerticalVideoFragment verticalFragment;
    private HorizontalVideoFragment horizontalFragment;

    private EventCenter eventCenter;
    private PlayAnimationView playAnimationView;
    private SensorController sensorHelper = null;
    private VideoDetailRsp.VideoDetail videoDetail;
    /**
     * Set on every resume, then cleared by the first orientation event or by a message posted from
     * onResume, so an orientation event arriving during resume is ignored.
     */
    private boolean skipOrientationEvent;

    /**
     * Becomes true on the first onResume and is never reset; setVideoDetail uses it to decide
     * whether the share state keeps the sensor off.
     */
    private boolean resumed;

    private AlbumCompileContract detailController;

    /**
     * Registered only in setVideoDetail for landscape videos and removed in onDestroy.
     */
    private final EventListener orientationListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs e) {
            switch (eventId) {
                case eOrientationChange:
                    logger.info("orientationChange:");
                    if (skipOrientationEvent) {
                        skipOrientationEvent = false;
                        return;
                    }
                    // Rotation follows the sensor only for videos wider than tall, and only while
                    // the checker reports auto-rotate as enabled.
                    if (!isLandscapeVideo() || !HttpResponseChecker.isAutoRotateEnabled(BigVideoDetailActivity.this)) {
                        break;
                    }
                    OrientationEvent event = (OrientationEvent) e;
                    // Angle mapping: 0 gives portrait, 90 reverse landscape and 270 landscape; any
                    // other angle, such as 180, leaves the requested orientation unchanged.
                    if (event.getOrientation() == 0) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    } else if (event.getOrientation() == 90) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        break;
                    } else if (event.getOrientation() == 270) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void applyOrientation(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterLandscape();
        } else {
            enterPortrait();
        }
    }

    private void hideVerticalFragment() {
        // Committed allowing state loss so that rotation can still hide the fragment after state
        // has been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(verticalFragment);
        transaction.commitAllowingStateLoss();
    }

    private void initPlayAnimation() {
        addPlayAnimationView();
        logger.info("initGiftEngine");
        playAnimationView.initGiftEngine();
    }

    private void addPlayAnimationView() {
        // Added to the vertical container's parent, not to the container, so the overlay sits
        // beside the fragment container instead of inside it.
        playAnimationView = new PlayAnimationView(this);
        ((ViewGroup) verticalContainer.getParent()).addView(playAnimationView);
    }

    private void initSensor() {
        // Created at most once; later calls keep the existing helper.
        if (sensorHelper != null) {
            return;
        }
        sensorHelper = new SensorManagerHelper(this);
    }

    private void sendVideoEvent() {
        long id = getVideoId();
        // An id of 0 means neither the id extra nor the serialized detail supplied one, so nothing
        // is recorded.
        if (id > 0) {
            TraceManager.getInstance().record((short) 6, id);
        }
    }

    private boolean isLandscapeVideo() {
        if (videoDetail != null) {
            logger.info("videoWidth:" + videoDetail.getFileWidth() + "videoHeight" + videoDetail.getFileHeight());
            // Example: 1920x1080 counts as landscape, while a square 1080x1080 video counts as
            // portrait.
            return videoDetail.getFileWidth() > videoDetail.getFileHeight();
        }
        return false;
    }

    public static void startWithId(BaseFragmentActivity activity, long id) {
        Intent intent = new Intent(activity, BigVideoDetailActivity.class);
        intent.putExtra("videoId", id);

        // Records whether the kept list holder is showing media; setVideoDetail reads this extra
        // to hold the sensor off before the first resume.
        boolean isMediaShowing = BigVideoHolderKeeper.getInstance().isMediaShowing();
        intent.putExtra("isShowShareState", isMediaShowing);
        activity.startActivity(intent);
    }

    public static void startWithDetail(BaseFragmentActivity activity, VideoDetailRsp.VideoDetail videoDetail, VideoDetailRsp.UserInfo userInfo) {
        Intent intent = new Intent(activity, BigVideoDetailActivity.class);
        Bundle bundle = new Bundle();
        // No videoId extra is written here, so getVideoId falls back to the serialized detail.
        bundle.putSerializable("video", videoDetail);
        bundle.putSerializable("user", userInfo);
        boolean isMediaShowing = BigVideoHolderKeeper.getInstance().isMediaShowing();
        intent.putExtra("isShowShareState", isMediaShowing);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void loadBigVideoGift2() {
        GiftMaster master = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
        master.loadBigVideoGift();
    }

    private void switchPlayer() {
        eventCenter.fireEvent(EventId.eSwitchPlayer, null);
    }

    private void removeOrientationListener() {
        if (eventCenter != null) {
            eventCenter.removeListener(orientationListener);
        }
    }

    private void removeFullScreenFragment() {
        // Looked up by container id and removed rather than hidden; the horizontalFragment field
        // still holds the instance, so the next landscape entry re-adds it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_horizontal_container);
        logger.info("removeFullScreenVideoFragment:" + fragment);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    private void init() {
        // Must run before setVideoDetail, which adds the orientation listener to this event center
        // without a null check.
        eventCenter = getServiceProvider(EventCenter.class);
        switchPlayer();
        loadBigVideoGift2();
    }

    private void initView() {
        verticalContainer = (FrameLayout) findViewById(R.id.fl_vertical_container);
        horizontalContainer = (FrameLayout) findViewById(R.id.fl_horizontal_container);
    }

    private void updateStatusBarFlags() {
        if (HttpResponseChecker.shouldShowStatusBar(this)) {
            StatusBarUtil.getWindow(null, this).clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            StatusBarUtil.getWindow(null, this).addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void enterLandscape() {
        // Landscape is always full screen, regardless of the status bar preference used for
        // portrait.
        StatusBarUtil.getWindow(null, this).addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideVerticalFragment();
        showHorizontalFragment();
    }

    private void enterPortrait() {
        // Portrait restores the status bar only when the checker says it should be shown.
        updateStatusBarFlags();
        showVerticalFragment();
        removeFullScreenFragment();
    }

    private void showVerticalFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(verticalFragment);
        transaction.commitAllowingStateLoss();
    }

    private void initVerticalFragment() {
        verticalFragment = new VerticalVideoFragment();
        verticalFragment.setController(detailController);
        Bundle bundle = new Bundle();
        verticalFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_vertical_container, verticalFragment);
        // A plain commit is allowed here because this runs inside onCreate, before state can be
        // saved.
        transaction.commit();
    }

    private void showHorizontalFragment() {
        // One instance is reused across rotations and re-attached with replace each time.
        if (horizontalFragment == null) {
            horizontalFragment = new HorizontalVideoFragment();
        }
        horizontalFragment.setController(detailController);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_horizontal_container, horizontalFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A restored activity finishes at once instead of rebuilding its fragments; super.onCreate
        // is still called because the framework requires it.
        if (savedInstanceState != null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // Resets the shared state whose lock startSensor checks before it starts the sensor.
        DownloadDao.getInstance().reset();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigvideo_detail);
        detailController = new AlbumCompileContract();
        initView();
        initVerticalFragment();
        init();
        sendVideoEvent();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logger.info("onConfigurationChanged" + newConfig.orientation);
        applyOrientation(newConfig);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; a second press leaves the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            logger.info("setRequestedOrientation:ActivityInfo.SCREEN_ORIENTATION_PORTRAIT");
            return;
        }
        super.onBackPressed();
    }


    private void resetOrientationFlag() {
        // Posting to the container's queue clears the flag on a later main-thread pass, so only
        // events delivered before then are skipped.
        verticalContainer.post(new Runnable() {
            @Override
            public void run() {
                skipOrientationEvent = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeOrientationListener();
    }

    public void setVideoDetail(VideoDetailRsp.VideoDetail videoDetail) {
        // Call after onCreate; the listener is added again on every call for a landscape video.
        this.videoDetail = videoDetail;
        if (isLandscapeVideo()) {
            initSensor();
            eventCenter.addListener(orientationListener);
            // If media was showing at launch and the activity has not resumed yet, the sensor
            // stays off; the next onResume starts it anyway. Both launchers put extras, so
            // getExtras is expected to be non-null.
            if (getIntent().getExtras().getBoolean("isShowShareState") && !resumed) {
                stopSensor();
            } else {
                startSensor();
            }
        } else {
            stopSensor();
            // Non-landscape videos are pinned to portrait, and the sensor is stopped.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            logger.info("setRequestedOrientation:ActivityInfo.SCREEN_ORIENTATION_PORTRAIT");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every fragment the manager currently holds.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The gift view is torn down on every pause; the next playGiftAnim builds a fresh one.
        if (playAnimationView != null) {
            playAnimationView.removeAllViews();
            ((ViewGroup) verticalContainer.getParent()).removeView(playAnimationView);
            playAnimationView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        skipOrientationEvent = true;
        startSensor();
        resetOrientationFlag();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On each start, the kept list holder hands over playback if it shows this video, or is
        // stopped otherwise.
        BigVideoHolderKeeper.getInstance().releaseIfVideoMatches(getVideoId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopSensor();
    }

    public void playGiftAnim(PlayGiftBean playGiftBean) {
        if (playAnimationView == null) {
            initPlayAnimation();
        }
        playAnimationView.playAnim(playGiftBean);
    }

    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void startSensor() {
        // The sensor stays off while DownloadDao reports a lock.
        if (DownloadDao.getInstance().isLocked()) {
            return;
        }
        if (sensorHelper != null) {
            sensorHelper.start();
        }
        // The exception is only built to log the caller's stack trace and is never thrown.
        logger.info("sensorManagerStart:" + Logger.getStackTraceString(new NullPointerException("")));
    }

    public void stopSensor() {
        logger.info("sensorManagerStop stop:");
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }

    public long getVideoId() {
        // Prefers the videoId extra, then the id from the serialized detail, and returns 0 if
        // neither is present; the extras bundle must exist.
        Bundle bundle = getIntent().getExtras();
        long videoId = 0;
        if (bundle.containsKey("videoId")) {
            videoId = bundle.getLong("videoId");
        } else {
            VideoDetailRsp.VideoDetail videoDetail = (VideoDetailRsp.VideoDetail) bundle.getSerializable("video");
            if (videoDetail != null) {
                videoId = videoDetail.getVideoId();
            }
        }
        return videoId;
    }

    @Override
    public String pageName() {
        return "videodetail";
    }
}
