package com.vv51.mvbox.conf;

import android.content.Context;
import android.util.Log;

import com.vv51.mvbox.concurrent.ThreadName;
import com.vv51.mvbox.media.SupportServiceAdapter;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.downloader.DownloadMana;
import com.vv51.mvbox.net.task.TaskServiceAdapter;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.socialservice.mainprocess.SocialServiceAdapter;
import com.vv51.mvbox.svideo.SmallVideoMaster;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.NetUtils;
import com.vv51.mvbox.util.ThreadUtils;
import com.vv51.mvbox.vvbase.NetInformation;
import com.vv51.mvbox.vvbase.SHandler;
import com.draravio.eagle.DnsResolution;

import dnsrecord.HostAddress;
import dnsresolver.HostResolver;
import logging.Logger;
import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import schedulers.SchedulerProvider;
import rx.Observable;
import rx.Subscription;
import threads.NamedThreadFactory;

public class ConfImpl implements Conf, ServiceLifecycle {

    private Logger mLog = Logger.getLogger(getClass());

    private Context m_Context = null;
    private ServiceFactory m_ServiceFactory = null;
    private SHandler m_Handler;
    private volatile boolean mConfLoaded;  // 添加配置是否加载完毕的标志
    private volatile boolean mIspInReq;
    private volatile long mLastIspTime;
    private volatile String mOldISPUserId;
    private volatile boolean mIsAppRunningInfo;
    private Subscription mAppRunningInfoSub;
    private ExecutorService mExecutorService;

    /**
     * Total bytes across every cache directory, plus the downloader's own cache when that service
     * is registered, plus the thumbnail caches.
     */
    private long calCacheSize() {
        long size = 0;

        String kscpath = getMVboxKscPath();
        File kscdir = new File(kscpath);

        File imagecachedir = new File(getCacheBitmapPath());
        File tmpcachedir = new File(getTempPath());
        File weexcachedir = new File(getWeexCachePath());
        File imageviewDir = new File(getVVImageViewCachePath());
        File exoPlayerDir = new File(getExoPlayerCachePath());

        size += getFolderSize(kscdir);
        size += getFolderSize(imagecachedir);
        size += getFolderSize(tmpcachedir);
        size += getFolderSize(weexcachedir);
        size += getFolderSize(imageviewDir);
        size += getFolderSize(exoPlayerDir);
        for (String cachePath : getLiveCachePaths()) {
            size += getFolderSize(new File(cachePath));
        }

        DownloadMana downloader = m_ServiceFactory.getServiceProvider(DownloadMana.class);
        if (null != downloader) {
            size += downloader.getCacheSize();
        }

        size += getVideoThumbCacheSize();
        size += getPhotoThumbCacheSize();
        size += getFolderSize(new File(getLottieCachePath()));
        size += getFolderSize(SmallVideoMaster.getFeedbackDir());

        return size;
    }

    private void checkAppMonitor() {
        if (!Const.internalBuild) {
            return;
        }

        // mIsAppRunningInfo is set on the first tick. After that, later calls do not start the
        // poll again, even if an error has since stopped it.
        if (!mIsAppRunningInfo) {
            checkAppRunningInfo();
        }

    }

    private void checkAppRunningInfo() {
        if (!Const.internalBuild) {
            return;
        }

        mLog.info("App Monitor : checkAppRunningInfo");
        // The single monitor thread is created lazily and reused across restarts of the poll.
        if (null == mExecutorService) {
            mExecutorService = Executors.newSingleThreadExecutor(new NamedThreadFactory(ThreadName.Base.CHECK_APPRUNNING_INFO));
        }
        // Any previous subscription is cancelled first, so at most one poll is ever running.
        unAppRunningInfoSub();
        // Polls the app's running state every 30 seconds on the monitor thread
        mAppRunningInfoSub = Observable.interval(1L, 30L, TimeUnit.SECONDS)
                .l0()
                .E0(SchedulerProvider.from(mExecutorService))
                .subscribe(new FastSubscriber<Long>() {
                    @Override
                    public void onError(Throwable e) {
                        // An error ends the poll for good, and the subscription is released.
                        mLog.error("App Monitor" + Log.getStackTraceString(e));
                        unAppRunningInfoSub();
                    }

                    @Override
                    public void call(Long aLong) {
                        mIsAppRunningInfo = true;
                        checkAppRunningService();
                        // Without a context, the tick still checks services but skips the network,
                        // memory and background readings.
                        if (m_Context != null) {
                            String netType = NetInformation.getNetType().toString();
                            mLog.debug("App Monitor NetType = %s.", netType);
                            mLog.debug("App Monitor Memory usage = %s", getUsedMemoryValue(m_Context));
                            mLog.debug("App Monitor In background = %s.", isBackground(m_Context));
                        } else {
                            mLog.error("App Monitor Context not ready.");
                        }
                    }
                });
    }

