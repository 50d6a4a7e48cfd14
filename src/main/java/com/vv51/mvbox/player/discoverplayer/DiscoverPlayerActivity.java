/*
 * Runs a player screen for published works: a two-page pager holds a work page and a speech page,
 * and the activity drives the shared music scheduler and its media player for both. Startup goes
 * from onServiceCreated, or from the idle handler queued in onResume, into handleIntent.
 * handleIntent initialises the scheduler and installs the pager once the song list and current
 * song arrive. Replies for praise, follow and activity banners are posted as messages to one
 * main-thread Handler, which updates both fragments. Praise is reconciled through
 * currentPraiseMode, requestedPraiseMode and praiseDirty, and landscape playback swaps the
 * portrait layout for a landscape fragment.
 */
package com.vv51.mvbox.player.discoverplayer;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.newconf.ConfType;
import com.vv51.mvbox.conf.newconf.NewConf;
import com.vv51.mvbox.conf.newconf.bean.FindPlayerImgScaleConfBean;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.dialog.NotifyTopView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.gift.bean.GiftFragmentCallbackBean;
import com.vv51.mvbox.gift.master.GiftMaster;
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
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.GiftInfoBean;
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
import com.vv51.mvbox.selfview.viewpagerbottomsheet.ViewPagerBottomSheetDialogFragment;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatMedia;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.stat.StatUtil;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ISpaceavModel;
import com.vv51.mvbox.util.PullblackCheckedUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.SensorController;
import com.vv51.mvbox.util.SensorManagerHelper;
import com.vv51.mvbox.util.SpaceavModelImpl;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.ViewBinder;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.util.widget.WidgetPreloader;
import com.vv51.mvbox.vvbase.SystemInformation;

import album.AlbumCompileContract;

import audiofocus.AudioFocusManager;

import activitystatus.ActivityStatusHelper;
import activitystatus.EventBus;

import callback.ResultCallback;

import events.ActivityIdEvent;
import events.EventArgs;
import events.EventListener;

import flags.SharedFlags;

import gift.DialogHelper;
import gift.GiftCallbacks;
import gift.GiftSender;
import gift.StringRes4;

import guide.DragSwitchGuideHelper;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import optional.NullableChain;

import popup.MoreMenuPopup;
import popup.TipPopupHelper;

import push.PushRouter;


import com.vv51.mvbox.R;

import router.LinkParams;
import router.LinkRouter;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

import schedulers.SchedulerProvider;

import screen.StatusBarHelper;


import codec.ContentDecoder;

import statistics.EventTracker;


import worklist.AnonymousRelationshipTable;
import worklist.SongPageHelper;

import worksplayer.ChannelAuthUtil;
import worksplayer.ChorusHelper;
import worksplayer.SavePlayPresenter;
import worksplayer.StartupData;

/**
 * The status bar settings name layout views by id string, so renaming discover_player_top_bg,
 * fl_match_parent or rl_player_can_not_look in the layout needs the same change here. The route
 * path is the key the router uses to open this screen.
 */
@StatusBarStyle(changHeightViewId = "discover_player_top_bg", needOffsetId = {
        "fl_match_parent", "rl_player_can_not_look"}, type = StatusBarType.PIC)
@Route(path = "/businessDiscoverPlayer/discoverPlayerActivity")
public class DiscoverPlayerActivity extends BaseFragmentActivity implements EventBus.EventBusListener, AnonymousRelationshipTable {

    // Stat tags indexed by play mode in onPlayModeSelected, so a mode outside 0 to 2 throws
    // ArrayIndexOutOfBoundsException before the scheduler sees it.
    private static final String[] TAGS = {"SX", "DQ", "SJ"};

    // What codes for handlerCallback; each HTTP listener posts its parsed result under one of
    // these, with the payload in Message.obj. applyBackgroundData, clearBackgroundPics and
    // afterResumePlay remove pending messages by the literal 7, so MSG_INIT_BACKGROUND must keep
    // that value.
    private static final int MSG_USERPRAISE = 1;
    private static final int MSG_SWITCH_MODE = 2;
    private static final int MSG_USERPRAISE_DIRTY = 3;
    private static final int MSG_GET_ACTIVITY_INFO = 4;
    private static final int MSG_FOLLOW_RESULT = 5;
    private static final int MSG_INIT_BACKGROUND = 7;
    private static final int MSG_USERPRAISE_STATE = 8;
    private static final int MSG_PLAY_NEXT = 11;

    // Flag set from outside this screen. afterResumePlay's song callback resets it to false and
    // turns speech refresh back on, so one set triggers exactly one refresh.
    public static volatile boolean refreshOnResume = false;

    // Chorus settings copied from the work in applySpaceav. onMoreClicked, loadChorusSource and
    // startChorusRecord branch on them: chorusRight 2 skips the ChorusHelper check, and 1 runs the
    // check first.
    private int acceptChorus;
    private ISpaceavModel spaceavModel;
    private TipPopupHelper popupHelper;
    private DialogHelper dialogHelper;
    private AlbumCompileContract startupTask;
    private int chorusRight;
    // False while a request from fetchSemiAvidInfo is outstanding, and true once spaceavCallback
    // reports either outcome. resingSong uses it to choose between the still-requesting toast and
    // the work-missing toast.
    private boolean spaceavLoaded;
    private ChorusHelper chorusHelper;
    // Song whose background pictures were last applied by loadBackgroundImage.
    // shouldShowBackground compares against it with isSame so the same song's pictures are not
    // applied again.
    private Song backgroundSong;
    private String chorusUserId;
    private TextView rightHeadText;
    private boolean isMv;
    private DragSwitchLayout bottomDragLayout;
    private DragSwitchLayout topDragLayout;
    // Main-thread Handler built in initData from handlerCallback. HTTP replies and delayed work
    // reach the UI through it, and onDestroy drops everything still queued.
    Handler handler;
    private SongPageHelper pageHelper;
    // Taken from a sticky ActivityIdEvent in receivePushActivity; it keeps its earlier value, 0 at
    // first, when no such event is waiting.
    private long activityId;
    private LinearLayout headView;
    private View headInfoView;
    private DragSwitchGuideHelper dragSwitchGuideHelper;
    TextView titleText;
    // Creation time in milliseconds; reportStayCoverPage reports only when at least 10000 ms have
    // passed since then.
    private long createdTime;
    ImageView activityLogo;
    private ImageView leftHeadView;
    private StatusBarHelper statusBarHelper;
    private ImageView rightHeadView;
    private NotificationMgr notificationMgr;
    private BaseSimpleDrawee mvBgView;
    Conf conf;
    private NotifyTopView notifyTopView;
    private ConfigEngine configEngine;
    private ImageView bubbleAnimationBgIv;
    private SongCopyrightConfig songCopyrightConfig;
    RelativeLayout rootLayout;
    private HttpApi dataSource;
    private BaseSimpleDrawee bubbleAnimationBg;
    private ContentBufferHelper jsonParser;
    private DotsView dotsView;
    Stat stat;
    private SlideViewPager contentPager;
    SongHolder songHolder;
    private LoginManager loginManager;
    PlayerBgForFresco backgroundView;
    private EventCenter eventCenter;
    FrameLayout loadingLayout;
    // Read from the isReplay extra, defaulting to true. False makes handleIntent reuse an already
    // initialised scheduler, and consumeFirstReplay reads this value once.
    boolean isReplay;
    private RelativeLayout playerHolder;
    // Read from the intent extra spelled entrence, -1 when absent. Values 16 and 2 choose the
    // can-not-look path that toasts and moves on instead of showing the blocking overlay.
    int entrance;
    private FrameLayout landFragmentHolder;
    String extraStr;
    IMusicScheudler m_Scheudler;
    // Cached media player. Most users fetch it from m_Scheudler.getPlayer() when it is null, so it
    // stays null until the scheduler has a player.
    MediaPlayerCore player;
    SongList playList;
    Song currentSong;
    private Status status;
    private FragmentStatePagerAdapter pagerAdapter;
    // True from onResume until onStop. Song callbacks that start playback check it, so nothing is
    // started while the screen is stopped.
    private boolean resumed;
    private Spaceav spaceavInfo;
    final Logger logger = Logger.getLogger(getClass());
    private final Object[] lock = new Object[0];
    // True from onCreate and from each onNewIntent until the next afterResumePlay. While it is
    // true, afterResumePlay calls fixMvBlack instead of calling the scheduler's onActivityResume.
    private boolean startupPending = true;
    // Lets consumeFirstReplay report a replay start on its first call only.
    private boolean firstReplay = true;
    // Whether the player keeps pushing progress. It is false while the user drags the seek bar,
    // after onPause, and while the second pager page shows.
    boolean needRefreshProgress = true;
    // Praise bookkeeping. currentPraiseMode is the state shown: -1 until known, then 0 or 1.
    // requestedPraiseMode is the state last reported or confirmed by the server. praiseDirty marks
    // that a reply has arrived since the last request, which lets applyPraiseIfChanged send
    // another request.
    boolean praiseDirty = false;
    boolean finishing = false;
    int currentPraiseMode = -1;
    int requestedPraiseMode = 0;
    // Last follow relations from MSG_SWITCH_MODE and MSG_FOLLOW_RESULT. Each relation has a flag
    // that is set once a value has arrived.
    boolean pendingModeSet = false;
    boolean pendingIndexSet = false;
    boolean pendingFlag = false;
    // ePlayerCtrl events from EventCenter are dropped while this is false.
    boolean playerCtrlEnabled = false;
    int pendingMode = 0;
    int pendingIndex = 0;
    // Set once the pager adapter and page listener are installed, so later handleIntent calls keep
    // the existing pages.
    private boolean contentReady = false;
    // Hosts carry the activity, the callbacks and the current song to the fragments. The fragment
    // instances created here are replaced in instantiateItem by the instances the FragmentManager
    // hands back, and those receive the same hosts.
    final WorkFragment.Host workHost = new WorkFragment.Host();
    WorkFragment workFragment = new WorkFragmentImpl();
    LandscapePlayerFragment landPlayerFragment = new LandscapePlayerFragment();
    final SpeechFragment.Host speechHost = new SpeechFragment.Host();
    SpeechFragment speechFragment = new SpeechFragmentImpl();
    // Pager pages in a fixed order: index 0 is the work page and index 1 is the speech page.
    // instantiateItem's switch and every position == 0 test depend on this order.
    private final List<Fragment> fragmentList = new ArrayList<>();
    private SensorController sensorHelper;
    private SpaceActivityInfo activityInfo;
    // Background picture URLs. handleSpacePhotos and queryBackgroundPhoto replace the whole list,
    // while clearBackgroundPics and fixMvBackground empty it in place.
    volatile List<String> backgroundPicPaths;
    // Toggled by switchGifAnimation. While it is false, refreshNowSong and refreshNetState skip
    // loadAssist.
    private boolean gifEnabled;
    boolean pendingRefresh;
    // The scheduler callback's (PlayerListener's) state of the song playing now.
    boolean playerInitComplete;
    boolean needAddPlayTime;
    boolean seekPending;
    int seekPosition;
    int currentIndex = -1;
    boolean coverLoaded;
    boolean lyricLoaded;
    int startPos;
    int endPos;
    boolean reportPending;
    // The song prepared last (with its list index) and the song playing now.
    final SongHolder playStatus = new SongHolder();
    final SongHolder songRef = new SongHolder();
    final SongListPanel songListPanel = new SongListPanel();
    // Ensures the idle handler dispatches the startup handleIntent at most once.
    private boolean startupDispatched;
    // Set by onLookedStatus when the work cannot be viewed and the entrance is neither 16 nor 2.
    // It stops the idle handler from dispatching startup.
    private boolean canNotLookPending;
    private PullblackCheckedUtil pullblackChecker;
    private final IPlayerBackground.OnAnimationListener animationListener;
    private final Handler.Callback handlerCallback;
    private final ISpaceavModel.Callback spaceavCallback;
    final WorkFragment.Callback workCallback;
    private final SpeechFragment.Callback speechCallback;
    private final ViewPager.OnPageChangeListener pageChangeListener;
    private final View.OnClickListener clickListener;
    private final IMusicScheudler.Callback schedulerCallback;
    private final EventListener eventListener;
    private final HttpResponseListener praiseStateListener;
    private final HttpResponseListener followListener;
    private final HttpResponseListener followSemiListener;
    private final HttpResponseListener activityInfoListener;
    private final HttpResponseListener praiseResultListener;
    private final SeekBar.OnSeekBarChangeListener seekBarListener;
    // Queued again on every onResume. Returning false removes it after one run, and onDestroy
    // removes any copy that never ran.
    private MessageQueue.IdleHandler idleHandler;

