/*
 * Drives the social message tab: onCreate collects the database, config and social-service
 * providers, then runs init either at once or later from onServiceCreated, showing a loading state
 * in between. init binds title views, click handlers, event-bus listeners, badge views and two
 * fragments, in that order, because later steps use the views and fields set by earlier ones.
 * Login state decides the empty view, title icons and message refresh. Search text from
 * SearchManager switches between the default and search-result fragments. onDestroy drops pending
 * handler work, the event listener and the unread listener.
 */
package com.vv51.mvbox.society;

import android.app.VvTabChildActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.db.DatabaseOpenHelper;
import com.vv51.mvbox.dialog.NotifyMsgTopView;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.society.channel.ICreateChannelLauncher;
import com.vv51.mvbox.society.notification.SocialNotificationActivity;
import com.vv51.mvbox.society.notification.SocialNotificationTextView;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.EmptyViewUtil;
import com.vv51.mvbox.util.FastClickUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.vvbase.SHandler;

import badge.AppSession;
import com.vv51.mvbox.R;

import o80.SearchManager;

import q80.DefaultFragment;

import events.EventArgs;
import events.EventListener;

import aq.FragmentSwitcher;

import a90.SearchResultFragment;

import u80.BadgeInfo;
import u80.BadgeListener;
import u80.BadgeManager;

import router.ServiceRouter;

import statistics.EventTracker;

import t80.TabConstants;

import logging.Logger;

import pi.SocialPrefs;

import session.UserSession;

@StatusBarStyle(isDark = true, needOffsetId = "fl_social_title", type = StatusBarType.PIC)
public class SocialActivity extends VvTabChildActivity implements SearchManager.Listener {

    /**
     * Created per instance with the runtime class, so log lines are tagged with SocialActivity or
     * a subclass.
     */
    private Logger log = Logger.create(getClass());

    private ImageView addGroupButton; // 添加好友按钮
    private ImageView contactsButton; // 通讯录按钮
    private View contactsPointView;
    private View notificationContainer;
    private View notificationPointView;

    /**
     * Created in setupFragments; switchFragment dereferences it, so fragment switching works only
     * after init has run.
     */
    private FragmentSwitcher fragmentSwitcher;
    private SearchResultFragment searchResultFragment;
    private DefaultFragment defaultFragment = null;

    private NotifyMsgTopView topNotifyView;

    private BadgeListener<BadgeInfo> unreadListener;

    private boolean initialized = false;

    private DBReader dbReader;
    private DBWriter dbWriter;
    private Conf conf;
    private ISocialServiceManager socialService;

    private SearchManager searchManager;

    /**
     * Bound to the main looper, so delayed menu actions run on the UI thread; onDestroy clears its
     * queue so nothing fires after the activity is gone.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper());

    /**
     * Non-null only while the add menu is open; showAddMenu uses the null check to prevent a
     * second menu, and onClose resets it so the menu can open again.
     */
    private AddFriendAndGroupView addFriendAndGroupView = null;

    private AddFriendAndGroupView.ViewClickListener addMenuListener = new AddFriendAndGroupView.ViewClickListener() {

        @Override
        public void onCreateRoomClick(View v) {
            // A fast click only closes the menu and opens nothing; a repeated tap detected by
            // DensityUtil leaves the menu open and does nothing; otherwise the menu closes and the
            // room opens 180 ms later.
            if (FastClickUtil.isFastClick()) {
                addFriendAndGroupView.close();
            } else if (DensityUtil.isDoubleClick(v)) {
            } else {
                addFriendAndGroupView.close();
                postDelayedAction(new Runnable() {
                    @Override
                    public void run() {
                        openMediaPlayer();
                    }
                });
            }
        }

        private void openMediaPlayer() {
            MediaPlayerUtil.openMyRoom(SocialActivity.this);
        }

        @Override
        public void onCreateChannelClick(View v) {
            // Same three-way click handling as onCreateRoomClick, ending in the create-channel
            // screen instead of the room.
            if (FastClickUtil.isFastClick()) {
                addFriendAndGroupView.close();
            } else if (DensityUtil.isDoubleClick(v)) {
            } else {
                addFriendAndGroupView.close();
                postDelayedAction(new Runnable() {
                    @Override
                    public void run() {
                        openCreateChannel();
                    }
                });
            }
        }

        private void openCreateChannel() {
            // The launcher is looked up through the router by path at click time and cast without
            // a check.
            ICreateChannelLauncher launcher = (ICreateChannelLauncher) ServiceRouter.getService("/channel/create");
            launcher.launchCreateChannel(SocialActivity.this);
        }

        @Override
        public void onClose() {
            addFriendAndGroupView = null;
        }

    };