    /**
     * 检查操作服务是否运行正常
     */
    private void checkAppRunningService() {
        // Each check returns 1 when the service reports working, 0 when it does not, and -1 when
        // the factory or the service is unavailable.
        int state = checkSupportService();
        if (state == 1) {
            mLog.info("App Monitor : SupportService is working.");
        } else if (state == 0) {
            mLog.warn("App Monitor : SupportService not working.");
        } else {
            mLog.info("App Monitor : SupportService Operating status unknown.");
        }

        state = checkLoadingService();
        if (state == 1) {
            mLog.info("App Monitor : LoadingService is working.");
        } else if (state == 0) {
            mLog.warn("App Monitor : LoadingService not working.");
        } else {
            mLog.info("App Monitor : LoadingService Operating status unknown.");
        }

        state = checkSocialService();
        if (state == 1) {
            mLog.info("App Monitor : SocialService is working.");
        } else if (state == 0) {
            mLog.warn("App Monitor : SocialService not working.");
        } else {
            mLog.info("App Monitor : SocialService Operating status unknown.");
        }

    }

    /**
     * Returns -1 rather than failing when no factory or provider exists yet, so the monitor can
     * run before services are registered.
     */
    private int checkLoadingService() {
        if (m_ServiceFactory == null) {
            return -1;
        }

        TaskServiceAdapter service = m_ServiceFactory.getServiceProvider(TaskServiceAdapter.class);
        if (service == null) {
            return -1;
        }

        return service.check() ? 1 : 0;
    }

    private int checkSocialService() {
        if (m_ServiceFactory == null) {
            return -1;
        }

        SocialServiceAdapter service = m_ServiceFactory.getServiceProvider(SocialServiceAdapter.class);
        if (service == null) {
            return -1;
        }

        return service.check() ? 1 : 0;
    }

    private int checkSupportService() {
        if (m_ServiceFactory == null) {
            return -1;
        }

        SupportServiceAdapter service = m_ServiceFactory.getServiceProvider(SupportServiceAdapter.class);
        if (service == null) {
            return -1;
        }

        return service.check() ? 1 : 0;
    }

    /**
     * Switching to another user clears the in-flight flag and the timestamp, so the new user's
     * lookup is neither blocked by the old user's request nor throttled by its 10 s window.
     */
    private void doGetISP(final String userID){
        // 获取运营商
        if (!mOldISPUserId.equals(userID)) {
            mOldISPUserId = userID;
            mIspInReq = false;
            mLastIspTime = 0;
        }

        if (!mIspInReq &&
                System.currentTimeMillis() - mLastIspTime >= 10000) {
            // 两次请求之间时间间隔大于10s才请求IspIp
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    // Resolution runs on a background thread. Message 2 goes to m_Handler only on
                    // the first completion, whether it succeeded or failed, so waiters are never
                    // left stalled.
                    String ip = "";
                    InetAddress address = NetUtils.toInetAddress(HostResolver.resolve(getIspLiveDomainName()));
                    if (address != null) {
                        InetAddress ispLiveDomainAddress = address;
                        ip = ispLiveDomainAddress.getHostAddress();
                    } else {
                        // The fallback resolver is tried once and then retried up to 3 more times,
                        // four calls in all, but only while it returns null. An empty array stops
                        // the retries and takes the failure branch.
                        int tryTime = 0;
                        HostAddress[] addresses = DnsResolution.getInstance().getHostByName(getIspLiveDomainName());
                        while(addresses == null && tryTime < 3){
                            addresses = DnsResolution.getInstance().getHostByName(getIspLiveDomainName());
                            ++tryTime;
                        }
                        if (addresses != null && addresses.length > 0) {
                            HostAddress host = addresses[0];
                            ip = host.ip;
                        } else {
                            // With no address to query, an empty ISP address is stored and loading
                            // is still reported as finished.
                            HttpResponseChecker.saveIspAddress("");
                            // 通知更新服务加载完毕
                            if(!mConfLoaded) {
                                mConfLoaded = true;
                                m_Handler.sendEmptyMessage(2);
                            }

                            return;
                        }

                    }
                    mLog.debug("get isp ip: %s", ip);

                    final String url = getIspUrl(ip, HttpResponseChecker.getNetworkOperator(m_Context), "0,0", userID);
                    // The 10 s interval is measured from when the request starts, not from when it
                    // ends. The in-flight flag blocks new requests until the response clears it.
                    mLastIspTime = System.currentTimeMillis();
                    mIspInReq = true;
                    new HttpRequest(true, false).n(url, new HttpResponseListener() {
                        @Override
                        public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String response) {
                            mLog.debug("get isp result: %s, %s", String.valueOf(result), response);
                            // The flag is cleared on every response, including failures, so a
                            // later call can retry once 10 s have passed.
                            mIspInReq = false;
                            // Only a successful body of 1 to 20 characters that does not begin
                            // with '<' is stored. This rejects markup pages returned in place of a
                            // plain value. Otherwise the previously stored address is kept.
                            if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful &&
                                    response != null &&
                                    response.length() > 0 &&
                                    response.length() <= 20 &&
                                    '<' != response.charAt(0)
                                    ) {
                                HttpResponseChecker.saveIspAddress(response);
                            }

                            // 通知更新服务加载完毕
                            if(!mConfLoaded) {
                                mConfLoaded = true;
                                m_Handler.sendEmptyMessage(2);
                            }
                        }
                    });
                }
            });
        }
    }


}
