package com.vv51.mvbox.vvlive.webviewpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.dialog.WebViewDialogOpera;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.open_api.VVMusicShareShowPageUtil;
import com.vv51.mvbox.profit.MyProfitActivity;
import com.vv51.mvbox.profit.receive.ReceiveProfitActivity;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.DeviceSettings;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetRoomStateRsp;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;

import jshandler.BaseJsHandler;
import livecover.LiveCoverHelper;
import livelaunch.ActivityClassFilter;
import livelaunch.ShowActivityLauncher;
import logging.Logger;
import navigation.NavigationManager;
import stat.EventTracker;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the JS bridge handlers for the web view page. Every handler answers through BridgeCallback
 * with a JSON string. Most answers come from the shared Result instance below.
 */
public class WebLauncherFactory {
    static Logger log = Logger.create(WebLauncherFactory.class);

    /**
     * A single instance is shared by all handlers. Each toJson call overwrites its result field
     * and then serializes it, so a returned string reflects only the code passed to that call.
     */
    public static final Result result = new Result();

    public static final List<WeakReference<WebViewDialogOpera>> dialogRefs
            = new LinkedList<WeakReference<WebViewDialogOpera>>();

    private static String cachedTitle = "";

    private static String shareTitle = "";

    private static String currentTitle = "";
    private static String cachedTitle2 = "";

    public static class AndroidUpdateClientHandler extends BaseJsHandler implements BridgeHandler{
        private BaseFragmentActivity activity;

