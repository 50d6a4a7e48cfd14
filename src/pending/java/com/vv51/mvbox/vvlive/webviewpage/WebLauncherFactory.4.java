package com.vv51.mvbox.vvlive.webviewpage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.creator.MusicBoxType;
import com.vv51.mvbox.feedpage.entry.WebViewOtherPlayerOpenEvent;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.productionalbum.detail.NewProductionAlbumDetailActivity;
import com.vv51.mvbox.profit.exchange.ExchangeActivity;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;

import aq.SongPageOpener;

import bi.MusicBoxNavigator;

import fp0.Logger;

import hf.ConfirmDialogFragment;
import hf.DialogListenerHelper;

import jq.EventMessage;
import jq.MusicEventDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

import pn0.BaseJsHandler;

import rk0.EventBusManager;
import rk0.ShowEvent;

import u50.ActivityClassFilter;
import u50.TypeRouter;

import v40.CacheStore;

public class WebLauncherFactory {

    static Logger log = Logger.getLogger(WebLauncherFactory.class);

    public static final Result result = new Result();
    private static String cachedTitle2 = "";
    private static Logger fallbackLogger = Logger.getLogger(WebLauncherFactory.class);

    /**
     * Opens a page chosen by objectType, keeping its url and the related user values in CacheStore
     * first.
     */
    public static class OpenCachedPageHandler extends BaseJsHandler implements BridgeHandler {
        private WebViewPageContract.WebViewPageCallback cacheHolder;

        public OpenCachedPageHandler(@Nullable WebViewPageContract.WebViewPageCallback holder) {
            this.cacheHolder = holder;

        }

        @Override
        public void handler(String data, BridgeCallback callback) {
            // Once destroy() has cleared the holder, every call is answered with failure.
            if (cacheHolder == null) {
                callback.onCallBack(result.toFailJson());
                return;
            }

            try {
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                ContentBufferHelper.PlayControlCallback command = ContentBufferHelper.from(activity).parse(data, false);

                String type = command.getParams().getString("objectType");
                String objectID = command.getParams().getString("objectID");
                String url = command.getParams().getString("url");
                String isTalk = command.getParams().getString("isTalk");

                String targetUserID = command.getParams().getString("targetUserID");
                String targetUserName = command.getParams().getString("targetUserName");

                String shareUid = command.getParams().getString("shareUserID");
                String shareUname = command.getParams().getString("shareUserName");

                // 任一为空则不处理
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(objectID) || TextUtils.isEmpty(url)) {
                    // A request missing objectType, objectID or url ends here without calling the
                    // callback, so the page gets neither a success nor a failure answer.
                    return;
                }

                // A non-numeric objectID throws NumberFormatException, which the catch below turns
                // into a failure answer.
                long objectId = Long.parseLong(objectID);
                // Each type stores its values under keys ending in its own number, and stores them
                // before the page is opened. Type 3 stores only url and isTalk.
                if ("1".equals(type)) {
                    CacheStore.put("data_key_cache_url1", url);
                    CacheStore.put("data_key_cache_need_message1", isTalk);
                    CacheStore.put("data_key_cache_target_userid1", targetUserID);
                    CacheStore.put("data_key_cache_target_user_name1", targetUserName);
                    CacheStore.put("data_key_cache_share_userid1", shareUid);
                    CacheStore.put("data_key_cache_shareusername1", shareUname);
                    ActivityClassFilter.open(VVApplication.getApplicationLike().getCurrentActivity(), objectId, 7, new ActivityClassFilter.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, int errorCode, Throwable throwable) {
                            // Runs for every result, including errors; resultCode and errorCode
                            // are not checked.
                            CacheStore cacheStore = new CacheStore(1);
                            cacheStore.refresh();
                            cacheStore.finish();
                        }
                    });

                } else if ("2".equals(type)) {
                    CacheStore.put("data_key_cache_url2", url);
                    CacheStore.put("data_key_cache_need_message2", isTalk);
                    CacheStore.put("data_key_cache_target_userid2", targetUserID);
                    CacheStore.put("data_key_cache_target_user_name2", targetUserName);
                    CacheStore.put("data_key_cache_share_userid2", shareUid);
                    CacheStore.put("data_key_cache_shareusername2", shareUname);
                    SongPageOpener.open(activity, objectId, null);

                } else if ("3".equals(type)) {
                    CacheStore.put("data_key_cache_url3", url);
                    CacheStore.put("data_key_cache_need_message3", isTalk);

                    // A missing songInfo object makes this line throw, which ends in a failure
                    // answer.
                    String songInfo = command.getParams().getJSONObject("songInfo").toJSONString();
                    openSongs(songInfo, callback, cacheHolder.getWebPageUrl());
                }

