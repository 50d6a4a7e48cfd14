/*
 * Keeps the app's modules in step with the user session held by UserSession. After
 * setServiceFactory, onCreate resolves its service dependencies and, if a user is already logged
 * in, runs initOtherModule; onServiceCreated then subscribes to login-ok and logout events, which
 * call initOtherModule and logout respectively. initOtherModule pushes the user's id, settings,
 * notification mask and token into statistics, social messaging, connection, module and auth
 * components, ending with the token. logout clears the same components in reverse role and
 * onDestory unsubscribes.
 */
package com.vv51.mvbox.login;

import android.content.Context;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.home.MyMissionStatusTool;
import com.vv51.mvbox.kroom.master.proto.KProtoMaster;
import com.vv51.mvbox.module.ModuleManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.setting.ctrl.SettingForMe;
import com.vv51.mvbox.socialservice.mainprocess.ISocialServiceManager;
import com.vv51.mvbox.society.linkman.ILinkmanManager;
import com.vv51.mvbox.stat.module.StatModule;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.DateTimeUtil;
import com.vv51.mvbox.util.InstanceStateRestorer;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;

import logging.Logger;

import auth.ChannelInfoHolder;

import config.ConfigLoader;

import connection.ConnectionManager;

import userversion.UserVersionManager;

import userprop.UserPropSync;

import java.util.HashMap;
import java.util.Map;

import language.ActivityTracker;

import rx.android.schedulers.AndroidSchedulers;

import session.UserSession;

import events.EventArgs;
import events.EventListener;

public class LoginManagerImpl implements LoginManager, ServiceLifecycle, EventListener {
    /**
     * Public static and not final: a relative request path ending in a query parameter prefix.
     */
    public static String PHONE_VVNUMBER_LOGIN = "sodin/usercommon/login.htm?parameter=";

    private Context mContext;

    private Logger log = Logger.forName("login_logger");

    private ISocialServiceManager mSocialServiceManager;
    private HttpApi mHttpApi;
    private Conf mConf;
    private SettingForMe mSettingForMe;
    private ILinkmanManager mLinkmanManager;

    private ServiceFactory mServiceFactory;
    private EventCenter mEventCenter;

    /**
     * Holds the token, creation time and user id set in setAuthManager and cleared on logout.
     */
    private ChannelInfoHolder mAuthManager;

    private void clearAuthManager() {
        logWithThreadInfo("clearAuthenManager userID = " + getStringLoginAccountID());
        mAuthManager.clear();
    }

    private void clearAuthenProtoMaster() {
        logWithThreadInfo("clearAuthenProtoMaster authenCode , userID = " + getStringLoginAccountID());
        // Replaces the tokens set by setTokenToProtoMaster with an empty string on both proto
        // masters.
        mServiceFactory.getServiceProvider(ProtoMaster.class).SetToken("");
        mServiceFactory.getServiceProvider(KProtoMaster.class).SetToken("");
    }

    private void getIsp(String userID) {
        // mConf is null before onCreate and after onDestory, and the ISP request is skipped then.
        if (mConf != null)
            mConf.getIsp(userID);
    }


    /**
     * Reads user info straight from UserSession in several steps, so it needs a logged-in session
     * with user info present. The token is stored last, after every other module has been told
     * about the user.
     */
    private void initOtherModule() {
        String userID = getStringLoginAccountID();
        logWithThreadInfo("afterFillLoginUserInfo userID = " + userID);
        loadLocalUserConfig();
        getIsp(userID);
        //userversion
        setLoginUserUserVersion();

        //统计模块
        StatModule.setUserInfo(userID, UserSession.INSTANCE.getUserInfo().getNickName(), UserSession.INSTANCE.getUserInfo().getUname());

        //开启私信通知
        setSocialNotificationFlag();

        loginSocialMessage();

        //初始化任务列表
        MyMissionStatusTool.getInstance().fetchMissionStatus();
        pullLinkManList();

        //链接管理
        ConnectionManager.getInstance().onLogin(mContext);

        ModuleManager.getInstance().setUserId(userID);

        updateUserProp();//更新用户的个人属性
        //设置用户语言
        setLanguage();

        //将token放入authManager中
        setAuthManager(getUserToken(), userID);
    }

