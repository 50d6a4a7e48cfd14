/*
 * Downloads the configuration JSON over HTTP in the main process, parses its "config" section into
 * one bean per ConfType present, and serves those beans through lock-guarded lookups. onCreate
 * schedules the first loadConfig 1500 ms later on a main-looper handler and registers for network
 * changes. A failed or unusable response falls back once to the JSON cached under "new_conf" and
 * schedules a retry, whose delay doubles each time. A successful response is written back to that
 * cache, and any response that passes HttpResponseChecker is also forwarded to
 * SocialServiceAdapter. Runnables queued through addWaitConfLoadedRun are posted to the main
 * thread after a successful parse.
 */
package com.vv51.mvbox.conf.newconf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.conf.newconf.bean.BaseConfBean;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.socialservice.mainprocess.SocialServiceAdapter;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.util.AppConfigCache;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import events.EventArgs;
import events.EventListener;

public class NewConfImpl implements NewConf, ServiceLifecycle{
    private Logger log = Logger.create(getClass());

    private Context mContext;
    private ServiceFactory mServiceFactory;
    private Conf mConf;
    private EventCenter mEventCenter;

    /**
     * isLoaded becomes true only after a response with retCode 1000 and a non-null config is
     * parsed. isInLoad blocks overlapping requests, and isLoadNative records that the one-time
     * cache fallback has happened.
     */
    private volatile boolean isCreated = false;
    private volatile boolean isLoaded = false;
    private volatile boolean isInLoad = false;
    private volatile boolean isLoadNative = false;

    /**
     * Retry delay in milliseconds, doubled by retryLoad after each scheduling, giving 3000, 6000,
     * 12000 and so on; a qualifying network event resets it to 3000.
     */
    private long mRetryTimeDf = 3000;

    private String mOnlineConfData = null;

    /**
     * Reads and the wholesale replacement in parseConfs both hold mLock, so lookups never see a
     * half-filled map.
     */
    private Map<ConfType, BaseConfBean> mConfBeans = new HashMap<>();

    private final Object[] mLock = new Object[0];

    private ConcurrentLinkedQueue<Runnable> mWaitLoadedRunnables = new ConcurrentLinkedQueue<>();
    private final Object[] mWLRLock = new Object[0];

    private final int MSG_LOAD_CONF = 1001;
    private final int MSG_RUN_WAIT_TASK = 1002;

