package com.vv51.mvbox.weex;

import com.taobao.weex.common.WXPerformance;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

/**
 * The log of the Weex pages: each page's open, render steps and end, and each bridge call's start
 * and end. fromWeb tells a page shown in a web view apart from a Weex page.
 */
public final class BridgeStats {

    private static final Logger log = Logger.create(BridgeStats.class);

    private BridgeStats() {
    }

    public static void init() {
        log.info("weex stats for this page start");
    }

    /** False (and logged) when the Weex engine has not started, so no page can render. */
    public static boolean checkSdkInit(String initiator, boolean fromWeb, String url) {
        boolean available = WeexSupport.isAvailable();
        if (!available) {
            log.warnFormat("weex sdk not initialized: initiator=%s web=%s url=%s", initiator, fromWeb, url);
        }
        return available;
    }

    /** The options a page is rendered with: the address it comes from. */
    public static Map<String, Object> buildRenderOptions() {
        return new HashMap<>();
    }

    public static void reportOpen(String url, String title, String parameter, boolean fromWeb) {
        log.infoFormat("open url=%s title=%s parameter=%s web=%s", url, title, parameter, fromWeb);
    }

    public static void reportViewCreated(String instanceId, String url, long elapsed, boolean fromWeb) {
        log.infoFormat("view created id=%s url=%s elapsed=%s web=%s", instanceId, url, elapsed, fromWeb);
    }

    public static void reportRenderSuccess(String instanceId, String url, long elapsed, WXPerformance performance, boolean fromWeb) {
        log.infoFormat("render success id=%s url=%s elapsed=%s performance=%s web=%s", instanceId, url, elapsed, performance, fromWeb);
    }

    public static void reportRefreshSuccess(String instanceId, String url, boolean fromWeb) {
        log.infoFormat("refresh success id=%s url=%s web=%s", instanceId, url, fromWeb);
    }

    public static void reportRenderException(String instanceId, String url, String errCode, String msg, boolean fromWeb) {
        log.warnFormat("render exception id=%s url=%s code=%s msg=%s web=%s", instanceId, url, errCode, msg, fromWeb);
    }

    public static void reportException(String instanceId, String url, String errCode, String msg, boolean fromWeb) {
        log.warnFormat("exception id=%s url=%s code=%s msg=%s web=%s", instanceId, url, errCode, msg, fromWeb);
    }

    public static void reportRenderTimeout(String instanceId, String url, boolean fromWeb) {
        log.warnFormat("render timeout id=%s url=%s web=%s", instanceId, url, fromWeb);
    }

    public static void reportDestroy(String instanceId, String url, boolean fromWeb, boolean renderSucceeded, WeexReportStatus status) {
        log.infoFormat("destroy id=%s url=%s web=%s rendered=%s status=%s after %s ms", instanceId, url, fromWeb,
                renderSucceeded, status, status.getConsumeTime());
    }

    /** record: whether the call is logged. */
    public static void recordStart(String action, String data, boolean record) {
        if (record) {
            log.infoFormat("bridge start %s data=%s", action, data);
        }
    }

    public static void recordEnd(String action, String data, String reply, long elapsed, boolean record) {
        if (record) {
            log.infoFormat("bridge end %s data=%s reply=%s elapsed=%s", action, data, reply, elapsed);
        }
    }
}
