/*
 * Runs a player page for one feed work. It reads the work's song from its arguments, asks the
 * shared music scheduler to prepare that song, and connects a two-page pager (a work page and a
 * speech page) and a child player panel to the scheduler through host objects. Song changes reach
 * the page through getNowSong, which also caches each emitted song in currentSong. The praise,
 * activity-info, assist and background-picture requests report back by posting numbered messages
 * to one Handler. Slide-in and slide-out from the hosting feed bind and release the scheduler
 * callback and an idle handler that finishes setup once the queue is idle. The player callback and
 * the configuration-change path switch between portrait views and the landscape player container,
 * and always show one while hiding the other.
 */
package com.vv51.mvbox.player.discoverplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.FindPlayerImgScaleConfBean;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.dialog.NotifyTopView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.Action;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.media.PlaybackRequest;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.media.controller.PlayerCtrlEvent;
import com.vv51.mvbox.media.player.MediaPlayerController;
import com.vv51.mvbox.media.player.MediaPlayerCore;
import com.vv51.mvbox.media.player.VvPlayer;
import com.vv51.mvbox.module.IntermediateWorksInfo;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongConverter;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.module.SpaceActivityInfo;
import com.vv51.mvbox.module.Spaceav;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.player.discoverplayer.commentlist.CommentListDialog;
import com.vv51.mvbox.player.record.speech.recite.ReciteDetailActivity;
import com.vv51.mvbox.player.view.DragSwitchLayout;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.entities.http.LookedNotAndBlackListStatusRsp;
import com.vv51.mvbox.repository.entities.http.SongRsp;
import com.vv51.mvbox.repository.entities.http.SpeechAvBackgroundPhotoRsp;
import com.vv51.mvbox.repository.entities.http.SpeechSpaceAvInfo;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.SlideViewPager;
import com.vv51.mvbox.selfview.dotsview.DotsView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.selfview.playerbackground.IPlayerBackground;
import com.vv51.mvbox.selfview.playerbackground.PlayerBgForFresco;
import com.vv51.mvbox.selfview.playerbackground.screen.DiscoverScreenSizeContext;
import com.vv51.mvbox.selfview.playerbackground.screen.DiscoverScreenSizeEntry;
import com.vv51.mvbox.selfview.viewpagerbottomsheet.ViewPagerBottomSheetDialogFragment;
import com.vv51.mvbox.service.ServiceLifecycle2;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ISpaceavModel;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.PullblackCheckedUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.SensorController;
import com.vv51.mvbox.util.SensorManagerHelper;
import com.vv51.mvbox.util.SpaceavModelImpl;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ViewBinder;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.util.widget.WidgetPreloader;
import com.vv51.mvbox.vvbase.SystemInformation;
import com.draravio.chameleon.appbase.BaseFragment;

import audiofocus.AudioFocusManager;


import callback.ResultCallback;

import events.ActivityIdEvent;
import events.EventArgs;
import events.EventListener;

import feedplayer.PlayerHost;

import giftpanel.TemplateManager;

import guide.DragSwitchGuideHelper;

import push.PushRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import logging.Logger;

import lookstatus.LookStatusManager;
import lookstatus.PlayerWindowManager;

import router.LinkParams;
import router.LinkRouter;

import screen.StatusBarHelper;

import playerpanel.PlayerPanelFragment;

import popup.MoreMenuPopup;


import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import startup.AppStartupState;

import album.AlbumCompileContract;

import codec.ContentDecoder;

import schedulers.SchedulerProvider;


import tracking.EventTracker;

import works.WorksPresenter;

import worksplayer.ChorusHelper;
import worksplayer.SavePlayPresenter;
import worksplayer.StartupData;

@StatusBarStyle(changHeightViewId = "discover_player_top_bg",
        needOffsetId = {"fl_match_parent", "rl_player_can_not_look"},
        type = StatusBarType.PIC)
