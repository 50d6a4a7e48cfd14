/*
 * Runs the app's main tabbed screen: a tab host whose tabs (VPN, home, find, musicbox, social, my)
 * run as embedded child activities, built from intents that the active one of two tab delegates
 * supplies. Creation installs a layout factory and, when the process was restored or services are
 * not ready, sends the user back to WelcomeActivity. Otherwise it builds the presenters and tabs,
 * then waits for the service wrapper before it wires services, event listeners and idle-time work.
 * Intents that arrive at creation or through onNewIntent are routed by startLaunchModule and the
 * switch helpers, which select a tab and send local broadcasts naming the sub-page to show; My and
 * Social first require a login and resume after the login result. Back, key, permission and
 * configuration callbacks are passed on to the current child activity, and a static weak reference
 * lets static helpers reach the live instance.
 */
package com.vv51.mvbox;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.VvTabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VvTabHost;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.vv51.base.reminder.UserTaskReminderViewModel;
import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.concurrent.ThreadName$Base;
import com.vv51.mvbox.conf.ABTestConf;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.ConfImpl;
import com.vv51.mvbox.creator.MusicBoxType;
import com.vv51.mvbox.customview.SVideoDynamicExoPlayerView;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.difference.IAppsFlyerService;
import com.vv51.mvbox.difference.main.IWorkManagerService;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.home.HomeActivity;
import com.vv51.mvbox.home.gift.IGiftManager;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.homeleftmenu.drawlayout.DrawerLayout;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.my.newspace.PersonalSpacePageNum;
import com.vv51.mvbox.my.vvalbum.AlbumCacheCleaner;
import com.vv51.mvbox.notification.NotificationMgr;
import com.vv51.mvbox.pay.IPayImplExt;
import com.vv51.mvbox.repository.entities.UserExtConfigRsp;
import com.vv51.mvbox.repository.entities.http.LeftMenuLiveTaskRsp;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.setting.ctrl.SettingForMe;
import com.vv51.mvbox.society.chat.voicevideo.VoiceVideoCallManager;
import com.vv51.mvbox.stat.PushStat;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatReporter3;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.stat.TabStat;
import com.vv51.mvbox.svideo.pages.publish.SVideoPublishManager;
import com.vv51.mvbox.svideo.pages.upload.UploadProgressDialog;
import com.vv51.mvbox.test.TestSdCardPermissionActivity;
import com.vv51.mvbox.util.ABTestConst$Musicbox;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.IConstExt;
import com.vv51.mvbox.util.IdleCallbackHelper;
import com.vv51.mvbox.util.LaunchFlags;
import com.vv51.mvbox.util.MaskViewHelper;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.jacoco.CoverageRecorder;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.vvbase.vvimage.loader.ImageLoader;
import com.vv51.mvbox.vvlive.show.song.SongDownloadInfomation;
import com.vv51.mvbox.weex.WeexSupport;
import com.draravio.chameleon.appbase.ChameleonAppBase;

import org.greenrobot.eventbus.EventBus;
import bus.ErrorEvent;
import org.greenrobot.eventbus.Subscribe;

import chat.ImManager;

import config.ConfigPresenter;

import disturb.DisturbManager;
import remark.RemarkService;
import contacts.UserCache;

import dispatch.EventDispatcher;

import events.EventArgs;
import events.EventListener;
import events.FindSwitchedEvent;
import events.MainThreadRefreshEvent;
import events.RecommendSelectedEvent;
import events.SwitchToFindEvent;

import flags.AppFlags;
import flags.FlagLoader;

import foreground.ForegroundTracker;

import inflater.LayoutFactory;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Executors;

import logging.Logger;

import main.LaunchTracker;
import main.MainInitTask;
import main.MainPresenter;
import main.MainPresenterImpl;
import main.MainView;
import main.StartupStat;

import musicbox.MusicBoxLauncher;

import offline.OfflineListener;
import offline.OfflineNotifier;

import optional.Maybe;

import org.greenrobot.eventbus.ThreadMode;

import pagestate.PageEvent;
import pagestate.PageStateManager;

import pagetrack.PageTracker;

import postlogin.PostLoginTask;

import prefetch.CachePrefetcher;

import prefs.SharedPreferencesFactory;

import publish.PublishInfo;

import registry.ListenerRegistry;

import report.ReportEvents;

import scheduling.SchedulerFactory;

import scheme.MessageParser;
import scheme.SchemeManager;
import scheme.SchemeModules;

import session.AppSession;

import sync.UserDataSync;

import tabs.DefaultTabDelegate;
import tabs.TabDelegate;
import tabs.TabManager;

import threads.NamedThreadFactory;

import tracker.ActivityTracker;

import upgrade.UpgradeChecker;

import vpian.ShareJumpEvent;
import vpian.VpianGuide;

/**
 * Acts as the view for MainPresenter and the config contract, listens for offline notices, hosts
 * the upload dialog and receives the service-created callback that dealServiceWrapper registers.
 */