    private void loadLocalUserConfig() {
        // Skipped until the application's service wrapper reports initialized, so ConfigLoader and
        // local settings load only after that.
        if (!VVApplication.getApplicationLike().getServiceWrapper().isInitialized())
            return;
        ConfigLoader.load();
        mSettingForMe.getLocalUserConfig();
    }

    private void setLanguage() {
        // The response is observed on the main thread and ignored by EmptySubscriber.
        mHttpApi.setLanguage(ActivityTracker.getLanguageKey()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySubscriber<>());
    }

    private void setLoginUserUserVersion() {
        Map<String, Long> map = new HashMap<>();
        // Single-entry map from the string user id to the version in the current user info.
        map.put(getStringLoginAccountID(), queryUserInfo().getUserVersion());
        UserVersionManager.getInstance().updateUserVersions(map).subscribe(new EmptySubscriber<>());
    }

    private void updateUserProp() {
        UserPropSync userPropSync = new UserPropSync();
        userPropSync.update();
    }

    private void loginSocialMessage() {
        logWithThreadInfo("loginSocialMessage loginAccountID = " + getStringLoginAccountID());
        mSocialServiceManager.login(this.queryUserInfo());
    }

    private void pullLinkManList() {
        if (null != mLinkmanManager) {
            mLinkmanManager.onLoginSuccess(getStringLoginAccountID());
        }
    }

    private void logoutSocialMessage() {
        if (mSocialServiceManager != null) {
            mSocialServiceManager.logout();
        }
    }

    private void logWithThreadInfo(String message) {
        // Appends the current thread's name and id so login steps running on different threads can
        // be told apart in the log.
        log.info(message + " >>>>> threadName = " + Thread.currentThread().getName() + " , threadId = " + Thread.currentThread().getId());
    }

    private String getUserToken() {
        return UserSession.INSTANCE.getToken();
    }

    private void setAuthManager(String authCode, String userID) {
        // The timestamp stored with the auth is the current time.
        String gmtCreate = DateTimeUtil.formatTime(System.currentTimeMillis());
        logWithThreadInfo("setAuthManager userID = " + userID + "; gmtTime=" + gmtCreate);
        mAuthManager.updateAuth(authCode, gmtCreate, userID);

        // Every call that stores the auth also pushes the session token to both proto masters.
        setTokenToProtoMaster();
    }

    private void setTokenToProtoMaster() {
        mServiceFactory.getServiceProvider(ProtoMaster.class).SetToken(getUserToken());
        mServiceFactory.getServiceProvider(KProtoMaster.class).SetToken(getUserToken());
    }

    /**
     * 设置用户设置的消息提醒
     */
    private void setSocialNotificationFlag() {
        UserInfo userInfo = this.queryUserInfo();
        if (null != userInfo) {
            // Each part starts at 0 and gets its own bit only when the matching user flag is
            // exactly 0; fans and recommendation parts never change.
            int PRIVATE_MESSAGE = 0, GROUP_MESSAGE = 0;
            int FANS_MESSAGE = 0, COMMENT_MESSAGE = 0;
            int SHARE_MESSAGE = 0, PRAISE_MESSAGE = 0;
            int EXACTNESS_RECOMMEND_MESSAGE = 0, FLOWER_GET_MESSAGE = 0;

            if (userInfo.getCommentPushFlag() == 0) {
                COMMENT_MESSAGE = 8;
            }
            if (userInfo.getSharePushFlag() == 0) {
                SHARE_MESSAGE = 4;
            }
            if (userInfo.getPraisePushFlag() == 0) {
                PRAISE_MESSAGE = 16;
            }
            if (userInfo.getRevMsgPushFlag() == 0) {
                PRIVATE_MESSAGE = 64;
                GROUP_MESSAGE = 65536;
            }
            if (userInfo.getFlowerPushFlag() == 0) {
                FLOWER_GET_MESSAGE = 128;
            }

            // Hides every part whose flag was 0. For example, comment and praise flags 0 and the
            // rest 1 give 8 | 16 = 24.
            mSocialServiceManager.setNotificationVisiable(false, PRIVATE_MESSAGE | GROUP_MESSAGE | FANS_MESSAGE | COMMENT_MESSAGE | SHARE_MESSAGE | PRAISE_MESSAGE | EXACTNESS_RECOMMEND_MESSAGE | FLOWER_GET_MESSAGE);
            // A message flag of 1 shows 64 | 65536 | 1048576 = 1114176; a flag other than 0 or 1
            // neither hides nor shows these.
            if (userInfo.getRevMsgPushFlag() == 1) {
                mSocialServiceManager.setNotificationVisiable(true, 64 | 65536 | 1048576);
            }
        }
    }

