/*
 * Builds one statistics report as a JSON object and sends it to a fixed HTTP endpoint, or stores
 * it in StatisticsCache for later upload. The body combines the stored user id, device id, event
 * fields, device and ROM data, locale, VPN state and install-referrer details. run() posts
 * straight away when immediate is set. Otherwise, on a connection that is neither Wi-Fi nor none,
 * it caches the report marked "delay", and posts it only if caching fails. Static lastCheckTime
 * and retryCount, shared by every task, space out calls to StatisticsCache.checkBufferCache with
 * an interval that grows by 5 seconds after each check.
 */
package statistics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.android.installreferrer.api.ReferrerDetails;
import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.net.HttpClients;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean;
import com.valviza.unblock.free.accelerator.top.base.NetInformation;

import java.util.ArrayList;
import java.util.Objects;

import app.config2.ConfigStore;
import com.alibaba.fastjson.JSON;
import logging.Logger;
import loghub.LogHolder;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import referrer.InstallReferrerHolder;
import app.report.AnalyticsReporter;
import rom.RomInfo;
import rom.RomVersionFetcher;
import device.DeviceUtils;
import tracking.EventTracker;
import app.network.JsonParser;
import app.network.LocaleHelper;
import app.network.StringUtil;
import util.TimeZoneUtil;
import app.network.VersionUtil;

/**
 * 上报任务
 */
public class StatReportTask implements Runnable {
  public static final Logger logger = Logger.of(StatReportTask.class.getName());
  /**
   * Set when the task is created and used in run() to log how long the task waited before it ran.
   */
  public final long createTime = System.currentTimeMillis();
  public Context context;
  public final StatEvent event;
  /**
   * Static, so one check schedule is shared by all tasks in the process; both start at 0.
   */
  public static long lastCheckTime = 0;
  public static int retryCount = 0;

  // 是否立即上报，而不是先尝试保存一下
  public boolean immediate = false;

  public StatReportTask(Context context, StatEvent event) {
    this.context = context;
    this.event = event;
  }

  /**
   * Returns null only if creating the JSONObject fails. Any later exception is logged and passed
   * to handleError, and the partly filled body is still returned.
   */
  public JSONObject buildReportBody() {
    JSONObject body = null;

    try {
      body = new JSONObject();
      MMKV userStore = ConfigStore.INSTANCE.getUserIdStore();
      String userJson = userStore == null ? null : userStore.decodeString("user", "");
      UserBean userBean = JsonParser.INSTANCE.parseJson(userJson, UserBean.class);
      // With no stored user or no result, userId is sent as 0.
      if (userBean == null){
        userBean = new UserBean();
      }
      UserBean.Result result = userBean.getResult();
      long userId = 0L;
      if(result!=null){
         userId = result.getUserID();
      }

      body.put("userId", userId);
      body.put("mid", DeviceUtils.getMid(AcceleratorApplication.instance));

      body.put("module", event.module);
      body.put("gmt", event.gmt);
      body.put("evtKey", event.evtKey);
      body.put("network", event.network);

      body.put("brand_model", Build.BRAND + " " + Build.MODEL);
      body.put("pageName", event.pageName);
      body.put("timestamp", event.timestamp);

      body.put("manufacturer", Build.MANUFACTURER);
      // Starts at most one background RomVersionFetcher while the version is empty, using the
      // romVersionFetching flag to prevent more. This body still gets the value RomInfo.romVersion
      // holds right now.
      if (StringUtil.isEmpty(RomInfo.romVersion) && !RomInfo.romVersionFetching) {
        RomInfo.romVersionFetching = true;
        Thread thread = new Thread(new RomVersionFetcher());
        thread.setName("get_build_version");
        thread.start();
      }
      String version = RomInfo.romVersion != null ? RomInfo.romVersion : "";
      body.put("romVersion", version);
      body.put("isForeground", event.foreground);

      body.put("X-CLIENT", "topvpn");
      body.put("X-TIMEZONE", TimeZoneUtil.timeZone);
      body.put("language", LocaleHelper.INSTANCE.getLanguageCode());
      body.put("os_language", Resources.getSystem().getConfiguration().locale);
      body.put("fb_instance_id", AnalyticsReporter.INSTANCE.getLastPageName());
      body.put("country_iso", VersionUtil.getCountryIso());
      VpnInfoHelper.addVpnInfo(body);// 连接VPN的相关信息

      addReferrerParams(body);

      String postFixParams = null;
      if (!StringUtil.isEmpty(postFixParams)) {
        try{
          JSONObject extra = JSON.parseObject(postFixParams);
          if (!extra.isEmpty()) {
            body.putAll(extra);
          }
        }catch (Exception e){
          LogHolder.backend.error(logger.tag, e);
          handleError(e);
        }
      }

      // event.value must be JSON text for an object; if parsing throws, the outer catch handles it
      // and "value" is left out.
      body.put("value", JSON.parseObject(event.value));
    }catch (Exception e){
      LogHolder.backend.error(logger.tag, e);
      handleError(e);
    }
    return body;
  }
  /**
   * Adds nothing when no referrer details are held. The URL and install version are added only
   * when non-empty; the timestamps are in seconds, and instantLaunched is sent as 1 or 0.
   */
  public final void addReferrerParams(JSONObject body){
    ReferrerDetails referrerDetails = InstallReferrerHolder.referrerDetails;
    if (referrerDetails == null) {
      return;
    }

    // referrer url
    if (!TextUtils.isEmpty(referrerDetails.getInstallReferrer())) {
      body.put("referrerUrl", referrerDetails.getInstallReferrer());
    }
    body.put("referrerClickTime", referrerDetails.getReferrerClickTimestampSeconds());
    body.put("appInstallTime", referrerDetails.getInstallBeginTimestampSeconds());
    body.put("instantLaunched", referrerDetails.getGooglePlayInstantParam() ? 1 : 0);
    if (!TextUtils.isEmpty(referrerDetails.getInstallVersion())) {
      body.put("installVersion", referrerDetails.getInstallVersion());
    }
    body.put("installBegin", referrerDetails.getInstallBeginTimestampServerSeconds()); // 秒
    body.put("clickTimeServerSeconds", referrerDetails.getReferrerClickTimestampServerSeconds());// 秒
  }