        public AndroidUpdateClientHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            if (WebViewHelper.androidUpdateClient(activity)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class EverBrightHandler extends BaseJsHandler implements BridgeHandler{
        private BaseFragmentActivity activity;

        public EverBrightHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            if (WebViewHelper.everBright(activity, data)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class ReportBaseInfoHandler extends BaseJsHandler implements BridgeHandler{
        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            // This reply is the raw base-info string, not a Result JSON. Only an empty string
            // turns into a fail reply.
            String baseInfo = WebViewHelper.getReportBaseInfoString();
            if (TextUtils.isEmpty(baseInfo)) {
                callback.onCallBack(result.toFailJson());
            } else {
                callback.onCallBack(baseInfo);
            }
        }
    }

    public static class StealthAccessHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            if (WebViewHelper.gotoStealthAccess(data)) {
                callback.onCallBack(result.toJson(1));
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class EvokeAppHandler extends BaseJsHandler implements BridgeHandler{

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback){
            try {
                JSONObject o = new JSONObject(data);
                // A missing or non-integer "type" becomes -1, and evokeApp decides whether that is
                // accepted.
                int type = o.optInt("type", -1);
                log.info("EvokeApplication \"type\":%d", type);
                if (WebViewHelper.evokeApp(type)) {
                    callback.onCallBack(result.toJson(1));
                } else {
                    callback.onCallBack(result.toParamErrorJson());
                }
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toParamErrorJson());
            }
        }
    }

    public static class CloseNavigationHandler extends BaseJsHandler implements  BridgeHandler{

        private WebView webView;

        public CloseNavigationHandler(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            VVApplication.getApplicationLike().getCurrentActivity();
            // In the dismiss case both the navigation and the page are closed, and the reply is
            // always ok.
            if (WebViewHelper.closeNavigationOperationIsDismiss(data)) {
                NavigationManager.getInstance().tryClose();
                WebViewPage.getInstance().close();
                callback.onCallBack(result.toOkJson());
            } else {
                // Short-circuit order matters: dismiss(webView) runs only when tryClose() returned
                // false. Fail is reported only when neither of them closed anything.
                if (!NavigationManager.getInstance().tryClose() && !dismiss(webView)) {
                    callback.onCallBack(result.toFailJson());
                } else {
                    callback.onCallBack(result.toOkJson());
                }
            }
        }
    }

    public static class ShareWebLinkHandler extends BaseJsHandler implements BridgeHandler {

        private WebViewPage.WebViewPageCallback pageCallback;

        public ShareWebLinkHandler(@Nullable WebViewPage.WebViewPageCallback pageCallback) {
            this.pageCallback = pageCallback;
        }

        @Override
        public void destroy() {
            // After destroy, a share request without its own url has no fallback and gets a fail
            // reply.
            pageCallback = null;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {

            JSONObject jsObject;

            try {

                // The cached title is recorded and flushed before the payload is parsed. It
                // happens even if the share later fails.
                if (!StringUtils.isEmpty(cachedTitle)){
                    LiveCoverHelper.record(cachedTitle);
                    LiveCoverHelper.flush();
                }

                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();

                jsObject = new JSONObject(data);
                // The share fields sit in a nested "description" object. If it is missing,
                // getJSONObject throws and the catch below replies fail.
                jsObject = jsObject.getJSONObject("description");

                String title = "";
                String subTitle = "";
                String image = "";
                String url = "";
                title = jsObject.optString("title");
                // The inner "description" key is the subtitle. An empty value falls back to a
                // fixed share text.
                subTitle = jsObject.optString("description");
                image = jsObject.optString("image");
                url = jsObject.optString("url");
                if (StringUtils.isEmpty(subTitle)){
                    subTitle = "来自VV的网页分享";
                }
                // An empty url falls back to the page's own URL. Without a page callback there is
                // nothing to share, so the reply is fail.
                if (TextUtils.isEmpty(url)) {
                    if (pageCallback != null) {
                        url = pageCallback.getWebPageUrl();
                    } else {
                        callback.onCallBack(result.toFailJson());
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("title_sub", subTitle);
                bundle.putString("image", image);
                bundle.putString("url", url);
                bundle.putInt("type", 0);//网页类型
                bundle.putString("stat_share_type", "webpage");
                bundle.putString("stat_share_from", "activity");
                VVMusicShareShowPageUtil.gotoVVMusicShareDialogFragment(activity, bundle);
                callback.onCallBack(result.toOkJson());

            } catch (Exception e) {
                log.error(e);
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class OpenMyProfitHandler  extends BaseJsHandler implements BridgeHandler{

        private JsBridge jsBridge;

        public OpenMyProfitHandler(JsBridge jsBridge) {
            this.jsBridge = jsBridge;
        }

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {

            Activity activity = VVApplication.getApplicationLike().getCurrentActivity();

            if (!VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(LoginManager.class).hasAnyUserLogin()){
                ActivityUtil.toLogin(activity);
                callback.onCallBack(result.toFailJson());
                return;
            }

            // When logged in, nothing is answered here. The callback is parked on the bridge
            // owner, so only that stored callback can reply, after the profit page started with
            // request code 1008. If jsBridge is null, no reply is ever sent.
            if (null != jsBridge) {
                jsBridge.getHost().setCacheComm(callback);
            }

            Intent myIntent = new Intent(activity, MyProfitActivity.class);
            // request code of the profit page
            activity.startActivityForResult(myIntent, 1008);
        }
    }

    public static class OpenReceiveProfitHandler  extends BaseJsHandler implements BridgeHandler{

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {

            BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();

            if (!VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(LoginManager.class).hasAnyUserLogin()){
                ActivityUtil.toLogin(activity);
                callback.onCallBack(result.toFailJson());
                return;
            }

            ReceiveProfitActivity.start(activity);
            callback.onCallBack(result.toOkJson());
        }
    }

    public static class VersionHandler  extends BaseJsHandler implements BridgeHandler{

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            JSONObject jsonObject = new JSONObject();
            try {
                // This is built by hand rather than through Result so the version can ride along.
                // It uses the same "result" key, with 0 meaning ok.
                jsonObject.put("result", 0);
                jsonObject.put("version", HttpResponseChecker.getVersionName(VVApplication.getApplicationLike().getCurrentActivity()));
                callback.onCallBack(jsonObject.toString());
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class OpenPersonalSpaceHandler  extends BaseJsHandler implements BridgeHandler{

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            // While acting as anchor, or while the VC state is not IDLE, no page is opened but the
            // reply is still ok.
            if(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class).getAnchorType()
                    || VCInfoManager.getInstance().getState() != VCInfoManager.VCState.IDLE){
                callback.onCallBack(result.toOkJson());
                return;
            }

            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(data);
            // Null marks "absent". Any parse problem (not an object, no "userID", not numeric)
            // leaves it null and gives a param error, while an explicit 0 passes through.
            Long userID = null;
            if(element != null && !element.isJsonNull()){
                try {
                    userID = element.getAsJsonObject().get("userID").getAsLong();
                } catch (Exception e) {
                }
            }

            if(userID == null){
                callback.onCallBack(result.toParamErrorJson());
                return;
            }

            PersonalSpaceActivity.start(VVApplication.getApplicationLike().getCurrentActivity(), String.valueOf(userID), EventTracker.getSource());

            callback.onCallBack(result.toOkJson());
        }
    }

    public static class BlacklistHandler  extends BaseJsHandler implements BridgeHandler{

        /**
         * Handles the blacklist request reply. On success it opens the chat with the target user.
         */
        static class BlacklistRelationCallback implements HttpResponseListener{

            BlacklistHandler handler;
            long userId;
            /**
             * The JS callback is held weakly, so a pending request does not keep the web side
             * alive. If it has been collected, the reply is dropped and the user-info request is
             * not made.
             */
            WeakReference<BridgeCallback> callbackRef;

            public BlacklistRelationCallback(BlacklistHandler handler, BaseFragmentActivity activity, long userId, BridgeCallback callback) {
                this.handler = handler;
                this.userId = userId;
                callbackRef = new WeakReference<BridgeCallback>(callback);
            }

            @Override
            public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                BridgeCallback callback = callbackRef.get();
                if (callback == null){
                    return;
                }

                // Ok is sent right after the user-info request is started, before the chat page
                // opens. A later failure of that request is only logged and never reaches JS.
                if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful && !StringUtils.isEmpty(data)){
                    handler.requestSpaceUserInfo(userId);
                    callback.onCallBack(WebLauncherFactory.result.toOkJson());
                } else {
                    callback.onCallBack(WebLauncherFactory.result.toFailJson());
                }
            }
        }  // BlacklistRelationCallback

        /**
         * Fetches the target user's space info and opens a chat with them. The current account is
         * the sender and the fetched user is the receiver. All errors are only logged.
         */
        final void requestSpaceUserInfo(long userId){
            Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
            String accountId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).getStringLoginAccountID();

            List<Object> params = new ArrayList<Object>();
            // The target user goes first and the own account second here. getBlacklistUrl takes
            // them in the opposite order, so keep each list as it is.
            params.add(userId);
            params.add(accountId);
            String url = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getUserSpaceInfoUrl(params);

            final HttpRequest httpRequest = new HttpRequest(true, true, activity);
            httpRequest.request(url, new HttpResponseListener() {

                @Override
                public void onResponse(HttpResultCallback.HttpDownloaderResult result, String url, String data) {
                    if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful){
                        if (!StringUtils.isEmpty(data)){
                            try{
                                log.info("spaceUser info: %s", data);
                                SpaceUser spaceUserInfo = new SpaceUser();
                                spaceUserInfo.parseJsonStr(data);
                                SocialChatOtherUserInfo socialChatOtherUserInfo=new SocialChatOtherUserInfo();
                                socialChatOtherUserInfo.setAge("");
                                socialChatOtherUserInfo.setGender(spaceUserInfo.getGender());
                                socialChatOtherUserInfo.setLastContent("");
                                socialChatOtherUserInfo.setLastTime(System.currentTimeMillis());
                                socialChatOtherUserInfo.setMessageCount(0);
                                socialChatOtherUserInfo.setNickName(spaceUserInfo.getNickName());
                                socialChatOtherUserInfo.setPhoto(spaceUserInfo.getPhoto1());
                                socialChatOtherUserInfo.setUserId(accountId);
                                socialChatOtherUserInfo.setShowType(2);
                                socialChatOtherUserInfo.setToUserId(spaceUserInfo.getUserID());
                                SocietyChatActivity.show(activity, socialChatOtherUserInfo);
                            } catch (Exception e) {
                                log.exception(e, "reqSpaceUserInfo failed");
                                log.error(e);
                            }
                        }
                    }else{
                        log.error("reqSpaceUserInfo failed");
                    }
                }

            });
        }  //requestSpaceUserInfo()

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            // The login check comes before the anchor/VC check. A logged-out user is sent to login
            // even while broadcasting.
            if (!loginManager.hasAnyUserLogin()){
                ActivityUtil.toLogin(activity);
                callback.onCallBack(result.toFailJson());
                return;
            }

            if(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class).getAnchorType()
                    || VCInfoManager.getInstance().getState() != VCInfoManager.VCState.IDLE){
                callback.onCallBack(result.toOkJson());
                return;
            }

            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(data);
            // Here 0 means "absent", so a userID of 0 is rejected as a param error.
            long userID = 0;
            String userName = "";
            // The loop runs once and lets a null element skip parsing via break.
            do {
                if(element == null || element.isJsonNull()){
                    break;
                }

                // The two fields are read in separate try blocks so a missing "userName" does not
                // discard a valid "userID".
                try {
                    JsonObject jsonObject = element.getAsJsonObject();
                    userID = jsonObject.get("userID").getAsLong();

                } catch (Exception e) {
                }

                try {
                    userName = element.getAsJsonObject().get("userName").getAsString();
                } catch (Exception e) {
                }
            } while (false);

            if(userID == 0){
                callback.onCallBack(result.toParamErrorJson());
                return;
            }

            Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
            List<Object> params = new ArrayList<Object>();
            params.add(loginManager.getStringLoginAccountID());
            params.add(userID);
            String blacklistUrl = conf.getBlacklistUrl(params);

            final HttpRequest httpRequest = new HttpRequest(true, true, activity);
            httpRequest.request(blacklistUrl, new BlacklistRelationCallback(this, activity, userID, callback));
        }
    }

    public static class OpenLiveHandler  extends BaseJsHandler implements BridgeHandler{

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {

            if(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class).getAnchorType()
                    || VCInfoManager.getInstance().getState() != VCInfoManager.VCState.IDLE){
                callback.onCallBack(result.toOkJson());
                return;
            }

            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(data);
            Long liveID = null;
            String livePageURL = "";
            if(element != null && !element.isJsonNull()){
                try {
                    // Both fields share one try block. If "url" is missing, liveID has already
                    // been set, so the room still opens with an empty page URL.
                    liveID = element.getAsJsonObject().get("liveID").getAsLong();
                    livePageURL = element.getAsJsonObject().get("url").getAsString();
                } catch (Exception e) {
                }
            }

            if(liveID == null){
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            // With no usable current activity, the handler returns without replying.
            if(!ActivityUtil.checkAvailable(VVApplication.getApplicationLike().getCurrentActivity())){
                return;
            }
            ActivityClassFilter.enterRoom(VVApplication.getApplicationLike().getCurrentActivity(), liveID, 7, null, livePageURL, "", 1);
            callback.onCallBack(result.toOkJson());
        }
    }

    public static class OpenLiveRoomHandler  extends BaseJsHandler implements BridgeHandler{

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, final BridgeCallback callback) {
            final Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            final ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
            if (!loginManager.hasAnyUserLogin()) {
                ToastUtil2.show(activity, activity.getString(R.string.need_login), 0);
                ActivityUtil.toLogin(activity);
                callback.onCallBack(result.toFailJson());

                // Each exit that opens no room clears the go-to-show status.
                showMaster.setGotoShowActivityStatus(false);
                return;
            }

            if (DeviceSettings.getInstance().isLiveNotSupported()) {
                ToastUtil.show(R.string.phone_not_support_live);

                showMaster.setGotoShowActivityStatus(false);
                callback.onCallBack(result.toFailJson());
                return;
            }

            // An anchor or a non-IDLE VC state is reported as ok, but no room is opened.
            if (showMaster.getAnchorType() || VCInfoManager.getInstance().getState() != VCInfoManager.VCState.IDLE) {
                callback.onCallBack(result.toOkJson());

                showMaster.setGotoShowActivityStatus(false);
                return;
            }

            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(data);
            String topic = null;
            if (element != null && !element.isJsonNull()) {
                try {
                    topic = element.getAsJsonObject().get("topic").getAsString();
                } catch (Exception e) {
                    // A bad or missing "topic" clears the status, but the flow continues with an
                    // empty topic.
                    showMaster.setGotoShowActivityStatus(false);
                }
            }

            if (topic == null)
                topic = "";

            ProtoMaster protoMaster = getProtoMaster();
            if (protoMaster != null) {
                final String finalTopic = topic;
                // Queries the user's room state first, so a room that is still live is resumed
                // rather than a new one being created.
                protoMaster.queryLiveStatic(new ProtoMaster.RoomStateCallback() {
                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public void onError(int i, int i1, Throwable throwable) {
                        // A query error does not fail the request; it falls back to creating a
                        // live room.
                        createLive(callback, showMaster, finalTopic);
                    }

                    @Override
                    public void onRoomState(GetRoomStateRsp getRoomStateRsp) {
                        // Only result 0 together with a live in state 1 counts as resumable.
                        // Anything else, including a null live, creates a new room.
                        if (getRoomStateRsp.result == 0 && getRoomStateRsp.getLive() != null
                                && getRoomStateRsp.getLive().getState() == 1){
                            // The launch uses the application context, not the current activity.
                            ShowActivityLauncher.launch(VVApplication.getApplicationLike().getApplication(), "", 4);
                            callback.onCallBack(result.toOkJson());
                            log.debug("restoreRoomInstance goto ShowActivity");
                        } else {
                            createLive(callback, showMaster, finalTopic);
                        }
                    }
                });
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    /**
     * The wire format of bridge replies. Gson skips static fields, so only the instance field is
     * written, e.g. toOkJson() gives {"result":0} and toParamErrorJson() gives {"result":2}.
     */
    public static class Result{
        public static final int retOk = 0;
        public static final int retFail = 1;
        public static final int retParamError = 2;

        public int result = 0;

        public String toFailJson(){
            return toJson(retFail);
        }

        public String toOkJson(){
            return toJson(retOk);
        }

        public String toParamErrorJson() {
            return toJson(retParamError);
        }

        /**
         * The field is assigned before serializing because Gson reads the current field value; the
         * int argument is written out as given.
         */
        public String toJson(int result){
            this.result = result;
            return new Gson().toJson(this);
        }
    }
}
