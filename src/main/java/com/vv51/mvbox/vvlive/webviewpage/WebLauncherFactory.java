/*
 * Connects a web page's JavaScript calls to native features: registerJsHandlers binds each call
 * name on a JsBridge to a handler, and each handler parses its string payload, acts through app
 * services or the current activity, and answers through its BridgeCallback. Most answers are
 * {"result":N} strings from the shared static Result, whose toJson writes the code into its one
 * field before serializing. Others are bare values or handler-built JSON, and some arrive later
 * from a listener or never. A static list of weak references tracks open WebViewDialogOpera
 * dialogs; register adds to it, and dismiss, findByWebView and the dispatch methods walk and prune
 * it.
 */
package com.vv51.mvbox.vvlive.webviewpage;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import com.google.gson.Gson;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.dialog.WebViewDialogOpera;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListFragment;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.dialog.WebViewDialogFragment;
import com.vv51.mvbox.vvlive.show.roomgift.GiftManager2;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.JsBridge;
import com.vv51.mvbox.vvlive.webviewpage.handle.ActionFieldStateHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.AdGoldHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.AppsFlyerReportHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.ArticleCloseBtnStyleHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.ArticleSectionInfoHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.ArticleTemplateDialogHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.BigScreenHomePageHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.BindAlipayHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.ChangeBindVerifyHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.ChorusRecorderHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.CloseCenterWebViewHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.CreateFamilyHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.DownloadPictureHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.EnterKRoomHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.FamilyHomeHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.FireworksStateHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.GetGoogleRechargeListHandle;
import com.vv51.mvbox.vvlive.webviewpage.handle.GlobalSongHandleHelper;
import com.vv51.mvbox.vvlive.webviewpage.handle.GroupBrushGiftHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.HomeChatRoomHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.HttpGetHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.InitiatePkHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.IssueCurrencyHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.LiveAdShowHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.MobileVerifyHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.OpenCenterWebViewHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.OpenOutsideBrowserHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.OpenUserPlayerHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.OverallMusicPlayerHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.OverallMusicPlayerTriggerHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.PersonalizeHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.ReciteRecorderHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.RecorderHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.RoomAtWillHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.SaveArticleAudioConfigHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.SceneImageClickHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.SetOverallMusicPlayerHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.SetTabTextHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.StorageGetItemHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.StorageRemoveItemHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.StorageSetItemHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.StorageUsageHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.SystemShareHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.UploadFileHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.VideoConnectGoodsHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.ViewClickThroughHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.WatchSmallVideoPosHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.WebAtWillHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.WebSideslipHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.WorkGiftDialogHandler;
import logging.Logger;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import jsbase.BaseJsHandler;
import android.os.Looper;
import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.ListFactory;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongConverter;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.media.MediaPlayerUtil;
import com.vv51.mvbox.selfview.webview.WebReceiver;
import com.vv51.mvbox.stat.StatReporter4;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.vvlive.master.proto.ProtoMaster;
import com.vv51.mvbox.vvlive.master.proto.rsp.CreateLiveRsp;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoResultCode;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.mvbox.vvlive.webviewpage.WebViewPage.WebViewPageCallback;
import qn0.PageRouter;
import share.ShareFaceEvoker;
import java.util.ArrayList;
import android.app.Activity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongItem;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.repository.entities.http.MusicCollectionRsp;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.society.groupchat.GroupChatActivity;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.weex.WeexNavBarCustomizer;
import com.vv51.mvbox.weex.VVWeexModule;
import xview.XView;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.creator.MusicBoxType;
import com.vv51.mvbox.feedpage.entry.WebViewOtherPlayerOpenEvent;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.productionalbum.detail.NewProductionAlbumDetailActivity;
import com.vv51.mvbox.profit.exchange.ExchangeActivity;
import aq.KRoomLauncher;
import musicbox.MusicBoxLauncher;
import hf.ConfirmDialogFragment;
import event.EventMessage;
import events.EventBusManager;
import events.ShowEvent;
import u50.ActivityClassFilter;
import u50.TypeRouter;
import v40.SharedCache;
import android.net.Uri;
import android.os.Bundle;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.dialog.AnonymousAudienceInfoCardDialog;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.module.AppContext;
import com.vv51.mvbox.net.NetManager;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.pullnew.PullNewQrActivity;
import com.vv51.mvbox.stat.StatInfoProvider;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.sharingactivity.WebPageActivity;
import com.vv51.mvbox.util.PermissionConstants;
import xj0.UserInfoCardDialog;
import v40.PullNewShareDialogFragment;
import v40.ShareDialogType;
import gq.UserCardDialogHelper;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import com.vv51.mvbox.module.ActivitySong;
import com.vv51.mvbox.module.ESongDecorator;
import com.vv51.mvbox.pay.Pay;
import com.vv51.mvbox.pay.PayListener;
import com.vv51.mvbox.util.SongPlayHelper;
import com.vv51.mvbox.vvlive.webviewpage.handle.JsonBuilder;
import java.math.BigDecimal;
import java.util.Map;
import com.google.gson.reflect.TypeToken;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.my.givemember.GiveVipActivity;
import com.vv51.mvbox.my.mymember.BuyVipActivity;
import com.vv51.mvbox.profit.MyProfitActivity;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.vpian.webView.NewVPWebViewActivity;
import com.vv51.mvbox.vvlive.master.proto.rsp.CreateOrderRsp;
import jshandler.AvIdProvider;
import jshandler.PayHelper;
import u50.ActivityClassRegistry;
import routes.PublishRouter;
import nc.RecorderLauncher;
import nc.RecorderRequest;
import android.content.Context;
import com.vv51.mvbox.dialog.BottomItemDialogFragment;
import com.vv51.mvbox.vvlive.dialog.dialogactivity.DialogActivity;
import com.vv51.mvbox.vvlive.dialog.dialogactivity.DialogListener;
import com.vv51.mvbox.vvlive.master.show.date.VCInfoManager;
import org.greenrobot.eventbus.EventBus;
import jshandler.ChainProcessor;
import jshandler.ChainWrapper;
import router.ServiceRouter;
import events.SimpleEvent;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.newspace.PersonalSpaceActivity;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.open_api.VVMusicShareShowPageUtil;
import com.vv51.mvbox.profit.receive.ReceiveProfitActivity;
import com.vv51.mvbox.society.chat.SocietyChatActivity;
import com.vv51.mvbox.util.DeviceSettings;
import com.vv51.mvbox.vvlive.master.proto.rsp.GetRoomStateRsp;
import livecover.LiveCoverHelper;
import livelaunch.ShowActivityLauncher;
import statistics.EventTracker;

/**
 * Holds the JS bridge handlers. Each handler replies once through its BridgeCallback, with either
 * a JSON string from the shared Result or a bare value.
 *
 * JS bridge handlers. Each one answers through its callback with a Result JSON or a
 * handler-specific payload.
 *
 * Holds the JS bridge handlers for the web view page. Every handler answers through BridgeCallback
 * with a JSON string. Most answers come from the shared Result instance below.
 */
public class WebLauncherFactory {
    /**
     * Shared logger for the static helpers and nearly all nested handlers. AliVerifyHandler
     * declares its own field of the same name, which hides this one inside that class.
     */
    static Logger log = Logger.create(WebLauncherFactory.class);
    /**
     * One Result instance serves every handler. Each toJson call first overwrites its public
     * result field and then serializes, so only the returned string carries the reply code; the
     * field keeps whatever code was written last.
     */
    public static final Result result = new Result();
    private static String cachedParam = "";
    /**
     * ShareInfoHandler stores the payload's imgUrl here, and ShareWebLinkHandler later passes it
     * to LiveCoverHelper when it is not empty. Being static, the value outlives the page that set
     * it and is seen by every bridge.
     */
    private static String cachedTitle = "";
    private static String cachedTitle2 = "";
    private static String cachedExtra = "";
    private static Logger logInternal = Logger.create(WebLauncherFactory.class);

    /**
     * Maps the payload's type field to a GlobalSongListFragment pager type: 1 gives RECOMMEND, 2
     * gives LYRIC and 3 gives MY. A missing key, any other number, a non-numeric value or
     * unparsable JSON all end in -1, which OpenMusicPlayer.openSongList reads as opening without a
     * tab. Example: {"type":3} returns MY.getType(), while {"type":"x"} makes getInt throw, is
     * logged and returns -1.
     */
    public static int getSongListPagerType(String jsonText) {
        try {
            JSONObject json = new JSONObject(jsonText);
            if (json.has("type")) {
                int type = json.getInt("type");
                if (type == 1) {
                    return GlobalSongListFragment.PagerType.RECOMMEND.getType();
                }
                if (type == 2) {
                    return GlobalSongListFragment.PagerType.LYRIC.getType();
                }
                if (type == 3) {
                    return GlobalSongListFragment.PagerType.MY.getType();
                }
            }
        } catch (Exception e) {
            log.error(Logger.formatException(e));
        }
        return -1;
    }

    /**
     * Appends the "params" field as one query value named parameter. With url "a/b" and params "x"
     * the result is "a/b?parameter=x". With url "a/b?k=1" it is "a/b?k=1&parameter=x".
     */
    public static String buildUrlWithParams(String jsonText) {
        try {
            JSONObject json = new JSONObject(jsonText);
            String url = json.optString("url");
            String params = json.optString("params");
            // An absent or empty url makes the result empty. OpenMusicPlayer then opens the song
            // list without loading a collection.
            if (StringUtils.isEmpty(url)) {
                return "";
            }
            if (TextUtils.isEmpty(params)) {
                return url;
            }
            String query = "parameter=" + params;
            return url + (url.contains("?") ? "&" : "?") + query;
        } catch (Exception e) {
            // Parse errors also yield an empty string, so bad JSON takes the same no-collection
            // path as a missing url.
            log.error(Logger.formatException(e));
            return "";
        }
    }

    /**
     * Codes the network as 1 for wifi, 2 for a non-wifi connection and 0 otherwise. The 0 also
     * covers a net reported available that matches neither kind. AppContextHandler sends this
     * value, while NetworkType uses a different scheme in which 2 means wifi.
     */
    private static int getNetworkState(Status status) {
        if (status.isNetAvailable()) {
            return status.isNetAvailableWithWifi() ? 1 : status.isNetAvailableWithNoWifi() ? 2 : 0;
        }
        return 0;
    }

    /**
     * Only forwards to ActivityUtil.toLogin. The handlers below call it when no user is logged in,
     * and they still answer ok afterwards.
     */
    private static void showUpdateDialog(BaseFragmentActivity baseFragmentActivity) {
        ActivityUtil.toLogin(baseFragmentActivity);
    }

    /** The web layout keeps the page's pending reply as an IJsPareComm; this forwards it to the bridge callback. */
    private static com.vv51.mvbox.selfview.webview.BoxWebViewLayout.IJsPareComm asJsPareComm(final BridgeCallback callback) {
        return new com.vv51.mvbox.selfview.webview.BoxWebViewLayout.IJsPareComm() {
            @Override
            public void callJs(int ret, String msg) {
                // Both the reply and the protocol string are taken from the bridge callback at the
                // moment the host calls, since each method only delegates.
                callback.callJs(ret, msg);
            }

            @Override
            public String getM_strProtocal() {
                return callback.getM_strProtocal();
            }
        };
    }

    /**
     * dismissAll skips dialogs whose url GiftManager2 reports as blacklisted, so those stay open
     * and stay in the list.
     */
    private static boolean isUrlBlacklisted(WebViewDialogOpera webViewDialogOpera) {
        return GiftManager2.getInstance().isBlacklisted(webViewDialogOpera.getUrl());
    }

