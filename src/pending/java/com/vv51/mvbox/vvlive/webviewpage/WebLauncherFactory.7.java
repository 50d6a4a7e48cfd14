package com.vv51.mvbox.vvlive.webviewpage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.dialog.WebViewDialogOpera;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.my.givemember.GiveVipActivity;
import com.vv51.mvbox.my.mymember.BuyVipActivity;
import com.vv51.mvbox.profit.MyProfitActivity;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.vpian.webView.NewVPWebViewActivity;
import com.vv51.mvbox.vvlive.master.proto.rsp.CreateOrderRsp;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;

import jshandler.AvIdProvider;
import jshandler.BaseJsHandler;
import jshandler.PayHelper;
import logging.Logger;
import overlay.AnonymousRelationshipTable;
import router.ActivityClassRegistry;
import router.PublishRouter;
import share.ShareDispatcher;
import share.ShareRequest;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebLauncherFactory {
    static Logger log = Logger.getLogger(WebLauncherFactory.class);
    public static final Result result = new Result();
    public static final List<WeakReference<WebViewDialogOpera>> dialogRefs = new LinkedList<>();
    private static String cachedValue = "";
    private static String cachedExtra = "";
    private static String cachedParam = "";
    private static String cachedData = "";
    private static Logger logger = Logger.getLogger(WebLauncherFactory.class);

    public static class ReportBaseInfoHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String data, BridgeCallback callback) {
            String reportBaseInfoString = WebViewHelper.getReportBaseInfoString();
            if (TextUtils.isEmpty(reportBaseInfoString)) {
                callback.onCallBack(result.toFailJson());
            } else {
                callback.onCallBack(reportBaseInfoString);
            }
        }

        @Override
        public void destroy() {

        }
    }
    public static class GotoListenHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String data, BridgeCallback callback) {
            boolean b = WebViewHelper.gotoListen(data);
            callback.onCallBack(b ? result.toOkJson() : result.toFailJson());
        }

        @Override
        public void destroy() {

        }
    }


    public static class EvokeAppHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                // data: { "type":1 }
                JSONObject json = new JSONObject(data);
                int type = json.optInt("type", -1);
                log.infoFormat("EvokeApplication \"type\":%d", type);
                if (WebViewHelper.evokeApp(type)) {
                    callback.onCallBack(result.toJson(1));
                }
                else {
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

    // 关闭导航
    public static class CloseNavigationHandler extends BaseJsHandler implements BridgeHandler {

        private WebView webView;

        public CloseNavigationHandler(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {

            VVApplication.getApplicationLike().getCurrentActivity();
            if(WebViewHelper.closeNavigationOperationIsDismiss(data)){
                AnonymousRelationshipTable.getInstance().dismissTop();
                WebViewPage.getInstance().closeAll();
                callback.onCallBack(result.toOkJson());
                return;
            }
            if (AnonymousRelationshipTable.getInstance().dismissTop() || dismiss(webView)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class VersionHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject resultJson = new JSONObject();
                resultJson.put("result", 0);
                resultJson.put("version", HttpResponseChecker.getVersionName(VVApplication.getApplicationLike().getCurrentActivity()));
                callback.onCallBack(resultJson.toString());
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * 通用统计handler.
     * <pre>json string data => { "statKey":"statisticsKey", "valueJson":"{...}" }</pre>
     */
    public static class StatHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject json = new JSONObject(data);
                String key = json.getString("statKey");
                String valueJson = URLDecoder.decode(json.getString("valueJson"));
                if (StringUtils.isEmpty(key) == false) {
                    StatReporter4.reportStat(key, valueJson);
                    callback.onCallBack(result.toOkJson());
                }
                else {
                    callback.onCallBack(result.toFailJson());
                }
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenMediaHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                if(!currentActivity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class).hasAnyUserLogin()){
                    showUpdateDialog(currentActivity);
                }else{
                    MediaPlayerUtil.start(currentActivity);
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

    public static class OpenActivityHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                ActivityClassRegistry.open(currentActivity);
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }


    public static class OpenMediaWithLoginHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                if(!currentActivity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class).hasAnyUserLogin()){
                    if(Const.debugBuild) {
                        ToastUtil.show(ResourceUtil.getString(R.string.user_not_login));
                    }
                    showUpdateDialog(currentActivity);
                }else{
                    MediaPlayerUtil.startLoggedIn(currentActivity);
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


    public static class ShareHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                int titleIndex = data.indexOf("title=");
                int urlIndex = data.indexOf("url=");
                int typeIndex = data.indexOf("type=");

                int callbackIndex = data.indexOf("callback=");
                String title = URLDecoder.decode(data.substring(titleIndex + 6, urlIndex - 1));
                String url = URLDecoder.decode(data.substring(urlIndex + 4, typeIndex - 1));
                int type;

                if (callbackIndex == -1) {
                    type = Integer.valueOf(URLDecoder.decode(data.substring(typeIndex + 5, data.length() - 1)));
                }
                else {
                    type = Integer.valueOf(URLDecoder.decode(data.substring(typeIndex + 5, callbackIndex - 1)));
                }
                type = type == 2 ? 3 : type;
                ShareDispatcher.dispatch(new ShareRequest(currentActivity, title, url, type));
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class GiveVipHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                UserInfo info=currentActivity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class).queryUserInfo();
                if( info!=null && info.getUserId()!=0){
                    GiveVipActivity.launch(currentActivity,0,null,"myMember");
                }else{
                    showUpdateDialog(currentActivity);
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

    public static class MyProfitHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                Activity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                currentActivity.startActivity(new Intent(currentActivity, MyProfitActivity.class));
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class BuyVipHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                UserInfo info=currentActivity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class).queryUserInfo();
                if( info!=null && info.getUserId()!=0){
                    BuyVipActivity.launch(currentActivity,info.getUserId(),"myMember");
                }else{
                    showUpdateDialog(currentActivity);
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

    public static class MyAccountPageHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                UserInfo info=currentActivity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class).queryUserInfo();
                if( info!=null && info.getUserId()!=0){
                    WebPageActivity.openWebPageWithFlag(currentActivity,currentActivity.getServiceProvider(Conf.class).getMyAccount(),"",true);
                }else{
                    showUpdateDialog(currentActivity);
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


    // Keeps the screen bright on request
    public static class EverBrightHandler extends BaseJsHandler implements BridgeHandler {

        private BaseFragmentActivity activity;

        public EverBrightHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            if (WebViewHelper.everBright(activity, data)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * 登录处理
     */
    public static class LoginNotifyHandler extends BaseJsHandler implements BridgeHandler {

        JsBridge bridgeHolder;

        public LoginNotifyHandler(JsBridge bridgeHolder) {
            this.bridgeHolder = bridgeHolder;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                if(currentActivity instanceof WebPageActivity) {
                    if (bridgeHolder != null) {
                        bridgeHolder.getHost().setCacheComm(callback);
                    }
                }else {
                    LoginCallbackManager.getInstance().setListener((isLogIn) -> {
                        notifyLoginResult(callback, isLogIn);
                    });
                }
                ActivityUtil.launchLogin(currentActivity, 3000, bridgeHolder == null? "" : bridgeHolder.getHost().getWebView().getOriginalUrl());
            } catch (Exception e) {

                callback.onCallBack(result.toFailJson());
            }
        }

        private static void notifyLoginResult(BridgeCallback callback, boolean isLogin) {
            BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
            LoginManager loginManager = currentActivity.getServiceProvider(LoginManager.class);
            if (loginManager.hasAnyUserLogin()) {
                callback.onCallBack(ContentBufferHelper.create(null).toJson(loginManager.queryUserInfo()));
                log.info("notify login success");
            } else {
                callback.onCallBack("");
            }
            LoginCallbackManager.getInstance().setListener(null);
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * 发起支付参数
     */
    public static class BuyVipOrNobleHandler extends BaseJsHandler implements BridgeHandler {

        private PayHelper payHelper;

        public BuyVipOrNobleHandler(JsBridge jsBridge) {
            payHelper = new PayHelper(jsBridge);
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            log.info("AndroidBuyVipOrNobleHandle");
            payHelper.setCallback(callback);
            try {
                JSONObject json = new JSONObject(data);
                log.info("AndroidBuyVipOrNobleHandle  json =" + json + " string data = " + data);
                int payType = json.getInt("payType");
                String payInfo = "";
                if (json.has("payInfo")) {
                    payInfo = json.getString("payInfo");
                }
                JSONObject payParamsJson = null;
                if (json.has("payParams")) {
                    payParamsJson = json.getJSONObject("payParams");
                }
                Gson gson = new Gson();
                CreateOrderRsp.PayParamsBean payParams = gson.fromJson(payParamsJson.toString(),new TypeToken<CreateOrderRsp.PayParamsBean>(){}.getType());


                AvIdProvider avIdProvider = new AvIdProvider(payHelper);
                switch (payType) {
                    case 1:
                        break;
                    case 2:
                        avIdProvider.startPay(payInfo);
                        break;
                }
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }

        }

        @Override
        public void destroy() {
            log.info("AndroidBuyVipOrNobleHandle  destroy");
        }
    }

    /**
     * 打开文章
     */
    public static class OpenArticleHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                // 防止快速点击
                if (DensityUtil.isFastClick()) {
                    return;
                }
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                JSONObject json = new JSONObject(data);
                if (json.toString().contains("articalId")) {
                    NewVPWebViewActivity.launch(currentActivity, 1002, json.getString("articalId"), json.toString().contains("position") ? (json.getInt("position") == 1 ? "&position=1" : null) : null, json.has("activityId") ? json.getLong("activityId") : 0);
                } else {
                    WebPageActivity.openWebPageByUrl(currentActivity, json.getString("urlStr"), "");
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

    /**
     * 更新评论数
     */
    public static class CommentCountHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject json = new JSONObject(data);
                long commentCount = json.getLong("commentCount");
                NewVPWebViewActivity currentActivity = (NewVPWebViewActivity) VVApplication.getApplicationLike().getCurrentActivity();
                currentActivity.setCommentCount(commentCount);
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }

        }

        @Override
        public void destroy() {
        }
    }

    /**
     * 文章评论点击事件
     */
    public static class CommentClickHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String data, BridgeCallback callback) {
            log.info("VVScenceDetailClickCommentHandle  data =" + data);
            try {
                // 防止快速点击
                if (DensityUtil.isFastClick()) {
                    return;
                }
                JSONObject json = new JSONObject(data);
                json.getLong("commentUserId");
                String commentUserName = json.getString("commentUserName");
                String commentId = json.getString("commentId");
                BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                if(!ActivityUtil.checkLogin(currentActivity)){
                    return;
                }
                NewVPWebViewActivity activity = (NewVPWebViewActivity) currentActivity;
                activity.replyToComment(commentUserName, commentId);
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }

        }

        @Override
        public void destroy() {
        }
    }

    public static class SceneDetailHandler extends BaseJsHandler implements BridgeHandler {


        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject json = new JSONObject(data);
                String scenceId = json.getString("scenceId");
                PublishRouter.openScene(VVApplication.getApplicationLike().getCurrentActivity(), Long.parseLong(scenceId));
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {
        }
    }

}
