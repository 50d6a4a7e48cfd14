/*
 * Keeps the A/B test tag list and publishes it as one semicolon-joined string to NetManager and,
 * when in the main process after services are created, to the social and task service adapters. In
 * the main process, onCreate first loads a cached copy; once services exist it fetches from the
 * server and listens for network changes. A failed fetch is retried on a main-looper handler with
 * a delay that doubles each time, starting at 3 seconds. A usable type-3 network event resets that
 * delay and triggers a retry. A successful fetch caches the array and stops listening. mTags is
 * only touched under synchronized(this), while mTagsString is written under the lock but read
 * without it.
 */
package com.vv51.mvbox.conf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.FolderPickerDialog;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.net.task.TaskServiceAdapter;
import com.vv51.mvbox.socialservice.mainprocess.SocialServiceAdapter;
import com.vv51.mvbox.status.NetStateEvent;
import com.vv51.mvbox.status.NetUsable;
import com.vv51.mvbox.util.AppConfigCache;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import events.EventArgs;
import events.EventListener;

public class ABTestConfImpl implements ABTestConf {

    /**
     * Key under which the tag string is passed to the social and task service adapters.
     */
    public static final String AB_TEST_CONF = "ab_test_data";

    /**
     * AppConfigCache key holding the last server tag array as JSON text.
     */
    private static final String LOCAL_CONF_KEY = "abtest_conf";

    private static final int MSG_RETRY_LOAD = 1001;

    private final Logger log = Logger.getLogger(getClass());

    private Context mContext;

    private final List<String> mTags = new ArrayList<>();

    private String mTagsString;

    /**
     * inLoaded is true while a request is in flight, which blocks overlapping requests.
     * isNetLoaded turns true after a server load succeeds and stops network-triggered retries.
     */
    private volatile boolean inLoaded = false;
    private volatile boolean isNetLoaded = false;

    /**
     * Retry delay in milliseconds, doubled after each scheduled retry: 3000, then 6000, then
     * 12000, and so on.
     */
    private long mRetryTimeDf = 3 * 1000;

    private final EventListener mEventListener;

