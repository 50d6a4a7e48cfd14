package com.vv51.mvbox.stat;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;

import tracking.EventTracker;

/**
 * Fallback stat service, registered under the route "/stat/defaultImpl". Its constructor creates
 * all four modules in default mode and registers with EventTracker. Each report method logs the
 * key and payload, then sends them through the target module's delayed path; the changeSessionId
 * flag is only written to the log. The lifecycle hooks and init do nothing.
 */
@Route(path = "/stat/defaultImpl")
public class StatDefaultImpl extends AbsStat {

    /**
     * The modules are created here rather than in the empty onCreate, so the instance can report
     * as soon as it is constructed.
     */
    public StatDefaultImpl() {
        MODULE = statcore.ServiceBootstrap.getInstance().createModule(STAT_MODULE_NAME_VVMUSIC, VVApplication.getApplicationLike());
        vvliveModule = statcore.ServiceBootstrap.getInstance().createModule(STAT_MODULE_NAME_VVLIVE, VVApplication.getApplicationLike());
        kRoomModule = statcore.ServiceBootstrap.getInstance().createModule(STAT_MODULE_NAME_KROOM, VVApplication.getApplicationLike());
        voiceModule = statcore.ServiceBootstrap.getInstance().createModule(STAT_MODULE_NAME_VOICE, VVApplication.getApplicationLike());
        MODULE.setDefaultMode(true);
        vvliveModule.setDefaultMode(true);
        kRoomModule.setDefaultMode(true);
        voiceModule.setDefaultMode(true);
        // Called last, so all four modules exist before EventTracker is given this instance.
        EventTracker.setStat(this);
    }

    @Override
    public void Report(String event, JSONObject option) {
        // A null option becomes an empty string in both the log line and the payload.
        log.info("key: " + event + " value: " + (option != null ? option.toJSONString() : ""));
        MODULE.reportDelayed(event, option != null ? option.toJSONString() : "");
    }

    @Override
    public void StatIOReport(String event, String interfaceUrl, String httpRequestTime, long apiTime) {
        log.info("key: " + event + " value: " + interfaceUrl + " uValue: " + httpRequestTime + " gmt: " + apiTime);
        MODULE.reportIODelayed(event, interfaceUrl, httpRequestTime, apiTime);
    }

    @Override
    public void kRoomReport(String eventId, JSONObject option) {
        log.info("key: " + eventId+ " value: " + (option != null ? option.toJSONString() : ""));
        kRoomModule.reportDelayed(eventId, option != null ? option.toJSONString() : "");
    }

    @Override
    public void reportForDelay(String event, JSONObject option) {
        // The log line concatenates option directly, so a null option appears as "null" there
        // while the payload gets "".
        log.info("key: " + event + " value: " + option);
        MODULE.reportDelayed(event, option != null ? option.toJSONString() : "");
    }

    @Override
    public void voiceReport(String eventId, JSONObject option) {
        log.info("key: " + eventId+ " value: " + (option != null ? option.toJSONString() : ""));
        voiceModule.reportDelayed(eventId, option != null ? option.toJSONString() : "");
    }

    @Override
    public void vvliveReport(String eventId, JSONObject option) {
        log.info("key: " + eventId+ " value: " + (option != null ? option.toJSONString() : ""));
        vvliveModule.reportDelayed(eventId, option != null ? option.toJSONString() : "");
    }

    @Override
    public void Report(String event, String option) {
        log.info("key: " + event+ " value: " + option);
        MODULE.reportDelayed(event, option);
    }

    @Override
    public void vvliveReport(String eventId, JSONObject option, boolean changeSessionId) {
        // changeSessionId appears only in the log as "realTime"; the event takes the same delayed
        // path as the two-argument overload.
        log.info("key: " + eventId+ " value: " + (option != null ? option.toJSONString() : "") + " realTime: " + changeSessionId);
        vvliveModule.reportDelayed(eventId, option != null ? option.toJSONString() : "");
    }

    @Override
    public void Report(String eventId, JSONObject option, boolean changeSessionId) {
        // Like the vvlive variant above, changeSessionId is only logged, and the event is sent
        // through the main module's delayed path.
        log.info("key: " + eventId+ " value: " + (option != null ? option.toJSONString() : "") + " realTime: " + changeSessionId);
        MODULE.reportDelayed(eventId, option != null ? option.toJSONString() : "");
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSave() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void setContext(Context context) {

    }
}
