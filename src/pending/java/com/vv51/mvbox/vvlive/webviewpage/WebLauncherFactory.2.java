package com.vv51.mvbox.vvlive.webviewpage;

import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.dialog.WebViewDialogOpera;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongConverter;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.selfview.webview.WebReceiver;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.dialog.NormalDialogFragment;
import com.vv51.mvbox.vvlive.dialog.WebViewDialogFragment;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoResultCode;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;
import com.vv51.mvbox.vvlive.webviewpage.WebViewPage.WebViewPageCallback;

import jshandler.BaseJsHandler;
import logging.Logger;
import openpage.PageOpener;
import share.ShareFaceEvoker;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebLauncherFactory {
    static Logger log = Logger.getLogger(WebLauncherFactory.class);
    
    /**
     * Shared builder for the standard ok, fail and param-error replies used by every handler here.
     */
    public final static Result result = new Result();
    /**
     * Holds weak references so registration never keeps a dialog alive. Every walker prunes null
     * and cleared entries as it goes. The list is a plain LinkedList, so it is meant to be touched
     * on the main thread only; checkMainThread reports a violation but does not stop it.
     */
    public static final List<WeakReference<WebViewDialogOpera>> dialogRefs = new LinkedList<WeakReference<WebViewDialogOpera>>();
    private static String cachedTitle = "", cachedTitle2 = "";
    private static Logger jlog = Logger.getLogger(WebLauncherFactory.class);


    /**
     * Reports ok or fail from WebViewHelper.openHomePage on the raw payload.
     */
    public static class OpenHomePage extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            boolean ok = WebViewHelper.openHomePage(data);
            callback.onCallBack(ok ? result.toOkJson() : result.toFailJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class VersionHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", 0);
                // The version name is read through the current activity; result 0 marks success in
                // this reply.
                jsonObject.put("version", HttpResponseChecker.getVersionName(VVApplication.getApplicationLike().getCurrentActivity()));
                callback.onCallBack(jsonObject.toString());
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(WebLauncherFactory.result.toFailJson());
            }

        }

        @Override
        public void destroy() {

        }
    }

    private static void dispatchToOperas(BridgeCallback callback) {
        checkMainThread();
        Iterator<WeakReference<WebViewDialogOpera>> iterator = dialogRefs.listIterator();
        while (iterator.hasNext()) {
            WeakReference<WebViewDialogOpera> ref = iterator.next();
            if (ref == null) {
                iterator.remove();
                continue;
            }

            WebViewDialogOpera opera = ref.get();
            if (opera == null) {
                iterator.remove();
                continue;
            }

            // Only WebViewDialogFragment dialogs get the bridge callback; other opera types are
            // skipped but stay registered.
            if (opera instanceof WebViewDialogFragment == false)
                continue;

            WebViewDialogFragment dialog = (WebViewDialogFragment)opera;
            dialog.handleBridgeCallback(callback);
        }
    }

    private static void openSongs(String content, BridgeCallback callback, String json)
    {
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        ListFactory listFactory = activity.getVVApplication().getServiceFactory().getServiceProvider(ListFactory.class);
        List<Song> songs = new ArrayList<Song>();
        ContentBufferHelper.ParseResult ret = ContentBufferHelper.getInstance(activity).parse(content, false);   /* 将json字符串解析到contentBuffer中 */
        JSONArray songArray = ContentBufferHelper.getInstance(activity).getJsonArray(ret.getJson(), "ids");   /* 获取contentBuffer中ids的数组信息 */
        int index = ret.getJson().getInteger("index");   /* 获取要播放歌曲的下标 */

        for (int i = 0; i < songArray.size(); i++) {
            Song song = SongFactory.createSong(true);
            com.alibaba.fastjson.JSONObject obj = (com.alibaba.fastjson.JSONObject) songArray.get(i);
            String singerIconUrl = obj.getString("singerIconUrl");
            String singerName = obj.getString("singerName");
            String singerId = obj.getString("singerID");
            String songName = obj.getString("songName");
            String songId = obj.getString("songID");
            int exFileType = obj.getIntValue("exFileType");

            // One entry without a songID fails the whole request. Nothing has been stored yet, so
            // the current play list is left as it was.
            if (StringUtils.isEmpty(songId)) {
                callback.onCallBack(result.toFailJson());
                return;
            }

            int type = obj.getIntValue("type");
            song.toNet().setPhotoBig(singerIconUrl);
            song.toNet().setSinger(singerName);
            song.toNet().setSingerId(singerId);
            song.toNet().setAVID(songId);
            song.toNet().setFileTitle(songName);
            song.toNet().setSource(13);
            song.toNet().setExFileType(exFileType);

            // type 1 maps to net song type 4 and type 0 to 5; any other value rejects the whole
            // request.
            switch (type) {
            case 1:
                song.toNet().setNetSongType(4);
                break;
            case 0:
                song.toNet().setNetSongType(5);
                break;
            default:
                callback.onCallBack(result.toFailJson());
                return;
            }
            songs.add(song);
        }

        // Reached only when every entry passed. The callback is not invoked on success; only
        // failures are reported back to the page.
        listFactory.setSongs(5, songs);
        // index comes from the payload's "index" field and picks both the song stored as object
        // 1000 and the one played, so it must fall within the "ids" array.
        listFactory.setObject(1000, SongConverter.convert(songs.get(index)));
        MediaPlayerUtil.playSong(activity, songs.get(index), 100, json);
    }

    public static class EchoHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            // Returns the payload unchanged, which lets the page check the bridge round trip.
            callback.onCallBack(data);
        }

        @Override
        public void destroy() {

        }
    }

    public static void register(WebViewDialogOpera opera) {
        // Any earlier entry for the same opera is dropped first, so one dialog never appears twice
        // and never receives a callback twice.
        unregisterDialog(opera);
        dialogRefs.add(new WeakReference<WebViewDialogOpera>(opera));
    }

    // Reports calls made off the main thread.
    private static void checkMainThread()
    {
        if (Looper.getMainLooper().getThread() != Thread.currentThread())
            StatReporter4.reportNotMainThread();
    }

    /**
     * A null WebView means "dismiss every registered dialog that is added"; a non-null one
     * dismisses only the dialog hosting that view. The null branch returns true even when nothing
     * was dismissed.
     */
    public static boolean dismiss(WebView webView) {
        checkMainThread();
        if (webView == null)
        {
            Iterator<WeakReference<WebViewDialogOpera>> iterator = dialogRefs.listIterator();
            while (iterator.hasNext()) {
                WeakReference<WebViewDialogOpera> operaRef = iterator.next();
                if (operaRef == null) {
                    iterator.remove();
                    continue;
                }

                WebViewDialogOpera opera = operaRef.get();
                if (opera == null) {
                    iterator.remove();
                    continue;
                }

                if (opera.isAdded())
                {
                    // The entry is removed through the iterator before dismiss() runs, so the list
                    // is never changed from outside while it is being walked.
                    iterator.remove();
                    opera.dismiss();
                }
            }

            return true;
        }
        WebViewDialogOpera opera = findByWebView(webView);
        if (opera == null)
            return false;

        // A dialog that is found but not added is left registered, and false is returned.
        if (opera.isAdded())
        {
            opera.dismiss();
            unregisterDialog(opera);
            return true;
        }

        return false;
    }

    public static boolean dismissAll() {
        checkMainThread();

        Iterator<WeakReference<WebViewDialogOpera>> iterator = dialogRefs.listIterator();
        while (iterator.hasNext()) {
            WeakReference<WebViewDialogOpera> operaRef = iterator.next();
            if (operaRef == null) {
                iterator.remove();
                continue;
            }

            WebViewDialogOpera opera = operaRef.get();
            if (opera == null) {
                iterator.remove();
                continue;
            }

            // Dialogs whose URL is blacklisted survive dismissAll, and their entries stay
            // registered; only dismiss(null) closes them.
            if (isUrlBlacklisted(opera))
                continue;

            if (opera.isAdded())
            {
                iterator.remove();
                opera.dismiss();
            }
        }

        return true;
    }

    private static void createLive(final BridgeCallback callback, final ShowMaster showMaster, final String str) {
        final ProtoMaster protoMaster = VVApplication.getApplicationLike().getCurrentActivity().getServiceProvider(ProtoMaster.class);
        final LoginManager loginverManager = VVApplication.getApplicationLike().getCurrentActivity().getServiceProvider(LoginManager.class);
        protoMaster.createLive(new ProtoMaster.CreateLiveCallback() {
            @Override
            public void onError3(int i, int i1, Throwable throwable) {
                // A transport error also clears the go-to-show flag, matching the failure path in
                // onCreateLive.
                callback.onCallBack(result.toFailJson());
                showMaster.setGotoShowActivityStatus(false);
            }

            @Override
            public boolean IsCallable() {
                return true;
            }

            @Override
            public void onCreateLive(CreateLiveRsp rsp) {
                int createResult=rsp.result;
                // Success requires result 0 and both roomInfo and mediaInfo; a zero result with
                // either one missing is treated as a failure.
                if (createResult == 0 && rsp.roomInfo!= null && rsp.mediaInfo!=null) {
                    long createTime = System.currentTimeMillis();
                    // This ShowMaster comes from the service factory and shadows the showMaster
                    // parameter for the rest of the success branch.
                    ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
                    showMaster.setCreateTime(createTime);
                    showMaster.setCallStartLive(true);
                    if (loginverManager.hasAnyUserLogin()) {
                        MediaPlayerUtil.startShowActivity(VVApplication.getApplicationLike().getCurrentActivity());
                    } else {
                        // When no user is logged in, the show activity is not started and the
                        // go-to-show flag is cleared, yet the page is still told the launch
                        // succeeded.
                        showMaster.setGotoShowActivityStatus(false);
                    }
                    callback.onCallBack(result.toOkJson());
                    return;
                }else if(createResult== VVProtoResultCode.CREATE_LIVE_PROHIBITION){

                    String toastMsg=rsp.toastMsg;
                    if(StringUtils.isEmpty(toastMsg)) {
                        toastMsg = ResourceUtil.getString(R.string.launch_fail);
                    }
                    String des=toastMsg;

                    NormalDialogFragment fragment = NormalDialogFragment.newInstance(
                                    ResourceUtil.getString(R.string.hint), des, 1);
                    fragment.setConfirmText(ResourceUtil.getString(R.string.confirm));
                    fragment.setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                        @Override
                        public void onConfirm(NormalDialogFragment dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(NormalDialogFragment dialog) {
                        }
                    });

                    if(!fragment.isAdded()){
                        fragment.show(VVApplication.getApplicationLike().getCurrentActivity().getSupportFragmentManager(), "NormalDialogFragment");
                    }
                }

                // Every non-success path, prohibited or not, ends here: the page gets fail and the
                // go-to-show flag is cleared.
                callback.onCallBack(result.toFailJson());
                showMaster.setGotoShowActivityStatus(false);
            }
        });
    }

    public static WebViewDialogOpera findByWebView(WebView webView) {
        checkMainThread();
        if (webView == null) return null;
        Iterator<WeakReference<WebViewDialogOpera>> iterator = dialogRefs.listIterator();
        while (iterator.hasNext()) {
            WeakReference<WebViewDialogOpera> operaRef = iterator.next();
            if (operaRef == null) {
                iterator.remove();
                continue;
            }

            WebViewDialogOpera opera = operaRef.get();
            if (opera == null) {
                iterator.remove();
                continue;
            }

            WebView opera_web = opera.getWebView();
            // Matches with equals on the given view, so a dialog whose getWebView() is null never
            // matches. Stale entries seen before the match are pruned along the way.
            if (webView.equals(opera_web))
                return opera;
        }

        // if not found, return null
        return null;
    }

    public static class FileUploadHandler extends BaseJsHandler implements BridgeHandler {
        JsBridge bridge;
        AnonymousRelationshipTable uploader;

        public FileUploadHandler(JsBridge bridge2) {
            bridge = bridge2;
        }

        /**
         * With a bridge, results are pushed as a fresh call into the page, not as a reply to the
         * original call.
         */
        private void sendResult(BridgeCallback callback, String data) {
            if (bridge != null)
                bridge.callHandler("fileBlockUpload", data, null);
            else
                callback.onCallBack(data);
        }

        @Override
        public void handle(String data, final BridgeCallback callback) {
            if (StringUtils.isEmpty(data)) {
                callback.onCallBack(result.toFailJson());
                return;
            }

            // Starts the upload and answers ok at once. Each later upload response goes to the
            // page's "fileBlockUpload" handler, or to the original callback once destroy() has
            // cleared the bridge.
            uploader = new AnonymousRelationshipTable();
            uploader.upload(data, resp -> sendResult(callback, resp));

            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {
            // Releases the current uploader so no further responses arrive after the page is
            // destroyed.
            if (uploader != null) {
                uploader.release();
                uploader = null;
            }
            bridge = null;
        }
    }

    public static class WebPageUrlHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;
        private WebViewPageCallback page;
        public WebPageUrlHandler(BaseFragmentActivity activity, WebViewPageCallback page) {
            this.activity = activity;
            this.page = page;
        }

        private static void sendResult(BridgeCallback callback, boolean sucess, String url) {
            if (sucess) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void handle(String data, final BridgeCallback callback) {
            // The result reports only the success flag; the url from the share step is not sent
            // back.
            ShareFaceEvoker shareUtils = new ShareFaceEvoker(activity, page.getWebPageUrl(),
                    (sucess, url) -> sendResult(callback, sucess, url));
            shareUtils.evoke(data);
        }

        @Override
        public void destroy() {
            activity = null;
            page = null;
        }
    }

    public static class AndroidUpdateClientHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;
        public AndroidUpdateClientHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            boolean ok = WebViewHelper.androidUpdateClient(activity);
            if (ok) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenUpdateViewHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;
        public OpenUpdateViewHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            boolean ok = WebViewHelper.openUpdateView(activity);
            if (ok) {
                callback.onCallBack(result.toOkJson());
            } else {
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
            boolean ok = WebViewHelper.everBright(activity, data);
            if (ok) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class RsaEncryptHandle extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            // The local result shadows the static Result field, so the fail path names
            // WebLauncherFactory.result explicitly. An empty or null ciphertext counts as failure.
            String result = WebViewHelper.rsaEncrypt(data);
            if (TextUtils.isEmpty(result)) {
                callback.onCallBack(WebLauncherFactory.result.toFailJson());
            } else {
                callback.onCallBack(result);
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class ReportBaseInfoHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            // Same shadowing as RsaEncryptHandle: the local string hides the static Result, and an
            // empty string is reported as fail.
            String result = WebViewHelper.getReportBaseInfoString();
            if (TextUtils.isEmpty(result)) {
                callback.onCallBack(WebLauncherFactory.result.toFailJson());
            } else {
                callback.onCallBack(result);
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class RemoveSongHistoryHandle extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handle(String data, BridgeCallback callback) {
            boolean b= WebViewHelper.removeSongHistory(data);
            JSONObject jsonObject = new JSONObject();
            try {
                // state is 1 when removal succeeded and 0 otherwise. If the put throws, the error
                // is only logged and an empty JSON object is sent.
                jsonObject.put("state", b ? 1 : 0);
            } catch (JSONException e) {
                log.error(e);
            }
            callback.onCallBack(jsonObject.toString());
        }

        @Override
        public void destroy() {

        }
    }

    public static class SongHistoryHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            // Same shadowing rule; an empty history string is reported as fail, not as an empty
            // list.
            String result = WebViewHelper.getSongHistory();
            if (StringUtils.isEmpty(result)) {
                callback.onCallBack(WebLauncherFactory.result.toFailJson());
            } else {
                callback.onCallBack(result);
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class GotoListenHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            boolean ok = WebViewHelper.gotoListen(data);
            callback.onCallBack(ok ? result.toOkJson() : result.toFailJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenCommentPanelHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, final BridgeCallback callback) {
            log.info("OpenCommentPanelHandle \"data\":%s", data);
            WebViewHelper.OpenCommentPanel(data, new WebViewHelper.OpenCommentPanelCallback() {
                @Override
                public void onChange(boolean isChange) {
                    com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                    json.put("isChange", isChange? 1:0);
                    callback.onCallBack(json.toJSONString());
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

    public static class OpenPageHandler extends BaseJsHandler implements BridgeHandler {
        private WebReceiver receiver;
        private WebViewPageCallback page;
        public OpenPageHandler(WebReceiver receiver, WebViewPageCallback page) {
            this.receiver = receiver;
            this.page = page;
        }

        /**
         * A non-empty message from the opener is passed to the page verbatim in place of the ok or
         * fail JSON.
         */
        private static void sendStatus(BridgeCallback callback, boolean sucess, String msg) {
            if (StringUtils.isEmpty(msg)) {
                callback.onCallBack(sucess ? result.toOkJson() : result.toFailJson());
            } else {
                callback.onCallBack(msg);
            }
        }

        @Override
        public void handle(String data, final BridgeCallback callback) {
            log.info("OpenPage \"data\":%s", data);
            if (StringUtils.isEmpty(data)) {
                callback.onCallBack(result.toParamErrorJson());
            }
            PageOpener.open(receiver, data, page.getWebPageUrl(), (sucess, msg) -> sendStatus(callback, sucess, msg));
        }

        @Override
        public void destroy() {
            receiver = null;
        }
    }

    public static class StealthAccessHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            boolean ok = WebViewHelper.gotoStealthAccess(data);      // 去进入隐身房入口
            if (ok) {
                // Success is reported as toJson(1), not the plain ok JSON used by most handlers.
                callback.onCallBack(result.toJson(1));
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class EvokeAppHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject json = new JSONObject(data);
                // A missing "type" becomes -1. A failed evoke and unparsable data both answer with
                // the param-error JSON.
                int appType = json.optInt("type", -1);
                log.info("EvokeApplication \"type\":%d", appType);
                boolean ok = WebViewHelper.evokeApp(appType);
                if (ok) {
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
}
