/*
 * Hosts the discovery page in one of two layouts chosen by the is_from_side_bar extra. The
 * side-bar layout has a back button and uses FindPublishNewView as its publish popup; the main-tab
 * layout has a login bar and uses FindPublishView. The page content lives in a FindPageController
 * fragment added into vp_find, and the activity feeds it activity results, local refresh and
 * switch broadcasts, and login or logout events, which are merged on the handler into a single
 * reloadData. The publish button checks the network and login before showing a popup, and each
 * popup choice opens an editor or recorder after a short delay. onCreate reads the extras before
 * choosing the layout and creating the controller, because both depend on fromSideBar.
 */
package com.vv51.mvbox.newfind.find;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.LargeTouchImageView;
import com.vv51.mvbox.dynamic.editor.DynamicEditorActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.home.MyMissionStatusTool;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.selfview.AbstractBubbleView;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.svideo.utils.SvideoStats;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.vpian.search.SearchEntry;
import com.vv51.mvbox.vvbase.SHandler;

import pages.FindDifference;

import loginbar.HomeLoginBar;
import loginbar.HandlerCallback;

import ix.FindPageController;

import statistics.EventTracker;

import routes.PublishRouter;

import vh0.SearchConfig;

import wh0.SearchParams;

import events.EventArgs;
import events.EventListener;

import com.vv51.mvbox.R;

import config.ConfigPresenter;

/**
 * 新发现页面
 */