  /**
   * Sends the event key and exception message to EventTracker; anything the tracker throws is
   * logged and swallowed, so error handling never throws.
   */
  public final void handleError(Exception e) {
    try{
      EventTracker.track(event.evtKey, e.getMessage());
    }catch (Throwable ee){
      LogHolder.backend.error(logger.tag, ee);
    }

  }
  @Override
  public void run() {
    // The null check only catches a failure to create the body itself.
    JSONObject body = buildReportBody();
    if (body == null) {
      LogHolder.backend.errorMessage(logger.tag, "");
      return;
    }
    LogHolder.backend.delegate.debugf(logger.tag, "statistic doit id=%d, wait time = %d",
            new Object[]{event.timestamp, (System.currentTimeMillis() - createTime)});
    LogHolder.backend.delegate.debugf(logger.tag, "statistic do key = %s", new Object[]{event.evtKey});

    // Immediate reports skip both the cache and the periodic checkBufferCache call below.
    if (this.immediate) {
      postReport(body);
      return;
    }

    // 如果不是wifi和不是no的情况，放到buffer里面，有了wifi再统一上报
    boolean savedToCache = false;
    // Only a connection that is neither Wi-Fi nor none is cached here. With Wi-Fi or no network
    // the report goes to postReport, whose failure paths write it to the cache.
    if (NetInformation.getNetType(context) != NetInformation.NetType.NET_TYPE_WIFI && NetInformation.getNetType(context) != NetInformation.NetType.NET_TYPE_NO) {
      body.put("target", "delay");
      savedToCache = StatisticsCache.writeStatistics(event.module, body.toString());
    }

    LogHolder.backend.delegate.debugf(logger.tag, "statistic to buffer %b, id=%d",
            new Object[]{savedToCache, event.timestamp});
    // A report is posted when caching was not tried or when writeStatistics returned false.
    if (!savedToCache) {
      postReport(body);
    }

    // 隔一段时间检查缓存文件
    long diff = System.currentTimeMillis() - lastCheckTime;
    long waitTime = getWaitTimeExp();
    // Example: at first lastCheckTime and retryCount are 0, so any positive diff triggers a check.
    // Then retryCount becomes 1 and the next check needs more than 5000 ms, then 10000 ms, and so
    // on.
    if (diff > waitTime) {
      retryCount++;
      lastCheckTime = System.currentTimeMillis();
      LogHolder.backend.verbose(logger.tag, "checkBufferCache");
      StatisticsCache.checkBufferCache(event.module);
    } else {
      LogHolder.backend.trace(logger.tag, "no checkBufferCache");
    }
  }

