/*
 * Builds the identifying headers that each outgoing OkHttp request carries, and summarizes a
 * finished response for logging. prepareRequest is the entry point: it fills a Request.Builder
 * with device, user, build and locale headers. Values that are costly to get are cached lazily in
 * static AtomicReference fields shared by every caller, and refilled when they are empty.
 * RequestInfo.fromResponse later reads the X-REQID and X-TOKEN headers written here back off the
 * request that produced a response.
 */
package com.valviza.unblock.free.accelerator.top.net;

import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import channel.ChannelProvider;
import app.config2.ConfigStore;
import constants.AppConstants;
import device.DeviceUtils;
import logging.Logger;
import loghub.LogHolder;
import referrer.InstallReferrerHolder;
import app.network.JsonParser;
import app.network.LocaleHelper;
import app.network.StringUtil;
import util.TextUtil;
import util.TimeZoneUtil;
import app.network.VersionUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestHeaders {

    public static Logger log = Logger.getLogger(RequestHeaders.class.getName());

    public static RequestHeaders instance = new RequestHeaders();

    /**
     * Starts as the sentinel "notxcid", which prepareRequest treats as unset and replaces with the
     * device id on the first request.
     */
    public static final AtomicReference<String> pcId = new AtomicReference<>("notxcid");

    /**
     * Caches the app version name; an empty value means getVersion has not loaded it yet.
     */
    public static final AtomicReference<String> version = new AtomicReference<>("");

    public static final AtomicReference<String> channel = new AtomicReference<>("");

    /**
     * Caches the generated User-Agent; getUserAgent rebuilds it whenever it is empty or lacks the
     * "topvpn" prefix.
     */
    public static final AtomicReference<String> userAgent = new AtomicReference<>("");

    public static final AtomicReference<String> osVersion = new AtomicReference<>("");

    public static final AtomicReference<String> deviceModel = new AtomicReference<>("");

    /**
     * Strips the characters matched by the pattern so device strings can go into header values;
     * null becomes "" so callers can concatenate without checks.
     */
    public static String sanitize(String input) {
        if (input == null)
            return "";
        return input.replaceAll("[^0-9a-zA-Z\\s-_.*:]J*", "");
    }

    /**
     * Rebuilds the cached value on demand and otherwise returns the cache unchanged, so the
     * resource, Build and version lookups run once per process in the normal case.
     */
    public static String getUserAgent() {
        if (StringUtil.isEmpty(userAgent.get()) || !userAgent.get().startsWith("topvpn")) {
            LogHolder.factory.debug(log.tag, "getUserAgent gen User-Agent");
            Resources resources = AcceleratorApplication.instance.getResources();
            Locale locale = resources.getConfiguration().locale;

            String brand = sanitize(TextUtil.normalize(Build.BRAND));
            String model = sanitize(TextUtil.normalize(Build.MODEL));
            String androidVersion = sanitize(Build.VERSION.RELEASE);

            // Produces "(brand model; Android release; language_COUNTRY)", e.g. "(Brand M1;
            // Android 13; en_US)", using the app's configured locale rather than the system
            // locale.
            String comment = String.format("(%s; %s; %s)",
                    brand + " " + model,
                    "Android " + androidVersion,
                    locale.getLanguage() + "_" + locale.getCountry());

            String ver = getVersion();

            // split drops trailing empty parts, so "1.2.3." yields only three parts and skips the
            // block below.
            String[] ver_arr = ver.split("\\.");

            // Only a four-part version updates the cache; any other shape leaves userAgent as it
            // was (possibly "") and that value is returned. Empty middle parts become "0":
            // "1..3.45" gives "topvpn 1.0.3 rv:45 (...)".
            if (ver_arr.length == 4) {
                boolean hasMajor = ver_arr[0] != null && !ver_arr[0].equals("");
                boolean hasMinor = ver_arr[1] != null && !ver_arr[1].equals("");
                boolean hasRefactor = ver_arr[2] != null && !ver_arr[2].equals("");
                boolean hasBuild = ver_arr[3] != null && !ver_arr[3].equals("");
                boolean hasComment = comment != null && !comment.equals("");

                userAgent.set(String.format("topvpn %s rv:%s %s",
                        String.format("%s.%s.%s",
                                hasMajor ? ver_arr[0] : "0",
                                hasMinor ? ver_arr[1] : "0",
                                hasRefactor ? ver_arr[2] : "0"),
                        hasBuild ? ver_arr[3] : "0",
                        hasComment ? comment : ""));
            }
        }
        return userAgent.get();
    }

    /**
     * Lazily loads and caches the version name; if the lookup returns empty, nothing is cached and
     * the next call tries again.
     */
    public static String getVersion() {
        String rv = version.get();
        if (StringUtil.isEmpty(rv)) {
            rv = VersionUtil.getVersionName(AcceleratorApplication.instance);
            version.set(rv);
        }
        return rv;
    }

    /**
     * Each header is set inside its own try block, so a failure is logged and only that header is
     * skipped while the rest are still added. Every header is removed before it is added, so
     * preparing the same builder twice leaves one copy of each rather than duplicates.
     */
    public static void prepareRequest(final Request.Builder builder) {

        try {
            String localPcId = RequestHeaders.pcId.get();
            // Blank, single-space, the "notxcid" sentinel and the all-zero id count as "no id
            // yet", and the device id is fetched and stored through setPcId so later requests
            // reuse it.
            if (StringUtil.isEmpty(localPcId) || localPcId.equals(" ")
                    || localPcId.equals("notxcid")
                    || localPcId.equals("00000000000000000000000000000000")) {
                localPcId = DeviceUtils.getDeviceId(AcceleratorApplication.instance);
                setPcId(localPcId);
            }
        } catch (Exception e) {
            log.warn(Log.getStackTraceString(e));
        }

        try {
            builder.removeHeader("X-MID");
            // Reads pcId again instead of using localPcId, so if the lookup above threw, the
            // header still carries whatever value is stored.
            builder.addHeader("X-MID", pcId.get());
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-MID", new Object[0]);
        }

        try {
            builder.removeHeader("X-TOKEN");

            ConfigStore configStore = ConfigStore.INSTANCE;
            MMKV mmkv = ConfigStore.INSTANCE.getUserIdStore();
            // The logged-in user is kept as JSON under the "user" key; when the store is missing,
            // null is passed to the parser.
            String userJson = mmkv == null ? null : mmkv.decodeString("user", "");
            final UserBean userBean = JsonParser.INSTANCE.parseJson(userJson, UserBean.class);

            // A missing user, result or token all lead to an empty X-TOKEN header rather than an
            // omitted one; RequestInfo.fromResponse treats empty as logged out.
            final UserBean.Result result = (userBean == null ? new UserBean() : userBean).getResult();
            String tokenID;
            if (result == null || (tokenID = result.getTokenID()) == null) {
                tokenID = "";
            }

            builder.addHeader("X-TOKEN", tokenID);
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-TOKEN", new Object[0]);
        }

        // The channel is refreshed from the provider on every request, so the empty check below
        // only matters when the provider returns empty, in which case it asks once more.
        RequestHeaders.channel.set(ChannelProvider.getInstance().getChannel());
        try {
            builder.removeHeader("X-CHANNEL");
            String chanelValue = channel.get();
            if (StringUtil.isEmpty(chanelValue)) {
                chanelValue = ChannelProvider.getInstance().getChannel();
                channel.set(chanelValue);
            }
            builder.addHeader("X-CHANNEL", chanelValue);
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-CHANNEL", new Object[0]);
        }

        try {
            builder.removeHeader("X-PRODUCT");
            builder.addHeader("X-PRODUCT", "topvpn_android," + getVersion());
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-PRODUCT", new Object[0]);
        }

        try {
            builder.removeHeader("X-CLIENT");
            builder.addHeader("X-CLIENT", "topvpn");
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-CLIENT", new Object[0]);
        }

        try {
            builder.removeHeader("X-VER");
            builder.addHeader("X-VER", getVersion());
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-VER", new Object[0]);
        }

        try {
            builder.removeHeader("X-OS");
            // The OS version and model are fetched once and cached; the model goes through the
            // same normalize and sanitize steps as the User-Agent comment.
            String android_version = osVersion.get();
            if (StringUtil.isEmpty(android_version)) {
                android_version = DeviceUtils.getOsVersion();
                osVersion.set(android_version);
            }
            builder.addHeader("X-OS", android_version);
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-OS", new Object[0]);
        }

        try {
            builder.removeHeader("X-MODEL");
            String deviceModelStr = deviceModel.get();
            if (StringUtil.isEmpty(deviceModelStr)) {
                deviceModelStr = sanitize(TextUtil.normalize(DeviceUtils.getModel()));
                deviceModel.set(deviceModelStr);
            }
            builder.addHeader("X-MODEL", deviceModelStr);
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-MODEL", new Object[0]);
        }

        try {
            builder.removeHeader("X-PLATFORM");
            builder.addHeader("X-PLATFORM", "Android");
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-PLATFORM", new Object[0]);
        }

        try {
            builder.removeHeader("X-TIMEZONE");
            builder.addHeader("X-TIMEZONE", TimeZoneUtil.timeZone);
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-TIMEZONE", new Object[0]);
        }

        try {
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", getUserAgent());
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader User-Agent", new Object[0]);
            // Clears the cache so the next request regenerates the User-Agent instead of reusing a
            // value that may have caused the failure.
            RequestHeaders.userAgent.set("");
        }

        try {
            builder.removeHeader("Referer");
            builder.addHeader("Referer", AcceleratorApplication.instance.getPackageName());
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader Referer", new Object[0]);
        }

        try {
            builder.removeHeader("X-LANG");
            builder.addHeader("X-LANG", LocaleHelper.INSTANCE.getLanguageCode());
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-LANG", new Object[0]);
        }

        try {
            builder.removeHeader("OS-LANG");
            // Uses the system locale, which can differ from the app locale sent in X-LANG and in
            // the User-Agent comment.
            String osLang = Resources.getSystem().getConfiguration().locale.toString();
            builder.addHeader("OS-LANG", osLang);
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader OS-LANG", new Object[0]);
        }

        try {
            builder.removeHeader("X-COUNTRY-ISO");
            builder.addHeader("X-COUNTRY-ISO", VersionUtil.getCountryIso());
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-COUNTRY-ISO", new Object[0]);
        }

        int constantValue = AppConstants.value;

        try {
            builder.removeHeader("X-INSTANCE-REF");
            // The header is sent only once install referrer details have been stored; before that,
            // the removal above ensures none is sent.
            if (InstallReferrerHolder.referrerDetails != null) {
                builder.addHeader("X-INSTANCE-REF",
                        InstallReferrerHolder.referrerDetails.getInstallReferrer());
            }
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-INSTANCE-REF", new Object[0]);
        }

        try {
            builder.removeHeader("X-REQID");
            // A fresh id for each prepareRequest call; RequestInfo.fromResponse reads it back from
            // the sent request to tie a response to this call.
            final String requestId = UUID.randomUUID().toString();
            builder.addHeader("X-REQID", requestId);
        } catch (Exception e) {
            LogHolder.factory.logger.error(log.tag, e, "prepareRequest addHeader X-REQID", new Object[0]);
        }

        // Tag the request with its own random id
        final String requestTag = UUID.randomUUID().toString();
        // The builder's String tag gets its own UUID, separate from the X-REQID value.
        builder.tag(String.class, requestTag);
    }

    /**
     * Immutable summary of one finished request, apart from the mutable statusCode field.
     */
    public static class RequestInfo {

        /**
         * Shared fallback returned when a response cannot be read; "null" strings and status -1
         * mark every field as unknown.
         */
        public static final RequestInfo EMPTY = new RequestInfo(
                "null", "unknown", "null",
                "null", false, -1
        );

        public RequestInfo(String name, String protocol, String serverIp,
                           String requestUID, boolean requestLoggedIn, int statusCode) {
            this.name = name;
            this.protocol = protocol;
            this.serverAddr = serverIp;
            this.requestId = requestUID;
            this.loggedIn = requestLoggedIn;
            this.statusCode = statusCode;
        }

        /**
         * Reads X-REQID and X-TOKEN from response.request(), the request that produced this
         * response, so the values set by prepareRequest come back here. loggedIn is true only when
         * X-TOKEN was non-empty. A missing x-server-addr header or a null serverName is stored as
         * the string "null", and any exception is logged and turned into EMPTY.
         */
        public static RequestInfo fromResponse(String serverName,
                                               Response response) {
            try {
                final String protocol = response.protocol().toString();
                final String serverAddrHeader = response.header("x-server-addr");
                final String serverAddr = serverAddrHeader != null ? serverAddrHeader : "null";
                final String requestId = response.request().header("X-REQID");
                final boolean amILoggedIn =
                        !StringUtil.isEmpty(
                                response.request().header("X-TOKEN")
                        );
                final int statusCode = response.code();

                return new RequestInfo(
                        serverName == null ? "null" : serverName,
                        protocol == null ? "null" : protocol,
                        serverAddr,
                        requestId == null ? "null" : requestId,
                        amILoggedIn,
                        statusCode
                );
            } catch (Exception e) {
                LogHolder.factory.error(log.tag, e);
            }
            return EMPTY;
        }

        public final String name;
        public final String protocol;
        public final String serverAddr;
        public final String requestId;
        public final boolean loggedIn;
        public int statusCode = -1;
    }

    public interface Callback {}

    /** A request's result receiver (NetworkCallback hands it the result). */
    public interface RequestMarker extends request.RequestCallback {}

    /**
     * Logs both the old and new value before replacing it; every later prepareRequest call sends
     * the new id as X-MID.
     */
    public static void setPcId(String pcId) {
        log.info("setPcId new pcid = " + pcId + "; origin mPcId = " + RequestHeaders.pcId);
        RequestHeaders.pcId.set(pcId);
    }

    public OkHttpClient firstClient;
    public OkHttpClient secondClient;
}