                // Types other than 1, 2 and 3 also reach this line and are answered with success
                // without anything being opened.
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {
            cacheHolder = null;
        }
    }

    /**
     * Ignores the request and never calls the callback.
     */
    public static class NoopHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {

        }

        @Override
        public void destroy() {

        }
    }

    public static class GotoHomeKroomHandler extends BaseJsHandler implements BridgeHandler {

        /**
         * Navigates only; the callback is never called.
         */
        @Override
        public void handler(String data, BridgeCallback callback) {
            WebViewHelper.gotoHomeKroom(VVApplication.getApplicationLike().getCurrentActivity());
        }

        @Override
        public void destroy() {
        }
    }


    public static  class  GotoHomeLiveHandler extends BaseJsHandler implements BridgeHandler {

        /**
         * Navigates only; the callback is never called.
         */
        @Override
        public void handler(String data, BridgeCallback callback) {
            WebViewHelper.gotoHomeLive(VVApplication.getApplicationLike().getCurrentActivity());
        }

        @Override
        public void destroy() {
        }
    }
    public static class CloseLoadingHandler extends BaseJsHandler implements BridgeHandler {
        private JsBridge jsBridge;

        public CloseLoadingHandler(JsBridge gserviceProvider) {
            this.jsBridge = gserviceProvider;
        }

        @Override
        public void handler(String data, BridgeCallback callback) {
            try {
                // Success is reported even when there is no bridge or page controller and nothing
                // was closed.
                if (jsBridge != null && jsBridge.getHost() != null) {
                    jsBridge.getHost().closeLoading();
                }
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class GiftAccountHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            try {
                GiftMaster giftMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
                // The answer is sent as soon as this call returns and carries no account data.
                giftMaster.getAccountInfo(null);
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenExchangeHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            try {
                Activity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                Intent intent = new Intent(currentActivity, ExchangeActivity.class);
                // With no current activity this throws, and the catch answers with failure.
                currentActivity.startActivity(intent);
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class PostTypedEventHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            int eventType;
            try {
                JSONObject jsonObject = new JSONObject(data);
                eventType = jsonObject.getInt("type");
            } catch (Exception e) {
                log.error(Logger.getStackTraceString(e));
                eventType = 0;
            }

            ShowEvent eventMessage = new ShowEvent();
            eventMessage.type = eventType;
            eventMessage.eventType = 9;

            EventBusManager.getInstance().post(eventMessage);

            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class PostMusicEventHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            // The data is ignored; the same event is posted on every call.
            EventMessage eventMessage = new EventMessage();
            eventMessage.eventType = 9;

            MusicEventDispatcher.getInstance().post(eventMessage);

            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenArticleGiftHandler extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handler(String data, BridgeCallback callback) {

            if (WebViewHelper.openArticleGift(data)){
                callback.onCallBack(result.toOkJson());
            }else {
                callback.onCallBack(result.toFailJson());
            }

        }

        @Override
        public void destroy() {

        }
    }

    public static class ReportLastPageHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            BaseFragmentActivity baseFragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();
            if (baseFragmentActivity != null) {
                MusicBoxNavigator.Launcher.open(baseFragmentActivity,
                        TextUtils.isEmpty(baseFragmentActivity.getLastPageName()) ? "" : baseFragmentActivity.getLastPageName(),
                        MusicBoxType.MUSIC_BOX_TYPE_SONG);
            }

            // Success is answered even when there is no current activity and nothing was opened.
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class StopPlayerHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            try {
                // The player is stopped before the event is sent.
                GlobalSongListManager.getInstance().stop();
                WebViewOtherPlayerOpenEvent.sendEvent();
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class RoomShowEvent109Handler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            // Only the event code differs from RoomShowEvent110Handler.
            boolean postRomEvent = WebViewHelper.postRoomShowEventWithData(109, data);
            if (postRomEvent) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class RoomShowEvent110Handler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            // Only the event code differs from RoomShowEvent109Handler.
            boolean postRomEvent = WebViewHelper.postRoomShowEventWithData(110, data);
            if (postRomEvent) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenAlbumDetailHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity baseFragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                WebViewHelper.analysisParams(data);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                // getLongValue returns 0 when collectionID is absent, so the page is started with
                // 0 instead of failing.
                long collectionID = jsonObject.getLongValue("collectionID");

                NewProductionAlbumDetailActivity.start(baseFragmentActivity, collectionID);

                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * [{"btn":..., title:..., content:..., btn1name:..., btn2name:...}]
     */
    public static class ShowConfirmDialogHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            try {
                FragmentActivity baseFragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();

                JSONObject jsonObject = new JSONObject(data);
                // getString throws when a key is missing, so all five keys are required. A missing
                // one gives a failure answer and no dialog.
                String btn = jsonObject.getString("btn");
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                String btn1name = jsonObject.getString("btn1name");
                String btn2name = jsonObject.getString("btn2name");

                ConfirmDialogFragment dialog = null;

                // A dialog left under the same tag by an earlier call is removed first.
                // executePendingTransactions makes the removal finish before the new dialog is
                // added, so only one fragment carries the tag.
                dialog = (ConfirmDialogFragment) baseFragmentActivity.getSupportFragmentManager().findFragmentByTag("startConfirm");
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                    baseFragmentActivity.getSupportFragmentManager().executePendingTransactions();
                }

                int btnType = WebViewHelper.getShowTypeByBtn(btn);
                dialog = ConfirmDialogFragment.newInstance(title, content, btnType, 2);
                dialog.setBtn1Name(btn1name);
                dialog.setBtn2Name(btn2name);
                dialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onCancel(ConfirmDialogFragment fragment) {
                        // Cancel is answered with code 2 and confirm with code 1; only the pressed
                        // button answers.
                        callback.onCallBack(result.toJson(2));
                        fragment.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onConfirm(ConfirmDialogFragment fragment) {
                        callback.onCallBack(result.toJson(1));
                        fragment.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onDialogShow(DialogFragment fragment) {
                        DialogListenerHelper.onDialogShow(this,fragment);
                    }

                    @Override
                    public void onDialogDismiss(DialogFragment fragment) {
                        DialogListenerHelper.onDialogDismiss(this,fragment);
                    }


                });
                dialog.show(baseFragmentActivity.getSupportFragmentManager(), "startConfirm");
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenByTypeHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            try {
                LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
                boolean loginCondition = loginManager.hasAnyUserLogin();

                // With no logged-in user nothing is routed, yet the answer is still success.
                if (loginCondition) {
                    int type = 0;
                    // Empty data, or data without a type, routes with type 0.
                    if (StringUtils.isNotEmpty(data)) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                        type = jsonObject.getIntValue("type");
                    }

                    TypeRouter.route(VVApplication.getApplicationLike().getCurrentActivity(), type);
                }

                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenChatMessageHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // getLong throws when userID is missing or not numeric, which ends in a failure
                // answer.
                long userID = jsonObject.getLong("userID");
                String message = jsonObject.getString("message");

                BaseFragmentActivity baseFragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                WebViewHelper.openChatMessagePage(baseFragmentActivity, userID, message);

                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class ShareImgHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // type is required and throws when absent; base64, url and activeurl fall back to
                // "" when absent.
                int type = jsonObject.getInt("type");
                String base64 = jsonObject.has("base64") ? jsonObject.getString("base64") : "";
                String url = jsonObject.has("url") ? jsonObject.getString("url") : "";
                String activeUrl = jsonObject.optString("activeurl");
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();

                // The success answer is left to vvShareImg, which receives the callback.
                WebViewHelper.vvShareImg(activity, base64, type, url, activeUrl, callback, null);
            } catch (Exception e) {
                log.error(e.getStackTrace());
                // Any error here is answered as a parameter error, not a plain failure.
                callback.onCallBack(result.toParamErrorJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class EvokeAppHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handler(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // A missing type becomes -1 and is passed to evokeApp as it is.
                int evokeType = jsonObject.optInt("type", -1);
                log.info("EvokeApplication \"type\":%d", evokeType);

                if (WebViewHelper.evokeApp(evokeType)) {
                    // Success here is answered with code 1 rather than with the ok JSON.
                    callback.onCallBack(result.toJson(1));
                } else {
                    callback.onCallBack(result.toParamErrorJson());
                }


            } catch (JSONException e) {
                // Only JSON errors are caught here; any other exception from evokeApp leaves the
                // handler without an answer.
                log.error(e);
                callback.onCallBack(result.toParamErrorJson());
            }

        }

        @Override
        public void destroy() {

        }
    }

    public static class StealthAccessHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            boolean success = WebViewHelper.gotoStealthAccess(data);

            if (success) {
                // Success is answered with code 1.
                callback.onCallBack(result.toJson(1));
            } else {
                callback.onCallBack(result.toFailJson());
            }

        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenCommentPanelHandler extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handler(String data, BridgeCallback callback) {

            log.info("OpenCommentPanelHandle \"data\":%s", data);

            // The answer comes from the panel callback, with isChange sent as 1 or 0.
            WebViewHelper.OpenCommentPanel(data, new WebViewHelper.OpenCommentPanelCallback() {
                @Override
                public void onChange(boolean isChange) {
                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    jsonObject.put("isChange", isChange ? 1 : 0);
                    callback.onCallBack(jsonObject.toJSONString());
                }

                @Override
                public void onFail() {
                    callback.onCallBack(result.toFailJson());
                }
            });
        }

        @Override
        public void destroy() {

        }
    }

    public static class ReportBaseInfoHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handler(String data, BridgeCallback callback) {
            String jsonString = WebViewHelper.getReportBaseInfoString();
            if (TextUtils.isEmpty(jsonString)) {
                callback.onCallBack(result.toFailJson());
            } else {
                // The info string is passed back as it is, without the shared result wrapper.
                callback.onCallBack(jsonString);
            }
        }

        @Override
        public void destroy() {}
    }

    public static class EverBrightHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public EverBrightHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, BridgeCallback callback) {
            // Uses the activity given at construction, not the current one; destroy() does not
            // release it.
            boolean success = WebViewHelper.everBright(this.activity, data);
            if (success) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class AndroidUpdateClientHandler extends BaseJsHandler implements BridgeHandler{
        private BaseFragmentActivity activity;

        public AndroidUpdateClientHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handler(String data, BridgeCallback callback) {
            // Uses the activity given at construction, not the current one; destroy() does not
            // release it.
            boolean success = WebViewHelper.androidUpdateClient(this.activity);
            if (success) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

}