    /**
     * Runs on the main looper. Once onDestory clears isCreated, every queued load or waiting task
     * is consumed without running.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isCreated)
                return true;

            switch (msg.what) {
                case MSG_LOAD_CONF:
                    loadConfig();
                    break;
                case MSG_RUN_WAIT_TASK:
                    Runnable runnable = (Runnable)msg.obj;
                    if (runnable != null)
                        runnable.run();
                    break;
            }
            return true;
        }
    });

    private EventListener mEventListener = new EventListener() {
        @Override
        public void onEvent(EventId id, EventArgs args) {
            if (id == EventId.eNetStateChanged) {
                NetStateEvent netEvent = (NetStateEvent)args;
                // A retry starts only while nothing is loaded, the network is not disabled, and
                // the reported net type equals 3.
                if (!isLoaded && netEvent.getNetUsable() != NetUsable.eDisable && netEvent.getNetType() == 3) {
                    mRetryTimeDf = 3000;
                    // When a request is already in flight it is not duplicated, because its
                    // callback schedules its own retry if it fails.
                    if (!isInLoad)
                        retryLoad();
                }
            }
        }
    };

    @Override
    public void setServiceFactory(ServiceFactory serviceFactory) {
        mServiceFactory = serviceFactory;
    }

    @Override
    public void onCreate() {
        mConf = mServiceFactory.getServiceProvider(Conf.class);
        mEventCenter = mServiceFactory.getServiceProvider(EventCenter.class);

        isCreated = true;

        // Only the main process fetches, which matches the early return in loadConfig.
        if (VVApplication.getApplicationLike().isMainProcess()) {
            mHandler.sendEmptyMessageDelayed(MSG_LOAD_CONF, 1500);
            mEventCenter.addListener(EventId.eNetStateChanged, mEventListener);
        }
    }

    @Override
    public void onSave() {

    }

    @Override
    public void onDestory() {
        isCreated = false;
        synchronized (mLock) {
            mConfBeans.clear();
        }
        mHandler.removeCallbacksAndMessages(null);

        if (mEventCenter != null)
            mEventCenter.removeListener(mEventListener);
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void addWaitConfLoadedRun(Runnable runnable) {
        log.info("addWaitConfLoadedRun");
        synchronized (mWLRLock) {
            // When the config is already loaded, the queue is drained at once; otherwise the
            // runnable waits for the next successful setConfData. In both cases it runs later
            // through the handler, not inside this call.
            mWaitLoadedRunnables.offer(runnable);
        }
        if (isLoaded)
            loadConfSuccess();
    }

    @Override
    public String getConfData() {
        return mOnlineConfData;
    }

    @Override
    public <T extends BaseConfBean> T getConfBean(ConfType type) {
        synchronized (mLock) {
            // The cast is unchecked: if the caller's T does not match the type's bean class, the
            // failure surfaces at the caller's assignment. The result is null before any load or
            // when the last config lacked that section.
            if (mConfBeans != null && mConfBeans.containsKey(type))
                return (T)mConfBeans.get(type);

            return null;
        }
    }

    @Override
    public boolean hasConfBean(ConfType type) {
        synchronized (mLock) {
            if (mConfBeans != null && mConfBeans.containsKey(type))
                return true;
            return false;
        }
    }

    @Override
    public boolean isConfReady() {
        return isLoaded;
    }

    @Override
    public boolean isLoadNative() {
        return isLoadNative;
    }

    @Override
    public void loadConfig() {
        if (!VVApplication.getApplicationLike().isMainProcess())
            return;

        log.info("loadConfig");

        if (isInLoad)
            return;

        // Beans from an earlier load stay readable, but isConfReady reports false until this
        // request succeeds.
        isLoaded = false;
        isInLoad = true;

        String url = mConf.getNetConfigUrl();
        HttpRequest request = new HttpRequest(true, true, mContext);
        request.send(url, new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult downloadResult, String msg, String response) {
                // This flag is cleared before the isCreated check, so a destroyed service is not
                // left marked as loading.
                isInLoad = false;
                if (!isCreated)
                    return;
                boolean result = false;
                if (HttpResponseChecker.checkResponse(mContext, downloadResult, msg, response, false)) {
                    // setConfData also returns true for parseable JSON whose retCode is not 1000,
                    // so isLoaded is needed to confirm the beans were actually rebuilt.
                    result = setConfData(response) && isLoaded;
                    try {
                        SocialServiceAdapter socialServiceAdapter = mServiceFactory.getServiceProvider(SocialServiceAdapter.class);
                        if (socialServiceAdapter != null)
                            socialServiceAdapter.setConfData("new_conf_data", response);
                    } catch (Exception e) {
                        log.errorWithCause(e, "loadConfig set to ipc");
                    }
                }

                if (!result) {
                    log.error("loadConfig fail wait to retry");
                    // fall back to the locally cached config once
                    if (!isLoadNative) {
                        log.info("loadConfig load from native");
                        String data = AppConfigCache.getInstance().getString("new_conf");
                        setConfData(data);
                        isLoadNative = true;
                    }
                    isLoaded = false;
                    retryLoad();
                } else {
                    // The cache is written only after a successful parse, so the fallback never
                    // stores a rejected response.
                    AppConfigCache.getInstance().putString("new_conf", response);
                }
            }
        });
    }

    @Override
    public boolean setConfData(String json) {

        // Empty input returns false and leaves the previous data and beans untouched.
        if (StringUtils.isEmpty(json))
            return false;
        // This is stored before parsing, so getConfData can return JSON that later fails to parse.
        mOnlineConfData = json;

        log.infoFormat("setConfData process: %s", VVApplication.getApplicationLike().getCurrentProcessName());

        try {
            JSONObject response = JSON.parseObject(mOnlineConfData);
            // For example, {"retCode":1000,"config":{}} clears all beans and marks the config
            // loaded, while a retCode of 1001 returns true without changing the beans or isLoaded.
            if (response.containsKey("retCode") && response.getIntValue("retCode") == 1000
                    && response.containsKey("config")) {
                JSONObject config = response.getJSONObject("config");
                if (config != null) {
                    parseConfs(config);
                    isLoaded = true;
                    loadConfSuccess();
                }
            }
        } catch (Exception e) {
            log.errorWithCause(e, "loadConfig parse json object fail");
            return false;
        }
        return true;
    }

    private void loadConfSuccess() {
        log.info("loadConfSuccess");
        synchronized (mWLRLock) {
            // The queue is drained under lock so that a concurrent addWaitConfLoadedRun cannot
            // post the same runnable twice; each one is posted, not run.
            for (;!mWaitLoadedRunnables.isEmpty();) {
                Runnable runnable = mWaitLoadedRunnables.poll();
                if (runnable != null)
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RUN_WAIT_TASK, runnable));
            }
        }
    }

    private void parseConfs(JSONObject config) {
        log.info("parseConfs");
        // Beans are built in a local map and swapped in at the end, so sections missing from this
        // config disappear from lookups.
        Map<ConfType, BaseConfBean> confBeans = new HashMap<>();
        for(ConfType type : ConfType.values()) {
            if (config.containsKey(type.getName())) {
                JSONObject jsonObject = config.getJSONObject(type.getName());
                BaseConfBean baseConfBean = null;
                try {
                    baseConfBean = type.getClazz().newInstance();
                } catch (Exception e) {
                    log.error("parseConfs");
                    log.error(e);
                }

                if (baseConfBean != null) {
                    baseConfBean.setType(type);
                    // A bean whose parse throws is still stored, holding whatever fields were set
                    // before the exception.
                    try {
                        baseConfBean.parse(jsonObject);
                    } catch (Exception e) {
                        log.errorWithCause(e, "parseConfs parse bean");
                    }
                    confBeans.put(type, baseConfBean);
                }
            }
        }
        synchronized (mLock) {
            mConfBeans.clear();
            mConfBeans.putAll(confBeans);
        }
    }

    // the retry delay doubles after each scheduled attempt
    private void retryLoad() {
        log.infoFormat("retryLoad time df=%d", mRetryTimeDf);
        // Removing any pending load keeps at most one scheduled, so repeated network events cannot
        // stack requests.
        mHandler.removeMessages(MSG_LOAD_CONF);
        mHandler.sendEmptyMessageDelayed(MSG_LOAD_CONF, mRetryTimeDf);
        mRetryTimeDf = mRetryTimeDf * 2;
    }
}
