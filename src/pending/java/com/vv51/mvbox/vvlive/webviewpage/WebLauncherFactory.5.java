package com.vv51.mvbox.vvlive.webviewpage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.dialog.AnonymousAudienceInfoCardDialog;
import com.vv51.mvbox.dialog.WebViewDialogOpera;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.AppContext;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.pullnew.PullNewQrActivity;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.DeviceInfoUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.PermissionConstants;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;

import invitation.InvitationDialog;
import jshandler.BaseJsHandler;
import logging.Logger;
import share.PullNewShareDialog;
import share.ShareConstants;
import usercard.UserCardDialog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebLauncherFactory {
    static Logger log = Logger.getLogger(WebLauncherFactory.class);
    public static final List<WeakReference<WebViewDialogOpera>> dialogRefs = new LinkedList<>();
    public static final Result result = new Result();
    private static String primaryText = "";
    private static String secondaryText = "";
    private static Logger logger = Logger.getLogger(WebLauncherFactory.class);

    public static class AudienceCardHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            if (HttpResponseChecker.isBusy()) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                JSONObject jsonObject = new JSONObject(data);
                long userName = jsonObject.getLong("userID");
                if (userName == 4L) {
                    AnonymousAudienceInfoCardDialog.showDialog(activity.getSupportFragmentManager());
                } else {
                    KShowMaster kShowMaster = activity.getServiceProvider(KShowMaster.class);
                    if (kShowMaster.getRoomID() != 0) {
                        UserCardDialog dialog = new UserCardDialog.Builder(activity.getSupportFragmentManager())
                                .setUserId(userName)
                                .setShowView(kShowMaster.getIShowView())
                                .build();
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class LiveInvitationHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            if (HttpResponseChecker.isLocked()) {
                return;
            }
            try {
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                JSONObject jsonObject = new JSONObject(data);
                long userID = jsonObject.getLong("userID");
                long liveID = jsonObject.getLong("liveID");
                long anchorID = jsonObject.getLong("anchorID");
                long toLiveID = jsonObject.optLong("toLiveID");
                String toUserName = "";
                if (toLiveID != 0) {
                    toUserName = jsonObject.optString("userName", "");
                }
                if (userID == 4L) {
                    AnonymousAudienceInfoCardDialog.showDialog(activity.getSupportFragmentManager());
                } else {
                    ShowMaster showMaster = activity.getServiceProvider(ShowMaster.class);
                    if (showMaster.getLiveId() != 0) {
                        InvitationDialog dialog = new InvitationDialog();
                        dialog.setFragmentManager(activity.getSupportFragmentManager());
                        dialog.show(userID, liveID, anchorID, toLiveID, toUserName, 19);
                    }
                }

            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenUrlHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
                JSONObject jsonObject = new JSONObject(data);
                String url = jsonObject.getString("url");
                url = URLDecoder.decode(url, "UTF-8");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }

            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class ShareDialogHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                FragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                JSONObject jsonObject = new JSONObject(data);
                String image = jsonObject.getString("icon");
                String title = jsonObject.getString("title");
                String url = jsonObject.getString("url");
                String desc = jsonObject.getString("description");
                String titleSub = StringUtils.isEmpty(desc) ? "来自VV的网页分享" : desc;

                Bundle bundle = new Bundle();
                bundle.putInt("type", ShareConstants.TYPE);
                bundle.putString("title", title);
                bundle.putString("title_sub", titleSub);
                bundle.putString("url", url);
                bundle.putString("image", image);
                PullNewShareDialog dialog = (PullNewShareDialog) activity.getSupportFragmentManager()
                        .findFragmentByTag("PullNewShareDialogFragment");
                if (dialog == null) {
                    dialog = PullNewShareDialog.newInstance(bundle);
                }
                dialog.show(activity.getSupportFragmentManager(), "PullNewShareDialogFragment");
                activity.getSupportFragmentManager().executePendingTransactions();
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class CacheCommHandler extends BaseJsHandler implements BridgeHandler {

        private JsBridge holder;

        public CacheCommHandler(JsBridge holder) {
            this.holder = holder;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
            WebLauncherFactory.dispatchToOperas(callback);
            if (activity instanceof WebPageActivity) {
                if (holder != null) {
                    holder.getHost().setCacheComm(callback);
                }
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class AppContextHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                Conf conf = activity.getVVApplication().getServiceFactory().getServiceProvider(Conf.class);
                LoginManager loginManager = activity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class);
                Status status = activity.getVVApplication().getServiceFactory().getServiceProvider(Status.class);
                AppContext appContext = new AppContext();
                appContext.setAppName(conf.getAppName());
                appContext.setAppVer(DeviceInfoUtil.getAppVersion(activity));
                appContext.setPlatform("android");
                appContext.setOsVer(DeviceInfoUtil.getOsVersion());
                appContext.setDeviceModel(DeviceInfoUtil.getDeviceModel());
                appContext.setIsLogined(loginManager.hasAnyUserLogin() ? 1 : 0);
                appContext.setUserInfo(loginManager.queryUserInfo());
                appContext.setHasNetWork(status.isNetAvailable() ? 1 : 0);
                Pair2 res = DeviceInfoUtil.getScreenResolution(activity);
                appContext.setResolution(res.getFirst() + "," + res.getSecond());
                appContext.setChannelId(StatInfoProvider.get(activity).getChannelId());
                appContext.setNetworkType(WebLauncherFactory.getNetworkState(status));
                callback.onCallBack(ContentBufferHelper.getInstance(activity).toJson(appContext));
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }

        }

        @Override
        public void destroy() {

        }
    }

    public static class FileUploadHandler2 extends BaseJsHandler implements BridgeHandler {

        private static void respond(BridgeCallback callback, String json) {
            callback.onCallBack(json);
        }

        private int mode;

        public FileUploadHandler2(int mode) {
            this.mode = mode;
        }

        private void pickFile(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                String url = jsonObject.getString("url");
                String fileType = jsonObject.getString("fileType");
                String fileSize = jsonObject.getString("fileSize");
                boolean hasMultiple = jsonObject.containsKey("multiple");
                float multiple = 1.f;
                if (hasMultiple) {
                    multiple = jsonObject.getFloat("multiple");
                }
                boolean toTake = jsonObject.containsKey("toTake");
                boolean camera = false;
                if (toTake && jsonObject.getInteger("toTake") == 1) {
                    camera = true;
                }
                if (activity instanceof FilePicker.Host) {
                    FilePicker filePicker = new FilePicker(activity);
                    filePicker.setHost((FilePicker.Host) activity);
                    filePicker.setUploadUrl(url);
                    filePicker.setFileType(fileType);
                    filePicker.setFileSize(fileSize);
                    if (hasMultiple) {
                        filePicker.setMultiple(multiple);
                    }
                    filePicker.setToTake(camera);
                    filePicker.setResultListener((json) -> respond(callback, json));
                    filePicker.start(mode == 1 ? 10003 : 10002);
                } else {
                    callback.onCallBack(result.toFailJson());
                }
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            PermissionConstants.getInstance().post(() -> pickFile(data, callback));
        }

        @Override
        public void destroy() {

        }
    }

    public static class PullNewQrHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            Bundle bundle = new Bundle();
            String activityUrl = JSON.parseObject(data).getString("activeUrl");
            BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
            if (!TextUtils.isEmpty(activityUrl)) {
                try {
                    activityUrl = URLDecoder.decode(activityUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    log.error(e.getMessage());
                }
                bundle.putInt(PullNewQrActivity.EXTRA_FROM_TYPE, 2);
                bundle.putString(PullNewQrActivity.EXTRA_ACTIVITY_URL, activityUrl);
                PullNewQrActivity.start(activity, bundle);
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class SignedUrlHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                if (!TextUtils.isEmpty(data)) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                    String url = jsonObject.getString("url");
                    Pair2<String, String> tsKey = NetManager.getInstance().getUrlSignature(url);
                    com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                    result.put("ts", tsKey.getFirst());
                    result.put("key", tsKey.getSecond());
                    callback.onCallBack(result.toJSONString());
                } else {
                    callback.onCallBack(result.toFailJson());
                }
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
                log.error(e.getStackTrace());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class DeviceTokenHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                Conf conf = activity.getServiceProvider(Conf.class);
                String aliYunDeviceToken = conf.getAliyunDeviceToken();
                if (aliYunDeviceToken == null) {
                    aliYunDeviceToken = "";
                }
                callback.onCallBack(aliYunDeviceToken);
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class ThirdPartyShareHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(data);
                int type = object.getIntValue("type");
                String txt = object.getString("txt");
                String activeUrl = object.getString("activeurl");
                VVMusicShareUtils.gotoShareToThirdNotShareUI(activity, type == 1 ? OpenAPIType.WEIXIN : type == 2 ? OpenAPIType.WEIXIN_CIRCLE
                        : type == 3 ? OpenAPIType.QQ : type == 4 ? OpenAPIType.QZONE : OpenAPIType.WEIXIN, 99997, txt, "", "", activeUrl, "", "h5page");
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

    public static class VVShareHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                if (HttpResponseChecker.isBusy()) {
                    return;
                } else {
                    callback.onCallBack(WebViewHelper.performStartvvshare(activity, JSON.parseObject(URLDecoder.decode(data, "UTF-8")))
                            ? result.toOkJson() : result.toFailJson());
                }
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class ToastHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                String message = jsonObject.getString("message");//Toast需要展示的消息
                int time = jsonObject.getIntValue("time");
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.show(activity, message, time);
                }
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
            }
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class EvokeAppHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int type = jsonObject.optInt("type", -1);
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
            if (WebViewHelper.androidUpdateClient(activity)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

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

    public static class LiveInfoHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            KShowMaster kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("roomID", kShowMaster.getRoomID());
            jsonObject.put("liveID", kShowMaster.getLiveId());
            jsonObject.put("anchorID", kShowMaster.getAnchorId());
            callback.onCallBack(jsonObject.toJSONString());
        }

        @Override
        public void destroy() {

        }
    }
}