@Route(path = "/businessFind/FindActivity")
@StatusBarStyle(type = StatusBarType.PIC, isDark = true, changHeightViewId = "ly_find_bg", needOffsetId = "ly_find_search")
public class FindActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private LinearLayout unusedContainer = null;
    /**
     * The popup currently shown. While it is non-null a second one cannot open, and the listener's
     * onClose sets it back to null.
     */
    private AbstractBubbleView publishBubble;

    private Status networkStatus;
    private EventCenter eventCenter;

    private HomeLoginBar homeLoginBar;
    private LoginManager loginManager;
    private FindDifference findDifference;

    private LargeTouchImageView backButton;
    private LinearLayout searchArticleLayout;
    private TextView publishButton;

    private FrameLayout backgroundLayout;

    // 从侧边栏跳转过来的标记
    private boolean fromSideBar;
    private boolean fromHome;
    private String initTabName;

    /**
     * Runs the delayed publish navigation and the merged reload on the main thread; all of its
     * callbacks are dropped in onDestroy.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper());

    /**
     * Created in onCreate. The broadcast receiver checks it for null, but onActivityResult,
     * onResume and refreshRunnable use it directly.
     */
    private FindPageController findPageController = null;

    private void postDelayedTask(Runnable task) {
        // Uses the same 180 ms as the close animation in FindPublishNewView.
        handler.postDelayed(task, 180);
    }

    private void refreshLoginState() {
        // Depends on loginManager, which is assigned in onResume. When nobody is logged in, the
        // login bar is told and MyMissionStatusTool marks its state. Otherwise MainActivity's
        // ConfigPresenter is refreshed, if MainActivity exists.
        if (!loginManager.hasAnyUserLogin()) {
            if (homeLoginBar != null) {
                homeLoginBar.onLoggedOut();
            }
            MyMissionStatusTool.getInstance().markDExist();
        } else {
            ConfigPresenter presenter = getMainFragment();
            if (presenter != null) {
                presenter.refresh();
            }
        }
    }

    /**
     * Returns null when MainActivity.getInstance() is null, so callers must check the result.
     */
    private ConfigPresenter getMainFragment() {
        if (MainActivity.getInstance() != null) {
            return MainActivity.getInstance().getConfigPresenter();
        }
        return null;
    }

    /**
     * Looks up LoginManager from the service factory on every call instead of using the field set
     * in onResume. When nobody is logged in it opens the login screen and returns false.
     */
    private boolean ensureLogin() {
        boolean hasLogin = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).hasAnyUserLogin();
        if (!hasLogin) {
            ActivityUtil.goLogin(this);
            return false;
        } else {
            return true;
        }
    }

    private void initLoginBar() {
        ConstraintLayout layout = findViewById(R.id.cl_home_login);
        homeLoginBar = new HomeLoginBar(new HandlerCallback(layout));
        homeLoginBar.init();
    }

    private void initFindPager() {
        // In the side-bar layout the views are only kept here and get their listeners in
        // bindPublishClicks. The main-tab layout wires its publish button, which has a different
        // id, and its search bar straight away.
        if (fromSideBar) {
            publishButton = findViewById(R.id.iv_new_find_publish_btn);
            searchArticleLayout = findViewById(R.id.ll_search_article_bg);
            backButton = findViewById(R.id.iv_find_page_back);
            backgroundLayout = findViewById(R.id.fl_pop_background);
        } else {
            setPlayAnimationDefaultColor(R.color.white);
            findViewById(R.id.iv_find_publish_btn).setOnClickListener(this);
            findViewById(R.id.ll_search_article_bg).setOnClickListener(this);
        }
        // executePendingTransactions runs the add now rather than later, so the controller
        // fragment is attached before onCreate goes on to register its listeners.
        getSupportFragmentManager().beginTransaction().add(R.id.vp_find, findPageController).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    // 网络不可用时提示并返回 true
    private boolean checkNetworkAvailable() {
        // Returns true when the network is unavailable, and callers abort on true.
        if (!networkStatus.isNetAvailable()) {
            ToastUtil.showToast(ResourceUtil.getString(R.string.http_network_failure));
            return true;
        }
        return false;
    }

    private void onPageSwitched(int pos) {
        if (findDifference != null) {
            // The login bar is shown only on page 0, and onPause passes false to hide it.
            findDifference.updateLoginBar(homeLoginBar, pos == 0);
        }
    }

    /**
     * 注册更新动态广播
     */
    private void registerRefreshReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Broadcasts are ignored until the controller exists.
                if (findPageController == null) {
                    return;
                }

                final String action = intent.getAction();
                if ("com.vv51.mvbox.intent.action.REFREST_FIND_PAGE".equals(action)) {
                    findPageController.refreshPage();
                } else if ("com.vv51.mvbox.intent.action.SWITCH_FIND_PAGE".equals(action)) {
                    findPageController.switchPage(intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vv51.mvbox.intent.action.REFREST_FIND_PAGE");

        // The switch action is added to the filter only when findDifference enables it; otherwise
        // those broadcasts never reach the receiver.
        if (findDifference != null && findDifference.isSwitchPageEnabled()) {
            filter.addAction("com.vv51.mvbox.intent.action.SWITCH_FIND_PAGE");
        }

        localBroadcastManager.registerReceiver(refreshReceiver, filter);
    }

    public void registerListeners() {
        // 注册登录反注册登录的事件
        eventCenter.addListener(EventId.eLoginOk, loginEventListener);
        eventCenter.addListener(EventId.eLogout, loginEventListener);
        // Page changes are routed to onPageSwitched to update the login bar.
        findPageController.setOnPageChangeListener(this::onPageSwitched);
    }

    public void unregisterListeners() {
        // eventCenter is null when onCreate returned early for a restored state, because onDestroy
        // still runs after finish().
        if (eventCenter != null) {
            eventCenter.removeListener(loginEventListener);
            eventCenter.removeListener(loginEventListener);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing extras leave fromSideBar and fromHome false and initTabName null.
        if (intent != null) {
            fromSideBar = intent.getBooleanExtra("is_from_side_bar", false);
            initTabName = intent.getStringExtra("KEY_INIT_TABNAME");
            fromHome = intent.getBooleanExtra("KEY_FOME_HOME", false);
        }
    }

    @Override
    protected boolean canExit() {
        // 侧边栏进入点击返回不退出应用
        return !fromSideBar;
    }

    @Keep
    public FrameLayout getBackGroundView() {
        // Null in the main-tab layout, since backgroundLayout is set only in the side-bar branch
        // of initFindPager.
        return backgroundLayout;
    }

    @Override
    public boolean inMainActivity() {
        return !fromSideBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the controller.
        findPageController.onActivityResult(requestCode, resultCode, data);
    }

    private void openCameraTrends() {
        EventTracker.cameraReport().setPage(pageName()).setType("camera").setModule("trends").setTarget("commentdynamic").setExtra("").submit();
    }

    /**
     * One listener serves both popup types.
     */
    private final FindPublishView.PublishListener publishListener = new FindPublishView.PublishListener() {

        private void openDynamicEditor() {
            // 打开动态编辑页
            DynamicEditorActivity.start(VVApplication.getApplicationLike().getCurrentActivity());
            openCameraTrends();
        }

        private void openArticleEditor() {
            // 跳转到写文章页面
            EventTracker.essayReport().setPage(pageName()).setModule("essay_entry").submit();
            PublishRouter.startArticleEditor(VVApplication.getApplicationLike().getCurrentActivity(), 3);
        }

        private void openSvideoRecord() {
            // 跳转到小视频录制页
            SvideoStats.report(pageName(), "shootvideo");
            SmallVideoMaster.beginRecordSimple(VVApplication.getApplicationLike().getCurrentActivity(), pageName());
        }

        @Override
        public void publishDynamic() {
            // Each action closes the popup first. Dynamic and article publishing then stop when
            // offline; video recording does not check the network.
            publishBubble.close();
            if (checkNetworkAvailable()) {
                return;
            }
            // The editor opens only after the delay, once the popup has had time to close.
            postDelayedTask(() -> openDynamicEditor());
        }

        @Override
        public void publishSvideo() {
            publishBubble.close();
            postDelayedTask(() -> openSvideoRecord());
        }

        @Override
        public void publishArticle() {
            publishBubble.close();
            if (checkNetworkAvailable()) {
                return;
            }
            postDelayedTask(() -> openArticleEditor());
        }

        @Override
        public void onClose() {
            // Clearing the reference lets showPublishPopup open a new popup.
            publishBubble = null;
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two ids are the publish buttons of the main-tab and side-bar layouts.
        if (id == R.id.iv_find_publish_btn || id == R.id.iv_new_find_publish_btn) {
            showPublishPopup(v);
        } else if (id == R.id.ll_search_article_bg) {
            EventTracker.searchReport(1001).submit();
            // The same 1001 code goes to the tracker, the search builder and the search config.
            new SearchEntry.Builder(1001).setConfig(SearchConfig.create(1001)).setParams(SearchParams.create()).show(getSupportFragmentManager());
        } else if (id == R.id.iv_find_page_back) {
            // The back button exists only in the side-bar layout.
            finish();
        }
    }

    private void showPublishPopup(View anchorView) {
        if (checkNetworkAvailable()) {
            return;
        }
        // ensureLogin may already have opened the login screen. An open popup also blocks a second
        // one.
        if (!ensureLogin() || publishBubble != null) {
            return;
        }

        if (!fromSideBar) {
            publishBubble = new FindPublishView(this, publishListener);
        } else {
            publishBubble = new FindPublishNewView(this, publishListener);
        }

        publishBubble.showView(anchorView);
    }

    private void bindPublishClicks() {
        // Only the side-bar layout needs this step, since initFindPager already wired the main-tab
        // views.
        if (fromSideBar) {
            publishButton.setOnClickListener(this);
            searchArticleLayout.setOnClickListener(this);
            backButton.setOnClickListener(this);
        }
    }

    /**
     * 接收登陆和反登陆事件
     */
    private final EventListener loginEventListener = new EventListener() {
        @Override
        public void onEvent(EventId event, EventArgs args) {
            // Other event ids are ignored, although only login and logout are registered.
            if (event != EventId.eLoginOk && event != EventId.eLogout) {
                return;
            }
            // 这里防止多个广播快速发出,查询导致loading两次弹框两次
            handler.removeCallbacks(refreshRunnable);
            // Posting instead of calling directly makes several events arriving in a row end in
            // one reload.
            handler.post(refreshRunnable);
        }
    };

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            findPageController.reloadData();
        }
    };


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes here, before any field is set, which is why onDestroy and
        // unregisterListeners check for null.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        networkStatus = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
        eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);

        initData();
        // fromSideBar must be known here, so initData has to run first.
        setContentView(fromSideBar ? R.layout.activity_new_find_layout : R.layout.activity_find_layout);
        findPageController = FindPageController.newInstance(fromSideBar, initTabName, fromHome);
        // Fetched before registerRefreshReceiver, which reads it to decide on the switch action.
        findDifference = VVApplication.getApplicationLike().getFindDifference();

        initFindPager();
        bindPublishClicks();

        // 注册更新到发现页面
        registerRefreshReceiver();
        registerListeners();

        // The login bar exists only in the main-tab layout, so homeLoginBar stays null in side-bar
        // mode and later uses check for that.
        if (!fromSideBar) {
            initLoginBar();
            View bar = findViewById(R.id.cl_home_login);
            View searchView = findViewById(R.id.ll_search_article_bg);
            findDifference.adjustViews(bar, searchView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending publish navigation or reload so none runs after the activity is
            // gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(refreshReceiver);
        }
        unregisterListeners();
        if (homeLoginBar != null) {
            homeLoginBar.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (findDifference != null) {
            findDifference.updateLoginBar(homeLoginBar, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetched on every resume, before refreshLoginState reads it.
        loginManager = getServiceProvider(LoginManager.class);

        // Only the toast matters here; the result is ignored.
        checkNetworkAvailable();
        refreshLoginState();

        if (findDifference != null) {
            // Recomputes the login bar's visibility from the current page, undoing the hide done
            // in onPause.
            findDifference.updateLoginBar(homeLoginBar, findPageController.getCurrentPosition() == 0);
            findDifference.attach(this);
        }
    }

    @Override
    public String pageName() {
        return "newfind";
    }
}
