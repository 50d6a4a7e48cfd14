/*
 * Runs a two-page swipe screen: page 0 plays short videos through SVideoLastPageFragment, and page
 * 1 is a PersonalSpaceFragment for the author of the video on screen. In onCreate the intent
 * extras choose single mode (one video passed in or loaded by id) or list mode (a VideoListSource
 * taken from a static map, shown at its entry index or fetched first). Both paths end in
 * setupPager, which builds the two fragments, and almost every later call goes through
 * pageController, so methods fall back to defaults until it exists. Page changes switch playback,
 * update the space page and send stat reports. It also keeps the last rotation-vector reading,
 * goes full screen in landscape, holds a wake lock while resumed, and handles EventBus events
 * whose page hash matches this instance.
 */
package com.vv51.mvbox.svideo.pages.lastpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import awardposition.AwardPositionStore;

import awardtask.AwardTaskManager;


import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.customview.SVideoDynamicExoPlayerView;
import com.vv51.mvbox.dialog.NotifyTopView;
import com.vv51.mvbox.feedpage.svideo.SVideoFeedHost;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.VvPlayer;
import com.vv51.mvbox.my.newspace.PersonalSpaceFragment;
import com.vv51.mvbox.my.newspace.PersonalSpacePageNum;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.svideo.pages.award.AwardTouchView;
import com.vv51.mvbox.svideo.pages.award.AwardViewManager;
import com.vv51.mvbox.svideo.pages.lastpage.view.ControlSlidingViewPager;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import feedlist.FeedExtraProvider;

import fullscreen.SVideoFullScreenFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lastpagestat.LastPageHost;
import lastpagestat.ListTypeHelper;
import lastpagestat.ListTypeStatHelper;

import liveroom.ActivityClassFilter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import overlay.OverlayManager;

import pagecache.PageStateCache;

import playmanager.SVideoPlayerManager;

import spaceevent.OpenLiveEvent;
import spaceevent.OpenSpaceEvent;

import statbuilder.SmartVideoDetailStat;

import statistics.EventTracker;

import videoevent.FullScreenStatEvent;
import videoevent.VideoActionStatEvent;

import videolist.PlayableVideoListSource;
import videolist.SingleVideoPresenter;
import videolist.SingleVideoPresenterImpl;
import videolist.SingleVideoView;
import videolist.VideoListCallback;
import videolist.VideoListSource;

