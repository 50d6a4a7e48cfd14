/*
 * Process-wide entry point for DNS lookups that wraps one DNSResolveManager and reacts to the app
 * moving between foreground and background. init must run first to store the application context;
 * getInstance then builds the singleton, whose constructor creates the manager and registers its
 * network receiver. As a java.util.Observer it receives state ordinals and asks the manager to
 * re-resolve domains when the app returns from the background.
 */
package com.draravio.eagle;

import android.content.Context;

import dnsresolver.HandlerCallback;

import com.draravio.eagle.dnsresolve.DNSResolveManager;

import dnscommon.PlayControlCallback;
import dnscommon.AnonymousRelationshipTable;

import java.util.Observable;
import java.util.Observer;

public class DnsResolution implements Observer {
    private static DnsResolution instance = null;
    private static Object lock = new Object();
    private AnonymousRelationshipTable logger = AnonymousRelationshipTable.getLogger(DnsResolution.class);
    private static Context appContext;
    private HandlerCallback resolveManager;
    private volatile boolean inBackground = false;
    private int lastState = -1;

    public static DnsResolution getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DnsResolution();
                }
            }
        }
        return instance;
    }

    private DnsResolution() {
        resolveManager = new DNSResolveManager(appContext);
        resolveManager.registerNetWorkStateReceiver();
    }

    public boolean isNotInitialized() {
        if (appContext == null) {
            return true;
        }
        return false;
    }

    /**
     * Stores the application context and drops any existing instance, so the next getInstance
     * builds a fresh manager with this context. Debug mode is applied even when the null check
     * then throws.
     */
    public static void init(Context context, boolean isDebug) {
        AnonymousRelationshipTable.setDebug(isDebug);

        if (context == null) {
            throw new RuntimeException("DnsResolution Init, Context cannot null");
        }
        appContext = context.getApplicationContext();
        instance = null;
    }

    public dnsrecord.HostAddress[] getHostByName(String host) {
        return resolveManager.getHostByName(host);
    }

    public void setReportListener(dns.DnsReportListener listener) {
        dnsresolver.CareGroupTable.setReportListener(listener);
    }

    public HandlerCallback getResolveManager() {
        return this.resolveManager;
    }

    public synchronized boolean isInBackground() {
        return inBackground;
    }

    @Override
    public void update(Observable observable, Object o) {
        logger.debug("update: ----->> " + o);
        // The argument must be a non-null Integer holding an AppState ordinal. Example:
        // GO_BACKGROUND (2) followed by RESUME (1) triggers reResolveDomains once; a later RESUME
        // does nothing, because lastState changes only on these transitions.
        Integer state = (Integer) o;
        if (state == AppState.GO_BACKGROUND.ordinal()) {
            inBackground = true;
            lastState = AppState.GO_BACKGROUND.ordinal();
        } else {
            inBackground = false;
            if (lastState == AppState.GO_BACKGROUND.ordinal()) {
                logger.debug("from background to foreground, reResolve");
                resolveManager.reResolveDomains();
                lastState = state;
            }
        }
    }

    public void addResolveListener(PlayControlCallback listener) {
        resolveManager.addResolveListener(listener);
    }

    /**
     * app所处的生命周期状态
     */
    public enum AppState {
        INIT, RESUME, GO_BACKGROUND
    }
}
