/*
 * Holds the settings each share platform needs and starts the Sina SDK. A static map keeps one
 * Platform object per supported type; the setters fill those objects and getPlatform hands them
 * out, so all callers share the same mutable settings. initOpenAPIConfig fills Sina, QQ and WeChat
 * from constants and the app config, then starts the Sina SDK on a one-thread background executor.
 * Each Platform reports isConfigured only when its required fields are non-empty.
 */
package com.vv51.mvbox.open_api;

import android.content.Context;
import android.text.TextUtils;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.concurrent.ThreadName$Base;
import com.vv51.mvbox.difference.sina.ISinaService;
import com.vv51.mvbox.util.Const;

import com.vv51.mvbox.AppConfig.WeixinConfig;

import router.ServiceRouter;

import logging.Logger;

import threads.NamedThreadFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OpenAPIConfig {

    private static Logger sLog = Logger.getLogger(OpenAPIConfig.class);

    /**
     * One worker thread runs SDK setup tasks one at a time, away from the caller's thread.
     */
    private static ThreadPoolExecutor sExecutorService =  (ThreadPoolExecutor) Executors.newFixedThreadPool(1, new NamedThreadFactory(ThreadName$Base.OPEN_API_CONFIG));

    static {
        // Because core time-out is allowed, the lone thread exits after three idle minutes and is
        // created again for the next task.
        sExecutorService.setKeepAliveTime(3, TimeUnit.MINUTES);
        sExecutorService.allowCoreThreadTimeOut(true);
    }

    /**
     * QQ and QZONE get separate QQ objects, and WEIXIN and WEIXIN_CIRCLE get separate Weixin
     * objects, so the setters write both of each pair. Types without an entry, such as LINE, make
     * getPlatform return null.
     */
    private static final Map<OpenAPIType, Platform> configs;

    static {
        configs = new HashMap<>();
        configs.put(OpenAPIType.SINA_WEIBO, new SinaWeibo());
        configs.put(OpenAPIType.QQ, new QQ(OpenAPIType.QQ));
        configs.put(OpenAPIType.QZONE, new QQ(OpenAPIType.QZONE));
        configs.put(OpenAPIType.WEIXIN, new Weixin(OpenAPIType.WEIXIN));
        configs.put(OpenAPIType.WEIXIN_CIRCLE, new Weixin(OpenAPIType.WEIXIN_CIRCLE));
    }

    public static Platform getPlatform(OpenAPIType type) {
        return configs.get(type);
    }

    /**
     * The setters run first because initOpenAPISDK reads the Sina fields they fill. QQ receives an
     * empty appKey here, so QQ.isConfigured is false for both QQ entries after this call.
     */
    public static void initOpenAPIConfig(Context context) {
        setSinaWeibo(SinaConfig.appKey, SinaConfig.redirectUrl, SinaConfig.appSecret, SinaConfig.appScope);
        setQQ(VVApplication.getApplicationLike().getAppConfig().qq.appId, "", "com.tencent.mobileqq");
        WeixinConfig weixinConfig = VVApplication.getApplicationLike().getAppConfig().weixin;
        setWeixin(weixinConfig.appId, weixinConfig.secretKey);
        initOpenAPISDK(context);
    }

    private static void initOpenAPISDK(Context context) {
        // The cast holds because the static block stored a SinaWeibo under this key.
        SinaWeibo weibo = (SinaWeibo) getPlatform(OpenAPIType.SINA_WEIBO);
        final ISinaService service = (ISinaService) ServiceRouter.getService("/flavorThirdLib/sinaAuth");
        // Debug builds log the Sina service out before setup.
        if (Const.debugBuild) {
            service.logout();
        }
        // The lambda reads weibo's fields only when it runs, so a setSinaWeibo call made before
        // the task starts changes what is passed.
        sExecutorService.execute(() -> {
            sLog.info("WbSdk install");
            service.shareToSina(context, weibo.appKey, weibo.redirectUrl, weibo.appScope);
        });
    }

    /**
     * Changes only the package name, on both QQ entries; IDs and keys stay as they were.
     */
    public static void setQQPackageName(String name) {
        QQ qq = (QQ) configs.get(OpenAPIType.QQ);
        QQ qZone = (QQ) configs.get(OpenAPIType.QZONE);

        qq.packageName = name;
        qZone.packageName = name;
    }

    public static void setQQ(String appId, String appKey, String packageName) {
        QQ qq = (QQ) configs.get(OpenAPIType.QQ);
        QQ qZone = (QQ) configs.get(OpenAPIType.QZONE);

        qq.appId = appId;
        qZone.appId = appId;

        qq.appKey = appKey;
        qZone.appKey = appKey;

        qq.packageName = packageName;
        qZone.packageName = packageName;
    }

    public static void setSinaWeibo(String appKey, String redirectUrl, String appSecret, String appScope) {
        SinaWeibo sinaWeibo = (SinaWeibo) configs.get(OpenAPIType.SINA_WEIBO);
        sinaWeibo.appKey = appKey;
        sinaWeibo.redirectUrl = redirectUrl;
        sinaWeibo.appSecret = appSecret;
        sinaWeibo.appScope = appScope;
    }

    public static void setWeixin(String appId, String appSecret) {
        Weixin weixin = (Weixin) configs.get(OpenAPIType.WEIXIN);
        Weixin circle = (Weixin) configs.get(OpenAPIType.WEIXIN_CIRCLE);
        circle.appId = appId;
        weixin.appId = appId;
        circle.appSecret = appSecret;
        weixin.appSecret = appSecret;
    }


    /**
     * Common view of a platform's settings; getType returns the type the object was stored under.
     */
    public interface Platform {
        OpenAPIType getType();

        boolean isConfigured();
    }

    public static class SinaWeibo implements Platform {

        public String appKey;

        public String redirectUrl;

        public String appSecret;

        public String appScope;

        @Override
        public OpenAPIType getType() {
            return OpenAPIType.SINA_WEIBO;
        }

        @Override
        public boolean isConfigured() {
            // redirectUrl is not checked; the other three must all be non-empty.
            return !TextUtils.isEmpty(appKey)
                    && !TextUtils.isEmpty(appSecret)
                    && !TextUtils.isEmpty(appScope);
        }

    }

    public static class QQ implements Platform {

        public String appId;

        public String appKey;

        public String packageName;

        /**
         * Fixed at construction, so one class serves both QQ and QZONE.
         */
        public final OpenAPIType type;

        public QQ(OpenAPIType type) {
            this.type = type;
        }

        @Override
        public OpenAPIType getType() {
            return type;
        }

        @Override
        public boolean isConfigured() {
            return !TextUtils.isEmpty(appId)
                    && !TextUtils.isEmpty(appKey);
        }
    }

    public static class Weixin implements Platform {

        public String appId;

        public String appSecret;

        /**
         * Fixed at construction, so one class serves both WEIXIN and WEIXIN_CIRCLE.
         */
        public final OpenAPIType type;

        public Weixin(OpenAPIType type) {
            this.type = type;
        }

        @Override
        public OpenAPIType getType() {
            return type;
        }

        @Override
        public boolean isConfigured() {
            return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret);
        }
    }

    public static class QQConfig {
    }


    /**
     * Source values that initOpenAPIConfig passes to setSinaWeibo; redirectUrl comes from
     * Const.pnUrl.
     */
    public static class SinaConfig {
        public static final String appKey = "YOUR_SINA_APP_KEY";

        public static final String appSecret = "YOUR_SINA_APP_SECRET";

        public static final String redirectUrl = Const.pnUrl;

        public static final String appScope = "email,direct_messages_read,direct_messages_write,friendships_groups_read"
                + ",friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
    }

}