public class FeedDiscoverPlayerFragment extends BaseFragment implements PlayerHost {
    private static final String[] areaCodes = new String[]{"SX", "DQ", "SJ"};
    // Static, so it is shared by every instance of this page. resume() reads it, and when it is
    // true it clears it and turns refresh back on for the second page, once.
    public static volatile boolean pendingRefresh = false;
    // Set by onSlidingIn and cleared by onSlidingOut. Configuration changes, the idle wait in
    // onResume, isSlideInAndReady and the song subscribers in fixMvBlack and startPlayFromIntent
    // act only while it is true.
    boolean slidIn;
    // Supplied from outside through setWorksPresenter. playNext, onPairEvent, orientation handling
    // and isSlideInAndReady use it to index, lock or query the feed list.
    WorksPresenter feedPresenter;
    private AlbumCompileContract pageTracker;
    private boolean spaceavRequested;
    // The song whose background was last set up in initBackgroundPic. isSameAsLast compares
    // against it so the same song's pictures are not loaded again while they are still showing.
    private Song lastPlayedSong;
    private TextView headRightText;
    PlayerPanelFragment playerFragment;
    private DragSwitchLayout bottomDragLayout;
    private DragSwitchLayout topDragLayout;
    Handler handler;
    // Created lazily in handleCanNotLook as a reference to playNext, so removeCallbacks in
    // handleCanNotLook and cancelPlayNext can cancel the same posted instance.
    private Runnable nextSongTask;
    // Starts from the "bundle_active_id" argument, which defaults to -1. loadActivityId replaces
    // it with a sticky ActivityIdEvent when one is pending.
    private long activeId;
    Spaceav templateSpaceAv;
    private LinearLayout headerLayout;
    private View topHeaderInfo;
    TextView titleText;
    ImageView activityLogo;
    private ImageView headLeftImage;
    private ImageView headRightImage;
    private DragSwitchGuideHelper dragGuideManager;
    private View mvBgView;
    private HomePageResultRsp homePageResult;
    private NotifyTopView notifyTopView;
    private ImageView bubbleAnimationImage;
    private StatusBarHelper pageStats;
    private ImageView fullLandImage;
    private View rootView;
    private NotificationMgr notificationManager;
    RelativeLayout discoverRoot;
    Conf conf;
    private BaseSimpleDrawee bubbleBgImage;
    private SongCopyrightConfig copyrightConfig;
    private DotsView dotsView;
    private HttpApi dataSource;
    private SlideViewPager contentPager;
    private ContentBufferHelper jsonParser;
    // Created in initData. Each SongState pairs a song with a position that starts at 0.
    SongState songState;
    PlayerBgForFresco backgroundView;
    private LoginManager loginManager;
    FrameLayout fillLayout;
    private EventCenter eventCenter;
    private RelativeLayout playerHolder;
    // Set by playSongOnSlideIn when the page's own song differed from the one playing and had to
    // be started. consumeFirstRun reads it once.
    boolean songChanged;
    private FrameLayout landPlayerLayout;
    // The "bundle_entrance" argument, or -1 when it is missing. It is passed on to the panel and
    // the record page, and the values 16, 2 and 10 make isRestrictedEntrance true.
    int entrance;
    String extraStr;
    IMusicScheudler musicScheduler;
    MediaPlayerCore player;
    Song currentSong;
    private Status networkStatus;
    private FragmentStatePagerAdapter pagerAdapter;
    private int recordType;
    private int chorusType;
    private Spaceav spaceAvResult;
    private ChorusHelper chorusDialog;
    private ISpaceavModel spaceavModel;
    private String workId;
    private Song spaceAvSong;
    private TemplateManager templateManager;
    final Logger log = Logger.create(getClass());
    // True until the first resume() has run. resume() hands control to the scheduler's
    // onActivityResume only on later resumes, and only while audio focus is active.
    private boolean firstResume = true;
    private boolean firstRun = true;
    // Registered with LookStatusManager on slide-in and unregistered on slide-out. It always
    // reports itself active and does nothing with status results.
    private final LookStatusManager.Listener sessionListener = new LookStatusManager.Listener() {
        @Override
        public void onStatusResult(Song song, LookedNotAndBlackListStatusRsp result, boolean locked, boolean inBlack) {

        }

        @Override
        public boolean isActive() {
            return true;
        }
    };
    // Written only through setNeedRefreshProgress, which also asks the player to refresh when the
    // value turns true. It is false while the seek bar is dragged, while the page is paused and
    // while the pager is off page 0.
    boolean needRefreshProgress = true;
    // The scheduler callbacks' once-per-prepare flags: the play start report (set on prepare,
    // cleared once reported) and the play count after 30 s (set on prepare, cleared once sent).
    boolean pendingLoad;
    boolean m_bSessionActive;
    // The scheduler callbacks' state: the page is gone, the player has prepared the song, and the
    // seek the user made in it (cleared when the song changes).
    boolean finishing = false;
    boolean playerInitComplete = false;
    int seekPosition = 0;
    int seekProgress = 0;
    // praiseStatus holds the praise state last reported by the server. lastPraiseStatus holds the
    // state shown to the user, where -1 means not known yet. praiseChanged is set once a server
    // answer has arrived and is cleared when a new praise request is sent.
    boolean praiseChanged = false;
    boolean viewDestroyed = false;
    int lastPraiseStatus = -1;
    int praiseStatus = 0;
    boolean slidingChange = false;
    // ePlayerCtrl events update the play buttons only while this flag is true.
    boolean playerCtrlEnabled = false;
    int retryCount = 0;
    int pendingCount = 0;
    // Ensures the pager receives its adapter and page listener only once, on the first startup
    // data, even though startPlayFromIntent runs again on song changes.
    private boolean pagerInitialized = false;
    // These host objects carry the activity, the callbacks, the seek listener and the current song
    // to each page. bindPageListeners fills them, startPlayFromIntent updates their song, and the
    // adapter hands them to the page instances it creates.
    final WorkFragment.Host firstPageCallbacks =
            new WorkFragment.Host();
    // A default instance. The adapter's instantiateItem replaces it with the fragment the pager
    // actually holds at position 0, which can be a restored one.
    WorkFragment firstPage = new WorkFragmentImpl();
    // addLandPlayerFragment replaces this default with the fragment already in the landscape
    // container, or with a new one that it adds there.
    LandscapePlayerFragment landPlayerFragment = new LandscapePlayerFragment();
    final SpeechFragment.Host secondPageCallbacks =
            new SpeechFragment.Host();
    SpeechFragment secondPage = new SpeechFragmentImpl();
    // Supplies the pager adapter: the adapter's count and items are read directly from this list.
    private final List<Fragment> pageFragments = new ArrayList<>();
    final SongListPanel songListPanel = new SongListPanel();
    // Stays null until enterFullPlayer finds a frame wider than it is tall. startSensor and
    // stopSensor do nothing while it is null.
    private SensorController sensorHelper = null;
    // Set from message 4 and may be null. The activity logo opens a link only while it is
    // non-null.
    private SpaceActivityInfo activityInfo = null;
    // Volatile because HTTP callbacks replace it. onSpacePhotosLoaded and loadBackgroundPhotos
    // assign a new list, while clearBackgroundPics and fixMvBackground empty the current list in
    // place.
    volatile List<String> backgroundPics = new ArrayList<>();
    // Flipped by toggleAutoPlay. Assist info for the current song is loaded only while it is true.
    private boolean autoPlayEnabled = true;
    boolean mvLoaded = false;
    // The first onActivityReady that finds this false and the page not blocked runs the startup
    // path. Every later call takes the resume path instead.
    private boolean serviceStarted = false;
    // Set when a work cannot be viewed from a non-restricted entrance. onActivityReady then
    // resumes rather than starting playback.
    private boolean canNotLookFlag = false;
    private PullblackCheckedUtil pullBlackChecker = null;
    private final IPlayerBackground.OnAnimationListener animationListener = new IPlayerBackground.OnAnimationListener() {
        @Override
        public void onAnimationEnd() {
        }

        @Override
        public void onAnimationStart() {
        }
    };
    // Handles the messages the HTTP callbacks post. 1 is a praise toggle result, 3 marks the
    // praise state as known after a failed toggle, 4 carries activity info, 7 carries delayed
    // background pictures, 8 is the praise state from the server and 11 plays the next item.
    // Returning false lets the Handler's own handleMessage run afterwards.
    private final Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    onPraiseResult((Integer) msg.obj);
                } else if (msg.what == 3) {
                    praiseChanged = true;
                } else if (msg.what == 4) {
                    activityInfo = (SpaceActivityInfo) msg.obj;
                    if (activityLogo != null) {
                        // A missing info object or an activity id of 0 or below both hide the
                        // logo.
                        if (activityInfo != null && activityInfo.getActivityId() > 0) {
                            activityLogo.setVisibility(View.VISIBLE);
                        } else {
                            activityLogo.setVisibility(View.GONE);
                        }
                    }
                } else if (msg.what == 7) {
                    // Drops any other queued background update so only this list is applied.
                    handler.removeMessages(7);
                    backgroundView.initData((List<String>) msg.obj);
                } else if (msg.what == 8) {
                    onPraiseChanged((Integer) msg.obj);
                } else if (msg.what == 11) {
                    if (firstPage != null)
                        firstPage.playNext();
                }
            } catch (Exception e) {
                log.logException(e, "m_HandlerCallback");
                // Any exception while handling a message closes the hosting activity.
                finish();
            }
            return false;
        }
    };

    // Receives the result of requestSemiWork. spaceavRequested becomes true on both success and
    // failure, which lets startRecording tell "still requesting" apart from "not found".
    private final ISpaceavModel.Callback spaceavCallback = new ISpaceavModel.Callback() {
        @Override
        public void onLoaded(Spaceav spaceav) {
            spaceAvResult = spaceav;
            spaceavRequested = true;
        }

        @Override
        public void onFailed(ISpaceavModel.ESpaceavModleError eSpaceavModleError) {
            spaceAvResult = null;
            spaceavRequested = true;
        }
    };

    // Callbacks from the work page and the landscape player for song switching, play and pause,
    // praise, fullscreen and drag hints.
    final WorkFragment.Callback playerCallback = new WorkFragment.Callback() {
        private final Random random = new Random();

        // Gives a value from 0 to size - 1. For example, nextInt() = -7 with size 3 gives abs(-1)
        // = 1. Callers use it only with a size above 1, so it never divides by zero.
        private int randomIndex(int size) {
            return Math.abs(random.nextInt() % size);
        }

        private boolean isNetMvSong() {
            Song currentSong = getCurrentSong();
            // True only when the current song's net song type is 4. onExitFullscreen shows the
            // background view only in that case.
            return currentSong != null && currentSong.toNet().getNetSongType() == 4;
        }

        private void clearFullscreen(Activity activity) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        private void setFullscreen(Activity activity) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        private void setMvBgVisibility(int visibility) {
            if (mvBgView != null) {
                mvBgView.setVisibility(visibility);
            }
        }

        // In full mode this hides the player panel, the fullscreen button and the activity's work
        // buttons, and it shows them again otherwise. It does nothing before the root view exists.
        private void updateTemplateVisibility(boolean full) {
            if (rootView == null) {
                return;
            }
            playerFragment.setPanelVisible(!full);
            int visibility = full ? View.GONE : View.VISIBLE;
            fullLandImage.setVisibility(visibility);
            setWorkButtonsVisibility(visibility);
        }

        @Override
        public void onEvent(SavePlayPresenter presenter) {
            handleCanLookResult(presenter);
        }

        @Override
        public void onTimeEvent(int currentTime, long duration) {
            log.warn("mTemplateShowManager.refresh(time, duration);");
        }

        @Override
        public boolean isFullscreenMode() {
            return landPlayerLayout != null && landPlayerLayout.getVisibility() == View.VISIBLE;
        }

        // Switches to landscape presentation. It sets the window's fullscreen flag, starts the
        // sensor, closes the gift and comment dialogs, hides every portrait layer and shows the
        // landscape container. It also stops the work page from refreshing progress and tells the
        // page and the panel about full mode.
        @Override
        public void enterFullscreen() {
            runOnActivity(activity -> setFullscreen(activity));
            startSensor();
            dismissDialogs();
            if (discoverRoot != null) {
                discoverRoot.setVisibility(View.GONE);
            }
            if (mvBgView != null) {
                mvBgView.setVisibility(View.GONE);
            }
            if (bubbleBgImage != null) {
                bubbleBgImage.setVisibility(View.GONE);
                bubbleAnimationImage.setVisibility(View.GONE);
            }
            if (landPlayerLayout != null) {
                landPlayerLayout.setVisibility(View.VISIBLE);
            }
            if (firstPage != null) {
                firstPage.pauseRefresh();
                firstPage.setFullscreenLayout(true);
            }
            if (playerFragment != null) {
                playerFragment.onHidden();
                playerFragment.setFullScreen(true);
            }
            // The player is cached lazily from the scheduler; several methods here repeat this
            // pattern before using it.
            if (player == null) {
                player = musicScheduler.getPlayer();
            }
            if (player instanceof MediaPlayerController) {
                ((MediaPlayerController) player).setFullscreen(false);
            }
            updateTemplateVisibility(true);
        }

        // Clears the song info first, then asks the scheduler whether a previous song exists. Only
        // a true answer, observed on the main thread, switches songs with MANUAL_SWITCH and hides
        // the background view.
        @Override
        public void onPrevSong() {
            firstPage.clearSongInfo();
            musicScheduler.canLast().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        musicScheduler.last(GlobalSongListManager.MANUAL_SWITCH);
                        setMvBgVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void onGifSwitch() {
            toggleAutoPlay();
        }

        @Override
        public void onPlayPause() {
            // pauseResume's return value is negated to give the flag passed on to the pages and to
            // tracking.
            final boolean isPause = !musicScheduler.pauseResume();
            updatePlayState(isPause);
            // A failure while tracking is only logged, so the play/pause toggle itself still takes
            // effect.
            try {
                trackPlayState(isPause);
            } catch (Exception e) {
                log.error(e);
            }
        }

        @Override
        public void onPlayModeSelected(int mode) {
            musicScheduler.setPlayMode(mode);
        }

        // A state of -1 (unknown) is treated as 0 before the toggle. Users who are not logged in
        // are sent to login without any change. The page shows the new state at once, and
        // syncPraiseIfChanged sends it to the server only when the server state is known and
        // differs.
        @Override
        public void onPraiseClick() {
            if (lastPraiseStatus == -1) {
                lastPraiseStatus = 0;
            }
            if (!isUserLoggedIn()) {
                requestLogin();
                return;
            }
            lastPraiseStatus ^= 1; // 0 1 互转
            firstPage.updatePraise(true, lastPraiseStatus);
            syncPraiseIfChanged();
        }

        @Override
        public void onFlagEvent(boolean needRefresh) {
            setNeedRefreshProgress(needRefresh);
        }

        @Override
        public void onBindHead(ViewBinder attacher) {
            attacher.bind(headerLayout);
        }

        @Override
        public void onBackgroundDrawable(Drawable drawable) {
            backgroundView.generateBitmapFromDrawable(drawable);
        }

        // With a nonzero category, homePageResult is appended to the feed as a one-item list. When
        // listType is 2 it also starts playback at a random index below category, or at 0 when
        // category is 1. For example, category 5 plays one of indexes 0 to 4.
        @Override
        public void onPairEvent(int category, int listType) {
            if (feedPresenter != null && homePageResult != null && category != 0) {
                List<HomePageResultRsp> data = new ArrayList<>();
                data.add(homePageResult);
                feedPresenter.appendData(data);
                if (listType == 2) {
                    int index = category > 1 ? randomIndex(category) : 0;
                    feedPresenter.playAt(index, false);
                }
            }
        }

        // A forward drag uses the bottom drag layout and a backward drag uses the top one;
        // onDragHintHide below follows the same split.
        @Override
        public void onDragHintShow(boolean forward) {
            if (forward) {
                bottomDragLayout.show(true);
            } else {
                topDragLayout.show(false);
            }
        }

        @Override
        public void onDragHintHide(boolean forward) {
            if (forward) {
                bottomDragLayout.setVisibility(View.GONE);
            } else {
                topDragLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean isPraiseDirty() {
            return praiseChanged;
        }

        @Override
        public void onBoolEvent(boolean isStart) {
            log.warn("mTemplateShowManager.changePagViewPlayState(!isPause);");
        }

        @Override
        public void onGiftClick() {
            showGiftFragment(false);
        }

        @Override
        public void onSpaceavEvent(Spaceav spaceav) {
            secondPageCallback.onSpaceavLoaded(spaceav);
        }

        // Undoes enterFullscreen and locks portrait orientation. The background view comes back
        // only for type-4 songs, and the bubble background returns while its animation image stays
        // hidden.
        @Override
        public void onExitFullscreen() {
            runOnActivity(activity -> clearFullscreen(activity));
            setRequestedOrientation2(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            startSensor();
            if (discoverRoot != null) {
                discoverRoot.setVisibility(View.VISIBLE);
            }

            setMvBgVisibility(isNetMvSong() ? View.VISIBLE : View.GONE);

            if (bubbleBgImage != null) {
                bubbleBgImage.setVisibility(View.VISIBLE);
                bubbleAnimationImage.setVisibility(View.GONE);
            }
            if (landPlayerLayout != null) {
                landPlayerLayout.setVisibility(View.GONE);
            }
            if (firstPage != null) {
                firstPage.resumeRefresh();
                firstPage.setFullscreenLayout(false);
            }
            if (player == null) {
                player = musicScheduler.getPlayer();
            }
            if (player instanceof MediaPlayerController) {
                ((MediaPlayerController) player).setFullscreen(true);
            }
            updateTemplateVisibility(false);
        }

        // Same flow as onPrevSong, but it moves forward through canNext and next.
        @Override
        public void onNextSong() {
            firstPage.clearSongInfo();
            musicScheduler.canNext().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        musicScheduler.next(GlobalSongListManager.MANUAL_SWITCH);
                        setMvBgVisibility(View.GONE);
                    }
                }
            });
        }
    };

    private final FeedSpaceavCallback secondPageCallback = new FeedSpaceavCallback(this);

    // Blends the frosted-glass layer with the pager position, with pageCount fixed at 2.
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        private int pageCount = 2;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // halfFull is (position + 1 + offset) / 2. At rest on page 0 this is 0.5, which gives
            // alpha 0. Dragging page 0 by an offset of 0.2 gives 0.6, so alpha is 0.2 * 255 = 51.
            // At rest on page 1 this is 1.0 with an offset of exactly +0.0, so alpha is 255.
            double halfFull = (position + 1 + positionOffset) / pageCount;
            if (halfFull < 0.5) {
                backgroundView.setGroundGlassAlphaIv((int) (255.0F - positionOffset * 255.0F));
            } else if (halfFull > 0.5) {
                if (Float.floatToIntBits(positionOffset) == 0) {
                    backgroundView.setGroundGlassAlphaIv(255);
                } else {
                    backgroundView.setGroundGlassAlphaIv((int) (positionOffset * 255.0F));
                }
            } else {
                backgroundView.setGroundGlassAlphaIv(0);
            }
        }

        // Moves the dots and the work page to the new page. Page 0 resumes progress refresh and
        // may go to the full player, while any other page pauses refresh and locks portrait
        // orientation.
        @Override
        public void onPageSelected(int position) {
            dotsView.setCursorPosition(position);
            firstPage.setCurrentItem(position);

            setNeedRefreshProgress(position == 0);
            if (position != 0) {
                firstPage.pauseRefresh();
            } else {
                firstPage.resumeRefresh();
            }

            if (position != 0) {
                setRequestedOrientation2(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                enterFullPlayer();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    // The back icons finish the activity. The right icon and text open the recite detail in speech
    // mode, or the more menu otherwise. The activity logo opens its link only after activity info
    // has loaded.
    private final View.OnClickListener headClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_player_head_left || id == R.id.iv_player_can_not_look_head_back) {
                finish();
            } else if (id == R.id.iv_player_head_right || id == R.id.tv_player_head_right) {
                if (isSpeechMode()) {
                    openReciteDetail();
                } else {
                    onMoreClick(view);
                }
            } else if (id == R.id.iv_activity_logo && activityInfo != null) {
                LinkParams navigationEvent = new LinkParams(getContext(), activityInfo.getActivityName(), activityInfo.getActivityUrl(), 0);
                LinkRouter.open(navigationEvent);
            }
        }
    };

    // The scheduler callback passed to init, preparePlay, setCallback and onActivityResume.
    // releaseCallback removes it from the scheduler only while it is still the registered
    // instance.
    final IMusicScheudler.SchedulerCallback musicCallback = new PlayerCallback(this);

    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs eventArgs) {
            switch (eventId) {
                // For net type 1, playing pages are told whether the network is usable, but only
                // when the current song is a net song. Separately, whenever the network is not
                // disabled, the assist info is reloaded.
                case eNetStateChanged: {
                    NetStateEvent netStateEvent = (NetStateEvent) eventArgs;
                    if (netStateEvent.getNetType() == 1) {
                        nowSongIsNet().subscribe(new FastSubscriber<Boolean>() {
                            @Override
                            public void call(Boolean isNet) {
                                if (isNet) {
                                    notifyNetChange(netStateEvent.getNetUsable() != NetUsable.eDisable);
                                }
                            }
                        });
                    }
                    if (netStateEvent.getNetUsable() != NetUsable.eDisable) {
                        refreshPraiseIfNeeded();
                    }
                }
                break;

                case ePlayerCtrl:
                    if (!playerCtrlEnabled) {
                        return;
                    }
                    updatePlayState(((PlayerCtrlEvent) eventArgs).isPaused());
                    break;

                // Free rotation is allowed only when the frame is wider than it is tall,
                // auto-rotate is permitted and the pager is on page 0. The sensor is stopped then
                // because the system handles rotation.
                case eOrientationChange: {
                    if (player == null) {
                        player = musicScheduler.getPlayer();
                    }
                    if (player != null &&
                            player.getFrameWidth() > player.getFrameHeight() &&
                            HttpResponseChecker.canAutoRotate(getContext()) &&
                            contentPager.getCurrentItem() == 0) {
                        setRequestedOrientation2(ActivityInfo.SCREEN_ORIENTATION_USER);
                        stopSensor();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    // Posts message 8 carrying the "result" field, which is the server's praise state for the
    // current song.
    private final HttpResponseListener workPraiseStateCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
            if (HttpResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                JSONObject jsonObject = jsonParser.parseJson(content);
                if (jsonObject != null) {
                    handler.sendMessage(handler.obtainMessage(8, jsonObject.getIntValue("result")));
                }
            }
        }
    };

    // Posts message 2 carrying the "relation" field from the response.
    private final HttpResponseListener relationCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
            if (HttpResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                JSONObject jsonObject = jsonParser.parseJson(content);
                if (jsonObject != null) {
                    handler.sendMessage(handler.obtainMessage(2, jsonObject.getIntValue("relation")));
                }
            }
        }
    };

    // Posts message 5 carrying the "relation" field from the response.
    private final HttpResponseListener followCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
            if (HttpResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                JSONObject jsonObject = jsonParser.parseJson(content);
                if (jsonObject != null) {
                    handler.sendMessage(handler.obtainMessage(5, jsonObject.getIntValue("relation")));
                }
            }
        }
    };

    // Posts message 4 on every path. Any failed check or parse sends null, so the logo is hidden
    // rather than left stale.
    private final HttpResponseListener activityInfoCallback = new HttpResponseListener() {
        @Override
        public synchronized void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
            Message msg = handler.obtainMessage(4);
            if (HttpResponseChecker.checkResponse(getContext(), result, url, content, false)) {
                JSONObject jsonObject = jsonParser.parseJson(content);
                log.infoFormat("activityinfo: ----->> msg %s", content);
                if (jsonObject != null) {
                    msg.obj = SpaceActivityInfo.parseSpaceActivityInfo(jsonObject.getJSONObject("spaceav"));
                } else {
                    msg.obj = null;
                }
            } else {
                msg.obj = null;
            }
            handler.sendMessage(msg);
        }
    };

    // A retCode of "1000" means the toggle went through. A toast appears only when the previous
    // state was 0, and message 1 carries the flipped state, so praiseStatus 0 posts 1. Every other
    // outcome, including a failed check, ends with message 3, which marks the state as known
    // without changing it.
    private final HttpResponseListener praiseCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
            if (HttpResponseChecker.checkRetCode(getContext(), result, url, content)) {
                JSONObject jsonObject = jsonParser.parseJson(content);
                if (jsonObject != null) {
                    String retCode = jsonObject.getString("retCode");
                    if ("1000".equals(retCode)) {
                        if (praiseStatus == 0) {
                            showToast(R.string.praise_success);
                        }
                        handler.sendMessage(handler.obtainMessage(1, praiseStatus ^ 1));
                        return;
                    } else if ("1040".equals(retCode)) {
                        showToast(R.string.retCode_1040);
                    } else if ("1038".equals(retCode)) {
                        showToast(R.string.retCode_1040);
                    } else if ("1039".equals(retCode)) {
                        showToast(R.string.retCode_1040);
                    } else if ("1096".equals(retCode)) {
                        showToast(R.string.discover_player_work_unexist);
                    } else if ("1044".equals(retCode)) {
                        showToast(R.string.retCode_1044);
                    } else {
                        showToast(R.string.praise_fail_and_try_again);
                    }
                }
            }
            handler.sendEmptyMessage(3);
        }
    };

    // Seek bar progress is in seconds. The work page gets milliseconds (progress * 1000) while the
    // player gets the raw progress, so progress 42 seeks the page to 42000.
    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                firstPage.seekTo(progress * 1000, false);
                if (player == null) {
                    player = musicScheduler.getPlayer();
                }
                if (player != null) {
                    player.onSeekProgress(progress);
                }
            }
        }

        // Dragging turns off progress refresh so the player's timer does not move the thumb under
        // the finger.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            if (firstPage != null) {
                firstPage.seekTo(progress * 1000, false);
            }
            setNeedRefreshProgress(false);
            if (player == null) {
                player = musicScheduler.getPlayer();
            }
            if (player != null) {
                player.onSeekStart();
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only the final seek passes true to the page. The player then seeks and refreshes its
            // progress.
            int progress = seekBar.getProgress();
            firstPage.seekTo(progress * 1000, true);
            if (player == null) {
                player = musicScheduler.getPlayer();
            }
            if (player != null) {
                player.seekTo(progress);
                player.reRefresh();
            }
        }
    };

    // Runs onIdle once the queue is idle. onIdle returns false, so the handler is removed after
    // one run.
    private final MessageQueue.IdleHandler idleHandler = this::onIdle;

    // Holds a song and a position, both empty by default. The private constructor limits creation
    // to this page.
    static class SongState {
        Song song = null;
        long position = 0L;

        private SongState() {
        }
    }

    // A sticky ActivityIdEvent overrides the argument id and is then removed, so it applies only
    // once. The resulting id, which may still be -1, is passed to the work page.
    private void loadActivityId() {
        ActivityIdEvent event = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(ActivityIdEvent.class);
        if (event != null) {
            activeId = event.getActivityId();
            log.infoFormat("receive activity id=%s", activeId);
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(ActivityIdEvent.class);
        }
        firstPage.setActivityId(activeId);
    }

    // The blocked overlay is shown only when the page has slid in, the feed is showing and the
    // presenter reports the work as not viewable, blacklisted or blocked. Only non-restricted
    // entrances set canNotLookFlag. In every other case the overlay is hidden.
    private void handleCanLookResult(SavePlayPresenter presenter) {
        if (spaceAvSong != null && spaceAvSong.toNet() != null && isSlideInAndReady() && (!presenter.canLook() || presenter.isBlacklisted() || presenter.isBlocked())) {
            if (!isRestrictedEntrance()) {
                canNotLookFlag = true;
            }

            handleCanNotLook(spaceAvSong, presenter.shouldSkip());

        } else {
            setCanNotLookVisible(false);
        }
    }

    // Shows a toast and stops when the network is down. A speech work with empty text gets a toast
    // instead of the detail page, and the click is tracked whether or not the page opens.
    private void openReciteDetail() {
        if (networkStatus != null && !networkStatus.isNetAvailable()) {
            ToastUtil.showText(ResourceUtil.getString(R.string.ui_space_no_net));
            return;
        }

        if (firstPage.getSpaceav() != null && firstPage.getSpaceav().getSpeech() != null) {
            SpeechSpaceAvInfo speech = firstPage.getSpaceav().getSpeech();
            if (isSpeechTextEmpty(speech)) {
                ToastUtil.show(R.string.discover_speech_text_empty);
            } else {
                ReciteDetailActivity.startWithIds(this.getContext(), speech.getAvid(), speech.getTextId());
            }

            EventTracker.reciteClick()
                    .setButton("readpyfollowread")
                    .setAvId(firstPage.getSpaceav().getAVID())
                    .send();
        } else {
            ToastUtil.show(R.string.discover_player_work_unexist);
        }
    }

    // Runs from initView and again from onStart, so the hosts always point at the current activity
    // and callbacks before the pages use them.
    private void bindPageListeners() {
        firstPageCallbacks.activity = (BaseFragmentActivity) getActivity();
        firstPageCallbacks.callback = playerCallback;
        firstPageCallbacks.seekListener = seekListener;
        firstPage.setHost(firstPageCallbacks);

        secondPageCallbacks.activity = (BaseFragmentActivity) getActivity();
        secondPageCallbacks.callback = secondPageCallback;
        secondPage.setHost(secondPageCallbacks);
    }

    // Only a VvPlayer is reset. It stops auto-starting, rewinds to 0 and pauses, so the next song
    // does not start from the old position.
    final void resetPlayer() {
        MediaPlayerCore player = musicScheduler.getPlayer();
        if (player instanceof VvPlayer) {
            ((VvPlayer) player).setPlayWhenReady(false);
            player.seekTo(0);
            player.pause();
        }
    }

    // Starts the page's playback flow. It re-initialises the scheduler with this page's callback
    // when it is already initialised, then zips the scheduler's list and song into StartupData. On
    // the main thread it sets the title, the hosts and the pager, and records the song. Finally it
    // registers the event listener and starts a new stats tracker.
    private void startPlayFromIntent(Intent intent) {
        extraStr = intent.getStringExtra("extraStr");
        FragmentActivity activity = getActivity();
        if (musicScheduler != null && activity != null) {
            if (musicScheduler.isInit()) {
                musicScheduler.init(musicCallback);
                musicScheduler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                    @Override
                    public void call(Song song) {
                        // After a slide-in, a type-4 song has its view resized to the frame and
                        // redrawn. The cached player is refreshed in every slid-in case.
                        if (song != null && slidIn) {
                            if (song.toNet().getNetSongType() == 4
                                    && musicScheduler.getPlayer() != null) {
                                resizeToPlayer();
                                musicScheduler.getPlayer().redrawFrame();
                            }
                            player = musicScheduler.getPlayer();
                            return;
                        }
                        log.error("startup getSong is null");
                    }
                });
            }
            Observable.zip(musicScheduler.getListSongs(), musicScheduler.getSong(),
                    (list, now) -> createStartupData(list, now))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<StartupData>() {

                        private void keepScreenOn(Song song, Activity activity) {
                            if (song.toNet().getNetSongType() == 4) {
                                // 防止锁屏
                                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            }
                        }

                        private void applyWindowFlags(Song song, Activity activity) {
                            keepScreenOn(song, activity);
                        }

                        @Override
                        public void call(StartupData playingPair) {
                            Song song = playingPair.getSong();
                            // A null song stops the flow here, so the title, the hosts and the
                            // pager stay unset until the next call.
                            if (song == null) {
                                log.error("startup now song is null");
                                return;
                            }
                            setCurrentSong(playingPair.getSong());
                            runOnActivity(activity -> applyWindowFlags(song, activity));
                            titleText.setText(ContentDecoder.decode(song.getFileTitle(), false));
                            firstPageCallbacks.song = song;
                            secondPageCallbacks.song = song;
                            if (!pagerInitialized) {
                                // Clears any views left in the pager, keeps both pages alive with
                                // a limit of 2, and starts on page 0.
                                contentPager.removeAllViews();
                                contentPager.setOffscreenPageLimit(2);
                                contentPager.setAdapter(pagerAdapter);
                                contentPager.setOnPageChangeListener(pageChangeListener);
                                contentPager.setCurrentItem(0);
                                pagerInitialized = true;
                            }
                            handler.sendEmptyMessage(6);

                            recordSong(song);
                        }
                    });
        }

        if (eventCenter != null && !viewDestroyed) {
            eventCenter.addListener(eventListener);
        }
        initStatsTracker();
    }

    // Rebuilds the page's song from the arguments. The song is prepared only when it differs from
    // the one the scheduler already holds, so reopening the same work keeps its playback. entrance
    // falls back to -1 and activeId to -1.
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            spaceAvSong = Song.fromBundle(arguments.getBundle("bundle_space_av"));
            if (musicScheduler != null && needPrepareNewSong()) {
                log.info("discover onViewCreate " + spaceAvSong.getFileTitle());
                musicScheduler.preparePlay(spaceAvSong.toNet(), rootView, musicCallback);
            }
            entrance = arguments.getInt("bundle_entrance", -1);
            activeId = arguments.getLong("bundle_active_id", -1L);
        }
    }

    private void trackEvent(String action, String value) {
        EventTracker.singClick()
                .setAvId(currentSong.toNet().getAVID())
                .setAction(action)
                .setPage(value)
                .send();
    }

    // Clears the old semi-work result, asks for the praise state and background, then loads
    // activity info and, while auto play is on, the assist info. The second page's refresh is also
    // turned off.
    final void refreshSongState() {
        refreshSongInfo();
        requestPraiseState();
        showBackgroundForMv();
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if (song != null && song.toNet() != null) {
                    requestActivityInfo(song.toNet().getAVID());
                }
                secondPage.setRefreshEnabled(false);
                firstPage.clearSongInfo();
                if (song != null && song.toNet() != null && autoPlayEnabled) {
                    firstPage.loadAssist(song.toNet().getAVID(), song.toNet().getSinger());
                }
            }
        });
    }

    // Sends the same play flag to both the work page and the landscape player so their buttons
    // agree.
    final void updatePlayState(boolean isStart) {
        WorkFragment firstPage = this.firstPage;
        if (firstPage != null) {
            firstPage.setPlayState(isStart);
        }
        LandscapePlayerFragment landPlayerFragment = this.landPlayerFragment;
        if (landPlayerFragment != null) {
            landPlayerFragment.setPlayState(isStart);
        }
    }

    // The flip happens inside the subscriber, so it applies once per emitted song. Turning it on
    // clears and reloads the assist info, while turning it off only clears it.
    private void toggleAutoPlay() {
        this.getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                autoPlayEnabled = !autoPlayEnabled;
                if (autoPlayEnabled) {
                    firstPage.clearSongInfo();
                    if (song != null && song.toNet() != null) {
                        firstPage.loadAssist(song.toNet().getAVID(), song.toNet().getSinger());
                    }
                } else {
                    firstPage.clearSongInfo();
                }

                if (song != null) {
                    try {
                        trackWorksPlay(autoPlayEnabled, song.toNet());
                    } catch (Exception e) {
                        log.logException(e, "switchGifAnimation");
                    }
                }

                firstPage.setGifEnabled(autoPlayEnabled);
            }
        });
    }

    // getCurPos is divided by 1000 to match getDuration's unit, which trackPlayState multiplies by
    // 1000. For example, 83500 becomes 83.
    private void updateProgress() {
        MediaPlayerCore player = musicScheduler.getPlayer();
        if (player != null) {
            landPlayerFragment.resetProgress(player.getDuration(), player.getCurPos() / 1000);
        }
    }

    private boolean needPrepareNewSong() {
        return spaceAvSong != null && !spaceAvSong.isSame(getCurrentSongAsync());
    }

    // A type-4 song shows the player holder and closes the background pictures. Any other song
    // makes the holder INVISIBLE, so it still keeps its layout space.
    private void setupBackground() {
        if (spaceAvSong.toNet().getNetSongType() == 4) {
            showPlayerHolder();
            backgroundView.closeBackgroundPic();
        } else {
            hidePlayerHolder();
        }
    }

    private Observable<Boolean> nowSongIsNet() {
        return getNowSong().map(FeedDiscoverPlayerFragment::isNetSong);
    }

    private void showBackgroundForMv() {
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if (song.toNet().getNetSongType() == 4) {
                    backgroundView.closeBackgroundPic();
                    if (mvBgView != null) {
                        mvBgView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    // Redraws the frame 10 ms later instead of inside the configuration-change callback.
    private void scheduleRefresh() {
        handler.postDelayed(this::resumePlayer, 10L);
    }

    // Reuses the landscape fragment restored into the container. A new one is added only when none
    // is found, and the transaction is committed either way.
    private void addLandPlayerFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        FragmentManager fm = getChildFragmentManager();
        if ((landPlayerFragment =
                (LandscapePlayerFragment) fm.findFragmentById(R.id.fl_mv_player_land)) == null) {
            ft.add(R.id.fl_mv_player_land, landPlayerFragment = new LandscapePlayerFragment());
        }
        ft.commit();
    }

    // Only runs for logged-in users. The URL values are the song's AVID (left out when no song is
    // available), the account id and 0, and the answer comes back as message 8.
    private void requestPraiseState() {
        if (!isUserLoggedIn()) {
            return;
        }
        this.getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                List<Object> values = new ArrayList<>();
                if (song != null) {
                    values.add(song.toNet().getAVID());
                }
                values.add(loginManager.getStringLoginAccountID());
                values.add(0);
                new HttpRequest(true, true, getContext()).get(conf.getWorkPraiseStateUrl(values), workPraiseStateCallback);
            }
        });
    }

    // Pictures are set up again only when the song changed or no picture is showing. An empty list
    // also hides the bubble image. Any pending message 7 is dropped, and the player panel gets the
    // same list.
    private void applySongBackground(Song song) {
        if (shouldRefreshBackground(song)) {
            if (backgroundPics.isEmpty()) {
                bubbleAnimationImage.setVisibility(View.GONE);
            }
            backgroundView.initData(backgroundPics);
            initBackgroundPic(song);
        }
        handler.removeMessages(7);
        if (playerFragment != null) {
            playerFragment.setBackgroundPics(backgroundPics);
        }
    }

    // Requests the semi work by its semi AVID, only while no result is held. spaceavRequested is
    // reset after the request so startRecording reports "requesting" until the callback arrives.
    // Exceptions from the request are ignored.
    private void requestSemiWork() {
        if (spaceAvResult == null) {
            getNowSong().subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song song) {
                    IntermediateWorksInfo works = song.toNet().getIntermediateWorksInfo();
                    if (works != null) {
                        try {
                            spaceavModel.request(false, String.valueOf(works.getSemiAVID()));
                            spaceavRequested = false;
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }

    private void clearBackgroundPics() {
        if (backgroundPics != null) {
            backgroundPics.clear();
        }
        handler.removeMessages(7);
    }

    private void initSensor() {
        if (sensorHelper == null && getActivity() != null) {
            sensorHelper = new SensorManagerHelper(getActivity());
        }
    }

    // Clears the scheduler's callback only while it is still this page's callback, so another
    // page's registration is left in place.
    private void releaseCallback() {
        if (musicScheduler != null && musicScheduler.getCallback() != null &&
                musicScheduler.getCallback() == musicCallback) {
            musicScheduler.setCallback(null);
        }
    }

    // A frame wider than it is tall, such as 1280x720, wires the landscape fragment to the
    // scheduler, the player and the work page, creates the sensor and shows the fullscreen button.
    // It enters fullscreen at once only when the device is already in landscape. A frame such as
    // 720x1280 locks portrait instead, stops the sensor and hides the button. Without a player
    // nothing happens.
    final void enterFullPlayer() {
        if (player == null) {
            player = musicScheduler.getPlayer();
        }
        if (player != null) {
            log.info("can full player " + player.getFrameWidth() + "," + player.getFrameHeight());
            if (player.getFrameWidth() > player.getFrameHeight()) {
                if (getContext() != null && HttpResponseChecker.isLandscape(getContext())) {
                    playerCallback.enterFullscreen();
                }
                initSensor();
                landPlayerFragment.attachScheduler(musicScheduler);
                landPlayerFragment.attachPlayer(player);
                landPlayerFragment.attachWork(firstPage, firstPageCallbacks);
                fullLandImage.setVisibility(View.VISIBLE);
            } else {
                if (player instanceof MediaPlayerController) {
                    ((MediaPlayerController) player).setFullscreen(true);
                }
                setRequestedOrientation2(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                stopSensor();
                fullLandImage.setVisibility(View.GONE);
            }
        }
    }

    // Reports the recommend switch as 1 when turned on and 0 when turned off.
    private void trackWorksPlay(boolean isSwitchOn, NetSong netSong) {
        int isRecommendPoint = !isSwitchOn ? 0 : 1;

        EventTracker.recommendSwitch()
                .setFromPage("worksplayer")
                .setPage("worksplayer")
                .setAvId(netSong.getAVID())
                .setRecommend(isRecommendPoint)
                .setUserId("" + netSong.getUserId())
                .setRecordType(netSong.getStatIORecordType()).setZpSourceType(netSong.getStatIOZpSourceType()).send();
    }

    // True at most once, on the first call, and only if slide-in had to start the page's song.
    // Later calls return false.
    final boolean consumeFirstRun() {
        boolean result = firstRun && songChanged;
        firstRun = false;
        return result;
    }

    private void trackPlayState(boolean isPause) {
        this.getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                EventTracker.Event eventTrackBuilder =
                        EventTracker.playPause();

                if (isPause) {
                    eventTrackBuilder.setPaused(1);
                } else {
                    eventTrackBuilder.setPaused(0);
                }

                // Position is sent in the player's raw unit, while duration is multiplied by 1000.
                eventTrackBuilder.
                        setAvId(song.toNet().getAVID()).
                        setRecordType(song.getStatIORecordType()).
                        setWorkType("zp").
                        setPosition(musicScheduler.getPlayer().getCurPos()).
                        setDuration(musicScheduler.getPlayer().getDuration() * 1000).
                        setFromPage(getTrackPageName()).
                        setPage(getTrackPageName()).
                        send();
            }
        });
    }

    // These three entrance values get the toast and auto-skip treatment in handleCanNotLook, and
    // they do not set canNotLookFlag.
    private boolean isRestrictedEntrance() {
        return entrance == 16 || entrance == 2 || entrance == 10;
    }

    final void trackSliding(boolean isNow, boolean fromSwitch) {
        EventTracker.slideSwitch()
                .setCurrent(isNow)
                .setAvId(firstPage.getSpaceav().getAVID())
                .setAction(fromSwitch ? "i_play" : "slip")
                .send();
    }

    private boolean isUserLoggedIn() {
        if (loginManager == null) {
            return false;
        } else {
            return loginManager.hasAnyUserLogin();
        }
    }

    // Clears the previous info and hides the logo before asking, so the last song's logo is never
    // shown for the new song. An empty id stops after the clearing step.
    private void requestActivityInfo(String songId) {
        log.infoFormat("reqActivityInfo: avid = %s", songId);
        activityInfo = null;
        if (activityLogo != null) {
            activityLogo.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(songId)) {
            return;
        }
        List<Object> values = new ArrayList<>();
        values.add(songId);
        String url = conf.getActivityInfo(values);
        new HttpRequest(true, true, getContext()).get(url, activityInfoCallback);
    }

    private boolean isSameAsLast(Song song) {
        return lastPlayedSong != null && song.isSame(lastPlayedSong);
    }

    // Applies only to songs whose type is not 4. Speech works load their pictures from the data
    // source, all other works use the zoom-picture URL, and the background view is hidden in both
    // cases.
    final void setupSpaceBackground(final Song song, Spaceav spaceav) {
        if (song.toNet().getNetSongType() != 4) {
            if (isSpeechSpaceav(spaceav)) {
                loadBackgroundPhotos(song);
            } else {
                loadAvZoomPic(song);
            }

            if (mvBgView != null) {
                mvBgView.setVisibility(View.GONE);
            }
        }
    }

    private boolean isLandscapeMode() {
        return getContext() != null && HttpResponseChecker.isLandscape(getContext());
    }

    // A null response becomes an empty list. An error clears the current pictures and cancels any
    // pending picture message.
    private void loadBackgroundPhotos(final Song song) {
        dataSource.queryBackGroundPhoto(song.toNet().getAVID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FastSubscriber<SpeechAvBackgroundPhotoRsp>() {
                    @Override
                    public void call(SpeechAvBackgroundPhotoRsp rsp) {
                        backgroundPics = rsp == null ? new ArrayList<>() : rsp.getPicPaths();
                        applySongBackground(song);
                    }

                    @Override
                    public void onError(Throwable e) {
                        clearBackgroundPics();
                    }
                });
    }

    private boolean isServiceCreated2() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseFragmentActivity) {
            return ((BaseFragmentActivity) activity).isServiceCreated();
        } else {
            return false;
        }
    }

    // Reuses one ChorusHelper and applies the current chorusType before each request.
    private void checkChorusPermission(String workId, boolean isWorkOwn, ResultCallback<Void> callback) {
        if (chorusDialog == null) {
            chorusDialog = new ChorusHelper();
        }
        chorusDialog.setRight(chorusType);
        chorusDialog.request(workId, isWorkOwn, callback);
    }

    // Both null and zero-length text count as empty.
    private boolean isSpeechTextEmpty(SpeechSpaceAvInfo spaceAvInfo) {
        String textContent = spaceAvInfo.getTextContent();
        return textContent == null || TextUtils.isEmpty(textContent);
    }

    final void syncSongInfo(Song song, String songId) {
        try {
            long id = Long.valueOf(songId);
            if (id <= 0L) {
                return;
            }
            dataSource.getSongInfo(id).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<SongRsp>() {
                        @Override
                        public void onNext(SongRsp rsp) {
                            song.setOriginal_state(rsp.getOriginal_state());
                            song.setAccompaniment_state(rsp.getAccompaniment_state());
                            song.setCopyright(rsp.getCopyright());
                            if (rsp.isReading() != song.toNet().isReading()) {
                                song.toNet().setIsReading(rsp.isReading());
                                firstPage.refreshSongInfo();
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        } catch (Exception e) {
            log.error(Log.getStackTraceString(e));
        }
    }

    private boolean isSpeechSpaceav(Spaceav spaceAv) {
        return spaceAv != null && spaceAv.isSpeech();
    }

    // The zoom-picture response is handed to onSpacePhotosLoaded together with the song it belongs
    // to.
    private void loadAvZoomPic(Song song) {
        List<Object> values = new ArrayList<>();
        values.add(song.toNet().getAVID());
        new HttpRequest(true, true, getContext()).get(conf.getAVZoonPic(values), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                onSpacePhotosLoaded(result, url, content, song);
            }
        });
    }

    // Used as the map step in getNowSong, so every emitted song also becomes the cached
    // currentSong.
    private Song updateCurrentSong(Song song) {
        setCurrentSong(song);
        return getCurrentSong();
    }

    // Caches the scheduler's player and makes this page's callback the active one.
    private void bindPlayer() {
        if (musicScheduler != null) {
            player = musicScheduler.getPlayer();
            musicScheduler.setCallback(musicCallback);
        }
    }

    // Forces landscape and pushes the current duration and position into the landscape player
    // before entering fullscreen.
    private void onFullScreenClick(View view) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        updateProgress();
        playerCallback.enterFullscreen();
    }

    private void resetBottomMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerHolder.getLayoutParams();
        layoutParams.bottomMargin = 0;
        playerHolder.setLayoutParams(layoutParams);
    }

    // Returning false makes this a one-time idle handler.
    private boolean onIdle() {
        runOnActivity(this::onActivityReady);
        return false;
    }

    // Sizes the player holder from the current frame, with 60 dp reserved, using the application's
    // current activity. The result is applied by buildLayoutParams.
    final void resizeVideoView(int frameWidth, int frameHeight) {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        MediaPlayerCore player = musicScheduler.getPlayer();
        if (activity != null && player != null) {
            DiscoverScreenSizeEntry discoverScreenSizeEntry = new DiscoverScreenSizeContext()
                    .calculateVideoSize(DensityUtil.dp2px(activity, 60.0F), frameWidth, frameHeight, activity);
            RelativeLayout playerHolder = this.playerHolder;
            playerHolder.setLayoutParams(buildLayoutParams(playerHolder, discoverScreenSizeEntry));
        }
    }

    private static void exitImmersive(Activity activity) {
        AudioFocusManager.getInstance().release((BaseFragmentActivity) activity);
    }

    // Both dimensions must be above 1, so a frame of unknown size (0 or 1) does not shrink the
    // holder.
    private void resizeToPlayer() {
        MediaPlayerCore player = musicScheduler.getPlayer();
        if (player != null && player.getFrameWidth() > 1 && player.getFrameHeight() > 1) {
            resizeVideoView(player.getFrameWidth(), player.getFrameHeight());
        }
    }

    private static void enterImmersive(Activity activity) {
        AudioFocusManager.getInstance().release((BaseFragmentActivity) activity);
    }

    // Reloads assist info for the current song while auto play is on. It is called when the
    // network becomes usable again.
    private void refreshPraiseIfNeeded() {
        if (autoPlayEnabled) {
            firstPage.clearSongInfo();
            this.getNowSong().subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song song) {
                    if (song != null && song.toNet() != null) {
                        firstPage.loadAssist(song.toNet().getAVID(), song.toNet().getSinger());
                    }
                }
            });
        }
    }

    private void onBackgroundPicsLoaded(Song song) {
        applySongBackground(song);
    }

    // Finishes setup on the first idle pass. The scheduler gets the root view and this page's
    // callback, and a song change may restart startup. The first unblocked pass starts playback 10
    // ms later, but only if the activity's service exists. serviceStarted is set before that
    // check, so every later pass calls resume.
    private void onActivityReady(Activity activity) {
        musicScheduler.setPlayRootView(rootView);
        bindPlayer();
        checkSongChanged();
        if (!serviceStarted && !canNotLookFlag) {
            serviceStarted = true;
            if (((BaseFragmentActivity) activity).isServiceCreated()) {
                handler.postDelayed(() -> resumeAfterAttach(activity), 10L);
            }
        } else {
            resume();
        }
    }

    // HTTP callbacks can arrive off the UI thread, so the picture update is posted to it.
    private void runBackgroundOnUi(Song song, Activity activity) {
        activity.runOnUiThread(() -> onBackgroundPicsLoaded(song));
    }

    // Removing before adding keeps a single registration however often slide-in and onResume call
    // this.
    private void addIdleWait() {
        Looper.myQueue().removeIdleHandler(idleHandler);
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    private void closeBackgroundPic() {
        backgroundView.closeBackgroundPic();
    }

    private void startSensor() {
        SensorController sensorHelper = this.sensorHelper;
        if (sensorHelper != null) {
            sensorHelper.start();
        }
    }

    private static void beginPageTracking(Activity activity) {
        PushRouter.route(activity.getIntent());
    }

    private void stopSensor() {
        SensorController sensorHelper = this.sensorHelper;
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }

    private static void setTransparentFormat(Activity activity) {
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    // Sends the song to the stats tracker that initStatsTracker started.
    final void recordSong(Song song) {
        pageTracker.submit(AlbumCompileContract.fromSong(song));
    }

    private static Boolean isNetSong(Song song) {
        return song != null && song.isNet();
    }

    private void resumePlayer() {
        if (musicScheduler.getPlayer() != null) {
            musicScheduler.getPlayer().redrawFrame();
        }
    }

    // Does nothing while the page is detached from an activity.
    final void finish() {
        runOnActivity(Activity::finish);
    }

    private static void setForeground(Activity activity) {
        AudioFocusManager.getInstance().acquire((BaseFragmentActivity) activity);
    }

    // Toggles only the activity's work-more button. setCanNotLookVisible passes the opposite of
    // the overlay's visibility.
    private void setCanNotLookVisibility(int visibility) {
        runOnActivity(activity -> setRealWorkMoreVisibility(visibility, activity));
    }

    // Starts a new tracker with argument 3 each time; startPlayFromIntent calls it on every run.
    private void initStatsTracker() {
        (pageTracker = new AlbumCompileContract(3)).start();
    }

    // Starts playback from the activity's launch intent and then runs the normal resume steps.
    private void resumeAfterAttach(Activity activity) {
        startPlayFromIntent(activity.getIntent());
        resume();
    }

    private void setWorkButtonsVisibility(int visibility) {
        runOnActivity(activity -> setRealWorkButtonsVisibility(visibility, activity));
    }

    // Places the bubble image at 35.5% of the remaining height. For example, a screen of 2000 px
    // plus an 80 px status bar, minus 240 dp = 720 px at density 3, leaves 1360, so topMargin is
    // 482. INVISIBLE keeps its space for later.
    private void layoutCoverView() {
        int fixSize = DensityUtil2.dp2px(getContext(), 240.0F);
        int screenHeight = DensityUtil2.getScreenSize(getActivity())[1] + StatusBarUtil.getStatusBarHeight() - fixSize;
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) bubbleAnimationImage.getLayoutParams();
        layout.topMargin = (int) (screenHeight * 0.355F);
        bubbleAnimationImage.setLayoutParams(layout);
        bubbleAnimationImage.setVisibility(View.INVISIBLE);
    }

    private static void setRealWorkMoreVisibility(int visibility, Activity activity) {
        activity.findViewById(R.id.iv_real_work_more).setVisibility(visibility);
    }

    final void setCurrentSong(Song currentSong) {
        this.currentSong = currentSong;
    }

    // handler is created first because every HTTP callback posts to it. The services come next,
    // then the pager adapter. readArguments must run before setupBackground, because
    // setupBackground reads spaceAvSong and the views initView found.
    private void initData() {
        handler = new Handler(messageCallback);
        pageStats = StatusBarHelper.getInstance(VVApplication.getApplicationLike());
        // 关闭通知栏
        (notificationManager = getService(NotificationMgr.class)).closeAll();
        jsonParser = ContentBufferHelper.getInstance(getContext());
        conf = getService(Conf.class);
        copyrightConfig = (SongCopyrightConfig) getService(ConfigEngine.class).getConfig(3);
        dataSource = getService(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        songState = new SongState();
        loginManager = getService(LoginManager.class);
        eventCenter = getService(EventCenter.class);
        musicScheduler = getService(IMusicScheudler.class);
        networkStatus = getService(Status.class);

        (spaceavModel = new SpaceavModelImpl((BaseFragmentActivity) getActivity())).setCallback(spaceavCallback);
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return pageFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pageFragments.get(position);
            }

            // Points firstPage and secondPage at the instances the pager really holds and gives
            // them their hosts again, which matters when the pages were restored.
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object o = super.instantiateItem(container, position);
                if (position == 0) {
                    firstPage = (WorkFragment) o;
                    firstPage.setHost(firstPageCallbacks);
                } else if (position == 1) {
                    secondPage = (SpeechFragment) o;
                    secondPage.setHost(secondPageCallbacks);
                }
                return o;
            }
        };
        dragGuideManager = new DragSwitchGuideHelper();
        readArguments();
        setupBackground();
    }

    // Requires rootView to be inflated already, because every lookup goes through findViewInRoot.
    // It shows the loading cover, which stays until hideFillLayout, and adds the landscape player
    // fragment.
    private void initView() {
        notifyTopView = new NotifyTopView((ViewStub) findViewInRoot(R.id.vs_notify_follow_view));

        headerLayout = findViewInRoot(R.id.ll_player_head_view);
        topHeaderInfo = findViewInRoot(R.id.ll_top_header_info);
        titleText = findViewInRoot(R.id.tv_player_head_title);
        activityLogo = findViewInRoot(R.id.iv_activity_logo);
        DrawableUtils.setImage(getContext(), activityLogo, R.drawable.activity_icon);

        headLeftImage = findViewInRoot(R.id.iv_player_head_left);
        headRightImage = findViewInRoot(R.id.iv_player_head_right);
        headRightText = findViewInRoot(R.id.tv_player_head_right);
        dotsView = findViewInRoot(R.id.v_dots_view);

        contentPager = findViewInRoot(R.id.vp_player_content);
        (backgroundView = findViewInRoot(R.id.v_player_background_view)).setNeedScreenAdapter(true);
        bottomDragLayout = findViewInRoot(R.id.dl_bottom_layout);
        topDragLayout = findViewInRoot(R.id.dl_top_layout);
        if (!SystemInformation.getDeviceBrand().startsWith("GIONEE")) {
            SystemInformation.getDeviceBrand().startsWith("gionee");
        }
        playerHolder = findViewInRoot(R.id.player_holder);
        fillLayout = findViewInRoot(R.id.fl_fillview);
        mvBgView = findViewInRoot(R.id.iv_discover_player_mv_bg);
        bubbleAnimationImage = findViewInRoot(R.id.bubbleAnimation_bg_iv);
        (fullLandImage = findViewInRoot(R.id.iv_mv_player_full_land)).setOnClickListener(this::onFullScreenClick);
        mvBgView.setVisibility(View.GONE);
        landPlayerLayout = findViewInRoot(R.id.fl_mv_player_land);
        discoverRoot = findViewInRoot(R.id.rl_discover_player_root);
        FrescoImageLoader.load(bubbleBgImage = findViewInRoot(R.id.bubbleAnimation_bg),
                R.drawable.ui_home_player_bg_defaultbgimage_nor_vvcompr);
        bindPageListeners();

        headLeftImage.setOnClickListener(headClickListener);
        headRightImage.setOnClickListener(headClickListener);
        headRightText.setOnClickListener(headClickListener);
        activityLogo.setVisibility(View.GONE);
        activityLogo.setOnClickListener(headClickListener);
        backgroundView.setOnAnimationListener(animationListener);
        showLoadingFillView();
        addLandPlayerFragment();
        layoutCoverView();
    }

    // Handles the server state from message 8 and marks it as known. The work page is updated only
    // when the state differs from what the user sees, which does not undo a pending local toggle
    // that already matches.
    private void onPraiseChanged(int praiseStatus) {
        this.praiseStatus = praiseStatus;
        praiseChanged = true;
        if (praiseStatus != lastPraiseStatus) {
            lastPraiseStatus = praiseStatus;
            firstPage.updatePraise(false, praiseStatus);
        }
    }

    private static void setRealWorkButtonsVisibility(int visibility, Activity activity) {
        activity.findViewById(R.id.iv_real_work_back).setVisibility(visibility);
        activity.findViewById(R.id.iv_real_work_more).setVisibility(visibility);
    }

    private void setBackgroundColor(int res) {
        backgroundView.setImageBackgroundColor(ResourceUtil.getColor(res));
    }

    // Sends a request only after a server state is known and only when the shown state differs.
    // For example, server 0 and shown 1 sends a request, while 1 and 1 does not.
    private void syncPraiseIfChanged() {
        if (praiseChanged && lastPraiseStatus != praiseStatus) {
            requestUserPraise();
        }
    }

    private void setTransparentBackground() {
        setBackgroundColor(R.color.transparent);
    }

    private void setTemplateMode(boolean isStart) {
        PlayerPanelFragment playerFragment = this.playerFragment;
        if (playerFragment != null) {
            playerFragment.setTemplateMode(isStart);
        }
    }

    private void startRecording() {
        if (networkStatus != null && !networkStatus.isNetAvailable()) {
            ToastUtil.showText(ResourceUtil.getString(R.string.ui_space_no_net));
            return;
        }
        getNowSong().subscribe(new FastSubscriber<Song>() {
            private void openResing(Song song, Activity activity) {
                LinkRouter.openResing(activity, song);
            }

            private void openRecord(Song song, Activity activity) {
                MediaPlayerUtil.openRecord(activity, song, entrance);
            }

            @Override
            public void call(Song song) {
                if (song != null && song.toNet().getExFileType() != 1) {
                    if (firstPage != null && firstPage.isSingDisabled()) {
                        ToastUtil.show(R.string.song_not_support_resing);
                        return;
                    }
                    int zpSource = song.toNet().getZpSource();
                    if (zpSource == 0) {
                        if (copyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.workNamelist,
                                song.getCopyRight())) {
                            trackEvent("singalone", "resinger");
                            runOnActivity(activity -> openResing(song, activity));
                        } else {
                            ToastUtil.show(R.string.song_not_support_resing);
                        }
                    } else if (zpSource == 1) {
                        showToast(R.string.cappella_not_supported_record);
                    } else if (zpSource == 2) {
                        showToast(R.string.player_record_button);
                    }
                } else if (spaceAvResult != null) {
                    Song semiSong = spaceAvResult.toSong(null);
                    semiSong.setSource(11);
                    List<Song> list = new ArrayList<>();
                    list.add(semiSong);
                    ListFactory factory = getService(ListFactory.class);
                    factory.setSongs(6, list);
                    factory.setObject(1000, SongConverter.fromSpaceav(spaceAvResult));
                    runOnActivity(activity -> openRecord(semiSong, activity));
                } else if (!spaceavRequested) {
                    ToastUtil.show(R.string.discover_player_work_requesting);
                } else {
                    ToastUtil.show(R.string.discover_player_work_unexist);
                }
            }
        });
    }

    // Each loaded background image clears the view's backing colour to transparent on the view's
    // thread.
    private void onLoadImage(Object url, boolean isSuccess) {
        log.info("onLoadImage url " + url + ",isSuccess " + isSuccess);
        backgroundView.post(this::setTransparentBackground);
    }

    // Returns early when the NewConf provider is missing or the image-scale config is enabled.
    // Only in the remaining case is lastPlayedSong updated, the colour set to transparent and the
    // load listener attached.
    private void initBackgroundPic(Song song) {
        NewConf serviceProvider = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(NewConf.class);
        if (serviceProvider == null) {
            return;
        }
        FindPlayerImgScaleConfBean config = (FindPlayerImgScaleConfBean) serviceProvider
                .getConfBean(ConfType.FindPlayerImgScale);
        if (config != null && config.isEnable()) {
            return;
        }
        lastPlayedSong = song;
        setBackgroundColor(R.color.transparent);
        backgroundView.setOnLoadImageListener(this::onLoadImage);
    }

    // chorusType 2 records straight away. Any other value first asks the helper for permission and
    // shows a toast if it is refused.
    private void onChorusClick() {
        if (chorusType == 2) {
            startChorusRecord();
        } else {
            checkChorusPermission(workId, true, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    startChorusRecord();
                }

                @Override
                public void onFailure(int errorCode, Throwable throwable) {
                    ToastUtil.show(R.string.selected_chorus_no_permissions_enter_chorus);
                }
            });
        }
    }

    private static void setOrientation(int orientation, Activity activity) {
        activity.setRequestedOrientation(orientation);
    }

    // Handles message 1, which carries the state after a successful toggle. If the user toggled
    // again while the request was in flight, the known shown state differs and a new request is
    // sent. For example, the server answers 1 while the page shows 0, so 0 is sent. Otherwise the
    // page adopts the answer.
    private void onPraiseResult(int praiseStatus) {
        this.praiseStatus = praiseStatus;
        praiseChanged = true;
        int last = lastPraiseStatus;
        if (last != -1 && praiseStatus != last) {
            requestUserPraise();
        } else {
            lastPraiseStatus = praiseStatus;
        }
    }

    // Restricted entrances get a toast, and any earlier skip is cancelled so at most one is
    // pending. A new skip to the next item runs 2 s later when skipToNext is set. The blocked
    // overlay is shown for every entrance.
    private void handleCanNotLook(Song song, boolean skipToNext) {
        log.info("dealWhenCanNotLooked: " + skipToNext + ", " + slidIn + "," + song.toNet().getUserId() + ", "
                + Logger.stackTraceOf(new Throwable()));
        if (isRestrictedEntrance()) {
            ToastUtil.show(R.string.can_not_play);
            if (nextSongTask == null) {
                nextSongTask = this::playNext;
            }
            handler.removeCallbacks(nextSongTask);
            if (skipToNext) {
                handler.postDelayed(nextSongTask, 2000L);
            }
        }
        setCanNotLookVisible(true);
    }

    private static void applyMvMode(boolean enabled, Activity activity) {
        PlayerWindowManager.getInstance().setWindowEnabled((BaseFragmentActivity) activity, enabled);
    }

    // Clears praiseChanged before sending, so no further sync starts until an answer arrives. The
    // third value is 2 when the shown state is 0 and 0 otherwise. Empty strings stand in when
    // there is no song or no login manager.
    private void requestUserPraise() {
        this.getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                praiseChanged = false;
                List<Object> values = new ArrayList<>();
                values.add(song != null ? song.toNet().getAVID() : "");
                values.add(loginManager != null ? loginManager.getStringLoginAccountID() : "");
                values.add(lastPraiseStatus == 0 ? 2 : 0);
                values.add(song != null ? song.toNet().getSingerId() : "");
                new HttpRequest(true, true, getContext()).get(conf.getUserPraiseUrl(values), praiseCallback);
            }
        });
    }

    final void notifyNetChange(boolean isEnable) {
        firstPage.notifyNetChange(isEnable);
    }

    private boolean isSpeechMode() {
        WorkFragment firstPage = this.firstPage;
        return firstPage != null && firstPage.isSpeechMode();
    }

    private <T extends View> T findViewInRoot(int id) {
        return rootView.findViewById(id);
    }

    private static void showLoadingOnActivity(boolean isShow, FrameLayout layout, Activity activity) {
        ((BaseFragmentActivity) activity).showLoading(isShow, layout);
    }

    private void setRequestedOrientation2(int orientation) {
        runOnActivity(activity -> setOrientation(orientation, activity));
    }

    // For a type-4 song this closes the pictures and empties the list, so resume does not schedule
    // them again.
    final void fixMvBackground() {
        if (musicScheduler != null) {
            musicScheduler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song nowSong) {
                    if (nowSong == null) {
                        log.error("fixMvBackgroud getSong is null");
                        return;
                    }
                    NetSong netSong = nowSong.toNet();
                    if (netSong != null && netSong.getNetSongType() == 4) {
                        backgroundView.closeBackgroundPic();
                        backgroundPics.clear();
                    }
                }
            });
        }
    }

    private static void startLoginActivity(Activity activity) {
        ActivityUtil.startLogin(activity, 10011);
    }

    // Creates the player panel for the page's song and gives it the hosts, this page, the feed
    // presenter and the activity id. commitAllowingStateLoss lets the add happen even after state
    // has been saved.
    private void addWorksFragment(Song song) {
        (playerFragment = PlayerPanelFragment.newInstance(song, entrance)).setCallbacks(firstPageCallbacks);
        playerFragment.setHost(this);
        playerFragment.setPresenter(feedPresenter);
        playerFragment.setActivityId(activeId);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container, playerFragment)
                .commitAllowingStateLoss();
    }

    private void playNext() {
        int size = feedPresenter.getSongSource().getSongs().size();
        // In play mode 2 a random index is chosen, but only when there is more than one song, so a
        // one-song list does not move.
        if (musicScheduler.getPlayMode() == 2) {
            if (size > 1) {
                // 随机播放
                int index = Math.abs(new Random().nextInt() % size);
                feedPresenter.playAt(index, false);
            }
        } else {
            int pos = feedPresenter.getCurrentPosition();
            int next = pos + 1;
            // At the last item this wraps to the first. For example, size 5 and pos 4 plays
            // index 0, while pos 2 plays 3.
            feedPresenter.playAt(next >= size ? 0 : next, false);
        }
    }

    // After a slide-in this redraws the frame of a type-4 song so the video surface is not left
    // blank.
    final void fixMvBlack() {
        if (musicScheduler != null) {
            musicScheduler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song nowSong) {
                    if (nowSong != null && slidIn) {
                        NetSong netSong = nowSong.toNet();
                        if (netSong != null && netSong.getNetSongType() == 4) {
                            musicScheduler.getPlayer().redrawFrame();
                        }
                        return;
                    }
                    log.error("fixMvBlack getSong is null");
                }
            });
        }
    }

    private static StartupData createStartupData(SongList list, Song song) {
        StartupData pair = new StartupData();
        pair.setSong(song);
        pair.setSongList(list);
        return pair;
    }

    private void setMvModeEnabled(boolean enabled) {
        runOnActivity(activity -> applyMvMode(enabled, activity));
    }

    // Drops the old semi-work result, fills the song's user id from the singer id (ignoring ids
    // that are not numeric), and for exFileType 1 requests the semi work again.
    final void refreshSongInfo() {
        spaceAvResult = null;
        this.getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if (song == null) {
                    return;
                }
                try {
                    song.setUserId(Long.parseLong(song.toNet().getSingerId()));
                } catch (Exception e) {
                }
                if (song.toNet().getExFileType() == 1) {
                    requestSemiWork();
                }
            }
        });
    }

    // Every activity-bound helper goes through this, so its action is skipped while the page is
    // detached.
    private void runOnActivity(Action<Activity> action) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            action.accept(activity);
        }
    }

    private void loadWorkGift() {
        VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(GiftMaster.class).loadWorkGift();
    }

    private void showLoadingLayout(final boolean isShow, final FrameLayout layout) {
        runOnActivity(activity -> showLoadingOnActivity(isShow, layout, activity));
    }

    // Restores the page's state. Audio focus is acquired and stats restart. The scheduler either
    // resumes through onActivityResume or only redraws. If the scheduler holds a different song,
    // the page's own song is started again. Otherwise progress refresh is restored, and background
    // pictures that exist but are not showing are scheduled 2 s later, except for type-4 songs.
    private void resume() {
        viewDestroyed = false;
        runOnActivity(FeedDiscoverPlayerFragment::setForeground);
        pageStats.start();
        if (musicScheduler != null) {
            if (AudioFocusManager.getInstance().isActive() && !firstResume) {
                musicScheduler.onActivityResume(3, musicCallback);
            } else {
                fixMvBlack();
            }
            musicScheduler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song song) {
                    if (song == null) {
                        return;
                    }
                    if (!song.isSame(spaceAvSong)) {
                        playSongOnSlideIn(song);
                        return;
                    }
                    if (getCurrentSong() == null) {
                        setCurrentSong(song);
                    }
                    if (!needRefreshProgress) {
                        secondPage.setRefreshEnabled(false);
                        setNeedRefreshProgress(true);
                    }
                    if (pendingRefresh) {
                        pendingRefresh = false;
                        secondPage.setRefreshEnabled(true);
                    }
                    if (backgroundPics.size() != 0 && !backgroundView.isShowingBackgroundPic()) {
                        if (getCurrentSong().toNet().getNetSongType() == 4) {
                            return;
                        }
                        handler.removeMessages(7);
                        if (templateSpaceAv.isFromRecordTemplate()) {
                            showPagView();
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(7, backgroundPics), 2000L);
                        }
                    }
                }
            });
        }
        if (firstResume) {
            firstResume = false;
        }
    }

    final Song getCurrentSong() {
        return currentSong;
    }

    // True when the song is new or no picture is currently showing.
    private boolean shouldRefreshBackground(Song song) {
        return !isSameAsLast(song) || !backgroundView.isShowingBackgroundPic();
    }

    // Showing the cover twice has no further effect, because a visible layout returns early.
    private void showLoadingFillView() {
        if (fillLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        showLoadingLayout(true, fillLayout);
        fillLayout.setVisibility(View.VISIBLE);
    }

    // Packs the song, entrance and activity id into the arguments that readArguments unpacks.
    public static FeedDiscoverPlayerFragment newInstance(Song song, int entrance, long activeId) {
        Bundle bundle = new Bundle();
        bundle.putBundle("bundle_space_av", song.toBundle());
        bundle.putInt("bundle_entrance", entrance);
        bundle.putLong("bundle_active_id", activeId);
        FeedDiscoverPlayerFragment fragment = new FeedDiscoverPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestLogin() {
        runOnActivity(FeedDiscoverPlayerFragment::startLoginActivity);
    }

    // All services come from the application's service factory.
    private <T extends ServiceLifecycle2> T getService(Class<T> serviceClass) {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(serviceClass);
    }

    // Only a WorkFragmentImpl page receives forwarded activity results.
    private void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        WorkFragment firstPage = this.firstPage;
        if (firstPage != null && firstPage instanceof WorkFragmentImpl) {
            ((WorkFragmentImpl) firstPage).onActivityResult(requestCode, resultCode, data);
        }
    }

    // Acts only once the activity's service exists. Landscape freezes feed scrolling, refresh and
    // load-more, enters fullscreen and removes the holder's bottom margin. Portrait reverses these
    // steps and re-sizes the video view to the current frame.
    private void onOrientationChange(Configuration config) {
        if (isServiceCreated2()) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                feedPresenter.setScrollEnabled(false);
                feedPresenter.setRefreshEnabled(false);
                feedPresenter.setLoadMoreEnabled(false);
                playerCallback.enterFullscreen();
                resetBottomMargin();
            } else {
                playerCallback.onExitFullscreen();
                feedPresenter.setScrollEnabled(true);
                feedPresenter.setRefreshEnabled(true);
                feedPresenter.setLoadMoreEnabled(true);

                MediaPlayerCore player = musicScheduler.getPlayer();
                if (player != null) {
                    resizeVideoView(player.getFrameWidth(), player.getFrameHeight());
                }
            }
        }
    }

    // Edits the view's existing layout params in place. A top layout centres horizontally and
    // relies on the top margin, while any other layout centres in the parent.
    @NonNull
    private RelativeLayout.LayoutParams buildLayoutParams(ViewGroup view, DiscoverScreenSizeEntry discoverScreenSizeEntry) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        log.info("video view param entry " + discoverScreenSizeEntry);
        layoutParams.width = (int) discoverScreenSizeEntry.getWidth();
        layoutParams.height = (int) discoverScreenSizeEntry.getHeight();
        if (discoverScreenSizeEntry.isLayoutTop()) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }
        layoutParams.bottomMargin = discoverScreenSizeEntry.getMarginBottom();
        layoutParams.topMargin = discoverScreenSizeEntry.getMarginTop();
        return layoutParams;
    }

    // Collects each "fileURL" from spacephotos and applies the list on the UI thread, ending
    // there. A response without that array clears the pictures. Every path that does not end with
    // pictures, including a failed check, closes the background on the view's thread.
    private void onSpacePhotosLoaded(HttpResultCallback.HttpDownloaderResult result, String url, String content, Song song) {
        if (HttpResponseChecker.checkResponse(getContext(), result, url, content, false)) {
            JSONObject jObject = jsonParser.parseJson(content);
            if (jObject != null) {
                JSONArray array = jObject.getJSONArray("spacephotos");
                if (array != null) {
                    List<String> picts = new ArrayList<>();
                    for (int i = 0; i < array.size(); i++) {
                        picts.add(array.getJSONObject(i).getString("fileURL"));
                    }
                    backgroundPics = picts;
                    runOnActivity(activity -> runBackgroundOnUi(song, activity));
                    return;
                }
                clearBackgroundPics();
            }
        }
        backgroundView.post(this::closeBackgroundPic);
    }

    private void showPagView() {
        log.warn("mTemplateShowManager.showPagView(mSpaceAv, m_lstPictures);");
    }

    private boolean hasPlayer() {
        return musicScheduler != null && musicScheduler.getPlayer() != null;
    }

    // The holder is made VISIBLE here, while hidePlayerHolder uses INVISIBLE rather than GONE so
    // its layout space is kept.
    final void showPlayerHolder() {
        playerHolder.setVisibility(View.VISIBLE);
    }

    // Only acts while the cover is visible. It hides the layout, stops the loading view and
    // removes its children.
    final void hideFillLayout() {
        if (fillLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        fillLayout.setVisibility(View.GONE);
        showLoadingLayout(false, fillLayout);
        fillLayout.removeAllViews();
    }

    // Re-singing and chorus items close the popup after starting their action. Opening the menu is
    // tracked.
    private void showMoreMenu(View anchor) {
        MoreMenuPopup menuHelper = new MoreMenuPopup(getActivity(), anchor);
        menuHelper.setCallback(new MoreMenuPopup.Callback() {
            @Override
            public void onResingClick(PopupWindow window) {
                startRecording();
                window.dismiss();
            }

            @Override
            public void onChorusClick(PopupWindow window) {
                FeedDiscoverPlayerFragment.this.onChorusClick();
                window.dismiss();
            }
        });
        menuHelper.show();
        trackEvent("sing", null);
    }

    // The page name used for tracking depends on whether the work page is in speech mode.
    private String getTrackPageName() {
        return isSpeechMode() ? "p_readplay" : "worksplayer";
    }

    // Looks up the gift and comment dialogs in the work page's child manager, dismisses them and
    // runs the pending transactions so they are gone before the layout switches.
    private void dismissDialogs() {
        if (((WorkFragmentImpl) this.firstPage).isAdded()) {
            FragmentManager fm = ((WorkFragmentImpl) this.firstPage).getChildFragmentManager();
            ViewPagerBottomSheetDialogFragment giftDialog = (ViewPagerBottomSheetDialogFragment) fm.findFragmentByTag("GiftFragment");
            if (giftDialog != null) {
                giftDialog.dismissAllowingStateLoss();
                fm.executePendingTransactions();
            }
            ViewPagerBottomSheetDialogFragment commentDialog = (CommentListDialog) fm.findFragmentByTag("CommentListDialog");
            if (commentDialog != null) {
                commentDialog.dismissAllowingStateLoss();
                fm.executePendingTransactions();
            }
        }
    }

    final void showToast(int res) {
        ToastUtil.show(res);
    }

    final void hidePlayerHolder() {
        playerHolder.setVisibility(View.INVISIBLE);
    }

    // Restarts the startup flow when the scheduler's song is a different instance, compared by
    // reference rather than isSame, or when the work page has no duration yet. It does nothing
    // while no current song is cached.
    private void checkSongChanged() {
        if (currentSong != null) {
            if (musicScheduler != null) {
                musicScheduler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                    @Override
                    public void call(Song songNew) {
                        if ((songNew != null && currentSong != songNew) ||
                                (firstPage != null && firstPage.getDuration() <= 0)) {
                            FastSubscriber.__log.info("onSongChage:");
                            Intent intent = new Intent();
                            intent.putExtra("isReplay", false);
                            startPlayFromIntent(intent);
                        }
                    }
                });
            }
        }
    }

    // Shows the menu when recordType is 1 with chorusType 2, or when the chorus helper allows the
    // type. Any other case starts re-singing directly.
    private void onMoreClick(View anchor) {
        if (recordType == 1
                && chorusType == 2) {
            showMoreMenu(anchor);
        } else if (chorusDialog != null
                && chorusDialog.isAllowed(chorusType)) {
            showMoreMenu(anchor);
        } else {
            startRecording();
        }
    }

    // Passes the slide state to the panel. When the page becomes current it redraws the frame, and
    // it turns the player window off while current and on otherwise.
    public void onSlideStateChanged(boolean isNow) {
        PlayerPanelFragment playerFragment = this.playerFragment;
        if (playerFragment != null) {
            playerFragment.setSlideState(isNow);
        }
        if (isNow) {
            fixMvBlack();
        }
        setMvModeEnabled(!isNow);
    }

    // Undoes onSlidingIn. It stops the background animation and the panel, drops the pending idle
    // setup, resets push routing and gives up the scheduler callback.
    public void onSlidingOut() {
        log.info("onSlidingOut");
        slidIn = false;
        LookStatusManager.getInstance().unregister(sessionListener);

        PlayerBgForFresco backgroundView = this.backgroundView;
        if (backgroundView != null) {
            backgroundView.stopBackgroundPic();
        }

        PlayerPanelFragment playerFragment = this.playerFragment;
        if (playerFragment != null) {
            playerFragment.onSlidingOut();
        }

        Looper.myQueue().removeIdleHandler(idleHandler);
        PushRouter.reset();

        releaseCallback();
    }

    // Starts the page's own song only when it differs from the given song. A scheduler initialised
    // in mode 3 reuses its player after resetPlayer, and any other scheduler goes through
    // MediaPlayerUtil with index -1.
    public void playSongOnSlideIn(Song song) {
        if (spaceAvSong != null && !spaceAvSong.isSame(song)) {
            songChanged = true;
            log.info("onSlidingIn playItem title " + spaceAvSong.getFileTitle() + ",init " + musicScheduler.isInit());
            if (musicScheduler.isInit() && musicScheduler.getInitMode() == 3) {
                resetPlayer();
                musicScheduler.playSong(spaceAvSong);
            } else {
                MediaPlayerUtil.playSong(spaceAvSong, -1);
            }
            return;
        }
        songChanged = false;
    }

    // Clones the current net song so setting exFileType 2 does not change the playing song.
    // Recording starts from the current position without auto-start. Any failure is logged.
    public void startChorusRecord() {
        try {
            NetSong netSong = (NetSong) getCurrentSong().toNet().clone();
            netSong.setExFileType(2);

            PlaybackRequest request = new PlaybackRequest();
            request.setContext(getContext());
            request.setSong(netSong);
            request.setAutoStart(false);
            request.setMuted(false);
            request.setCanRecord(true);
            request.setStartMode(3);
            request.setStartIndex(-1);
            request.setStartPosition(getPlayerPosition());
            MediaPlayerUtil.startRecord(request);
            trackEvent("singtogether", "recordready");
        } catch (Exception e) {
            log.error(Logger.stackTraceOf(e));
        }
    }

    // Does nothing until the fragment is added. The overlay and the activity's work-more button
    // are always set to opposite visibility.
    @Override
    public void setCanNotLookVisible(boolean visible) {
        log.info("set can not look view visible");
        if (!isAdded()) {
            return;
        }
        log.info("set can not look view visible : " + visible + ", " + Logger.stackTraceOf(new Throwable()));
        if (visible) {
            findViewInRoot(R.id.fl_player_can_not_look).setVisibility(View.VISIBLE);
            setCanNotLookVisibility(View.GONE);
        } else {
            findViewInRoot(R.id.fl_player_can_not_look).setVisibility(View.GONE);
            setCanNotLookVisibility(View.VISIBLE);
        }
    }

    public void setSongListVisible(boolean visible) {
        PlayerPanelFragment playerFragment = this.playerFragment;
        if (playerFragment != null) {
            playerFragment.setSongListVisible(visible);
        }
    }

    public void onPageSwitch() {
        PlayerPanelFragment playerFragment = this.playerFragment;
        if (playerFragment != null) {
            playerFragment.onPageSwitch();
        }
    }

    // Reports 0 unless the cached player is a VvPlayer.
    public long getPlayerPosition() {
        MediaPlayerCore player = this.player;
        if (player instanceof VvPlayer) {
            return ((VvPlayer) player).getCurPos();
        }
        return 0L;
    }

    public void setHomePageResult(HomePageResultRsp homePageResult) {
        this.homePageResult = homePageResult;
    }

    public void setWorksPresenter(WorksPresenter worksPresenter) {
        this.feedPresenter = worksPresenter;
    }

    // Emits null when there is no scheduler, so every subscriber has to handle a null song. Each
    // emitted song is also cached through updateCurrentSong.
    @Keep
    public Observable<Song> getNowSong() {
        IMusicScheudler musicScheduler = this.musicScheduler;
        if (musicScheduler == null) {
            return FastRx.just(null);
        }
        return musicScheduler.getSong()
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::updateCurrentSong);
    }

    @Override
    public ViewGroup getRootView() {
        return (ViewGroup) rootView;
    }

    @Keep
    public boolean isPlaying() {
        if (musicScheduler != null && musicScheduler.getPlayer() != null) {
            return musicScheduler.getPlayer().isPlaying();
        }
        return false;
    }

    // True only while a presenter is set, the feed is showing and the page has slid in.
    public boolean isSlideInAndReady() {
        WorksPresenter feedPresenter = this.feedPresenter;
        return feedPresenter != null && feedPresenter.isShowing() && slidIn;
    }

    // Re-initialises the scheduler with this page's callback when it reports itself as already
    // initialised.
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (musicScheduler != null && musicScheduler.isInit()) {
            musicScheduler.init(musicCallback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log.infoFormat("onActivityResult --> requestCode = %d,resultCode = %d", requestCode, resultCode);
        // Result 10002 for request 10001 goes to the player panel, but only while the root view
        // exists.
        if (requestCode == 10001 && resultCode == 10002) {
            if (discoverRoot != null) {
                playerFragment.onActivityResult(requestCode, resultCode, data);
            }
            return;
        }
        // Requests 10012 and 2004 go only to the panel. All other codes refresh the praise state
        // and are forwarded to the work page; 10010 and 10011 also report an added comment, and
        // 10013 reports a return.
        if (requestCode != 10012 && requestCode != 2004) {
            if (requestCode == 10010 || requestCode == 10011) {
                firstPage.onCommentAdded();
            } else if (requestCode == 10013) {
                firstPage.onReturn();
            }
            requestPraiseState();
            forwardActivityResult(requestCode, resultCode, data);
            return;
        }
        playerFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        log.info("onConfigurationChanged " + newConfig.orientation + "," + slidIn);
        // Only a slid-in page reacts to rotation, and it redraws the frame shortly afterwards.
        if (slidIn) {
            onOrientationChange(newConfig);
            scheduleRefresh();
        }
    }

    // Resets firstResume and marks the app as being in the player before inflating and binding the
    // views.
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        firstResume = true;
        AudioFocusManager.getInstance().setEnabled(true);
        AppStartupState.SharedFlagsHolder.inPlayer = true;
        rootView = inflater.inflate(R.layout.activity_discover_player, container, false);
        initView();
        return rootView;
    }

    // Removes the idle handler and every queued message before super, so nothing queued can touch
    // the page after it is destroyed. It also brings back the notifications that initData closed
    // and releases the helpers and the scheduler callback.
    @Override
    public void onDestroy() {
        Looper.myQueue().removeIdleHandler(this.idleHandler);
        stopSensor();
        GlobalSongListManager.getInstance().setActivity(null);
        AppStartupState.SharedFlagsHolder.inPlayer = false;
        finishing = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }
        PlayerBgForFresco backgroundView = this.backgroundView;
        if (backgroundView != null) {
            backgroundView.closeBackgroundPic();
        }
        if (notificationManager != null) {
            notificationManager.startAll();
        }
        runOnActivity(FeedDiscoverPlayerFragment::exitImmersive);
        if (templateManager != null) {
            templateManager.release();
        }
        if (dragGuideManager != null) {
            dragGuideManager.release();
        }
        if (chorusDialog != null) {
            chorusDialog.release();
        }
        releaseCallback();
    }

    // viewDestroyed stops startPlayFromIntent from registering the event listener again until
    // resume clears it.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log.info("beforeFinish");
        runOnActivity(FeedDiscoverPlayerFragment::enterImmersive);
        viewDestroyed = true;
    }

    @Override
    public void onPause() {
        // Pauses the work page before super. In landscape the player is paused too, and pause()'s
        // result drives the play buttons.
        WorkFragment firstPage = this.firstPage;
        if (firstPage != null) {
            firstPage.pauseView();
        }
        super.onPause();
        pageStats.stop();
        setNeedRefreshProgress(false);
        if (isLandscapeMode() && hasPlayer()) {
            updatePlayState(musicScheduler.getPlayer().pause());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        log.info("onResume isSlideIn " + slidIn);
        // Setup finishes on the next idle pass, and only for a page that has slid in.
        if (slidIn) {
            addIdleWait();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the hosts with the current activity each time the page starts.
        bindPageListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops setup that is still pending, so it does not run while the page is stopped.
        Looper.myQueue().removeIdleHandler(this.idleHandler);
    }

    // initData needs the views found in onCreateView. The panel is added last because it needs
    // spaceAvSong from readArguments and the id from loadActivityId.
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        runOnActivity(FeedDiscoverPlayerFragment::setTransparentFormat);
        DrawableUtils.setImage(getContext(), (ImageView) findViewInRoot(R.id.iv_player_head_left), R.drawable.selector_title_back_white);
        initData();
        loadActivityId();
        WidgetPreloader.instance().init();
        GlobalSongListManager.getInstance().setActivity((BaseFragmentActivity) getActivity());
        pullBlackChecker = new PullblackCheckedUtil();
        runOnActivity(FeedDiscoverPlayerFragment::beginPageTracking);
        loadWorkGift();
        dragGuideManager.getGuide().attach((FrameLayout) findViewInRoot(R.id.fl_drag_switch_guide_layout));
        addWorksFragment(spaceAvSong);
    }

    // Turning refresh on asks the cached player to refresh at once, so the progress display
    // catches up.
    @Keep
    public void setNeedRefreshProgress(boolean state) {
        needRefreshProgress = state;
        if (state) {
            MediaPlayerCore player = this.player;
            if (player != null) {
                player.reRefresh();
            }
        }
    }

    @Keep
    public void showGiftFragment(boolean isShow) {
        playerFragment.showGift(isShow);
    }

    // Reads the scheduler's current song synchronously, or null when there is no scheduler, unlike
    // the Observable returned by getNowSong.
    public Song getCurrentSongAsync() {
        IMusicScheudler musicScheduler = this.musicScheduler;
        return musicScheduler != null ? musicScheduler.getSongAsync() : null;
    }

    // Cancels the delayed skip that handleCanNotLook scheduled.
    public void cancelPlayNext() {
        if (handler != null) {
            handler.removeCallbacks(nextSongTask);
        }
    }

    public void onNewIntent(Intent intent) {
        startPlayFromIntent(intent);
    }

    // Repeat calls while already slid in return at once. Otherwise it registers the look-status
    // listener, binds the player and callback, starts the page's song if a different one is
    // playing and waits for an idle pass to finish setup.
    public void onSlidingIn() {
        log.info("onSlidingIn");
        if (slidIn) {
            return;
        }
        LookStatusManager.getInstance().register(sessionListener);
        slidIn = true;
        this.musicScheduler.setPlayRootView(rootView);
        PlayerPanelFragment playerFragment = this.playerFragment;
        if (playerFragment != null) {
            playerFragment.onSlidingIn();
        }
        setTemplateMode(false);
        bindPlayer();
        playSongOnSlideIn(this.getCurrentSongAsync());
        addIdleWait();
    }
}