  // 间隔为 5s * retryCount，每检查一次递增
  private long getWaitTimeExp() {
    // The wait is retryCount × 5000 ms, growing linearly with each check; e.g. a retryCount of 3
    // gives 15000 ms.
    long time = retryCount * 5000L;
    logger.log("getWaitTimeExp: waiTime: " + time);
    return time;
  }

  /**
   * Sends the body as a form POST. A non-success response caches the report unless immediate is
   * set, and an exception during the request always caches it. Both mark the body's target as
   * "delay" first.
   */
  public void postReport(JSONObject body) {

    try {
      LogHolder.backend.delegate.debugf(logger.tag, "postOneReport id=%d", new Object[]{event.timestamp});
      long startTime = System.currentTimeMillis();

      Request.Builder builder = new Request.Builder();
      UploadHeaders.fillHeaders(builder, null, context);
      // Marks the body before encoding, so the server copy carries "immediate", while cached
      // copies are changed to "delay" below.
      body.put("target", "immediate");

      FormBody requestBody = null;
      try {

        String module = body.toString();
        Objects.requireNonNull(module, "value == null");
        // FormBody.Builder form-encodes each name and value.
        String reportTime = String.valueOf(System.currentTimeMillis());
        Objects.requireNonNull(reportTime, "value == null");
        // The whole JSON body goes in the "module" form field and the send time in milliseconds in
        // "report_time".
        requestBody = new FormBody.Builder().add("module", module).add("report_time", reportTime).build();

      } catch (Exception e) {
        LogHolder.backend.delegate.errorf(logger.tag, e, "postOneReport id=" + event.timestamp, new Object[0]);
      }

      if (requestBody != null) {

    	  Response response = null;

          try {
        	String theUapi = "https://rpt.stats.example/livestatistics";
            builder.url(theUapi);
            builder.method("POST", requestBody);
            response = HttpClients.HttpClientHolder.execute(builder.build());

            if (response.isSuccessful()) {
              LogHolder.backend.delegate.debugf(logger.tag, "statistic success id=%d",
                      new Object[]{event.timestamp});
            } else {
              LogHolder.backend.delegate.warnf(logger.tag, "statistic asyn post failed and to cache %d %s, id=%d",
                      new Object[]{response.code(), response.message(), event.timestamp});
              body.put("target", "delay");
              // Immediate reports that get a non-success HTTP status are logged but not cached.
              if (!immediate) {
                StatisticsCache.writeStatistics(event.module, body.toString());
              }
            }
          } catch (Exception e) {
            LogHolder.backend.delegate.errorf(logger.tag, e, "postOneReport id=" + event.timestamp, new Object[0]);
            // Unlike the status-failure path, this writes to the cache even for immediate reports.
            body.put("target", "delay");
            StatisticsCache.writeStatistics(event.module, body.toString());
          } finally{
            // The response body is closed in finally so the connection is released on both the
            // success and failure paths.
            if (response != null && response.body() != null) {
              try {
                response.body().close();
              } catch (Exception e) {
                LogHolder.backend.delegate.errorf(logger.tag, e, "postOneReport id=" + event.timestamp, new Object[0]);
              }
            }
          }
      } else {
        LogHolder.backend.delegate.warnf(logger.tag, "postOneReport requestBody==null to buffer, id=%d",
                new Object[]{event.timestamp});
        // If the form body could not be built, the report is cached whatever immediate is.
        body.put("target", "delay");
        StatisticsCache.writeStatistics(event.module, body.toString());
      }

      long time = System.currentTimeMillis() - startTime;
      LogHolder.backend.delegate.debugf(logger.tag, "postOneReport post to server free time = %d, id = %d",
              new Object[]{time, event.timestamp});
    } catch (Throwable t) {
      // Passes any Throwable out unchanged through rethrow, without wrapping it.
      throw rethrow(t);
    }
  }

  /**
   * T is erased, so the cast never fails and even checked exceptions escape without being
   * declared. The return type lets callers write "throw rethrow(t)".
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