    //默认值
    private int defaultType = TabConstants.DEFAULT;
    private int pendingTab = -1;

    /**
     * Network and social-message events run on whatever thread fires them, while login and logout
     * are moved to the UI thread because they touch views.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(EventId eventId, EventArgs e) {
            log.logFormat("EventListener id = %s ", String.valueOf(eventId));
            if (eventId == EventId.eSocialMessage) {
                initPush();
            } else if (eventId == EventId.eNetStateChanged) {
                onNetStateChanged(e);
            } else if (eventId == EventId.eLoginOk) {
                runOnUiThread(() -> onLoginOk());
            } else if (eventId == EventId.eLogout) {
                runOnUiThread(() -> onLogout());
            }
        }

        // Refreshes only on a transition from logged out, so a repeated login event does not call
        // socialService.update again.
        private void onLoginOk() {
            log.info("m_bLgoin " + loggedIn);
            if (!loggedIn) {
                checkLoginView();
            }
        }

        private void onLogout() {
            log.info("eLogout ");
            checkLoginView();
        }
    };

    private AppSession messageBadgeManager = null;

    private boolean loggedIn = false; // 是否已经登录

    private EventCenter eventCenter;

    private void showAddMenu(View rlAdd) {
        if (addFriendAndGroupView == null) {
            addFriendAndGroupView = new AddFriendAndGroupView(this);
            addFriendAndGroupView.setOnViewClickListener(addMenuListener);
            addFriendAndGroupView.showView(rlAdd);
        }
    }

    /**
     * Does nothing unless MainActivity exists and its current tab is SOCIAL, so a hidden tab does
     * not refresh or report a show.
     */
    private void checkLoginView() {
        if (isSocialType()) {
            log.debug("checkAndShowLoginView isSocialType");
            updateLoginState(hasLoginUser());
        }
    }

    /**
     * Returns false for null args, for args of another type, and for eDisable; any other NetUsable
     * value counts as usable.
     */
    private boolean isNetStateUsable(EventArgs e) {
        return (e != null) && (e instanceof NetStateEvent)
            && (((NetStateEvent) e).getNetUsable() != NetUsable.eDisable);
    }

    private void postDelayedAction(Runnable action) {
        handler.postDelayed(action, 180L);
    }

    /**
     * Logged in: sets the flag, hides the empty view in ll_msg_container, asks the service to
     * update and reports a show. Logged out: clears the flag, shows the empty view and clears the
     * default fragment's search if it exists. Both branches then mark the tab shown and pass the
     * state to the service.
     */
    private void updateLoginState(boolean bLogin) {
        if (bLogin) {
            log.debug("onResume user login yes");
            loggedIn = true;
            EmptyViewUtil.hideEmptyView((ViewGroup) findViewById(R.id.ll_msg_container));
            socialService.update();
            StatReporter4.reportSocialShow(this);
        } else {
            log.debug("onResume user login no");
            loggedIn = false;
            EmptyViewUtil.showEmptyView(SocialActivity.this, (ViewGroup) findViewById(R.id.ll_msg_container));
            if (null != defaultFragment) {
                defaultFragment.clearSearch();
            }
        }
        markSocialTabShown();
        socialService.onShowMessageView(bLogin);
    }

    private TextView createNotificationView(SocialNotificationTextView.TextCallback callback) {
        SocialNotificationTextView textView = new SocialNotificationTextView(this);
        textView.setCallback(callback);
        return textView;
    }

    /**
     * Posts to the UI thread because initPush can run on the event thread that delivered
     * eSocialMessage.
     */
    private void updatePushBadge(boolean hasPush) {
        runOnUiThread(() -> setContactsPointVisible(hasPush));
    }

    private boolean hasLoginUser() {
        LoginManager loginManager = getServiceProvider(LoginManager.class);
        return loginManager.hasAnyUserLogin();
    }

    /**
     * Both fragments are added to the same container, and switchFragment then hides one so only
     * the default fragment is visible at start.
     */
    private void setupFragments() {
        fragmentSwitcher = new FragmentSwitcher(this);
        defaultFragment = new DefaultFragment();
        searchResultFragment = new SearchResultFragment();
        fragmentSwitcher.add(R.id.fragment_container, defaultFragment);
        fragmentSwitcher.add(R.id.fragment_container, searchResultFragment);
        switchFragment(defaultFragment);
    }