    /**
     * 退出登录后 加载资源还原
     */
    private void resetKnapsackState() {
        //礼物state
        GiftMaster giftMaster = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(GiftMaster.class);
        // The gift service may be unavailable, and the reset is skipped then.
        if (giftMaster != null) {
            giftMaster.resetLoadState();
        }
    }

    @Override
    public void logout() {
        logWithThreadInfo("logout loginAccountID = " + getStringLoginAccountID() + ", authenCode ");
        // The account id is read for the stats reporter and the connection logout before the auth
        // and tokens are cleared.
        StatReporter4.setAccount(getStringLoginAccountID());
        //链接管理退出登录
        ConnectionManager.getInstance().onLogout(getStringLoginAccountID(), getStringLoginAccountID());

        StatModule.clearUser();
        logoutSocialMessage();
        clearAuthManager();
        clearAuthenProtoMaster();
        // 清理上一个登录用户的瞬间恢复变量
        InstanceStateRestorer.getInstance().clear();
        //清除上一个用户的礼物加载状态
        resetKnapsackState();
    }

    @Override
    public void onCreate() {
        // Every dependency comes from mServiceFactory, so setServiceFactory must run before
        // onCreate.
        mSocialServiceManager = mServiceFactory.getServiceProvider(ISocialServiceManager.class);
        mHttpApi = mServiceFactory.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
        mConf = mServiceFactory.getServiceProvider(Conf.class);
        mSettingForMe = mServiceFactory.getServiceProvider(SettingForMe.class);
        mLinkmanManager = mServiceFactory.getServiceProvider(ILinkmanManager.class);
        mEventCenter = mServiceFactory.getServiceProvider(EventCenter.class);
        // UserSession is initialized before hasAnyUserLogin reads it, so an existing login is seen
        // and the other modules are set up at creation.
        UserSession.INSTANCE.init();
        mAuthManager = ChannelInfoHolder.getInstance();
        if (hasAnyUserLogin()) {
            initOtherModule();
        }
    }

    @Override
    public void onDestory() {
        mConf = null;
        // Stops login and logout events; with mConf null, getIsp becomes a no-op.
        mEventCenter.removeListener(this);
    }

    @Override
    public void onEvent(EventId eventId, EventArgs args) {
        // Only these two events are handled; any other id is ignored.
        if (eventId == EventId.eLoginOk) {
            initOtherModule();
        } else if (eventId == EventId.eLogout) {
            logout();
        }
    }

    @Override
    public void onSave() {
        log.info("onSave");
    }

    @Override
    public void onServiceCreated() {
        ModuleManager.getInstance().init();
        // mEventCenter is assigned in onCreate, so this must run after it.
        mEventCenter.addListener(EventId.eLoginOk, this);
        mEventCenter.addListener(EventId.eLogout, this);
    }

    @Override
    public void setContext(Context context) {
        log.info("login_logger setContext");
        // Later passed to ConnectionManager.onLogin in initOtherModule.
        mContext = context;
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        this.mServiceFactory = serviceFactory;
    }


    @Override
    public long getLoginAccountId() {
        return UserSession.INSTANCE.getUserId();
    }

    @Override
    public String getStringLoginAccountID() {
        // Turns the numeric id into text, so 12345 becomes "12345".
        return String.valueOf(this.getLoginAccountId());
    }

    @Override
    public boolean hasAnyUserLogin() {
       return UserSession.INSTANCE.isLogin();
    }


    @Override
    public UserInfo queryUserInfo() {
        return UserSession.INSTANCE.getUserInfo();
    }
}
