package com.vv51.mvbox.vvlive.webviewpage;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.dialog.WebViewDialogOpera;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.society.groupchat.GroupChatActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.weex.NavBarCustomizer;
import com.vv51.mvbox.weex.VVWeexModule;

import logging.Logger;
import xview.XView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the JS bridge handlers. Each handler replies once through its BridgeCallback, with either
 * a JSON string from the shared Result or a bare value.
 */
public class WebLauncherFactory {

    static Logger log = Logger.create(WebLauncherFactory.class);

    /**
     * One Result instance is shared by every handler to build the ok, fail and param error
     * replies.
     */
    public static final Result result = new Result();

    /**
     * Dialogs are held weakly, so an entry in this list does not keep a dismissed dialog alive.
     */
    public static final List<WeakReference<WebViewDialogOpera>> dialogRefs = new LinkedList<>();

    public static class CloseNavigation extends jshandler.BaseJsHandler implements BridgeHandler {

        private WebView webView;
        private Object dialogOwner;

        public CloseNavigation(WebView webView, Object dialogOwner) {
            this.webView = webView;
            this.dialogOwner = dialogOwner;
        }

        /**
         * Despite its name, this calls closeDialog and returns that result, so true means a dialog
         * was closed. Only a webdialog.DialogOwner is handled; any other object, including null,
         * gives false.
         */
        private boolean isDialogShowing(Object dialogOwner) {
            if (dialogOwner instanceof webdialog.DialogOwner) {
                webdialog.DialogOwner dialog = (webdialog.DialogOwner) dialogOwner;
                return dialog.closeDialog();
            }
            return false;
        }

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Dismiss mode closes any popup and every web page, and always answers ok, even when
            // nothing was open.
            if (WebViewHelper.closeNavigationOperationIsDismiss(param)) {
                popup.PopupManager.getInstance().dismissIfShowing();
                WebViewPage.getInstance().closeAll();
                callback.onCallBack(result.toOkJson());
            } else {
                // The || short-circuits, so one call closes exactly one layer: a showing popup
                // first, then the owner's dialog, then the web view. Reordering these changes
                // which layer a close request removes. Fail is sent only when none of the three
                // closed anything.
                if (popup.PopupManager.getInstance().dismissIfShowing() || isDialogShowing(dialogOwner)
                        || WebLauncherFactory.dismiss(webView)) {
                    callback.onCallBack(result.toOkJson());
                } else {
                    callback.onCallBack(result.toFailJson());
                }
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class AndroidUpdateClientHandler extends jshandler.BaseJsHandler implements BridgeHandler {

        private BaseFragmentActivity activity;

        public AndroidUpdateClientHandler(BaseFragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handle(String param, BridgeCallback callback) {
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

    public static class VersionHandler extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Success returns early, so the fail reply below is reached only when building the
            // JSON throws.
            try {
                JSONObject object = new JSONObject();
                object.put("result", 0);
                object.put("version",
                    HttpResponseChecker.getVersionName(VVApplication.getApplicationLike().getCurrentActivity()));
                String strJson = object.toString();
                callback.onCallBack(strJson);
                return;
            }catch (JSONException e) {
                log.error(e);
            }
            callback.onCallBack(result.toFailJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenGroupChat extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            long groupID = -1;
            long targetID = -1;
            String chatText = null;
            try {
                // An empty or malformed param throws here and ends in a param error. A missing key
                // falls back to -1 for the ids and null for the text. A key of the wrong type
                // makes getLong throw before the chat opens. For example, {"groupID":5} opens
                // group 5 with userID -1 and no text.
                JSONObject object = new JSONObject(param);
                groupID = object.has("groupID") ? object.getLong("groupID") : -1;
                targetID = object.has("userID") ? object.getLong("userID") : -1;
                chatText = object.has("txt") ? object.getString("txt") : null;
                GroupChatActivity.startWithAtUser(VVApplication.getApplicationLike().getCurrentActivity(), groupID, targetID,
                    chatText);
                log.infoFormat("OpenGroupChatPage \"groupID\":%d,\"userID\":%d,\"txt\":%s", groupID, targetID, chatText);
                callback.onCallBack(result.toOkJson());
                return;
            }catch (JSONException e) {
                log.error(e);
            }
            callback.onCallBack(result.toParamErrorJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class EvokeAppHandler extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            try {
                JSONObject json = new JSONObject(param);
                // An absent or non-numeric type becomes -1.
                int type = json.optInt("type", -1);

                log.infoFormat("EvokeApplication \"type\":%d", type);
                // Success answers with toJson(1) rather than the ok reply. When evokeApp returns
                // false, control falls through to the same param error used for malformed JSON.
                if (WebViewHelper.evokeApp(type)) {
                    callback.onCallBack(result.toJson(1));
                    return;
                }
            } catch (JSONException e) {
                log.error(e);
            }
            callback.onCallBack(result.toParamErrorJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class ResetState extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            XView.getInstance().reset();
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class ReportBaseInfoHandler extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            String info = WebViewHelper.getReportBaseInfoString();
            // Null or empty info becomes a fail reply. Otherwise the string is sent as is, without
            // the Result wrapper.
            if (TextUtils.isEmpty(info)) {
                callback.onCallBack(result.toFailJson());
            } else {
                callback.onCallBack(info);
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class BindTel extends jshandler.BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String param, final BridgeCallback callback) {
            // The reply is sent later from the helper's callback, not from handle, which is why
            // callback is final. Success sends {"type":n}, built with fastjson.
            WebViewHelper.openBindTel(param, new WebViewHelper.OpenBindTelCallback() {
                @Override
                public void onSuccess(int type) {
                    com.alibaba.fastjson.JSONObject responseJ = new com.alibaba.fastjson.JSONObject();
                    responseJ.put("type", type);
                    callback.onCallBack(responseJ.toJSONString());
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

    public static class GotoTopic extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (WebViewHelper.gotoTopic(param)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class StatusBarHeight extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Sends the bare number as a string, not a Result JSON.
            callback.onCallBack(String.valueOf(WebViewHelper.getStatusBarHeightDp()));
        }

        @Override
        public void destroy() {

        }
    }

    public static class NavBarInfo extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            NavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
            } else {
                // String.valueOf turns a null info into the text "null" rather than a fail reply.
                callback.onCallBack(String.valueOf(customizer.getInfo()));
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class NavBarUpdater extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Checks run in this order. An empty param is a param error and never reaches the
            // customizer. A missing customizer is a fail.
            if (TextUtils.isEmpty(param)) {
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            NavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                // Only this constructor can throw, because the opt getters do not. Malformed JSON
                // therefore changes nothing on the bar. Each key is applied only when present, and
                // absent keys keep their current value. A non-boolean playMusicHidden reads as
                // false.
                JSONObject json = new JSONObject(param);
                if (json.has("title")) {
                    customizer.setTitle(json.optString("title"));
                }
                if (json.has("bgColor")) {
                    customizer.setBackgroundColor(json.optString("bgColor"));
                }
                if(json.has("titleColor")){
                    customizer.setTitleColor(json.optString("titleColor"));
                }
                if(json.has("playMusicHidden")){
                    customizer.setHidden(json.optBoolean("playMusicHidden"));
                }
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class NavBarTitleSetter extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (TextUtils.isEmpty(param)) {
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            NavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                JSONObject json = new JSONObject(param);
                if (json.has("title")) {
                    customizer.setTitle(json.optString("title"));
                }
                // In this handler the title colour key is "color", while NavBarUpdater uses
                // "titleColor".
                if(json.has("color")){
                    customizer.setTitleColor(json.optString("color"));
                }
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class NavBarColorSetter extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (TextUtils.isEmpty(param)) {
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            NavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                JSONObject json = new JSONObject(param);
                // Here "color" sets the background, while in NavBarTitleSetter the same key sets
                // the title colour.
                if(json.has("color")){
                    customizer.setBackgroundColor(json.optString("color"));
                }
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class NavBarHiddenSetter extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (TextUtils.isEmpty(param)) {
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            NavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                JSONObject json = new JSONObject(param);
                // A hidden value that is not a boolean reads as false.
                if(json.has("hidden")){
                    customizer.setHidden(json.optBoolean("hidden"));
                }
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class NavBarColorState extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (TextUtils.isEmpty(param)) {
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            NavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                JSONObject json = new JSONObject(param);
                // A non-numeric colorState reads as 0.
                if(json.has("colorState")){
                    customizer.setColorState(json.optInt("colorState"));
                }
            } catch (JSONException e) {
                log.error(e);
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class MusicPlayingState extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Replies with the text "true" or "false".
            callback.onCallBack(String.valueOf(GlobalSongListManager.getInstance().isPlaying()));
        }

        @Override
        public void destroy() {

        }
    }

    private static String shareTitle = "";
    private static String currentTitle = "";
    private static String cachedTitle2 = "";
    private static Logger logger = Logger.create(WebLauncherFactory.class);

    public static class OpenMusicPlayer extends jshandler.BaseJsHandler implements BridgeHandler {

        private void replacePlaylist(List<Song> list) {
            // The refresh runs after setSongs, so it reads the list just stored.
            VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ListFactory.class)
                    .setSongs(8, list);
            GlobalSongListManager.getInstance().refreshPlayList();
        }

        private void loadMusicCollection(final Activity activity, final int tab, String url) {
            GlobalSongListManager.getInstance().request(url, MusicCollectionRsp.class)
                    .subscribe(new FastSubscriber<MusicCollectionRsp>() {
                        @Override
                        public void call(MusicCollectionRsp rsp) {
                            // A null or empty response and a request error both show the same
                            // toast, and in either case the song list page is not opened.
                            if (rsp == null || rsp.isDataListEmpty()) {
                                ToastUtil2.showToast(R.string.global_play_song_none);
                            } else {
                                wrapCollection2PlayList(rsp.getSpaceAvList());
                                openSongList(activity, tab);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtil2.showToast(R.string.global_play_song_none);
                        }
                    });
        }

        private void wrapCollection2PlayList(List<MusicCollectionRsp.SpaceAvListBean> songAvList) {
            List<Song> list = new ArrayList<>(songAvList.size());
            for (MusicCollectionRsp.SpaceAvListBean bean : songAvList) {
                Song song = bean.toNetSong();
                // Every song is marked with play list type 1 before it is stored.
                song.setPlayListType(1);
                list.add(song);
            }
            // An empty list leaves the current playlist and playback untouched. Otherwise the
            // first song is wrapped, the playlist is replaced, and then that song is played.
            if (!list.isEmpty()) {
                GlobalSongItem song = new GlobalSongItem(list.get(0), GlobalSongListManager.getInstance());
                replacePlaylist(list);
                MediaPlayerUtil.playSong(song.getSong(), -1);
            }
        }

        private void openSongList(Activity activity, int tab) {
            // A negative tab opens the page on its default tab.
            if (tab >= 0) {
                GlobalSongListActivity.startWithTab(activity, tab);
            } else {
                GlobalSongListActivity.start(activity);
            }
        }

        @Override
        public void handle(String param, BridgeCallback callback) {
            Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
            // Fails when there is no running activity to start the page from.
            if (activity == null || activity.isFinishing()) {
                callback.onCallBack(result.toFailJson());
            } else {
                // Ok is sent as soon as loading starts. The async outcome only shows a toast or
                // opens the page, and never reaches the bridge. Without a URL, the page opens
                // directly on the existing playlist.
                int tab = getSongListPagerType(param);
                String url = buildUrlWithParams(param);
                log.info("open music player url " + url);
                if (TextUtils.isEmpty(url)) {
                    openSongList(activity, tab);
                } else {
                    loadMusicCollection(activity, tab, url);
                }
                callback.onCallBack(result.toOkJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class WeexParameter extends jshandler.BaseJsHandler implements BridgeHandler {

        private WeakReference<VVWeexModule> moduleRef;

        public WeexParameter(VVWeexModule moduleRef) {
            this.moduleRef = new WeakReference<>(moduleRef);
        }

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Replies with null once the module has been collected.
            VVWeexModule module = moduleRef == null ? null : moduleRef.get();
            callback.onCallBack(module == null ? null : module.getParameter());
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenPopup extends jshandler.BaseJsHandler implements BridgeHandler {

        private WeakReference<Activity> activityRef;

        public OpenPopup(Activity activityRef) {
            this.activityRef = new WeakReference<>(activityRef);
        }

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Falls back to the current activity when the one given at construction has been
            // collected.
            Activity activity = activityRef.get();
            if (activity == null) {
                activity = VVApplication.getApplicationLike().getCurrentActivity();
            }
            if (WebViewHelper.openPopupView(activity, param)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenWeexBrowser extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // A repeat call inside the double click window returns without calling the callback,
            // so the page gets no reply at all.
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }
            if (WebViewHelper.openWeexBroswer(VVApplication.getApplicationLike().getCurrentActivity(), param)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class NetworkType extends jshandler.BaseJsHandler implements BridgeHandler {

        /**
         * 0 - 不可用
         * 1 - 非WIFI
         * 2 - WIFI
         * -1 - 未知
         */
        @Override
        public void handle(String param, BridgeCallback callback) {
            // Requires a current activity, because getCurrentActivity() is dereferenced without a
            // check.
            Status status = VVApplication.getApplicationLike().getCurrentActivity().getVVApplication()
                    .getServiceFactory().getServiceProvider(Status.class);
            String netType = "0";
            // Wifi is checked before non-wifi. "-1" is sent only when the network is available but
            // matches neither kind.
            if (status.isNetAvailableWithWifi()) {
                netType = "2";
            } else if (status.isNetAvailableWithNoWifi()) {
                netType = "1";
            } else if (!status.isNetAvailable()) {
                netType = "0";
            } else {
                netType = "-1";
            }
            callback.onCallBack(netType);
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenHomePage extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (WebViewHelper.openHomePage(param)) {
                callback.onCallBack(result.toOkJson());
            } else {
                callback.onCallBack(result.toFailJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenGiftBillboard extends jshandler.BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (WebViewHelper.openArticleGiftBillboard(param)) {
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