    /**
     * Reads the WebView's original url, or null when there is no WebView. registerJsHandlers wraps
     * it in a lambda, so the url is taken when a handler runs, not when it is registered.
     * openSharePage's handler uses it as the fallback share link.
     */
    private static String getSharePageUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    /**
     * Same lookup as getSharePageUrl. gotoUserPlayer's handler passes the result to openSongs,
     * which hands it to MediaPlayerUtil.playSong.
     */
    private static String getUserPlayerUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    /**
     * Same lookup. enterLiveRoomPlayerAndAlert's handler uses it only when objectType 3 plays
     * songs.
     */
    private static String getLiveRoomUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    /**
     * Same lookup. OpenPageHandler hands it to PageRouter.open together with the payload and the
     * host's WebReceiver.
     */
    private static String getPageOpenUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    /**
     * Same lookup, supplied lazily to the openWatchSmallVideo handler.
     */
    private static String getSmallVideoUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    /**
     * Same lookup, supplied lazily to WatchSmallVideoPosHandler.
     */
    private static String getSmallVideoPosUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    // Forwards the result to every live dialog fragment and drops cleared references.
    public static void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        // Pruning first means the loop below normally sees only live entries, and the in-loop
        // checks still drop any reference cleared in between. Each live WebViewDialogFragment gets
        // the same request code, result code and intent, in list order.
        pruneOperaList();
        Iterator<WeakReference<WebViewDialogOpera>> iterator = dialogRefs.listIterator();
        while (iterator.hasNext()) {
            WeakReference<WebViewDialogOpera> reference = iterator.next();
            if (reference != null) {
                WebViewDialogOpera opera = reference.get();
                if (opera != null) {
                    // Other WebViewDialogOpera types are kept in the list but receive nothing.
                    if (opera instanceof WebViewDialogFragment) {
                        ((WebViewDialogFragment) opera).onActivityResult(requestCode, resultCode, intent);
                    }
                    continue;
                }
            }
            iterator.remove();
        }
    }

    // Drops null and cleared references from the list.
    private static void pruneOperaList() {
        // A null entry, or a reference whose dialog has been collected, is removed; live entries
        // keep their order.
        dialogRefs.removeIf(reference -> reference == null || reference.get() == null);
    }

    // Removes the given opera and any cleared references from the list.
    public static void unregisterDialog(WebViewDialogOpera opera) {
        pruneOperaList();
        Iterator<WeakReference<WebViewDialogOpera>> iterator = dialogRefs.listIterator();
        while (iterator.hasNext()) {
            WeakReference<WebViewDialogOpera> reference = iterator.next();
            if (reference != null) {
                WebViewDialogOpera current = reference.get();
                if (current != null) {
                    // equals decides a match, and the walk goes on after a hit, so every entry
                    // equal to opera is removed, not only the first.
                    if (current.equals(opera)) {
                        iterator.remove();
                    }
                    continue;
                }
            }
            iterator.remove();
        }
    }

    /**
     * Reply envelope serialized by Gson. Gson skips static fields, so the three constants never
     * appear and the JSON is just {"result":N}, with 0 for ok, 1 for fail and 2 for a parameter
     * error.
     */
    public static class Result {
        public static final int retFail = 1;
        public static final int retOk = 0;
        public static final int retParamError = 2;
        /**
         * The only serialized field, overwritten by every toJson call on the shared instance.
         */
        public int result = 0;

        public String toFailJson() {
            return toJson(1);
        }

        /**
         * Also called directly with 1 and 2. ShowConfirmDialogHandler answers a confirm with 1 and
         * a cancel with 2, and StealthAccessHandler and EvokeAppHandler answer success with 1.
         */
        public String toJson(int result) {
            this.result = result;
            // A new Gson is made per call, and the output reflects the value written on the line
            // above. Example: toJson(2) yields {"result":2}.
            return new Gson().toJson(this);
        }

        public String toOkJson() {
            return toJson(0);
        }

        public String toParamErrorJson() {
            return toJson(2);
        }
    }

    /**
     * Binds every call name the page may use to a fresh handler instance. Handlers that need the
     * page get the WebView, activity or bridge captured here, while url lookups are passed as
     * lambdas so they read the WebView later. enabled only reaches the GlobalSongHandleHelper
     * shared by the four overall-music-player handlers.
     */
    public static void registerJsHandlers(JsBridge jsBridge, final WebView webView, final BaseFragmentActivity baseFragmentActivity, boolean enabled) {
        jsBridge.resetHandlers();
        jsBridge.registerHandler("enterLiveLaunchPage", new OpenLiveRoomHandler());
        jsBridge.registerHandler("enterLiveRoom", new OpenLiveHandler());
        jsBridge.registerHandler("openChatPage", new BlacklistHandler());
        jsBridge.registerHandler("openUserHomePage", new OpenPersonalSpaceHandler());
        jsBridge.registerHandler("doHttpGetReq", new HttpGetHandler());
        jsBridge.registerHandler("getProductVersion", new VersionHandler());
        jsBridge.registerHandler("openExchangeEarningsPage", new OpenReceiveProfitHandler());
        jsBridge.registerHandler("openMyEarningsPage", new OpenMyProfitHandler(jsBridge));
        jsBridge.registerHandler("openAcccountRechargePage", new OpenAccountRechargeHandler());
        // The lambda acts as the WebViewPageCallback: its getWebPageUrl returns
        // getSharePageUrl(webView) each time it is asked.
        jsBridge.registerHandler("openSharePage", new ShareWebLinkHandler(() -> getSharePageUrl(webView)));
        jsBridge.registerHandler("notifyLiveRealAuthSucc", new RealEditOkHandler());
        jsBridge.registerHandler("getUserInfo", new UserInfoHandler());
        jsBridge.registerHandler("notifyShareInfo", new ShareSettingsHandler(jsBridge));
        jsBridge.registerHandler("getLiveInfo", new LiveInfoHandler2());
        jsBridge.registerHandler("openWebBroswerHandle", new OpenWebPageHandler());
        jsBridge.registerHandler("openWebViewHandle", new OpenWebViewDialogHandler());
        // closeWebViewHandle and closePopupView use two similar classes. CloseNavigationHandler
        // tries the popup and then dismiss(webView), while CloseNavigation also tries a dialog
        // owner, which is null in its registration below.
        jsBridge.registerHandler("closeWebViewHandle", new CloseNavigationHandler(webView));
        jsBridge.registerHandler("transRoomActivityProxyHandle", new CallbackChainHandler(jsBridge));
        jsBridge.registerHandler("aliYunCertificateHandle", new AliVerifyHandler());
        jsBridge.registerHandler("notifyManualRealAuthSucc", new PostEventHandler());
        jsBridge.registerHandler("publishScenceHandle", new PublishDynamicHandler());
        jsBridge.registerHandler("openScenceDetailInfoHandle", new SceneContentHandler());
        jsBridge.registerHandler("previewEnterAnimationHandle", new HideRoomPreviewHandler());
        jsBridge.registerHandler("useRechargeCards", new PackInfoHandler());
        jsBridge.registerHandler("AndroidBuyVipOrNobleHandle", new BuyVipOrNobleHandler(jsBridge));
        jsBridge.registerHandler("vvScenceDetailLikeListHandle", new SceneDetailHandler());
        jsBridge.registerHandler("vvScenceDetailClickCommentHandle", new CommentClickHandler());
        jsBridge.registerHandler("vvScenceDetailCommentCountHandle", new CommentCountHandler());
        jsBridge.registerHandler("vvScenceDetailGotoOtherHandle", new OpenArticleHandler());
        jsBridge.registerHandler("vvScenceDetailClickImageHandle", new SceneImageClickHandler(baseFragmentActivity));
        jsBridge.registerHandler("clientLogin", new LoginNotifyHandler(jsBridge));
        jsBridge.registerHandler("gotoBuyMusicMoney", new MyAccountPageHandler());
        jsBridge.registerHandler("gotoBuyVip", new BuyVipHandler());
        jsBridge.registerHandler("gotoReceiveProfit", new MyProfitHandler());
        jsBridge.registerHandler("gotoGiveVip", new GiveVipHandler());
        jsBridge.registerHandler("openWebPage", new ShareHandler());
        jsBridge.registerHandler("gotoMyRoom", new OpenMyPageHandler());
        jsBridge.registerHandler("gotoRoomSquare", new OpenActivityHandler());
        jsBridge.registerHandler("gotoLive", new OpenMediaHandler());
        jsBridge.registerHandler("reportStat", new StatHandler());
        jsBridge.registerHandler("reportStatNew", new ValueJsonHandler());
        jsBridge.registerHandler("registerBackevent", new ClickBackFuncHandler(jsBridge));
        jsBridge.registerHandler("closeCurrentBrowser", new CloseBrowserHandler());
        jsBridge.registerHandler("gotoPay", new PayOrderHandler());
        jsBridge.registerHandler("getGoogleRechargeList", new GetGoogleRechargeListHandle());
        jsBridge.registerHandler("gotoPayCommon", new GotoPayHandler(baseFragmentActivity));
        jsBridge.registerHandler("gotoChorusRecorder", new ChorusRecorderHandler());
        jsBridge.registerHandler("enterFamilyHome", new FamilyHomeHandler(baseFragmentActivity));
        jsBridge.registerHandler("gotoMusicPlayer", new PlaySongListHandler());
        jsBridge.registerHandler("opennewBrowser", new OpenSharePageHandler());
        jsBridge.registerHandler("gotoUserPlayer", new OpenSongsHandler(() -> getUserPlayerUrl(webView)));
        jsBridge.registerHandler("gotoVideoPlayer", new MvListPlayHandler());
        // Unlike the url lambdas, the host's WebReceiver is read once, at registration time.
        jsBridge.registerHandler("gotoRecorder", new RecorderHandler(jsBridge.getHost().getWebReceiver()));
        jsBridge.registerHandler("gotoResinger", new InvokeActivitySongHandler());
        jsBridge.registerHandler("sharePrivateMsg", new ShareInfoHandler(jsBridge));
        jsBridge.registerHandler("openSharePageWx", new ShareDialogHandler());
        jsBridge.registerHandler("getContext", new AppContextHandler());
        jsBridge.registerHandler("enterKRoom", new EnterKRoomHandler(baseFragmentActivity));
        jsBridge.registerHandler("gotoExchange", new OpenExchangeHandler());
        jsBridge.registerHandler("enterLiveRoomPlayerAndAlert", new OpenCachedPageHandler(() -> getLiveRoomUrl(webView)));
        // Mode 0 and mode 1 differ only in the code that FilePicker.start receives: 10002 for mode
        // 0 and 10003 for mode 1.
        jsBridge.registerHandler("openUploadCoverimg", new FileUploadHandler2(0));
        jsBridge.registerHandler("openUploadImgNew", new FileUploadHandler2(1));
        // CacheCommHandler receives the bridge so it can park the callback on the host when the
        // current activity is a WebPageActivity.
        jsBridge.registerHandler("newDeviceUnLogin", new CacheCommHandler(jsBridge));
        jsBridge.registerHandler("activePersonCard", new PullNewQrHandler());
        jsBridge.registerHandler("getClientCode", new ClientCodeHandler());
        jsBridge.registerHandler("getAliyunToken", new DeviceTokenHandler());
        jsBridge.registerHandler("startvvshareTxt", new ThirdPartyShareHandler());
        jsBridge.registerHandler("startvvshare", new VVShareHandler());
        jsBridge.registerHandler("openAppByScheme", new OpenUrlHandler());
        jsBridge.registerHandler("openUserInfo", new LiveInvitationHandler());
        jsBridge.registerHandler("openKroomUserInfo", new AudienceCardHandler());
        jsBridge.registerHandler("showToast", new ToastHandler());
        jsBridge.registerHandler("openLiveGiftDialog", new PostTypedEventHandler());
        jsBridge.registerHandler("closeNativeAudio", new StopPlayerHandler());
        jsBridge.registerHandler("getKroomInfo", new LiveInfoHandler());
        jsBridge.registerHandler("openKroomGiftDialog", new PostMusicEventHandler());
        jsBridge.registerHandler("gotoHomeSong", new ReportLastPageHandler());
        jsBridge.registerHandler("showKRoomAd", new RoomShowEvent109Handler());
        jsBridge.registerHandler("hideKRoomAd", new RoomShowEvent110Handler());
        jsBridge.registerHandler("gotoBindWX", new NoopHandler());
        jsBridge.registerHandler("confirm", new ShowConfirmDialogHandler());
        jsBridge.registerHandler("gotoAlbum", new OpenAlbumDetailHandler());
        jsBridge.registerHandler("gotoUserInfoEditPage", new OpenByTypeHandler());
        jsBridge.registerHandler("openChatPage", new OpenChatMessageHandler());
        jsBridge.registerHandler("startvvshareImg", new ShareImgHandler());
        jsBridge.registerHandler("gotoHomeKroom", new GotoHomeKroomHandler());
        jsBridge.registerHandler("gotoHomeLive", new GotoHomeLiveHandler());
        jsBridge.registerHandler("notifyFlowerUpdate", new GiftAccountHandler());
        jsBridge.registerHandler("closeLoading", new CloseLoadingHandler(jsBridge));
        jsBridge.registerHandler("getNetState", new NetworkType());
        jsBridge.registerHandler("openWeexBroswer", new OpenWeexBrowser());
        jsBridge.registerHandler("openPopupView", new OpenPopup(baseFragmentActivity));
        // dialogOwner is null, so CloseNavigation's owner step returns false and the chain falls
        // through to dismiss(webView).
        jsBridge.registerHandler("closePopupView", new CloseNavigation(webView, null));
        jsBridge.registerHandler("openMusicPlayer", new OpenMusicPlayer());
        jsBridge.registerHandler("getMusicPlayerState", new MusicPlayingState());
        jsBridge.registerHandler("getStatusBarHeight", new StatusBarHeight());
        jsBridge.registerHandler("setStatusBarStyle", new NavBarColorState());
        jsBridge.registerHandler("setNavigationStyle", new NavBarUpdater());
        jsBridge.registerHandler("getNavigationBarHeight", new NavBarInfo());
        jsBridge.registerHandler("setNavigationBarBgColor", new NavBarColorSetter());
        jsBridge.registerHandler("setNavigationPlayMusicHidden", new NavBarHiddenSetter());
        jsBridge.registerHandler("setNavigationTitle", new NavBarTitleSetter());
        jsBridge.registerHandler("openHomePage", new OpenHomePage());
        jsBridge.registerHandler("gotoTopic", new GotoTopic());
        jsBridge.registerHandler("openArticleGift", new OpenArticleGiftHandler());
        jsBridge.registerHandler("openArticleGiftBillboard", new OpenGiftBillboard());
        jsBridge.registerHandler("openBindTel", new BindTel());
        jsBridge.registerHandler("notifyPackPendantFinish", new ResetState());
        jsBridge.registerHandler("openGroupChatPage", new OpenGroupChat());
        jsBridge.registerHandler("evokeApplication", new EvokeAppHandler());
        jsBridge.registerHandler("gotoStealthAccess", new StealthAccessHandler());
        jsBridge.registerHandler("gotoListen", new GotoListenHandler());
        jsBridge.registerHandler("openCommentPanel", new OpenCommentPanelHandler());
        jsBridge.registerHandler("openPage", new OpenPageHandler(jsBridge.getHost().getWebReceiver(), () -> getPageOpenUrl(webView)));
        jsBridge.registerHandler("getSongHistory", new SongHistoryHandler());
        jsBridge.registerHandler("removeSongHistory", new RemoveSongHistoryHandle());
        jsBridge.registerHandler("getReportBaseInfo", new ReportBaseInfoHandler());
        jsBridge.registerHandler("rsaEncrypt", new RsaEncryptHandle());
        jsBridge.registerHandler("everBright", new EverBrightHandler(baseFragmentActivity));
        jsBridge.registerHandler("androidUpdateClient", new AndroidUpdateClientHandler(baseFragmentActivity));
        jsBridge.registerHandler("downLoadPicture", new DownloadPictureHandler(baseFragmentActivity));
        jsBridge.registerHandler("openUpdateView", new OpenUpdateViewHandler(baseFragmentActivity));
        jsBridge.registerHandler("fileBlockUpload", new FileUploadHandler(jsBridge));
        // One helper instance is passed to the four handlers registered next, so all of them work
        // on the same object. setEnabled runs before any of them is built.
        GlobalSongHandleHelper globalSongHandleHelper = new GlobalSongHandleHelper();
        globalSongHandleHelper.setEnabled(enabled);
        jsBridge.registerHandler("saveArticleAudioConfig", new SaveArticleAudioConfigHandler(globalSongHandleHelper));
        jsBridge.registerHandler("setOverallMusicPlayer", new SetOverallMusicPlayerHandler(globalSongHandleHelper));
        jsBridge.registerHandler("overallMusicPlayerTrigger", new OverallMusicPlayerTriggerHandler(globalSongHandleHelper));
        jsBridge.registerHandler("overallMusicPlayerHandle", new OverallMusicPlayerHandler(globalSongHandleHelper, jsBridge));
        jsBridge.registerHandler("openOutsideWebBroswerHandle", new OpenOutsideBrowserHandler(baseFragmentActivity));
        jsBridge.registerHandler("videoConnectGoods", new VideoConnectGoodsHandler(baseFragmentActivity));
        // Both small-video handlers receive the activity and a lazy url lookup, each through its
        // own helper method above.
        jsBridge.registerHandler("openWatchSmallVideo", new OpenWatchSmallVideoHandler(baseFragmentActivity, () -> getSmallVideoUrl(webView)));
        jsBridge.registerHandler("openWatchSmallVideoPos", new WatchSmallVideoPosHandler(baseFragmentActivity, () -> getSmallVideoPosUrl(webView)));
        jsBridge.registerHandler("openWorkGiftDialog", new WorkGiftDialogHandler(baseFragmentActivity));
        jsBridge.registerHandler("goToPersonalize", new PersonalizeHandler(baseFragmentActivity));
        jsBridge.registerHandler("gotoReciteRecorder", new ReciteRecorderHandler(baseFragmentActivity, jsBridge.getHost().getWebReceiver()));
        jsBridge.registerHandler("goToCreateFamily", new CreateFamilyHandler(baseFragmentActivity));
        jsBridge.registerHandler("viewClickThrough", new ViewClickThroughHandler(baseFragmentActivity, webView));
        jsBridge.registerHandler("storageSetItem", new StorageSetItemHandler(baseFragmentActivity));
        jsBridge.registerHandler("storageGetItem", new StorageGetItemHandler(baseFragmentActivity));
        jsBridge.registerHandler("storageRemoveItem", new StorageRemoveItemHandler(baseFragmentActivity));
        jsBridge.registerHandler("webSideslip", new WebSideslipHandler(baseFragmentActivity));
        jsBridge.registerHandler("groupBrushGift", new GroupBrushGiftHandler(baseFragmentActivity));
        jsBridge.registerHandler("webAtWill", new WebAtWillHandler());
        jsBridge.registerHandler("roomAtWill", new RoomAtWillHandler());
        jsBridge.registerHandler("getActionFieldState", new ActionFieldStateHandler(baseFragmentActivity));
        jsBridge.registerHandler("fireworksStateChanged", new FireworksStateHandler());
        jsBridge.registerHandler("gotoHomeChatRoom", new HomeChatRoomHandler(baseFragmentActivity));
        jsBridge.registerHandler("setArticleCloseBtnStyle", new ArticleCloseBtnStyleHandler(jsBridge));
        jsBridge.registerHandler("setTabText", new SetTabTextHandler());
        jsBridge.registerHandler("openCenterWebViewHandle", new OpenCenterWebViewHandler());
        jsBridge.registerHandler("closeCenterWebViewHandle", new CloseCenterWebViewHandler());
        jsBridge.registerHandler("openBigScreenHomePage", new BigScreenHomePageHandler(baseFragmentActivity));
        jsBridge.registerHandler("openUploadFile", new UploadFileHandler(baseFragmentActivity));
        jsBridge.registerHandler("getArticleSectionInfo", new ArticleSectionInfoHandler(baseFragmentActivity));
        jsBridge.registerHandler("setArticleTemplateDialog", new ArticleTemplateDialogHandler(baseFragmentActivity));
        jsBridge.registerHandler("liveAdShow", new LiveAdShowHandler());
        jsBridge.registerHandler("openUserPlayer", new OpenUserPlayerHandler(baseFragmentActivity));
        jsBridge.registerHandler("appsFlyerReport", new AppsFlyerReportHandler());
        jsBridge.registerHandler("getAdGold", new AdGoldHandler());
        jsBridge.registerHandler("initiatePk", new InitiatePkHandler(baseFragmentActivity));
        jsBridge.registerHandler("issueCurrency", new IssueCurrencyHandler());
        jsBridge.registerHandler("openMobileVerify", new MobileVerifyHandler(baseFragmentActivity));
        jsBridge.registerHandler("gotoBindAlipay", new BindAlipayHandler(baseFragmentActivity));
        jsBridge.registerHandler("changeBindVerifyComplete", new ChangeBindVerifyHandler(baseFragmentActivity));
        jsBridge.registerHandler("openSystemShare", new SystemShareHandler(baseFragmentActivity));
        jsBridge.registerHandler("noticeClientStorageUsage", new StorageUsageHandler());
    }

    /**
     * Replies with {"state":1} when WebViewHelper.removeSongHistory reports success and
     * {"state":0} otherwise, not with a Result envelope.
     */
    public static class RemoveSongHistoryHandle extends BaseJsHandler implements BridgeHandler {
        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String data, BridgeCallback bridgeCallback) {
            int state;
            boolean removeSongHistory = WebViewHelper.removeSongHistory(data);
            JSONObject json = new JSONObject();
            try {
                if (removeSongHistory) {
                    state = 1;
                } else {
                    state = 0;
                }
                json.put("state", state);
            } catch (JSONException e) {
                // On a JSONException the error is logged and whatever json holds, at most {}, is
                // still sent, so the page always gets one reply.
                WebLauncherFactory.log.error(e);
            }
            bridgeCallback.onCallBack(json.toString());
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Sends the history string exactly as WebViewHelper returns it. An empty or null string
     * becomes {"result":1}.
     */
    public static class SongHistoryHandler extends BaseJsHandler implements BridgeHandler {
        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String data, BridgeCallback bridgeCallback) {
            String songHistory = WebViewHelper.getSongHistory();
            if (StringUtils.isEmpty(songHistory)) {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toFailJson());
            } else {
                bridgeCallback.onCallBack(songHistory);
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Same pattern: the raw report-info string, or the fail envelope when it is empty.
     */
    public static class ReportBaseInfoHandler extends BaseJsHandler implements BridgeHandler {
        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String data, BridgeCallback bridgeCallback) {
            String reportBaseInfoString = WebViewHelper.getReportBaseInfoString();
            if (TextUtils.isEmpty(reportBaseInfoString)) {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toFailJson());
            } else {
                bridgeCallback.onCallBack(reportBaseInfoString);
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Passes the whole payload to WebViewHelper.rsaEncrypt and answers with its raw output. Empty
     * output becomes the fail envelope, so the page never receives an empty string here.
     */
    public static class RsaEncryptHandle extends BaseJsHandler implements BridgeHandler {
        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String data, BridgeCallback bridgeCallback) {
            String rsaEncrypt = WebViewHelper.rsaEncrypt(data);
            if (TextUtils.isEmpty(rsaEncrypt)) {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toFailJson());
            } else {
                bridgeCallback.onCallBack(rsaEncrypt);
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * Holds the activity captured at registration and passes it with the payload to
     * WebViewHelper.everBright. The boolean it returns picks ok or fail.
     */
    public static class EverBrightHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public EverBrightHandler(BaseFragmentActivity baseFragmentActivity) {
            this.activity = baseFragmentActivity;
        }

        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String data, BridgeCallback bridgeCallback) {
            if (WebViewHelper.everBright(this.activity, data)) {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toOkJson());
            } else {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toFailJson());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * The payload is ignored; only the activity captured at registration is passed on, and the
     * returned boolean picks the reply.
     */
    public static class AndroidUpdateClientHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public AndroidUpdateClientHandler(BaseFragmentActivity baseFragmentActivity) {
            this.activity = baseFragmentActivity;
        }

        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String data, BridgeCallback bridgeCallback) {
            if (WebViewHelper.androidUpdateClient(this.activity)) {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toOkJson());
            } else {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toFailJson());
            }
        }

        @Override
        public void destroy() {
        }
    }

    /**
     * The payload is ignored; only the captured activity goes to WebViewHelper.openUpdateView.
     */
    public static class OpenUpdateViewHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public OpenUpdateViewHandler(BaseFragmentActivity baseFragmentActivity) {
            this.activity = baseFragmentActivity;
        }

        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String data, BridgeCallback bridgeCallback) {
            if (WebViewHelper.openUpdateView(this.activity)) {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toOkJson());
            } else {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toFailJson());
            }
        }

        @Override
        public void destroy() {
        }
    }
    /**
     * Open web dialogs, held weakly so this list never keeps a dialog alive. Entries whose dialog
     * was collected are removed lazily by whichever method walks the list next. It is a plain
     * LinkedList; dismiss, dismissAll, findByWebView and dispatchToOperas call checkMainThread,
     * which reports use from other threads but does not block it.
     */
    public static final List<WeakReference<WebViewDialogOpera>> dialogRefs = new LinkedList<WeakReference<WebViewDialogOpera>>();
    private static Logger jlog = Logger.getLogger(WebLauncherFactory.class);


    /**
     * WebViewHelper.openHomePage parses and acts on the whole payload, and its boolean picks the
     * reply.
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

    /**
     * Builds its own JSON with the same result key as Result, for example
     * {"result":0,"version":...}. The version name is looked up through the current activity.
     */
    public static class VersionHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", 0);
                jsonObject.put("version", HttpResponseChecker.getVersionName(VVApplication.getApplicationLike().getCurrentActivity()));
                callback.onCallBack(jsonObject.toString());
            } catch (JSONException e) {
                log.error(e);
                // Only a JSONException from put reaches here, and it is answered with the fail
                // envelope.
                callback.onCallBack(WebLauncherFactory.result.toFailJson());
            }

        }

        @Override
        public void destroy() {

        }
    }

    /**
     * Gives the same bridge callback to each live WebViewDialogFragment through
     * handleBridgeCallback, so every open dialog can answer the call. Null and cleared references
     * are removed during the walk, and non-fragment operas are kept but skipped.
     */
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

            if (opera instanceof WebViewDialogFragment == false)
                continue;

            WebViewDialogFragment dialog = (WebViewDialogFragment)opera;
            dialog.handleBridgeCallback(callback);
        }
    }

    /**
     * Builds a playlist from the payload's ids array and starts playback at index. Each entry must
     * have a songID and a type of 1 or 0. The first entry that fails either check sends the fail
     * envelope and returns before the list factory is touched. Callers pass the page url as json,
     * which reaches MediaPlayerUtil.playSong.
     */
    private static void openSongs(String content, BridgeCallback callback, String json)
    {
        // A null current activity makes the next line throw. Both callers catch it and answer
        // fail.
        BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
        ListFactory listFactory = activity.getVVApplication().getServiceFactory().getServiceProvider(ListFactory.class);
        List<Song> songs = new ArrayList<Song>();
        ContentBufferHelper.BufferResult ret = ContentBufferHelper.getInstance(activity).getBuffer(content, false);   /* 将json字符串解析到contentBuffer中 */
        JSONArray songArray = ContentBufferHelper.getInstance(activity).getArray(ret.getParams(), "ids");   /* 获取contentBuffer中ids的数组信息 */
        // getInteger returns an Integer, so a missing index unboxes null and throws; callers also
        // turn this into a fail reply.
        int index = ret.getParams().getInteger("index");   /* 获取要播放歌曲的下标 */

        for (int i = 0; i < songArray.size(); i++) {
            Song song = SongFactory.createSong(true);
            com.alibaba.fastjson.JSONObject obj = (com.alibaba.fastjson.JSONObject) songArray.get(i);
            String singerIconUrl = obj.getString("singerIconUrl");
            String singerName = obj.getString("singerName");
            String singerId = obj.getString("singerID");
            String songName = obj.getString("songName");
            String songId = obj.getString("songID");
            int exFileType = obj.getIntValue("exFileType");

            // An entry with an empty songID stops the whole call, and the songs already built are
            // discarded.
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

            // Type 1 becomes net song type 4 and type 0 becomes 5. A missing type reads as 0
            // through getIntValue, while a type of 2 sends the fail envelope.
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

        // Reached only when every entry passed. The ok reply is sent once playback has been
        // started.
        listFactory.setSongs(5, songs);
        // index is not range-checked here. An empty ids array, or index 3 with three entries,
        // makes get throw after setSongs has already stored list 5, and the caller's catch then
        // answers fail.
        listFactory.setObject(1000, SongConverter.convert(songs.get(index)));
        MediaPlayerUtil.playSong(activity, songs.get(index), 100, json);
        callback.onCallBack(result.toOkJson());
    }

    /**
     * Replies with the payload unchanged. Unlike the other handlers it does not extend
     * BaseJsHandler.
     */
    public static class EchoHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            callback.onCallBack(data);
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * Unregistering first keeps each dialog in the list at most once. It also moves a
     * re-registered dialog to the end, which is the order that dispatchActivityResult and
     * dispatchToOperas use.
     */
    public static void register(WebViewDialogOpera opera) {
        unregisterDialog(opera);
        dialogRefs.add(new WeakReference<WebViewDialogOpera>(opera));
    }

    // Reports calls made off the main thread.
    private static void checkMainThread()
    {
        // Compares the current thread with the main looper's thread and only reports a mismatch
        // through StatReporter4. The caller goes on running on the same thread either way.
        if (Looper.getMainLooper().getThread() != Thread.currentThread())
            StatReporter4.reportNotMainThread();
    }

    /**
     * With a null WebView, closes every dialog that is added and returns true even if none was.
     * Otherwise it finds the one dialog showing that WebView and returns true only if it was found
     * and added. The close-navigation handlers use the boolean to choose their reply.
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

                // Live dialogs that are not added are left in the list untouched.
                if (opera.isAdded())
                {
                    // The entry leaves the list through the iterator before dismiss runs, so the
                    // list no longer holds it when dismissal begins.
                    iterator.remove();
                    opera.dismiss();
                }
            }

            return true;
        }
        // A non-null WebView closes at most one dialog: the first registered one whose getWebView
        // equals it.
        WebViewDialogOpera opera = findByWebView(webView);
        if (opera == null)
            return false;

        if (opera.isAdded())
        {
            opera.dismiss();
            // Unlike the null branch, removal here goes through unregisterDialog after dismiss,
            // which also drops any other cleared entries.
            unregisterDialog(opera);
            return true;
        }

        return false;
    }

    /**
     * Same walk as dismiss(null), but dialogs with a blacklisted url are kept open and listed.
     * Always returns true.
     */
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

    /**
     * Asks ProtoMaster to create a live room and answers the bridge callback from its result.
     * Every failure path also clears the go-to-show flag on the ShowMaster passed in. Only the
     * success path returns early, so the prohibition case falls through to the same fail reply.
     */
    private static void createLive(final BridgeCallback callback, final ShowMaster showMaster, final String topic) {
        // Both services come from the current activity, so a null activity makes these lookups
        // throw before any request is sent.
        final ProtoMaster protoMaster = VVApplication.getApplicationLike().getCurrentActivity().getServiceProvider(ProtoMaster.class);
        final LoginManager loginverManager = VVApplication.getApplicationLike().getCurrentActivity().getServiceProvider(LoginManager.class);
        protoMaster.createLive(new ProtoMaster.CreateLiveCallback() {
            @Override
            public void onError3(int i, int i1, Throwable throwable) {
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
                // Success requires result 0 and both roomInfo and mediaInfo. A 0 result missing
                // either one is treated like any other failure.
                if (createResult == 0 && rsp.roomInfo!= null && rsp.mediaInfo!=null) {
                    long createTime = System.currentTimeMillis();
                    // This ShowMaster is fetched again from the service factory and hides the
                    // parameter of the same name inside this block.
                    ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
                    showMaster.setCreateTime(createTime);
                    showMaster.setCallStartLive(true);
                    // Without a logged-in user the room is created but the show activity is not
                    // started. The flag is cleared and the page still gets ok.
                    if (loginverManager.hasAnyUserLogin()) {
                        MediaPlayerUtil.startShowActivity(VVApplication.getApplicationLike().getCurrentActivity());
                    } else {
                        showMaster.setGotoShowActivityStatus(false);
                    }
                    callback.onCallBack(result.toOkJson());
                    return;
                }else if(createResult== VVProtoResultCode.CREATE_LIVE_PROHIBITION){

                    // For the prohibition code the server's toastMsg is shown in a one-button
                    // dialog, or a default launch-failure string when toastMsg is empty. Confirm
                    // only dismisses the dialog.
                    String toastMsg=rsp.toastMsg;
                    if(StringUtils.isEmpty(toastMsg)) {
                        toastMsg = ResourceUtil.getString(R.string.launch_fail);
                    }
                    String des=toastMsg;

                    NormalDialogFragment fragment = NormalDialogFragment.newInstance(
                                    ResourceUtil.getString(R.string.hint), des, 1);
                    fragment.setConfirmButtonText(ResourceUtil.getString(R.string.confirm));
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

                // Reached for the prohibition case and for every other non-success result.
                callback.onCallBack(result.toFailJson());
                showMaster.setGotoShowActivityStatus(false);
            }
        });
    }

    /**
     * Returns the first live opera whose getWebView equals the argument, removing null and cleared
     * references on the way. Returns null when the argument is null or nothing matches. Entries
     * after a match are not walked, so they are not pruned.
     */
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
            if (webView.equals(opera_web))
                return opera;
        }

        // if not found, return null
        return null;
    }

    /**
     * Starts one uploader per call and replies ok at once. Later upload results go to the page as
     * separate fileBlockUpload calls through the bridge. uploaders keeps every uploader started
     * since construction, so destroy can release them all.
     */
    public static class FileUploadHandler extends BaseJsHandler implements BridgeHandler {
        JsBridge bridge;
        List<AnonymousRelationshipTable> uploaders = new ArrayList<>();

        public FileUploadHandler(JsBridge bridge2) {
            bridge = bridge2;
        }

        /**
         * While the bridge is set, results are pushed by calling the page's fileBlockUpload
         * handler with no response callback. Once destroy clears the bridge, they fall back to the
         * original callback.
         */
        private void sendResult(BridgeCallback callback, String data) {
            if (bridge != null)
                bridge.callHandler("fileBlockUpload", data, null);
            else
                callback.onCallBack(data);
        }

        @Override
        public void handle(String data, final BridgeCallback callback) {
            // An empty payload is refused before any uploader is created.
            if (StringUtils.isEmpty(data)) {
                callback.onCallBack(result.toFailJson());
                return;
            }

            AnonymousRelationshipTable uploader = new AnonymousRelationshipTable();
            uploaders.add(uploader);
            // Each response string the uploader reports is forwarded unchanged through sendResult.
            uploader.upload(data, resp -> sendResult(callback, resp));

            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {
            // Releases every uploader so no further responses arrive after the page is
            // destroyed.
            for (AnonymousRelationshipTable uploader : uploaders) {
                uploader.release();
            }
            uploaders.clear();
            bridge = null;
        }
    }

    /**
     * Hands the payload to ShareFaceEvoker together with the current page url. The evoker's
     * success flag becomes ok or fail, and the url it passes back is not sent.
     */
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
            ShareFaceEvoker shareUtils = new ShareFaceEvoker(activity, page.getWebPageUrl(),
                    (sucess, url) -> sendResult(callback, sucess, url));
            shareUtils.evoke(data);
        }

        @Override
        public void destroy() {
            // destroy drops both references, and page is read again on every handle call.
            activity = null;
            page = null;
        }
    }

    public static class GotoListenHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            // The whole payload goes to WebViewHelper.gotoListen, and its boolean picks ok or
            // fail.
            boolean ok = WebViewHelper.gotoListen(data);
            callback.onCallBack(ok ? result.toOkJson() : result.toFailJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenCommentPanelHandler extends BaseJsHandler implements BridgeHandler {
        /**
         * Replies only when the comment panel reports back: {"isChange":1} or {"isChange":0} from
         * onChange, or the fail envelope from onFail. The handle call itself sends nothing.
         */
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

    /**
     * Routes the payload through PageRouter.open with the host's WebReceiver and the current page
     * url. An empty payload gets the parameter-error envelope without any routing.
     */
    public static class OpenPageHandler extends BaseJsHandler implements BridgeHandler {
        private WebReceiver receiver;
        private WebViewPageCallback page;
        public OpenPageHandler(WebReceiver receiver, WebViewPageCallback page) {
            this.receiver = receiver;
            this.page = page;
        }

        /**
         * A non-empty message from the router is sent as is, whatever the success flag; only an
         * empty one is turned into ok or fail. Example: (false, "") gives {"result":1}, and (true,
         * "{\"x\":1}") gives that string.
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
                return;
            }
            PageRouter.open(receiver, data, page.getWebPageUrl(), (sucess, msg) -> sendStatus(callback, sucess, msg));
        }

        @Override
        public void destroy() {
            // Only the receiver is cleared; page stays set.
            receiver = null;
        }
    }

    public static class StealthAccessHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            boolean ok = WebViewHelper.gotoStealthAccess(data);      // 去进入隐身房入口
            // On success it answers toJson(1), that is {"result":1}.
            if (ok) {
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
                // A missing type becomes -1 and is still passed to WebViewHelper.evokeApp. A true
                // result is answered with {"result":1}, while a false result or unparsable JSON
                // both get the parameter-error envelope.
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

    /**
     * Closes web UI in one of two modes, picked by
     * WebViewHelper.closeNavigationOperationIsDismiss: close everything, or close the nearest
     * layer. dialogOwner may be null, as in the closePopupView registration.
     */
    public static class CloseNavigation extends BaseJsHandler implements BridgeHandler {

        private WebView webView;
        private Object dialogOwner;

        public CloseNavigation(WebView webView, Object dialogOwner) {
            this.webView = webView;
            this.dialogOwner = dialogOwner;
        }

        /**
         * Calls closeDialog on a webdialog.DialogOwner and returns its result, so true means a
         * dialog was closed by this call. Any other owner, null included, gives false.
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
            // In dismiss mode any popup is closed and WebViewPage closes all pages. The reply is
            // ok whatever those calls report.
            if (WebViewHelper.closeNavigationOperationIsDismiss(param)) {
                popup.PopupManager.getInstance().dismissIfShowing();
                WebViewPage.getInstance().closeAll();
                callback.onCallBack(result.toOkJson());
            } else {
                // Otherwise three attempts run in order and stop at the first that returns true:
                // the popup, the dialog owner, then the dialog for this WebView. A null webView
                // reaches dismiss(null), which closes every added dialog and returns true.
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

    public static class OpenGroupChat extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Absent groupID or userID become -1 and an absent txt becomes null, and the chat
            // still opens. Only a JSONException, from unparsable JSON or a non-numeric id, gives
            // the parameter-error envelope. Example: {"groupID":5} opens group 5 with user -1 and
            // no text.
            long groupID = -1;
            long targetID = -1;
            String chatText = null;
            try {
                JSONObject object = new JSONObject(param);
                groupID = object.has("groupID") ? object.getLong("groupID") : -1;
                targetID = object.has("userID") ? object.getLong("userID") : -1;
                chatText = object.has("txt") ? object.getString("txt") : null;
                GroupChatActivity.startWithAtUser(VVApplication.getApplicationLike().getCurrentActivity(), groupID, targetID,
                    chatText);
                log.infoFormat("OpenGroupChatPage \"groupID\":%d,\"userID\":%d,\"txt\":%s", groupID, targetID, chatText);
                callback.onCallBack(result.toOkJson());
                // The return keeps the success path from reaching the parameter-error reply below.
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

    public static class ResetState extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Ignores the payload, resets XView's singleton and always answers ok.
            XView.getInstance().reset();
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class BindTel extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String param, final BridgeCallback callback) {
            // The reply is deferred: {"type":n} with the type reported by onSuccess, or the fail
            // envelope from onFail.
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

    public static class GotoTopic extends BaseJsHandler implements BridgeHandler {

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

    public static class StatusBarHeight extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Answers with a bare number string, not a JSON envelope; a height of 24 is sent as
            // the string 24.
            callback.onCallBack(String.valueOf(WebViewHelper.getStatusBarHeightDp()));
        }

        @Override
        public void destroy() {

        }
    }

    public static class NavBarInfo extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Answers with the nav bar height as a bare number string, or the fail envelope when
            // WebViewHelper has no customizer.
            WeexNavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
            } else {
                callback.onCallBack(String.valueOf(customizer.getNavBarHeight()));
            }
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * Applies whichever of title, bgColor, titleColor and playMusicHidden are present and leaves
     * the others as they were. An empty payload is a parameter error, while a missing customizer
     * is a plain failure.
     */
    public static class NavBarUpdater extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (TextUtils.isEmpty(param)) {
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            WeexNavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                // has and the opt getters never throw, so a JSONException can only come from this
                // parse, before any setter has run.
                JSONObject json = new JSONObject(param);
                if (json.has("title")) {
                    customizer.setTitle(json.optString("title"));
                }
                if (json.has("bgColor")) {
                    customizer.setBgColor(json.optString("bgColor"));
                }
                if(json.has("titleColor")){
                    customizer.setTitleColor(json.optString("titleColor"));
                }
                if(json.has("playMusicHidden")){
                    customizer.setPlayMusicHidden(json.optBoolean("playMusicHidden"));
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

    /**
     * Same flow as NavBarUpdater with the keys title and color, where color sets the title color.
     */
    public static class NavBarTitleSetter extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (TextUtils.isEmpty(param)) {
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            WeexNavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                JSONObject json = new JSONObject(param);
                if (json.has("title")) {
                    customizer.setTitle(json.optString("title"));
                }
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

    /**
     * Here color sets the background color, not the title color as in NavBarTitleSetter.
     */
    public static class NavBarColorSetter extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (TextUtils.isEmpty(param)) {
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            WeexNavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                JSONObject json = new JSONObject(param);
                if(json.has("color")){
                    customizer.setBgColor(json.optString("color"));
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

    public static class NavBarHiddenSetter extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (TextUtils.isEmpty(param)) {
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            WeexNavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                JSONObject json = new JSONObject(param);
                // hidden goes to setPlayMusicHidden; anything other than a boolean true or the
                // string "true" reads as false through optBoolean.
                if(json.has("hidden")){
                    customizer.setPlayMusicHidden(json.optBoolean("hidden"));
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

    public static class NavBarColorState extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            if (TextUtils.isEmpty(param)) {
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            WeexNavBarCustomizer customizer = WebViewHelper.getNavBarCustomizer();
            if (null == customizer) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
                JSONObject json = new JSONObject(param);
                // colorState is read with optInt, so a non-numeric value becomes 0 before it
                // reaches setStatusBarStyle.
                if(json.has("colorState")){
                    customizer.setStatusBarStyle(json.optInt("colorState"));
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

    public static class MusicPlayingState extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Answers "true" or "false" as a bare string from the global song list manager.
            callback.onCallBack(String.valueOf(GlobalSongListManager.getInstance().isPlaying()));
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * Written by both ShareInfoHandler, from title, and ShareSettingsHandler, from ShareTitle. The
     * last writer wins for every page.
     */
    private static String shareTitle = "";
    /**
     * ShareInfoHandler's description, replaced by a fixed default text when empty.
     */
    private static String currentTitle = "";
    private static Logger logger = Logger.create(WebLauncherFactory.class);

    /**
     * Opens the global song list, optionally after loading a collection from a url built from the
     * payload. The reply is ok as soon as the work is started, and a collection that turns out
     * empty or fails only shows a toast.
     */
    public static class OpenMusicPlayer extends BaseJsHandler implements BridgeHandler {

        /**
         * Replaces list 8 in ListFactory and then asks GlobalSongListManager to refresh, so the
         * manager sees the new songs before playback starts.
         */
        private void replacePlaylist(List<Song> list) {
            VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ListFactory.class)
                    .setSongs(8, list);
            GlobalSongListManager.getInstance().refreshPlayList();
        }

        private void loadMusicCollection(final Activity activity, final int tab, String url) {
            GlobalSongListManager.getInstance().request(url, MusicCollectionRsp.class)
                    .subscribe(new FastSubscriber<MusicCollectionRsp>() {
                        @Override
                        public void call(MusicCollectionRsp rsp) {
                            // A null response or an empty data list shows the no-songs toast and
                            // leaves the current playlist and screen alone.
                            if (rsp == null || rsp.isDataListEmpty()) {
                                ToastUtil2.showToast(R.string.global_play_song_none);
                            } else {
                                wrapCollection2PlayList(rsp.getSpaceAvList());
                                openSongList(activity, tab);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors go through the base handling first, then show the same toast
                            // as an empty result.
                            super.onError(e);
                            ToastUtil2.showToast(R.string.global_play_song_none);
                        }
                    });
        }

        /**
         * Each bean becomes a net song marked with play list type 1. With at least one song, the
         * list replaces the playlist and the first song starts; an empty list changes nothing.
         */
        private void wrapCollection2PlayList(List<MusicCollectionRsp.SpaceAvListBean> songAvList) {
            List<Song> list = new ArrayList<>(songAvList.size());
            for (MusicCollectionRsp.SpaceAvListBean bean : songAvList) {
                Song song = bean.toNetSong();
                song.setPlayListType(1);
                list.add(song);
            }
            if (!list.isEmpty()) {
                GlobalSongItem song = new GlobalSongItem(list.get(0), GlobalSongListManager.getInstance());
                replacePlaylist(list);
                MediaPlayerUtil.playSong(song.getSong(), -1);
            }
        }

        private void openSongList(Activity activity, int tab) {
            // A negative tab, as getSongListPagerType returns for an unknown type, opens the list
            // without choosing a tab.
            if (tab >= 0) {
                GlobalSongListActivity.startWithTab(activity, tab);
            } else {
                GlobalSongListActivity.start(activity);
            }
        }

        @Override
        public void handle(String param, BridgeCallback callback) {
            Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
            // No activity, or one that is finishing, fails fast before anything is parsed.
            if (activity == null || activity.isFinishing()) {
                callback.onCallBack(result.toFailJson());
            } else {
                int tab = getSongListPagerType(param);
                // The tab and the url come from the same payload. Example:
                // {"type":1,"url":"a/b","params":"x"} opens the RECOMMEND tab after loading
                // "a/b?parameter=x".
                String url = buildUrlWithParams(param);
                log.info("open music player url " + url);
                if (TextUtils.isEmpty(url)) {
                    openSongList(activity, tab);
                } else {
                    loadMusicCollection(activity, tab, url);
                }
                // ok is sent before any collection request completes.
                callback.onCallBack(result.toOkJson());
            }
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * Holds the Weex module weakly and answers with its parameter string. Once the module is gone
     * the reply is null.
     */
    public static class WeexParameter extends BaseJsHandler implements BridgeHandler {

        private WeakReference<VVWeexModule> moduleRef;

        public WeexParameter(VVWeexModule moduleRef) {
            this.moduleRef = new WeakReference<>(moduleRef);
        }

        @Override
        public void handle(String param, BridgeCallback callback) {
            VVWeexModule module = moduleRef == null ? null : moduleRef.get();
            callback.onCallBack(module == null ? null : module.getParameter());
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenPopup extends BaseJsHandler implements BridgeHandler {

        private WeakReference<Activity> activityRef;

        public OpenPopup(Activity activityRef) {
            this.activityRef = new WeakReference<>(activityRef);
        }

        @Override
        public void handle(String param, BridgeCallback callback) {
            // Prefers the activity captured at construction, held weakly; if it has been
            // collected, the current activity is used instead.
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

    public static class OpenWeexBrowser extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // A second call inside the fast-double-click window returns without any reply, so the
            // page's callback for it never fires.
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

    public static class NetworkType extends BaseJsHandler implements BridgeHandler {

        /**
         * 0 - 不可用
         * 1 - 非WIFI
         * 2 - WIFI
         * -1 - 未知
         */
        @Override
        public void handle(String param, BridgeCallback callback) {
            Status status = VVApplication.getApplicationLike().getCurrentActivity().getVVApplication()
                    .getServiceFactory().getServiceProvider(Status.class);
            String netType = "0";
            // Checks run in the order wifi, non-wifi, unavailable, so the initial "0" is always
            // overwritten. "-1" is left for a net reported available that is neither wifi nor
            // non-wifi.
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

    public static class OpenGiftBillboard extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String param, BridgeCallback callback) {
            // The payload goes to WebViewHelper.openArticleGiftBillboard, and its boolean picks
            // the reply.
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
    private static Logger fallbackLogger = Logger.getLogger(WebLauncherFactory.class);

    /**
     * Opens a page chosen by objectType, keeping its url and the related user values in SharedCache
     * first.
     */
    public static class OpenCachedPageHandler extends BaseJsHandler implements BridgeHandler {
        private WebViewPage.WebViewPageCallback cacheHolder;

        /**
         * The holder supplies the page url only for objectType 3; a null holder makes every call
         * fail.
         */
        public OpenCachedPageHandler(@Nullable WebViewPage.WebViewPageCallback holder) {
            this.cacheHolder = holder;

        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            if (cacheHolder == null) {
                callback.onCallBack(result.toFailJson());
                return;
            }

            try {
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                ContentBufferHelper.BufferResult command = ContentBufferHelper.getInstance(activity).getBuffer(data, false);

                // All eight fields are read with getString, so each may be null; only objectType,
                // objectID and url are required.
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
                    // Any of the three missing ends the call with no reply at all.
                    return;
                }

                // A non-numeric objectID throws NumberFormatException, and the catch answers fail.
                long objectId = Long.parseLong(objectID);
                // Type 1 caches the url, the talk flag and both user pairs under keys ending in 1,
                // then opens the room through ActivityClassFilter.open with 7.
                if ("1".equals(type)) {
                    SharedCache.put("data_key_cache_url1", url);
                    SharedCache.put("data_key_cache_need_message1", isTalk);
                    SharedCache.put("data_key_cache_target_userid1", targetUserID);
                    SharedCache.put("data_key_cache_target_user_name1", targetUserName);
                    SharedCache.put("data_key_cache_share_userid1", shareUid);
                    SharedCache.put("data_key_cache_shareusername1", shareUname);
                    ActivityClassFilter.open(VVApplication.getApplicationLike().getCurrentActivity(), objectId, 7, new ActivityClassFilter.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, int errorCode, Throwable throwable) {
                            // Whatever the result, a CacheStore for slot 1 is refreshed and
                            // finished. The bridge reply below does not wait for this callback.
                            CacheStore cacheStore = new CacheStore(1);
                            cacheStore.refresh();
                            cacheStore.finish();
                        }
                    });

                } else if ("2".equals(type)) {
                    // Type 2 caches the same six values under keys ending in 2 and opens the room
                    // through KRoomLauncher.
                    SharedCache.put("data_key_cache_url2", url);
                    SharedCache.put("data_key_cache_need_message2", isTalk);
                    SharedCache.put("data_key_cache_target_userid2", targetUserID);
                    SharedCache.put("data_key_cache_target_user_name2", targetUserName);
                    SharedCache.put("data_key_cache_share_userid2", shareUid);
                    SharedCache.put("data_key_cache_shareusername2", shareUname);
                    KRoomLauncher.open(activity, objectId, null);

                } else if ("3".equals(type)) {
                    // Type 3 caches only url and isTalk, then lets openSongs build the playlist
                    // from songInfo and send the reply itself. The return skips the ok below so
                    // the page gets one reply, and a missing songInfo throws so the catch answers
                    // fail.
                    SharedCache.put("data_key_cache_url3", url);
                    SharedCache.put("data_key_cache_need_message3", isTalk);

                    String songInfo = command.getParams().getJSONObject("songInfo").toJSONString();
                    openSongs(songInfo, callback, cacheHolder.getWebPageUrl());
                    return;
                }

                // Types 1 and 2, and any unknown type value, end here with ok; an unknown type
                // caches nothing.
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
     * Accepts the call and never answers it.
     */
    public static class NoopHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {

        }

        @Override
        public void destroy() {

        }
    }

    public static class GotoHomeKroomHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String data, BridgeCallback callback) {
            // Opens the home K-room screen on the current activity and sends no reply.
            WebViewHelper.gotoHomeKroom(VVApplication.getApplicationLike().getCurrentActivity());
        }

        @Override
        public void destroy() {
        }
    }


    public static  class  GotoHomeLiveHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void handle(String data, BridgeCallback callback) {
            // Opens the home live screen on the current activity and sends no reply.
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
        public void handle(String data, BridgeCallback callback) {
            // Asks the host to close its loading view, and answers ok even when the bridge or its
            // host is null.
            try {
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
        public void handle(String data, BridgeCallback callback) {
            try {
                GiftMaster giftMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(GiftMaster.class);
                // getAccountInfo is called with null, and ok is sent without waiting for it.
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
        public void handle(String data, BridgeCallback callback) {
            try {
                // startActivity on a null current activity throws, and the catch answers fail.
                Activity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                Intent intent = new Intent(currentActivity, ExchangeActivity.class);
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
        public void handle(String data, BridgeCallback callback) {
            int eventType;
            // type comes from the payload and falls back to 0 on any parse problem. The event
            // always carries eventType 9 and the reply is always ok.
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
        public void handle(String data, BridgeCallback callback) {
            // Ignores the payload and posts an EventMessage with what 9 on the app's
            // event.EventBus, not on the greenrobot bus used by PostEventHandler.
            EventMessage eventMessage = new EventMessage();
            eventMessage.what = 9;

            event.EventBus.getInstance().post(eventMessage);

            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class OpenArticleGiftHandler extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handle(String data, BridgeCallback callback) {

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
        public void handle(String data, BridgeCallback callback) {
            BaseFragmentActivity baseFragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();
            // Opens the song music box named after the current activity's last page, using "" when
            // there is none. ok is sent even when there is no activity and nothing opens.
            if (baseFragmentActivity != null) {
                MusicBoxLauncher.Starter.open(baseFragmentActivity,
                        TextUtils.isEmpty(baseFragmentActivity.getLastPageName()) ? "" : baseFragmentActivity.getLastPageName(),
                        MusicBoxType.MUSIC_BOX_TYPE_SONG);
            }

            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class StopPlayerHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                // Stops the global song list and then sends the other-player-open event. An
                // exception from either one is answered with fail.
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
        public void handle(String data, BridgeCallback callback) {
            // Posts room show event 109 with the payload, and the boolean from WebViewHelper picks
            // the reply.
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
        public void handle(String data, BridgeCallback callback) {
            // Posts room show event 110 with the payload, answered the same way as 109.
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
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity baseFragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();
                WebViewHelper.analysisParams(data);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                // collectionID is read with getLongValue, so a missing key launches the album page
                // with id 0.
                long collectionID = jsonObject.getLongValue("collectionID");

                NewProductionAlbumDetailActivity.launch(baseFragmentActivity, collectionID);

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
        public void handle(String data, BridgeCallback callback) {
            try {
                FragmentActivity baseFragmentActivity = VVApplication.getApplicationLike().getCurrentActivity();

                JSONObject jsonObject = new JSONObject(data);
                // All five keys are required. getString throws for an absent one, and the catch
                // answers fail before any dialog is touched.
                String btn = jsonObject.getString("btn");
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("content");
                String btn1name = jsonObject.getString("btn1name");
                String btn2name = jsonObject.getString("btn2name");

                ConfirmDialogFragment dialog = null;

                // An earlier dialog under the tag startConfirm is dismissed and the pending
                // transaction is run right away. The old dialog is therefore gone before the new
                // one is added under the same tag.
                dialog = (ConfirmDialogFragment) baseFragmentActivity.getSupportFragmentManager().findFragmentByTag("startConfirm");
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                    baseFragmentActivity.getSupportFragmentManager().executePendingTransactions();
                }

                // btn is turned into the dialog's button layout by WebViewHelper.getShowTypeByBtn.
                int btnType = WebViewHelper.getShowTypeByBtn(btn);
                dialog = ConfirmDialogFragment.newInstance(title, content, btnType, 2);
                dialog.setBtn1Name(btn1name);
                dialog.setBtn2Name(btn2name);
                // handle returns without replying; the answer comes when the user taps. Confirm
                // sends {"result":1} and cancel sends {"result":2}, each before the dialog is
                // dismissed.
                dialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onCancel(ConfirmDialogFragment fragment) {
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
                        ConfirmDialogFragment.ConfirmDialogListener.super.onDialogShow(fragment);
                    }

                    @Override
                    public void onDialogDismiss(DialogFragment fragment) {
                        ConfirmDialogFragment.ConfirmDialogListener.super.onDialogDismiss(fragment);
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
        public void handle(String data, BridgeCallback callback) {
            try {
                LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
                boolean loginCondition = loginManager.hasAnyUserLogin();

                // When logged in, routes the current activity by type, which is 0 when the payload
                // is empty or has no type. When logged out nothing happens, but ok is still sent.
                if (loginCondition) {
                    int type = 0;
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
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // userID and message are both required. The chat page opens for that user with the
                // message passed along.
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
        public void handle(String data, BridgeCallback callback) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Only type is required; base64 and url default to "", and activeurl to "" through
                // optString. The reply is left to WebViewHelper.vvShareImg, which receives the
                // callback. A parse error answers the parameter-error envelope.
                int type = jsonObject.getInt("type");
                String base64 = jsonObject.has("base64") ? jsonObject.getString("base64") : "";
                String url = jsonObject.has("url") ? jsonObject.getString("url") : "";
                String activeUrl = jsonObject.optString("activeurl");
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();

                WebViewHelper.vvShareImg(activity, base64, type, url, activeUrl, callback, null);
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toParamErrorJson());
            }
        }

        @Override
        public void destroy() {

        }
    }
    private static String primaryText = "";
    private static String secondaryText = "";

    public static class AudienceCardHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            // While HttpResponseChecker reports busy the call fails at once. userID 4 shows the
            // anonymous audience card, and any other id shows a user card only when KShowMaster
            // has a non-zero room id. ok is sent even when neither card is shown.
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
                        UserCardDialogHelper dialog = new UserCardDialogHelper.Builder(activity.getSupportFragmentManager())
                                .setUserId(userName)
                                .setShowView(kShowMaster.getIShowView())
                                .build();
                        dialog.show();
                    }
                }
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
                return;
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
            // While HttpResponseChecker reports locked, the call returns with no reply.
            if (HttpResponseChecker.isLocked()) {
                return;
            }
            try {
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                JSONObject jsonObject = new JSONObject(data);
                // userID, liveID and anchorID are required. toLiveID defaults to 0, and userName
                // is read only when toLiveID is non-zero.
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
                    // A non-anonymous card needs a non-zero live id on ShowMaster. With id 0
                    // nothing is shown and the reply is still ok.
                    if (showMaster.getLiveId() != 0) {
                        UserInfoCardDialog dialog = new UserInfoCardDialog();
                        dialog.setFragmentManager(activity.getSupportFragmentManager());
                        dialog.show(userID, liveID, anchorID, toLiveID, toUserName, 19);
                    }
                }

            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
                return;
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
                // The url is percent-decoded as UTF-8 before it becomes an ACTION_VIEW intent;
                // "abc%2Fd+e" turns into "abc/d e". No matching activity, a missing url or a null
                // activity all throw and are answered with fail.
                url = URLDecoder.decode(url, "UTF-8");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
                return;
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
                // icon, title, url and description are all required, and an empty description is
                // replaced by a fixed subtitle.
                String image = jsonObject.getString("icon");
                String title = jsonObject.getString("title");
                String url = jsonObject.getString("url");
                String desc = jsonObject.getString("description");
                String titleSub = StringUtils.isEmpty(desc) ? "来自VV的网页分享" : desc;

                Bundle bundle = new Bundle();
                bundle.putInt("type", ShareDialogType.PULL);
                bundle.putString("title", title);
                bundle.putString("title_sub", titleSub);
                bundle.putString("url", url);
                bundle.putString("image", image);
                // An existing fragment under the same tag is reused and shown again. It keeps its
                // earlier arguments, because the new bundle only goes into a newly created
                // fragment.
                PullNewShareDialogFragment dialog = (PullNewShareDialogFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag("PullNewShareDialogFragment");
                if (dialog == null) {
                    dialog = PullNewShareDialogFragment.newInstance(bundle);
                }
                dialog.show(activity.getSupportFragmentManager(), "PullNewShareDialogFragment");
                // executePendingTransactions commits the show at once, so ok is sent after the
                // dialog is in the fragment manager.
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
            // Sends no reply of its own. It offers the callback to every open dialog fragment, and
            // when the current activity is a WebPageActivity it also parks the callback on the
            // host, so the reply comes from whoever uses it later.
            BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
            WebLauncherFactory.dispatchToOperas(callback);
            if (activity instanceof WebPageActivity) {
                if (holder != null) {
                    holder.getHost().setCacheComm(asJsPareComm(callback));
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
                // Gathers app name, version, platform, OS version, device model, login flag, user
                // info, network flag, resolution, channel and network type into an AppContext. It
                // answers with that object's JSON from ContentBufferHelper, and any failure, such
                // as a missing service, answers fail.
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                Conf conf = activity.getVVApplication().getServiceFactory().getServiceProvider(Conf.class);
                LoginManager loginManager = activity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class);
                Status status = activity.getVVApplication().getServiceFactory().getServiceProvider(Status.class);
                AppContext appContext = new AppContext();
                appContext.setAppName(conf.getAppName());
                appContext.setAppVer(HttpResponseChecker.getAppVersion(activity));
                appContext.setPlatform("android");
                appContext.setOsVer(HttpResponseChecker.getOsVersion());
                appContext.setDeviceModel(HttpResponseChecker.getDeviceModel());
                appContext.setIsLogined(loginManager.hasAnyUserLogin() ? 1 : 0);
                appContext.setUserInfo(loginManager.queryUserInfo());
                appContext.setHasNetWork(status.isNetAvailable() ? 1 : 0);
                Pair2 res = HttpResponseChecker.getScreenSize(activity);
                // Resolution is the two values of the screen size pair joined by a comma; a pair
                // of 1080 and 1920 gives "1080,1920".
                appContext.setResolution(res.getFirst() + "," + res.getSecond());
                appContext.setChannelId(StatInfoProvider.get(activity).getChannelId());
                // Network type uses getNetworkState's scheme, 1 for wifi and 2 otherwise, not the
                // one NetworkType sends.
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

        /**
         * Reads url, fileType and fileSize, an optional multiple factor that is 1 when absent, and
         * toTake, where only the value 1 turns on the camera. The current activity must implement
         * FilePicker.Host, otherwise the call fails.
         */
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
                    // setMultiple is called only when the key was present, so the picker keeps its
                    // own value otherwise.
                    if (hasMultiple) {
                        filePicker.setMultiple(multiple);
                    }
                    filePicker.setToTake(camera);
                    // FilePicker's result json is forwarded unchanged as the reply.
                    filePicker.setResultListener((json) -> respond(callback, json));
                    // Mode 1 starts with 10003, and any other mode with 10002.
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
            // The picker runs through PermissionConstants.post, and FilePicker sends the answer;
            // handle itself sends nothing.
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
            // An empty activeUrl fails. Otherwise it is UTF-8 decoded, keeping the raw value if
            // decoding is unsupported, and PullNewQrActivity opens with from-type 2 and that url.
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
                // For a non-empty payload, asks NetManager to sign the payload's url and answers
                // {"ts":...,"key":...}. Inside that branch the local result hides the static
                // Result; the else branch and the catch use the static one.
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
                // Answers with the raw token string, or "" when conf has none. Only an exception,
                // such as a null activity, yields the fail envelope.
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
                // type values 1 to 4 pick four OpenAPIType targets, and any other value falls back
                // to the same target as 1. The text and activeurl go to VVMusicShareUtils with the
                // fixed code 99997 and the source tag h5page, without a share UI.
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
                // While HttpResponseChecker reports busy, the call returns with no reply.
                // Otherwise the payload is URL-decoded as UTF-8 before fastjson parses it, and the
                // boolean from performStartvvshare picks the reply.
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
                // An empty message shows nothing but still answers ok, and time defaults to 0
                // through getIntValue.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil2.show(activity, message, time);
                }
            } catch (Exception e) {
                log.error(e.getStackTrace());
                callback.onCallBack(result.toFailJson());
                return;
            }
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {

        }
    }

    public static class LiveInfoHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            KShowMaster kShowMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(KShowMaster.class);
            // Answers the K-room ids straight from KShowMaster as
            // {"roomID":...,"liveID":...,"anchorID":...}, with no failure branch.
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

    public static class OpenSharePageHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {}

        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                BaseFragmentActivity networkDialogActivity = VVApplication.getApplicationLike().getCurrentActivity();
                // analysisParams turns the payload into a string map; url and title may come back
                // null and are passed on that way.
                Map<String, String> params = WebViewHelper.analysisParams(data);
                String pageUrl = params.get("url");
                String shareType = params.get("shareType");

                // 无分享、有分享
                int shareID = -1;
                // shareID stays -1 for a missing, non-numeric or zero shareType and becomes 1
                // otherwise, so "0" gives -1 and "3" gives 1. A digit string too large for an int
                // makes valueOf throw, and the catch answers fail.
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

    public static class CloseBrowserHandler extends BaseJsHandler implements BridgeHandler {

        @Override
        public void destroy() {
        }

        @Override
        public void handle(final String data, BridgeCallback callback) {
            // The current activity and the payload go to WebViewHelper.closeCurrentBrowser, and
            // its boolean picks the reply.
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
                // Stores funcname on the host as the JavaScript function to call on back. The
                // payload must parse. funcname is read only when the bridge is set, so with no
                // bridge any parsable JSON is answered ok.
                JSONObject jsonObject = new JSONObject(data);
                if(webPage != null){
                    webPage.getHost().setJsClickBackFunc(jsonObject.getString("funcname"));
                }
                callback.onCallBack(result.toOkJson());
            }catch (Exception e){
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
                // Writes imgUrl, title and desc into static fields shared by all pages, then
                // pushes them to the host with share type 1002. imgUrl, title, desc and isDisabled
                // are all required.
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
                // Only the exact string "1" hides the icon, and only when the current activity is
                // a WebPageActivity.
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
                // payVendor, payItemId, prodCount and payPrice must be present and non-empty:
                // absent keys throw, and empty ones fail explicitly below. They are parsed as int,
                // long and BigDecimal, and a bad number answers fail.
                String payVendor = jsonObject.getString("payVendor");
                String payItemId = jsonObject.getString("payItemId");
                String prodCount = jsonObject.getString("prodCount");
                String payPrice = jsonObject.getString("payPrice");
                // showToast defaults to true when absent.
                boolean showToast = jsonObject.optBoolean("showToast",true);
                if(TextUtils.isEmpty(payItemId)
                        || TextUtils.isEmpty(payPrice)
                        || TextUtils.isEmpty(payVendor)
                        || TextUtils.isEmpty(prodCount)){
                    callback.onCallBack(result.toFailJson());
                    return;
                }
                Pay pay = networkDialogActivity.getServiceProvider(Pay.class);
                // The reply is deferred to the pay listener. Success sends ok, onFailureDetailed
                // sends {"retCode":...,"retMsg":...}, and OnFailure sends nothing.
                pay.Order(networkDialogActivity, Integer.parseInt(payVendor), payItemId, Long.parseLong(prodCount), new BigDecimal(payPrice), showToast, new PayListener() {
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
                // Orders through Pay with payVendor and payType as ints and answers from the
                // listener: {"result":0,"msg":...} with a fixed message on success, and
                // {"result":1,"msg":...} with the error on failure. All three keys must be present
                // and non-empty.
                JSONObject bodyJson = new JSONObject(jsonBody);
                String payVendor = bodyJson.getString("payVendor");
                String payItemId = bodyJson.getString("payItemId");
                String payType = bodyJson.getString("payType");

                if (TextUtils.isEmpty(payItemId) || TextUtils.isEmpty(payVendor) || TextUtils.isEmpty(payType)) {
                    callback.onCallBack(result.toFailJson());
                    return;
                }
                // After destroy the activity is null; the call is logged and left without a reply.
                if (activity == null) {
                    log.error("VVMusicGotoPayCommonHandle mActivitymActivity is null.");
                    return;
                }
                Pay pay = activity.getServiceProvider(Pay.class);

                pay.Order(activity, Integer.parseInt(payVendor), payItemId, Integer.parseInt(payType), new PayListener() {

                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public void OnFailure(String error_msg) {
                        // A finishing or cleared activity drops the outcome, and the page gets no
                        // reply.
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

        private WebViewPage.WebViewPageCallback pageHolder;

        public OpenSongsHandler(WebViewPage.WebViewPageCallback pageHolder) {
            this.pageHolder = pageHolder;
        }

        @Override
        public void destroy() {
            pageHolder = null;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            // Delegates to openSongs with the page url from the lambda. After destroy the holder
            // is null and every call fails.
            if (pageHolder == null) {
                callback.onCallBack(result.toFailJson());
                return;
            }

            try {
                openSongs(data, callback, pageHolder.getWebPageUrl());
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
                // Builds list 4 from mvList, one net song of type 4 and source 12 per entry, and
                // plays the one at index. Every entry needs a videoUrl, and the first entry
                // without one answers fail before the list is set.
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                ListFactory listFactory = activity.getVVApplication().getServiceFactory().getServiceProvider(ListFactory.class);
                List<Song> songList     = new ArrayList<Song>();
                ContentBufferHelper jsonHelper = ContentBufferHelper.getInstance(activity);
                ContentBufferHelper.BufferResult parseResult = jsonHelper.getBuffer(data, false);
                JSONArray ja = ContentBufferHelper.getInstance(activity).getArray(parseResult.getParams(), "mvList");
                // index is 1-based: 1 selects the first entry, and 0 or a negative value is
                // clamped to it below. An index past the end makes get throw after list 4 is set,
                // and the catch answers fail.
                int index = parseResult.getParams().getInteger("index") - 1;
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
                MediaPlayerUtil.playMv(activity, songList.get(index >=0 ? index : 0));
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
                // Plays a song list built from ids, with the list type read from the key listTye,
                // or a single song by songID when the list is empty. A missing listTye or index
                // unboxes null and fails through the catch.
                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                ContentBufferHelper jsonHelper = ContentBufferHelper.getInstance(activity);
                com.alibaba.fastjson.JSONObject jsonObject = jsonHelper.parseJson(data);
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

                // Neither a list nor a positive songID leaves isGotoPlay false, so the reply is
                // fail; a play call that reports false gives the same reply.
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
                // Builds a song from songInfo.songInfo and opens the recorder for it, reading
                // options from the object under the key addtional. func bit 1 requires an activity
                // in external[0] and wraps the song as an ActivitySong, and bit 2 then sets zp
                // source 1 on it.
                com.alibaba.fastjson.JSONObject songInfoRoot = ContentBufferHelper.getInstance(activity).getBuffer(data, false)
                        .getParams().getJSONObject("songInfo");
                com.alibaba.fastjson.JSONObject additional = songInfoRoot.getJSONObject("addtional");
                com.alibaba.fastjson.JSONObject songJson = songInfoRoot.getJSONObject("songInfo");
                Song song = SongFactory.createSong(true);
                Song.setNetSongToJson(song, songJson);
                // An absent or empty options object records the plain song.
                if (additional != null && additional.size() != 0) {
                    int func = additional.getInteger("func");
                    // bit 1: song belongs to an activity, bit 2: mark the work's source
                    if ((func & 1) == 1) {
                        JSONArray external = additional.getJSONArray("external");
                        // A missing external array, or a first entry without activityId, shows an
                        // error toast and fails. An empty array makes getJSONObject(0) throw,
                        // which fails without a toast.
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
                        // Example: func 3 records an activity song with zp source 1, and func 1
                        // records the activity song alone. func 2 or 0 records the plain song,
                        // since bit 2 only has an effect on the activity path.
                        if ((func & 2) == 2) {
                            activitySong.toNet().setZpSource(1);
                        }
                        MediaPlayerUtil.gotoRecord(activity, activitySong);
                    } else if ((func & 2) == 2) {
                        MediaPlayerUtil.gotoRecord(activity, song);
                    } else {
                        MediaPlayerUtil.gotoRecord(activity, song);
                    }
                } else {
                    MediaPlayerUtil.gotoRecord(activity, song);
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
                // valueJson is required and must be non-empty. It is URL-decoded with the platform
                // default charset and given to EventTracker as is.
                String valueJson = new JSONObject(data).getString("valueJson");
                if (!StringUtils.isEmpty(valueJson)) {
                    EventTracker.reportJson(URLDecoder.decode(valueJson));
                    callback.onCallBack(result.toOkJson());
                } else {
                    callback.onCallBack(result.toFailJson());
                }
            } catch (Exception e) {
                callback.onCallBack(result.toFailJson());
            }
        }
    }
    private static String cachedValue = "";
    private static String cachedData = "";

    // 关闭导航
    public static class CloseNavigationHandler extends BaseJsHandler implements BridgeHandler {

        private WebView webView;

        public CloseNavigationHandler(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {

            VVApplication.getApplicationLike().getCurrentActivity();
            // Same two modes as CloseNavigation, without the dialog-owner step. In dismiss mode
            // everything closes and ok is sent; otherwise a popup is tried, then the dialog for
            // this WebView.
            if(WebViewHelper.closeNavigationOperationIsDismiss(data)){
                popup.PopupManager.getInstance().dismissIfShowing();
                WebViewPage.getInstance().closeAll();
                callback.onCallBack(result.toOkJson());
                return;
            }
            // dismiss with a null webView closes every added dialog and returns true, so that case
            // always answers ok.
            if (popup.PopupManager.getInstance().dismissIfShowing() || dismiss(webView)) {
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
     * 通用统计handler.
     * <pre>json string data => { "statKey":"statisticsKey", "valueJson":"{...}" }</pre>
     */
    public static class StatHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try {
                // Both keys must be present, and statKey must also be non-empty. valueJson is
                // URL-decoded with the platform default charset before StatReporter4 gets it.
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
                // A logged-out user goes to login and a logged-in one starts live. ok is sent
                // either way, so ok does not mean live started.
                if(!currentActivity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class).hasAnyUserLogin()){
                    showUpdateDialog(currentActivity);
                }else{
                    MediaPlayerUtil.startLive(currentActivity);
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
                // Opens the room square through ActivityClassRegistry; only an exception answers
                // fail.
                ActivityClassRegistry.openRoomSquare(currentActivity);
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
                // Same as OpenMediaHandler, plus a not-logged-in toast in debug builds.
                if(!currentActivity.getVVApplication().getServiceFactory().getServiceProvider(LoginManager.class).hasAnyUserLogin()){
                    if(Const.debugBuild) {
                        ToastUtil.show(ResourceUtil.getString(R.string.user_not_login));
                    }
                    showUpdateDialog(currentActivity);
                }else{
                    MediaPlayerUtil.startLive(currentActivity);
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
                // Parses a query-style payload by position rather than as JSON: title, url and
                // type must appear in that order, each value ending one character before the next
                // marker. Example: "title=A&url=B&type=2&callback=f" yields title A, url B and
                // type 2, which becomes 3. A missing marker makes substring throw, and the reply
                // is fail.
                int titleIndex = data.indexOf("title=");
                int urlIndex = data.indexOf("url=");
                int typeIndex = data.indexOf("type=");

                int callbackIndex = data.indexOf("callback=");
                String title = URLDecoder.decode(data.substring(titleIndex + 6, urlIndex - 1));
                String url = URLDecoder.decode(data.substring(urlIndex + 4, typeIndex - 1));
                int type;

                if (callbackIndex == -1) {
                    // Without callback=, type runs to one character before the end of data, so one
                    // trailing character after the number is expected.
                    type = Integer.valueOf(URLDecoder.decode(data.substring(typeIndex + 5, data.length() - 1)));
                }
                else {
                    type = Integer.valueOf(URLDecoder.decode(data.substring(typeIndex + 5, callbackIndex - 1)));
                }
                // type 2 is passed on as 3; other values pass through unchanged.
                type = type == 2 ? 3 : type;
                RecorderLauncher.openWebPage(new RecorderRequest(currentActivity, title, url, type));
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
                // A logged-in user has user info with a non-zero id, and anything else takes the
                // login route. ok is sent either way.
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
                // Starts the profit page on the current activity; a null activity throws and the
                // catch answers fail.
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
                // Launches the buy page with the logged-in user's id. A null info or an id of 0
                // goes to login instead, and ok is sent in both cases.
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
                // Opens Conf's my-account page for a logged-in user and otherwise goes to login;
                // ok either way.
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
                // Starts login and leaves the reply for later. In a WebPageActivity the callback
                // is parked on the host as the pending reply; elsewhere a LoginCallbackManager
                // listener answers through notifyLoginResult.
                if(currentActivity instanceof WebPageActivity) {
                    if (bridgeHolder != null) {
                        bridgeHolder.getHost().setCacheComm(asJsPareComm(callback));
                    }
                }else {
                    LoginCallbackManager.getInstance().setListener((isLogIn) -> {
                        notifyLoginResult(callback, isLogIn);
                    });
                }
                // Login is launched with 3000 and the page's original url, or "" when no bridge
                // was given.
                ActivityUtil.launchLogin(currentActivity, 3000, bridgeHolder == null? "" : bridgeHolder.getHost().getWebView().getOriginalUrl());
            } catch (Exception e) {

                callback.onCallBack(result.toFailJson());
            }
        }

        /**
         * Answers from LoginManager's state, not from the isLogin flag: the logged-in user's info
         * as JSON, otherwise an empty string. The listener is then cleared, so a later login event
         * cannot answer again.
         */
        private static void notifyLoginResult(BridgeCallback callback, boolean isLogin) {
            BaseFragmentActivity currentActivity = VVApplication.getApplicationLike().getCurrentActivity();
            LoginManager loginManager = currentActivity.getServiceProvider(LoginManager.class);
            if (loginManager.hasAnyUserLogin()) {
                callback.onCallBack(ContentBufferHelper.getInstance(null).toJson(loginManager.queryUserInfo()));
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
            // Points payHelper at this call's callback before parsing, so any later answer from
            // the helper goes to the latest caller.
            payHelper.setCallback(callback);
            try {
                JSONObject json = new JSONObject(data);
                log.info("AndroidBuyVipOrNobleHandle  json =" + json + " string data = " + data);
                int payType = json.getInt("payType");
                String payInfo = "";
                // payInfo defaults to "". payParams must be present, because a null payParamsJson
                // makes toString throw and the catch answer fail.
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
                // payType 2 starts payment through AvIdProvider with payInfo, while 1 and any
                // other value do nothing. ok is sent at once either way.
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
                    // position adds "&position=1" only when the payload text contains position and
                    // its value is 1, and activityId defaults to 0. The contains checks match the
                    // whole JSON text, so a value holding that word also counts.
                    NewVPWebViewActivity.startWithExtra(currentActivity, 1002, json.getString("articalId"), json.toString().contains("position") ? (json.getInt("position") == 1 ? "&position=1" : null) : null, json.has("activityId") ? json.getLong("activityId") : 0);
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
                // Casts the current activity to NewVPWebViewActivity. From any other activity the
                // cast throws, and the catch answers fail.
                NewVPWebViewActivity currentActivity = (NewVPWebViewActivity) VVApplication.getApplicationLike().getCurrentActivity();
                currentActivity.updateCommentCount(commentCount);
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
                // The current activity must be a NewVPWebViewActivity, otherwise the cast throws
                // and the catch answers fail.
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
                // scenceId arrives as a string and is parsed to a long, so a non-numeric id
                // answers fail.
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

    private static String shareImageUrl = "";
    private static String shareSummary = "";
    private static String shareBtnCallback = "";

    public static class PackInfoHandler extends BaseJsHandler implements BridgeHandler {
        @Override
        public void handle(String data, BridgeCallback callback) {
            try{
                // Fields are only checked for presence
                JSONObject jsonObject=new JSONObject(data);
                // getLong and getInt also need numeric values, so a non-numeric userPackID fails
                // as well.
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
                // The payload must parse as JSON. A toast is shown when the current activity
                // matches ActivityClassFilter, and ok is sent either way.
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
                // Answers ok only when the payload parses and has scenceContentID; nothing else
                // happens.
                JSONObject json = new JSONObject(data);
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

    public static class CallbackChainHandler extends BaseJsHandler implements BridgeHandler{

        private ChainProcessor processor;
        private ChainWrapper wrapper;
        private BridgeCallback callback;
        public CallbackChainHandler(JsBridge jsBridge) {
            wrapper = new ChainWrapper(jsBridge);
            processor = new ChainProcessor(wrapper);
        }

        /**
         * Each call rebinds the wrapper and the processor to the newest callback, so later chain
         * results go to the latest caller. ok is sent immediately.
         */
        @Override
        public void handle(String data, BridgeCallback callback) {
            this.callback = callback;
            wrapper.setCallback(callback);
            processor.bind(this.callback);
            callback.onCallBack(result.toOkJson());
        }

        @Override
        public void destroy() {
            // Releases the processor built in the constructor.
            processor.release();
        }
    }

    public static class PostEventHandler extends BaseJsHandler implements BridgeHandler{

        @Override
        public void handle(String data, BridgeCallback callback) {
            // Posts a SimpleEvent on greenrobot's default EventBus and answers ok; the payload is
            // ignored.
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
                // ShareImageUrl, ShareTitle and ShareSummary are required, and shareBtnCallback is
                // optional. The values go into static fields shared with ShareInfoHandler and to
                // the host with share type 1001, against 1002 there. A null bridge throws at the
                // first host call, and the reply is fail.
                JSONObject json = new JSONObject(data);
                shareImageUrl = json.getString("ShareImageUrl");
                shareTitle = json.getString("ShareTitle");
                shareSummary = json.getString("ShareSummary");
                shareBtnCallback = json.optString("shareBtnCallback");
                if (StringUtils.isEmpty(shareSummary)) {
                    // An empty summary is replaced by a fixed default text.
                    shareSummary = "\u6765\u81eaVV\u7684\u7f51\u9875\u5206\u4eab";
                }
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
            // Answers {"userID":...,"userImg":...,"nickName":...} for the logged-in user. A
            // logged-out state or a null account id answers fail.
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            if (!loginManager.hasAnyUserLogin()) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            String userID = loginManager.getStringLoginAccountID();
            if (userID == null) {
                callback.onCallBack(result.toFailJson());
                return;
            }
            try {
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

            // If the flow did not start from a room, goes to the home page; otherwise finishes the
            // current activity when it is a WebPageActivity. The from-room flag is cleared in both
            // cases.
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

            // The dialog is built on whatever activity is current after the step above, and ok is
            // sent without waiting for it.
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
                copy.put("liveID", showMaster.getLiveId());
                copy.put("anchorID", showMaster.getAnchorId());
                // anchorID and anchorDisplayID both carry getAnchorId().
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
                // topic loses its first and last characters, so "#abc#" becomes "abc". A
                // one-character topic makes substring throw, and the reply is fail.
                if (!StringUtils.isEmpty(topic)){
                    topic = topic.substring(1, (topic.length()-1));
                }

                // A null activity fails before the dialog is built. ok is sent once show is
                // requested, not after a choice, and a click only dismisses the dialog.
                final FragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
                if (activity == null) {
                    callback.onCallBack(result.toFailJson());
                    return;
                }

                BottomItemDialogFragment
                        .newInstance()
                        .addItem(1, ResourceUtil.getString(R.string.min_video))
                        .addItem(2, ResourceUtil.getString(R.string.headphoto_camara))
                        .addItem(3, ResourceUtil.getString(R.string.headphoto_dcim))
                        .setOnButtonClickListener(new BottomItemDialogFragment.OnButtonClickListener() {
                            @Override
                            public void onItemClicked(BottomItemDialogFragment dialog, int item, String text) {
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

    public static class AliVerifyHandler extends BaseJsHandler implements BridgeHandler {

        private Logger log = Logger.create(AliVerifyHandler.class);

        @Override
        public void handle(String data, BridgeCallback callback) {
            // Looks the certificate service up through ServiceRouter by its route and hands it
            // both the payload and the callback, so that service sends the reply.
            IAliCertificateService certificateService = (IAliCertificateService) ServiceRouter.getService("/flavorThirdLib/aliVerify");
            certificateService.requestCertificate(data, callback);
        }

        @Override
        public void destroy() {

        }
    }
    public static class OpenWebViewDialogHandler extends BaseJsHandler implements BridgeHandler{
        @Override
        public void handle(String data, BridgeCallback callback) {
            final BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();
            try {
                JSONObject copy = new JSONObject(data);
                // url is required. type defaults to 0, closeInteraction sets cancelable with a
                // default of false, and distance sets the height with a default of 0. Whether the
                // dialog opens in present style is decided by WebViewHelper from the raw payload.
                String url = copy.getString("url");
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

            // Three checks run in order, and each one fails the call: login, which also starts
            // login; network, which shows a toast; and user info. Only then does Conf's my-account
            // page open, with 10.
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
            // A fast repeat click returns with no reply.
            if (DensityUtil.isFastDoubleClick()) {
                return;
            }

            Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
            // A missing or finishing activity, or an empty payload, fails before parsing.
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
                showShare = copy.optBoolean("showShare", true);
                boolean isPresent = WebViewHelper.openNavigationOperationIsPresent(data);
                // In present mode the url is first passed to WebViewPage.addPresentUrl, and only
                // then does the page open; showShare defaults to true.
                if (isPresent){
                    WebViewPage.getInstance().addPresentUrl(url);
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

    public static class ShareWebLinkHandler extends BaseJsHandler implements BridgeHandler {

        private WebViewPage.WebViewPageCallback pageCallback;

        public ShareWebLinkHandler(@Nullable WebViewPage.WebViewPageCallback pageCallback) {
            this.pageCallback = pageCallback;
        }

        @Override
        public void destroy() {
            pageCallback = null;
        }

        @Override
        public void handle(String data, BridgeCallback callback) {

            JSONObject jsObject;

            try {

                // The imgUrl cached by ShareInfoHandler, if any, is recorded and flushed through
                // LiveCoverHelper before the payload is parsed, even if parsing then fails.
                if (!StringUtils.isEmpty(cachedTitle)){
                    LiveCoverHelper.record(cachedTitle);
                    LiveCoverHelper.flush();
                }

                BaseFragmentActivity activity = VVApplication.getApplicationLike().getCurrentActivity();

                jsObject = new JSONObject(data);
                // The share fields live in the payload's description object and are read with
                // optString, so a missing field becomes "".
                jsObject = jsObject.getJSONObject("description");

                String title = "";
                String subTitle = "";
                String image = "";
                String url = "";
                title = jsObject.optString("title");
                subTitle = jsObject.optString("description");
                image = jsObject.optString("image");
                url = jsObject.optString("url");
                if (StringUtils.isEmpty(subTitle)){
                    subTitle = "来自VV的网页分享";
                }
                // An empty url falls back to the page url, or fails when no page callback is left
                // after destroy.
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

            // A logged-out user is routed to login, and the call fails.
            if (!VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(LoginManager.class).hasAnyUserLogin()){
                ActivityUtil.toLogin(activity);
                callback.onCallBack(result.toFailJson());
                return;
            }

            if (null != jsBridge) {
                // On success no reply is sent here: the callback is parked on the host as the
                // pending reply before the profit page starts for a result.
                jsBridge.getHost().setCacheComm(asJsPareComm(callback));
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

            // A logged-out user goes to login with fail. A logged-in user runs the real-name
            // check, and ok is answered without waiting for it.
            if (!VVApplication.getApplicationLike().getServiceFactory()
                    .getServiceProvider(LoginManager.class).hasAnyUserLogin()){
                ActivityUtil.toLogin(activity);
                callback.onCallBack(result.toFailJson());
                return;
            }

            ReceiveProfitActivity.checkRealNameAuth(activity);
            callback.onCallBack(result.toOkJson());
        }
    }

    public static class OpenPersonalSpaceHandler  extends BaseJsHandler implements BridgeHandler{

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {
            // While ShowMaster reports an anchor type or the VC state is not IDLE, the call
            // answers ok without opening anything.
            if(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class).getAnchorType()
                    || VCInfoManager.getInstance().getVCState() != VCInfoManager.VCState.IDLE){
                callback.onCallBack(result.toOkJson());
                return;
            }

            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(data);
            Long userID = null;
            if(element != null && !element.isJsonNull()){
                try {
                    userID = element.getAsJsonObject().get("userID").getAsLong();
                } catch (Exception e) {
                }
            }

            // userID must be a number in the payload, otherwise the reply is the parameter-error
            // envelope.
            if(userID == null){
                callback.onCallBack(result.toParamErrorJson());
                return;
            }

            // The user's space opens with EventTracker's current source.
            PersonalSpaceActivity.startDynamic(VVApplication.getApplicationLike().getCurrentActivity(), String.valueOf(userID), EventTracker.currentSource());

            callback.onCallBack(result.toOkJson());
        }
    }

    public static class BlacklistHandler  extends BaseJsHandler implements BridgeHandler{

        /**
         * Holds the bridge callback weakly, so if nothing else keeps it alive the response is
         * dropped without a reply.
         */
        static class BlacklistRelationCallback implements HttpResponseListener{

            BlacklistHandler handler;
            long userId;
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

                // Success with a non-empty body starts the space-info request and answers ok at
                // once, and any other outcome answers fail. The body's content is not examined.
                if (result == HttpResultCallback.HttpDownloaderResult.eSuccessful && !StringUtils.isEmpty(data)){
                    handler.requestSpaceUserInfo(userId);
                    callback.onCallBack(WebLauncherFactory.result.toOkJson());
                } else {
                    callback.onCallBack(WebLauncherFactory.result.toFailJson());
                }
            }
        }  // BlacklistRelationCallback

        /**
         * Fetches the target's space info and, if it parses, opens the chat page with it. Errors
         * are only logged, because the bridge was already answered.
         */
        final void requestSpaceUserInfo(long userId){
            Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
            String accountId = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class).getStringLoginAccountID();

            List<Object> params = new ArrayList<Object>();
            // The space-info url takes the target id first and the account id second; the
            // blacklist url in handle uses the reverse order.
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
                                // The chat entry uses the account id as sender and the space
                                // user's id as receiver, with an empty last message and a count of
                                // 0.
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
            // A logged-out user fails with a login prompt, and an anchor or busy VC state answers
            // ok without any request.
            if (!loginManager.hasAnyUserLogin()){
                ActivityUtil.toLogin(activity);
                callback.onCallBack(result.toFailJson());
                return;
            }

            if(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class).getAnchorType()
                    || VCInfoManager.getInstance().getVCState() != VCInfoManager.VCState.IDLE){
                callback.onCallBack(result.toOkJson());
                return;
            }

            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(data);
            long userID = 0;
            String userName = "";
            // The do/while(false) lets a null element skip both reads. Each field is read in its
            // own try, so a bad userName does not lose userID.
            do {
                if(element == null || element.isJsonNull()){
                    break;
                }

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

            // A missing, non-numeric or zero userID is a parameter error.
            if(userID == 0){
                callback.onCallBack(result.toParamErrorJson());
                return;
            }

            Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
            List<Object> params = new ArrayList<Object>();
            params.add(loginManager.getStringLoginAccountID());
            params.add(userID);
            // The blacklist url is built from the account id and then the target id.
            String blacklistUrl = conf.getBlacklistUrl(params);

            final HttpRequest httpRequest = new HttpRequest(true, true, activity);
            // The reply is left to BlacklistRelationCallback once the request finishes.
            httpRequest.request(blacklistUrl, new BlacklistRelationCallback(this, activity, userID, callback));
        }
    }

    public static class OpenLiveHandler  extends BaseJsHandler implements BridgeHandler{

        @Override
        public void destroy() {

        }

        @Override
        public void handle(String data, BridgeCallback callback) {

            // Same anchor and VC check as the handlers above: ok without entering.
            if(VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class).getAnchorType()
                    || VCInfoManager.getInstance().getVCState() != VCInfoManager.VCState.IDLE){
                callback.onCallBack(result.toOkJson());
                return;
            }

            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(data);
            Long liveID = null;
            String livePageURL = "";
            if(element != null && !element.isJsonNull()){
                // liveID and url are read in one try. A missing url leaves liveID set and the url
                // empty, while a missing liveID is a parameter error.
                try {
                    liveID = element.getAsJsonObject().get("liveID").getAsLong();
                    livePageURL = element.getAsJsonObject().get("url").getAsString();
                } catch (Exception e) {
                }
            }

            if(liveID == null){
                callback.onCallBack(result.toParamErrorJson());
                return;
            }
            // When the current activity is not available, the call returns with no reply.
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
            // Starts the user's own live room. A logged-out user, a device that cannot stream, or
            // an anchor or busy VC state end the call early, each clearing the go-to-show flag;
            // the last answers ok, the others fail.
            final Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
            LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
            final ShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
            if (!loginManager.hasAnyUserLogin()) {
                ToastUtil2.show(activity, activity.getString(R.string.need_login), 0);
                ActivityUtil.toLogin(activity);
                callback.onCallBack(result.toFailJson());

                showMaster.setGotoShowActivityStatus(false);
                return;
            }

            if (DeviceSettings.getInstance().isLiveNotSupported()) {
                ToastUtil.show(R.string.phone_not_support_live);

                showMaster.setGotoShowActivityStatus(false);
                callback.onCallBack(result.toFailJson());
                return;
            }

            if (showMaster.getAnchorType() || VCInfoManager.getInstance().getVCState() != VCInfoManager.VCState.IDLE) {
                callback.onCallBack(result.toOkJson());

                showMaster.setGotoShowActivityStatus(false);
                return;
            }

            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(data);
            String topic = null;
            // A topic that is missing or not a string leaves topic null, which becomes "". The
            // flag is cleared on that error, but the launch still goes ahead.
            if (element != null && !element.isJsonNull()) {
                try {
                    topic = element.getAsJsonObject().get("topic").getAsString();
                } catch (Exception e) {
                    showMaster.setGotoShowActivityStatus(false);
                }
            }

            if (topic == null)
                topic = "";

            ProtoMaster protoMaster = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ProtoMaster.class);
            if (protoMaster != null) {
                final String finalTopic = topic;
                // The room state decides the path. Result 0 with a live in state 1 reopens the
                // show activity with 4 and answers ok. Anything else, including an error, creates
                // a new live through createLive, which sends the reply.
                protoMaster.queryLiveStatic(new ProtoMaster.RoomStateCallback() {
                    @Override
                    public boolean IsCallable() {
                        return true;
                    }

                    @Override
                    public void onError3(int i, int i1, Throwable throwable) {
                        createLive(callback, showMaster, finalTopic);
                    }

                    @Override
                    public void onRoomState(GetRoomStateRsp getRoomStateRsp) {
                        if (getRoomStateRsp.result == 0 && getRoomStateRsp.getLive() != null
                                && getRoomStateRsp.getLive().getState() == 1){
                            ShowActivityLauncher.launch(VVApplication.getApplicationLike().getApplication(), "", 4);
                            callback.onCallBack(result.toOkJson());
                            log.debug("restoreRoomInstance goto ShowActivity");
                        } else {
                            createLive(callback, showMaster, finalTopic);
                        }
                    }
                });
            } else {
                // Without ProtoMaster the call fails, and the go-to-show flag is left as it was.
                callback.onCallBack(result.toFailJson());
            }
        }
    }
}