    /**
     * messageBadgeManager must already be assigned, which setup does before its own call here. A
     * null result from the service is replaced by an empty NotRecvDynamic so showBadge and
     * getCount still get an object. A count of 3 shows the contacts dot, and 0 hides it.
     */
    private void initPush() {
        log.info("initPush");
        m_pushDynamic = getServiceProvider(ISocialServiceManager.class).getNotRecvDynamic();
        if (null == m_pushDynamic) {
            log.warn("initPush m_pushDynamic == null");
            m_pushDynamic = new NotRecvDynamic();
        }
        log.logFormat("initPush generateMsg initUI start PushDynamic  = %s ", String.valueOf(m_pushDynamic));
        messageBadgeManager.showBadge(m_pushDynamic, 16777215);
        updatePushBadge(m_pushDynamic.getCount() > 0);
        log.info("initPush generateMsg initUI complete");
    }

    private void reloadMessageOnNetChange() {
        // DensityUtil.isRepeatClick on addGroupButton with a 300 ms window skips reloads that come
        // too close together, so a burst of network events triggers one update.
        if (!DensityUtil.isRepeatClick(addGroupButton, 300L)) {
            log.info("reloadMessageWhenNetChange load message " + Thread.currentThread().getName());
            socialService.update();
        }
    }

    private NotRecvDynamic m_pushDynamic;

    private void initSearch() {
        searchManager = SearchManager.create(this);
        searchManager.setListener(this);
        searchManager.attach(getWindow().getDecorView());
        searchManager.setMessageContainer(findViewById(R.id.ly_msg_container));
        searchManager.setSearchContainer(findViewById(R.id.ll_msg_search_container));
        searchManager.setHint(ResourceUtil.getString(R.string.search));
        searchManager.setTitle(ResourceUtil.getString(R.string.search));
    }

    /**
     * Acts only once services exist. Logged in, it shows the add button and applies the plain
     * title style. Logged out, it hides the add button. The contacts button is hidden in both
     * cases.
     */
    private void updateTitleBarIcons() {
        if (isServiceCreated()) {
            if (hasLoginUser()) {
                addGroupButton.setVisibility(View.VISIBLE);
                contactsButton.setVisibility(View.GONE);
                contactsButton.setImageResource(R.drawable.co_home_icon_addresbook_nor);
                resetTitleStyle();
            } else {
                addGroupButton.setVisibility(View.GONE);
                contactsButton.setVisibility(View.GONE);
            }
        }
    }