@StatusBarStyle(needOffsetId = {"svideo_sliding_page_back_iv", "vs_svideo_notify_follow_view"}, type = StatusBarType.PIC)
public class SVideoLastPageActivity extends BaseFragmentActivity implements SingleVideoView, View.OnClickListener,
        SensorEventListener, LastPageHost, SVideoFeedHost {

    // Static, so every instance shares it; onDestroy sets it to null, after which
    // reportCurrentInfo reports nothing and the refer read for stats is empty.
    private static SmartVideoDetailStat statRecorder = null;

    // List sources waiting to be picked up, keyed by the int passed as the "s_key" extra;
    // restorePage removes the entry it takes, so each key can be used only once.
    private static final Map<Integer, VideoListSource> pendingPages = new HashMap<>();

    private static int nextPageKey = 1;

    // Stays null in single mode; in list mode restorePage sets it, or finishes the activity when
    // the key is unknown.
    private VideoListSource listPage = null;

    private TextView deleteTextView = null;

    private ControlSlidingViewPager viewPager = null;

    private SensorManager sensorManager;

    // The default rotation-vector sensor, or null on devices without one, in which case no
    // listener is registered and getSensorData stays empty.
    private Sensor accelerometer;

    // Latest event from the registered sensor; getSensorData reads its first three values.
    private SensorEvent lastSensorEvent;

    private LinearLayout notNetLayout = null;

    private TextView toastView;

    // Created once and reused so that showToast can cancel the hide it posted earlier before
    // posting it again.
    private Runnable hideToastTask;

    private ImageView publishSuccessView = null;

    private AwardViewManager awardViewManager;

    private ImageView backButton = null;

    // The page 0 fragment; it is null until setupPager runs, which happens only after data is
    // available, possibly asynchronously.
    private SVideoLastPageFragment pageController = null;

    // The page 1 fragment; updateSpaceUser switches it to whichever user page 0 reports.
    private PersonalSpaceFragment spaceFragment = null;

    // Loads one video by id and answers through onVideoLoaded.
    private SingleVideoPresenter loader = null;

    // Video passed in through the "single_data" extra in single mode.
    private SmallVideoInfo singleVideo = null;

    // User the space page currently shows; updateSpaceUser compares against it to choose between a
    // full reset and a refresh.
    private long spaceUserId = 0;

    // From the "new_publish" extra; showPublishHint acts only when it is true.
    private boolean newPublish = false;

    private boolean publishing;

    private FrameLayout bgLayout = null;

    // From the "video_id" extra; when non-zero the video is loaded by id, and the reload button
    // loads by this id again.
    private long videoId = 0;

    private long currentVideoId = 0;

    // Set just before handleBack slides to page 1, so reportDetailShow records action "head"
    // rather than "leftslide"; cleared at the end of every page selection, so it covers one move
    // only.
    private boolean headEntry;
    // True while page 0 is selected and the activity is resumed: onPause clears it and onResume
    // sets it again only when page 0 is current.
    private boolean onFirstPage = true;

    private NotifyTopView notifyTopView;

    private Status status;

    // From the "mode" extra; it decides how the extras are read and turns off the list-based stats
    // and video collection.
    private boolean singleMode = false;

    private long commentId = 0;

    // The player manager's source and page, saved in onPause and written back at the start of
    // onResume, before super.onResume, so the shared manager points at this screen again when it
    // returns.
    private String savedSource = "";
    private int savedIndex = 0;

    // True while an overlay from showOverlay is on screen; isEditing and isPlayBlocked report it.
    private boolean editing = false;
    private PowerManager.WakeLock wakeLock = null;

    // Videos seen in dynamic list types, with no duplicates by equals; onPause hands them to the
    // list source.
    private final List<SmallVideoInfo> collectedVideos = new ArrayList<>();

    // Copied from the stat recorder in reportCurrentInfo; stays empty if no recorder exists.
    private String statPageId = "";

    // Counts a missing source or a missing list the same as an empty one.
    private boolean isListEmpty() {
        return listPage == null || listPage.getVideoList() == null || listPage.getVideoList().size() == 0;
    }

    // Does nothing unless the activity was opened with "new_publish"; otherwise shows the hint
    // image and hides it again after 2000 ms.
    private void showPublishHint() {
        if (newPublish) {
            publishSuccessView.setVisibility(View.VISIBLE);
            TimerTask task = new TimerTask() {
                private void hideHint() {
                    publishSuccessView.setVisibility(View.GONE);
                }

                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so the visibility change is posted
                    // to the view's UI thread.
                    publishSuccessView.post(this::hideHint);
                }
            };
            new Timer().schedule(task, 2000);
        }
    }

    // True in list mode for SPACE_TAB, or for SPACE_DYNAMIC while the current video belongs to the
    // list owner; in that case the caller is already the space, so handleBack closes the screen
    // instead of sliding to page 1.
    private boolean isSpaceOnlyMode() {
        return !singleMode && (listPage.getListType() == SVideoLastPageListTypeEnum.SPACE_TAB
                || (listPage.getListType() == SVideoLastPageListTypeEnum.SPACE_DYNAMIC && isSpaceTabOrSelf(false)));
    }

    // Undoes showFullScreenFragment's full-screen window flag and applies the activity's status
    // bar style again.
    private void restoreStatusBar() {
        StatusBarUtil.getWindow(null, this).clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtil.applyStatusBar(this, this,null);
    }

    // Runs for an OpenSpaceEvent sent by this page: in space-only mode it finishes; otherwise it
    // slides to the space page with headEntry set, so the detail-show report sent from
    // onPageSelected carries action "head".
    private void handleBack() {
        if (isSpaceOnlyMode()) {
            finish();
        } else if (viewPager != null){
            headEntry = true;
            viewPager.setCurrentItem(1, true);
        }
    }

    private static void pauseGlobalSongList() {
        GlobalSongListManager.getInstance().pause();
    }

    // Cancels any pending hide before posting a new one, so each call stays visible for a full
    // 2000 ms after the most recent call.
    private void showToast(String value) {
        if (hideToastTask == null) {
            hideToastTask = this::hideToast;
        }
        toastView.removeCallbacks(hideToastTask);
        toastView.setVisibility(View.VISIBLE);
        toastView.setText(value);
        toastView.postDelayed(hideToastTask, 2000);
    }

    // For SPACE_DYNAMIC, compares a video's user with the list owner: with checkListItem it uses
    // the entry video (an out-of-range index falls back to 0), otherwise the controller's current
    // video. Example: owner 7 and entry video by user 7 gives true, and onCreate then turns pager
    // sliding off. Without a controller, and for every other type, only SPACE_TAB gives true.
    private boolean isSpaceTabOrSelf(boolean checkListItem) {
        if (pageController != null && listPage != null
                && listPage.getListType() == SVideoLastPageListTypeEnum.SPACE_DYNAMIC) {
            if (checkListItem) {
                int index = listPage.getEnterIndex();
                if (index < 0 || index >= listPage.getVideoList().size()) {
                    index = 0;
                }
                return listPage.getVideoList().get(index).getUserId()
                        == ((PlayableVideoListSource) listPage).getOwnerUserId();
            } else {
                return pageController.getCurrentVideo().getUserId()
                        == ((PlayableVideoListSource) listPage).getOwnerUserId();
            }
        }

        return listPage != null && listPage.getListType() == SVideoLastPageListTypeEnum.SPACE_TAB;
    }

    // Releases only a held lock, because releasing an unheld reference-counted wake lock throws.
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    // Acquires with no timeout, hence the lint suppression; the lock must be created first or
    // nothing happens.
    @SuppressLint("WakelockTimeout")
    private void acquireWakeLock() {
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    // Makes a new full wake lock (screen kept on, with ON_AFTER_RELEASE) and acquires it with no
    // timeout on each onResume; onPause releases it. If the power service is missing, no lock is
    // made.
    @SuppressLint({"InvalidWakeLockTag", "WakelockTimeout"})
    private void createWakeLock() {
        PowerManager powerManager =
                (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, "SVideoLastPageActivity");
            wakeLock.acquire();
        }
    }

    // Does nothing when no video is current. Otherwise it hides the pager, sets the full-screen
    // flag and hands the same player and play control to a full-screen fragment, so playback
    // carries over instead of starting again.
    private void showFullScreenFragment(){
        SmallVideoInfo info = pageController.getCurrentVideo();
        if (info == null) {
            return;
        }
        viewPager.setVisibility(View.GONE);
        StatusBarUtil.getWindow(null, this).addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        SVideoFullScreenFragment fragment = new SVideoFullScreenFragment();
        fragment.setVideoInfo(info);
        fragment.setVideoPlayer(pageController.getVideoPlayer());
        fragment.setPlayControl(pageController.getPlayControl());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_svideo_last_page_full,fragment);
        // Allows state loss so that a commit coming from a configuration change after state was
        // saved does not throw.
        transaction.commitAllowingStateLoss();
    }

    // Tells the space page it has been left; called when the user returns to page 0.
    private void resetSpaceFragment() {
        if (spaceFragment != null) {
            spaceFragment.onLeave();
        }
    }

    // A null video, a state of 0 or a check status of 2 all count as not showable and lead to
    // showDeleted.
    private boolean isInvalidInfo(SmallVideoInfo info) {
        return info == null
                || info.getState() == 0
                || info.getCheckStatus() == 2;
    }

    // On each resume, points the shared award task singleton back at this activity and its award
    // view, places the view at the last stored position, and passes on the sliding fragment's
    // search info once the pages exist.
    private void refreshEventHub() {
        AwardTaskManager.getInstance().setHost(this);
        awardViewManager.setLocation(AwardPositionStore.getInstance().getLastX(), AwardPositionStore.getInstance().getLastY());
        AwardTaskManager.getInstance().setAwardViewManager(awardViewManager);

        SVideoSlidingPageFragment pageFragment = getSlidingFragment();
        if (pageFragment != null) {
            AwardTaskManager.getInstance().setSearchInfo(pageFragment.getSearchInfo());
        }
    }

    // A null source shows the no-network view. Otherwise it shows the loading background and asks
    // for the first page (the true argument); loadCallback handles the result.
    private void loadPageList() {
        if (listPage == null) {
            showNoNet(true);
        } else {
            bgLayout.setVisibility(View.VISIBLE);
            listPage.loadVideos(true, loadCallback);
        }
    }

    // Forwards pager touches to the video page and returns false so the pager still handles the
    // gesture itself.
    private boolean onViewTouch(View view, MotionEvent event) {
        if (pageController != null) {
            pageController.onPagerTouch(view, event);
        }
        return false;
    }

    // Must run before parseIntentExtras, whose paths show and hide these views and touch the
    // pager.
    private void initViews() {
        notifyTopView = new NotifyTopView((ViewStub) findViewById(R.id.vs_svideo_notify_follow_view));
        bgLayout = findViewById(R.id.fl_svideo_last_page_bg);
        backButton = findViewById(R.id.svideo_sliding_page_activity_back_iv);
        publishSuccessView = findViewById(R.id.iv_svideo_last_page_public_success);
        notNetLayout = findViewById(R.id.fragment_svideo_not_net_view);
        deleteTextView = findViewById(R.id.fragment_svideo_delete_tv);
        viewPager = findViewById(R.id.svideo_last_page_view_pager);

        backButton.setOnClickListener(this);
        findViewById(R.id.fragment_svideo_reload_view).setOnClickListener(this);
        toastView = findViewById(R.id.tv_toast);

        viewPager.setFinishListener(SVideoLastPageActivity::onFinishSwipe);

        AwardTouchView view = findViewById(R.id.atv_touch_container_view);
        awardViewManager = new AwardViewManager(view);
        awardViewManager.setLocation(AwardPositionStore.getInstance().getLastX(), AwardPositionStore.getInstance().getLastY());
        // Registers the award view with the shared manager here as well, so it is in place before
        // the first onResume.
        AwardTaskManager.getInstance().setAwardViewManager(awardViewManager);
    }

    // Nothing to do when the pager reports a finishing swipe.
    private static void onFinishSwipe() {
    }

    // Called when the space fragment reports it has finished; slides back to the video page.
    private void selectFirstPage(PersonalSpaceFragment fragment) {
        viewPager.setCurrentItem(0, true);
    }

    // An empty or null first page finishes the activity. Otherwise the pager opens with the first
    // video's author on the space page, and that video is reported at index 0, which becomes stat
    // position 1.
    private final VideoListCallback loadCallback = new VideoListCallback() {
        @Override
        public void onError(Throwable exception) {
            bgLayout.setVisibility(View.GONE);
            showNoNet(true);
        }

        @Override
        public void onLoaded(boolean isInitLoad, boolean hasMore, List<SmallVideoInfo> list) {
            if (list == null || list.isEmpty()) {
                finish();
            } else {
                bgLayout.setVisibility(View.GONE);
                setupPager(getIntent().getExtras(), list.get(0).getUserId());
                reportCurrentInfo(list.get(0), 0);
            }
        }

        @Override
        public void onCompleted() {}
    };

    private SVideoSlidingPageFragment getSlidingFragment(){
        if (pageController == null) {
            return null;
        }

        return pageController.getSlidingFragment();
    }

    private void hideToast() {
        toastView.setVisibility(View.GONE);
    }

    // Chooses the startup path. Single mode: load by id (or show no-network when offline), else
    // show the passed video, else finish. List mode: load by "video_id" or fetch the first page
    // when the handed list is empty, otherwise open at the entry index. Example: entry index 5 in
    // a list of 5 reports (5, 5) and opens at 0.
    private void parseIntentExtras() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            singleMode = bundle.getBoolean("mode", false);
            // Runs first because it sets listPage and the player mode, and both branches below
            // rely on them.
            restorePage(bundle);

            if (singleMode) {
                readExtras(bundle);
                // A non-zero id takes priority over a passed video object, so the video is loaded
                // fresh whenever an id is present.
                if (singleVideo == null && videoId == 0) {
                    StatReporter4.reportError("videoInfo and videoId are error");
                    finish();
                } else if (videoId != 0) {
                    // Offline, only the no-network view shows; the reload button later loads by
                    // videoId.
                    if (!status.isNetAvailable()) {
                        showNoNet(true);
                    } else {
                        showNoNet(false);
                        loader.loadVideo(videoId);
                    }
                } else {
                    onVideoLoaded(singleVideo);
                }
            } else {
                if (isListEmpty()) {
                    videoId = bundle.getLong("video_id", 0);
                    if (videoId != 0) {
                        loader.loadVideo(videoId);
                    } else {
                        loadPageList();
                    }
                } else {
                    if (listPage.getEnterIndex() >= listPage.getVideoList().size() || listPage.getEnterIndex() < 0) {
                        reportEmpty(listPage.getEnterIndex(), listPage.getVideoList().size());
                        showPageAt(0);
                    } else {
                        showPageAt(listPage.getEnterIndex());
                    }
                }
            }
        } else {
            StatReporter4.reportError("Activity Bundle is empty");
        }
    }

    private void loadGiftResources() {
        VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(GiftMaster.class)
                .loadSmallVideoGift();
    }

    // Returns an empty SmallVideoInfo rather than null, so the stat builders in the event handlers
    // can read fields without checks.
    private SmallVideoInfo getCurrentInfo() {
        if (pageController != null) {
            return pageController.getCurrentVideo();
        }
        return new SmallVideoInfo();
    }

    // HOME_DYNAMIC gives "attention", HOME_TAB and TASK_LIST take the helper's value, and every
    // other type, single mode and a missing source give "".
    private String getSourceType() {
        if (singleMode || listPage == null) {
            return "";
        }

        SVideoLastPageListTypeEnum type = listPage.getListType();
        if (type == SVideoLastPageListTypeEnum.HOME_DYNAMIC
                || type == SVideoLastPageListTypeEnum.HOME_TAB
                || type == SVideoLastPageListTypeEnum.TASK_LIST) {
            return type == SVideoLastPageListTypeEnum.HOME_DYNAMIC ? "attention" :
                    ListTypeStatHelper.getSourceType(listPage);
        } else {
            return "";
        }
    }

    // The index must be valid for the list; parseIntentExtras clamps out-of-range entry indexes to
    // 0 before calling.
    private void showPageAt(int index) {
        setupPager(getIntent().getExtras(), listPage.getVideoList().get(index).getUserId());
        reportCurrentInfo(listPage.getVideoList().get(index), index);
    }

    // In list mode it takes the source stored under "s_key" (getInt returns 0 if the key is
    // missing) and removes it from the map; an unknown key finishes the activity. Follow types set
    // play mode 2 and others 1; single mode always uses 1.
    private void restorePage(Bundle bundle) {
        if (!singleMode) {
            if (bundle != null) {
                int key_listPage = bundle.getInt("s_key");
                listPage = pendingPages.get(key_listPage);
                if (listPage == null) {
                    finish();
                    return;
                } else {
                    pendingPages.remove(key_listPage);
                }

                SVideoPlayerManager.getInstance().setPlayMode(ListTypeHelper.isFollowType(listPage.getListType()) ? 2 : 1);

                // A playable source brings its own player: it goes into the "follow" holder for
                // HOME_DYNAMIC and the "recommend" holder otherwise, and is marked shared when it
                // is not null.
                if (listPage instanceof PlayableVideoListSource) {
                    VvPlayer player = (VvPlayer) ((PlayableVideoListSource) listPage).getPlayer();
                    if (listPage.getListType() == SVideoLastPageListTypeEnum.HOME_DYNAMIC) {
                        SVideoPlayerManager.getInstance().getPlayerHolder("follow").setPlayer((MediaPlayerCore) player);
                    } else {
                        SVideoPlayerManager.getInstance().getPlayerHolder("recommend").setPlayer((MediaPlayerCore) player);
                    }

                    if (player != null) {
                        player.setShared(true);
                    }
                }
            }
        } else {
            SVideoPlayerManager.getInstance().setPlayMode(1);
        }
    }

    // Does nothing without a stat recorder. A negative index (single mode passes -1) leaves the
    // position unset; otherwise the position is index + 1. Recommendation info is added only when
    // the refer, after its first two characters are dropped, is "svhome" or "weexpage".
    private void reportCurrentInfo(SmallVideoInfo info, int index) {
        if (statRecorder != null) {
            statPageId = statRecorder.getPageId() ;
            statRecorder.setUserId(info.getUserId())
                    .setVideoId(String.valueOf(info.getSmartVideoId()))
                    .setSourceType(getSourceType())
                    .setExpUserId(info.getExp_userid());

            if (index >= 0) {
                statRecorder.setPosition(index + 1);
            }

            String source = statRecorder.getRefer().substring(2);
            if ("svhome".equals(source) || "weexpage".equals(source)) {
                statRecorder.setRecommendInfo(info.getRequest_id(), info.getExp_id());
            }

            statRecorder.setAlgorithmName(info.getAlogrName());
            statRecorder.report();
        }
    }

    private void reportLiveInfo(PushLiveInfo liveInfo) {
        EventTracker.liveClick().setLiveId(liveInfo.getLiveID())
                .setUserId(liveInfo.getUserID())
                .setPrePageId(getStatPageId())
                .report();
    }

    // Ignored until the pager exists; landscape opens the full-screen page and every other
    // orientation closes it.
    private void onOrientationChanged(Configuration newConfig){
        if (pageController == null) {
            return;
        }
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            showFullScreenFragment();
        } else {
            exitFullScreen();
        }
    }

    // Reverses showFullScreenFragment: shows the pager again, lets the controller take back
    // playback, restores the status bar and removes the full-screen fragment if one is attached.
    private void exitFullScreen(){
        viewPager.setVisibility(View.VISIBLE);
        pageController.onExitFullScreen();
        restoreStatusBar();
        Fragment fragment = getSupportFragmentManager().
                findFragmentById(R.id.fl_svideo_last_page_full);
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    // Logs the list name together with the bad entry index and the list size.
    private void reportEmpty(int listPageEnterIndex, int size) {
        StatReporter4.reportIndexError(ListTypeStatHelper.getListName(listPage.getListType()), listPageEnterIndex, size);
    }

    // Reads the single-mode extras; a missing "video_id" gives 0.
    private void readExtras(Bundle bundle) {
        singleVideo = bundle.getParcelable("single_data");
        videoId = bundle.getLong("video_id", 0);
        newPublish = bundle.getBoolean("new_publish", false);
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    // Reports a comment show for the current video when the user moves to page 1; played and total
    // time come from this activity's getters, which use the controller.
    private void reportCommentShow() {
        if (pageController != null) {
            SmallVideoInfo info = pageController.getCurrentVideo();
            if (info != null) {
                EventTracker.commentShow().setUserId(info.getUserId())
                        .setVideoId(String.valueOf(info.getSmartVideoId()))
                        .setPlayedTime(getPlayedTime())
                        .setTotalTime(getTotalTime())
                        .setSearchSource(getSearchSource())
                        .setExpUserId(info.getExp_userid())
                        .setRecommendInfo(info.getRequest_id(), info.getExp_id())
                        .setPrePageId(getStatPageId())
                        .report();
            }
        }
    }

    // Same shape as reportCommentShow, but it reads the times straight from the controller.
    private void reportFollowShow() {
        if (pageController != null) {
            SmallVideoInfo info = pageController.getCurrentVideo();
            if (info != null) {
                EventTracker.followShow().setUserId(info.getUserId())
                        .setVideoId(String.valueOf(info.getSmartVideoId()))
                        .setPlayedTime(pageController.getPlayedTime())
                        .setTotalTime(pageController.getTotalTime())
                        .setSearchSource(getSearchSource())
                        .setExpUserId(info.getExp_userid())
                        .setRecommendInfo(info.getRequest_id(), info.getExp_id())
                        .setPrePageId(getStatPageId())
                        .report();
            }
        }
    }

    // Reports the move to the space page; the action says whether it came from handleBack ("head")
    // or from a swipe.
    private void reportDetailShow() {
        if (pageController != null) {
            SmallVideoInfo info = pageController.getCurrentVideo();
            if (info != null) {
                EventTracker.detailShow().setUserId(info.getUserId())
                        .setVideoId(info.getSmartVideoId())
                        .setPageName("smartvideodetail")
                        .setAction(headEntry ? "head" : "leftslide")
                        .setSearchSource(getSearchSource())
                        .setAlgorithmName(info.getAlogrName())
                        .setRequestId(info.getRequest_id())
                        .setExpId(info.getExp_id())
                        .setExpUserId(info.getExp_userid())
                        .setTargetPage("personalzone")
                        .setPrePageId(getStatPageId())
                        .report();
            }
        }
    }

    // Asks for transient audio focus on the music stream with no listener, so focus loss is never
    // seen here.
    private void requestAudioFocus() {
        ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE))
                .requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    // Clears search info left by an earlier page before this one sets up; refreshEventHub supplies
    // the new value.
    private void clearStatSource() {
        AwardTaskManager.getInstance().setSearchInfo(null);
    }

    // Lets page 0 push user changes into the space page and lets the space page send the pager
    // back to page 0; each call is skipped if its fragment does not exist.
    private void bindCallbacks() {
        if (pageController != null) {
            pageController.setOnUserChangeListener(this::updateSpaceUser);
        }

        if (spaceFragment != null) {
            spaceFragment.setOnFinishListener(this::selectFirstPage);
        }
    }

    // Creates a new pair of fragments on every call, records spaceUserId so that updateSpaceUser
    // can detect a real change, and wires the callbacks before the adapter is set, so the pager
    // never shows unwired fragments.
    private void setupPager(Bundle bundle, long spaceUserId) {
        final List<Fragment> fragments = new ArrayList<>();
        pageController = SVideoLastPageFragment.newInstance(bundle, listPage);
        fragments.add(pageController);

        spaceFragment = PersonalSpaceFragment.newInstance(String.valueOf(spaceUserId),
                PersonalSpacePageNum.SVIDEO.ordinal(), true);
        spaceFragment.setFromSVideo();

        fragments.add(spaceFragment);

        this.spaceUserId = spaceUserId;
        bindCallbacks();

        // Serves the two fragments built above, by position: 0 is the video page and 1 the space
        // page.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            // On page 0 it turns the interceptor on, tells the space page it was left, pauses the
            // global song list, destroys inline exo players, then shows and resumes the video and
            // syncs the space user; any other page hides and pauses the video. Reaching page 1
            // sends the comment, follow and detail-show reports, and returning to 0 sends the back
            // report.
            @Override
            public void onPageSelected(int position) {
                SVideoPlayerManager.getInstance().setCurrentPage(position);
                if (position == 0) {
                    SVideoPlayerManager.getInstance().getController().setUseInterceptor(true);
                    resetSpaceFragment();
                    pauseGlobalSongList();
                    SVideoDynamicExoPlayerView.notifyDestroyExoplayer();

                    if (pageController != null) {
                        pageController.onPageShow();
                        pageController.resumePlay();
                        updateSpaceUser(pageController.getCurrentUserId());
                    }
                } else if (pageController != null){
                    pageController.onPageHide();
                    pageController.pausePlay();
                }

                onFirstPage = position == 0;

                if (pageController != null) {
                    // Playback is allowed only while the video page is selected.
                    pageController.setPlayEnabled(position == 0);
                }

                if (position == 1) {
                    reportCommentShow();
                    reportFollowShow();
                    reportDetailShow();
                } else {
                    reportBackStat();
                }
                headEntry = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        viewPager.setAdapter(pagerAdapter);
        // The listener returns false, so pager swiping still works while page 0 sees each touch.
        viewPager.setOnTouchListener(this::onViewTouch);
    }

    @Override
    public boolean isEditing() {
        return editing;
    }

    @Override
    public void setPublishing(boolean publishing) {
        this.publishing = publishing;
    }

    @Override
    public void showFollowNotify() {
        notifyTopView.show();
    }

    @Override
    public void showDeleted() {
        backButton.setVisibility(View.VISIBLE);
        deleteTextView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingBg(boolean show) {
        bgLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // A zero id or a missing space page is ignored. A new user sets pager sliding again, resets
    // the space page and switches it; the same user only refreshes. Example: showing user 10, a
    // call with 12 resets to 12, and a second call with 12 refreshes.
    public void updateSpaceUser(long userId) {
        if (userId == 0 || spaceFragment == null) {
            return;
        }
        if (spaceUserId != userId){
            viewPager.setPagerSliding(!isSpaceTabOrSelf(false));
            spaceFragment.resetData();
            spaceFragment.setUserId(String.valueOf(userId));
            spaceUserId = userId;
        } else {
            spaceFragment.refresh();
        }
    }

    // Returns "" before the first reading, otherwise a JSON object with keys X, Y and Z from the
    // first three values. put throws for NaN or infinite values; the trace is printed and the
    // partly filled object is still returned.
    @Override
    public String getSensorData() {
        String value = "";
        if (lastSensorEvent != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("X", lastSensorEvent.values[0]);
                jsonObject.put("Y", lastSensorEvent.values[1]);
                jsonObject.put("Z", lastSensorEvent.values[2]);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            value = jsonObject.toString();
        }
        return value;
    }

    // Sent when the user returns from the space page to the video page; it mirrors the show
    // reports but with action "back".
    public void reportBackStat(){
        if (pageController != null) {
            SmallVideoInfo info = pageController.getCurrentVideo();
            if (info != null) {
                EventTracker.detailBack().setUserId(info.getUserId())
                        .setVideoId(String.valueOf(info.getSmartVideoId()))
                        .setPlayedTime(pageController.getPlayedTime())
                        .setTotalTime(pageController.getTotalTime())
                        .setSearchSource(getSearchSource())
                        .setExpUserId(info.getExp_userid())
                        .setRecommendInfo(info.getRequest_id(), info.getExp_id())
                        .setTargetPage("smartvideodetail")
                        .setAction("back")
                        .setPrePageId(getStatPageId())
                        .report();
            }
        }
    }

    // Returns an empty video rather than null until the pager exists.
    @Override
    public SmallVideoInfo getDisplayedVideo() {
        if (pageController != null) {
            return pageController.getDisplayedVideo();
        }
        return new SmallVideoInfo();
    }

    @Override
    public String getStatPageId() {
        return statPageId;
    }

    @Override
    public void showNoNet(boolean show) {
        notNetLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public long getPlayedTime() {
        if (pageController != null) {
            return pageController.getPlayedTime();
        }
        return 0;
    }

    // While the overlay is up, editing is true and playback is disabled and paused; dismissing
    // re-enables it, resumes it and resumes the award tasks. Both callbacks expect pageController
    // to exist.
    @Override
    public void showOverlay(List<String> paths) {
        OverlayManager.getInstance().show(this, paths, false, new OverlayManager.Callback() {
            @Override
            public void onCreate() {
                editing = true;
                pageController.setPlayEnabled(false);
                pageController.getPlayControl().pause();
            }

            @Override
            public void onDismiss() {
                editing = false;
                pageController.setPlayEnabled(true);
                pageController.getPlayControl().resume();
                AwardTaskManager.getInstance().resume();
            }
        });
    }

    @Override
    public long getSavedCommentId() {
        return commentId;
    }

    @Override
    public long getTotalTime() {
        if (pageController != null) {
            return pageController.getTotalTime();
        }
        return 0;
    }

    // Collects only in list mode for the dynamic types, skipping videos already held (by equals).
    @Override
    public void collectVideo(SmallVideoInfo info) {
        if (singleMode || !isDynamicPage() || collectedVideos.contains(info)) {
            return;
        }

        collectedVideos.add(info);
    }

    @Override
    public void onVideoLoaded(SmallVideoInfo info) {
        showSingleVideo(info);
    }

    // An unshowable video switches to the deleted view. Otherwise getExtras returns a copy, so the
    // refer and, when no video was passed in, the loaded video go into the bundle handed to
    // setupPager, where the video fragment reads them. Index -1 keeps the stat position unset.
    private void showSingleVideo(SmallVideoInfo info) {
        if (isInvalidInfo(info)) {
            showDeleted();
            return;
        }

        showPublishHint();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putString("refer", statRecorder == null ? "" : statRecorder.getRefer());
            if (singleVideo == null) {
                bundle.putParcelable("single_data", info);
            }
            setupPager(bundle, info.getUserId());
        }
        reportCurrentInfo(info, -1);
    }

    // Request 12345 with RESULT_OK only shows the cover-update toast; every other result,
    // including 12345 with a different result code, goes to the space page.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12345 && resultCode == Activity.RESULT_OK) {
            showToast(ResourceUtil.getString(R.string.svideo_edit_cover_audit_success_auto_update));
        } else if (spaceFragment != null) {
            spaceFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // In landscape, back only asks for portrait; the configuration change that follows closes full
    // screen through onOrientationChanged.
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    // The back icon finishes. Reload does nothing while offline; otherwise a stored video id is
    // loaded again, and without one the no-network view is hidden and the list is fetched again.
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.svideo_sliding_page_activity_back_iv) {
            finish();
        } else if (id == R.id.fragment_svideo_reload_view) {
            if (!status.isNetAvailable()) {
                return;
            }
            if (videoId != 0) {
                loader.loadVideo(videoId);
            } else {
                showNoNet(false);
                loadPageList();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig);
    }

    // A recreated instance finishes at once, because its list source was taken from the static map
    // on first creation. Order matters below: views before parseIntentExtras, and the sliding
    // check after it, once listPage is known.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svideo_last_page);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        clearStatSource();

        EventBus.getDefault().register(this);

        status = getServiceProvider(Status.class);
        loader = new SingleVideoPresenterImpl(this);

        SVideoPlayerManager.getInstance().getController().setUseInterceptor(true);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }

        initViews();
        parseIntentExtras();

        requestAudioFocus();
        // Uses the entry video, since the controller's current video may not exist yet.
        viewPager.setPagerSliding(!isSpaceTabOrSelf(true));
        loadGiftResources();

        // Matched by detach in onDestroy.
        OverlayManager.getInstance().attach(this);
    }

    // Cancels the pending toast hide, unregisters the bus and the sensor, clears the shared stat
    // recorder and drops this page's cached state, which is keyed by hashCode like the events.
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (toastView != null) {
            toastView.removeCallbacks(hideToastTask);
        }

        EventBus.getDefault().unregister(this);

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        statRecorder = null;

        PageStateCache.getInstance().remove(hashCode());

        if (awardViewManager != null) {
            awardViewManager.release();
        }
        OverlayManager.getInstance().detach(this);
    }

    // Events carry the hash of the page that sent them; only events matching this instance are
    // handled, so several instances in the stack ignore each other's events.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenSpaceEvent event) {
        if (hashCode() == event.getPageHash()) {
            handleBack();
        }
    }

    // Back on the space page slides to the video page and consumes the key instead of leaving.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (viewPager.getCurrentItem() == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
            viewPager.setCurrentItem(0, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Snapshots the player manager's source and page for onResume, marks recommend playback
    // inactive unless its holder's play state is 1, releases the wake lock and hands collected
    // videos to a dynamic list source.
    @Override
    protected void onPause() {
        super.onPause();

        savedSource = SVideoPlayerManager.getInstance().getCurrentSource();
        savedIndex = SVideoPlayerManager.getInstance().getCurrentPage();
        onFirstPage = false;

        SVideoPlayerManager.getInstance().recommendInactive =
                SVideoPlayerManager.getInstance().getPlayerHolder("recommend").playState != 1;
        releaseWakeLock();

        if (listPage != null && isDynamicPage()) {
            ((PlayableVideoListSource) listPage).addViewedVideos(collectedVideos);
        }
    }

    // Restores the manager's source and page before super.onResume, then brings back onFirstPage,
    // the award hooks and a new wake lock.
    @Override
    protected void onResume() {
        SVideoPlayerManager.getInstance().setCurrentSource(savedSource);
        SVideoPlayerManager.getInstance().setCurrentPage(savedIndex);

        super.onResume();
        if (viewPager.getCurrentItem() == 0) {
            onFirstPage = true;
        }

        refreshEventHub();
        createWakeLock();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    // Keeps only events from the sensor registered in onCreate.
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == accelerometer) {
            lastSensorEvent = event;
        }
    }

    // Single mode never counts; in list mode only these six list types do.
    public boolean isDynamicPage() {
        if (singleMode) {
            return false;
        }
        SVideoLastPageListTypeEnum type = listPage.getListType();
        return type == SVideoLastPageListTypeEnum.SPACE_DYNAMIC
                || type == SVideoLastPageListTypeEnum.HOME_DYNAMIC
                || type == SVideoLastPageListTypeEnum.FAMILY_DYNAMIC
                || type == SVideoLastPageListTypeEnum.TOPIC_HOME_PAGE
                || type == SVideoLastPageListTypeEnum.TOPIC_WORK_SEARCH
                || type == SVideoLastPageListTypeEnum.SEARCH_SMALL_VIDEO;
    }

    @Override
    public boolean isOnFirstPage() {
        return onFirstPage;
    }

    // Expects list mode; listPage is null in single mode.
    @Override
    public SVideoLastPageListTypeEnum getListType() {
        return listPage.getListType();
    }

    @Override
    public boolean isPublishing() {
        return publishing;
    }

    // Empty in single mode; otherwise taken from the list source.
    @Override
    public String getSearchSource() {
        return singleMode ? "" : ListTypeStatHelper.getSearchSource(listPage);
    }

    // Opens the live room from the event together with the recommended live list from config, then
    // reports the click.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenLiveEvent event) {
        if (hashCode() == event.getPageHash()) {
            String liveList = getServiceProvider(Conf.class).getRecommendLiveList();
            ActivityClassFilter.startLiveRoom(this, event.getLiveInfo(), 21, liveList, 1);
            reportLiveInfo(event.getLiveInfo());
        }
    }

    // Reports a full-screen action for the current video, or for an empty video if no pager exists
    // yet.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FullScreenStatEvent event) {
        if (hashCode() == event.getPageHash()) {
            SmallVideoInfo info = getCurrentInfo();
            EventTracker.fullScreenClick().setSearchSource(getSearchSource())
                    .setExpUserId(info.getExp_userid())
                    .setUserId(info.getUserId())
                    .setVideoId(String.valueOf(info.getSmartVideoId()))
                    .setType(event.getType())
                    .setTarget(event.getTarget())
                    .setExtra(event.getExtra())
                    .setRecommendInfo(info.getRequest_id(), info.getExp_id())
                    .setAction(event.getAction())
                    .setPageName("smartvideofullscreen")
                    .setTargetPage("smartvideofullscreen")
                    .report();
        }
    }

    // Reports a video action for the current video, with the same empty-video fallback.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoActionStatEvent event) {
        if (event.getPageHash() == hashCode()) {
            SmallVideoInfo info = getCurrentInfo();
            EventTracker.videoClick().setSearchSource(getSearchSource())
                    .setUserId(info.getUserId())
                    .setVideoId(info.getSmartVideoId())
                    .setTarget(event.getTarget())
                    .setType(event.getType())
                    .setRecommendInfo(info.getRequest_id(), info.getExp_id())
                    .setAction(event.getAction())
                    .report();
        }
    }

    // Fixed answers for the feed host: a detail page named "smartvideodetail", page type 0 and no
    // extra provider.
    @Override
    public boolean isDetailPage() {
        return true;
    }

    @Override
    public String pageName() {
        return "smartvideodetail";
    }

    @Override
    public int getPageType() {
        return 0;
    }

    @Override
    public FeedExtraProvider getFeedExtraProvider() {
        return null;
    }

    // What the sliding video page (SVideoSlidingPageFragment) asks of this page.

    /** Another author's videos came in the list: the space page follows. */
    public void onUserChanged(long userId) {
        updateSpaceUser(userId);
    }

    /** Where the page was entered from, for the video page's stats. */
    public String getReportSource() {
        return statRecorder == null ? "" : statRecorder.getRefer();
    }

    /** The video played again: the award tasks go on. */
    public void onPlayResumed() {
        AwardTaskManager.getInstance().resume();
    }

    /** No video plays while something is shown over the page. */
    public boolean isPlayBlocked() {
        return editing;
    }

    /** The page has no tabs. */
    public String getPageTab() {
        return "";
    }

    /** The video on screen changed: its author's space follows it. */
    public void setCurrentVideoId(long videoId) {
        currentVideoId = videoId;
        if (pageController != null) {
            pageController.notifyCurrentVideo();
        }
    }

    /** Whether the list was entered at its last video, so its next page is needed at once. */
    public boolean needLoadMore() {
        // Example: entry index 9 in a list of 10 gives 9 >= 9, so true. An empty list gives size -
        // 1 = -1, so any entry index of -1 or more is true.
        return !singleMode && listPage != null && listPage.getVideoList() != null
                && listPage.getEnterIndex() >= listPage.getVideoList().size() - 1;
    }
}
