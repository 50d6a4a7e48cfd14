package com.vv51.mvbox.vvlive.webviewpage;

import android.app.Activity;
import android.text.TextUtils;
import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.MvPlayLauncher;
import com.vv51.mvbox.module.ActivitySong;
import com.vv51.mvbox.module.ESongDecorator;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.pay.Pay;
import com.vv51.mvbox.pay.PayCallback;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.util.SongPlayHelper;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.JsonHelper;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;
import com.vv51.mvbox.vvlive.webviewpage.handle.JsonBuilder;

import config.AppConfig;
import jshandler.BaseJsHandler;
import logging.Logger;
import record.RecordLauncher;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebLauncherFactory
{
    static Logger log = Logger.create(WebLauncherFactory.class);
    public static final Result result = new Result();

    private static String cachedTitle = "";
    private static String shareTitle = "";
    private static String currentTitle = "";
    private static String cachedTitle2 = "";

    private static Logger fallbackLogger = Logger.create(WebLauncherFactory.class);

    public static class OpenSharePageHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {}

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity networkDialogActivity = VVApplication.getApplicationLike().getCurrentActivity();
                Map<String, String> params = WebViewHelper.analysisParams(data);
                String pageUrl = params.get("url");
                String shareType = params.get("shareType");

                // 无分享、有分享
                int shareID = -1;
                if(TextUtils.isEmpty(shareType) || !TextUtils.isDigitsOnly(shareType) || Integer.valueOf(shareType) == 0){
                }else {
                    shareID = 1;
                }
                WebPageActivity.openWebPageWithRequest(networkDialogActivity, pageUrl,  params.get("title"), true, shareID);
                callback.onCallBack(result.toOkJson());
            }catch (Exception e){
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class AndroidUpdateClientHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public AndroidUpdateClientHandler(BaseFragmentActivity activity){this.activity = activity;}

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

    public static class OpenUpdateViewHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public OpenUpdateViewHandler(BaseFragmentActivity activity){this.activity = activity;}

        @Override
        public void destroy() {
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            if (WebViewHelper.openUpdateView(activity)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class EverBrightHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public EverBrightHandler(BaseFragmentActivity activity){this.activity = activity;}

        @Override
        public void destroy() {
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            if (WebViewHelper.everBright(activity,data)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class ReportBaseInfoHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            String ret = WebViewHelper.getReportBaseInfoString();
            if(TextUtils.isEmpty(ret)){
                callback.onCallBack(result.toFailJson());
            }else {
                callback.onCallBack(ret);
            }
        }
    }

    public static class CloseBrowserHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {
        }

        @Override
        public void handle(final String data, BridgeCallback callback) {
            boolean isok = WebViewHelper.closeCurrentBrowser(VVApplication.getApplicationLike().getCurrentActivity(), data);
            callback.onCallBack(isok ? result.toOkJson() : result.toFailJson());
        }
    }

    public static class ClickBackFuncHandler extends BaseJsHandler implements BridgeHandler {

        private JsBridge webPage;

        public ClickBackFuncHandler(JsBridge webPage) {
            this.webPage = webPage;
        }

        @Override
        public void destroy() {
        }

        @Override
        public void handle(final String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                if(webPage != null){
                    webPage.getHost().setJsClickBackFunc(jsonObject.getString("funcname"));
                }
                callback.onCallBack(result.toFailJson());
            }catch (Exception e){
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class VersionHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {
        }

        @Override
        public void handle(final String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", 0);
                jsonObject.put("version", HttpResponseChecker.getVersionName(VVApplication.getApplicationLike().getCurrentActivity()));
                callback.onCallBack(jsonObject.toString());
            }catch (JSONException e){
                log.error(e);
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class ShareInfoHandler extends BaseJsHandler implements BridgeHandler {

        private JsBridge webPage;

        public ShareInfoHandler(JsBridge webPage) {
            this.webPage = webPage;
        }

        @Override
        public void destroy() {
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                cachedTitle = jsonObject.getString("imgUrl");
                shareTitle = jsonObject.getString("title");
                currentTitle = jsonObject.getString("desc");
                if (StringUtils.isEmpty(currentTitle)) {
                    currentTitle = "来自VV的网页分享";
                }
                // 更新分享页面的逻辑
                if (webPage != null) {
                    webPage.getHost().setStrIcon(cachedTitle);
                    webPage.getHost().setStrDefTitle(shareTitle);
                    webPage.getHost().setStrDescription(currentTitle);
                    webPage.getHost().setShareType(1002);
                }

                // 隐藏分享按钮
                String strIsDisabled = jsonObject.getString("isDisabled");
                if (strIsDisabled != null && "1".equals(strIsDisabled)) {
                    BaseFragmentActivity networkDialogActivity = VVApplication.getApplicationLike().getCurrentActivity();
                    if (networkDialogActivity instanceof WebPageActivity) {
                        ((WebPageActivity) networkDialogActivity).hideShareIcon();
                    }
                }

                callback.onCallBack(result.toOkJson());
            }catch (Exception e){
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class PayOrderHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity networkDialogActivity = VVApplication.getApplicationLike().getCurrentActivity();
                JSONObject jsonObject = new JSONObject(data);
                String payVendor = jsonObject.getString("payVendor");
                String payItemId = jsonObject.getString("payItemId");
                String prodCount = jsonObject.getString("prodCount");
                String payPrice = jsonObject.getString("payPrice");
                boolean showToast = jsonObject.optBoolean("showToast",true);
                if(TextUtils.isEmpty(payItemId)
                        || TextUtils.isEmpty(payPrice)
                        || TextUtils.isEmpty(payVendor)
                        || TextUtils.isEmpty(prodCount)){
                    callback.onCallBack(result.toFailJson());
                    return;
                }
                Pay pay = networkDialogActivity.getServiceProvider(Pay.class);
                pay.Order(networkDialogActivity, Integer.parseInt(payVendor), payItemId, Long.parseLong(prodCount), new BigDecimal(payPrice), showToast, new PayCallback() {
                    @Override
                    public void OnFailure(String error_msg) {
                    }

                    @Override
                    public void onFailureDetailed(String ret_code, String error_msg) {
                        final String ret = new JsonBuilder()
                                .init()
                                .put("retCode", ret_code)
                                .put("retMsg", error_msg)
                                .build();
                        callback.onCallBack(ret);
                    }

                    @Override
                    public void OnLoading(boolean start) {
                    }

                    @Override
                    public void OnSuccess() {
                        callback.onCallBack(result.toOkJson());
                    }

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }
                });

            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }

        }
    }

    public static class EvokeAppHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                int type = jsonObject.optInt("type",-1);
                log.infoFormat("EvokeApplication \"type\":%d",type);
                if(WebViewHelper.evokeApp(type)){
                    callback.onCallBack(result.toJson(1));
                }else {
                    callback.onCallBack(result.toParamErrorJson());
                }
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toParamErrorJson());
            }
        }
    }

    public static class GotoPayHandler extends BaseJsHandler implements BridgeHandler {

        private BaseFragmentActivity activity;

        public GotoPayHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void destroy() {
            activity = null;
        }

        @Override
        public void handle(String jsonBody, final BridgeCallback callback) {
            try {
                JSONObject bodyJson = new JSONObject(jsonBody);
                String payVendor = bodyJson.getString("payVendor");
                String payItemId = bodyJson.getString("payItemId");
                String payType = bodyJson.getString("payType");

                if (TextUtils.isEmpty(payItemId) || TextUtils.isEmpty(payVendor) || TextUtils.isEmpty(payType)) {
                    callback.onCallBack(result.toFailJson());
                    return;
                }
                if (activity == null) {
                    log.error("VVMusicGotoPayCommonHandle mActivitymActivity is null.");
                    return;
                }
                Pay pay = activity.getServiceProvider(Pay.class);

                pay.Order(activity, Integer.parseInt(payVendor), payItemId, Integer.parseInt(payType), new PayCallback() {

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public void OnFailure(String error_msg) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        log.errorFormat("VVMusicGotoPayCommonHandle OnFailure. error_msg=%s", error_msg);
                        com.alibaba.fastjson.JSONObject retObj = new com.alibaba.fastjson.JSONObject();
                        retObj.put("result", 1);
                        retObj.put("msg", error_msg);
                        callback.onCallBack(retObj.toJSONString());
                    }

                    @Override
                    public void OnLoading(boolean start) {
                    }

                    @Override
                    public void OnSuccess() {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        log.info("VVMusicGotoPayCommonHandle OnSuccess().");
                        com.alibaba.fastjson.JSONObject retObj = new com.alibaba.fastjson.JSONObject();
                        retObj.put("result", 0);
                        retObj.put("msg", "支付成功");
                        callback.onCallBack(retObj.toJSONString());
                    }
                });

            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }
    }


    public static class OpenSongsHandler extends BaseJsHandler implements BridgeHandler {

        private WebPageContract.WebViewPageCallback pageHolder;

        public OpenSongsHandler(WebPageContract.WebViewPageCallback pageHolder) {
            this.pageHolder = pageHolder;
        }

        @Override
        public void destroy() {
            pageHolder = null;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            if (pageHolder == null) {
                callback.onCallBack(result.toFailJson());
                return;
            }

            try {
                openSongs(data, callback, pageHolder.getWebPageUrl());
                callback.onCallBack(result.toOkJson());
            }catch (Exception e){
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class MvListPlayHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            try{
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                ListFactory listFactory = activity.getVVApplication().getServiceFactory().getServiceProvider(ListFactory.class);
                List<Song> songList     = new ArrayList<Song>();
                JsonHelper jsonHelper = JsonHelper.getInstance(activity);
                JsonHelper.ParseResult parseResult = jsonHelper.parse(data, false);
                JSONArray ja = JsonHelper.getInstance(activity).getArray(parseResult.getData(), "mvList");
                int index = parseResult.getData().getInteger("index") - 1;
                for (int i = 0; i < ja.size(); i++) {
                    Song song = SongFactory.createSong(true);
                    com.alibaba.fastjson.JSONObject jo = (com.alibaba.fastjson.JSONObject)ja.get(i);
                    String videoUrl = jo.getString("videoUrl");
                    String videoName = jo.getString("videoName");
                    String interviewees = jo.getString("interviewees");

                    if(StringUtils.isEmpty(videoUrl)){
                        callback.onCallBack(result.toFailJson());
                        return;
                    }
                    song.toNet().setMvUrl(videoUrl);
                    song.toNet().setFileTitle(videoName);
                    song.toNet().setSinger(interviewees);
                    song.setSource(12);
                    song.toNet().setNetSongType(4);
                    songList.add(song);
                }
                listFactory.setSongs(4,songList);
                MvPlayLauncher.play(activity, songList.get(index >=0 ? index : 0));
                callback.onCallBack(result.toOkJson());
            }catch (Exception e){
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class PlaySongListHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            try{
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                JsonHelper jsonHelper = JsonHelper.getInstance(activity);
                com.alibaba.fastjson.JSONObject jsonObject = jsonHelper.parseObject(data);
                int listType = jsonObject.getInteger("listTye");
                int index = jsonObject.getInteger("index");
                //获取歌曲列表
                List<Song> songList = WebViewHelper.parseJson2SongList(jsonObject.getJSONArray("ids"),listType);
                long songId = -1;
                //通过songID获取歌曲
                if(jsonObject.containsKey("songID")){
                    songId = jsonObject.getLongValue("songID");
                }
                boolean isGotoPlay = false;
                if(songList != null && songList.size() > 0){
                    //歌曲列表不为空
                    index = Math.max(0, index);
                    index = Math.min(index, songList.size()-1);
                    isGotoPlay = SongPlayHelper.playSongs(activity, songList, index);
                }else if(songId > 0){
                    //歌曲列表为空
                    isGotoPlay = SongPlayHelper.playSongById(activity,songId);
                }

                callback.onCallBack(isGotoPlay ? result.toOkJson(): result.toFailJson());

            }catch (Exception e){
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class InvokeActivitySongHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
                com.alibaba.fastjson.JSONObject songInfoRoot = JsonHelper.getInstance(activity).parse(data, false)
                        .getData().getJSONObject("songInfo");
                com.alibaba.fastjson.JSONObject additional = songInfoRoot.getJSONObject("addtional");
                com.alibaba.fastjson.JSONObject songJson = songInfoRoot.getJSONObject("songInfo");
                Song song = SongFactory.createSong(true);
                Song.setNetSongToJson(song, songJson);
                if (additional != null && additional.size() != 0) {
                    int func = additional.getInteger("func");
                    // bit 1: song belongs to an activity, bit 2: mark the work's source
                    if ((func & 1) == 1) {
                        JSONArray external = additional.getJSONArray("external");
                        if (external == null) {
                            ToastUtil2.show(activity,
                                    activity.getString(R.string.invoke_activity_song_error), 0);
                            callback.onCallBack(result.toFailJson());
                            return;
                        }
                        com.alibaba.fastjson.JSONObject activityJson = external.getJSONObject(0);
                        if (activityJson == null || !activityJson.containsKey("activityId")) {
                            ToastUtil2.show(activity,
                                    activity.getString(R.string.invoke_activity_song_error), 0);
                            callback.onCallBack(result.toFailJson());
                            return;
                        }
                        int activityId = activityJson.getInteger("activityId");
                        String activityName = activityJson.getString("activityName");
                        Song activitySong = SongFactory.decorate(ESongDecorator.SONG_ACTIVITY, song);
                        ((ActivitySong) activitySong).setActivityId(activityId);
                        ((ActivitySong) activitySong).setActivityName(activityName);
                        if ((func & 2) == 2) {
                            activitySong.toNet().setZpSource(1);
                        }
                        RecordLauncher.start(activity, activitySong);
                    } else if ((func & 2) == 2) {
                        RecordLauncher.start(activity, song);
                    } else {
                        RecordLauncher.start(activity, song);
                    }
                }
                callback.onCallBack(result.toOkJson());
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }
    }

    public static class ValueJsonHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                String valueJson = new JSONObject(data).getString("valueJson");
                if (!StringUtils.isEmpty(valueJson)) {
                    AppConfig.setValueJson(URLDecoder.decode(valueJson));
                    callback.onCallBack(result.toOkJson());
                } else {
                    callback.onCallBack(result.toFailJson());
                }
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }
    }

}