    private void resetTitleStyle() {
        findViewById(R.id.view_social_message_title_bg).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_msg_title_label)).setTextColor(getResources().getColor(R.color.black));
    }

    private boolean isSocialType() {
        return MainActivity.getInstance() != null
            && MainActivity.getInstance().getCurrentTabType() == MainActivity.EActivityType.SOCIAL;
    }

    /**
     * SearchManager gets the key first; when it reports the key handled, the activity's default
     * handling is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (searchManager.handleKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String pageName() {
        return "messagebase";
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    protected boolean canExit() {
        return true;
    }

    private boolean isClassicalStyle() {
        return VVSharedPreferencesManager.getMmkv("main_style").readBoolean("isClassical", true);
    }

    @Override
    public boolean inMainActivity() {
        return true;
    }

    @Override
    public void showDefaultFragment() {
        switchFragment(defaultFragment);
    }

    @Override
    public void clearSearchView() {
        switchFragment(searchResultFragment);
    }

    /**
     * Non-empty text shows the result fragment and runs a search. Empty text only clears results
     * and leaves the current fragment visible; returning to the default fragment goes through
     * showDefaultFragment.
     */
    @Override
    public void onSearchTextChanged(Editable s) {
        if (s.length() > 0) {
            switchFragment(searchResultFragment);
            searchResultFragment.search(s.toString());
        } else {
            searchResultFragment.clearResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK refreshes the search; any other result is ignored
        // here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            searchManager.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance with saved state closes itself at once instead of restoring, so
        // none of the setup below runs for it.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setPlayAnimationDefaultColor(R.color.white);
        setContentView(R.layout.activity_big_plate_social);
        setActivityTitle(R.string.message);

        dbReader = getServiceProvider(DBReader.class);
        dbWriter = getServiceProvider(DBWriter.class);
        conf = getServiceProvider(Conf.class);
        socialService = getServiceProvider(ISocialServiceManager.class);

        // If services are not ready yet, a loading state is shown and init waits for
        // onServiceCreated, which hides the loading state again.
        if (isServiceCreated()) {
            log.info("isServiceCreate true");
            this.onServiceCreated();
        } else {
            log.info("isServiceCreate false");
            this.showLoading(true, 0);
        }

        // Runs on both paths, so the search UI exists even while the service is still loading.
        initSearch();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
            eventCenter = null;
        }
        // Removes the same lambda instance that initData registered, which is why it is kept in a
        // field.
        BadgeManager.getInstance().removeListener(unreadListener);
    }

    @Override
    protected void onServiceCreated() {
        super.onServiceCreated();
        log.info("onService");
        this.init();

        this.showLoading(false, 0);
        this.updateTitleBarIcons();
    }

    /**
     * True before initView has bound the title views or before the service was fetched; network
     * events in that window are dropped.
     */
    private boolean viewsNotReady() {
        return socialService == null || addGroupButton == null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fires eTabHostEnable with empty args on every pause.
        getServiceProvider(EventCenter.class).fireEvent(EventId.eTabHostEnable, new EventArgs());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (topNotifyView != null) {
            topNotifyView.resume();
        }

        // The title icons and login view are refreshed on each resume, because login can change
        // while another screen is in front.
        isClassicalStyle();
        updateTitleBarIcons();
        checkLoginView();
    }

    private void init() {
        log.info("init");
        // Order matters: setup attaches listeners to views found by initView, initData needs
        // notificationPointView for its callback, and setupFragments must run before any
        // switchFragment call.
        if (!initialized) {
            this.initView();
            this.setup();
            this.initData();
            this.setupFragments();
        }
    }

    private void initData() {
        unreadListener = info -> onUnreadChanged(info);
        BadgeManager.getInstance().addListener(unreadListener);
        AppSession session = AppSession.getInstance();
        // Each bound view reports text changes through its callback: the first adds the text to
        // BadgeManager's sequences and the second removes it.
        session.bindBadgeView(4, createNotificationView(text -> addNotifySequence(text)));
        session.bindBadgeView(8192, createNotificationView(text -> removeNotifySequence(text)));
    }

    private void initView() {
        this.topNotifyView = new NotifyMsgTopView(SocialActivity.this, this.findViewById(R.id.view_notify_msg));
        this.addGroupButton = (ImageView) findViewById(R.id.iv_msg_add_group);
        this.contactsButton = (ImageView) findViewById(R.id.iv_msg_contacts);
        this.contactsPointView = (TextView) findViewById(R.id.tv_msg_contacts_point);
        this.notificationContainer = findViewById(R.id.fl_social_notification);
        this.notificationPointView = findViewById(R.id.iv_social_notification_point);
    }

    private static void addNotifySequence(CharSequence sequence) {
        BadgeManager.getInstance().addSequence(sequence);
    }

    private static void removeNotifySequence(CharSequence sequence) {
        BadgeManager.getInstance().removeSequence(sequence);
    }

    private void onUnreadChanged(BadgeInfo badgeInfo) {
        if (badgeInfo.hasUnread()) {
            notificationPointView.setVisibility(View.VISIBLE);
        } else {
            notificationPointView.setVisibility(View.GONE);
        }
    }

    private void setContactsPointVisible(boolean visible) {
        contactsPointView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clicks on the message item and linkman ids fall through with no action. Contacts only
     * reports a tracking event. Notification opens its screen unless the session is a guest. Add
     * group opens the menu and reports.
     */
    private void setup() {
        View.OnClickListener btnListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.iv_msg_add_group) {
                    showAddMenu(v);
                    EventTracker.get().setPageName("tab_name").setElement("add").report();
                } else if (id != R.id.rl_social_message_item && id != R.id.rl_social_linkman) {
                    if (id == R.id.iv_msg_contacts) {
                        EventTracker.get().setElement("tab").setModule("linkman").setTarget("linkman").report();
                    } else if (id == R.id.fl_social_notification) {
                        if (UserSession.INSTANCE.isGuest()) {
                            return;
                        }
                        SocialNotificationActivity.launch(v.getContext());
                    }
                }
            }
        };

        getIntent().getIntExtra("NotifiToID", 0);
        addGroupButton.setOnClickListener(btnListener);
        contactsButton.setOnClickListener(btnListener);
        notificationContainer.setOnClickListener(btnListener);

        // Assigned before the event listeners are added and before initPush, which reads this
        // field.
        messageBadgeManager = AppSession.getInstance();

        eventCenter = getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eSocialMessage, eventListener);
        eventCenter.addListener(EventId.eNetStateChanged, eventListener);
        eventCenter.addListener(EventId.eLoginOk, eventListener);
        eventCenter.addListener(EventId.eLogout, eventListener);

        this.initPush();
    }

    private void markSocialTabShown() {
        SocialPrefs.setShown(DatabaseOpenHelper.from(this), true);
    }

    /**
     * Unusable network states and events that arrive before init are ignored.
     */
    private void onNetStateChanged(EventArgs e) {
        if (!isNetStateUsable(e) || viewsNotReady()) {
            return;
        }

        this.reloadMessageOnNetChange();
    }

    /**
     * Hides both fragments before showing the requested one, so exactly one of the two is visible
     * afterwards whichever was showing before.
     */
    public void switchFragment(Fragment frag) {
        fragmentSwitcher.hide(defaultFragment);
        fragmentSwitcher.hide(searchResultFragment);
        fragmentSwitcher.show(frag);
    }
}
