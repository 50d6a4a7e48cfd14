package com.vv51.mvbox.socialservice.mainprocess;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.db.ChatSchedulerProvider;
import com.vv51.mvbox.db2.module.ChatGroupTableInfo;
import com.vv51.mvbox.db2.module.UseTopAndDisturbInfo;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.NotRecvDynamic;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.datasource.http.HttpApi;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.socialservice.IPCUserMessageStateInfo;
import com.vv51.mvbox.socialservice.SocialMessageHandler;
import com.vv51.mvbox.socialservice.SocialSystemFactory;
import com.vv51.mvbox.society.groupchat.summarymanager.GroupChatSummaryManager;
import com.vv51.mvbox.stat.AppLogInOutRecord;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.widget.JsonArrayUtils;

import disturb.DisturbManager;

import session.AppSession;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import session.UserSession;

import chatevent.ChatMessageChangeEvent;
import chatevent.MessageListEvent;

import push.NotifiMessage;

public class SocialServiceManagerImp implements ISocialServiceManager, ServiceLifecycle
{
    /**
     * Receives the conversation list that loadFromDB reads.
     */
    public interface MessageLoadCallback
    {
        void onLoaded(List<SocialChatOtherUserInfo> socialChatOtherUserInfos);
    }

    public interface SocialChatInfoHandler
    {
        boolean handle(List<SocialChatOtherUserInfo> otherUserInfos, boolean flag, String id,
                List<ChatGroupTableInfo> groupInfos, List<UseTopAndDisturbInfo> topAndDisturbInfos, int value);
    }

    private Logger mLog = Logger.create(getClass());

    private Context mContext;
    private Conf mConf;
    private LoginManager m_LoginManager;
    private ChatCallback mOnChatCallback;
    private EventCenter mEventCenter;
    private HttpApi m_HttpApi;
    private UserInfo mUserInfo;
    private SocialServiceAdapter mSocialService;
    private ChatAuxiliary mChatAuxiliary;
    private ServiceFactory mServiceFactory;

    /**
     * Written from service callbacks and read from other threads, so it is volatile to keep each
     * write visible.
     */
    private volatile boolean m_bLogin = false;
    private SocialMessageHandler mSocialMessageHandler;
    private String m_strPCID;

    /**
     * Guards the user check and the handling of dynamic notifications.
     */
    private final Object mMessageHandleLock = new Object();

    private HandlerThread mHandlerThread;
    private Handler mThreadHandler;

    private final Handler.Callback mHandlerCallback = new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Only what 1 is handled. Parse or handling errors are swallowed, so a bad notify
                // message is lost without a log.
                case 1:
                    try
                    {
                        final JSONObject object = JSON.parseObject((String)msg.obj);
                        NotifiMessage message = new NotifiMessage();
                        message.parse(object);
                        mSocialMessageHandler.handleNotifyMessage(message);
                    }
                    catch (Exception e)
                    {
                    }