    // Every listener is created here as a final field, so it exists before onCreate wires views to
    // it. The two fragments are added to fragmentList in pager order, work page first.
    public DiscoverPlayerActivity() {
        this.fragmentList.add((WorkFragmentImpl) this.workFragment);
        this.fragmentList.add((SpeechFragmentImpl) this.speechFragment);
        this.sensorHelper = null;
        this.activityInfo = null;
        this.backgroundPicPaths = new ArrayList<>();
        this.gifEnabled = true;
        this.pendingRefresh = false;
        this.startupDispatched = false;
        this.canNotLookPending = false;
        this.pullblackChecker = null;
        this.animationListener = new IPlayerBackground.OnAnimationListener() {
            @Override
            public void onAnimationEnd() {
            }

            @Override
            public void onAnimationStart() {
            }
        };
        // Runs on the Handler's main looper. Any exception, such as a null payload unboxed to int,
        // is logged and closes the screen. Returning false lets the Handler's own handleMessage
        // run as well.
        this.handlerCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                try {
                    switch (message.what) {
                        case MSG_USERPRAISE:
                            applyPraiseMode((Integer) message.obj);
                            break;
                        // Relation from followListener, kept in pendingMode and pushed to both
                        // pages.
                        case MSG_SWITCH_MODE: {
                            int relation = (Integer) message.obj;
                            pendingMode = relation;
                            pendingModeSet = true;
                            workFragment.updateFollowRelation(relation);
                            speechFragment.updateFollowRelation(relation);
                            break;
                        }
                        case MSG_USERPRAISE_DIRTY:
                            praiseDirty = true;
                            break;
                        // obj is null when the request failed or the body did not parse. The logo
                        // shows only for an activity id above 0.
                        case MSG_GET_ACTIVITY_INFO:
                            activityInfo = (SpaceActivityInfo) message.obj;
                            if (activityLogo != null) {
                                if (activityInfo != null && activityInfo.getActivityId() > 0) {
                                    activityLogo.setVisibility(View.VISIBLE);
                                } else {
                                    activityLogo.setVisibility(View.GONE);
                                }
                            }
                            break;
                        case MSG_FOLLOW_RESULT: {
                            int relation = (Integer) message.obj;
                            pendingIndexSet = true;
                            pendingIndex = relation;
                            workFragment.updateSemiRelation(relation);
                            speechFragment.updateSemiRelation(relation);
                            break;
                        }
                        // Drops any other queued copy first, so only this list is applied;
                        // afterResumePlay posts this message with a 2000 ms delay.
                        case MSG_INIT_BACKGROUND:
                            handler.removeMessages(MSG_INIT_BACKGROUND);
                            backgroundView.initData((List<String>) message.obj);
                            break;
                        case MSG_USERPRAISE_STATE:
                            applyPraiseMessage((Integer) message.obj);
                            break;
                        // Posted 2000 ms after dealWhenCanNotLook, so the can-not-play toast shows
                        // before the work page moves on.
                        case MSG_PLAY_NEXT:
                            if (workFragment != null) {
                                workFragment.playNext();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    logger.error(e, "m_HandlerCallback");
                    finish();
                }
                return false;
            }
        };
        // Both outcomes set spaceavLoaded. A failure also clears spaceavInfo, so resingSong then
        // reports the work as missing.
        this.spaceavCallback = new ISpaceavModel.Callback() {
            @Override
            public void onLoaded(Spaceav spaceav) {
                spaceavInfo = spaceav;
                spaceavLoaded = true;
            }

            @Override
            public void onFailed(ISpaceavModel.ESpaceavModleError error) {
                spaceavInfo = null;
                spaceavLoaded = true;
            }
        };
        this.workCallback = new WorkFragment.Callback() {
            // Builds the drag hint. For the bottom indicator it returns the refresh text only
            // while the page helper is loading and the song is the list's first; otherwise it
            // returns an empty string. For the other indicator, at the list's last song it returns
            // no-more-works when loading with nothing more to fetch, loading-more when loading,
            // and next otherwise. Example: with list A, B, C and song C, loading with hasMore
            // false gives player_no_more_works; with song B it gives drag_switch_next.
            private String dragHintText(boolean bottomIndicator, Song song) {
                boolean currentWorkLoading = pageHelper.isLoading();
                List<Song> currentSongList = playList.getSongs();
                if (bottomIndicator) {
                    if (isLoadingAtFirstSong(song, currentWorkLoading, currentSongList)) {
                        return ResourceUtil.getString(R.string.drag_switch_refresh);
                    }
                    return "";
                } else {
                    boolean atListEnd = isLastSong(song, currentSongList);
                    if (isNoMoreWorks(atListEnd)) {
                        return ResourceUtil.getString(R.string.player_no_more_works);
                    }
                    return ResourceUtil.getString(atListEnd && currentWorkLoading ? R.string.loading_more : R.string.drag_switch_next);
                }
            }

            private boolean isNoMoreWorks(boolean atListEnd) {
                return atListEnd && pageHelper.isLoading() && !pageHelper.hasMore();
            }

            private boolean isLastSong(Song song, List<Song> list) {
                return song != null && list != null && !list.isEmpty() && song.isSame(list.get(list.size() - 1));
            }

            // True only when a current song exists and its net song type is 4. A null current song
            // gives false.
            private boolean isNetMvSong() {
                Song song = getCurrentSong();
                return song != null && song.toNet().getNetSongType() == 4;
            }

            private boolean isLoadingAtFirstSong(Song song, boolean currentWorkLoading, List<Song> list) {
                return song != null && list != null && !list.isEmpty() && currentWorkLoading && song.isSame(list.get(0));
            }

            // The flag passed to dragHintText is the negation of refreshable. So the bottom layout
            // receives the next, loading and no-more texts, and the top layout receives the
            // refresh text.
            private void showDragHint(final boolean refreshable, Song song) {
                if (refreshable) {
                    bottomDragLayout.setText(dragHintText(!refreshable, song));
                    bottomDragLayout.show(true);
                } else {
                    topDragLayout.setText(dragHintText(!refreshable, song));
                    topDragLayout.show(false);
                }
            }

            private void setMvBgVisibility(int visibility) {
                if (mvBgView != null) {
                    mvBgView.setVisibility(visibility);
                }
            }

            // True when FLAG_FULLSCREEN is set in the window attributes, which is the flag
            // enterFullscreen sets.
            @Override
            public boolean isFullscreenMode() {
                return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
            }

            // Switches to the landscape layout. It hides the portrait root, the backgrounds and
            // the bubble views, shows the landscape holder, and pauses the work page's refresh.
            // Gift and comment dialogs are closed first so none stays over the landscape view. The
            // player is fetched lazily before its fullscreen setting changes.
            @Override
            public void enterFullscreen() {
                // onExitFullscreen clears the same flag.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                startRotation();
                dismissDialogs();
                if (rootLayout != null) {
                    rootLayout.setVisibility(View.GONE);
                }
                if (mvBgView != null) {
                    mvBgView.setVisibility(View.GONE);
                }
                if (bubbleAnimationBg != null) {
                    bubbleAnimationBg.setVisibility(View.GONE);
                    bubbleAnimationBgIv.setVisibility(View.GONE);
                }
                if (landFragmentHolder != null) {
                    landFragmentHolder.setVisibility(View.VISIBLE);
                }
                if (workFragment != null) {
                    workFragment.pauseRefresh();
                    workFragment.setFullscreenLayout(true);
                }

                if (player == null) {
                    player = m_Scheudler.getPlayer();
                }

                if (player instanceof MediaPlayerController) {
                    ((MediaPlayerController) player).setFullscreen(false);
                }
            }

            // Runs in two asynchronous main-thread steps: ask the scheduler whether a previous
            // song exists, then read the current song. At the list's first song it does not switch
            // and instead calls pageHelper.setAtEdge(true). Otherwise it records the stat, steps
            // back manually and hides mvBgView.
            @Override
            public void onPrevSong() {
                workFragment.clearSongInfo();
                m_Scheudler.canLast().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FastSubscriber<Boolean>() {
                            private void switchToPrevSong(Song song) {
                                List<Song> currentSongList = playList.getSongs();
                                if (currentSongList == null || currentSongList.isEmpty() || !song.isSame(currentSongList.get(0))) {
                                    stat.incStat(
                                            StatUtil.pageCode(), StatUtil.StatEventId.PLAYER_ACTION, StatUtil.StatEventId.NEXT_SONG);
                                    m_Scheudler.last(GlobalSongListManager.MANUAL_SWITCH);
                                    setMvBgVisibility(View.GONE);
                                } else {
                                    pageHelper.setAtEdge(true);
                                }
                            }

                            @Override
                            public void call(Boolean hasPrevSong) {
                                if (hasPrevSong) {
                                    m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(song -> switchToPrevSong(song));
                                }
                            }
                        });
            }

            @Override
            public void onGifSwitch() {
                switchGifAnimation();
            }

            // The scheduler's pauseResume result is negated to get the new playing state, which
            // both player fragments receive. A reporting failure is only logged, so it cannot undo
            // the toggle.
            @Override
            public void onPlayPause() {
                boolean isCurrentPlaying = !m_Scheudler.pauseResume();
                dispatchPlayState(isCurrentPlaying);
                try {
                    reportPlayMode(isCurrentPlaying);
                } catch (Exception e) {
                    logger.warn(e);
                }
            }

            @Override
            public void onPlayModeSelected(int playMode) {
                stat.incStat(
                        StatUtil.pageCode(), StatUtil.StatEventId.PLAYER_ACTION, StatUtil.StatEventId.PLAY_MODE, TAGS[playMode]);
                m_Scheudler.setPlayMode(playMode);
            }

            // An unknown praise state (-1) is taken as 0 before toggling. A logged-out user goes
            // to requestStoragePermission, which opens an activity for result code 10011, and
            // nothing toggles. After the toggle the page updates at once. A request is sent only
            // if a reply has arrived since the last request and the shown state differs from
            // requestedPraiseMode. Example: shown 0, requested 0, dirty; a tap makes it 1 and
            // sends.
            @Override
            public void onPraiseClick() {
                if (currentPraiseMode == -1) {
                    currentPraiseMode = 0;
                }
                stat.incStat(
                        StatUtil.pageCode(), StatUtil.StatEventId.PLAYER_ACTION, StatUtil.StatEventId.PRAISE);
                if (!isUserLoggedIn()) {
                    requestStoragePermission();
                    return;
                }
                // toggle between praised and not praised
                currentPraiseMode ^= 1;
                workFragment.updatePraise(true, currentPraiseMode);
                applyPraiseIfChanged();
            }

            @Override
            public void onBindHead(ViewBinder binder) {
                binder.bind(headView);
            }

            @Override
            public void onBackgroundDrawable(Drawable drawable) {
                backgroundView.generateBitmapFromDrawable(drawable);
            }

            // The hint text depends on the current song, so it is set after the scheduler delivers
            // that song on the main thread.
            @Override
            public void onDragHintShow(boolean refreshable) {
                m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(song -> showDragHint(refreshable, song));
            }

            // Hides whichever layout onDragHintShow uses for the same flag.
            @Override
            public void onDragHintHide(boolean refreshable) {
                if (refreshable) {
                    bottomDragLayout.setVisibility(View.GONE);
                } else {
                    topDragLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean isPraiseDirty() {
                return praiseDirty;
            }

            @Override
            public void onGiftClick() {
                showGiftFragment(false);
            }

            // Reverses enterFullscreen. It clears FLAG_FULLSCREEN, locks portrait, restores the
            // portrait views and resumes the work page's refresh. mvBgView reappears only when the
            // current song has net song type 4.
            @Override
            public void onExitFullscreen() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                startRotation();
                if (rootLayout != null) {
                    rootLayout.setVisibility(View.VISIBLE);
                }
                setMvBgVisibility(isNetMvSong() ? View.VISIBLE : View.GONE);
                if (bubbleAnimationBg != null) {
                    bubbleAnimationBg.setVisibility(View.VISIBLE);
                    bubbleAnimationBgIv.setVisibility(View.VISIBLE);
                }
                if (landFragmentHolder != null) {
                    landFragmentHolder.setVisibility(View.GONE);
                }
                if (workFragment != null) {
                    workFragment.resumeRefresh();
                    workFragment.setFullscreenLayout(false);
                }
                if (player == null) {
                    player = m_Scheudler.getPlayer();
                }
                if (player instanceof MediaPlayerController) {
                    ((MediaPlayerController) player).setFullscreen(true);
                }
            }

            // Mirrors onPrevSong in the other direction. An empty list does nothing. At the list's
            // last song it also does nothing when isNoMoreWorks holds. At the last song otherwise
            // it calls pageHelper.setAtEdge(false) instead of switching.
            @Override
            public void onNextSong() {
                workFragment.clearSongInfo();
                m_Scheudler.canNext().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FastSubscriber<Boolean>() {
                            private void switchToNextSong(Song song) {
                                List<Song> currentSongList = playList.getSongs();
                                if (currentSongList == null || currentSongList.isEmpty()) {
                                    return;
                                }
                                boolean isAtListEnd = song.isSame(currentSongList.get(currentSongList.size() - 1));
                                if (isNoMoreWorks(isAtListEnd)) {
                                    return;
                                }
                                if (isAtListEnd) {
                                    pageHelper.setAtEdge(false);
                                } else {
                                    stat.incStat(
                                            StatUtil.pageCode(), StatUtil.StatEventId.PLAYER_ACTION, StatUtil.StatEventId.NEXT_SONG);
                                    m_Scheudler.next(GlobalSongListManager.MANUAL_SWITCH);
                                    setMvBgVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void call(Boolean hasNext) {
                                if (hasNext) {
                                    m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(song -> switchToNextSong(song));
                                }
                            }
                        });
            }

            // These event hooks pass the callback itself and their arguments straight to
            // ChannelAuthUtil; no state is kept here.
            @Override
            public void onEvent(SavePlayPresenter event) {
                ChannelAuthUtil.onEvent(this, event);
            }

            @Override
            public void onTimeEvent(int index, long time) {
                ChannelAuthUtil.onTimeEvent(this, index, time);
            }

            @Override
            public void onFlagEvent(boolean flag) {
                ChannelAuthUtil.onFlagEvent(this, flag);
            }

            @Override
            public void onPairEvent(int firstIndex, int secondIndex) {
                ChannelAuthUtil.onPairEvent(this, firstIndex, secondIndex);
            }

            @Override
            public void onBoolEvent(boolean value) {
                ChannelAuthUtil.onBoolEvent(this, value);
            }

            @Override
            public void onSpaceavEvent(Spaceav spaceav) {
                ChannelAuthUtil.onSpaceavEvent(this, spaceav);
            }
        };
        this.speechCallback = new DiscoverSpeechCallback(this);
        // Sets the background's ground-glass alpha from the swipe. With two pages, progress =
        // (index + 1 + percentage) / 2, which is at least 0.5 for any index from 0. Resting on
        // page 0 gives exactly 0.5 and alpha 0. Dragging from page 0 at offset 0.4 gives 0.7 and
        // alpha 102. Resting on page 1 gives 1.0 with a zero offset, which the bit test maps to
        // 255.
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            private int mItemCount = 2;

            @Override
            public void onPageScrolled(int index, float percentage, int position) {
                double progress = (index + 1 + percentage) / mItemCount;
                if (progress < 0.5D) {
                    backgroundView.setGroundGlassAlphaIv((int) (255.0F - (255.0F * percentage)));
                } else if (progress > 0.5D) {
                    if (Float.floatToIntBits(percentage) == 0) {
                        backgroundView.setGroundGlassAlphaIv(255);
                    } else {
                        backgroundView.setGroundGlassAlphaIv((int) (255.0F * percentage));
                    }
                } else {
                    backgroundView.setGroundGlassAlphaIv(0);
                }
            }

            // Only page 0, the work page, keeps progress refresh running and may rotate by frame
            // shape. Any other page pauses refresh and locks portrait.
            @Override
            public void onPageSelected(int position) {
                dotsView.setCursorPosition(position);
                workFragment.setCurrentItem(position);
                setNeedRefreshProgress(position == 0);
                if (position != 0) {
                    workFragment.pauseRefresh();
                } else {
                    workFragment.resumeRefresh();
                }
                if (position != 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    updateFullscreenOrientation();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

        };
        // The back buttons in the header and in the can-not-look overlay close the screen. The
        // right header button opens speech recite in speech mode and the more menu otherwise. The
        // activity logo opens its link only after activity info has arrived.
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                if (viewId == R.id.iv_player_head_left || viewId == R.id.iv_player_can_not_look_head_back) {
                    finish();
                } else if (viewId == R.id.iv_player_head_right || viewId == R.id.tv_player_head_right) {
                    if (isSpeechPlayerMode()) {
                        openSpeechRecite();
                    } else {
                        onMoreClicked(view);
                    }
                } else if (viewId == R.id.iv_activity_logo) {
                    if (activityInfo != null) {
                        if (stat != null) {
                            stat.incStat(StatUtil.pageCode(), StatUtil.StatEventId.PLAYER_ACTION, StatUtil.StatEventId.ACTIVITY_ENTRY);
                        }
                        LinkRouter.open(new LinkParams(DiscoverPlayerActivity.this,
                                activityInfo.getActivityName(), activityInfo.getActivityUrl(), 0));
                    }
                }

            }
        };
        this.schedulerCallback = new PlayerListener(this);
        // On a network change of type 1, the work page is told the new connectivity only if the
        // current song is a net song. Any change that leaves the network usable reloads loadAssist
        // content. Orientation events unlock rotation only for a frame wider than it is tall, with
        // system auto-rotate on and the work page showing.
        this.eventListener = new EventListener() {
            @Override
            public void onEvent(EventId id, EventArgs args) {
                switch (id) {
                    case eNetStateChanged: {
                        NetStateEvent netArgs = (NetStateEvent) args;
                        if (netArgs.getNetType() == 1) {
                            nowSongIsNet().subscribe(new FastSubscriber<Boolean>() {
                                @Override
                                public void call(Boolean isNet) {
                                    if (isNet) {
                                        notifyNetChange(netArgs.getNetUsable() != NetUsable.eDisable);
                                    }
                                }
                            });
                        }
                        if (netArgs.getNetUsable() != NetUsable.eDisable) {
                            refreshNetState();
                        }
                        break;
                    }
                    case ePlayerCtrl:
                        if (!playerCtrlEnabled) {
                            return;
                        }
                        dispatchPlayState(((PlayerCtrlEvent) args).isPlay());
                        break;
                    case eOrientationChange:
                        if (player == null) {
                            player = m_Scheudler.getPlayer();
                        }
                        if (player != null && player.getFrameWidth() > player.getFrameHeight()
                                && HttpResponseChecker.isAutoRotateEnabled(DiscoverPlayerActivity.this)
                                && contentPager.getCurrentItem() == 0) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                            stopRotation();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // These three listeners return silently on a failed check or an unparsable body; otherwise
        // each posts one integer to the handler. fastjson's getIntValue gives 0 for a missing key,
        // so a reply without that key still posts 0.
        this.praiseStateListener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (!HttpResponseChecker.checkResponse(DiscoverPlayerActivity.this, result, url, content, false)) {
                    return;
                }

                JSONObject responseObj = jsonParser.parseJson(content);
                if (responseObj == null) {
                    return;
                }
                handler.sendMessage(handler.obtainMessage(MSG_USERPRAISE_STATE, responseObj.getIntValue("result")));
            }
        };
        this.followListener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (!HttpResponseChecker.checkResponse(DiscoverPlayerActivity.this, result, url, content, false)) {
                    return;
                }

                JSONObject json = jsonParser.parseJson(content);
                if (json == null) {
                    return;
                }
                handler.sendMessage(handler.obtainMessage(MSG_SWITCH_MODE, json.getIntValue("relation")));
            }
        };
        this.followSemiListener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (!HttpResponseChecker.checkResponse(DiscoverPlayerActivity.this, result, url, content, false)) {
                    return;
                }

