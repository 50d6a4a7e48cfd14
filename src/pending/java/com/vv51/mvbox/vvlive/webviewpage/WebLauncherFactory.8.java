package com.vv51.mvbox.vvlive.webviewpage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.dialog.WebViewDialogOpera;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.dialog.ActionSheetDialog;
import com.vv51.mvbox.vvlive.dialog.dialogactivity.DialogActivity;
import com.vv51.mvbox.vvlive.dialog.dialogactivity.DialogListener;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;

import eventbus.EventBus;
import jshandler.BaseJsHandler;
import jshandler.ChainProcessor;
import jshandler.ChainWrapper;
import logging.Logger;
import navigation.NavigationState;
import router.ServiceRouter;
import ui.ActivityClassFilter;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import events.SimpleEvent;

/**
 * JS bridge handlers. Each one answers through its callback with a Result JSON or a
 * handler-specific payload.
 */
public class WebLauncherFactory {

    static Logger log = Logger.create(WebLauncherFactory.class);

    /**
     * These values are shared by every ShareSettingsHandler. The most recent successful call
     * decides them.
     */
    private static String shareImageUrl = "";
    private static String shareTitle = "";
    private static String shareSummary = "";
    private static String shareBtnCallback = "";

    public static class PackInfoHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try{
                // Fields are only checked for presence
                JSONObject jsonObject=new JSONObject(data);
                long userPackID=jsonObject.getLong("userPackID");
                int packCfgID=jsonObject.getInt("packCfgID");
                String packName=jsonObject.getString("packName");