public class MainActivity extends VvTabActivity implements View.OnClickListener, UserConfigContract.ConfigView,
        OfflineListener, MainView, UploadProgressDialog.Host, FolderPickerDialog.ServiceCreatedCallback {

    /**
     * Set at the start of a successful onCreate and cleared in onDestroy, so getInstance returns
     * null before creation, after destruction and when the activity redirects to WelcomeActivity;
     * every static helper that uses it then does nothing.
     */
    private static WeakReference<MainActivity> currentInstance;
    /**
     * Becomes true only when switchToMy actually selects the "my" tag; consumeMyTabSwitched
     * returns it and resets it, so only the first caller after each switch sees true.
     */
    private static boolean loginSwitchFlag = false;


    private View bgView;
    private FrameLayout subRootLayout;

    private FrameLayout navLayout;
    private TextView pushMessageText;
    private TextView remindMyText;
    private LayoutFactory layoutFactory;
    /**
     * These three reminder flags, together with hasGuestReminder and hasLevelAward, are ORed in
     * shouldShowVpnMenu; each setter stores its flag and refreshes the label at once.
     */
    private boolean hasReminderR;
    private boolean hasReminderS;
    private boolean hasReminderT;
    /** New visitors to the user's own space (the space head's guest red point). */
    private boolean hasGuestReminder;
    /** A level award waits for the user (the own space's award text). */
    private boolean hasLevelAward;

    /**
     * Only stored and read through setTabIndex, resetTabIndex and getTabIndex; nothing else in
     * this activity changes it.
     */
    private int tabIndex = 0;
    private Logger logger = Logger.create(this.getClass());

    private Stat stat;
    private LoginManager loginManager;
    private EventCenter eventCenter;
    private SettingForMe settingForMe;
    private NotificationMgr notificationMgr;
    /**
     * Indexed by EActivityType ordinal and sized by TYPE_NUM; bindTabs replaces the array with the
     * one the tab binding creates, and startLaunchModule writes an extra into the SOCIAL entry.
     */
    private Intent tabIntents[] = new Intent[EActivityType.TYPE_NUM.ordinal()];
    private VvTabHost tabHost;
    /**
     * Toggled by the eTabHostEnable and eTabHostUnable events; while false, onClick logs and
     * ignores every tab tap.
     */
    private boolean tabHostClickable = true;
    private AppSession appSession;
    /**
     * Both pending flags record which tab asked for a login; switchToMy or switchToSocial sets one
     * just after resetTabFlags clears both, so only the latest request survives to
     * onActivityResult.
     */
    private boolean pendingLoginToMy = false;
    private boolean pendingLoginToSocial = false;
    /**
     * Set when the launch intent names the ACTIVE_INFO module with a webCode key; the sticky
     * eLoginOk subscriber then skips PostLoginTask once and clears the flag.
     */
    private boolean schemeWebCode = false;

    private ActivityTouchListener touchDelegate;

    private MainPresenter homePresenter;
    private ConfigPresenter configPresenter;

    private IGiftManager giftManager;

    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * leaves the screen.
     */
    private long lastBackPressTime = 0;
    /**
     * Created in onServiceCreated to run runDeferredInit when the main queue is idle, and released
     * in onDestroy.
     */
    private IdleCallbackHelper delayedInitTask;

    /**
     * Logical tab kept separately from the tab host's current tag; switch helpers set it, and
     * onClick compares it before and after a tap.
     */
    private EActivityType currentTabType = EActivityType.HOME;

    /**
     * Both delegates are built in initTabDelegates; activeTabDelegate always points at one of
     * them, chosen by restoreTabStyle at start and by selectTabDelegate after a style change.
     */
    private TabDelegate defaultTabDelegate;
    private TabDelegate differenceTabDelegate;
    private TabDelegate activeTabDelegate;

    private ImageContentView loadingView;

    private UserTaskReminderViewModel taskReminderViewModel;

    /**
     * Collects a trace of setup and click steps that is sent with click-trace reports; onDestroy
     * nulls it, and appendDebugLog recreates it if it is needed again.
     */
    private StringBuilder debugLog;
    private UploadProgressDialog svideoUploadDialog = new UploadProgressDialog();
    private SVideoPublishManager.PublishCallback publishCallback;

    /**
     * Mirrors the start/resume versus pause/stop state and is returned by isSwitching.
     */
    private boolean isForeground;


    /**
     * Registered by setupServices for nine event ids and removed in onDestroy; each event is
     * handled on the thread that EventCenter uses to fire it.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId event, EventArgs e) {
            logger.info("EventListener push msg id --> " + event);
            switch (event) {
                case eChatMessage:
                case eSocialMessage:
                    if (null != homePresenter) {
                        homePresenter.refreshSocialMessage();
                        homePresenter.refreshChatMessage();
                    }
                    break;
                case eTabHostEnable:
                    tabHostClickable = true;
                    break;
                case eTabHostUnable:
                    tabHostClickable = false;
                    break;
                // On a token error, gift account info is fetched again, but only when a user is
                // logged in and the gift master already has an account manager.
                case eTokenError:
                    LoginManager loginManeger = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
                    GiftMaster giftMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
                    if (null != loginManeger && null != giftMaster && loginManeger.hasAnyUserLogin()) {
                        if (giftMaster.getAccountManage() != null) {
                            giftMaster.getAccountInfo(null);
                        }
                    }
                    break;
                case eAppToBackground:
                    updateNotificationForAppState(event);
                    break;
                case eAppToForeground:
                    updateNotificationForAppState(event);
                    break;

                case eLogout: {
                    // Logout first moves the screen to the VPN tab before the login-state handling
                    // it shares with eLoginOk.
                    switchToVpn();
                }
                // logout also runs the login-state handling below
                case eLoginOk:
                    handleLoginEvent(event);
                    reportLoginAccount();
                    refreshLoginStat();
                    break;
                default:
                    break;
            }
        }

        // Starts a user data sync only while someone is logged in, so a logout does not trigger
        // it.
        private void refreshLoginStat() {
            if (hasLoggedInUser()) {
                new UserDataSync().sync(null);
            }
        }

        // Passes the current login account id to the application's monitor after each login or
        // logout, so the monitor reflects the new account.
        private void reportLoginAccount() {
            LoginManager myLoginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            VVApplication.getApplicationLike().getCatonMonitor().setAccountId(myLoginManager.getStringLoginAccountID());
        }
    };
    /**
     * Updated on a home tap only when more than one hour (3,600,000 ms) has passed since the value
     * last stored.
     */
    private long homeClickTime = 0;
    /**
     * Set in onResume and used in onPause to report how long the page stayed visible.
     */
    private long resumeTime = 0;
    /**
     * True when the launch intent has a non-empty "launchApp" extra or when services were not
     * ready at creation; setupServices hands it to the application.
     */
    private boolean invokeApp = false;

    /**
     * Message codes for the handler below; msgLongTimeout is removed on every touch or key
     * ACTION_DOWN, and the handler returns for both timeout codes without further action.
     */
    private final int msgPresenterDelay = 1001;
    private final int msgStatDelay = 1002;
    private final int msgLongTimeout = 1003;
    private final int msgShortTimeout = 1004;

    /**
     * Limits how often exitRunnable reposts itself. Starting at 5, it runs at counts 5, 4, 3, 2,
     * 1, 0 and -1, so seven runs 300 ms apart, the last about 2100 ms after the first post;
     * onServiceCreated resets it.
     */
    private int serviceRetryCount = 5;
    /**
     * Built with the looper of the thread that constructs the activity; it reports every message
     * as handled.
     */
    private final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case msgPresenterDelay: {
                    if (null != homePresenter) {
                        homePresenter.refreshState();
                    }
                    break;
                }
                case msgStatDelay: {
                    StartupStat.report();
                    break;
                }
                case msgShortTimeout:
                case msgLongTimeout:
                    break;
                // Code 1005 is posted 10,000 ms after showLoading(true) and removed by
                // showLoading(false), so it fires only when the loading view stays visible for 10
                // s.
                case 1005: {
                    // upload loading timed out
                    showLoading(false);
                    StatReporter3.create("lsv").report();
                }
            }
            return true;
        }
    });

    /**
     * True only for a BaseFragmentActivity that reports itself as running inside the main screen;
     * any other activity type gives false.
     */
    public static boolean isInMainActivity(Activity activity) {
        if (!(activity instanceof BaseFragmentActivity)) {
            return false;
        }

        BaseFragmentActivity act = (BaseFragmentActivity) activity;
        return act.inMainActivity();
    }

    /**
     * Finishes the current foreground activity unless it lives inside the main screen, then
     * reposts itself every 300 ms while serviceRetryCount allows; the offline dialog's confirm
     * button cancels it.
     */
    private final Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            VVApplication application = VVApplication.getApplicationLike();
            BaseFragmentActivity act = application.getCurrentActivity();
            if (null != act) {
                if (!act.inMainActivity()) {
                    act.finish();
                }
            }
            if (serviceRetryCount >= 0) {
                handler.postDelayed(exitRunnable, 300);
            }
            serviceRetryCount--;
        }
    };
    /**
     * Set the first time the musicbox tab is selected through a delegate; from then on
     * needShowMusicboxWeex returns false for the life of this activity.
     */
    private boolean musicboxSkipped;
    /**
     * While true, onClick leaves the current tab in place.
     */
    private boolean myMedalDialogShown = false;

    /**
     * CLEAR_TOP with SINGLE_TOP makes an existing MainActivity finish the activities above it and
     * receive the intent in onNewIntent instead of being created again; startLaunchModule then
     * reads "jumpToHome" and "refresh".
     */
    public static void openHomeTab(Activity activity, int tabIndex, boolean isToRefresh) {
        Intent intent = new Intent(activity, MainActivity.class);
        CallerTracker.putCaller(intent, "com.vv51.mvbox.MainActivity.jumpToHome", activity.getClass().getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("jumpToHome", tabIndex);
        intent.putExtra("refresh", isToRefresh);
        activity.startActivity(intent);
    }

    /**
     * With "is_selected_home_need_refresh" false, the check in startLaunchModule switches tabs
     * only when the current tab is not HOME, and the home-page broadcast carries is_svideo_publish
     * true.
     */
    public static void openHomeFromSVideoPublish(Activity activity, int tabIndex, boolean isToRefresh) {
        Intent intent = new Intent(activity, MainActivity.class);
        CallerTracker.putCaller(intent, "com.vv51.mvbox.MainActivity.jumpToHomeFromSVideoPublish", activity.getClass().getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("jumpToHome", tabIndex);
        intent.putExtra("refresh", isToRefresh);
        intent.putExtra("is_selected_home_need_refresh", false);
        intent.putExtra("is_svideo_publish", true);
        activity.startActivity(intent);
    }

    /**
     * The "need_big_plate_style" extra is handled by switchToBigPlateHomeTab from onNewIntent,
     * which changes to big plate style first if needed and forwards the two indexes and the
     * bundle.
     */
    public static void openHomeWithTabs(Activity activity, int bigPlateTabIndex, int bigPlateContentTabIndex, Bundle bundle) {
        Intent intent = new Intent(activity, MainActivity.class);
        CallerTracker.putCaller(intent, "com.vv51.mvbox.MainActivity.jumpToHome", activity.getClass().getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("need_big_plate_style", true);
        intent.putExtra("big_plate_switch_tab_index", bigPlateTabIndex);
        intent.putExtra("big_plate_switch_tab_content_index", bigPlateContentTabIndex);
        intent.putExtra("big_plate_switch_tab_content_bundle", bundle);
        activity.startActivity(intent);
    }

    /**
     * The page is sent as the ordinal of pageNum; startLaunchModule stores it with "scrollTo" and
     * the current time in the "toMyPageExt" store before it switches to MY.
     */
    public static void openMySpace(Activity activity, PersonalSpacePageNum pageNum, boolean fromRight) {
        Intent intent = new Intent(activity, MainActivity.class);
        CallerTracker.putCaller(intent, "com.vv51.mvbox.MainActivity.jumpToMy", activity.getClass().getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("jumpToMy", pageNum.ordinal());
        intent.putExtra("scrollTo", fromRight);
        activity.startActivity(intent);
    }

    /**
     * The value 1 matters because startLaunchModule acts on "jumpToSocial" only when it is greater
     * than 0.
     */
    public static void openSocial(Activity activity) {
        String stActivityName = activity.getClass().getName();
        Intent intent = new Intent(activity, MainActivity.class);
        CallerTracker.putCaller(intent, "com.vv51.mvbox.MainActivity.jumpToSocial", stActivityName);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("jumpToSocial", 1);
        activity.startActivity(intent);
    }

    /**
     * No caller is recorded here; onNewIntent handles the flag through switchToChatRoomFeed.
     */
    public static void openChatRoomFeed(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key_jump_to_chatRoom_feed", true);
        activity.startActivity(intent);
    }

    /**
     * Must run before initViewsAndModules and dealServiceWrapper, which both call homePresenter;
     * the presenter gets this activity as both its first and second arguments.
     */
    private void initPresenter() {
        homePresenter = new MainPresenterImpl(this, this);
        homePresenter.start();
        configPresenter = new ConfigPresenter();
        new MainInitTask().run();
    }

    /**
     * Sets schemeWebCode only when both extras are non-empty, the module is ACTIVE_INFO and the
     * JSON has a "webCode" key; a parse failure is logged and leaves the flag unchanged.
     */
    private void handleSchemeWithActiveInfo(Intent intent) {
        if (null != intent) {
            String name = intent.getStringExtra("moduleName");
            String param = intent.getStringExtra("paramJson");

            logger.infoFormat("schemeWithActiveInfo:moduleName:%s, param:%s", name, param);
            if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(param) && name.equals(SchemeModules.Module.ACTIVE_INFO)) {
                try {
                    if (JSON.parseObject(param).containsKey("webCode")) {
                        schemeWebCode = true;
                    }
                } catch (Exception e) {
                    logger.error(e);
                }
            }
        }
    }

    /**
     * itype 0 is the original intent handled from runDeferredInit and the only case that checks
     * active info; itype 1 comes from onNewIntent. The push or scheme part runs first, then at
     * most one of the jump extras is acted on.
     */
    private void startLaunchModule(Intent intent, int itype) {
        if (itype == 0) {
            handleSchemeWithActiveInfo(intent);
        }
        logger.info("MainActivity startLaunchModule 2.0 " + intent + "; itype = " + itype);
        if (null == intent) {
            return;
        }
        Bundle bundle = intent.getExtras();
        logger.info("MainActivity startLaunchModule 2.0  bundle " + bundle);
        // With no extras, routing continues only when SchemeManager holds pending params; the
        // empty bundle then yields source 0 and NotifiToID -1, so the intent goes to the scheme
        // dispatcher.
        if (null == bundle) {
            Map<String, String> dataMap = SchemeManager.getInstance().getPendingParams();
            if (null == dataMap || dataMap.isEmpty()) {
                return;
            }
            bundle = new Bundle();
        }
        int source = bundle.getInt("main_source", 0);
        int NotifiToID = bundle.getInt("NotifiToID", -1);
        LaunchTracker.trackLaunch(source, NotifiToID, intent);
        // Source 2 opens My for NotifiToID 2048; any other id opens Social, passing the push
        // bundle to the push handler, and id 32 first puts NotifiToID 2 on the social tab's
        // intent.
        if (2 == source) {
            if (NotifiToID == 2048) {
                switchToMy();
            } else {
                if (NotifiToID == 32) {
                    tabIntents[EActivityType.SOCIAL.ordinal()].putExtra("NotifiToID", 2);
                }
                switchToSocial();
                LaunchTracker.trackPayload(bundle.getString("payload"));
                ChameleonAppBase.getInstance().getPushHandler().onPush(bundle);
            }
        } else {
            logger.info("MainActivity startLaunchModule 2.1 " + NotifiToID);
            // Without a notification id the scheme dispatcher handles the intent; otherwise a push
            // stat is counted and the notification is opened from the parsed msg and the "payLoad"
            // extra.
            if (NotifiToID == -1) {
                SchemeManager.getInstance().getDispatcher().dispatch(intent);
            } else {
                stat.incStat(PushStat.getEventId(), 4, 18L);
                String msg = bundle.getString("msg");
                String payLoad = intent.getStringExtra("payLoad");
                msg = MessageParser.parse(msg);
                logger.info("MainActivity startLaunchModule 2.2 " + payLoad);
                logger.info("MainActivity startLaunchModule 2.2_1 " + msg);
                SchemeManager.getInstance().getDispatcher().openNotification(this, SchemeManager.typeOf(NotifiToID), msg, null, null, payLoad);
            }
        }


        // The jump extras are tested in a fixed order (recommend, home, my, social, friend, find)
        // and only the first match acts; social needs a value above 0, the others 0 or more.
        boolean isToRecommend = intent.getBooleanExtra("isToRecommend", false);
        int homeType = intent.getIntExtra("jumpToHome", -1);
        int myType = intent.getIntExtra("jumpToMy", -1);
        int socialType = intent.getIntExtra("jumpToSocial", -1);
        int friendPageType = intent.getIntExtra("jumpToFriend", -1);
        int findPageType = intent.getIntExtra("jumpToFind", -1);


        // When "refresh" is absent it defaults to true only for friend jumps, e.g. jumpToFriend 0
        // gives isToRefresh true, while a home jump without "refresh" gives false.
        boolean isToRefresh = intent.getBooleanExtra("refresh", friendPageType >= 0);
        SharedPrefs toMyPrefs = VVSharedPreferencesManager.getMmkv("toMyPageExt");
        toMyPrefs.edit().clear();
        if (isToRecommend) {
            Intent broadcast = new Intent();
            broadcast.setAction("com.vv51.mvbox.intent.action.REFREST_HOME_PAGE");
            broadcast.putExtra("needCloseSearch", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
            switchTabOfActivity(EActivityType.HOME);
        } else if (homeType >= 0) {
            // && binds tighter than ||, so the tab switches when the flag is true outside big
            // plate mode, or whenever the current tab is not HOME; with the flag false and HOME
            // current, only the broadcast is sent.
            if (intent.getBooleanExtra("is_selected_home_need_refresh", true) && !isBigPlateMode() || getCurrentTabType() != EActivityType.HOME) {
                switchTabOfActivity(EActivityType.HOME);
            }
            boolean isSVideoPublish = intent.getBooleanExtra("is_svideo_publish", false);
            Intent broadcast = new Intent();
            broadcast.setAction("com.vv51.mvbox.intent.action.SWITCH_HOME_PAGE");
            broadcast.putExtra("pageType", homeType);
            broadcast.putExtra("refresh", isToRefresh);
            // Adds the big plate tab and content indexes that match homeType when that layout is
            // in use.
            applyTabExtras(homeType, broadcast);
            broadcast.putExtra("is_svideo_publish", isSVideoPublish);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        } else if (myType >= 0) {
            toMyPrefs.edit().putLong("time", System.currentTimeMillis());
            toMyPrefs.edit().putInt("pageNum", myType);
            toMyPrefs.edit().putBoolean("scrollTo", intent.getBooleanExtra("scrollTo", false));
            toMyPrefs.edit().apply();
            switchTabOfActivity(EActivityType.MY);
        } else if (socialType > 0) {
            switchToTab(EActivityType.SOCIAL);
        } else if (friendPageType >= 0) {
            switchToFind(isToRefresh);
        } else if (findPageType >= 0) {
            switchTabOfActivity(EActivityType.FIND);
            boolean isSVideoPublish = intent.getBooleanExtra("is_svideo_publish", false);
            Intent broadcast = new Intent();
            broadcast.setAction("com.vv51.mvbox.intent.action.SWITCH_FIND_PAGE");
            broadcast.putExtra("pageType", findPageType);
            broadcast.putExtra("refresh", isToRefresh);
            broadcast.putExtra("is_svideo_publish", isSVideoPublish);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        }

        // Reached after every route that did not return early; it turns tracking off on the
        // AppsFlyer service whenever one is registered with ARouter.
        IAppsFlyerService appsFlyerService = ARouter.getInstance().navigation(IAppsFlyerService.class);
        if (appsFlyerService != null) {
            appsFlyerService.setTrackingEnabled(false);
        }

    }

    /**
     * Reads only the activity's original intent; dealServiceWrapper may later set invokeApp to
     * true as well.
     */
    private void initLaunchApp() {
        Intent intent = getIntent();
        invokeApp = !StringUtils.isEmpty(intent.getStringExtra("launchApp"));
    }

    /**
     * Order matters: the reminder model must exist before bindTopViews observes it, and the
     * delegates must exist before bindTabs asks the active one for its binding and setup(true)
     * runs. currentTabType then starts at the default tab that the main difference provides.
     */
    private void initTabHost() {
        logger.info("tabHostInit");


        taskReminderViewModel = new UserTaskReminderViewModel();

        initTabDelegates();
        bindTabs(activeTabDelegate.getTabBinding());

        // Any tab change destroys shared short-video players, so playback does not continue on a
        // tab that is no longer visible.
        tabHost.setOnTabChangedListener(tabId -> {
            onTabChangedVideo(tabId);
        });
        navLayout = (FrameLayout) findViewById(R.id.fl_main_nav);
        activeTabDelegate.setup(true);
        currentTabType = VVApplication.getApplicationLike().getMainDifference().getDefaultTabType();


        bindTopViews();
    }

    /**
     * Looks the badge views up again; changeTabs calls this after tabs are rebuilt, and the task
     * reminder drives the visibility of the remind view.
     */
    private void bindTopViews() {
        pushMessageText = (TextView) findViewById(R.id.txt_push_message);
        remindMyText = (TextView) findViewById(R.id.txt_remind_my);
        View remindVpnText = findViewById(R.id.txt_remind_vpn);
        taskReminderViewModel.observeReminderForever(show -> setViewVisibility(remindVpnText, show));
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden view keeps its space in the layout; a null
     * Boolean would throw when unboxed.
     */
    private static void setViewVisibility(View view, Boolean show) {
        int visibility = show.booleanValue() ? View.VISIBLE : View.INVISIBLE;
        view.setVisibility(visibility);
    }


    /**
     * Records, in static fields, which screen launched MainActivity, using the "Caller Address"
     * and "Caller Class" extras that putCaller writes.
     */
    public static class CallerTracker {

        private static String callerAddress;
        private static String callerClass;
        private static long callerTime;

        static void reset() {
            resetState();
        }

        /**
         * Any null argument leaves the intent unchanged, so track later ignores that launch.
         */
        public static void putCaller(Intent intent, String callerAddress, String callerClass) {
            if (intent == null || callerAddress == null || callerClass == null) {
                return;
            }
            intent.putExtra("Caller Address", callerAddress);
            intent.putExtra("Caller Class", callerClass);
        }

        private static void resetState() {
            CallerTracker.callerAddress = null;
            CallerTracker.callerClass = null;
        }

        /**
         * Called from onCreate; when a caller is still recorded from an earlier creation that was
         * not reset, the pair of callers is reported as an open-twice event before the new caller
         * replaces it.
         */
        private static void track(@Nullable Intent intent) {
            if (intent == null || !intent.hasExtra("Caller Address") || !intent.hasExtra("Caller Class")) {
                return;
            }
            String preCallerAddress = callerAddress;
            String preCallerClass = callerClass;

            callerAddress = intent.getStringExtra("Caller Address");
            callerClass = intent.getStringExtra("Caller Class");
            callerTime = System.currentTimeMillis();
            if (preCallerAddress != null && preCallerClass != null) {
                reportOpenTwice(preCallerAddress, preCallerClass, callerAddress, callerClass, System.currentTimeMillis() - callerTime);
                LifecycleRecorder.recordGlobal("onOpenTwice");
            }
        }


        private static void reportOpenTwice(String prevAddress, String prevClass, String address, String className, long elapsed) {
            StatReporter4.reportOpenTwice(prevAddress, prevClass, address, className, elapsed);

        }

        /**
         * Reports the given text with the current call stack, but only while a MainActivity
         * instance is alive.
         */
        public static void reportStack(String s) {
            MainActivity mainActivity = MainActivity.getInstance();
            if (mainActivity != null) {
                StatReporter4.reportCallStack(s, Log.getStackTraceString(new Exception()));
            }
        }
    }

    /**
     * False when there is no live instance; otherwise true only in big plate mode.
     */
    public static boolean isNativeTabSelected() {
        return Maybe.of(getInstance()).map(MainActivity::isBigPlateMode).orElse(Boolean.FALSE);
    }

    public static boolean consumeMyTabSwitched() {
        boolean switched = loginSwitchFlag;
        loginSwitchFlag = false;
        return switched;
    }

    /**
     * Static entry point for other screens; without a live instance the request is dropped.
     */
    public static void switchTabOfActivity(EActivityType type) {
        MainActivity mainActivity = MainActivity.getInstance();
        if (mainActivity != null) {
            mainActivity.switchToTab(type);
        }

    }

    /**
     * MUSICBOX does not select a tab here: it opens the music box from the current foreground
     * activity, using its last page name or "" when none, and hides the navigation bar.
     * MUSICBOX_WEEX and TYPE_NUM fall to default and do nothing.
     */
    public void switchToTab(EActivityType type) {
        switch (type) {
            case HOME: {
                switchToHome();
                break;
            }
            case FIND: {
                switchToFind(true);
                break;
            }
            case MY: {
                switchToMy();
                break;
            }
            case MUSICBOX: {
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                if (currentActivity != null) {
                    MusicBoxLauncher.Starter.open(currentActivity,
                            currentActivity.getLastPageName() == null ? "" : currentActivity.getLastPageName(),
                            MusicBoxType.MUSIC_BOX_TYPE_SONG);
                }
                updateNavigationBar(false);
                break;
            }
            case SOCIAL: {
                switchToSocial();
                break;
            }
            case VPN: {
                switchToVpn();
                break;
            }


            default: {
                break;
            }
        }
    }

    /**
     * Builds the tabs first; homePresenter must already exist, since initOptional is called on it
     * when the feature flag is on.
     */
    private void initViewsAndModules() {
        initTabHost();
        if (AppFlags.featureEnabled) {
            homePresenter.initOptional();
        }
    }

    /**
     * Posting defers the mask until the current onCreate work is done and the view is attached.
     */
    private void initMaskView() {
        View view = findViewById(R.id.mask_view);
        view.post(() -> applyMask(view));
    }

    private static void applyMask(View view) {
        MaskViewHelper.apply(view, getInstance());
    }

    private void lockDrawer() {
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // lock mode 1 keeps the drawer closed
        drawerLayout.setDrawerLockMode(1);
    }

    private void reportFontScale() {
        float fontScale = getResources().getConfiguration().fontScale;
        logger.info("fontScale: " + fontScale);
        StatReporter4.reportFontScale(fontScale);
    }

    /**
     * The presenter refresh is scheduled 2000 ms after resume only once setupServices has created
     * appSession; the startup stat follows 1000 ms after resume when enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setForegroundState(true);
        if (null != appSession) {
            handler.sendEmptyMessageDelayed(msgPresenterDelay, 2000);
        }
        StatReporter4.reportLaunchStep(18);
        StatReporter4.reportPageTime("enter", this.getClass().getName(), 0);
        resumeTime = System.currentTimeMillis();
        boolean ShowTime = StatReporter4.isShowTimeEnabled();
        if (ShowTime) {
            handler.sendEmptyMessageDelayed(msgStatDelay, 1000);
        }

        refreshVpnLabel();
        checkPublishSVideo();
        handleShareJump();
    }

    /**
     * Page time is the span since the last onResume; the publish callback is removed only when the
     * activity is finishing, not on an ordinary pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setForegroundState(false);

        StatReporter4.reportPageTime("leave", this.getClass().getName(), System.currentTimeMillis() - resumeTime);
        StatReporter4.reportLaunchStep(19);

        if (isFinishing()) {
            SVideoPublishManager.getInstance().removeCallback(publishCallback);
        }
        PageTracker.getInstance().flush();
    }

    /**
     * Foreground state is also set by onResume and onPause, so the upload dialog follows whichever
     * callback arrived last.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setForegroundState(true);
        logLifecycle("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        setForegroundState(false);
        logLifecycle("onStop");
    }

    /**
     * The current child activity gets the first chance to consume back. Otherwise a two-press rule
     * applies, e.g. presses at 0 and 1500 ms leave the screen, while presses at 0 and 2500 ms show
     * the toast twice. Leaving first tries moveTaskToBack and, if that fails, launches the home
     * screen.
     */
    @Override
    public void onBackPressed() {

        Activity activity = getCurrentActivity();
        if (activity instanceof BaseFragmentActivity &&
                ((BaseFragmentActivity) activity).onBackPressedImpl()) {
            return;
        }

        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            String exitAlert = getString(R.string.appback);
            ToastUtil2.show(this, exitAlert, 0);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            if (!moveTaskToBack(true)) {
                Intent intrHome = new Intent();
                intrHome.setAction(Intent.ACTION_MAIN);
                intrHome.addCategory(Intent.CATEGORY_HOME);

                try {
                    startActivity(intrHome);
                } catch (Exception e) {
                    logger.logException(e, "onBackPressed to home");
                }
            }
        }
    }

    /**
     * Fast repeated taps are dropped. A missing gift manager is recovered through setupServices
     * when the service is available, otherwise the app is brought to single top and the tap ends;
     * if the service wrapper is still not created the activity also finishes.
     */
    @Override
    public void onClick(View v) {
        logger.info("onClick");
        if (DensityUtil.isFastClick()) {
            return;
        }
        appendDebugLog(";\nonClick m_GiftManager before = " + giftManager);
        if (null == giftManager) {
            logger.error("m_GiftManager == null");
            IGiftManager tmpGiftManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IGiftManager.class);
            logger.info("giftManager  = " + tmpGiftManager);

            if (null == tmpGiftManager || tmpGiftManager.getSourceHttpApi() == null) {
                appendDebugLog(";\nonClick m_GiftManager null toSingleTop");
                StatReporter4.reportClickTrace("giftManagerNull", debugLog);
                logger.info("MainActivity onClick toSingleTop");
                VVApplication.getApplicationLike().toSingleTop(false);

                return;
            } else {
                logger.info("giftManager not null and  giftManager.getSourceHttpApi() not null");
                setupServices();
                appendDebugLog(";\nonClick m_GiftManager after giftManager = " + tmpGiftManager + "m_GiftManager = " + giftManager);
                StatReporter4.reportClickTrace("giftManagerNull", debugLog);
            }

            VVApplication application = VVApplication.getApplicationLike();
            if (!application.getServiceWrapper().isServiceCreated()) {
                application.toSingleTop(false);
                finish();
                return;
            }
        }
        int nID = v.getId();
        if (!tabHostClickable) {
            StatReporter4.reportClickTrace("!bTabHostClickable", debugLog);
            logger.error("!bTabHostClickable");
            return;
        }
        if (myMedalDialogShown) {
            StatReporter4.reportClickTrace("isMyMedalDialogShow", debugLog);
            logger.error("isMyMedalDialogShow");
            //我的勋章页面显示时，用户点击按钮不切换页面
            return;
        }

        // eSwitchMainTab fires only when a tap leaves HOME for another tab, e.g. HOME to FIND
        // fires and MY to FIND does not; a My tap in guest mode leaves currentTabType at HOME, so
        // it does not fire.
        final EActivityType oldTabType = currentTabType;
        if (nID == R.id.fl_find) {
            switchToFind(true);
        } else if (nID == R.id.fl_my) {
            switchToMy();
        } else if (nID == R.id.fl_social) {
            switchToSocial();
        } else if (nID == R.id.fl_home) {
            switchToHome();
            if (System.currentTimeMillis() - homeClickTime > 60 * 60 * 1000) {
                homeClickTime = System.currentTimeMillis();
            }
        } else if (nID == R.id.fl_menu_vpn) {
            switchToVpn();
        }
        if (oldTabType == EActivityType.HOME && currentTabType != EActivityType.HOME && null != eventCenter) {
            eventCenter.fireEvent(EventId.eSwitchMainTab, null);
        }
    }

    /**
     * Returns true when the tab was not "musicbox" before the call. The tab is picked by index,
     * MUSICBOX_WEEX's ordinal (4) when the weex page applies and otherwise MUSICBOX's ordinal (3),
     * so the tab order must follow the enum.
     */
    private boolean switchToMusicbox() {
        currentTabType = EActivityType.MUSICBOX;
        final boolean flag = !"musicbox".equals(tabHost.getCurrentTabTag());
        try {
            boolean needMusicboxWeex = needShowMusicboxWeex();
            logger.info("needShowMusicboxWeex " + needMusicboxWeex);
            tabHost.setCurrentTab(
                    needMusicboxWeex ? EActivityType.MUSICBOX_WEEX.ordinal() : currentTabType.ordinal());
        } catch (Exception e) {
            logger.error(e);
        }
        if (null != stat) {
            stat.incStat(TabStat.getEventId(), TabStat.Tab.MUSICBOX);
        }
        return flag;
    }

    /**
     * Given to both delegates as the musicbox callback; it sets musicboxSkipped first, so the
     * switch it triggers picks the non-weex index.
     */
    private void onMusicboxSelected() {
        musicboxSkipped = true;
        if ("musicbox".equals(tabHost.getCurrentTabTag())) {
            switchToMusicbox();
        }
    }

    /**
     * Clears pending login switches, selects the "VPN" tag, counts the switch under tab stat 6 and
     * hides the navigation bar.
     */
    private void switchToVpn() {
        resetTabFlags();
        activeTabDelegate.onVpnSelected();
        currentTabType = EActivityType.VPN;
        try {
            tabHost.setCurrentTabByTag("VPN");

        } catch (Exception e) {
            logger.error(e);
        }
        if (null != stat) {
            stat.incStat(TabStat.getEventId(), 6);
        }
        activeTabDelegate.getNavigation().selectVpn();
        updateNavigationBar(false);
    }

    private void switchToHome() {
        switchToHomeTab("");
    }

    /**
     * Selects the "find" tag; a tag error is only logged, and the navigation bar is hidden
     * afterwards.
     */
    private void switchToFind(boolean needRefresh) {
        resetTabFlags();
        activeTabDelegate.onFindSelected();

        currentTabType = EActivityType.FIND;
        try {
            tabHost.setCurrentTabByTag("find");
        } catch (Exception e) {
            logger.error(e);
        }
        activeTabDelegate.getNavigation().selectFind();
        updateNavigationBar(false);
    }

    /**
     * A guest, meaning someone without an account in AccountState, is sent to login with
     * pendingLoginToMy set, so a successful result finishes the switch. Otherwise the "my" tag is
     * selected, loginSwitchFlag is raised and the navigation bar is shown.
     */
    private void switchToMy() {
        resetTabFlags();
        pendingLoginToMy = true;
        if (isGuestMode()) {
            logger.warn("gotoNewLoginActivityForResult");
            gotoLoginForResult();
        } else {
            currentTabType = EActivityType.MY;
            activeTabDelegate.onMySelected();
            "my".equals(tabHost.getCurrentTabTag());
            try {
                tabHost.setCurrentTabByTag("my");
                loginSwitchFlag = true;
            } catch (Exception e) {
                logger.error(e);
            }
            if (null != stat) {
                stat.incStat(TabStat.getEventId(), TabStat.Tab.MY);
            }
            activeTabDelegate.getNavigation().selectMy();
            updateNavigationBar(true);
        }
    }

    /**
     * Uses the login manager rather than AccountState: with no login manager or no logged-in user
     * it goes to login, and pendingLoginToSocial lets onActivityResult resume the switch.
     */
    private void switchToSocial() {
        logger.debugFormat("switchToSocial: %s", Logger.getStackTrace(new Throwable()));
        resetTabFlags();
        pendingLoginToSocial = true;
        if (isNotLoggedIn()) {
            logger.warn("gotoNewLoginActivityForResult");
            gotoLoginForResult();
        } else {
            activeTabDelegate.onSocialSelected();
            currentTabType = EActivityType.SOCIAL;
            "social".equals(tabHost.getCurrentTabTag());
            try {
                tabHost.setCurrentTabByTag("social");
            } catch (Exception e) {
                logger.error(e);
            }
            if (null != stat) {
                stat.incStat(TabStat.getEventId(), TabStat.Tab.SOCIAL);
            }
            activeTabDelegate.getNavigation().selectSocial();
            updateNavigationBar(false);
        }
    }

    /**
     * Switches only when the tab host's current tag is not "home", so no home refresh broadcast is
     * sent when home is already showing.
     */
    private void ensureHomeTab() {
        final String currentTabTag = tabHost.getCurrentTabTag();
        if (!"home".equals(currentTabTag)) {
            logger.info("switchToHomeIfNeed currentTabTag : " + currentTabTag);
            switchToHome();
        }
    }

    /**
     * Uses switchToFind(false) and acts only when "find" is not already the current tag.
     */
    private void switchToFindIfNeed() {
        final String currentTabTag = tabHost.getCurrentTabTag();
        if (!"find".equals(currentTabTag)) {
            logger.info("switchToHomeIfNeed currentTabTag : " + currentTabTag);
            switchToFind(false);
        }
    }

    private void resetTabFlags() {
        pendingLoginToMy = false;
        pendingLoginToSocial = false;
    }

    /**
     * Null before onCreate finishes setting the reference and after onDestroy clears it.
     */
    public static MainActivity getInstance() {
        return currentInstance != null ? currentInstance.get() : null;
    }

    /**
     * When the service already exists setup runs at once; otherwise this activity waits for the
     * callback, which onDestroy unregisters, and invokeApp is forced to true.
     */
    private void dealServiceWrapper() {
        if (VVApplication.getApplicationLike().getServiceWrapper().isServiceCreated()) {
            appendDebugLog(";\ndealServiceWrapper service isCreated");
            onServiceCreated();
        } else {
            appendDebugLog(";\ndealServiceWrapper service not Created");
            invokeApp = true;
            VVApplication.getApplicationLike().getServiceWrapper().addServiceCreatedCallback(this);
        }
    }

    /**
     * setupServices runs before registerListeners and before the idle task, because those rely on
     * the fields it fills; runDeferredInit then waits for an idle main queue.
     */
    @Override
    public void onServiceCreated() {
        logger.info("onServiceCreated");
        startAppInitTasks();
        appendDebugLog(";\nonServiceCreated to setup");
        new UpgradeChecker(this, false, 1).check();
        setupServices();
        delayedInitTask = new IdleCallbackHelper();
        delayedInitTask.runWhenIdle(Looper.myQueue(), this::runDeferredInit);
        registerListeners();
        homePresenter.refreshState();
        FlagLoader.load();
        serviceRetryCount = 5;
        homePresenter.loadConfig();
        homePresenter.loadLeftMenu();
        prefetchCache();
    }

    private void startAppInitTasks() {
        new AppInitTask().execute();
    }

    private void prefetchCache() {
        CachePrefetcher.getInstance().start();
    }

    /**
     * Requires the tab delegates from initTabHost because it binds the session to the active one;
     * onCreate builds them before dealServiceWrapper, and onClick may call this again to recover
     * the gift manager.
     */
    private void setupServices() {
        logger.info("setup");
        appendDebugLog(";\nsetup start");
        VVApplication application = VVApplication.getApplicationLike();
        ImManager imManager = ImManager.getInstance();
        imManager.init();

        DisturbManager disturbManager = DisturbManager.getInstance();
        disturbManager.load();

        RemarkService remarkService = RemarkService.getInstance();
        remarkService.load();

        UserCache userCache = UserCache.getInstance();

        userCache.checkDatabase();
        userCache.open();

        appSession = AppSession.getInstance();

        activeTabDelegate.bindSession(appSession);


        if (application == null) {
            appendDebugLog(";\nsetup application is null");
            logger.error("setup application == null");
            VVApplication.getApplicationLike().toForceExitApp();
        } else {
            ServiceFactory serviceFactory = application.getServiceFactory();
            logger.info("setup application != null");

            stat = serviceFactory.getServiceProvider(Stat.class);
            giftManager = serviceFactory.getServiceProvider(IGiftManager.class);
            appendDebugLog(";\nsetup m_GiftManager = " + giftManager);

            loginManager = serviceFactory.getServiceProvider(LoginManager.class);
            settingForMe = serviceFactory.getServiceProvider(SettingForMe.class);

            notificationMgr = serviceFactory.getServiceProvider(NotificationMgr.class);
            eventCenter = serviceFactory.getServiceProvider(EventCenter.class);

            eventCenter.addListener(EventId.eSocialMessage, eventListener);
            eventCenter.addListener(EventId.eTabHostEnable, eventListener);
            eventCenter.addListener(EventId.eTabHostUnable, eventListener);
            eventCenter.addListener(EventId.eTokenError, eventListener);
            eventCenter.addListener(EventId.eChatMessage, eventListener);
            eventCenter.addListener(EventId.eAppToBackground, eventListener);
            eventCenter.addListener(EventId.eAppToForeground, eventListener);
            eventCenter.addListener(EventId.eLogout, eventListener);
            eventCenter.addListener(EventId.eLoginOk, eventListener);

            application.setInvokeApp(invokeApp);
        }

        logger.info(new StringBuilder().append("setup success, giftManagerResult: ").append(giftManager != null).toString());
    }

    /**
     * Starts a new builder when the trace was nulled or never made, so logging after onDestroy
     * still works.
     */
    private void appendDebugLog(String s) {
        if (debugLog == null) {
            debugLog = new StringBuilder(s);
        } else {
            debugLog.append(s);
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The layout factory is installed before super.onCreate so it is in place before any view is
     * inflated; a LayoutInflater accepts only one such factory.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        layoutFactory = new LayoutFactory(false);
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(this), layoutFactory);
        ActivityTracker.attach(this);
        super.onCreate(savedInstanceState);

        // 强杀时,执行到此,现在重启的是WelcomeActivity.
        if (redirectToWelcomeIfNeeded(savedInstanceState)) return;
        // Also leaves for WelcomeActivity when this would be the only activity at the task root,
        // or when services are not yet created.
        if (shouldRedirectToWelcome()) {
            logger.info("mainActivity begin transIntentToWelcomeActivity");
            transitToWelcome();
            return;
        }

        debugLog = new StringBuilder("onCreate");
        StatReporter4.reportLaunchStep(11);
        logLifecycle("onCreate");

        logger.info("MainActivity onCreate start");
        // Set before the rest of setup so static helpers reach this instance while initialization
        // runs.
        currentInstance = new WeakReference<>(MainActivity.this);

        CallerTracker.track(getIntent());

        // The steps below depend on order: the presenter before the views, the tabs before
        // dealServiceWrapper, whose setup may run at once, and findViews before anything calls
        // showLoading or setMaskVisible.
        setContentView(R.layout.main_hall);
        WelcomeActivity.setAlreadyGotoMain(true);
        initPresenter();
        initLaunchApp();
        initViewsAndModules();
        dealServiceWrapper();
        lockDrawer();
        initMaskView();
        reportFontScale();
        scheduleAutoSwitch();
        StatReporter4.reportLaunchStep(13);

        setupStatusBar();
        VoiceVideoCallManager.init();

        findViews();
        refreshSongList();

        IPayImplExt payImpl = ARouter.getInstance().navigation(IPayImplExt.class);
        if (payImpl != null) {
            payImpl.initPay();
        }
        IAppsFlyerService appsFlyerService = ARouter.getInstance().navigation(IAppsFlyerService.class);
        if (appsFlyerService != null) {
            if (appsFlyerService.isInitialized()) {
                appsFlyerService.init();
            }
        }
        IWorkManagerService workManagerService = ARouter.getInstance().navigation(IWorkManagerService.class);
        if (workManagerService != null) {
            workManagerService.startWork(this);
        }

        if (isConstExtEnabled()) {
            PermissionConstants.getInstance().request(this);
        }

        // Reports permission state 10 s after creation through the decor view, so the report is
        // dropped if the view is gone.
        scheduleDelayedStat();
    }


    /**
     * Clears the static reference and unregisters every listener and callback. CallerTracker is
     * reset so the next creation does not report an open-twice event.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentInstance != null) {
            currentInstance.clear();
        }
        WelcomeActivity.setAlreadyGotoMain(false);
        layoutFactory.release();
        setForegroundState(false);
        logLifecycle("onDestroy");
        debugLog = null;
        if (null != eventCenter) {
            eventCenter.removeListener(eventListener);
            eventCenter = null;
        }

        VVApplication application = VVApplication.getApplicationLike();
        application.getServiceWrapper().removeServiceCreatedCallback(this);

        unregisterListeners();
        destroyPresenter();

        if (svideoUploadDialog != null) {
            svideoUploadDialog.release();
        }
        CallerTracker.reset();
        if (delayedInitTask != null) {
            delayedInitTask.release();
        }
    }


    /**
     * The current child activity may consume the key first; otherwise the tab activity's default
     * handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Object currentActive = getCurrentActivity();
        if (currentActive instanceof BaseFragmentActivity
                && ((BaseFragmentActivity) currentActive).onKeyDownImpl(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both status checks return false until their presenter exists.
     */
    public boolean isPresenterBusy() {
        return homePresenter != null ? homePresenter.isBusy() : false;
    }

    public boolean isPresenterReady() {
        return configPresenter != null ? configPresenter.isReady() : false;
    }

    public View getTabContentView() {
        return activeTabDelegate.getNavigation().getContentView();
    }

    public EActivityType getCurrentTabType() {
        return currentTabType;
    }

    /**
     * Intents that arrive before the tab host is built are ignored, as are intents with
     * "key_just_return". The rest pass, in order, through the chat room feed, friend page and big
     * plate handlers, then startLaunchModule with itype 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleShareJump();
        if (tabHost == null) {
            return;
        }
        logger.info("MainActivity onNewIntent ");
        if (isJustReturn(intent)) {
            return;
        }
        switchToChatRoomFeed(intent);
        switchToFriendPage(intent);
        switchToBigPlateHomeTab(intent);
        startLaunchModule(intent, 1);
    }

    /**
     * Acts only when "key_jump_to_friend_page" is present; the dynamic flag defaults to true and
     * goes to the find page in a local broadcast.
     */
    private void switchToFriendPage(Intent intent) {
        if (intent == null) {
            logger.info("switchToFriendPage intent = null");
            return;
        }
        if (!intent.hasExtra("key_jump_to_friend_page")) {
            return;
        }
        boolean isDynamic = intent.getBooleanExtra("key_jump_to_friend_page_is_dynamic", true);
        switchToFindIfNeed();
        Intent broadcast = new Intent();
        broadcast.setAction("com.vv51.mvbox.intent.action.SWITCH_FRIEND_SUB_PAGE");
        broadcast.putExtra("friend_page_type_to_show", isDynamic);
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }

    /**
     * In tab-page style the home page is asked for the room square page type; in big plate style
     * the same action is sent with tab index 1 and content index 2.
     */
    private void switchToChatRoomFeed(Intent intent) {
        if (intent == null) {
            logger.info("switchToChatRoomFeed intent = null");
            return;
        }
        boolean needJumpToChatRoomFeed = intent.hasExtra("key_jump_to_chatRoom_feed");
        logger.info("switchToChatRoomFeed needJumpToChatRoomFeed = " + needJumpToChatRoomFeed);
        if (!needJumpToChatRoomFeed) {
            return;
        }
        ensureHomeTab();
        if (isTabPageShown()) {
            Intent broadcast = new Intent();
            broadcast.setAction("com.vv51.mvbox.intent.action.SWITCH_HOME_CHAT_ROOM_FEED");
            broadcast.putExtra("pageType", HomeActivity.PageType2.getRoomSquareType());
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        } else {
            Intent broadcast = new Intent();
            broadcast.setAction("com.vv51.mvbox.intent.action.SWITCH_HOME_PAGE");
            broadcast.putExtra("big_plate_switch_tab_index", 1);
            broadcast.putExtra("big_plate_switch_tab_content_index", 2);
            LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
        }
    }

    private boolean isJustReturn(Intent intent) {
        return intent.getBooleanExtra("key_just_return", false);
    }


    public boolean isVvsingVersion2() {
        return VVApplication.getApplicationLike().isVvsingVersion();
    }


    public TabDelegate getTabDelegate() {
        return activeTabDelegate;
    }

    public void setTouchDelegate(ActivityTouchListener touchDelegate) {
        this.touchDelegate = touchDelegate;
    }

    /**
     * Only ACTION_DOWN is offered to the touch delegate, so a consumed down stops that event while
     * later events of the gesture still go to the views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeMessages(msgLongTimeout);
            if (touchDelegate != null) {
                if (touchDelegate.onActivityDispatchTouchEvent(ev)) {
                    return true;
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            handler.removeMessages(msgLongTimeout);
        }
        return super.dispatchKeyEvent(event);
    }

    public FrameLayout getSubRootLayout() {
        return subRootLayout;
    }

    /**
     * Showing also starts a 10 s timeout that hides the view and reports; hiding cancels that
     * timeout.
     */
    public void showLoading(boolean show) {
        logger.info("showLoading : " + show + "， " + Logger.getStackTrace(new Throwable()));
        scheduleLoadingTimeout(show);
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            ImageLoader2.loadDrawable(loadingView, R.drawable.large_plate_smart_refresh_icon);
        }
    }

    private void scheduleLoadingTimeout(boolean show) {
        if (show) {
            handler.sendEmptyMessageDelayed(1005, 10000);
        } else {
            handler.removeMessages(1005);
        }
    }

    @Nullable
    public UserTaskReminderViewModel getTaskReminderViewModel() {
        return taskReminderViewModel;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void forwardPresenterEvent(PageEvent event) {
        if (null != homePresenter) {
            homePresenter.onPageEvent(event);
        }
    }

    @Override
    public void onUserExtConfigLoaded(UserExtConfigRsp userExtConfigRsp) {
        if (null != configPresenter) {
            configPresenter.setUserExtConfig(userExtConfigRsp);
        }
    }

    @Override
    public void onLeftMenuTask(LeftMenuLiveTaskRsp leftMenuLiveTaskRsp) {
        if (configPresenter != null) {
            configPresenter.setLeftMenuTask(leftMenuLiveTaskRsp);
        }
    }


    /**
     * Reports foreground state, which the start/resume and pause/stop callbacks set.
     */
    @Override
    public boolean isSwitching() {
        return isForeground;
    }

    @Override
    public void setPresenter(MainPresenter presenter) {
        this.homePresenter = presenter;
    }

    public void setMaskVisible(boolean isShow) {
        bgView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public ConfigPresenter getConfigPresenter() {
        return configPresenter;
    }

    public boolean isConfigReady() {
        return configPresenter == null ? false : configPresenter.isEnabled();
    }

    /**
     * Before bindTopViews runs, remindMyText is null and this does nothing.
     */
    public void refreshVpnLabel() {
        if (remindMyText != null) {
            boolean show = shouldShowVpnMenu();
            remindMyText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void resetTabIndex() {
        tabIndex = 0;
    }

    public void setHasReminderR(boolean hasReminderR) {
        this.hasReminderR = hasReminderR;
        refreshVpnLabel();
    }

    public void setHasReminderS(boolean hasReminderS) {
        this.hasReminderS = hasReminderS;
        refreshVpnLabel();
    }


    public void setHasReminderT(boolean hasReminderT) {
        this.hasReminderT = hasReminderT;
        refreshVpnLabel();

    }

    public void setHasGuestReminder(boolean hasGuestReminder) {
        this.hasGuestReminder = hasGuestReminder;
        refreshVpnLabel();
    }

    public void setLevelAwardBadgeVisible(boolean visible) {
        this.hasLevelAward = visible;
        refreshVpnLabel();
    }

    /**
     * False until setupServices has filled the setting and login fields and while no user is
     * logged in; after that, any single reminder flag shows the label.
     */
    private boolean shouldShowVpnMenu() {
        return settingForMe != null && loginManager != null && loginManager.hasAnyUserLogin() && (hasReminderR || hasReminderT || hasReminderS || hasGuestReminder || hasLevelAward);
    }

    @Override
    public boolean isInHomeMode() {
        return isBigPlateMode();
    }


    private void destroyPresenter() {
        if (null != homePresenter) {
            homePresenter.onDestroy();
        }
    }

    /**
     * Registered in onServiceCreated and unregistered in onDestroy.
     */
    private void registerListeners() {
        EventBus.getDefault().register(this);
        ListenerRegistry.getInstance().register(this);
        EventDispatcher.getInstance().register(this);
        OfflineNotifier.getInstance().register(this);
    }

    private void unregisterListeners() {
        EventBus.getDefault().unregister(this);
        ListenerRegistry.getInstance().unregister(this);
        EventDispatcher.getInstance().unregister(this);
        OfflineNotifier.getInstance().unregister(this);
    }

    /**
     * The exit loop starts before the dialog is built; confirming cancels it, finishes and exits.
     * With no current activity to host the dialog, the loop is cancelled and the whole call is
     * retried after 300 ms, which starts it again.
     */
    @Override
    public void showOfflineDialog(String accessNote) {
        handler.postDelayed(exitRunnable, 300);

        NormalDialogFragment fragment = NormalDialogFragment.newInstance(getString(R.string.system_notice), accessNote,
                1, 2);
        fragment.setConfirmButtonText(getString(R.string.offline_notice_exit));
        fragment.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
            @Override
            public void onHint(NormalDialogFragment dialog) {
                NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
            }

            @Override
            public void onConfirm(NormalDialogFragment dialog) {
                handler.removeCallbacks(exitRunnable);
                dialog.dismiss();

                finish();
                HttpResponseChecker.exit();
            }

            @Override
            public void onCancel(NormalDialogFragment dialog) {
            }
        });
        FragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        if (activity != null) {
            fragment.show(activity.getSupportFragmentManager(), "UpdateDialog");
        } else {
            handler.removeCallbacks(exitRunnable);
            handler.postDelayed(() -> showOfflineDialogLater(accessNote), 300);
        }
    }

    private void showOfflineDialogLater(String accessNote) {
        showOfflineDialog(accessNote);
    }

    private void logSdCardError(Throwable e) {
        logger.info("SdCardPermission = " + e.getMessage());
    }

    private boolean isHomeTabCurrent() {
        return "home".equals(tabHost.getCurrentTabTag());
    }

    /**
     * Whether home was already current is read before switching, so re-selecting home sends the
     * refresh broadcast; the caller text travels in the broadcast's "from" extra.
     */
    private void switchToHomeTab(String caller) {
        resetTabFlags();
        boolean flag = isHomeTabCurrent();
        activeTabDelegate.onHomeSelected();
        currentTabType = EActivityType.HOME;
        sendRefreshBroadcast(flag, caller);
        try {
            tabHost.setCurrentTabByTag("home");
        } catch (Exception e) {
            logger.error(e);
        }
        if (null != stat) {
            stat.incStat(TabStat.getEventId(), TabStat.Tab.HOME);
        }
        // Passes true only in big plate mode when home was already current, e.g. a second home tap
        // in that style.
        activeTabDelegate.getNavigation().selectHome(!isTabPageShown() && flag);

        updateNavigationBar(VVApplication.getApplicationLike().getMainDifference().isHomeNavigationVisible());
    }

    /**
     * Re-selecting home sends a refresh to the home page in tab-page style and to the recommend
     * page otherwise. A first selection in tab-page style asks for an attention refresh, and a
     * first selection in big plate style sends nothing.
     */
    private void sendRefreshBroadcast(boolean needsRefresh, String caller) {
        if (needsRefresh) {
            Intent intent = new Intent();
            intent.setAction(isTabPageShown() ? "com.vv51.mvbox.intent.action.REFREST_HOME_PAGE" : "com.vv51.mvbox.intent.action.REFRESH_RECOMMEND_PAGE");
            intent.putExtra("data", needsRefresh);
            intent.putExtra("from", caller);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (isTabPageShown()) {
            Intent intent = new Intent();
            intent.setAction("com.vv51.mvbox.intent.action.REFREST_HOME_PAGE");
            intent.putExtra("need_refresh_home_attention", true);
            intent.putExtra("data", needsRefresh);
            intent.putExtra("from", caller);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Request code 2018 is the one onActivityResult checks to finish a pending My or Social
     * switch.
     */
    private void gotoLoginForResult() {
        ActivityUtil.startLoginForResult(this, 2018);
    }

    /**
     * A successful 2018 result completes whichever pending tab switch was recorded and clears its
     * flag; 10000 goes to config validation, and a successful 2020 returns to home.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (2018 == requestCode && Activity.RESULT_OK == resultCode) {
            if (pendingLoginToMy) {
                switchToTab(EActivityType.MY);
                pendingLoginToMy = false;
            }

            if (pendingLoginToSocial) {
                switchToTab(EActivityType.SOCIAL);
                pendingLoginToSocial = false;
            }

        } else if (10000 == requestCode) {
            if (null != configPresenter) {
                configPresenter.onValidateResult(this);
            }
        } else if (requestCode == 2020) {
            if (resultCode == RESULT_OK) {
                switchToTab(EActivityType.HOME);
            }
        }
    }

    public void setTabIndex(int index) {
        tabIndex = index;
    }

    /**
     * Both delegates are created and prepared whichever one ends up active, so a later style
     * change can move to the other one without building it.
     */
    private void initTabDelegates() {
        differenceTabDelegate = createDifferenceTabDelegate();
        defaultTabDelegate = new DefaultTabDelegate(this, getTabHost(), this, this::onMusicboxSelected);

        restoreTabStyle();
        TabManager.getInstance().init();
        differenceTabDelegate.prepare();
        defaultTabDelegate.prepare();
    }

    /**
     * A stored choice wins; otherwise the style is classical when the main difference asks for it,
     * feature 60 is on or this is the app's first start, and the choice is stored for later
     * launches.
     */
    private void restoreTabStyle() {
        SharedPrefs prefs = VVSharedPreferencesManager.getMmkv("main_style");
        boolean classical;
        if (prefs.isSet("isClassical")) {
            classical = prefs.readBoolean("isClassical", true);
        } else {
            VVApplication application = VVApplication.getApplicationLike();
            classical = application.getMainDifference().isClassicalStyle() || isConstExtEnabled() || application.isAppFirstStart();
            prefs.edit().putBoolean("isClassical", classical).apply();
        }
        // Classical style uses the main difference's delegate.
        activeTabDelegate = classical ? differenceTabDelegate : defaultTabDelegate;
    }

    /**
     * Rebuilds the tab screen in place. The style change runs first, the child activities and tabs
     * are removed, and the private mResumed field of LocalActivityManager is cleared by
     * reflection, a failure only being logged. The old delegate, presenter tabs and session are
     * then released and the new delegate set up, all between beginUpdate and endUpdate.
     */
    public void changeTabs() {
        logger.info("changeTabs");
        boolean currentTabPage = activeTabDelegate.changeStyle(2);
        removeLocalActivities();
        clearTabs();
        try {
            Field field = LocalActivityManager.class.getDeclaredField("mResumed");
            field.setAccessible(true);
            field.set(getLocalActivityManager(), null);
        } catch (Exception e) {
            logger.error(e.getMessage());
        }

        PageStateManager.getInstance().beginUpdate();
        releaseCurrentTab();
        TabManager.getInstance().reset();
        selectTabDelegate();
        bindTopViews();
        reportTabStat(currentTabPage);
        PageStateManager.getInstance().endUpdate();
    }

    /**
     * The tab id is not used; every change ends shared players.
     */
    private static void onTabChangedVideo(String id) {
        SVideoDynamicExoPlayerView.notifyDestroyExoplayer();
    }


    /**
     * Weex is used only when it is available, musicbox was not selected through a delegate, and
     * the AB test config carries the weex tag.
     */
    private boolean needShowMusicboxWeex() {
        ABTestConf abTestCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ABTestConf.class);
        return WeexSupport.isAvailable() && !musicboxSkipped && abTestCenter.containsTag(ABTestConst$Musicbox.WEEX.getTag());
    }

    private boolean isConstExtEnabled() {
        IConstExt iConstExt = ARouter.getInstance().navigation(IConstExt.class);
        return iConstExt != null && iConstExt.isFeature60Enabled();
    }

    /**
     * homePresenter and appSession are used without null checks, so this requires that
     * setupServices has already run.
     */
    private void releaseCurrentTab() {
        if (activeTabDelegate != null) {
            activeTabDelegate.release();
        }
        homePresenter.onTabsChanged();
        appSession.release();
    }

    /**
     * The delegate is picked by the style left by changeStyle, set up without the initial flag,
     * and given fresh tab intents and the existing session.
     */
    private void selectTabDelegate() {
        activeTabDelegate = isBigPlateMode() ? differenceTabDelegate : defaultTabDelegate;
        activeTabDelegate.setup(false);

        currentTabType = VVApplication.getApplicationLike().getMainDifference().getDefaultTabType();
        bindTabs(activeTabDelegate.getTabBinding());
        activeTabDelegate.bindSession(appSession);
    }

    /**
     * False before any delegate exists; isTabPageShown below has no such guard and needs a
     * delegate.
     */
    public boolean isBigPlateMode() {
        return activeTabDelegate != null && !activeTabDelegate.isTabPageStyle();
    }

    public boolean isTabPageShown() {
        return activeTabDelegate.isTabPageStyle();
    }

    private void reportTabStat(boolean start) {
        ReportEvents.styleSwitch().setTabPage(isTabPageShown()).setSwitched(start).submit();
    }

    @NonNull
    private TabDelegate createDifferenceTabDelegate() {
        return VVApplication.getApplicationLike().getMainDifference().createTabDelegate(this, getTabHost(), this, this::onMusicboxSelected);
    }

    public void setMyMedalDialogShown(boolean myMedalDialogShown) {
        this.myMedalDialogShown = myMedalDialogShown;
    }

    /**
     * Clearing is skipped when the host shows no current view.
     */
    private void clearTabs() {
        VvTabHost tabHost = getTabHost();
        if (tabHost.getCurrentView() != null) {
            tabHost.clearAllTabs();
        }
    }

    private void removeLocalActivities() {
        getLocalActivityManager().removeAllActivities();
    }

    /**
     * Handles the original launch intent only at idle time, after services exist. The SD card
     * report runs on its own single-thread executor and only in debug mode, test mode or when log
     * upload is on.
     */
    private boolean runDeferredInit() {
        Intent intent = this.getIntent();
        startLaunchModule(intent, 0);
        GlobalSongListManager.getInstance().prepare();
        AlbumCacheCleaner.clean(VVApplication.getApplicationLike());

        ImageLoader.getInstance().cleanTempCache();
        ReportEvents.pageView().setPage("home").setPermissionGranted(PermissionConstants.getInstance().isGranted(this) ? 1 : 0).submit();
        StatReporter4.reportMainLoaded();
        ConfImpl config = (ConfImpl) VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
        if (AppConfig.debugMode || AppConfig.testMode || config.isLogUploadOpen()) {
            rx.Observable.just("").observeOn(SchedulerFactory.fromExecutor(Executors.newSingleThreadExecutor(new NamedThreadFactory(ThreadName$Base.SDCARD_PERMISSION))))
                    .subscribe(this::reportSdCardPermission, this::logSdCardError);
        }

        new UserDataSync().sync(null);

        return false;
    }

    private void scheduleDelayedStat() {
        getWindow().getDecorView().postDelayed(this::reportMainShown, 10000);
    }

    private void reportMainShown() {
        StatReporter4.reportPermissionGranted(PermissionConstants.getInstance().isGranted(this));
    }

    /**
     * If building the report fails, the error is logged and an empty report is still sent, and the
     * test files are removed in both cases.
     */
    private void reportSdCardPermission(String caller) {
        StringBuilder sb = new StringBuilder();
        try {
            sb = TestSdCardPermissionActivity.buildSdCardReport();
            logger.info("SdCardPermission = " + sb.toString());
        } catch (Throwable e) {
            logger.error("SdCardPermission" + Logger.getStackTrace(e));
        }
        StatReporter4.reportSdCardPermission(sb.toString());
        TestSdCardPermissionActivity.cleanTestFiles();
    }

    /**
     * The flag is cleared on the activity's own intent before the login check, so the guide is
     * tried at most once per intent even when nobody is logged in.
     */
    private void handleShareJump() {
        boolean shareJump = getIntent().getBooleanExtra("share_jump_vpian", false);
        if (!shareJump) {
            return;
        }
        getIntent().putExtra("share_jump_vpian", false);

        if (!hasLoggedInUser()) {
            return;
        }
        if (!VpianGuide.isShown()) {
            VpianGuide.show();
        }
    }

    /**
     * A request to show is turned into hide when no user is logged in, and every hide also clears
     * the highlight; without a config presenter nothing happens.
     */
    private void updateNavigationBar(boolean show) {
        if (configPresenter == null) return;
        if (show && !hasLoggedInUser()) {
            show = false;
        }
        configPresenter.setNavigationVisible(show);

        if (!show) {
            configPresenter.setHighlighted(false);
        }
    }

    /**
     * Guest mode checks AccountState, while hasLoggedInUser and isNotLoggedIn ask the login
     * manager, which is null until setupServices runs.
     */
    private boolean isGuestMode() {
        return !AccountState.INSTANCE.hasAccount();
    }

    private boolean hasLoggedInUser() {
        return loginManager != null && loginManager.hasAnyUserLogin();
    }

    private boolean isNotLoggedIn() {
        return loginManager == null || !loginManager.hasAnyUserLogin();
    }

    private void logLifecycle(String tag) {
        LifecycleRecorder.with(this).record(tag);
        LifecycleRecorder.recordGlobal(tag);
    }

    /**
     * The vvsing version takes precedence over big plate mode; with neither, the broadcast gets no
     * tab extras.
     */
    private void applyTabExtras(int homeType, Intent intent) {
        if (isVvsingVersion2()) {
            putBigPlateTabExtras(homeType, intent);
        } else if (isBigPlateMode()) {
            applyBigPlateTabIndex(homeType, intent);
        }
    }

    /**
     * Maps the home page type to a tab, e.g. 1 to tab 2, 3 or 4 to tab 1, 2 to tab 3, 40 to tab 1
     * after posting RecommendSelectedEvent, and any other value to tab 1; the content index is
     * always 0.
     */
    private void putBigPlateTabExtras(int homeType, Intent intent) {
        int tabIndex = 2;
        if (homeType != 1) {
            if (homeType == 3 || homeType == 4) {
                tabIndex = 1;
            } else if (homeType == 2) {
                tabIndex = 3;
            } else {
                if (homeType == 40) {
                    EventBus.getDefault().post(new RecommendSelectedEvent());
                }
                tabIndex = 1;
            }
        }
        intent.putExtra("big_plate_switch_tab_index", tabIndex);
        intent.putExtra("big_plate_switch_tab_content_index", 0);
    }

    /**
     * Attention maps to tab 2, room square and live square to tab 1, and anything else to tab 3;
     * the content index is the normalized page type.
     */
    private void applyBigPlateTabIndex(int homeType, Intent intent) {
        int tabIndex;
        if (homeType == HomeActivity.PageType2.getAttentionType()) {
            tabIndex = 2;
        } else if (homeType == HomeActivity.PageType2.getRoomSquareType()) {
            tabIndex = 1;
        } else if (homeType == HomeActivity.PageType2.getLiveSquareType()) {
            tabIndex = 1;
        } else {
            tabIndex = 3;
        }
        intent.putExtra("big_plate_switch_tab_index", tabIndex);
        intent.putExtra("big_plate_switch_tab_content_index", HomeActivity.PageType2.normalizeType(homeType));
    }

    /**
     * Passes the ordinals of the six tabs that the binding builds intents for, then attaches the
     * host and those intents to the active delegate.
     */
    private void bindTabs(TabDelegate.TabBinding tabBinding) {
        tabIntents = tabBinding.createIntents(
                EActivityType.VPN.ordinal(),
                EActivityType.HOME.ordinal(),
                EActivityType.FIND.ordinal(),
                EActivityType.MUSICBOX_WEEX.ordinal(),
                EActivityType.SOCIAL.ordinal(),
                EActivityType.MY.ordinal()
        );

        tabHost = getTabHost();
        activeTabDelegate.attach(tabHost, tabIntents);
    }

    /**
     * Switches to big plate style when needed, ensures home is current and forwards the indexes,
     * defaulting to tab 3 and content 1.
     */
    private void switchToBigPlateHomeTab(Intent intent) {
        if (intent == null) {
            logger.info("switchToBigPlateHomeTab intent = null");
            return;
        }
        boolean needBigPlateStyle = intent.hasExtra("need_big_plate_style");
        logger.info("switchToBigPlateHomeTab needBigPlateStyle = " + needBigPlateStyle);
        if (!needBigPlateStyle) {
            return;
        }
        if (!isBigPlateMode()) {
            changeTabs();
        }
        ensureHomeTab();
        Intent broadcast = new Intent("com.vv51.mvbox.intent.action.SWITCH_HOME_PAGE");
        broadcast.putExtra("big_plate_switch_tab_index", intent.getIntExtra("big_plate_switch_tab_index", 3));
        broadcast.putExtra("big_plate_switch_tab_content_index", intent.getIntExtra("big_plate_switch_tab_content_index", 1));
        broadcast.putExtra("big_plate_switch_tab_content_bundle", intent.getBundleExtra("big_plate_switch_tab_content_bundle"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }

    /**
     * && binds tighter than ||: a single activity that is task root redirects, and so does any
     * launch while the service wrapper is not created.
     */
    private boolean shouldRedirectToWelcome() {
        return VVApplication.getApplicationLike().getAppActivityCount() == 1 && isTaskRoot() ||
                !VVApplication.getApplicationLike().getServiceWrapper().isServiceCreated();
    }

    /**
     * Any saved state means a recreation, which restarts from WelcomeActivity with this class
     * recorded as the caller.
     */
    private boolean redirectToWelcomeIfNeeded(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            logger.info("start WelcomeActivity from MainActivity");
            CallerTracker.reset();
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Caller Class", getClass().getName());
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Extras are saved in SchemeManager and the source and notification id are copied, so the
     * launch route can be replayed after Welcome; startLaunchModule reads those pending params
     * when an intent has no extras.
     */
    private void transitToWelcome() {
        logger.info("transIntentToWelcomeActivity.");
        CallerTracker.reset();
        Intent intent = new Intent(MainActivity.this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Caller Class", MainActivity.this.getClass().getName());
        Bundle bundle = getIntent().getExtras();


        if (null != bundle) {
            SchemeManager.getInstance().savePendingExtras(bundle);
            logger.info("transIntentToWelcomeActivity bundle:" + bundle.toString());
            intent.putExtra("main_source", bundle.getInt("main_source", 0));
            intent.putExtra("NotifiToID", bundle.getInt("NotifiToID", -1));
        }
        startActivity(intent);
        finish();
    }

    /**
     * Runs on every resume, so an unfinished short-video publish is checked each time the screen
     * returns.
     */
    private void checkPublishSVideo() {
        SVideoPublishManager manager = SVideoPublishManager.getInstance();
        logger.info("checkPublishSVideo()");
        manager.checkPublishProject();
    }


    private void refreshSongList() {
        GlobalSongListManager.getInstance().prepare();
    }

    /**
     * Does nothing without a config presenter: login makes the home presenter load user data, and
     * logout clears the user config and left menu task.
     */
    private void handleLoginEvent(EventId event) {
        if (configPresenter != null) {
            if (event == EventId.eLoginOk) {
                homePresenter.onLogin();
                homePresenter.loadUserData();
            } else if (event == EventId.eLogout) {
                configPresenter.setUserExtConfig(null);
                configPresenter.setLeftMenuTask(null);
            }
        }
    }

    private void findViews() {
        bgView = findViewById(R.id.v_bg);
        subRootLayout = (FrameLayout) findViewById(R.id.fl_main_sub_root);
        loadingView = (ImageContentView) findViewById(R.id.bsd_main_style_change_loading);
    }

    private void setupStatusBar() {
        StatusBarUtil.setLightMode(getWindow(), false);
        StatusBarUtil.setTranslucent(getWindow());
    }

    /**
     * Going to background marks the app as not foreground, but when a floating player is visible
     * it stops there and leaves background notifications and monitors untouched; going to
     * foreground closes foreground notifications and updates the trackers.
     */
    private void updateNotificationForAppState(EventId event) {
        logger.info("setNotificationEnableInApp id " + event);
        if (event == EventId.eAppToBackground) {
            notificationMgr.setAppInForeground(false);
            if (isFloatingPlayerVisible()) return;
            notificationMgr.startAllBackground();
            CoverageRecorder.getInstance().onBackground();
            VVApplication.getApplicationLike().getCatonMonitor().setForeground(false);
        } else if (event == EventId.eAppToForeground) {
            notificationMgr.setAppInForeground(true);
            VVApplication.getApplicationLike().getCatonMonitor().setForeground(true);
            notificationMgr.closeAllForeground();
            ForegroundTracker.getInstance().onForeground();
            CoverageRecorder.getInstance().onForeground();
        }
    }

    /**
     * True only when a current activity exists and the floating player is showing on it.
     */
    private boolean isFloatingPlayerVisible() {
        return VVApplication.getApplicationLike().getCurrentActivity() != null
                && FloatingPlayerManager.getInstance().isShowing(VVApplication.getApplicationLike().getCurrentActivity());
    }

    private void hideUploadDialog() {
        if (svideoUploadDialog != null) {
            svideoUploadDialog.hide();
        }
    }

    private void showUploadDialog() {
        if (svideoUploadDialog != null) {
            svideoUploadDialog.show();
        }
    }

    /**
     * The first entry uses a 3500 ms short timeout; later launches use 15,000 ms, which any touch
     * or key down cancels.
     */
    private void scheduleAutoSwitch() {
        if (LaunchFlags.isSet(this, "first_enter_app")) {
            handler.sendEmptyMessageDelayed(msgShortTimeout, 3500);
        } else {
            handler.sendEmptyMessageDelayed(msgLongTimeout, 15000);
        }
    }

    /**
     * The upload dialog is shown in the foreground and hidden otherwise.
     */
    private void setForegroundState(boolean foreground) {
        isForeground = foreground;
        if (foreground) {
            showUploadDialog();
        } else {
            hideUploadDialog();
        }
    }

    /**
     * Results go to PermissionConstants and then to the current child activity when it is a
     * BaseFragmentActivity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionConstants.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        Activity activity = getCurrentActivity();
        if (activity != null && activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        //总是使用业务端静态代理
        return SharedPreferencesFactory.get(name, mode);
    }

    /**
     * Forwards the new configuration to the current child activity after the default handling.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Activity activity = getCurrentActivity();
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).onConfigurationChangedImpl(newConfig);
        }
    }

    /**
     * The dialog is shown only when update reports a change for this publish info.
     */
    public void handleUploadResult(PublishInfo vVPublishInfo) {
        if (svideoUploadDialog.update(vVPublishInfo)) {
            showUploadDialog();
        }

    }

    /**
     * A null event or a missing throwable still sends a report, with an empty trace.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorEvent e) {
        String stactTrace = "";
        if (null != e && null != e.throwable) {
            stactTrace = StringUtils.toStackString(e.throwable);
            logger.error("throwableStr: " + stactTrace + " id: " + Thread.currentThread().getId());
        }

        StatReporter4.reportEventError(stactTrace);
    }


    /**
     * Ordinals serve as tab indexes and array positions, and TYPE_NUM (7) gives the count, so
     * reordering the constants moves tabs.
     */
    public enum EActivityType {
        VPN,
        HOME,
        FIND,
        MUSICBOX,
        MUSICBOX_WEEX,
        SOCIAL,
        MY,
        TYPE_NUM
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SongDownloadInfomation downloadInfomation) {
    }

    /**
     * Returns to home with "PublishPost" as the caller in the refresh broadcast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainThreadRefreshEvent event) {
        switchToHomeTab("PublishPost");
    }

    /**
     * FindSwitchedEvent is posted even when find was already current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwitchToFindEvent event) {
        switchToFindIfNeed();
        EventBus.getDefault().post(new FindSwitchedEvent());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareJumpEvent event) {
        handleShareJump();
    }

    /**
     * Sticky delivery hands over the latest EventId when registerListeners runs, so a login that
     * happened earlier still triggers PostLoginTask unless an active-info webCode launch skipped
     * it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventId event) {
        logger.info("=====> schemeWithActiveInfo() " + event);
        if (event == EventId.eLoginOk) {
            if (schemeWebCode == false) {
                PostLoginTask.getInstance().run();
            }
            schemeWebCode = false;
        }
    }

}