                JSONObject json = jsonParser.parseJson(content);
                if (json == null) {
                    return;
                }
                handler.sendMessage(handler.obtainMessage(MSG_FOLLOW_RESULT, json.getIntValue("relation")));
            }
        };
        // Always posts MSG_GET_ACTIVITY_INFO, with null on any failure, so the handler hides a
        // stale logo even when the request fails.
        this.activityInfoListener = new HttpResponseListener() {
            @Override
            public synchronized void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                Message msg = handler.obtainMessage(MSG_GET_ACTIVITY_INFO);
                if (!HttpResponseChecker.checkResponse(DiscoverPlayerActivity.this, result, url, content, false)) {
                    msg.obj = null;
                } else {
                    JSONObject json = jsonParser.parseJson(content);
                    logger.info("activityinfo: ----->> msg %s", content);
                    if (json != null) {
                        JSONObject spaceActivityJson = json.getJSONObject("spaceav");
                        msg.obj = SpaceActivityInfo.parseSpaceActivityInfo(spaceActivityJson);
                    } else {
                        msg.obj = null;
                    }
                }
                handler.sendMessage(msg);
            }
        };
        // retCode 1000 counts as success. A toast shows when requestedPraiseMode was 0, and
        // MSG_USERPRAISE carries requestedPraiseMode ^ 1, so 0 posts 1 and 1 posts 0. Every other
        // outcome, including an HTTP failure or an unparsable body, posts MSG_USERPRAISE_DIRTY so
        // the next tap may send again. Known codes show a specific toast first.
        this.praiseResultListener = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                if (!HttpResponseChecker.checkResponseOk(DiscoverPlayerActivity.this, result, url, content)) {
                    handler.sendEmptyMessage(MSG_USERPRAISE_DIRTY);
                } else {
                    JSONObject json = jsonParser.parseJson(content);
                    if (json != null) {
                        String retCode = json.getString("retCode");
                        if ("1000".equals(retCode)) {
                            if (requestedPraiseMode == 0) {
                                showToast(R.string.praise_success);
                            }

                            handler.sendMessage(handler.obtainMessage(MSG_USERPRAISE, requestedPraiseMode ^ 1));
                            return;
                        } else if ("1040".equals(retCode) || "1038".equals(retCode) || "1039".equals(retCode)) {
                            showToast(R.string.retCode_1040);
                        } else if ("1096".equals(retCode)) {
                            showToast(R.string.discover_player_work_unexist);
                        } else if ("1044".equals(retCode)) {
                            showToast(R.string.retCode_1044);
                        } else {
                            showToast(R.string.praise_fail_and_try_again);
                        }
                    }
                    handler.sendEmptyMessage(MSG_USERPRAISE_DIRTY);
                }
            }
        };
        // workFragment.seekTo receives progress times 1000, while the player's seek calls receive
        // the raw progress: 30 becomes 30000 for the fragment and stays 30 for the player. Only
        // user drags move playback. Starting a drag turns progress refresh off, and stopping asks
        // the player to refresh.
        this.seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }

                workFragment.seekTo(progress * 1000, false);
                if (player == null) {
                    player = m_Scheudler.getPlayer();
                }

                if (player != null) {
                    player.previewSeek(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (workFragment != null) {
                    workFragment.seekTo(progress * 1000, false);
                }
                setNeedRefreshProgress(false);
                if (player == null) {
                    player = m_Scheudler.getPlayer();
                }

                if (player != null) {
                    player.beginSeek();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                workFragment.seekTo(progress * 1000, true);
                if (player == null) {
                    player = m_Scheudler.getPlayer();
                }

                if (player != null) {
                    player.endSeek(progress);
                    player.reRefresh();
                }
            }
        };
        // Runs once when the main queue idles after onResume. It rebinds the player and its
        // callback, then re-checks the song. The first run, with no can-not-look block, dispatches
        // the startup handleIntent and afterResumePlay 10 ms later, but only if the service
        // exists. Without the service nothing more happens here, and onServiceCreated handles the
        // intent instead. Later runs only call afterResumePlay.
        this.idleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                m_Scheudler.setPlayRootView(getWindow().getDecorView());
                bindPlayer();
                checkSongChanged();
                if (!startupDispatched && !canNotLookPending) {
                    startupDispatched = true;
                    if (isServiceCreated()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleIntent(getIntent());
                                afterResumePlay();
                            }
                        }, 10L);
                    }
                } else {
                    afterResumePlay();
                }
                return false;
            }
        };
    }

    // Called from initView and again on each onStart, so both hosts and fragments are rewired
    // whenever the screen becomes visible.
    private void bindListeners() {
        this.workHost.activity = this;
        this.workHost.callback = this.workCallback;
        this.workHost.seekListener = this.seekBarListener;
        this.workFragment.setHost(this.workHost);

        this.speechHost.activity = this;
        this.speechHost.callback = this.speechCallback;
        this.speechFragment.setHost(this.speechHost);
    }

    // Only asks the application's GiftMaster service to load work gifts.
    private void loadLaunchBackground() {
        GiftMaster giftMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
        giftMaster.loadWorkGift();
    }

    private void setBackgroundColorRes(int colorRes) {
        backgroundView.setImageBackgroundColor(getResources().getColor(colorRes));
    }

    // Per-song refresh. It resets per-track state, reloads the work page, the praise state and the
    // type 4 background. Once the song is known, it requests activity info and, with gifEnabled,
    // reloads loadAssist content.
    final void refreshNowSong() {
        clearLocalTrackFields();
        workFragment.refreshContent();
        loadPraiseState();
        hideMvBackgroundIfNeeded();
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if (song != null && song.toNet() != null) {
                    requestActivityInfo(song.toNet().getAVID());
                }
                speechFragment.setRefreshEnabled(false);
                workFragment.clearSongInfo();
                if (song != null && song.toNet() != null && gifEnabled) {
                    workFragment.loadAssist(song.toNet().getAVID(), song.toNet().getSinger());
                }
            }
        });
    }

    // Checks 500 ms later and starts playback only if nothing is playing. Nothing is scheduled
    // before initData creates the handler.
    final void scheduleResumeIfPaused() {
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isPlaying()) {
                    togglePlay();
                }
            }
        }, 500L);
    }

    // For net song type 4, the picture background is closed and mvBgView is shown; other types
    // keep their background.
    private void hideMvBackgroundIfNeeded() {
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

    // True when the song differs from backgroundSong or no background picture is showing, so the
    // same song's pictures are not applied twice.
    private boolean shouldShowBackground(Song song) {
        return !isCurrentBackgroundSong(song) || !backgroundView.isShowingBackgroundPic();
    }

    // Returns early when the config service is missing or its image-scale setting is enabled.
    // Otherwise it records the song, makes the background transparent, and turns it black once any
    // image load finishes, whatever the result.
    private void loadBackgroundImage(final Song song) {
        NewConf newConf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(NewConf.class);
        if (newConf == null) {
            return;
        }
        FindPlayerImgScaleConfBean confBean = (FindPlayerImgScaleConfBean) newConf.getConfBean(ConfType.FindPlayerImgScale);
        if (confBean != null && confBean.isEnable()) {
            return;
        }
        this.backgroundSong = song;
        setBackgroundColorRes(R.color.transparent);
        this.backgroundView.setOnLoadImageListener((url, success) -> DiscoverPlayerActivity.this.onLoadImage(url, success));
    }

    // Reuses a landscape fragment already in fl_mv_player_land, so repeated calls do not stack a
    // second one. The commit runs even when nothing was added.
    private void addLandscapeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int flMvPlayerLand = R.id.fl_mv_player_land;
        if ((landPlayerFragment = (LandscapePlayerFragment) supportFragmentManager.findFragmentById(flMvPlayerLand)) == null) {
            transaction.add(flMvPlayerLand, landPlayerFragment = new LandscapePlayerFragment());
        }
        transaction.commit();
    }

    final void notifyNetChange(boolean connected) {
        workFragment.notifyNetChange(connected);
    }

    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (workFragment != null && workFragment instanceof WorkFragmentImpl) {
            ((WorkFragmentImpl) workFragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    // Collects each fileURL from spacephotos. A non-empty list replaces backgroundPicPaths and is
    // applied on the UI thread. An empty list clears the paths; that case, and any failed check or
    // parse, closes the background through the view's queue.
    private void handleSpacePhotos(HttpResultCallback.HttpDownloaderResult result, String url, String content, final Song song) {
        if (HttpResponseChecker.checkResponse(DiscoverPlayerActivity.this, result, url, content, false)) {
            JSONObject json = jsonParser.parseJson(content);
            if (json != null) {
                JSONArray spaceArray = json.getJSONArray("spacephotos");
                if (spaceArray != null && spaceArray.size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < spaceArray.size(); ++i) {
                        list.add(spaceArray.getJSONObject(i).getString("fileURL"));
                    }
                    backgroundPicPaths = list;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DiscoverPlayerActivity.this.onBackgroundSongReady(song);
                        }
                    });
                    return;
                }
                clearBackgroundPics();
            }
        }

        backgroundView.post(new Runnable() {
            @Override
            public void run() {
                closeBackground();
            }
        });
    }

    // Skipped when nobody is logged in. The URL gets the song's avid, the account id and 0, and
    // the reply reaches applyPraiseMessage through MSG_USERPRAISE_STATE.
    private void loadPraiseState() {
        if (!isUserLoggedIn()) {
            return;
        }
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(final Song song) {
                List<Object> list = new ArrayList<>();
                if (song != null) {
                    list.add(song.toNet().getAVID());
                }

                list.add(loginManager.getStringLoginAccountID());
                list.add(0);
                new HttpRequest(true, true, DiscoverPlayerActivity.this).execute(conf.getWorkPraiseStateUrl(list), praiseStateListener);
            }
        });
    }

    // Compares object identity, not isSame, so a new Song instance for the same work also counts
    // as a change. A work page duration of 0 or less also reloads. Either case reruns handleIntent
    // with isReplay false.
    private void checkSongChanged() {
        if (this.currentSong != null && this.m_Scheudler != null) {
            this.m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song song) {
                    if (song != null && DiscoverPlayerActivity.this.currentSong != song
                            || workFragment != null && workFragment.getDuration() <= 0) {
                        FastSubscriber.__log.debug("onSongChage:");
                        Intent intent = new Intent();
                        intent.putExtra("isReplay", false);
                        handleIntent(intent);
                    }
                }
            });
        }
    }

    // Handles a successful praise reply. While the shown state is unknown (-1) or matches the
    // reply, it adopts the value. Otherwise the user tapped again during the request, so another
    // request goes out. Example: shown 0 and the reply posts 1, so a request for the shown 0 is
    // sent.
    private void applyPraiseMode(int requestedMode) {
        requestedPraiseMode = requestedMode;
        praiseDirty = true;
        if (currentPraiseMode == -1 || requestedMode == this.currentPraiseMode) {
            currentPraiseMode = requestedMode;
        } else {
            requestUserPraise();
        }
    }

    // Chooses whom to check: for an accepted work with partner info, the partner; otherwise the
    // current song's singer. The user's own account is never queried and gets true from
    // setFollowState. Anyone else gets false until followListener's relation arrives. A logged-out
    // user or a blank singer id gives false with no request.
    final void refreshFollowState() {
        if (workFragment == null) {
            return;
        }
        Spaceav spaceav = workFragment.getSpaceav();
        if (spaceav != null && spaceav.getIntermediateWorksInfo() != null && spaceav.getIntermediateWorksInfo().getIsAccept() == 1) {
            boolean isMySong = loginManager.queryUserInfo() != null && loginManager.getStringLoginAccountID().equals(spaceav.getIntermediateWorksInfo().getPartnerUserID());
            if (!isMySong) {
                List<Object> list = new ArrayList<>();
                list.add(loginManager.getStringLoginAccountID());
                list.add(Long.valueOf(spaceav.getIntermediateWorksInfo().getPartnerUserID()));
                new HttpRequest(true, true, this).execute(conf.getFollowingsUrl(list), followListener);
            }
            workFragment.setFollowState(isMySong);
            if (speechFragment != null) {
                speechFragment.setFollowState(isMySong);
            }
            return;
        }
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(final Song song) {
                if (song == null || !isUserLoggedIn() || StringUtils.isBlank(song.toNet().getSingerId())) {
                    workFragment.setFollowState(false);
                    if (speechFragment != null) {
                        speechFragment.setFollowState(false);
                    }
                } else {
                    boolean isFollowMyself = false;
                    if (loginManager.queryUserInfo() != null && loginManager.getStringLoginAccountID().equals(song.toNet().getSingerId())) {
                        isFollowMyself = true;
                    }
                    if (!isFollowMyself) {
                        List<Object> list = new ArrayList<>();
                        list.add(loginManager.getStringLoginAccountID());
                        list.add(song.toNet().getSingerId());
                        new HttpRequest(true, true, DiscoverPlayerActivity.this).execute(conf.getFollowingsUrl(list), followListener);
                    }
                    workFragment.setFollowState(isFollowMyself);
                    if (speechFragment != null) {
                        speechFragment.setFollowState(isFollowMyself);
                    }
                }
            }
        });
    }

    // Clears praiseDirty before sending, so further taps wait for this reply. The URL list is the
    // avid, the account id, then 2 when the shown state is 0 and 0 otherwise, then the singer id.
    // Each id falls back to an empty string when missing.
    private void requestUserPraise() {
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(final Song song) {
                praiseDirty = false;
                List<Object> list = new ArrayList<>();
                list.add(song != null ? song.toNet().getAVID() : "");
                list.add(loginManager != null ? loginManager.getStringLoginAccountID() : "");
                list.add(currentPraiseMode == 0 ? 2 : 0);
                list.add(song != null ? song.toNet().getSingerId() : "");
                new HttpRequest(true, true, DiscoverPlayerActivity.this).execute(conf.getUserPraiseUrl(list), praiseResultListener);
            }
        });
    }

    // Uses the song's own intermediate works info, or else the loaded spaceav's. With neither, or
    // when logged out, both pages get false. When the semi user is the account, both get true with
    // no request. Otherwise both get false until followSemiListener's relation arrives.
    private void refreshIntermediateFollow() {
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(final Song song) {
                IntermediateWorksInfo intermediateWorksInfo = song.toNet().getIntermediateWorksInfo();
                if (intermediateWorksInfo == null) {
                    Spaceav spaceav = workFragment.getSpaceav();
                    if (spaceav != null && spaceav.getIntermediateWorksInfo() != null) {
                        intermediateWorksInfo = spaceav.getIntermediateWorksInfo();
                    } else {
                        workFragment.setSemiFollow(false);
                        speechFragment.setSemiFollow(false);
                        return;
                    }
                }

                if (!isUserLoggedIn()) {
                    workFragment.setSemiFollow(false);
                    speechFragment.setSemiFollow(false);
                    return;
                }
                boolean isFollowedMySong = loginManager.getStringLoginAccountID().equals(String.valueOf(intermediateWorksInfo.getSemiUserID()));
                if (!isFollowedMySong) {
                    List<Object> list = new ArrayList<>();
                    list.add(loginManager.getStringLoginAccountID());
                    list.add(String.valueOf(intermediateWorksInfo.getSemiUserID()));
                    new HttpRequest(true, true, DiscoverPlayerActivity.this).execute(conf.getFollowingsUrl(list), followSemiListener);
                }
                workFragment.setSemiFollow(isFollowedMySong);
                speechFragment.setSemiFollow(isFollowedMySong);
            }
        });
    }

    // Keeps the portrait work page and the landscape player in step; both receive the same playing
    // state.
    final void dispatchPlayState(boolean playing) {
        if (workFragment != null) {
            workFragment.setPlayState(playing);
        }
        if (landPlayerFragment != null) {
            landPlayerFragment.setPlayState(playing);
        }
    }

    // Acts only when no spaceav is held. It requests the work by its semi avid, then marks
    // spaceavLoaded false until spaceavCallback answers. Request failures are ignored.
    private void fetchSemiAvidInfo() {
        if (spaceavInfo == null) {
            getNowSong().subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song song) {
                    IntermediateWorksInfo info = song.toNet().getIntermediateWorksInfo();
                    if (info != null) {
                        try {
                            spaceavModel.request(false, String.valueOf(info.getSemiAVID()));
                            spaceavLoaded = false;
                        } catch (Exception e) {}
                    }
                }
            });
        }
    }

    private void initSensorHelper() {
        if (sensorHelper != null) {
            return;
        }

        sensorHelper = new SensorManagerHelper(this);
    }

    private rx.Observable<Boolean> nowSongIsNet() {
        return getNowSong().map(song -> isNetSong(song));
    }

    final void showGuide(Song song, boolean fromUser) {
        dragSwitchGuideHelper.getGuide().show(this, rightHeadView, rightHeadText,
                song, isSpeechPlayerMode());
        if (fromUser) {
            rightHeadText.setVisibility(View.GONE);
        }
    }

    // A frame wider than tall, such as 1280 by 720, goes landscape. It unlocks rotation on the
    // work page when auto-rotate is on, and enters fullscreen only when the activity is visible.
    // It then attaches the scheduler, the player and the work page to the landscape fragment.
    // Taller or square frames lock portrait and stop the sensor. Nothing happens while no player
    // exists.
    final void updateFullscreenOrientation() {
        boolean isFullscreen;
        if (player == null) {
            player = m_Scheudler.getPlayer();
        }

        if (player != null) {
            logger.debug("can full player " + player.getFrameWidth() + "," + player.getFrameHeight());
            if (player.getFrameWidth() > player.getFrameHeight()) {
                isFullscreen = true;
            } else {
                isFullscreen = false;
            }
            if (isFullscreen) {
                if (HttpResponseChecker.isAutoRotateEnabled(this) && contentPager.getCurrentItem() == 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                }
                if (HttpResponseChecker.isActivityVisible(this)) {
                    workCallback.enterFullscreen();
                }

                initSensorHelper();
                landPlayerFragment.attachScheduler(m_Scheudler);
                landPlayerFragment.attachPlayer(player);
                landPlayerFragment.attachWork(workFragment, workHost);
                workFragment.setLandscape(true);
            } else {
                if (player instanceof MediaPlayerController) {
                    ((MediaPlayerController) player).setFullscreen(true);
                }

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                stopRotation();
                workFragment.setLandscape(false);
            }
        }
    }

    // Posting through rightHeadText runs the popup on the UI thread, in the anchor view's queue.
    private void postLoadBackground(final String url) {
        rightHeadText.post(new Runnable() {
            @Override
            public void run() {
                showBackgroundPicDelayed(url);
            }
        });
    }

    // A null spaceav gives false instead of throwing.
    final boolean isAcceptableSpaceav(Spaceav spaceav) {
        return NullableChain.of(spaceav)
                .map(item -> isSemiMvSpaceav(item))
                .orElse(Boolean.FALSE);
    }

    // Starts the player 10 ms later through the handler, if the scheduler has one.
    private void resumePlayerDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playerPlay();
            }
        }, 10L);
    }

    // Each handleIntent replaces the task with a new one built with 3 and starts it;
    // pushCurrentSong submits to whichever task is current.
    private void initStartupTask() {
        (startupTask = new AlbumCompileContract(3)).start();
    }

    // True only on the first call, and only when the intent asked for a replay; every later call
    // returns false.
    final boolean consumeFirstReplay() {
        boolean replayStartup = firstReplay && isReplay;
        firstReplay = false;
        return replayStartup;
    }

    // Creates the popup lazily, anchored on rightHeadText. It shows the popup only when it is not
    // already bound to the same path, so repeated posts do not show it again.
    private void showBackgroundPic(String previewPath) {
        if (this.popupHelper == null) {
            this.popupHelper = new TipPopupHelper(this, this.rightHeadText);
        }
        if (!this.popupHelper.isBound(previewPath)) {
            this.popupHelper.bind(previewPath);
            this.popupHelper.show();
        }
    }

    private boolean isCanNotLookEntrance() {
        return this.entrance == 16 || this.entrance == 2;
    }

    // False when the login service was never obtained.
    private boolean isUserLoggedIn() {
        if (this.loginManager == null) {
            return false;
        }
        return this.loginManager.hasAnyUserLogin();
    }

    // Removes a queued MSG_INIT_BACKGROUND (code 7) in every case, so a delayed apply from
    // afterResumePlay cannot replace the pictures set here.
    private void applyBackgroundData(Song song) {
        if (shouldShowBackground(song)) {
            backgroundView.initData(backgroundPicPaths);
            loadBackgroundImage(song);
        }
        this.handler.removeMessages(7);
    }

    // chorusRight 2 loads at once, and 1 loads only after ChorusHelper approves. Failures and any
    // other value load nothing.
    private void loadChorusSource(String avid) {
        if (chorusRight == 2) {
            postLoadBackground(avid);
        } else if (chorusRight == 1) {
            startChorusCheck(chorusUserId, false, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void nothing) {
                    postLoadBackground(avid);
                }

                @Override
                public void onFailure(int rpcErrorCode, Throwable cause) {
                }
            });
        }
    }

    // Top margin = 0.355 × (screen height + status bar height − 240 dp). Example: screen height
    // 2000 px, status bar 60 px, and 240 dp at density 3 is 720 px; that leaves 1340, and 1340 ×
    // 0.355 = 475.7, truncated to 475.
    private void layoutTopMargin() {
        int topPopHeight = DensityUtil2.dp2px(this, 240.0F);
        int topMargin = DensityUtil2.getScreenSize(this)[1] + StatusBarUtil.getStatusBarHeight() - topPopHeight;
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) bubbleAnimationBgIv.getLayoutParams();
        topLayoutParams.topMargin = (int) (topMargin * 0.355f);
        bubbleAnimationBgIv.setLayoutParams(topLayoutParams);
        bubbleAnimationBgIv.setVisibility(View.VISIBLE);
    }

    // Applies the server's stored state. It records the state as requested, sets praiseDirty so
    // taps may send, and updates the page only when the state differs. updatePraise gets false
    // here, where a tap passes true.
    private void applyPraiseMessage(int requestedMode) {
        requestedPraiseMode = requestedMode;
        praiseDirty = true;
        if (requestedMode != currentPraiseMode) {
            currentPraiseMode = requestedMode;
            workFragment.updatePraise(false, requestedMode);
        }
    }

    private boolean isCurrentBackgroundSong(Song song) {
        return this.backgroundSong != null && song.isSame(this.backgroundSong);
    }

    // Clears spaceavInfo and copies the numeric singer id into the song's user id; a non-numeric
    // id is ignored. For extended file type 1 it also reloads the semi follow state and the semi
    // spaceav.
    final void clearLocalTrackFields() {
        spaceavInfo = null;
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if (song == null) {
                    return;
                }
                try {
                    song.setUserId(Long.valueOf(song.toNet().getSingerId()));
                } catch (Exception e) {}
                if (song.toNet().getExFileType() == 1) {
                    refreshIntermediateFollow();
                    fetchSemiAvidInfo();
                }
            }
        });
    }

    // Empties the list in place and cancels a pending delayed apply, code 7.
    private void clearBackgroundPics() {
        if (this.backgroundPicPaths != null) {
            this.backgroundPicPaths.clear();
        }
        this.handler.removeMessages(7);
    }

    private boolean isSpeechPlayerMode() {
        return this.workFragment != null && workFragment.isSpeechMode();
    }

    // Does nothing while the loading view is already visible, so it is not started twice.
    private void showLoadingView() {
        if (this.loadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }

        showLoading(true, loadingLayout);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    // Clears the scheduler callback only if it is still this screen's, leaving any callback set
    // since then in place.
    private void releaseCallback() {
        if (this.m_Scheudler != null && this.m_Scheudler.getCallback() != null
                && this.m_Scheudler.getCallback() == this.schedulerCallback) {
            this.m_Scheudler.setCallback(null);
        }
    }

    private void requestStoragePermission() {
        ActivityUtil.openForResult(this, 10011);
    }

    private boolean isSpeechTextEmpty(SpeechSpaceAvInfo param) {
        String textContent = param.getTextContent();
        return textContent == null || TextUtils.isEmpty(textContent);
    }

    // Caches the scheduler's song as current and returns it, so getNowSong answers later calls
    // without asking the scheduler.
    private Song updateNowSong(Song nowSong) {
        setNowPlayerSong(nowSong);
        return this.getCurrentSong();
    }

    // recordType is 1 while gifEnabled is true and 0 otherwise.
    private void reportPlayStat(boolean gif, NetSong song) {
        int recordType = !gif ? 0 : 1;
        EventTracker.gifSwitchEvent().page("worksplayer").source("worksplayer").avid(song.getAVID()).recordType(recordType).userId("" + song.getUserId()).ioRecordType(song.getStatIORecordType()).zpSourceType(song.getStatIOZpSourceType()).send();
    }

    final void expandPlayerHolder() {
        playerHolder.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = playerHolder.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerHolder.setLayoutParams(layoutParams);
    }

    // Sends a praise request only after a reply has arrived since the last request and the shown
    // state differs from the last server state.
    private void applyPraiseIfChanged() {
        if (praiseDirty && currentPraiseMode != requestedPraiseMode) {
            requestUserPraise();
        }
    }

    // True for a semi avid other than 0, with semi extended type 0, on a work of extended type 1.
    private static Boolean isSemiMvSpaceav(Spaceav spaceav) {
        return spaceav.getSemiAVID() != 0L
                && spaceav.getSemiExFileType() == 0
                && spaceav.getExFileType() == 1;
    }

    // Each menu choice dismisses the popup after acting, and opening the menu reports a sing stat.
    private void showMoreMenu(View anchor) {
        MoreMenuPopup popup = new MoreMenuPopup(this, anchor);
        popup.setCallback(new MoreMenuPopup.Callback() {
            @Override
            public void onResingClick(PopupWindow dialog) {
                resingSong();
                dialog.dismiss();
            }

            @Override
            public void onChorusClick(PopupWindow dialog) {
                startChorusRecord();
                dialog.dismiss();
            }
        });
        popup.show();
        reportStat("sing", null);
    }

    private void reportEnterCoverPage() {
        new EventTracker.Builder()
                .setEventName("enter_cover_page")
                .build()
                .report();
    }

    final void showToast(int msgId) {
        ToastUtil2.show(this, getString(msgId), 0);
    }

    private void resingSong() {
        if (status != null && !status.isNetAvailable()) {
            ToastUtil2.showText(ResourceUtil.getString(R.string.ui_space_no_net));
            return;
        }

        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if (song == null || song.toNet().getExFileType() == 1) {
                    if (spaceavInfo != null) {
                        Song targetSong = spaceavInfo.toSong(null);
                        targetSong.setSource(11);
                        List<Song> songList = new ArrayList<>();
                        songList.add(targetSong);
                        ListFactory factory = getServiceProvider(ListFactory.class);
                        factory.setSongs(6, songList);
                        factory.setObject(1000, SongConverter.fromSpaceav(spaceavInfo));
                        MediaPlayerUtil.playSong(DiscoverPlayerActivity.this, targetSong, entrance);
                        stat.incStat(StatMedia.pageCode(), StatMedia.StatMediaCode.LOCAL_SONG, 1L);
                    } else if (!spaceavLoaded) {
                        ToastUtil2.showRes(R.string.discover_player_work_requesting);
                    } else {
                        ToastUtil2.show(DiscoverPlayerActivity.this, getString(R.string.discover_player_work_unexist), 0);
                    }
                } else if (workFragment == null || !workFragment.isSingDisabled()) {
                    switch (song.toNet().getZpSource()) {
                        case 2:
                            stat.incStat(StatUtil.pageCode(), StatUtil.StatEventId.PLAYER_ACTION, 25L);
                            showToast(R.string.player_record_button);
                            break;
                        case 1:
                            stat.incStat(StatUtil.pageCode(), StatUtil.StatEventId.PLAYER_ACTION, 24L);
                            showToast(R.string.cappella_not_supported_record);
                            break;
                        case 0:
                            if (songCopyrightConfig.getSongCopyrightStatus(SongCopyrightConfig.SceneKeys.workNamelist, song.getCopyRight())) {
                                reportStat("singalone", "resinger");
                                LinkRouter.openResing(DiscoverPlayerActivity.this, song);
                            } else {
                                ToastUtil2.show(getApplication(), getString(R.string.song_not_support_resing), 1);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtil2.showRes(R.string.song_not_support_resing);
                }
            }
        });
    }

    // Duration is multiplied by 1000 before sending, while curPos is sent unchanged.
    private void reportPlayMode(boolean isPlaying) {
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                EventTracker event = EventTracker.playPauseEvent();
                if (isPlaying) {
                    event.playMode(1);
                } else {
                    event.playMode(0);
                }
                event.avid(song.toNet().getAVID()).recordType(song.getStatIORecordType())
                        .tag("zp").curPos(m_Scheudler.getPlayer().getCurPos())
                        .duration(m_Scheudler.getPlayer().getDuration() * 1000)
                        .page(getStatPageName())
                        .source(getStatPageName()).send();
            }
        });
    }

    // chorusRight 2 starts at once. Any other value must pass ChorusHelper first, with a toast on
    // refusal.
    private void startChorusRecord() {
        if (chorusRight == 2) {
            startRecording();
        } else {
            startChorusCheck(chorusUserId, true, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void nothing) {
                    startRecording();
                }

                @Override
                public void onFailure(int rpcErrorCode, Throwable cause) {
                    ToastUtil2.showRes(R.string.selected_chorus_no_permissions_enter_chorus);
                }
            });
        }
    }

    // Needs workFragment to hold a spaceav. isSwipe true sends action i_play, and false sends
    // slip.
    final void reportPlayAction(boolean isPlaying, boolean isSwipe) {
        EventTracker.playActionEvent()
                .mode(isPlaying)
                .avid(workFragment.getSpaceav().getAVID())
                .action(isSwipe ? "i_play" : "slip").send();
    }

    // Shows the more menu when acceptChorus is 1, chorusRight is 2 and isMv is false, or when
    // ChorusHelper allows the current right. Otherwise it goes straight to re-singing. Example:
    // acceptChorus 0 with no helper yet calls resingSong.
    private void onMoreClicked(View view) {
        if ((acceptChorus != 1 || chorusRight != 2 || isMv) && (this.chorusHelper == null || !this.chorusHelper.isAllowed(chorusRight))) {
            resingSong();
            return;
        }
        if (this.popupHelper != null) {
            this.popupHelper.dismiss();
        }
        showMoreMenu(view);
    }

    // Copies the work's accompaniment links, their MD5s and the subtitle color onto the current
    // net song. The ksc links and the chorus source load only when acceptChorus is 1 and isMv is
    // false. A current song must exist.
    final void applySpaceav(Spaceav spaceav) {
        acceptChorus = spaceav.getAcceptChorus();
        chorusRight = spaceav.getChorusRight();
        chorusUserId = spaceav.getUserID();
        isMv = spaceav.isMv();

        String avid = spaceav.getAVID();
        NetSong song = getCurrentSong().toNet();
        song.setCurAccompanyLink(spaceav.getCurAccompanyLink());
        song.setCurAccompanyLinkMd5(spaceav.getCurAccompanyLinkMd5());
        song.setPitchAccompanyLink(spaceav.getPitchAccompanyLink());
        song.setPitchAccompanyLinkMd5(spaceav.getPitchAccompanyLinkMd5());
        song.setCurSubtitlesColor(spaceav.getCurSubtitlesColor());
        if (acceptChorus == 1 && !isMv) {
            song.setCurKscLinkMd5(spaceav.getCurKscLinkMd5());
            song.setCurKscLink(spaceav.getCurKscLink());
            loadChorusSource(avid);
        }
    }

    // Needs a network and a loaded speech. An empty text shows a toast instead of opening, but the
    // follow-read event is sent in both cases.
    private void openSpeechRecite() {
        if (this.status != null && !this.status.isNetAvailable()) {
            ToastUtil2.showText(ResourceUtil.getString(R.string.ui_space_no_net));
            return;
        }
        if (workFragment.getSpaceav() == null || workFragment.getSpaceav().getSpeech() == null) {
            ToastUtil2.showRes(R.string.discover_player_work_unexist);
            return;
        }
        SpeechSpaceAvInfo speech = workFragment.getSpaceav().getSpeech();
        if (isSpeechTextEmpty(speech)) {
            ToastUtil2.showRes(R.string.discover_speech_text_empty);
        } else {
            ReciteDetailActivity.startWithIds(this, speech.getAvid(), speech.getTextId());
        }

        EventTracker.followReadEvent().event("readpyfollowread").avid(workFragment.getSpaceav().getAVID()).send();
    }

    // The global list stops for ordinary entrances and resumes for 16 and 2, whether or not this
    // screen is on top. Only when it is on top do entrances 16 and 2 toast and then either post
    // MSG_PLAY_NEXT after 2000 ms or stop the list. Other entrances show the can-not-look overlay
    // with its back button and pause the work view.
    private void dealWhenCanNotLook(Song song, boolean playNext) {
        logger.debug("dealWhenCanNotLooked");
        if (!isCanNotLookEntrance()) {
            GlobalSongListManager.getInstance().stop();
        } else {
            GlobalSongListManager.getInstance().resume();
        }

        if (VVApplication.getApplicationLike().getActivityLifecycleCallbacks().isTop(DiscoverPlayerActivity.class)) {
            if (isCanNotLookEntrance()) {
                ToastUtil2.showRes(R.string.can_not_play);
                if (playNext) {
                    Message msg = Message.obtain();
                    Bundle arg = new Bundle();
                    arg.putString("songId", song.toNet().getAVID());
                    msg.setData(arg);
                    logger.debug("MSG_PLAY_NEXT");
                    this.handler.sendEmptyMessageDelayed(MSG_PLAY_NEXT, 2000L);
                } else {
                    GlobalSongListManager.getInstance().stop();
                }

            } else {
                logger.debug("set can not look view visible");
                findViewById(R.id.fl_player_can_not_look).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_player_can_not_look_head_back).setOnClickListener(this.clickListener);
                this.workFragment.pauseView();
            }
        }
    }

    private void onBackgroundSongReady(Song song) {
        applyBackgroundData(song);
    }

    // Reads the extras. With isReplay false and an initialised scheduler it reuses the scheduler
    // with this screen's callback and plays type 4 at once when resumed; otherwise it initialises
    // the scheduler afresh. It also adds the event listener unless finishing, and creates the
    // startup task.
    private void handleIntent(Intent intent) {
        isReplay = intent.getBooleanExtra("isReplay", true);
        entrance = intent.getIntExtra("entrence", -1);
        extraStr = intent.getStringExtra("extraStr");
        if (m_Scheudler != null) {
            if (!isReplay && m_Scheudler.isInit()) {
                m_Scheudler.init(schedulerCallback);
                m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                    @Override
                    public void call(Song song) {
                        if (song != null && resumed) {
                            if (song.toNet().getNetSongType() == 4 && m_Scheudler.getPlayer() != null) {
                                m_Scheudler.getPlayer().play();
                            }
                            player = m_Scheudler.getPlayer();
                        } else {
                            logger.warn("startup getSong is null");
                        }
                    }
                });
            } else {
                m_Scheudler.init(3, this);
                m_Scheudler.setCallback(schedulerCallback);
            }

            // zip waits for both the list and the song. The result is delivered through the
            // main-thread scheduler, after this method has created startupTask.
            rx.Observable.zip(this.m_Scheudler.getListSongs(), this.m_Scheudler.getSong(), (songList, song) -> buildSongBundle(songList, song))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<StartupData>() {
                @Override
                public void call(StartupData bundle) {
                    Song song = bundle.getSong();
                    if (song == null) {
                        logger.warn("startup now song is null");
                        return;
                    }
                    setNowPlayerSong(bundle.getSong());
                    playList = bundle.getSongList();
                    if (song.toNet().getNetSongType() == 4) {
                        // Type 4 songs keep the screen on.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    titleText.setText(ContentDecoder.decode(song.getFileTitle(), false));
                    workHost.song = song;
                    speechHost.song = song;
                    if (!contentReady) {
                        contentPager.removeAllViews();
                        contentPager.setOffscreenPageLimit(2);
                        contentPager.setAdapter(pagerAdapter);
                        contentPager.setOnPageChangeListener(pageChangeListener);
                        contentPager.setCurrentItem(0);
                        contentReady = true;
                    }

                    handler.sendEmptyMessage(6);
                    pushCurrentSong(song);
                }
            });
        }

        if (this.eventCenter != null && !finishing) {
            this.eventCenter.addListener(this.eventListener);
        }
        initStartupTask();
    }

    private void closeBackground() {
        backgroundView.closeBackgroundPic();
    }

    // Skips stays under 10000 ms; a screen closed 8 s after creation reports nothing.
    private void reportStayCoverPage() {
        if (System.currentTimeMillis() - createdTime < 10000L) {
            return;
        }
        new EventTracker.Builder()
                .setEventName("stay_cover_page")
                .build()
                .report();
    }

    // Reads currentSong directly, so it must be set first.
    private void reportStat(String action, String value) {
        EventTracker.singEvent().avid(currentSong.toNet().getAVID()).action(action).source(value).send();
    }

    // Creates the handler first because every listener posts to it. It then loads the services,
    // the spaceav model and the pager adapter, and registers with the page helper, which onDestroy
    // releases.
    private void initData() {
        handler = new Handler(this.handlerCallback);
        statusBarHelper = StatusBarHelper.getInstance(getApplication());
        notificationMgr = getServiceProvider(NotificationMgr.class);
        notificationMgr.closeAll();
        jsonParser = ContentBufferHelper.getInstance(this);
        conf = getServiceProvider(Conf.class);
        configEngine = getServiceProvider(ConfigEngine.class);
        songCopyrightConfig = (SongCopyrightConfig) configEngine.getConfig(3);
        dataSource = getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        stat = getServiceProvider(Stat.class);
        songHolder = new SongHolder();
        loginManager = getServiceProvider(LoginManager.class);
        eventCenter = getServiceProvider(EventCenter.class);
        m_Scheudler = getServiceProvider(IMusicScheudler.class);
        status = getServiceProvider(Status.class);
        spaceavModel = new SpaceavModelImpl(this);
        this.spaceavModel.setCallback(this.spaceavCallback);

        this.pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            // The FragmentManager may hand back other fragment instances than fragmentList holds,
            // so the fields are pointed at the instances actually shown and their hosts are set
            // again.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                switch (position) {
                    case 0:
                        workFragment = (WorkFragment) item;
                        workFragment.setHost(workHost);
                        break;
                    case 1:
                        speechFragment = (SpeechFragment) item;
                        speechFragment.setHost(speechHost);
                        break;
                }

                return item;
            }
        };
        this.dragSwitchGuideHelper = new DragSwitchGuideHelper();
        this.createdTime = System.currentTimeMillis();
        this.pageHelper = SongPageHelper.getInstance();
        this.pageHelper.register(this);
    }

    // Finds the views and wires clicks after bindListeners. It hides the activity logo until
    // activity info arrives, shows loading, adds the landscape fragment and positions the bubble
    // image.
    private void initView() {
        notifyTopView = new NotifyTopView((ViewStub) findViewById(R.id.vs_notify_follow_view));
        headView = (LinearLayout) findViewById(R.id.ll_player_head_view);
        headInfoView = findViewById(R.id.ll_top_header_info);
        titleText = (TextView) findViewById(R.id.tv_player_head_title);
        DrawableUtils.setImageRes(this, this.activityLogo = (ImageView) findViewById(R.id.iv_activity_logo),
                R.drawable.activity_icon);
        leftHeadView = (ImageView) findViewById(R.id.iv_player_head_left);
        rightHeadView = (ImageView) findViewById(R.id.iv_player_head_right);
        rightHeadText = (TextView) findViewById(R.id.tv_player_head_right);
        dotsView = (DotsView) findViewById(R.id.v_dots_view);
        contentPager = (SlideViewPager) findViewById(R.id.vp_player_content);
        backgroundView = (PlayerBgForFresco) findViewById(R.id.v_player_background_view);
        bottomDragLayout = (DragSwitchLayout) findViewById(R.id.dl_bottom_layout);
        topDragLayout = (DragSwitchLayout) findViewById(R.id.dl_top_layout);
        if (SystemInformation.getDeviceBrand().startsWith("GIONEE")
                || SystemInformation.getDeviceBrand().startsWith("gionee")) {
        }

        playerHolder = (RelativeLayout) findViewById(R.id.player_holder);
        playerHolder.setVisibility(View.INVISIBLE);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_fillview);
        mvBgView = (BaseSimpleDrawee) findViewById(R.id.iv_discover_player_mv_bg);
        bubbleAnimationBgIv = (ImageView) findViewById(R.id.bubbleAnimation_bg_iv);
        mvBgView.setVisibility(View.GONE);
        FrescoImageLoader.load(mvBgView, R.drawable.record_mv_bg);
        landFragmentHolder = (FrameLayout) findViewById(R.id.fl_mv_player_land);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_discover_player_root);
        bubbleAnimationBg = (BaseSimpleDrawee) findViewById(R.id.bubbleAnimation_bg);
        FrescoImageLoader.load(bubbleAnimationBg, R.drawable._ui_home_largescreen_works_bg_default_nor);

        bindListeners();
        leftHeadView.setOnClickListener(clickListener);
        rightHeadView.setOnClickListener(clickListener);
        rightHeadText.setOnClickListener(clickListener);

        activityLogo.setVisibility(View.GONE);
        activityLogo.setOnClickListener(this.clickListener);

        backgroundView.setOnAnimationListener(animationListener);

        showLoadingView();
        addLandscapeFragment();
        layoutTopMargin();
    }

    private static Boolean isNetSong(Song song) {
        return song != null && song.isNet();
    }

    // Clears the previous activity and hides its logo before anything else, so a blank avid leaves
    // no stale banner.
    private void requestActivityInfo(String avid) {
        logger.info("reqActivityInfo: avid = %s", avid);
        activityInfo = null;
        if (activityLogo != null) {
            activityLogo.setVisibility(View.GONE);
        }
        if (StringUtils.isBlank(avid)) {
            return;
        }
        List<Object> list = new ArrayList<>();
        list.add(avid);
        String url = conf.getActivityInfo(list);
        new HttpRequest(true, true, this).execute(url, activityInfoListener);
    }

    // For type 4, closes the picture background and empties the path list, so afterResumePlay does
    // not queue the pictures again.
    final void fixMvBackground() {
        if (m_Scheudler != null) {
            m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song song) {
                    if (song == null) {
                        logger.warn("fixMvBackgroud getSong is null");
                        return;
                    }

                    NetSong netSong = song.toNet();
                    if (netSong != null && netSong.getNetSongType() == 4) {
                        backgroundView.closeBackgroundPic();
                        backgroundPicPaths.clear();
                    }
                }
            });
        }
    }

    private void showBackgroundPicDelayed(String avid) {
        showBackgroundPic(avid);
    }

    // Only songs not of type 4 load pictures: from the speech background API in speech mode, and
    // otherwise from the zoom-picture URL.
    final void updateCoverByType() {
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if (song.toNet().getNetSongType() != 4) {
                    if (isSpeechPlayerMode()) {
                        queryBackgroundPhoto(song);
                    } else {
                        fetchAvZoomPic(song);
                    }

                    if (mvBgView != null) {
                        mvBgView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void playerPlay() {
        if (m_Scheudler.getPlayer() != null) {
            m_Scheudler.getPlayer().play();
        }
    }

    // A null reply means no pictures, and an error clears them.
    private void queryBackgroundPhoto(final Song song) {
        dataSource.queryBackGroundPhoto(song.toNet().getAVID()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<SpeechAvBackgroundPhotoRsp>() {
            @Override
            public void call(SpeechAvBackgroundPhotoRsp speechAvBackgroundPhotoRsp) {
                backgroundPicPaths = speechAvBackgroundPhotoRsp == null ? new ArrayList<>() : speechAvBackgroundPhotoRsp.getPicPaths();
                applyBackgroundData(song);
            }

            @Override
            public void onError(Throwable e) {
                clearBackgroundPics();
            }
        });
    }

    // Flips gifEnabled inside the song callback and reloads or clears loadAssist content. It then
    // reports the switch, with failures only logged, and tells the work page.
    private void switchGifAnimation() {
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                gifEnabled = !gifEnabled;
                if (gifEnabled) {
                    workFragment.clearSongInfo();
                    if (song != null && song.toNet() != null) {
                        workFragment.loadAssist(song.toNet().getAVID(), song.toNet().getSinger());
                    }
                } else {
                    workFragment.clearSongInfo();
                }

                if (song != null) {
                    try {
                        reportPlayStat(gifEnabled, song.toNet());
                    } catch (Exception e) {
                        logger.error(e, "switchGifAnimation");
                    }
                }
                workFragment.setGifEnabled(gifEnabled);
            }
        });
    }

    // Creates the helper on first use and refreshes its right before every request.
    private void startChorusCheck(String targetId, boolean checkAll, ResultCallback<Void> cb) {
        if (this.chorusHelper == null) {
            this.chorusHelper = new ChorusHelper();
        }
        chorusHelper.setRight(chorusRight);
        chorusHelper.request(targetId, checkAll, cb);
    }

    // Calls the player's pauseResume a second time when the first call returns false.
    private void togglePlay() {
        if (this.m_Scheudler != null && this.m_Scheudler.getPlayer() != null) {
            MediaPlayerCore player = this.m_Scheudler.getPlayer();
            if (!player.pauseResume()) {
                player.pauseResume();
            }
        }
    }

    // Turns the background black whether or not the load succeeded, posted through the view's
    // queue.
    private void onLoadImage(Object url, boolean success) {
        logger.debug("onLoadImage url " + url + ",isSuccess " + success);
        backgroundView.post(new Runnable() {
            @Override
            public void run() {
                setBackgroundBlack();
            }
        });
    }

    // avIds must parse as a long above 0; a parse failure is logged and nothing is fetched. The
    // reply runs on the main thread and copies the original and accompaniment states. It refreshes
    // the work page only when the reading flag changed, and errors are ignored.
    final void fetchSongInfo(Song song, String avIds) {
        try {
            long avid = Long.valueOf(avIds);
            if (avid <= 0L) {
                return;
            }
            this.dataSource.getSongInfo(avid).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<SongRsp>() {
                @Override
                public void onNext(SongRsp songRsp) {
                    song.setOriginal_state(songRsp.getOriginal_state());
                    song.setAccompaniment_state(songRsp.getAccompaniment_state());
                    if (songRsp.isReading() != song.toNet().isReading()) {
                        song.toNet().setIsReading(songRsp.isReading());
                        workFragment.refreshSongInfo();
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
            logger.warn(Log.getStackTraceString(e));
        }
    }

    // Plays a type 4 song again, but only while resumed.
    final void fixMvBlack() {
        if (this.m_Scheudler != null) {
            this.m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song song) {
                    if (song == null || !resumed) {
                        logger.warn("fixMvBlack getSong is null");
                        return;
                    }
                    NetSong netSong = song.toNet();
                    if (netSong != null && netSong.getNetSongType() == 4) {
                        m_Scheudler.getPlayer().play();
                    }
                }
            });
        }
    }

    private void setBackgroundBlack() {
        setBackgroundColorRes(R.color.black);
    }

    // Position from VvPlayer, or 0 for any other player or none; startRecording starts from this
    // position.
    private long getPlayerPosition() {
        if (this.player instanceof VvPlayer) {
            return ((VvPlayer) this.player).getCurPos();
        }
        return 0L;
    }

    private void fetchAvZoomPic(final Song song) {
        List<Object> list = new ArrayList<>();
        list.add(song.toNet().getAVID());
        (new HttpRequest(true, true, this)).execute(this.conf.getAVZoonPic(list), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String content) {
                handleSpacePhotos(result, url, content, song);
            }
        });
    }

    final Song getCurrentSong() {
        return currentSong;
    }

    private String getStatPageName() {
        return isSpeechPlayerMode() ? "p_readplay" : "worksplayer";
    }

    // Refreshes the cached player and reinstalls this screen's callback, which onStop's
    // releaseCallback may have cleared.
    private void bindPlayer() {
        if (m_Scheudler != null) {
            player = m_Scheudler.getPlayer();
            m_Scheudler.setCallback(schedulerCallback);
        }

    }

    // Does nothing unless the loading view is visible; hiding it also removes its child views.
    final void hideLoadingView() {
        if (loadingLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        loadingLayout.setVisibility(View.GONE);
        showLoading(false, loadingLayout);
        loadingLayout.removeAllViews();
    }

    // Only while gifEnabled is true: clears and reloads loadAssist content for the current net
    // song.
    private void refreshNetState() {
        if (gifEnabled) {
            workFragment.clearSongInfo();
            getNowSong().subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song song) {
                    if (song != null && song.toNet() != null) {
                        workFragment.loadAssist(song.toNet().getAVID(), song.toNet().getSinger());
                    }
                }
            });
        }
    }

    // Runs only while the work fragment is added. executePendingTransactions completes each
    // dismissal at once, and dismissAllowingStateLoss allows it after state has been saved.
    private void dismissDialogs() {
        if (((WorkFragmentImpl) this.workFragment).isAdded()) {
            FragmentManager manager = ((WorkFragmentImpl) this.workFragment).getChildFragmentManager();
            ViewPagerBottomSheetDialogFragment giftDialog = (ViewPagerBottomSheetDialogFragment) manager.findFragmentByTag("GiftFragment");
            if (giftDialog != null) {
                giftDialog.dismissAllowingStateLoss();
                manager.executePendingTransactions();
            }

            ViewPagerBottomSheetDialogFragment commentDialog = (CommentListDialog) manager.findFragmentByTag("CommentListDialog");
            if (commentDialog != null) {
                commentDialog.dismissAllowingStateLoss();
                manager.executePendingTransactions();
            }
        }
    }

    // Runs after each resume. It takes audio focus and restarts the status helper. It resumes the
    // scheduler only once startup is over and focus is active; otherwise it calls fixMvBlack. With
    // the song known, it fills a missing current song, turns progress refresh back on and consumes
    // refreshOnResume. If pictures are held but none show, it re-queues them 2000 ms later, except
    // for type 4. Finally it clears startupPending.
    private void afterResumePlay() {
        finishing = false;
        AudioFocusManager.getInstance().acquire(this);
        statusBarHelper.start();
        if (this.m_Scheudler != null) {
            if (AudioFocusManager.getInstance().isActive() && !startupPending) {
                this.m_Scheudler.onActivityResume(3, schedulerCallback);
            } else {
                fixMvBlack();
            }
            m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song song) {
                    if (song == null) {
                        return;
                    }

                    if (DiscoverPlayerActivity.this.getCurrentSong() == null) {
                        setNowPlayerSong(song);
                    }
                    if (!DiscoverPlayerActivity.this.needRefreshProgress) {
                        speechFragment.setRefreshEnabled(false);
                        setNeedRefreshProgress(true);
                    }
                    if (refreshOnResume) {
                        refreshOnResume = false;
                        speechFragment.setRefreshEnabled(true);
                    }
                    if (backgroundPicPaths.size() != 0 && !backgroundView.isShowingBackgroundPic()) {
                        if (getCurrentSong().toNet().getNetSongType() == 4) {
                            return;
                        }
                        handler.removeMessages(7);
                        handler.sendMessageDelayed(handler.obtainMessage(MSG_INIT_BACKGROUND, backgroundPicPaths), 2000L);
                    }
                }
            });
        }

        if (startupPending) {
            startupPending = false;
        }
    }

    private void startRotation() {
        if (this.sensorHelper != null) {
            this.sensorHelper.start();
        }
    }

    private void stopRotation() {
        if (this.sensorHelper != null) {
            this.sensorHelper.stop();
        }
    }

    final void hidePlayerHolder() {
        playerHolder.setVisibility(View.INVISIBLE);
    }

    // Submits to the task that handleIntent created.
    final void pushCurrentSong(Song currentSong) {
        startupTask.submit(AlbumCompileContract.fromSong(currentSong));
    }

    // Removes the sticky event after reading it, so each pushed id is used once; the work page
    // gets activityId either way.
    private void receivePushActivity() {
        ActivityIdEvent event = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(ActivityIdEvent.class);
        if (event != null) {
            long id = activityId = event.getActivityId();
            logger.info("receive activity id=%s", id);
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(ActivityIdEvent.class);
        }
        workFragment.setActivityId(activityId);
    }

    private static StartupData buildSongBundle(SongList list, Song song) {
        StartupData data = new StartupData();
        data.setSong(song);
        data.setSongList(list);
        return data;
    }

    // Logs a stack trace on every call; the field is the cache that getNowSong returns.
    final void setNowPlayerSong(Song song) {
        logger.debug("setNowPlayerSong: " + song + ", thread: " + Thread.currentThread() + ", trace: " + Logger.stackTrace(new Throwable()));
        currentSong = song;
    }

    // Acts only when the result says the work cannot be viewed or is blacklisted. Outside
    // entrances 16 and 2 it also sets canNotLookPending, so the idle handler does not start
    // playback.
    @Override
    public void onLookedStatus(Song song, LookedNotAndBlackListStatusRsp ret, boolean isCanNotLookLastSong, boolean playNextFromOuter) {
        if (song != null && song.toNet() != null && !ret.getResult().canLookedAndOutOfBlacklist()) {
            this.workFragment.setCanNotLook(true);
            if (!isCanNotLookEntrance()) {
                this.canNotLookPending = true;
            }
            dealWhenCanNotLook(song, playNextFromOuter);
        }
    }

    // Clones the net song, so marking it extended type 2 leaves the current song unchanged. It
    // then starts a recordable session that does not auto-start, at the current player position.
    // Any failure is only logged.
    public void startRecording() {
        try {
            NetSong song = (NetSong) getCurrentSong().toNet().clone();
            song.setExFileType(2);
            PlaybackRequest request = new PlaybackRequest();
            request.setContext(this);
            request.setSong(song);
            request.setAutoStart(false);
            request.setMuted(false);
            request.setCanRecord(true);
            request.setStartMode(3);
            request.setStartIndex(-1);
            request.setStartPosition(getPlayerPosition());
            MediaPlayerUtil.play(request);
            reportStat("singtogether", "recordready");
        } catch (Exception e) {
            logger.warn(Logger.stackTrace(e));
        }
    }

    boolean isSpeechPlaying() {
        if (speechFragment == null) {
            return false;
        }
        return speechFragment.isSpeechPlaying();
    }

    // Releases audio focus and sets finishing, so handleIntent stops adding the event listener;
    // afterResumePlay clears the flag again.
    @Override
    protected void beforeFinish() {
        super.beforeFinish();
        logger.debug("beforeFinish");
        AudioFocusManager.getInstance().release(this);
        this.finishing = true;
    }

    // Answers at once from the cached current song. Without a scheduler it emits null; otherwise
    // it fetches the scheduler's song on the main thread and caches it. Subscribers must handle a
    // null song.
    @Keep
    public rx.Observable<Song> getNowSong() {
        Song nowSong = getCurrentSong();
        if (nowSong != null) {
            return FastRx.just(nowSong);
        } else if (m_Scheudler == null) {
            return FastRx.just(null);
        } else {
            return m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread()).map(song -> updateNowSong(song));
        }
    }

    @Override
    @Keep
    public boolean isPlaying() {
        return this.m_Scheudler != null && this.m_Scheudler.getPlayer() != null
                ? this.m_Scheudler.getPlayer().isPlaying() : false;
    }

    // At the last song it plays the first song of the scheduler's list; otherwise it steps to the
    // next song. Errors are ignored.
    @Override
    public void onNextOrPlay(boolean isLastSong) {
        if (m_Scheudler != null) {
            if (isLastSong) {
                m_Scheudler.getListSongs().subscribe(new Subscriber<SongList>() {
                    @Override
                    public void onNext(SongList songList) {
                        m_Scheudler.playSong(songList.getSongs().get(0));
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
            } else {
                m_Scheudler.next();
            }

        }
    }

    // Code 10001 with result 10002 re-enables speech refresh after 1000 ms, and 10012 re-enables
    // it at once; both return early. Every other code reloads the praise and follow state and
    // forwards the result to the work page. Before that, 10010 and 10011 report an added comment
    // and 10013 reports a return.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.info("onActivityResult --> requestCode = %d,resultCode = %d", requestCode, resultCode);
        if (requestCode == 10001 && resultCode == 10002) {
            if (rootLayout != null) {
                rootLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        speechFragment.setRefreshEnabled(true);
                    }
                }, 1000L);
            }
            return;
        } else if (requestCode == 10012) {
            speechFragment.setRefreshEnabled(true);
            return;
        } else if (requestCode == 10010 || requestCode == 10011) {
            this.workFragment.onCommentAdded();
        } else if (requestCode == 10013) {
            this.workFragment.onReturn();
        }

        loadPraiseState();
        refreshFollowState();
        dispatchActivityResult(requestCode, resultCode, data);
    }

    // In landscape, back leaves fullscreen instead of closing the screen.
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.workCallback.onExitFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    // Once services exist, matches fullscreen to the new orientation. In every case it plays again
    // 10 ms later.
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (isServiceCreated()) {
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.workCallback.enterFullscreen();
            } else {
                this.workCallback.onExitFullscreen();
            }

        }
        resumePlayerDelayed();
    }

    // A recreated instance finishes at once instead of restoring. Otherwise it marks startup
    // pending, locks portrait and builds data before views, because the views bind listeners that
    // need the handler. It then consumes a pushed activity id and registers with the global list
    // and EventBus.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug("DiscoverPlayerActivity onCreate arg0 = " + savedInstanceState);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }

        this.startupPending = true;
        AudioFocusManager.getInstance().setActive(true);
        SharedFlags.Holder.playerVisible = true;
        setContentView(R.layout.activity_discover_player);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DrawableUtils.setImageRes(this, (ImageView) findViewById(R.id.iv_player_head_left), R.drawable.selector_title_back_white);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initData();
        initView();
        receivePushActivity();
        WidgetPreloader.instance().init();
        GlobalSongListManager.getInstance().setListener(this);
        pullblackChecker = new PullblackCheckedUtil();
        PushRouter.route(getIntent());
        loadLaunchBackground();
        EventBus.getDefault().register(this);
        dragSwitchGuideHelper.getGuide().attach((FrameLayout) findViewById(R.id.fl_drag_switch_guide_layout));
        reportEnterCoverPage();
    }

    // Removes the idle handler and clears queued messages before super.onDestroy, so nothing runs
    // on a destroyed screen. A bound player drops its view; when no player was ever bound, the
    // global list is released instead. Notifications then restart and the helpers are released.
    @Override
    protected void onDestroy() {
        Looper.myQueue().removeIdleHandler(this.idleHandler);
        stopRotation();
        GlobalSongListManager.getInstance().setListener(null);
        if (this.pageHelper != null) {
            this.pageHelper.release();
        }
        SharedFlags.Holder.playerVisible = false;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        if (this.m_Scheudler != null) {
            this.m_Scheudler.setPlayRootView(null);
        }

        if (this.player != null) {
            this.player.removePlayView();
        } else {
            GlobalSongListManager.getInstance().release();
        }
        if (this.eventCenter != null) {
            this.eventCenter.removeListener(this.eventListener);
        }

        if (this.backgroundView != null) {
            this.backgroundView.closeBackgroundPic();
        }
        if (this.notificationMgr != null) {
            this.notificationMgr.startAll();
        }
        try {
            AudioFocusManager.getInstance().release(this);
        } catch (Exception e) {}
        if (this.dialogHelper != null) {
            this.dialogHelper.release();
        }
        EventBus.getDefault().unregister(this);
        if (this.dragSwitchGuideHelper != null) {
            dragSwitchGuideHelper.release();
        }
        if (this.popupHelper != null) {
            this.popupHelper.dismiss();
        }
        if (this.chorusHelper != null) {
            this.chorusHelper.release();
        }
        reportStayCoverPage();
    }

    // Treats a new intent as a fresh start and reruns handleIntent. Once the song arrives it shows
    // page 0, resets both pages and forgets the praise state: -1 shown, 0 requested, not dirty.
    // Any exception closes the screen.
    @Override
    protected void onNewIntent(Intent intent) {
        logger.debug("DiscoverPlayerActivity onNewIntent");
        super.onNewIntent(intent);
        PushRouter.route(intent);
        this.startupPending = true;
        try {
            AudioFocusManager.getInstance().setActive(true);
            handleIntent(intent);
            logger.debug("DiscoverPlayerActivity onNewIntent startup finish");
            this.m_Scheudler.getSong().observeOn(AndroidSchedulers.mainThread()).subscribe(new FastSubscriber<Song>() {
                @Override
                public void call(Song song) {
                    if (song != null) {
                        contentPager.setCurrentItem(0);
                        setNowPlayerSong(song);
                        workHost.song = getCurrentSong();
                        speechHost.song = getCurrentSong();
                        workFragment.clearSongInfo();
                        workFragment.resetSongState();
                        speechFragment.resetSongState();
                        praiseDirty = false;
                        requestedPraiseMode = 0;
                        currentPraiseMode = -1;
                        logger.debug("DiscoverPlayerActivity onNewIntent m_Scheudler finish");
                    }
                }
            });
        } catch (Exception e) {
            finish();
        }

    }

    // Pauses the work view first and stops progress refresh. Only while the activity counts as
    // visible does it pause the player and pass the returned state to both player fragments.
    @Override
    protected void onPause() {
        if (this.workFragment != null) {
            this.workFragment.pauseView();
        }
        super.onPause();
        this.statusBarHelper.stop();
        setNeedRefreshProgress(false);
        if (this.m_Scheudler != null && HttpResponseChecker.isActivityVisible(this) && m_Scheudler.getPlayer() != null) {
            dispatchPlayState(m_Scheudler.getPlayer().pause());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logger.debug("onRestoreInstanceState");
        contentPager.setCurrentItem(savedInstanceState.getInt("cur", 0));
    }

    // Queues the idle handler, so startup work runs once the main queue is idle after resuming.
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cur", contentPager.getCurrentItem());
    }

    // Services exist from this point, so the launch intent is handled here.
    @Override
    protected void onServiceCreated() {
        super.onServiceCreated();
        handleIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindListeners();
    }

    // Marks the screen not resumed before super, pauses the background pictures, resets push
    // routing and drops this screen's scheduler callback.
    @Override
    protected void onStop() {
        resumed = false;
        super.onStop();
        if (this.backgroundView != null) {
            this.backgroundView.stopBackgroundPic();
        }
        PushRouter.reset();
        releaseCallback();
    }

    // Turning refresh on also asks the player to refresh immediately.
    @Keep
    public void setNeedRefreshProgress(boolean needRefreshProgress) {
        this.needRefreshProgress = needRefreshProgress;
        if (needRefreshProgress && this.player != null) {
            this.player.reRefresh();
        }
    }

    // Needs a logged-in user and a current song; otherwise nothing opens. On a successful send
    // with gift info, the work page pauses and clears, and speech refresh returns after 1000 ms.
    // When isRedPackage is true, showRedPacket gets the message. A failure only resumes refresh.
    @Keep
    public void showGiftFragment(boolean openGuide) {
        final UserInfo userInfo = loginManager.queryUserInfo();
        getNowSong().subscribe(new FastSubscriber<Song>() {
            @Override
            public void call(Song song) {
                if (song != null && userInfo != null) {
                    GiftSender.showGiftSheet(DiscoverPlayerActivity.this,
                            song.getUserId(), song.getSinger(), song.toNet().getAVID(),
                            openGuide, new GiftSender.Listener() {
                                @Override
                                public void onSendSuccess(long sendNum, String message, GiftInfoBean pbGiftInfo, long chargeReward) {
                                    if (pbGiftInfo == null) {
                                        logger.warn("send gift giftInfoBean == null");
                                        StatReporter4.reportFailure(-1L, "", "send gift giftInfoBean == null", StringRes4.getStackTag());
                                        return;
                                    }
                                    logger.debug("send gift OnSuccess");
                                    workFragment.pauseRefresh();
                                    workFragment.clearSongInfo();
                                    if (rootLayout != null) {
                                        rootLayout.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                speechFragment.setRefreshEnabled(true);
                                            }
                                        }, 1000L);
                                    }
                                    workFragment.onGiftSent(pbGiftInfo, chargeReward, song.getSinger());
                                    if (pbGiftInfo.isRedPackage()) {
                                        ((WorkFragmentImpl) workFragment).showRedPacket(message);
                                    }
                                }

                                @Override
                                public void onSendFailure(long sendNum, String message) {
                                    logger.warn("send gift OnFailure");
                                    workFragment.resumeRefresh();
                                }

                                @Override
                                public void onCallback(GiftFragmentCallbackBean callbackBean) {
                                    GiftCallbacks.dispatch(this, callbackBean);
                                }
                            });
                }
            }
        });
    }

    @Override
    public String pageName() {
        return "worksplayer";
    }

    @Override
    public boolean isStatusVisible() {
        return ActivityStatusHelper.isTopActivity(this);
    }

    // Holds a song, a time and a list index. The private constructor still lets the enclosing
    // class create instances.
    static class SongHolder {
        Song song = null;
        long time = 0L;
        int index;

        private SongHolder() {}
    }
}
