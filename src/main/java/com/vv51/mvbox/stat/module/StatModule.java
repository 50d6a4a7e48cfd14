package com.vv51.mvbox.stat.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.vvbase.NetInformation;

import java.util.concurrent.CountDownLatch;

import logging.Logger;

/**
 * One statistics module ("vvmusic", "vvlive", "kroom", "voicecall"): the events the program
 * reports under it, with the logged-in user and the network type that go along with every event.
 * The statistics service itself is a plain stand-in: events are written to the log only.
 */
public class StatModule {

    private static final Logger log = Logger.create(StatModule.class);

    private static volatile String sUserId = "";
    private static volatile NetInformation.NetType sNetType = NetInformation.NetType.NET_TYPE_NO;

    private final String mName;
    private volatile boolean mDefaultMode;

    public StatModule(String name) {
        mName = name;
    }

    public static void setUserInfo(String userId, String nickName, String userName) {
        // Events carry the user's id only; the names are not reported.
        sUserId = userId == null ? "" : userId;
    }

    public static void clearUser() {
        setUserInfo("", null, null);
    }

    public static String getUserId() {
        return sUserId;
    }

    public static void setNetType(NetInformation.NetType netType) {
        sNetType = netType;
    }

    public static String getNetworkType() {
        return sNetType.toString();
    }

    /** The user and network the events are reported with now. */
    public static String current() {
        return sUserId + "," + sNetType;
    }

    /** Marks the module as the one StatDefaultImpl reports to before the statistics service runs. */
    public void setDefaultMode(boolean defaultMode) {
        mDefaultMode = defaultMode;
    }

    public void report(String event, String option) {
        log.info("stat " + mName + (mDefaultMode ? " (default) " : " ") + event + " " + option + " user " + sUserId + " net " + sNetType);
    }

    public void reportJson(String event, JSONObject option) {
        report(event, option == null ? "" : option.toJSONString());
    }

    public void reportDelayed(String event, String option) {
        report(event, option);
    }

    public void reportRealTime(String event, String option, boolean changeSessionId) {
        report(event, option);
    }

    public void reportExtended(String event, String option, boolean trackEvent, boolean changePnh) {
        report(event, option);
    }

    public void reportIO(String event, String option1, String option2, long time) {
        report(event, option1 + "," + option2 + "," + time);
    }

    public void reportIODelayed(String event, String interfaceUrl, String httpRequestTime, long apiTime) {
        reportIO(event, interfaceUrl, httpRequestTime, apiTime);
    }

    /** Everything reported so far is written; the log has no queue, so only the barrier is logged. */
    public void reportBarrier() {
        log.info("stat " + mName + " barrier");
    }

    /** Writes what is reported and counts the latch down once. */
    public void flushWithLatch(CountDownLatch latch) {
        reportBarrier();
        latch.countDown();
    }
}
