package com.vv51.mvbox;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app flavour's fixed configuration, returned by VVApplication.getAppConfig(): the URL scheme
 * paths and the ids of the QQ, WeChat and AppsFlyer SDKs. The executor runs the start-up
 * initializers and the EventBus's background deliveries.
 */
public class AppConfig {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /** Debug-only checks and toasts; off in this (release) build. */
    public static final boolean DEBUG = false;

    /** Debug and test builds also report the storage permission state; this is a release build. */
    public static final boolean debugMode = DEBUG;
    public static final boolean testMode = false;

    /** Whether live requests name the UNICOM ISP whatever the network's own ISP is. */
    public static final Boolean FORCE_UNICOM_ISP = false;

    /** Whether starting a live show needs the user's live authentication. */
    public static final Boolean LIVE_AUTH_CHECK = true;

    public final Paths paths;
    public final QQConfig qq;
    public final WeixinConfig weixin;
    public final AppsFlyerConfig appsFlyerConfig;

    public AppConfig(Paths paths, QQConfig qq, WeixinConfig weixin, AppsFlyerConfig appsFlyerConfig) {
        this.paths = paths;
        this.qq = qq;
        this.weixin = weixin;
        this.appsFlyerConfig = appsFlyerConfig;
    }

    /** URL scheme paths: root ends with its separator ("scheme://"), primary and secondary are schemes. */
    public static class Paths {
        public final String root;
        public final String primary;
        public final String secondary;

        public Paths(String root, String primary, String secondary) {
            this.root = root;
            this.primary = primary;
            this.secondary = secondary;
        }
    }

    public static class QQConfig {
        public final String appId;

        public QQConfig(String appId) {
            this.appId = appId;
        }
    }

    public static class WeixinConfig {
        public final String appId;
        public final String secretKey;

        public WeixinConfig(String appId, String secretKey) {
            this.appId = appId;
            this.secretKey = secretKey;
        }
    }

    public static class AppsFlyerConfig {
        public final String devKey;

        public AppsFlyerConfig(String devKey) {
            this.devKey = devKey;
        }
    }
}