    private final SHandler mHandler = new SHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_RETRY_LOAD) {
                loadServerConf();
            }
            return true;
        }
    });

    public ABTestConfImpl() {
        // Acts only on net state changes before the first successful server load. It resets the
        // backoff to 3 seconds and retries unless a request is already running.
        mEventListener = (EventId type, EventArgs e) -> {
            if (type == EventId.eNetStateChanged) {
                NetStateEvent event = (NetStateEvent) e;
                if (!isNetLoaded && event.getNetUsable() != NetUsable.eDisable && event.getNetType() == 3) {
                    mRetryTimeDf = 3 * 1000;
                    if (!inLoaded) {
                        retryLoad();
                    }
                }
            }
        };
    }

    private Context getContext() {
        return mContext;
    }

    private boolean isMainProcess(){
        return VVApplication.getApplicationLike().isMainProcess();
    }

    private void loadLocalConf() {
        String conf = AppConfigCache.getInstance().getString(LOCAL_CONF_KEY);
        // An empty cache leaves the tags as they are; a parse failure is logged and also leaves
        // them unchanged.
        if (StringUtils.isEmpty(conf)) {
            log.info("loadLocalConf local conf is null");
            return;
        }

        try {
            parseConf(JSON.parseArray(conf));
        } catch (Exception e) {
            log.error(e, "loadLocalConf");
        }
    }

    private void loadServerConf() {
        // The flag is set before sending and cleared in the callback, so a second call during a
        // request does nothing.
        if (inLoaded) {
            return;
        }

        inLoaded = true;

        Conf conf = VVApplication.getApplicationLike().
                getServiceFactory().getServiceProvider(Conf.class);

        HttpRequest request = new HttpRequest(true, true);
        request.send(conf.getABTestTagsUrl(), new HttpResponseListener() {
            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String exception, String retString) {
                boolean success = false;
                if (HttpResponseChecker.isResponseValid(getContext(), result, exception, retString, false)) {
                    try {
                        JSONObject obj = JSON.parseObject(retString);
                        // Success needs a valid response, retCode 1000 and a tagIds array. Any
                        // other outcome, or an exception, falls through to a retry.
                        if (obj.containsKey("retCode") && obj.getIntValue("retCode") == 1000 && obj.containsKey("tagIds")) {
                            JSONArray tagsConf = obj.getJSONArray("tagIds");
                            parseConf(tagsConf);
                            saveToLocal(tagsConf);
                            success = true;

                            // 一旦加载成功，则无需再次加载，此处移除事件监听
                            isNetLoaded = true;
                            VVApplication.getApplicationLike().getServiceFactory()
                                    .getServiceProvider(EventCenter.class).removeListener(mEventListener);
                        }
                    } catch (Exception e) {
                        log.error(e, "loadServerConf");
                    }
                }

                // This is cleared before retryLoad so that the scheduled call is not stopped by
                // the in-flight guard.
                inLoaded = false;
                if (!success) {
                    retryLoad();
                }
            }
        });
    }

    /**
     * Rebuilds the list and joined string; for example, ["a","b"] gives mTags [a, b] and "a;b". A
     * null or empty array gives an empty list and "". The lock covers only the rebuild, and
     * NetManager and the adapters are updated after it is released.
     */
    private void parseConf(JSONArray tagsConf) {
        synchronized (this) {
            mTags.clear();
            StringBuilder builder = new StringBuilder();
            if (tagsConf != null && !tagsConf.isEmpty()) {
                for (int i = 0; i < tagsConf.size(); i++) {
                    if (i > 0) {
                        builder.append(";");
                    }
                    String tag = tagsConf.getString(i);
                    builder.append(tag);

                    mTags.add(tag);
                }
            }
            mTagsString = builder.toString();
        }

        NetManager.getInstance().setABTestTags(mTagsString);

        if (isMainProcess()
                && VVApplication.getApplicationLike().getServiceWrapper().isServiceCreated()) {
            setSocialServiceABTestConfData();
            setTaskServiceABTestConfData();
        }

    }

    /**
     * Removing pending messages first keeps at most one retry queued; the delay used is the
     * current value, which is then doubled.
     */
    private void retryLoad() {
        mHandler.removeMessages(MSG_RETRY_LOAD);
        mHandler.sendEmptyMessageDelayed(MSG_RETRY_LOAD, mRetryTimeDf);
        mRetryTimeDf *= 2;
    }

    private void saveToLocal(JSONArray tags) {
        AppConfigCache.getInstance().putString(LOCAL_CONF_KEY, tags.toJSONString());
    }

    private void setSocialServiceABTestConfData() {
        SocialServiceAdapter provider = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(SocialServiceAdapter.class);
        if (provider != null) {
            provider.setConfData(AB_TEST_CONF, mTagsString);
        }
    }

    private void setTaskServiceABTestConfData() {
        TaskServiceAdapter provider = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(TaskServiceAdapter.class);
        if (provider != null) {
            provider.setConfData(AB_TEST_CONF, mTagsString);
        }
    }

    @Override
    public boolean containsTag(String tag) {
        synchronized (this) {
            return mTags.contains(tag);
        }
    }

    @Override
    public List<String> getAllTag() {
        synchronized (this) {
            // Returns a copy, so callers cannot change mTags and can iterate without holding the
            // lock.
            return new ArrayList<>(mTags);
        }
    }

    @Override
    public String getTagsString() {
        return mTagsString;
    }

    @Override
    public void onCreate() {
        // Other processes load nothing here. The server request and listener registration wait
        // until the service-created callback fires.
        if (isMainProcess()) {
            loadLocalConf();
            VVApplication.getApplicationLike().getServiceWrapper().addServiceCreatedCallback(new FolderPickerDialog.OnAppBackListener() {
                @Override
                public void onServiceCreated() {
                    loadServerConf();
                    VVApplication.getApplicationLike().getServiceFactory()
                            .getServiceProvider(EventCenter.class).addListener(mEventListener);
                }
            });
        }
    }

    @Override
    public void onDestory() {
        // Destroying the handler drops any queued retry; the listener is removed too, in case no
        // load ever succeeded.
        mHandler.destroy();
        VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(EventCenter.class).removeListener(mEventListener);
    }

    @Override
    public void onSave() {
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void setTagsString(String tagsString) {
        // Null is ignored. Splitting "a;b" gives [a, b], while "" gives a single empty tag. Unlike
        // parseConf, this updates only NetManager and not the service adapters.
        if (tagsString == null) {
            return;
        }

        synchronized (this) {
            mTagsString = tagsString;
            mTags.clear();

            String[] tags = mTagsString.split(";");
            if (tags.length > 0) {
                Collections.addAll(mTags, tags);
            }

            NetManager.getInstance().setABTestTags(mTagsString);
        }
    }

}