                    break;
            }

            // Returning false lets the Handler's own handleMessage run as well, following the
            // Handler.Callback contract.
            return false;
        }
    };

    private Handler mHandler;

    {
        // Instance initializers run in source order, so mHandlerCallback is already set here.
        // Moving this block above that field would build the Handler with a null callback.
        mHandler = new Handler(Looper.getMainLooper(), mHandlerCallback);
    }

    private final SocialServiceAdapter.AdapterCallback mSocialServiceCallback = new SocialServiceAdapter.AdapterCallback()
    {
        @Override
        public void onLoginComplete(int state)
        {
            mLog.infoFormat("loginComplete state = %d",state);

            // States are compared by enum ordinal, so reordering SocialSystemState changes what
            // counts as success.
            if (state == SocialSystemFactory.SocialSystemState.SUCCESS.ordinal())
            {
                m_bLogin = true;
                // Listeners get a null-payload chat event once the login succeeds, so they can
                // reload.
                mEventCenter.fireEvent(EventId.eChatMessage, null);
            }
            else
            {
                m_bLogin = false;
            }
        }

        @Override
        public void onDynamicNotification(int state, String uId, final String msg)
        {
            if (!m_bLogin)
            {
                mLog.info("not login");
                return;
            }

            if (state != SocialSystemFactory.SocialSystemState.SUCCESS.ordinal())
            {
                return;
            }

            // Prepare, handle, save and update run as one sequence under the lock, so concurrent
            // dynamic notifications cannot interleave. Save comes before the update of the shown
            // notification.
            synchronized (mMessageHandleLock)
            {
                if (mUserInfo == null || !uId.equals(mUserInfo.getStringUserId()))
                {
                    return;
                }

                mLog.info("trace dynamicNotification uid:"+uId+"ThreadName:"+Thread.currentThread().getName());
                if (mSocialMessageHandler != null)
                {
                    mSocialMessageHandler.prepareDynamicUpdate();

                    mSocialMessageHandler.handleDynamicMessage(msg);

                    mSocialMessageHandler.saveNotRecvDynamic();


                    mSocialMessageHandler.updateDynamicNotification();
                    if (!uId.equalsIgnoreCase(mUserInfo.getStringUserId()))
                    {
                        StatReporter4.reportDynamicNotification("dynamicNotification", "uId:"+uId+"curId" + mUserInfo.getUserId());
                    }

                }
            }

            // Fired outside the lock, and also when there is no message handler.
            mEventCenter.fireEvent(EventId.eSocialMessage, null);
            mLog.infoFormat("fireEvent %s" ,EventId.eSocialMessage);
        }

        @Override
        public void updatePCID(boolean bMainProcess, String pcId)
        {
            mLog.infoFormat("updatePCID pcid --> %b, %s", bMainProcess, pcId);
            m_strPCID = pcId;
        }

        @Override
        public IPCUserMessageInfo getUserInfo()
        {
            if (hasAnyUserLogin())
            {
                mLog.info("getUserInfo has not login");
                IPCUserMessageInfo info = new IPCUserMessageInfo();
                info.setUserId(String.valueOf(546));
                return info;
            }

            // Returns null when there is no message handler or no user has been set yet.
            if (mSocialMessageHandler != null)
            {
                synchronized (mSocialMessageHandler)
                {
                    if (mUserInfo != null)
                    {
                        return createUserMessageInfo();
                    }
                }
            }

            return null;
        }

        @Override
        public void onMessageNotification(int state, String uId, final String message)
        {
            mLog.info("trace messageNotification:" + state + "uId:" + uId + "mlogin:" + m_bLogin + "curId:" + m_LoginManager.getStringLoginAccountID()
                    +"ThreadName:"+Thread.currentThread().getName());
            if (!m_bLogin)
            {
                mLog.info("not login");
                StatReporter4.reportMessageNotification("messageNotification", "m_bLogin:" + m_bLogin);
                return;
            }

            if (state != SocialSystemFactory.SocialSystemState.SUCCESS.ordinal())
            {
                StatReporter4.reportMessageNotification("messageNotification", "state:" + state);
                return;
            }


            // A notification for a user other than the current one is reported and dropped, and is
            // never posted to the "msg" thread.
            if (mUserInfo == null || !uId.equals(mUserInfo.getStringUserId()))
            {
                String userId = "";
                if (mUserInfo != null)
                {
                    userId = mUserInfo.getStringUserId();
                    mLog.info("trace messageNotification:-->" + mUserInfo.getStringUserId());

                }

                StatReporter4.reportMessageNotification("messageNotification", "mUserInfo:" + mUserInfo + "uId:" + uId + "userId:" + userId);
                return;
            }

            mLog.infoFormat("messageNotification %s", message);
            // Parsing and storing run on the "msg" thread, which exists only after onCreate.
            // onCreate must therefore run before any message notification arrives.
            mThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    resoveMessage(message);
                }
            });

        }

        private boolean hasAnyUserLogin()
        {
            if (m_LoginManager != null)
            {
                return m_LoginManager.hasAnyUserLogin();
            }
            return false;
        }

        private void logoutUserSession()
        {
            UserSession.UserSessionHolder.logout();
            UserSession.UserSessionHolder.clearLoginState();
        }

        @Override
        public void onNotifyMessage(int state, String uId, final String message)
        {
            if (!m_bLogin)
            {
                mLog.info("not login");
                return;
            }

            if (state != SocialSystemFactory.SocialSystemState.SUCCESS.ordinal())
            {
                return;
            }

            synchronized (mMessageHandleLock)
            {
                if (!uId.equals(mUserInfo.getStringUserId()))
                {
                    return;
                }
            }

            mLog.infoFormat("messageNotification %s", message);
            // Handed to the main looper as what 1, so parsing happens there. A message that fails
            // to parse is dropped silently.
            mHandler.sendMessage(mHandler.obtainMessage(1, message));
        }

        @Override
        public void onLoginInvalid()
        {
            mLog.info("loginInvalid");
            // The session logout runs on the main thread. The report below is sent at once, before
            // that logout has run.
            mHandler.post(()->{
                logoutUserSession();
            });
            StatReporter4.reportLoginInvalid("SocialService", "loginInvalid");
        }

        @Override
        public void onMessageSaveComplete()
        {
            mLog.info("message save complete");
            if (mHandler == null)
            {
                return;
            }

            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    GroupChatSummaryManager.getInstance().refreshSummary();
                }
            });
        }
    };

    private final HttpResponseListener mHttpCallback = new HttpResponseListener()
    {
        @Override
        public void onResponse(final HttpResultCallback.HttpDownloaderResult result, String strUrl, String strResult)
        {
            mLog.infoFormat("upload state result is %s", result);
        }
    };

    private List<SocialChatOtherUserInfo> getSocialChatInfos()
    {
        return getSocialChatOtherUserInfos();
    }

    /**
     * Runs on the "msg" thread, so batches are handled one at a time in arrival order. Nothing
     * happens, and no event fires, when the payload has no "msgList" array or there is no message
     * handler. An empty array still pushes chat state, refreshes the notification and fires an
     * event with an empty list.
     */
    private void resoveMessage(String message)
    {
        JSONArray msgList = JsonArrayUtils.getJsonArray(message,"msgList",false);
        List<ChatMessageInfo> messageInfoList = new ArrayList<>();
        if (msgList != null && mSocialMessageHandler != null)
        {
            // Must come before the loop: the handler keeps a "current message" that each
            // successful parse replaces.
            mSocialMessageHandler.prepareChatMessages();
            for (int i = 0; i < msgList.size(); i++)
            {
                // Items that fail to parse are skipped entirely. They are not saved, not counted
                // as handled and not added to the event list.
                if (mSocialMessageHandler.parseChatMessage(msgList.getJSONObject(i)) == SocialSystemFactory.SocialSystemState.SUCCESS)
                {
                    // Every message in one batch gets the same payload, taken from the whole
                    // notification string. If that string cannot be parsed, the payload is an
                    // empty string.
                    mSocialMessageHandler.getCurrentChatMessage().setPayLoad(getPayLoad(message));
                    // Ignored messages are not stored or reported, but they still reach
                    // onChatMessageHandled below.
                    if (!mSocialMessageHandler.isIgnoredMessage())
                    {
                        mChatAuxiliary.saveReceivedChatMessage(mSocialMessageHandler, mSocialMessageHandler.getCurrentChatMessage(),mSocialMessageHandler.getCurrentExtraInfo());
                        messageInfoList.add(mSocialMessageHandler.getCurrentChatMessage());
                    }
                    else
                    {
                        mSocialMessageHandler.handleIgnoredMessage();
                    }
                    mChatAuxiliary.onChatMessageHandled();
                }
            }

            // State and notification are refreshed once per batch, not once per message.
            updateChatState();

            mSocialMessageHandler.updateNotification();

            // The event is fired on the main looper and carries only the non-ignored messages, in
            // batch order. The list is not touched after this post.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mEventCenter.fireEvent(EventId.eChatMessage, new MessageListEvent(messageInfoList));
                }
            });
        }
    }

    private void fireMessageChangeEvent(ChatMessageInfo chatMessage) {
        EventCenter eventCenter = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
        eventCenter.fireEvent(EventId.eChatMessageChange, new ChatMessageChangeEvent(chatMessage));
    }

    private void updateChatState()
    {
        IPCUserMessageStateInfo messageState = mChatAuxiliary.getMessageStateInfo();
        mSocialService.update(messageState);
    }

    /**
     * Requires mUserInfo to be non-null. It starts from NetManager's user message info and
     * overwrites the id, the state (0) and both URLs. An empty id or the one fixed id is reported,
     * but still used.
     */
    private IPCUserMessageInfo createUserMessageInfo()
    {
        IPCUserMessageInfo SocialLoginInfo = NetManager.getInstance().getUserMessageInfo();
        if(StringUtils.isEmpty(mUserInfo.getStringUserId()))
        {
            StatReporter4.reportInvalidUserId("userID is null","SocialServiceManagerImp");
        }
        else if(String.valueOf(502).equals(mUserInfo.getStringUserId()))
        {
            StatReporter4.reportInvalidUserId(mUserInfo.getStringUserId(), "SocialServiceManagerImp");
        }
        SocialLoginInfo.setUserId(mUserInfo.getStringUserId());
        SocialLoginInfo.setState(0);

        SocialLoginInfo.setDynamicUrl(mConf.getUserDynamicUrl());
        SocialLoginInfo.setMessageUrl(mConf.getUserMessageUrl());
        return SocialLoginInfo;
    }

    @Override
    public void login(UserInfo user)
    {
        if (user == null) {
            return;
        }
        // Callers pass 1 for login and 0 for logout.
        uploadAppLogInOut(1,user.getStringUserId());
        String subProcessToken = getAuthenCode(user.getStringUserId());
        String mainProcessToken = NetManager.getInstance().getToken();
        mLog.info("trace login" + "subProcessToken:" + subProcessToken+"mainProcessToken:"+mainProcessToken + "user:" +user.getUserId()
                +"ThreadName:"+Thread.currentThread().getName());
        // If the main process holds a non-empty token that differs from the social service's auth
        // code for this user, the cached login flag is cleared. This keeps the duplicate-login
        // check below from skipping a needed re-login.
        if(!TextUtils.isEmpty(mainProcessToken) && !mainProcessToken.equals(subProcessToken)){
            m_bLogin = false;
        }
        if (m_bLogin && mUserInfo != null)
        {
            if (user.getUserId() == mUserInfo.getUserId())
            {
                /**
                 * 避免重复登录
                 */
                return;
            }
        }

        // The flag stays false until onLoginComplete reports SUCCESS. Dynamic, message and notify
        // callbacks that arrive before then are dropped.
        m_bLogin = false;
        mChatAuxiliary.setLoginUser(user);

        IPCUserMessageInfo hostInfo = null;

        // The new user and the handler's message info are set under the handler's monitor. The
        // getUserInfo callback holds the same monitor, so it builds its info from either the old
        // user or the new one, never a mix.
        synchronized (mSocialMessageHandler)
        {
            mUserInfo = user;
            hostInfo = createUserMessageInfo();
            if (mSocialMessageHandler != null)
            {
                mSocialMessageHandler.setUserMessageInfo(hostInfo);
            }
        }

        // Sends the login with the info built above. Success comes back later through
        // onLoginComplete.
        mSocialService.login(hostInfo);

        // Notifications are shown only when the user's push flag equals 1.
        mSocialService.setNotificationVisiable(user.getRevMsgPushFlag() == 1, 1114176);

        if (mSocialMessageHandler != null)
        {
            mSocialMessageHandler.updateNotification();
        }
        // Pushes the chat state of the newly set user to the service.
        updateChatState();
    }

    /**
     * The notifications are deleted first, then the same types are cleared from the handler's
     * unread record and written back.
     */
    @Override
    public final void clearUserDynamic(int socialTypeFilter)
    {
        deleteUserDynamicNotification(socialTypeFilter);
        if (mSocialMessageHandler != null)
        {
            NotRecvDynamic dynamic = mSocialMessageHandler.getNotRecvDynamic();
            dynamic.clearDynamic(socialTypeFilter);
            mSocialMessageHandler.setNotRecvDynamic(dynamic);
        }
    }

    @Override
    public final String getAuthenCode(String uid)
    {
        return mSocialService.getAuthenCode(uid);
    }

    @Override
    public final NotRecvDynamic getNotRecvDynamic()
    {
        if (mSocialMessageHandler != null)
        {
            return mSocialMessageHandler.getNotRecvDynamic();
        }
        else
        {
            return new NotRecvDynamic();
        }
    }

    @Override
    public final List<ChatMessageInfo> getNowChatMessageInfos()
    {
        return mChatAuxiliary.getNowChatMessageInfos();
    }

    @Override
    public SocialChatOtherUserInfo getNowOtherUserInfo()
    {
        return mChatAuxiliary.getNowOtherUserInfo();
    }

    @Override
    public String getPCID()
    {
        return mSocialService != null? mSocialService.getPCID() : "";
    }

    @Override
    public SocialChatOtherUserInfo getSocialChatOtherUserInfo(long userId)
    {
        if (mChatAuxiliary != null)
        {
            return mChatAuxiliary.getSocialChatOtherUserInfo(userId);
        }
        return null;
    }

    @Override
    public final List<SocialChatOtherUserInfo> getSocialChatOtherUserInfos()
    {
        if (mChatAuxiliary != null)
        {
            return mChatAuxiliary.getSocialChatOtherUserInfos();
        }
        else
        {
            return new ArrayList<>();
        }
    }

    @Override
    public final int getUserNotReadSize(String uid)
    {
        return mChatAuxiliary.getUserNotReadSize(uid);
    }

    public ChatAuxiliary getmChatAuxiliary()
    {
        return mChatAuxiliary;
    }

    @Override
    public boolean hasInitialized()
    {
        return mServiceFactory != null;
    }

    @Override
    public final void logout()
    {
        // A logout record is uploaded only when a user was set.
        if (mUserInfo != null)
        {
            uploadAppLogInOut(0,mUserInfo.getStringUserId());
        }
        mLog.info("trace logout() ->" + m_LoginManager.getStringLoginAccountID()+"ThreadName:"+Thread.currentThread().getName());
        deleteUserDynamicNotification(268435455);
        mChatAuxiliary.logout();
        mSocialService.logout();
        // The posted check reads the flag when it runs. Because the flag is cleared right after
        // posting, the reset happens unless a new login completes before the main thread runs
        // this.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                mLog.info("logout before init m_bLogin " + m_bLogin);
                if (!m_bLogin)
                {
                    getNotRecvDynamic().reset();
                    AppSession.getInstance().updateDynamic(getNotRecvDynamic(), 0xFFFFFF);
                }
            }
        });

        m_bLogin = false;
    }

    @Override
    public void onCreate()
    {
        if (mSocialMessageHandler != null)
        {
            mSocialMessageHandler.updateNotification();
        }
        // The single "msg" thread that processes chat message batches in order.
        mHandlerThread = new HandlerThread("msg");
        mHandlerThread.start();
        mThreadHandler = new Handler(mHandlerThread.getLooper());
    }

    @Override
    public void onDestory()
    {
    }

    @Override
    public void onSave() {
        mLog.info("onSave");
    }

    /**
     * Unread counts of entries whose showType is not 1 are taken off the total. For example, a
     * total of 10 and an entry count of 4 give 6. Nothing stops the total from going below zero.
     */
    @Override
    public void saveUserDynamic(SocialChatOtherUserInfo otherUserInfo)
    {
        if (otherUserInfo == null || mSocialMessageHandler == null)
        {
            return;
        }

        NotRecvDynamic dynamic = mSocialMessageHandler.getNotRecvDynamic();

        if (otherUserInfo.getShowType() != 1)
        {
            dynamic.setTotalCount(dynamic.getTotalCount() - otherUserInfo.getMessageCount());
        }
        mSocialMessageHandler.saveNotRecvDynamic();
    }

    @Override
    public void sendChatMessage(final ChatMessageInfo chatMessage) {
        if (mChatAuxiliary != null) {
            // The insert runs on the chat scheduler and the callback on the main thread. map uses
            // the captured message, which is the same object just() emits. The 1 only signals
            // completion.
            Observable.just(chatMessage)
                    .map(new Func1<ChatMessageInfo, Integer>() {
                        @Override
                        public Integer call(ChatMessageInfo info) {
                            mChatAuxiliary.insertChatMessageInfo(chatMessage);
                            return 1;
                        }
                    }).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            if (mOnChatCallback != null) {
                                mOnChatCallback.onInsertSend();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure only a log is written, and the chat callback is not
                            // notified.
                            mLog.error("sendChatMessage insertChatMessageInfo failed" + Logger.getStackTraceString(throwable));
                        }
                    });
        }
    }

    @Override
    public void sendChatMessageToUser(SocialChatOtherUserInfo socialChatOtherUserInfo, ChatMessageInfo info) {
        if (mChatAuxiliary != null) {
            Observable.just(info)
                    .map(new Func1<ChatMessageInfo, Integer>() {
                        @Override
                        public Integer call(ChatMessageInfo info) {
                            mChatAuxiliary.insertChatMessageToUser(info, socialChatOtherUserInfo);
                            return 1;
                        }
                    }).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            if (mOnChatCallback != null) {
                                mOnChatCallback.onInsertSend();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mLog.error("updateSend updateChatMessageInfo failed = " + Logger.getStackTraceString(throwable));
                        }
                    });
        }
    }

    @Override
    public void onShowMessageView(boolean show)
    {
        if (mSocialService != null)
        {
            mSocialService.onShowMessageView(show);
        }
    }

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory)
    {
        mServiceFactory = serviceFactory;

        mChatAuxiliary = new ChatAuxiliary(mServiceFactory);

        mSocialService = mServiceFactory.getServiceProvider(SocialServiceAdapter.class);
        mSocialService.setCallback(mSocialServiceCallback);

        mEventCenter = mServiceFactory.getServiceProvider(EventCenter.class);
        mConf = mServiceFactory.getServiceProvider(Conf.class);
        m_LoginManager = mServiceFactory.getServiceProvider(LoginManager.class);
        m_HttpApi = mServiceFactory.getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    @Override
    public final void setContext(Context context)
    {
        mContext = context;
        mSocialMessageHandler = SocialSystemFactory.getInstance(VVApplication.getApplicationLike()).createHandlerSystem(SocialSystemFactory.SocialMessageHandlerSystemEnum.MAINPROCESS);
    }

    @Override
    public void setNotificationEnable(boolean bEnable)
    {
        if (mSocialMessageHandler != null)
        {
            mSocialMessageHandler.setNotificationEnable(bEnable);
        }
    }

    @Override
    public void setNotificationFixed(boolean bFixed)
    {
        if (mSocialMessageHandler != null)
        {
            mSocialMessageHandler.setNotificationFixed(bFixed);
        }
    }

    @Override
    public void setNotificationVisiable(boolean bVisiable, int flag)
    {
        if (mSocialMessageHandler != null)
        {
            mSocialMessageHandler.setNotificationVisiable(bVisiable, flag);
        }
    }

    @Override
    public final void switchingBackground()
    {
        mChatAuxiliary.switchingBackground();
    }

    @Override
    public void safeSwitchingBackground(ChatCallback chatCallback) {
        if (chatCallback == null) {
            mLog.info("safeSwitch2Background param callback is null! ignored !");
            return;
        }
        // Only the callback that is currently registered can clear itself. A screen going to
        // background cannot unregister a newer screen's callback.
        if (chatCallback == mOnChatCallback) {
            mOnChatCallback = null;
            mChatAuxiliary.switchingBackground();
        } else {
            mLog.info("safeSwitch2Background found callback not equals! ignored !");
        }
    }

    @Override
    public void loadFromDB(final SocialServiceManagerImp.MessageLoadCallback messageLoadCallback)
    {
        if (mChatAuxiliary != null)
        {
            mChatAuxiliary.loadFromDB(messageLoadCallback);
        }
    }

    @Override
    public void updateSessionByChatMessage(ChatMessageInfo chatMessage) {
        if (mChatAuxiliary != null) {
            Observable.just(chatMessage)
                    .map(new Func1<ChatMessageInfo, Integer>() {
                        @Override
                        public Integer call(ChatMessageInfo info) {
                            mChatAuxiliary.updateSessionByChatMessage(chatMessage);
                            return 1;
                        }
                    }).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            mLog.info("result is " + integer);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mLog.error("updateSend updateChatMessageInfo failed = " + Logger.getStackTraceString(throwable));
                        }
                    });
        }
    }

    @Override
    public void notifyDataChange(long userId)
    {
        if (mChatAuxiliary != null)
        {
            mChatAuxiliary.notifyDataChange(userId);
        }
    }

    @Override
    public void deleteChatMessage(final ChatMessageInfo chatMessageInfo) {
        if (mChatAuxiliary != null) {
            Observable.just(chatMessageInfo)
                    .map(new Func1<ChatMessageInfo, Integer>() {
                        @Override
                        public Integer call(ChatMessageInfo info) {
                            mChatAuxiliary.deleteChatMessage(chatMessageInfo);
                            return 1;
                        }
                    }).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            if (mOnChatCallback != null) {
                                mOnChatCallback.onUpdateSend();
                            }
                            if (mOnChatCallback != null) {
                                // Delete reports code 1. updateSend reports 0 for the same
                                // callback.
                                mOnChatCallback.onUpdateSend(1, chatMessageInfo);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mLog.error("deleteChatMessage failed " + Logger.getStackTraceString(throwable));
                        }
                    });
        }
    }

    @Override
    public void deleteChatMessages(final List<ChatMessageInfo> chatMessageInfos) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.deleteChatMessages(chatMessageInfos);
        }
        // Unlike deleteChatMessage, this delete runs on the caller's thread. The callbacks fire
        // even when there is no chat auxiliary.
        if (mOnChatCallback != null) {
            mOnChatCallback.onUpdateSend();
        }
        if (mOnChatCallback != null) {
            mOnChatCallback.onUpdateSend(1, chatMessageInfos);
        }
    }

    @Override
    public void deleteOtherGroupUserInfo(String groupId) {
        mChatAuxiliary.deleteOtherGroupUserInfo(groupId);
    }

    @Override
    public void deleteUserAllMessage(String otherUserId) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.deleteUserAllMessage(otherUserId);
        }
    }

    @Override
    public void deleteUserDynamicNotification(int socialTypeFilter)
    {
        if (mSocialMessageHandler != null)
        {
            mSocialMessageHandler.deleteDynamicNotification(socialTypeFilter);
        }
    }

    @Override
    public void deleteOtherUserInfo(final String id) {
        mChatAuxiliary.deleteOtherUserInfo(id);
    }

    @Override
    public void deleteOtherUserInfo(final OtherUserKey otherUserKey) {
        mChatAuxiliary.deleteOtherUserInfoByKey(otherUserKey);
    }

    @Override
    public void getChatMessageDataList(int messageCount) {
        // Runs on a new thread each call. Locking on this instance keeps the two history queries
        // from running at once, and the callback is invoked on that worker thread, not the main
        // thread.
        Runnable run = () -> {
            List<ChatMessageInfo> chatMessageInfoList;
            synchronized (SocialServiceManagerImp.this) {
                chatMessageInfoList = mChatAuxiliary.getChatMessageDataList(messageCount);
            }
            if (mOnChatCallback != null) {
                mOnChatCallback.onQueryHistory(chatMessageInfoList);
            }
        };
        new Thread(run).start();
    }

    @Override
    public void getChatMessageList(int messageCount) {
        Runnable run = () -> {
            List<ChatMessageInfo> chatMessageInfoList;
            synchronized (SocialServiceManagerImp.this) {
                chatMessageInfoList = mChatAuxiliary.getChatMessageList(messageCount);
            }
            if (mOnChatCallback != null) {
                mOnChatCallback.onQueryHistory(chatMessageInfoList);
            }
        };
        new Thread(run).start();
    }

    @Override
    public List<ChatMessageInfo> queryChatMessageInfoList(int messageCount) {
        if (mChatAuxiliary != null) {
            return mChatAuxiliary.queryChatMessageInfoList(messageCount);
        }
        return new ArrayList<>();
    }

    @Override
    public void queryChatMessageList(ChatMessageListener chatMessageListener) {
        if (chatMessageListener.getChatInfo() != null && chatMessageListener.getCallback() != null &&
                mSocialMessageHandler != null) {
            mChatAuxiliary.queryChatMessageList(chatMessageListener);
        }
    }

    @Override
    public Observable<List<ChatMessageInfo>> queryGiftUnReadMessages(String otherId) {
        return mChatAuxiliary != null ?
                mChatAuxiliary.queryGiftUnReadMessages(otherId) : Observable.empty();
    }

    @Override
    public void removeOtherUserInfo(SocialChatOtherUserInfo otherUserInfo) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.removeOtherUserInfo(otherUserInfo);
        }
    }

    @Override
    public int getSingleMsgCount() {
        List<SocialChatOtherUserInfo> otherUserInfoList = getSocialChatInfos();
        int num = 0;
        for (SocialChatOtherUserInfo otherUserInfo : otherUserInfoList) {
            // Chat-type entries with showType 7 are left out, as are users that DisturbManager
            // marks as disturbed.
            if (otherUserInfo != null && otherUserInfo.isSocietyChatType() && otherUserInfo.getShowType() !=7) {
                if (!DisturbManager.getInstance().isDisturbed(otherUserInfo.getToUserId())) {
                    num = num + otherUserInfo.getMessageCount();
                }
            }
        }
        return num;
    }

    @Override
    public int getGreetMsgCount() {
        List<SocialChatOtherUserInfo> otherUserInfoList = getSocialChatInfos();
        int num = 0;
        for (SocialChatOtherUserInfo otherUserInfo : otherUserInfoList) {
            if (otherUserInfo != null && otherUserInfo.isSocietyGreetType()) {
                if (!DisturbManager.getInstance().isDisturbed(otherUserInfo.getToUserId())) {
                    num = num + otherUserInfo.getMessageCount();
                }
            }
        }
        return num;
    }

    @Override
    public int getSystemMsgCount() {
        List<SocialChatOtherUserInfo> otherUserInfoList = getSocialChatInfos();
        int num = 0;
        for (SocialChatOtherUserInfo otherUserInfo : otherUserInfoList) {
            // System messages are counted whether or not the user is marked as disturbed.
            if (otherUserInfo != null && otherUserInfo.isSocietySystemType()) {
                num = num + otherUserInfo.getMessageCount();
            }
        }
        return num;
    }

    @Override
    public int getChatMsgCount() {
        List<SocialChatOtherUserInfo> otherUserInfoList = getSocialChatInfos();
        int num = 0;
        for (SocialChatOtherUserInfo otherUserInfo : otherUserInfoList) {
            if (otherUserInfo != null && otherUserInfo.isSocietyChatType()) {
                // For showType 7 and 15 the entry's own disturb flag is used (1 means disturbed)
                // instead of DisturbManager. For example, entries with counts 2 (not disturbed)
                // and 3 (disturbed) give 2.
                boolean result = cantFindDisturbFromCache(otherUserInfo.getShowType()) ? otherUserInfo.getDisturb()==1 :
                        DisturbManager.getInstance().isDisturbed(otherUserInfo.getToUserId());

                if (!result) {
                    num = num + otherUserInfo.getMessageCount();
                }
            }
        }
        return num;
    }

    @Override
    public ChatCallback getOnChatCallback() {
        return mOnChatCallback;
    }

    @Override
    public void setOnChatCallback(ChatCallback chatCallback) {
        this.mOnChatCallback = chatCallback;
    }

    @Override
    public void update() {
        mSocialService.update();
    }

    @Override
    public void updateChatMessageInfo(final ChatMessageInfo chatMessage) {
        if (mChatAuxiliary != null) {
            Observable.just(chatMessage)
                    .map(new Func1<ChatMessageInfo, Integer>() {
                        @Override
                        public Integer call(ChatMessageInfo info) {
                            mChatAuxiliary.updateChatMessageInfo(chatMessage);
                            return 1;
                        }
                    }).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mLog.error("updateSend updateChatMessageInfo failed = " + Logger.getStackTraceString(throwable));
                        }
                    });
        }
    }

    @Override
    public void updateSend(final ChatMessageInfo chatMessage) {
        if (mChatAuxiliary != null) {
            Observable.just(chatMessage)
                    .map(new Func1<ChatMessageInfo, Integer>() {
                        @Override
                        public Integer call(ChatMessageInfo info) {
                            mChatAuxiliary.updateChatMessageInfo(chatMessage);
                            return 1;
                        }
                    }).subscribeOn(ChatSchedulerProvider.getInstance().getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer integer) {
                            // The change event fires on the main thread before the chat callbacks
                            // run, and only after the update succeeds.
                            fireMessageChangeEvent(chatMessage);
                            if (mOnChatCallback != null) {
                                mOnChatCallback.onUpdateSend();
                            }
                            if (mOnChatCallback != null) {
                                mOnChatCallback.onUpdateSend(0, chatMessage);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mLog.error("updateSend updateChatMessageInfo failed = " + Logger.getStackTraceString(throwable));
                        }
                    });
        }
    }

    @Override
    public void updateDisturbFlag(int isDisturbed, long uid) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.updateDisturbFlag(isDisturbed, uid);
        }
    }

    @Override
    public void updateExternalStatus(int externalId, long uid) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.updateExternalStatus(externalId, uid);
        }
    }

    @Override
    public void setRecvChatMessageFilter(int filter)
    {
        // Changes the filter on the auxiliary's state object, then pushes the whole state to the
        // service.
        IPCUserMessageStateInfo messageState = mChatAuxiliary.getMessageStateInfo();
        messageState.setMessageState(filter);
        mSocialService.update(messageState);
    }

    public void setmChatAuxiliary(ChatAuxiliary chatAuxiliary) {
        this.mChatAuxiliary = chatAuxiliary;
    }

    @Override
    public void updatePlaceTopTime(long placeTopTime, long uid) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.updatePlaceTopTime(placeTopTime, uid);
        }
    }

    @Override
    public void updateSessionNikeName(String name, String uid) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.updateSessionNikeName(name, uid);
        }
    }

    @Override
    public void updateUnReadCount(int count, long uid) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.updateUnReadCount(count, uid);
        }
    }

    @Override
    public void updateExternalType(int externalType, long uid) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.updateExternalType(externalType, uid);
        }
    }

    @Override
    public int isDisturbed(long userId) {
        if (mChatAuxiliary != null) {
            return mChatAuxiliary.isDisturbed(userId);
        }
        // -1 means there is no chat auxiliary to ask.
        return -1;
    }

    @Override
    public void updateGreetDisturb() {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.updateGreetDisturb();
        }
    }

    @Override
    public void updateGreetUser(SocialChatOtherUserInfo userInfo) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.updateGreetUser(mSocialMessageHandler, userInfo);
        }
    }

    /**
     * Any parse failure is logged and returns an empty string.
     */
    public String getPayLoad(String message){
        try
        {
            JSONObject jsonObject = JSON.parseObject(message);
            return jsonObject.getString("payload");
        }
        catch (Exception e)
        {
            mLog.error(e);
            return "";
        }
    }

    /**
     * Only showType 7 and 15 take their disturb state from the entry itself.
     */
    private boolean cantFindDisturbFromCache(int showType) {
        switch (showType) {
            case 7:
            case 15:
                return true;
        }
        return false;
    }

    @Override
    public void updateSocialChatOtherUserInfos(List<SocialChatOtherUserInfo> otherUserInfos, boolean isNewMsg) {
        // A null or empty list, or a missing chat auxiliary, does nothing.
        if (otherUserInfos == null || otherUserInfos.size() == 0 || mChatAuxiliary == null) return;
        // A single entry that is not a new message goes through the single-item update. Everything
        // else goes through the batch update.
        if (otherUserInfos.size() == 1&& !isNewMsg) {
            mChatAuxiliary.updateSocialChatOtherUserInfo(otherUserInfos.get(0));
        } else {
            mChatAuxiliary.updateSocialChatOtherUserInfos(otherUserInfos);
        }
    }

    @Override
    public void updateSocialChatOtherUserInfos(List<SocialChatOtherUserInfo> otherUserInfos) {
        updateSocialChatOtherUserInfos(otherUserInfos, false);
    }

    @Override
    public SocialChatOtherUserInfo getSocialChatOtherUserInfo(OtherUserKey otherUserKey) {
        return mChatAuxiliary != null ? mChatAuxiliary.getSocialChatOtherUserInfoByKey(otherUserKey) : null;
    }

    @Override
    public void notifyDataChange(List<String> otherUserIds) {
        if (mChatAuxiliary != null) {
            mChatAuxiliary.notifyDataChangeByIds(otherUserIds);
        }
    }

    @Override
    public List<ChatMessageInfo> switchingChatForeground(SocialChatOtherUserInfo info) {
        List<ChatMessageInfo> messageInfos = null;
        if (info != null && mSocialMessageHandler != null) {
            messageInfos = mChatAuxiliary.switchingForeground(new ChatForegroundParams(info), null);
            NotRecvDynamic dynamic = mSocialMessageHandler.getNotRecvDynamic();
            // Same count rule as saveUserDynamic. The save happens even when showType is 1.
            if (info.getShowType() != 1)
            {
                dynamic.setTotalCount(dynamic.getTotalCount() - info.getMessageCount());
            }
            mSocialMessageHandler.saveNotRecvDynamic();
        }
        return messageInfos;
    }

    /**
     * Opens the chat but leaves the unread total unchanged.
     */
    @Override
    public List<ChatMessageInfo> switchingForegroundWithoutSave(SocialChatOtherUserInfo info, ChatAuxiliary.ChatLoadCallback callback) {
        if (info != null) {
            return mChatAuxiliary.switchingForeground(new ChatForegroundParams(info), callback);
        }
        return null;
    }

    @Override
    public List<ChatMessageInfo> switchingChatForeground(SocialChatOtherUserInfo info, ChatAuxiliary.ChatLoadCallback callback) {
        // Returns null when there is no info or no message handler, and then no unread count is
        // changed.
        if (info == null || mSocialMessageHandler == null) return null;
        List<ChatMessageInfo> messageInfos = mChatAuxiliary.switchingForeground(new ChatForegroundParams(info), callback);
        NotRecvDynamic dynamic = mSocialMessageHandler.getNotRecvDynamic();
        if (info.getShowType() != 1)
        {
            dynamic.setTotalCount(dynamic.getTotalCount() - info.getMessageCount());
        }
        mSocialMessageHandler.saveNotRecvDynamic();
        return messageInfos;
    }

    @Override
    public List<ChatMessageInfo> switchingChatForeground(List<SocialChatOtherUserInfo> infos, ChatAuxiliary.ChatLoadCallback callback) {
        // The infos are all opened in one call and their counts are subtracted afterwards.
        if (infos == null || mSocialMessageHandler == null) return null;
        ChatForegroundParams params = new ChatForegroundParams();
        params.setOtherUserInfos(infos);
        List<ChatMessageInfo> messageInfos = mChatAuxiliary.switchingForeground(params, callback);
        NotRecvDynamic dynamic = mSocialMessageHandler.getNotRecvDynamic();
        // Each entry's count is subtracted separately. For example, a total of 9 with entries of 2
        // and 3 (neither showType 1) gives 4.
        for (SocialChatOtherUserInfo info : infos) {
            if (info.getShowType() != 1) {
                dynamic.setTotalCount(dynamic.getTotalCount() - info.getMessageCount());
            }
        }
        mSocialMessageHandler.saveNotRecvDynamic();
        return messageInfos;
    }

    @Override
    public List<SocialChatOtherUserInfo> getTopUsersExceptSystem(int topNum) {
        // Returns null, not an empty list, when there is no chat auxiliary.
        return mChatAuxiliary != null ? mChatAuxiliary.getTopUsersExceptSystem(topNum) : null;
    }

    @Override
    public List<SocialChatOtherUserInfo> getTopUsersExceptSystemAndChannel(int topNum) {
        // Returns an empty list, not null, when there is no chat auxiliary.
        return mChatAuxiliary != null ? mChatAuxiliary.getTopUsersExceptSystemAndChannel(topNum) : new ArrayList<SocialChatOtherUserInfo>();
    }

    @Override
    public int getUserNotReadChatAll() {
        return mChatAuxiliary.getUserNotReadChatAll();
    }

    /**
     * The same type value is written as both the login type and the login state. The HTTP result
     * is only logged.
     */
    public void uploadAppLogInOut(int type,String userID){
        AppLogInOutRecord inOutRecord = AppLogInOutRecord.create(mContext);
        inOutRecord.setUserId(userID);
        inOutRecord.setLoginType(type);
        inOutRecord.setLoginState(type);
        new HttpRequest(true, true,mContext).sendRequest(mConf.getStateOfUserLogInOut(inOutRecord.toJson(new ArrayList<>())), mHttpCallback);
    }
}
