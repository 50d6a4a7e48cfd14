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

public class WebLauncherFactory {
    static Logger log = Logger.create(WebLauncherFactory.class);
    /**
     * One Result instance is shared by every handler in this file. Each toJson call overwrites its
     * result field before serializing, so after any reply the field holds the code of the most
     * recent reply.
     */
    public static final Result result = new Result();
    /**
     * Weak references let a closed dialog be collected even though it is never removed here. The
     * two loops below drop null and cleared entries as they walk the list.
     */
    public static final List<WeakReference<WebViewDialogOpera>> operaList = new LinkedList<>();
    private static String cachedParam = "";
    private static String cachedTitle = "";
    private static String cachedTitle2 = "";
    private static String cachedExtra = "";
    private static Logger logInternal = Logger.create(WebLauncherFactory.class);

    /**
     * Maps the "type" field of a JSON string to a song-list pager type: 1, 2 and 3 give RECOMMEND,
     * LYRIC and MY. A missing key, any other number, a non-integer value or text that fails to
     * parse all return -1. Parse failures are logged first.
     */
    public static int getSongListPagerType(String str) {
        try {
            JSONObject json = new JSONObject(str);
            if (json.has("type")) {
                int i = json.getInt("type");
                if (i == 1) {
                    return GlobalSongListFragment.PagerType.RECOMMEND.getType();
                }
                if (i == 2) {
                    return GlobalSongListFragment.PagerType.LYRIC.getType();
                }
                if (i == 3) {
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
    public static String buildUrlWithParams(String str) {
        try {
            JSONObject json = new JSONObject(str);
            // optString gives "" for a missing key, so an absent url or params takes the empty
            // branches below instead of throwing.
            String url = json.optString("url");
            String params = json.optString("params");
            // A missing or empty url returns "", the same value returned when the input fails to
            // parse.
            if (StringUtils.isEmpty(url)) {
                return "";
            }
            // An empty params leaves the url unchanged, with no trailing "?" added.
            if (TextUtils.isEmpty(params)) {
                return url;
            }
            String query = "parameter=" + params;
            // The separator depends only on whether a "?" appears anywhere in the url.
            return url + (url.contains("?") ? "&" : "?") + query;
        } catch (Exception e) {
            log.error(Logger.formatException(e));
            return "";
        }
    }

    /**
     * Returns 1 on Wi-Fi and 2 on another available connection. It returns 0 when offline, or when
     * the network is available but neither check holds.
     */
    private static int getNetworkState(Status status) {
        if (status.isNetAvailable()) {
            return status.isNetAvailableWithWifi() ? 1 : status.isNetAvailableWithNoWifi() ? 2 : 0;
        }
        return 0;
    }

    private static void showUpdateDialog(BaseFragmentActivity baseFragmentActivity) {
        ActivityUtil.showUpdateDialog(baseFragmentActivity);
    }

    private static boolean isUrlBlacklisted(WebViewDialogOpera webViewDialogOpera) {
        return GiftManager2.getInstance().isBlacklisted(webViewDialogOpera.getUrl());
    }

    /**
     * These URL getters return null for a null WebView instead of throwing. Suppliers built from a
     * null WebView therefore yield null.
     */
    private static String getSharePageUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    private static String getUserPlayerUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    private static String getLiveRoomUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    private static String getPageOpenUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    private static String getSmallVideoUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    private static String getSmallVideoPosUrl(WebView webView) {
        if (webView == null) {
            return null;
        }
        return webView.getOriginalUrl();
    }

    // Forwards the result to every live dialog fragment and drops cleared references.
    public static void dispatchActivityResult(int requestCode, int resultCode, Intent intent) {
        pruneOperaList();
        Iterator<WeakReference<WebViewDialogOpera>> iterator = operaList.listIterator();
        while (iterator.hasNext()) {
            WeakReference<WebViewDialogOpera> reference = iterator.next();
            // A null reference, or one whose referent has been collected, falls through to the
            // removal at the end of the loop body.
            if (reference != null) {
                WebViewDialogOpera opera = reference.get();
                if (opera != null) {
                    // Only dialog fragments receive the result. Any other live opera stays in the
                    // list but is skipped.
                    if (opera instanceof WebViewDialogFragment) {
                        ((WebViewDialogFragment) opera).onActivityResult(requestCode, resultCode, intent);
                    }
                    // Skipping the removal below is what keeps live entries in the list.
                    continue;
                }
            }
            iterator.remove();
        }
    }

    // Removes the given opera and any cleared references from the list.
    public static void removeOpera(WebViewDialogOpera opera) {
        pruneOperaList();
        Iterator<WeakReference<WebViewDialogOpera>> iterator = operaList.listIterator();
        while (iterator.hasNext()) {
            WeakReference<WebViewDialogOpera> reference = iterator.next();
            if (reference != null) {
                WebViewDialogOpera current = reference.get();
                if (current != null) {
                    // Matching uses equals, and the loop keeps going after a hit. Every entry
                    // equal to the argument is removed, not just the first one.
                    if (current.equals(opera)) {
                        iterator.remove();
                    }
                    // A live entry that doesn't match is kept; only matches and null or cleared
                    // references are removed.
                    continue;
                }
            }
            iterator.remove();
        }
    }

    /**
     * Reply envelope for bridge handlers. Its codes match the retOk, retFail and retParamError
     * constants.
     */
    public static class Result {
        public static final int retFail = 1;
        public static final int retOk = 0;
        public static final int retParamError = 2;
        public int result = 0;

        public String toFailJson() {
            return toJson(1);
        }

        /**
         * Gson skips static fields, so only the instance field is written. For example, toJson(2)
         * yields {"result":2}, and toOkJson and toFailJson give {"result":0} and {"result":1}.
         */
        public String toJson(int i) {
            this.result = i;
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
     * Binds each bridge name to a freshly built handler that holds this WebView, activity or
     * bridge where its constructor takes one. The enabled flag reaches only the global song
     * helper.
     */
    public static void registerJsHandlers(JsBridge jsBridge, final WebView webView, final BaseFragmentActivity baseFragmentActivity, boolean enabled) {
        // The reset runs before every registration below, so it cannot undo any handler registered
        // in this call.
        jsBridge.resetHandlers();
        jsBridge.registerHandler("enterLiveLaunchPage", new EnterLiveLaunchPageHandler());
        jsBridge.registerHandler("enterLiveRoom", new EnterLiveRoomHandler());
        jsBridge.registerHandler("openChatPage", new OpenChatPageHandler());
        jsBridge.registerHandler("openUserHomePage", new OpenUserHomePageHandler());
        jsBridge.registerHandler("doHttpGetReq", new HttpGetHandler());
        jsBridge.registerHandler("getProductVersion", new ProductVersionHandler());
        jsBridge.registerHandler("openExchangeEarningsPage", new OpenExchangeEarningsHandler());
        jsBridge.registerHandler("openMyEarningsPage", new OpenMyEarningsHandler(jsBridge));
        jsBridge.registerHandler("openAcccountRechargePage", new OpenAccountRechargeHandler());
        // The supplier reads the WebView's original URL when the handler calls it, not at
        // registration time. It therefore reflects whatever page is loaded at that moment.
        jsBridge.registerHandler("openSharePage", new OpenShareHandler(() -> getSharePageUrl(webView)));
        jsBridge.registerHandler("notifyLiveRealAuthSucc", new RealEditOkHandler());
        jsBridge.registerHandler("getUserInfo", new UserInfoHandler());
        jsBridge.registerHandler("notifyShareInfo", new ShareSettingsHandler(jsBridge));
        jsBridge.registerHandler("getLiveInfo", new LiveInfoHandler2());
        jsBridge.registerHandler("openWebBroswerHandle", new OpenWebPageHandler());
        jsBridge.registerHandler("openWebViewHandle", new OpenWebViewDialogHandler());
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
        jsBridge.registerHandler("reportStatNew", new SaveValueHandler());
        jsBridge.registerHandler("registerBackevent", new ClickBackFuncHandler(jsBridge));
        jsBridge.registerHandler("closeCurrentBrowser", new CloseBrowserHandler());
        jsBridge.registerHandler("gotoPay", new PayOrderHandler());
        jsBridge.registerHandler("getGoogleRechargeList", new GetGoogleRechargeListHandle());
        jsBridge.registerHandler("gotoPayCommon", new GotoPayHandler(baseFragmentActivity));
        jsBridge.registerHandler("gotoChorusRecorder", new ChorusRecorderHandler());
        jsBridge.registerHandler("enterFamilyHome", new FamilyHomeHandler(baseFragmentActivity));
        jsBridge.registerHandler("gotoMusicPlayer", new PlaySongListHandler());
        jsBridge.registerHandler("opennewBrowser", new OpenSharePageHandler());
        jsBridge.registerHandler("gotoUserPlayer", new ShareWebPageHandler(() -> getUserPlayerUrl(webView)));
        jsBridge.registerHandler("gotoVideoPlayer", new MvListPlayHandler());
        jsBridge.registerHandler("gotoRecorder", new RecorderHandler(jsBridge.getHost().getWebReceiver()));
        jsBridge.registerHandler("gotoResinger", new InvokeSongHandler());
        jsBridge.registerHandler("sharePrivateMsg", new ShareInfoHandler(jsBridge));
        jsBridge.registerHandler("openSharePageWx", new ShareDialogHandler());
        jsBridge.registerHandler("getContext", new AppContextHandler());
        jsBridge.registerHandler("enterKRoom", new EnterKRoomHandler(baseFragmentActivity));
        jsBridge.registerHandler("gotoExchange", new OpenExchangeHandler());
        jsBridge.registerHandler("enterLiveRoomPlayerAndAlert", new OpenCachedPageHandler(() -> getLiveRoomUrl(webView)));
        // Both upload names use the same handler class and differ only in the constructor
        // argument.
        jsBridge.registerHandler("openUploadCoverimg", new FileUploadHandler2(0));
        jsBridge.registerHandler("openUploadImgNew", new FileUploadHandler2(1));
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
        // One helper is shared by the four global-player handlers below, so they all act on the
        // same helper state. The enabled flag is applied before any of them is built, and this
        // method uses it nowhere else.
        GlobalSongHandleHelper globalSongHandleHelper = new GlobalSongHandleHelper();
        globalSongHandleHelper.setEnabled(enabled);
        jsBridge.registerHandler("saveArticleAudioConfig", new SaveArticleAudioConfigHandler(globalSongHandleHelper));
        jsBridge.registerHandler("setOverallMusicPlayer", new SetOverallMusicPlayerHandler(globalSongHandleHelper));
        jsBridge.registerHandler("overallMusicPlayerTrigger", new OverallMusicPlayerTriggerHandler(globalSongHandleHelper));
        jsBridge.registerHandler("overallMusicPlayerHandle", new OverallMusicPlayerHandler(globalSongHandleHelper, jsBridge));
        jsBridge.registerHandler("openOutsideWebBroswerHandle", new OpenOutsideBrowserHandler(baseFragmentActivity));
        jsBridge.registerHandler("videoConnectGoods", new VideoConnectGoodsHandler(baseFragmentActivity));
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

    public static class RemoveSongHistoryHandle extends BaseJsHandler implements BridgeHandler {
        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String str, BridgeCallback bridgeCallback) {
            int i;
            // The reply is {"state":1} when the history entry was removed and {"state":0}
            // otherwise.
            boolean removeSongHistory = WebViewHelper.removeSongHistory(str);
            JSONObject json = new JSONObject();
            try {
                if (removeSongHistory) {
                    i = 1;
                } else {
                    i = 0;
                }
                json.put("state", i);
            } catch (JSONException e) {
                WebLauncherFactory.log.error(e);
            }
            // The callback fires even if the put threw; in that case the reply is "{}".
            bridgeCallback.onCallBack(json.toString());
        }

        @Override
        public void destroy() {
        }
    }

    public static class SongHistoryHandler extends BaseJsHandler implements BridgeHandler {
        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String str, BridgeCallback bridgeCallback) {
            // The request payload is ignored. A non-empty history is returned as-is, and an empty
            // or null one becomes {"result":1}. The page has to tell the two apart by their
            // content.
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

    public static class ReportBaseInfoHandler extends BaseJsHandler implements BridgeHandler {
        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String str, BridgeCallback bridgeCallback) {
            // Same rule as the song history: the raw info string when it is non-empty,
            // {"result":1} when it is empty or null. The payload is ignored.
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

    public static class RsaEncryptHandle extends BaseJsHandler implements BridgeHandler {
        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String str, BridgeCallback bridgeCallback) {
            // The payload is passed straight to the helper. An empty or null result is reported as
            // {"result":1}; otherwise the helper's string is returned unchanged.
            String rsaEncrypt = WebViewHelper.rsaEncrypt(str);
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

    public static class EverBrightHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public EverBrightHandler(BaseFragmentActivity baseFragmentActivity) {
            this.activity = baseFragmentActivity;
        }

        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String str, BridgeCallback bridgeCallback) {
            // Replies {"result":0} when the helper reports success and {"result":1} otherwise.
            // Nothing else from the helper reaches the page.
            if (WebViewHelper.everBright(this.activity, str)) {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toOkJson());
            } else {
                bridgeCallback.onCallBack(WebLauncherFactory.result.toFailJson());
            }
        }

        @Override
        public void destroy() {
        }
    }

    public static class AndroidUpdateClientHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public AndroidUpdateClientHandler(BaseFragmentActivity baseFragmentActivity) {
            this.activity = baseFragmentActivity;
        }

        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String str, BridgeCallback bridgeCallback) {
            // The payload is ignored; only the helper's boolean decides between {"result":0} and
            // {"result":1}.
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

    public static class OpenUpdateViewHandler extends BaseJsHandler implements BridgeHandler {
        private BaseFragmentActivity activity;

        public OpenUpdateViewHandler(BaseFragmentActivity baseFragmentActivity) {
            this.activity = baseFragmentActivity;
        }

        @Override // com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler
        public void handle(String str, BridgeCallback bridgeCallback) {
            // The payload is ignored; the helper's boolean alone picks the ok or fail reply.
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
}
