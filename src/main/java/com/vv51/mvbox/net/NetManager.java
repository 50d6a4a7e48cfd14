package com.vv51.mvbox.net;

import com.vv51.mvbox.socialservice.IPCUserMessageInfo;
import com.vv51.mvbox.util.Pair2;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The program's HTTP clients and the common headers every request carries (channel, app name,
 * OS version, device and mobile model, A/B test tags, stat info, xcid). The values are set by
 * JniTools, TaskService and ABTestConfImpl as they become known.
 */
public class NetManager {
    private static final NetManager sInstance = new NetManager();

    private OkHttpClient mClient;
    private OkHttpClient mUploadClient;
    private String mXcid = "";
    private String mStatInfo = "";
    private String mChannel = "";
    private String mOsVersion = "";
    private String mDeviceModel = "";
    private String mMobileModel = "";
    private String mAppName = "";
    private String mABTestTags = "";
    private String mTagsString = "";
    /** the signed-in session's code and token, and the device description sent with requests */
    private String mAuthenCode = "";
    private String mToken = "";
    private String mDeviceInfo = "";

    public static NetManager getInstance() {
        return sInstance;
    }

    public synchronized void init() {
        if (mClient != null)
            return;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        mUploadClient = mClient.newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public OkHttpClient getClient() {
        init();
        return mClient;
    }

    public OkHttpClient getUploadClient() {
        init();
        return mUploadClient;
    }

    /** Client for the H5 pages' requests, whether or not they go to the gold domain. */
    public OkHttpClient getH5Client(boolean hitGoldDomain) {
        return getClient();
    }

    public void addCommonHeaders(Request.Builder builder) {
        header(builder, "channel", mChannel);
        header(builder, "appName", mAppName);
        header(builder, "osVersion", mOsVersion);
        header(builder, "deviceModel", mDeviceModel);
        header(builder, "mobileModel", mMobileModel);
        header(builder, "xcid", mXcid);
        header(builder, "statInfo", mStatInfo);
        header(builder, "abTestTags", mABTestTags);
        header(builder, "tags", mTagsString);
    }

    public void applyCommonHeaders(Request.Builder builder) {
        addCommonHeaders(builder);
    }

    public void addHeaders(Request.Builder builder) {
        addCommonHeaders(builder);
    }

    /** The common headers addCommonHeaders sets, by name, for the task service's own requests. */
    public java.util.Map<String, String> getOkHttpHeader() {
        Request.Builder builder = new Request.Builder().url("http://localhost/");
        addCommonHeaders(builder);
        okhttp3.Headers headers = builder.build().headers();
        java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
        for (String name : headers.names()) {
            map.put(name, headers.get(name));
        }
        return map;
    }

    private static void header(Request.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty())
            builder.header(name, value);
    }

    /** The body's bytes, or null when it can't be read. */
    public byte[] readBodyBytes(Response response) {
        try {
            return response.body() == null ? new byte[0] : response.body().bytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** The sign header ("ts", "key") a web page asks for its url: the signing secret is the server maker's, not in the tree, so there is none (null). */
    public com.vv51.mvbox.util.Pair2<String, String> getSignHeader(String url) {
        return null;
    }

    /** A user message info for the other processes with this NetManager's values; the caller fills in the user and URLs. */
    public IPCUserMessageInfo getUserMessageInfo() {
        IPCUserMessageInfo info = new IPCUserMessageInfo();
        info.setXcid(mXcid);
        info.setStatInfo(mStatInfo);
        info.setToken(mToken);
        info.setChannel(mChannel);
        info.setAppName(mAppName);
        info.setDeviceInfo(mDeviceInfo);
        return info;
    }

    public String getAuthenCode() {
        return mAuthenCode;
    }

    public void setAuthenCode(String authenCode) {
        mAuthenCode = authenCode;
    }

    /** The server's signing scheme and key are not in the tree: no x-ts/x-key headers (callers skip null). */
    public Pair2<String, String> getEncryptionHeaders(String url) {
        return null;
    }

    /** The request signing scheme and key are not in the tree: the request goes unsigned. */
    public void signRequest(Request.Builder builder) {
    }

    /** The URL signing scheme and key are not in the tree: no signature (the page's caller then answers failure). */
    public Pair2<String, String> getUrlSignature(String url) {
        return null;
    }

    public String getToken() {
        return mToken;
    }

    /** The request-signing secret: it is not in the program's sources, so requests go unsigned. */
    public String getKey() {
        return null;
    }

    /** A sub-process's MID: nothing hands one to NetManager, so the caller reads its own files. */
    public String getMid() {
        return "";
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getDeviceInfo() {
        return mDeviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        mDeviceInfo = deviceInfo;
    }

    public String getXcid() {
        return mXcid;
    }

    public void setXcid(String xcid) {
        mXcid = xcid;
    }

    public void setStatInfo(String statInfo) {
        mStatInfo = statInfo;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }

    public void setOsVersion(String osVersion) {
        mOsVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        mDeviceModel = deviceModel;
    }

    public void setMobileModel(String mobileModel) {
        mMobileModel = mobileModel;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public void setABTestTags(String tags) {
        mABTestTags = tags;
    }

    public void setTagsString(String tags) {
        mTagsString = tags;
    }

    /** What a request's statistics report about its response: HTTP code and body. */
    public static class StatInfo {
        private final int code;
        private final String body;

        StatInfo(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }

        public static StatInfo of(String body, Response response) {
            return new StatInfo(response == null ? -1 : response.code(), body);
        }

        public static StatInfo empty() {
            return new StatInfo(-1, "");
        }
    }

    public static class RequestStat extends StatInfo {
        RequestStat(int code, String body) {
            super(code, body);
        }

        public static RequestStat fromResponse(String body, Response response) {
            return new RequestStat(response == null ? -1 : response.code(), body);
        }

        public static RequestStat empty() {
            return new RequestStat(-1, "");
        }
    }

    public static class ResponseStat extends StatInfo {
        ResponseStat(int code, String body) {
            super(code, body);
        }

        public static ResponseStat from(String body, Response response) {
            return new ResponseStat(response == null ? -1 : response.code(), body);
        }

        public static ResponseStat none() {
            return new ResponseStat(-1, "");
        }
    }
}