                callback.onCallBack(result.toOkJson());
            }catch(Exception e){
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class HideRoomPreviewHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try{
                // Parsing only rejects data that is not JSON. The toast appears only when the
                // current activity passes the filter.
                JSONObject json = new JSONObject(data);

                if(ActivityClassFilter.getInstance().isInstance(VVApplication.getApplicationLike().getCurrentActivity())){
                    ToastUtil.show(R.string.room_web_not_preview_anim);
                }

                callback.onCallBack(result.toOkJson());
            }catch (Exception e){
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class SceneContentHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String data, BridgeCallback callback) {
            try{
                JSONObject json = new JSONObject(data);
                // The key is read with the spelling shown. A payload that spells it differently
                // fails.
                String sceneContentID = json.getString("scenceContentID");

                callback.onCallBack(result.toOkJson());
            }catch (Exception e){
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenCommentPanelHandler extends BaseJsHandler implements BridgeHandler{
        @Override
        public void handle(String data, BridgeCallback callback) {
            log.info("OpenCommentPanelHandle \"data\":%s",data);
            // The answer is deferred until the helper calls back, with isChange as 1 or 0, or
            // fail.
            WebViewHelper.OpenCommentPanel(data,new WebViewHelper.OpenCommentPanelCallback() {
                @Override
                public void onChange(boolean isChanged) {
                    com.alibaba.fastjson.JSONObject jsonObject=new com.alibaba.fastjson.JSONObject();
                    jsonObject.put("isChange",Integer.valueOf(isChanged?1:0));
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


    public static class EvokeAppHandler extends BaseJsHandler implements BridgeHandler{
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject=new JSONObject(data);
                // A missing type becomes -1 and is passed on. Both malformed JSON and a false
                // result from the helper give the param-error result.
                int type=jsonObject.optInt("type",-1);
                log.info("EvokeApplication \"type\":%d",type);
                if (WebViewHelper.evokeApp(type)) {
                    callback.onCallBack(result.toJson(1));
                }else{
                    callback.onCallBack(result.toParamErrorJson());
                }
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toParamErrorJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class CallbackChainHandler extends BaseJsHandler implements BridgeHandler{

        private ChainProcessor processor;
        private ChainWrapper wrapper;
        private BridgeCallback callback;
        /**
         * The wrapper is built first because the processor is created around it.
         */
        public CallbackChainHandler(JsBridge jsBridge) {
            wrapper = new ChainWrapper(jsBridge);
            processor = new ChainProcessor(wrapper);
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            // Each call binds the newest callback to both wrapper and processor and replaces any
            // earlier one.
            this.callback = callback;
            wrapper.setCallback(callback);
            processor.bind(this.callback);
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {
            // Releasing the processor is the only cleanup done by any handler here.
            processor.release();
        }
    }

    public static class CloseNavigationHandler extends BaseJsHandler implements BridgeHandler {
        private WebView webView;
        public CloseNavigationHandler(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
            // The dismiss path always answers ok, whether or not closeCurrent closed anything.
            if (WebViewHelper.closeNavigationOperationIsDismiss(data)){
                NavigationState.getInstance().closeCurrent();
                WebViewPage.getInstance().dismissPresented();
                callback.onCallBack(result.toOkJson());
                return;
            }
            // When the navigation state has nothing to close, the handler falls back to dismissing
            // this web view. Fail is reported only if both attempts fail.
            boolean isSuc = NavigationState.getInstance().closeCurrent();
            if (!isSuc) {
                isSuc = dismiss(webView);
            }
            if (!isSuc){
                callback.onCallBack(result.toFailJson());
            }else{
                callback.onCallBack(result.toOkJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class PostEventHandler extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handle(String data, BridgeCallback callback) {
            // The posted event carries none of the page's data.
            EventBus.getDefault().post(new SimpleEvent());
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class ShareSettingsHandler extends BaseJsHandler implements BridgeHandler {
        private JsBridge bridge;

        public ShareSettingsHandler(@Nullable JsBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject json = new JSONObject(data);
                shareImageUrl = json.getString("ShareImageUrl");
                shareTitle = json.getString("ShareTitle");
                shareSummary = json.getString("ShareSummary");
                // Only shareBtnCallback may be absent; it then becomes an empty string. The other
                // three keys are required, and a missing one ends in the fail result.
                shareBtnCallback = json.optString("shareBtnCallback");
                // A present but empty summary is swapped for the fixed default below. A missing
                // key never gets here, because getString has already thrown.
                if (StringUtils.isEmpty(shareSummary)) {
                    shareSummary = "\u6765\u81eaVV\u7684\u7f51\u9875\u5206\u4eab";
                }
                // Any exception in these setters, a null bridge included, is caught below and
                // answered with the fail result.
                bridge.getHost().setStrIcon(shareImageUrl);
                bridge.getHost().setStrDefTitle(shareTitle);
                bridge.getHost().setStrDescription(shareSummary);
                bridge.getHost().setShareType(1001);
                bridge.getHost().setShareCallback(shareBtnCallback);
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                log.error(e);
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class UserInfoHandler extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handle(String data, BridgeCallback callback) {
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            if (!loginManager.hasAnyUserLogin()) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            // A logged-in account with no ID is answered with fail before any JSON is built.
            String userID = loginManager.getStringLoginAccountID();
            if (userID == null) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                // The reply is a plain object with userID, userImg and nickName, not a Result.
                JSONObject copy = new JSONObject();
                copy.put("userID", loginManager.getStringLoginAccountID());
                copy.put("userImg", loginManager.queryUserInfo().getPhoto1());
                copy.put("nickName", loginManager.queryUserInfo().getNickName());
                callback.onCallBack(copy.toString());
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    //真人认证完成回调
    public static class RealEditOkHandler extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handle(String data, BridgeCallback callback) {

            ShowMaster showMaster = VVApplication.getApplicationLike().getCurrentActivity().getServiceProvider(ShowMaster.class);

            // Both branches reset fromRoom to false, so the flag is used for one completion only.
            // If it was not set, the app goes to the home page. If it was set, a current
            // WebPageActivity is finished.
            if(!VCInfoManager.getInstance().isFromRoom()) {
                VVApplication.getApplicationLike().getCurrentActivity().toHomePage();

                VCInfoManager.getInstance().setFromRoom(false);
            }
            else {
                Activity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                if (currentActivity != null && currentActivity instanceof WebPageActivity) {
                    currentActivity.finish();
                }
                VCInfoManager.getInstance().setFromRoom(false);
            }

            // The dialog context is read after the branch above, so it is whatever activity is
            // current at that point.
            final Context context = VVApplication.getApplicationLike().getCurrentActivity();

            DialogActivity.DialogBuilder.create(context.getString(R.string.real_edit_ok_title),
                    context.getString(R.string.real_edit_ok_text), 1)
                    .setConfirmText(context.getString(R.string.i_know))
                    .setListener(new DialogListener() {

                        @Override
                        public void onCancel(DialogActivity.DialogBuilder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onConfirm(DialogActivity.DialogBuilder builder) {
                            builder.dismiss();
                        }

                    })
                    .show();

            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class LiveInfoHandler2 extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handle(String data, BridgeCallback callback) {
            ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
            try {
                JSONObject copy = new JSONObject();
                // anchorDisplayID is filled with the same anchor ID. Any exception while building
                // the object gives fail.
                copy.put("liveID", showMaster.getLiveId());
                copy.put("anchorID", showMaster.getAnchorId());
                copy.put("anchorDisplayID", showMaster.getAnchorId());
                callback.onCallBack(copy.toString());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class PublishDynamicHandler extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String topic = jsonObject.getString("topic");
                if (!StringUtils.isEmpty(topic)){
                    // This drops the first and last character, e.g. a 5-character topic "[abc]"
                    // becomes "abc". A 1-character topic makes substring(1, 0) throw, and the
                    // catch answers fail.
                    topic = topic.substring(1, (topic.length()-1));
                }

                final FragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                if (activity == null) {
                    callback.onCallBack(result.toFailJson());
                    return;
                }

                // Items 1 to 3 only dismiss the sheet. The ok result below is sent once the sheet
                // is shown, not after the user picks an item.
                ActionSheetDialog
                        .newInstance()
                        .addItem(1, ResourceUtil.getString(R.string.min_video))
                        .addItem(2, ResourceUtil.getString(R.string.headphoto_camara))
                        .addItem(3, ResourceUtil.getString(R.string.headphoto_dcim))
                        .setListener(new ActionSheetDialog.ActionSheetListener() {
                            @Override
                            public void onItemClicked(ActionSheetDialog dialog, int item, String text) {
                                dialog.dismissAllowingStateLoss();
                            }

                            @Override
                            public void onCancelClicked() {

                            }
                        })
                        .show(activity.getSupportFragmentManager(), "PublishDynamicDialog");

                callback.onCallBack(result.toOkJson());

            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }

        }

        @Override
        public void destroy() {

        }
    }

    public static class EverBrightHandler extends BaseJsHandler implements BridgeHandler {

        private BaseFragmentActivity activity;

        public EverBrightHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            // The activity captured at construction is used, not the current one.
            boolean suc = WebViewHelper.everBright(activity, data);
            if (suc) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class AndroidUpdateClientHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public AndroidUpdateClientHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            // The activity is fixed at construction, and the helper's boolean maps directly to ok
            // or fail.
            boolean suc = WebViewHelper.androidUpdateClient(activity);
            if (suc) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }


    public static class SongHistoryHandler extends BaseJsHandler implements BridgeHandler{
        @Override
        public void handle(String data, BridgeCallback callback) {
            String songHistory = WebViewHelper.getSongHistory();
            // An empty history is answered fail. Otherwise the helper's string is passed through
            // unchanged, not wrapped in a Result.
            if (StringUtils.isEmpty(songHistory)) {
                callback.onCallBack(result.toFailJson());
            } else {
                callback.onCallBack(songHistory);
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class ReportBaseInfoHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String data, BridgeCallback callback) {
            String baseInfo = WebViewHelper.getReportBaseInfoString();
            // Empty base info gives fail. Otherwise the string is returned as-is.
            if (TextUtils.isEmpty(baseInfo)) {
                callback.onCallBack(result.toFailJson());
            }else{
                callback.onCallBack(baseInfo);
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class Result {

        public static final int retOk = 0;

        public static final int retFail = 1;

        public static final int retParamError = 2;

        public int result = retOk;

        /**
         * Gson leaves out static fields, so the JSON has only the "result" key and the constants
         * are not sent.
         */
        public String toJson(int result) {
            this.result = result;
            return new Gson().toJson(this);
        }

        public String toOkJson() {
            return toJson(retOk);
        }

        public String toFailJson() {
            return toJson(retFail);
        }

        public String toParamErrorJson() {
            return toJson(retParamError);
        }

    }

    /**
     * One Result instance is shared by every handler. Each toJson call overwrites its field before
     * serializing, so the string returned reflects the code passed in that call, e.g. toFailJson()
     * gives {"result":1}.
     */
    public static final Result result = new Result();

    public static class AliVerifyHandler extends BaseJsHandler implements BridgeHandler {

        private Logger log = Logger.create(AliVerifyHandler.class);

        @Override
        public void handle(String data, BridgeCallback callback) {
            IAliCertificateService certificateService = (IAliCertificateService) ServiceRouter.getService("/flavorThirdLib/aliVerify");
            // The callback goes straight to the service, which gives the answer. This handler
            // never calls it.
            certificateService.requestCertificate(data, callback);
        }

        @Override
        public void destroy() {

        }
    }

    public static final List<WeakReference<WebViewDialogOpera>> dialogRefs = new LinkedList<>();
    public static class OpenWebViewDialogHandler extends BaseJsHandler implements BridgeHandler{
        @Override
        public void handle(String data, BridgeCallback callback) {
            final BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
            try {
                JSONObject copy = new JSONObject(data);
                String url = copy.getString("url");
                // Only url is required. type defaults to 0, closeInteraction to false and
                // distance, used as the height, to 0.
                int type = copy.optInt("type", 0);
                boolean cancelable = copy.optBoolean("closeInteraction", false);
                int height = copy.optInt("distance", 0);
                boolean suc = WebViewHelper.openWebViewDialog(activity, url, type, cancelable, WebViewHelper.openNavigationOperationIsPresent(data), height);
                if (suc) {
                    callback.onCallBack(result.toOkJson());
                } else {
                    callback.onCallBack(result.toFailJson());
                }
            } catch (Exception e) {
                log.error(e);
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenMyPageHandler extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handle(String data, BridgeCallback callback) {
            BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);

            // Checks run in order: login, then network, then user info. Without a login the login
            // screen opens and the page still gets fail.
            if (!loginManager.hasAnyUserLogin()) {
                ActivityUtil.toLogin(activity);
                callback.onCallBack(result.toFailJson());
                return;
            }
            Status status = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class);
            if (!status.isNetAvailable()) {
                ToastUtil2.show(
                        activity,
                        activity.getString(R.string.ui_space_no_net),
                        0
                );
                callback.onCallBack(result.toFailJson());
                return;
            }

            if (loginManager.queryUserInfo() == null) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
            // The current activity is read again here rather than reusing the one fetched above.
            WebPageActivity.openWebPageWithRequest(VVApplication.getApplicationLike().getCurrentActivity(), conf.getMyAccount(), "", true, 10);
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenWebPageHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            // A call that comes too soon after the previous one returns without invoking the
            // callback, so the page gets no answer for it.
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }

            Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
            // A missing or finishing activity, or empty data, is answered fail before any parsing.
            if (activity == null || activity.isFinishing() || StringUtils.isEmpty(data)) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            String url = "";
            boolean showShare = true;
            boolean suc = false;
            try {
                JSONObject copy = new JSONObject(data);
                url = copy.getString("url");
                // showShare defaults to true when absent. url is required, and without it the call
                // fails.
                showShare = copy.optBoolean("showShare", true);
                boolean isPresent = WebViewHelper.openNavigationOperationIsPresent(data);
                // The URL is recorded as presented before the page opens, so WebViewPage knows
                // about it when the new activity starts.
                if (isPresent){
                    WebViewPage.getInstance().addPresentedUrl(url);
                }
                WebPageActivity.openWebPageWithTitleFlag(activity , "", url, showShare);
                suc = true;
            } catch (Exception e) {
                log.error(e);
                suc = false;
            }
            if (suc) {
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
