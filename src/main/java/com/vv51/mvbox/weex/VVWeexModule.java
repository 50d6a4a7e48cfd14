/*
 * Bridges calls from Weex JavaScript pages to native handler objects. Each method exposed to
 * JavaScript passes a fixed key string, the raw parameter string and the JavaScript callback to
 * rocessBridgeHandler in the base module. generateBridgeHandler is the factory that turns those
 * same keys into handler instances, mostly from WebLauncherFactory and the webviewpage.handle
 * package. The host pushes the page URL, a config parameter and a WebReceiver into this module
 * through the setter overrides, and several handlers read them back. A few native-side events
 * (music state, network state, broadcasts, the back key) re-enter the same handlers by key through
 * keep-alive callbacks or findBridgeHandler.
 */
package com.vv51.mvbox.weex;

import android.text.TextUtils;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.webview.WebReceiver;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.webviewpage.WebLauncherFactory;
import com.vv51.mvbox.vvlive.webviewpage.ClientCodeHandler;
import com.vv51.mvbox.vvlive.webviewpage.OpenAccountRechargeHandler;
import com.vv51.mvbox.vvlive.webviewpage.OpenWatchSmallVideoHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.AdGoldHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.AppsFlyerReportHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.BigScreenHomePageHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.BindAlipayHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.CreateFamilyHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.DownloadPictureHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.EnterKRoomHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.FamilyHomeHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.FireworksStateHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.GroupBrushGiftHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.HttpGetHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.OpenOutsideBrowserHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.OverallMusicPlayerTriggerHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.PersonalizeHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.RecorderHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.SaveArticleAudioConfigHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.SceneImageClickHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.StorageRemoveItemHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.VideoConnectGoodsHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.WebAtWillHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.WebSideslipHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.WorkGiftDialogHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.BackEventHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.ChorusRecorderHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.RoomAtWillHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.HomeChatRoomHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.ReciteRecorderHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.OverallMusicPlayerHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.SetOverallMusicPlayerHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.StorageGetItemHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.IssueCurrencyHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.StorageSetItemHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.MobileVerifyHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.UploadFileHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.WatchSmallVideoPosHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.ChangeBindVerifyHandler;
import com.vv51.mvbox.vvlive.webviewpage.handle.InitiatePkHandler;

/**
 * Each JavaScript-facing method below forwards one key, and generateBridgeHandler maps that key to
 * a handler. The key string, not the Java method name, is what links the two halves, and they
 * differ in three places: groupBrushGiftNew, storageGetItem and storageRemoveItem.
 */
public class VVWeexModule extends VVWeexBaseModule {

    /**
     * Holds the text "VVWeexModule", the same as the class's simple name.
     */
    public static String MODULE_NAME = "VVWeexModule";

    /**
     * Key strings shared by the forwarding methods and the switch in generateBridgeHandler. They
     * must stay compile-time constants with distinct text, or the string switch stops compiling.
     */
    private static final String METHOD_AndroidBuyVipOrNobleHandle = "AndroidBuyVipOrNobleHandle";
    private static final String METHOD_activePersonCard = "activePersonCard";
    private static final String METHOD_aliYunCertificateHandle = "aliYunCertificateHandle";
    private static final String METHOD_androidUpdateClient = "androidUpdateClient";
    private static final String METHOD_APPS_FLYER_REPORT = "appsFlyerReport";

    private static final String METHOD_broadcast = "broadcast";
    private static final String METHOD_CHANGE_BIND_VERIFY_COMPLETE = "changeBindVerifyComplete";
    private static final String METHOD_clientLogin = "clientLogin";
    private static final String METHOD_closeCurrentBrowser = "closeCurrentBrowser";
    private static final String METHOD_confirm = "confirm";
    private static final String METHOD_closeLoading = "closeLoading";
    private static final String METHOD_closePopupView = "closePopupView";
    private static final String METHOD_closeNativeAudio = "closeNativeAudio";
    private static final String METHOD_closeWebViewHandle = "closeWebViewHandle";
    private static final String METHOD_doHttpGetReq = "doHttpGetReq";
    private static final String METHOD_downLoadPicture = "downLoadPicture";
    private static final String METHOD_enterKRoom = "enterKRoom";
    private static final String METHOD_enterLiveRoom = "enterLiveRoom";
    private static final String METHOD_enterLiveRoomPlayerAndAlert = "enterLiveRoomPlayerAndAlert";
    private static final String METHOD_enterFamilyHome = "enterFamilyHome";
    private static final String METHOD_enterLiveLaunchPage = "enterLiveLaunchPage";
    private static final String METHOD_everBright = "everBright";
    private static final String METHOD_evokeApplication = "evokeApplication";
    private static final String METHOD_fileBlockUpload = "fileBlockUpload";
    private static final String METHOD_fireworksStateChanged = "fireworksStateChanged";
    private static final String METHOD_getAliyunToken = "getAliyunToken";
    private static final String METHOD_getClientCode = "getClientCode";
    private static final String METHOD_getContext = "getContext";
    private static final String METHOD_getKroomInfo = "getKroomInfo";
    private static final String METHOD_getLiveInfo = "getLiveInfo";
    private static final String METHOD_getMusicPlayerState = "getMusicPlayerState";
    private static final String METHOD_getNavigationBarHeight = "getNavigationBarHeight";
    private static final String METHOD_getNetState = "getNetState";
    private static final String METHOD_getParameter = "getParameter";
    private static final String METHOD_getProductVersion = "getProductVersion";
    private static final String METHOD_getUserInfo = "getUserInfo";
    private static final String METHOD_getReportBaseInfo = "getReportBaseInfo";
    private static final String METHOD_getSongHistory = "getSongHistory";
    private static final String METHOD_getStatusBarHeight = "getStatusBarHeight";
    private static final String METHOD_goToCreateFamily = "goToCreateFamily";
    private static final String METHOD_goToPersonalize = "goToPersonalize";
    private static final String METHOD_gotoExchange = "gotoExchange";
    private static final String METHOD_gotoHomeKroom = "gotoHomeKroom";
    private static final String METHOD_gotoHomeLive = "gotoHomeLive";
    private static final String METHOD_gotoHomeSong = "gotoHomeSong";
    private static final String METHOD_gotoLive = "gotoLive";
    private static final String METHOD_gotoGiveVip = "gotoGiveVip";
    private static final String METHOD_GOTO_BIND_ALIPAY = "gotoBindAlipay";
    private static final String METHOD_gotoBindWX = "gotoBindWX";
    private static final String METHOD_gotoMyRoom = "gotoMyRoom";
    private static final String METHOD_gotoListen = "gotoListen";
    private static final String METHOD_gotoBuyVip = "gotoBuyVip";
    private static final String METHOD_gotoReceiveProfit = "gotoReceiveProfit";
    private static final String METHOD_gotoMusicPlayer = "gotoMusicPlayer";
    private static final String METHOD_gotoPay = "gotoPay";
    private static final String METHOD_gotoPayCommon = "gotoPayCommon";
    private static final String METHOD_gotoResinger = "gotoResinger";
    private static final String METHOD_gotoRoomSquare = "gotoRoomSquare";
    private static final String METHOD_gotoAlbum = "gotoAlbum";
    private static final String METHOD_gotoBuyMusicMoney = "gotoBuyMusicMoney";
    private static final String METHOD_gotoVideoPlayer = "gotoVideoPlayer";
    private static final String METHOD_gotoTopic = "gotoTopic";
    private static final String METHOD_gotoUserPlayer = "gotoUserPlayer";
    private static final String METHOD_gotoUserInfoEditPage = "gotoUserInfoEditPage";
    private static final String METHOD_gotoStealthAccess = "gotoStealthAccess";
    private static final String METHOD_gotoRecorder = "gotoRecorder";
    private static final String METHOD_gotoReciteRecorder = "gotoReciteRecorder";
    private static final String METHOD_gotoChorusRecorder = "gotoChorusRecorder";
    private static final String METHOD_groupBrushGift = "groupBrushGift";
    private static final String METHOD_hideKRoomAd = "hideKRoomAd";
    private static final String METHOD_newDeviceUnLogin = "newDeviceUnLogin";
    private static final String METHOD_notifyFlowerUpdate = "notifyFlowerUpdate";
    private static final String METHOD_notifyManualRealAuthSucc = "notifyManualRealAuthSucc";
    private static final String METHOD_notifyLiveRealAuthSucc = "notifyLiveRealAuthSucc";
    private static final String METHOD_notifyPackPendantFinish = "notifyPackPendantFinish";
    private static final String METHOD_notifyShareInfo = "notifyShareInfo";
    private static final String METHOD_GET_AD_GOLD = "getAdGold";
    private static final String METHOD_INITIATE_PK = "initiatePk";
    private static final String METHOD_ISSUE_CURRENCY = "issueCurrency";
    private static final String METHOD_openAcccountRechargePage = "openAcccountRechargePage";
    private static final String METHOD_openAppByScheme = "openAppByScheme";
    private static final String METHOD_openArticleGift = "openArticleGift";
    private static final String METHOD_openArticleGiftBillboard = "openArticleGiftBillboard";
    private static final String METHOD_openBindTel = "openBindTel";
    private static final String METHOD_openChatPage = "openChatPage";
    private static final String METHOD_openCommentPanel = "openCommentPanel";
    private static final String METHOD_openExchangeEarningsPage = "openExchangeEarningsPage";
    private static final String METHOD_openGroupChatPage = "openGroupChatPage";
    private static final String METHOD_openHomePage = "openHomePage";
    private static final String METHOD_openKroomGiftDialog = "openKroomGiftDialog";
    private static final String METHOD_openKroomUserInfo = "openKroomUserInfo";
    private static final String METHOD_openLiveGiftDialog = "openLiveGiftDialog";
    private static final String METHOD_OPEN_MOBILE_VERIFY = "openMobileVerify";
    private static final String METHOD_OPEN_UPLOAD_FILE = "openUploadFile";
    private static final String METHOD_openMusicPlayer = "openMusicPlayer";
    private static final String METHOD_openMyEarningsPage = "openMyEarningsPage";
    private static final String METHOD_openOutsideWebBroswerHandle = "openOutsideWebBroswerHandle";
    private static final String METHOD_openPage = "openPage";
    private static final String METHOD_openPopupView = "openPopupView";
    private static final String METHOD_openScenceDetailInfoHandle = "openScenceDetailInfoHandle";
    private static final String METHOD_openSharePage = "openSharePage";
    private static final String METHOD_openSharePageWx = "openSharePageWx";
    private static final String METHOD_openUploadCoverimg = "openUploadCoverimg";
    private static final String METHOD_openUploadImgNew = "openUploadImgNew";
    private static final String METHOD_openUpdateView = "openUpdateView";
    private static final String METHOD_openUserHomePage = "openUserHomePage";
    private static final String METHOD_openUserInfo = "openUserInfo";
    private static final String METHOD_openWatchSmallVideo = "openWatchSmallVideo";
    private static final String METHOD_openWatchSmallVideoPos = "openWatchSmallVideoPos";
    private static final String METHOD_openWeexBroswer = "openWeexBroswer";
    private static final String METHOD_openWebBroswerHandle = "openWebBroswerHandle";
    private static final String METHOD_openWebPage = "openWebPage";
    private static final String METHOD_opennewBrowser = "opennewBrowser";
    private static final String METHOD_openWebViewHandle = "openWebViewHandle";
    private static final String METHOD_OPEN_BIG_SCREEN_HOME_PAGE = "openBigScreenHomePage";
    private static final String METHOD_overallMusicPlayerHandle = "overallMusicPlayerHandle";
    private static final String METHOD_overallMusicPlayerTrigger = "overallMusicPlayerTrigger";
    private static final String METHOD_openWorkGiftDialog = "openWorkGiftDialog";
    private static final String METHOD_previewEnterAnimationHandle = "previewEnterAnimationHandle";
    private static final String METHOD_publishScenceHandle = "publishScenceHandle";
    private static final String METHOD_registerWeexBackevent = "registerWeexBackevent";
    private static final String METHOD_removeSongHistory = "removeSongHistory";
    private static final String METHOD_reportStat = "reportStat";
    private static final String METHOD_reportStatNew = "reportStatNew";
    private static final String METHOD_rsaEncrypt = "rsaEncrypt";
    private static final String METHOD_ROOM_AT_WILL = "roomAtWill";
    private static final String METHOD_saveArticleAudioConfig = "saveArticleAudioConfig";
    private static final String METHOD_GOTO_HOME_CHAT_ROOM = "gotoHomeChatRoom";
    private static final String METHOD_setNavigationBarBgColor = "setNavigationBarBgColor";
    private static final String METHOD_setNavigationPlayMusicHidden = "setNavigationPlayMusicHidden";
    private static final String METHOD_setOverallMusicPlayer = "setOverallMusicPlayer";
    private static final String METHOD_setStatusBarStyle = "setStatusBarStyle";
    private static final String METHOD_setNavigationStyle = "setNavigationStyle";
    private static final String METHOD_setNavigationTitle = "setNavigationTitle";
    private static final String METHOD_sharePrivateMsg = "sharePrivateMsg";
    private static final String METHOD_showToast = "showToast";
    private static final String METHOD_showKRoomAd = "showKRoomAd";
    private static final String METHOD_startvvshare = "startvvshare";
    private static final String METHOD_startvvshareImg = "startvvshareImg";
    private static final String METHOD_startvvshareTxt = "startvvshareTxt";
    private static final String METHOD_storageSetItem = "storageSetItem";
    /**
     * The key text ends in "Handle" although the JavaScript method is storageGetItem, so a search
     * for the JavaScript name will not find this key.
     */
    private static final String METHOD_storageGetItem = "storageGetItemHandle";
    /**
     * Same pattern as the get key: the JavaScript method storageRemoveItem forwards this longer
     * key.
     */
    private static final String METHOD_storageRemoveItem = "storageRemoveItemHandle";
    private static final String METHOD_transRoomActivityProxyHandle = "transRoomActivityProxyHandle";
    private static final String METHOD_useRechargeCards = "useRechargeCards";
    private static final String METHOD_videoConnectGoods = "videoConnectGoods";
    private static final String METHOD_vvScenceDetailClickCommentHandle = "vvScenceDetailClickCommentHandle";
    private static final String METHOD_vvScenceDetailClickImageHandle = "vvScenceDetailClickImageHandle";
    private static final String METHOD_vvScenceDetailGotoOtherHandle = "vvScenceDetailGotoOtherHandle";
    private static final String METHOD_vvScenceDetailLikeListHandle = "vvScenceDetailLikeListHandle";
    private static final String METHOD_vvScenceDetailCommentCountHandle = "vvScenceDetailCommentCountHandle";
    private static final String METHOD_webSideslip = "webSideslip";
    /**
     * Besides webAtWill, the JavaScript method groupBrushGiftNew also forwards this key, so both
     * names end up at the same handler.
     */
    private static final String METHOD_WEB_AT_WILL = "webAtWill";

    /**
     * Config string stored by setConfigParameter and returned by getParameter(); it stays null
     * until the host sets it.
     */
    private String mParameter;
    /**
     * Page URL stored by setWebPageUrl. Handlers given a getWebPageUrl supplier read the value
     * current at each call, not the value at construction.
     */
    private String mWebPageUrl;
    /**
     * Receiver stored by setWebReceiver. The recorder and openPage handlers get it when they are
     * built, so a later setWebReceiver does not reach a handler that already exists.
     */
    private WebReceiver mWebReceiver;

    @JSMethod(uiThread = true)
    public void openBigScreenHomePage(String parameter, JSCallback callback) {
        rocessBridgeHandler(METHOD_OPEN_BIG_SCREEN_HOME_PAGE, parameter, callback);
    }

    /**
     * Builds WebLauncherFactory.LiveInvitationHandler, so the handler type does not share the
     * JavaScript name.
     */
    @JSMethod(uiThread = true)
    public void openUserInfo(String parameter, JSCallback callback) {
        rocessBridgeHandler(METHOD_openUserInfo, parameter, callback);
    }

    /**
     * Builds WebLauncherFactory.OpenActivityHandler for this key.
     */
    @JSMethod(uiThread = true)
    public void gotoRoomSquare(String parameter, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoRoomSquare, parameter, callback);
    }

    /**
     * Builds a ChorusRecorderHandler with no constructor arguments, unlike the recite and plain
     * recorder keys, which take the WebReceiver.
     */
    @JSMethod(uiThread = true)
    public void gotoChorusRecorder(String parameter, JSCallback jsCallback) {
        rocessBridgeHandler(METHOD_gotoChorusRecorder, parameter, jsCallback);
    }

    /**
     * Builds WebLauncherFactory.PostMusicEventHandler, even though the name speaks of a gift
     * dialog.
     */
    @JSMethod(uiThread = true)
    public void openKroomGiftDialog(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openKroomGiftDialog, param, callback);
    }

    /**
     * Builds a DownloadPictureHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void downLoadPicture(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_downLoadPicture, param, callback);
    }

    /**
     * Builds a VideoConnectGoodsHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void videoConnectGoods(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_videoConnectGoods, param, callback);
    }

    /**
     * Builds a HomeChatRoomHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void gotoHomeChatRoom(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_GOTO_HOME_CHAT_ROOM, param, callback);
    }

    /**
     * Builds a CreateFamilyHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void goToCreateFamily(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_goToCreateFamily, param, callback);
    }

    /**
     * Builds a PersonalizeHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void goToPersonalize(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_goToPersonalize, param, callback);
    }

    /**
     * Builds a FamilyHomeHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void enterFamilyHome(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_enterFamilyHome, param, callback);
    }

    /**
     * Builds WebLauncherFactory.CloseNavigation. Its second argument is read from the Weex
     * container view's tag when the handler is created.
     */
    @JSMethod(uiThread = true)
    public void closePopupView(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_closePopupView, param, callback);
    }

    /**
     * Builds a GroupBrushGiftHandler bound to the activity. The "New" variant below goes to a
     * different handler.
     */
    @JSMethod(uiThread = true)
    public void groupBrushGift(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_groupBrushGift, param, callback);
    }

    /**
     * Forwards the webAtWill key rather than its own name, so it is served by WebAtWillHandler,
     * exactly as the webAtWill key would be.
     */
    @JSMethod(uiThread = true)
    public void groupBrushGiftNew(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_WEB_AT_WILL, param, callback);
    }

    /**
     * Builds WebLauncherFactory.PlaySongListHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoMusicPlayer(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoMusicPlayer, param, callback);
    }

    /**
     * Builds WebLauncherFactory.LiveInfoHandler2. getKroomInfo uses the separate LiveInfoHandler
     * type.
     */
    @JSMethod(uiThread = true)
    public void getLiveInfo(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getLiveInfo, param, callback);
    }

    /**
     * Builds WebLauncherFactory.OpenMediaHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoLive(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoLive, param, callback);
    }

    /**
     * Builds WebLauncherFactory.GotoHomeLiveHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoHomeLive(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoHomeLive, param, callback);
    }

    /**
     * Builds WebLauncherFactory.ReportLastPageHandler, a type name unrelated to the JavaScript
     * name.
     */
    @JSMethod(uiThread = true)
    public void gotoHomeSong(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoHomeSong, param, callback);
    }

    /**
     * Builds WebLauncherFactory.AndroidUpdateClientHandler with the activity.
     */
    @JSMethod(uiThread = true)
    public void androidUpdateClient(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_androidUpdateClient, param, callback);
    }

    /**
     * Builds WebLauncherFactory.OpenLiveHandler, not the OpenLiveRoomHandler used by
     * enterLiveLaunchPage.
     */
    @JSMethod(uiThread = true)
    public void enterLiveRoom(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_enterLiveRoom, param, callback);
    }

    /**
     * Builds WebLauncherFactory.DeviceTokenHandler.
     */
    @JSMethod(uiThread = true)
    public void getAliyunToken(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getAliyunToken, param, callback);
    }

    /**
     * Uses the five-argument form with true, false. sendBroadcast later re-enters this same key
     * through rocessBridgeHandlerByKeepAliveCallback, passing the event name as the parameter.
     */
    @JSMethod(uiThread = true)
    public void broadcast(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_broadcast, param, true, false, callback);
    }

    /**
     * Builds a FireworksStateHandler with no arguments.
     */
    @JSMethod(uiThread = true)
    public void fireworksStateChanged(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_fireworksStateChanged, param, callback);
    }

    /**
     * Builds WebLauncherFactory.BuyVipOrNobleHandler with a null constructor argument.
     */
    @JSMethod(uiThread = true)
    public void AndroidBuyVipOrNobleHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_AndroidBuyVipOrNobleHandle, param, callback);
    }

    /**
     * Builds WebLauncherFactory.PullNewQrHandler.
     */
    @JSMethod(uiThread = true)
    public void activePersonCard(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_activePersonCard, param, callback);
    }

    /**
     * Builds WebLauncherFactory.AliVerifyHandler.
     */
    @JSMethod(uiThread = true)
    public void aliYunCertificateHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_aliYunCertificateHandle, param, callback);
    }

    /**
     * Builds an AppsFlyerReportHandler with no arguments.
     */
    @JSMethod(uiThread = true)
    public void appsFlyerReport(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_APPS_FLYER_REPORT, param, callback);
    }

    /**
     * Builds a ChangeBindVerifyHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void changeBindVerifyComplete(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_CHANGE_BIND_VERIFY_COMPLETE, param, callback);
    }

    /**
     * Builds WebLauncherFactory.ShowConfirmDialogHandler.
     */
    @JSMethod(uiThread = true)
    public void confirm(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_confirm, param, callback);
    }

    /**
     * Builds WebLauncherFactory.CloseBrowserHandler. closeWebViewHandle uses a different close
     * handler.
     */
    @JSMethod(uiThread = true)
    public void closeCurrentBrowser(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_closeCurrentBrowser, param, callback);
    }

    /**
     * Builds WebLauncherFactory.RealEditOkHandler. The manual-auth notification uses
     * PostEventHandler instead.
     */
    @JSMethod(uiThread = true)
    public void notifyLiveRealAuthSucc(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_notifyLiveRealAuthSucc, param, callback);
    }

    /**
     * Builds WebLauncherFactory.CloseLoadingHandler with a null argument.
     */
    @JSMethod(uiThread = true)
    public void closeLoading(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_closeLoading, param, callback);
    }

    /**
     * Builds WebLauncherFactory.StopPlayerHandler.
     */
    @JSMethod(uiThread = true)
    public void closeNativeAudio(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_closeNativeAudio, param, callback);
    }

    /**
     * Builds WebLauncherFactory.CloseNavigationHandler with a null argument. This is a different
     * type from the CloseNavigation used by closePopupView.
     */
    @JSMethod(uiThread = true)
    public void closeWebViewHandle(String param, JSCallback callback) {

        rocessBridgeHandler(METHOD_closeWebViewHandle, param, callback);
    }

    /**
     * Builds an HttpGetHandler with no arguments.
     */
    @JSMethod(uiThread = true)
    public void doHttpGetReq(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_doHttpGetReq, param, callback);

    }

    /**
     * Builds an EnterKRoomHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void enterKRoom(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_enterKRoom, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenLiveRoomHandler.
     */
    @JSMethod(uiThread = true)
    public void enterLiveLaunchPage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_enterLiveLaunchPage, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenCachedPageHandler with a supplier that returns the current
     * page URL.
     */
    @JSMethod(uiThread = true)
    public void enterLiveRoomPlayerAndAlert(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_enterLiveRoomPlayerAndAlert, param, callback);

    }

    /**
     * Builds WebLauncherFactory.EverBrightHandler with the activity.
     */
    @JSMethod(uiThread = true)
    public void everBright(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_everBright, param, callback);

    }

    /**
     * Builds WebLauncherFactory.EvokeAppHandler.
     */
    @JSMethod(uiThread = true)
    public void evokeApplication(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_evokeApplication, param, callback);

    }

    /**
     * Uses the five-argument form with true, false, like the other keys whose results can arrive
     * later. The key builds WebLauncherFactory.FileUploadHandler with a null argument.
     */
    @JSMethod(uiThread = true)
    public void fileBlockUpload(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_fileBlockUpload, param, true, false, callback);
    }

    /**
     * Builds an AdGoldHandler with no arguments.
     */
    @JSMethod(uiThread = true)
    public void getAdGold(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_GET_AD_GOLD, param, callback);

    }

    /**
     * Builds a ClientCodeHandler with no arguments.
     */
    @JSMethod(uiThread = true)
    public void getClientCode(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getClientCode, param, callback);

    }

    /**
     * Builds WebLauncherFactory.AppContextHandler.
     */
    @JSMethod(uiThread = true)
    public void getContext(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getContext, param, callback);

    }

    /**
     * Builds WebLauncherFactory.LiveInfoHandler, not the LiveInfoHandler2 used by getLiveInfo.
     */
    @JSMethod(uiThread = true)
    public void getKroomInfo(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getKroomInfo, param, callback);

    }

    /**
     * Uses the five-argument form with true, false. notifyMusicStatusChanged re-runs this key
     * through the keep-alive path, so the page can hear about music state changes it did not ask
     * for. The key builds WebLauncherFactory.MusicPlayingState.
     */
    @JSMethod(uiThread = true)
    public void getMusicPlayerState(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getMusicPlayerState, param, true, false,callback);

    }

    /**
     * Builds WebLauncherFactory.NavBarInfo.
     */
    @JSMethod(uiThread = true)
    public void getNavigationBarHeight(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getNavigationBarHeight, param, callback);

    }

    /**
     * Uses the five-argument form. notifyNetStatusChanged re-enters this key through the
     * keep-alive path, and the key builds WebLauncherFactory.NetworkType.
     */
    @JSMethod(uiThread = true)
    public void getNetState(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getNetState, param, true, false, callback);

    }

    /**
     * JavaScript entry point, distinct from the no-argument getParameter() below. The key builds
     * WebLauncherFactory.WeexParameter with this module, which gives that handler access to the
     * module's public getters.
     */
    @JSMethod(uiThread = true)
    public void getParameter(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getParameter, param, callback);

    }

    /**
     * Builds WebLauncherFactory.VersionHandler.
     */
    @JSMethod(uiThread = true)
    public void getProductVersion(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getProductVersion, param, callback);

    }

    /**
     * Builds WebLauncherFactory.ReportBaseInfoHandler.
     */
    @JSMethod(uiThread = true)
    public void getReportBaseInfo(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getReportBaseInfo, param, callback);

    }

    /**
     * Builds WebLauncherFactory.SongHistoryHandler; removeSongHistory uses a separate handler
     * type.
     */
    @JSMethod(uiThread = true)
    public void getSongHistory(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getSongHistory, param, callback);

    }

    /**
     * Builds WebLauncherFactory.StatusBarHeight.
     */
    @JSMethod(uiThread = true)
    public void getStatusBarHeight(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getStatusBarHeight, param, callback);

    }

    /**
     * Builds WebLauncherFactory.UserInfoHandler.
     */
    @JSMethod(uiThread = true)
    public void getUserInfo(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_getUserInfo, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenAlbumDetailHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoAlbum(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoAlbum, param, callback);

    }

    /**
     * Builds WebLauncherFactory.MyAccountPageHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoBuyMusicMoney(String param, JSCallback callback) {

        rocessBridgeHandler(METHOD_gotoBuyMusicMoney, param, callback);

    }

    /**
     * Builds WebLauncherFactory.BuyVipHandler. AndroidBuyVipOrNobleHandle and gotoGiveVip each use
     * their own types.
     */
    @JSMethod(uiThread = true)
    public void gotoBuyVip(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoBuyVip, param, callback);

    }

    /**
     * Builds WebLauncherFactory.GotoListenHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoListen(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoListen, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenExchangeHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoExchange(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoExchange, param, callback);

    }

    /**
     * Builds WebLauncherFactory.GotoHomeKroomHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoHomeKroom(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoHomeKroom, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenMyPageHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoMyRoom(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoMyRoom, param, callback);

    }

    /**
     * Builds WebLauncherFactory.PayOrderHandler. gotoPayCommon uses GotoPayHandler with the
     * activity instead.
     */
    @JSMethod(uiThread = true)
    public void gotoPay(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoPay, param, callback);

    }

    /**
     * Builds WebLauncherFactory.GotoPayHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void gotoPayCommon(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoPayCommon, param, callback);

    }

    /**
     * Builds WebLauncherFactory.MyProfitHandler. openExchangeEarningsPage uses
     * OpenReceiveProfitHandler, and openMyEarningsPage uses OpenMyProfitHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoReceiveProfit(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoReceiveProfit, param, callback);

    }

    /**
     * Builds a ReciteRecorderHandler with the activity and the WebReceiver held when the handler
     * is created.
     */
    @JSMethod(uiThread = true)
    public void gotoReciteRecorder(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoReciteRecorder, param, callback);

    }

    /**
     * Builds a RecorderHandler with only the WebReceiver held at creation time.
     */
    @JSMethod(uiThread = true)
    public void gotoRecorder(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoRecorder, param, callback);

    }

    /**
     * Builds WebLauncherFactory.InvokeActivitySongHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoResinger(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoResinger, param, callback);

    }

    /**
     * Builds WebLauncherFactory.StealthAccessHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoStealthAccess(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoStealthAccess, param, callback);

    }

    /**
     * Builds WebLauncherFactory.GotoTopic.
     */
    @JSMethod(uiThread = true)
    public void gotoTopic(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoTopic, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenByTypeHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoUserInfoEditPage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoUserInfoEditPage, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenSongsHandler with a supplier of the current page URL.
     */
    @JSMethod(uiThread = true)
    public void gotoUserPlayer(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoUserPlayer, param, callback);

    }

    /**
     * Builds WebLauncherFactory.MvListPlayHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoVideoPlayer(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoVideoPlayer, param, callback);

    }

    /**
     * Builds a BindAlipayHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void gotoBindAlipay(String param, JSCallback jsCallback) {
        rocessBridgeHandler(METHOD_GOTO_BIND_ALIPAY, param, jsCallback);
    }

    /**
     * Builds WebLauncherFactory.NoopHandler for this key.
     */
    @JSMethod(uiThread = true)
    public void gotoBindWX(String param, JSCallback jsCallback) {
        rocessBridgeHandler(METHOD_gotoBindWX, param, jsCallback);
    }

    /**
     * Builds WebLauncherFactory.RoomShowEvent110Handler. showKRoomAd uses the 109 variant.
     */
    @JSMethod(uiThread = true)
    public void hideKRoomAd(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_hideKRoomAd, param, callback);
    }

    /**
     * Builds an IssueCurrencyHandler with no arguments.
     */
    @JSMethod(uiThread = true)
    public void issueCurrency(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_ISSUE_CURRENCY, param, callback);

    }

    /**
     * Builds WebLauncherFactory.CacheCommHandler with a null argument.
     */
    @JSMethod(uiThread = true)
    public void newDeviceUnLogin(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_newDeviceUnLogin, param, callback);

    }

    /**
     * Builds WebLauncherFactory.GiftAccountHandler.
     */
    @JSMethod(uiThread = true)
    public void notifyFlowerUpdate(String param, JSCallback callback) {

        rocessBridgeHandler(METHOD_notifyFlowerUpdate, param, callback);

    }

    /**
     * Builds WebLauncherFactory.ResetState.
     */
    @JSMethod(uiThread = true)
    public void notifyPackPendantFinish(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_notifyPackPendantFinish, param, callback);

    }

    /**
     * Builds WebLauncherFactory.ShareSettingsHandler with a null argument.
     */
    @JSMethod(uiThread = true)
    public void notifyShareInfo(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_notifyShareInfo, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenChatMessageHandler. Group chat uses OpenGroupChat.
     */
    @JSMethod(uiThread = true)
    public void openChatPage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openChatPage, param, callback);

    }

    /**
     * Builds WebLauncherFactory.PostEventHandler.
     */
    @JSMethod(uiThread = true)
    public void notifyManualRealAuthSucc(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_notifyManualRealAuthSucc, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenUrlHandler.
     */
    @JSMethod(uiThread = true)
    public void openAppByScheme(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openAppByScheme, param, callback);

    }

    /**
     * Builds an InitiatePkHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void initiatePk(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_INITIATE_PK, param, callback);

    }

    /**
     * Builds an OpenAccountRechargeHandler. The key keeps the triple-c spelling, which the page
     * must send exactly.
     */
    @JSMethod(uiThread = true)
    public void openAcccountRechargePage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openAcccountRechargePage, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenGiftBillboard.
     */
    @JSMethod(uiThread = true)
    public void openArticleGiftBillboard(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openArticleGiftBillboard, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenArticleGiftHandler.
     */
    @JSMethod(uiThread = true)
    public void openArticleGift(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openArticleGift, param, callback);

    }

    /**
     * Builds WebLauncherFactory.BindTel.
     */
    @JSMethod(uiThread = true)
    public void openBindTel(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openBindTel, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenCommentPanelHandler.
     */
    @JSMethod(uiThread = true)
    public void openCommentPanel(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openCommentPanel, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenReceiveProfitHandler.
     */
    @JSMethod(uiThread = true)
    public void openExchangeEarningsPage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openExchangeEarningsPage, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenGroupChat.
     */
    @JSMethod(uiThread = true)
    public void openGroupChatPage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openGroupChatPage, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenHomePage. openUserHomePage uses OpenPersonalSpaceHandler
     * instead.
     */
    @JSMethod(uiThread = true)
    public void openHomePage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openHomePage, param, callback);

    }

    /**
     * Builds WebLauncherFactory.AudienceCardHandler.
     */
    @JSMethod(uiThread = true)
    public void openKroomUserInfo(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openKroomUserInfo, param, callback);

    }

    /**
     * Builds WebLauncherFactory.PostTypedEventHandler. The kroom gift dialog uses
     * PostMusicEventHandler.
     */
    @JSMethod(uiThread = true)
    public void openLiveGiftDialog(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openLiveGiftDialog, param, callback);

    }

    /**
     * Builds a MobileVerifyHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void openMobileVerify(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_OPEN_MOBILE_VERIFY, param, callback);

    }

    /**
     * Builds an UploadFileHandler bound to the activity. The cover and image uploads use
     * FileUploadHandler2, and block upload uses FileUploadHandler.
     */
    @JSMethod(uiThread = true)
    public void openUploadFile(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_OPEN_UPLOAD_FILE, param, callback);
    }

    /**
     * Builds WebLauncherFactory.OpenMusicPlayer. gotoMusicPlayer uses PlaySongListHandler.
     */
    @JSMethod(uiThread = true)
    public void openMusicPlayer(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openMusicPlayer, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenMyProfitHandler with a null argument.
     */
    @JSMethod(uiThread = true)
    public void openMyEarningsPage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openMyEarningsPage, param, callback);

    }

    /**
     * Builds an OpenOutsideBrowserHandler bound to the activity. The key keeps the "Broswer"
     * spelling.
     */
    @JSMethod(uiThread = true)
    public void openOutsideWebBroswerHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openOutsideWebBroswerHandle, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenPageHandler with the WebReceiver held at creation time and a
     * supplier that reads the page URL on each call.
     */
    @JSMethod(uiThread = true)
    public void openPage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openPage, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenPopup with the activity. closePopupView uses CloseNavigation.
     */
    @JSMethod(uiThread = true)
    public void openPopupView(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openPopupView, param, callback);

    }

    /**
     * Builds WebLauncherFactory.SceneContentHandler.
     */
    @JSMethod(uiThread = true)
    public void openScenceDetailInfoHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openScenceDetailInfoHandle, param, callback);

    }

    /**
     * Builds WebLauncherFactory.ShareWebLinkHandler with a supplier of the current page URL.
     */
    @JSMethod(uiThread = true)
    public void openSharePage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openSharePage, param, callback);

    }

    /**
     * Builds WebLauncherFactory.ShareDialogHandler.
     */
    @JSMethod(uiThread = true)
    public void openSharePageWx(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openSharePageWx, param, callback);

    }

    /**
     * Builds WebLauncherFactory.FileUploadHandler2 with argument 0. openUploadImgNew uses the same
     * type with 1.
     */
    @JSMethod(uiThread = true)
    public void openUploadCoverimg(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openUploadCoverimg, param, callback);

    }

    /**
     * Builds WebLauncherFactory.FileUploadHandler2 with argument 1, the only thing that separates
     * it from openUploadCoverimg.
     */
    @JSMethod(uiThread = true)
    public void openUploadImgNew(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openUploadImgNew, param, callback);
    }

    /**
     * Builds WebLauncherFactory.OpenPersonalSpaceHandler.
     */
    @JSMethod(uiThread = true)
    public void openUserHomePage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openUserHomePage, param, callback);

    }

    /**
     * Builds an OpenWatchSmallVideoHandler with the activity and a page-URL supplier.
     */
    @JSMethod(uiThread = true)
    public void openWatchSmallVideo(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openWatchSmallVideo, param, callback);

    }

    /**
     * Builds a WatchSmallVideoPosHandler with the activity and a page-URL supplier.
     */
    @JSMethod(uiThread = true)
    public void openWatchSmallVideoPos(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openWatchSmallVideoPos, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenWeexBrowser.
     */
    @JSMethod(uiThread = true)
    public void openWeexBroswer(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openWeexBroswer, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenSharePageHandler, a type name unrelated to the JavaScript
     * name.
     */
    @JSMethod(uiThread = true)
    public void opennewBrowser(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_opennewBrowser, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenWebPageHandler. Note that openWebPage maps to ShareHandler,
     * not to this type.
     */
    @JSMethod(uiThread = true)
    public void openWebBroswerHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openWebBroswerHandle, param, callback);

    }

    /**
     * Builds WebLauncherFactory.OpenWebViewDialogHandler.
     */
    @JSMethod(uiThread = true)
    public void openWebViewHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openWebViewHandle, param, callback);

    }

    /**
     * Builds a WorkGiftDialogHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void openWorkGiftDialog(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openWorkGiftDialog, param, callback);

    }

    /**
     * Builds WebLauncherFactory.ShareHandler; the matching OpenWebPageHandler belongs to
     * openWebBroswerHandle.
     */
    @JSMethod(uiThread = true)
    public void openWebPage(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openWebPage, param, callback);

    }

    /**
     * Builds WebLauncherFactory.HideRoomPreviewHandler.
     */
    @JSMethod(uiThread = true)
    public void previewEnterAnimationHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_previewEnterAnimationHandle, param, callback);

    }

    /**
     * Builds WebLauncherFactory.PublishDynamicHandler.
     */
    @JSMethod(uiThread = true)
    public void publishScenceHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_publishScenceHandle, param, callback);

    }

    /**
     * Uses the five-argument form. onClickBackEvent later fetches the handler built for this key
     * with findBridgeHandler and casts it to BackEventHandler.
     */
    @JSMethod(uiThread = true)
    public void registerWeexBackevent(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_registerWeexBackevent, param, true, false, callback);

    }

    /**
     * Builds WebLauncherFactory.RemoveSongHistoryHandle.
     */
    @JSMethod(uiThread = true)
    public void removeSongHistory(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_removeSongHistory, param, callback);

    }

    /**
     * Builds WebLauncherFactory.StatHandler. reportStatNew uses ValueJsonHandler.
     */
    @JSMethod(uiThread = true)
    public void reportStat(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_reportStat, param, callback);

    }

    /**
     * Builds WebLauncherFactory.ValueJsonHandler.
     */
    @JSMethod(uiThread = true)
    public void reportStatNew(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_reportStatNew, param, callback);

    }

    /**
     * Builds WebLauncherFactory.RsaEncryptHandle.
     */
    @JSMethod(uiThread = true)
    public void rsaEncrypt(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_rsaEncrypt, param, callback);

    }

    /**
     * Builds a SaveArticleAudioConfigHandler with the object returned by
     * getGlobalSongHandleHelper().
     */
    @JSMethod(uiThread = true)
    public void saveArticleAudioConfig(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_saveArticleAudioConfig, param, callback);

    }

    /**
     * Builds WebLauncherFactory.NavBarColorSetter.
     */
    @JSMethod(uiThread = true)
    public void setNavigationBarBgColor(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_setNavigationBarBgColor, param, callback);

    }

    /**
     * Builds WebLauncherFactory.NavBarHiddenSetter.
     */
    @JSMethod(uiThread = true)
    public void setNavigationPlayMusicHidden(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_setNavigationPlayMusicHidden, param, callback);

    }

    /**
     * Builds WebLauncherFactory.NavBarUpdater.
     */
    @JSMethod(uiThread = true)
    public void setNavigationStyle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_setNavigationStyle, param, callback);

    }

    /**
     * Builds WebLauncherFactory.NavBarTitleSetter.
     */
    @JSMethod(uiThread = true)
    public void setNavigationTitle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_setNavigationTitle, param, callback);

    }

    /**
     * Five-argument form. The key builds an OverallMusicPlayerHandler from
     * getGlobalSongHandleHelper() plus a null second argument.
     */
    @JSMethod(uiThread = true)
    public void overallMusicPlayerHandle(String param, JSCallback jsCallback) {
        rocessBridgeHandler(METHOD_overallMusicPlayerHandle, param, true, false, jsCallback);
    }

    /**
     * Builds an OverallMusicPlayerTriggerHandler from getGlobalSongHandleHelper().
     */
    @JSMethod(uiThread = true)
    public void overallMusicPlayerTrigger(String param, JSCallback jsCallback) {
        rocessBridgeHandler(METHOD_overallMusicPlayerTrigger, param, jsCallback);
    }

    /**
     * Builds a SetOverallMusicPlayerHandler from getGlobalSongHandleHelper(). Four music-related
     * keys take a helper from that same getter.
     */
    @JSMethod(uiThread = true)
    public void setOverallMusicPlayer(String param, JSCallback jsCallback) {
        rocessBridgeHandler(METHOD_setOverallMusicPlayer, param, jsCallback);
    }

    /**
     * Re-runs the getMusicPlayerState key with a null parameter through the keep-alive path, so
     * the page receives fresh player state on each change.
     */
    @Override
    public void notifyMusicStatusChanged(boolean status) {
        rocessBridgeHandlerByKeepAliveCallback(METHOD_getMusicPlayerState, null, true);
    }

    /**
     * Same pattern for network changes: the getNetState key is re-entered with a null parameter.
     */
    @Override
    public void notifyNetStatusChanged() {
        rocessBridgeHandlerByKeepAliveCallback(METHOD_getNetState, null, true);
    }

    /**
     * Returns false when no handler exists for the back-event key, so the caller can do its own
     * back handling. Otherwise the handler's handleBack() result decides. The cast holds because
     * generateBridgeHandler builds a BackEventHandler for that key.
     */
    @Override
    public boolean onClickBackEvent() {
        BackEventHandler handler = (BackEventHandler) findBridgeHandler(METHOD_registerWeexBackevent);
        if (handler == null) {
            return false;
        }
        return handler.handleBack();
    }

    /**
     * Returns null until setWebPageUrl has run. Every getWebPageUrl supplier in
     * generateBridgeHandler reads through this method on each call.
     */
    @Override
    public String getWebPageUrl() {
        return mWebPageUrl;
    }

    /**
     * Returns the receiver last stored by setWebReceiver, or null before that.
     */
    public WebReceiver getWebReceiver() {
        return mWebReceiver;
    }

    /**
     * Delivers a named broadcast to the page by re-entering the broadcast key with the name as its
     * parameter.
     */
    @Override
    public void sendBroadcast(String name) {
        rocessBridgeHandlerByKeepAliveCallback(METHOD_broadcast, name, true);
    }

    /**
     * Builds WebLauncherFactory.GiveVipHandler.
     */
    @JSMethod(uiThread = true)
    public void gotoGiveVip(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_gotoGiveVip, param, callback);
    }

    /**
     * Builds WebLauncherFactory.RoomShowEvent109Handler, the counterpart of hideKRoomAd's 110
     * variant.
     */
    @JSMethod(uiThread = true)
    public void showKRoomAd(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_showKRoomAd, param, callback);
    }

    /**
     * Builds WebLauncherFactory.LoginNotifyHandler with a null argument.
     */
    @JSMethod(uiThread = true)
    public void clientLogin(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_clientLogin, param, callback);
    }

    /**
     * Builds WebLauncherFactory.NavBarColorState, not the NavBarColorSetter used for the bar
     * background.
     */
    @JSMethod(uiThread = true)
    public void setStatusBarStyle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_setStatusBarStyle, param, callback);
    }

    /**
     * Builds WebLauncherFactory.OpenUpdateViewHandler with the activity.
     */
    @JSMethod(uiThread = true)
    public void openUpdateView(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_openUpdateView, param, callback);
    }

    /**
     * Builds WebLauncherFactory.ShareInfoHandler with a null argument.
     */
    @JSMethod(uiThread = true)
    public void sharePrivateMsg(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_sharePrivateMsg, param, callback);
    }

    /**
     * Builds WebLauncherFactory.SceneDetailHandler.
     */
    @JSMethod(uiThread = true)
    public void vvScenceDetailLikeListHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_vvScenceDetailLikeListHandle, param, callback);
    }

    /**
     * Builds a SceneImageClickHandler bound to the activity, the only scene-detail key built with
     * one.
     */
    @JSMethod(uiThread = true)
    public void vvScenceDetailClickImageHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_vvScenceDetailClickImageHandle, param, callback);
    }

    /**
     * Builds WebLauncherFactory.CommentClickHandler.
     */
    @JSMethod(uiThread = true)
    public void vvScenceDetailClickCommentHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_vvScenceDetailClickCommentHandle, param, callback);
    }

    /**
     * Builds WebLauncherFactory.OpenArticleHandler.
     */
    @JSMethod(uiThread = true)
    public void vvScenceDetailGotoOtherHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_vvScenceDetailGotoOtherHandle, param, callback);
    }

    /**
     * Builds WebLauncherFactory.CommentCountHandler.
     */
    @JSMethod(uiThread = true)
    public void vvScenceDetailCommentCountHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_vvScenceDetailCommentCountHandle, param, callback);
    }

    /**
     * Builds WebLauncherFactory.ToastHandler.
     */
    @JSMethod(uiThread = true)
    public void showToast(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_showToast, param, callback);
    }

    /**
     * Builds WebLauncherFactory.VVShareHandler. The Img and Txt variants use ShareImgHandler and
     * ThirdPartyShareHandler.
     */
    @JSMethod(uiThread = true)
    public void startvvshare(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_startvvshare, param, callback);
    }

    /**
     * Builds WebLauncherFactory.ShareImgHandler.
     */
    @JSMethod(uiThread = true)
    public void startvvshareImg(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_startvvshareImg, param, callback);
    }

    /**
     * Builds WebLauncherFactory.ThirdPartyShareHandler.
     */
    @JSMethod(uiThread = true)
    public void startvvshareTxt(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_startvvshareTxt, param, callback);
    }

    /**
     * Forwards the key "storageGetItemHandle", which builds a StorageGetItemHandler bound to the
     * activity.
     */
    @JSMethod(uiThread = true)
    public void storageGetItem(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_storageGetItem, param, callback);
    }

    /**
     * Forwards the key "storageRemoveItemHandle", which builds a StorageRemoveItemHandler bound to
     * the activity.
     */
    @JSMethod(uiThread = true)
    public void storageRemoveItem(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_storageRemoveItem, param, callback);
    }

    /**
     * Here the key text matches the JavaScript name. It builds a StorageSetItemHandler bound to
     * the activity.
     */
    @JSMethod(uiThread = true)
    public void storageSetItem(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_storageSetItem, param, callback);
    }

    /**
     * Builds WebLauncherFactory.CallbackChainHandler with a null argument.
     */
    @JSMethod(uiThread = true)
    public void transRoomActivityProxyHandle(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_transRoomActivityProxyHandle, param, callback);
    }

    /**
     * Builds WebLauncherFactory.PackInfoHandler.
     */
    @JSMethod(uiThread = true)
    public void useRechargeCards(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_useRechargeCards, param, callback);
    }

    /**
     * Builds a WebSideslipHandler bound to the activity.
     */
    @JSMethod(uiThread = true)
    public void webSideslip(String param, JSCallback callback) {
        rocessBridgeHandler(METHOD_webSideslip, param, callback);
    }

    /**
     * Stores the host's config string. It is read back through getParameter(), which the
     * WeexParameter handler can reach because it holds this module.
     */
    @Override
    public void setConfigParameter(String parameter) {
        mParameter = parameter;
    }

    public String getParameter() {
        return mParameter;
    }

    /**
     * Stores the page URL. Handlers built with a supplier pick up later changes, because the
     * lambdas call getWebPageUrl() on each use.
     */
    @Override
    public void setWebPageUrl(String url) {
        mWebPageUrl = url;
    }

    /**
     * Stores the receiver. It only reaches handlers created after this call, because they get the
     * value when their constructor runs.
     */
    @Override
    public void setWebReceiver(WebReceiver receiver) {
        mWebReceiver = receiver;
    }

    /**
     * Builds a new handler on each call for the given key. Constructor arguments such as
     * getActivity(), getWebReceiver() and the container-view tag are evaluated at this moment,
     * while the URL lambdas read their value later.
     */
    @Override
    protected BridgeHandler generateBridgeHandler(String handlerName) {
        // An empty or null key returns null before the switch. A null string in a Java string
        // switch would throw a NullPointerException.
        if (TextUtils.isEmpty(handlerName)) {
            return null;
        }
        BridgeHandler handler = null;
        // Java matches a string switch by hashCode and then equals, so each case label must be a
        // compile-time constant. Two constants with identical text would fail to compile as
        // duplicate labels.
        switch (handlerName) {
            case METHOD_closeCurrentBrowser:
                //关闭当前界面
                handler = new WebLauncherFactory.CloseBrowserHandler();
                break;

            // The tag is read from mWXSDKInstance's container view under
            // R.id.weex_fragment_object_tag, so that view must exist when this key is first
            // resolved.
            case METHOD_closePopupView:
                //关闭弹窗
                handler = new WebLauncherFactory.CloseNavigation(null, mWXSDKInstance.getContainerView().getTag(R.id.weex_fragment_object_tag));
                break;

            case METHOD_openPopupView:
                //打开弹窗
                handler = new WebLauncherFactory.OpenPopup(getActivity());
                break;

            case METHOD_confirm:
                //显示alert弹窗
                handler = new WebLauncherFactory.ShowConfirmDialogHandler();
                break;

            case METHOD_storageSetItem:
                //weex模拟storage缓存 设置
                handler = new StorageSetItemHandler(getActivity());
                break;

            case METHOD_storageGetItem:
                //weex模拟storage缓存 获取
                handler = new StorageGetItemHandler(getActivity());
                break;

            case METHOD_storageRemoveItem:
                //weex模拟storage缓存 删除
                handler = new StorageRemoveItemHandler(getActivity());
                break;

            case METHOD_openScenceDetailInfoHandle:
                //打开动态详情
                handler = new WebLauncherFactory.SceneContentHandler();
                break;

            // This handler is the one onClickBackEvent later looks up and casts by this same key.
            case METHOD_registerWeexBackevent:
                //获取Weex注册的返回回调
                handler = new BackEventHandler();
                break;

            case METHOD_previewEnterAnimationHandle:
                //预览入场动画
                handler = new WebLauncherFactory.HideRoomPreviewHandler();
                break;

            case METHOD_enterFamilyHome:
                //进入家族主页
                handler = new FamilyHomeHandler(getActivity());
                break;

            case METHOD_OPEN_BIG_SCREEN_HOME_PAGE:
                //打开魔屏首页
                handler = new BigScreenHomePageHandler(getActivity());
                break;

            case METHOD_openUserInfo:
                //打开个人详细信息界面
                handler = new WebLauncherFactory.LiveInvitationHandler();
                break;

            case METHOD_closeLoading:
                //关闭loading
                handler = new WebLauncherFactory.CloseLoadingHandler(null);
                break;

            case METHOD_enterKRoom:
                //进入kroom
                handler = new EnterKRoomHandler(getActivity());
                break;

            case METHOD_enterLiveRoom:
                //进入直播间
                handler = new WebLauncherFactory.OpenLiveHandler();
                break;

            case METHOD_openBindTel:
                //打开绑定手机号
                handler = new WebLauncherFactory.BindTel();
                break;

            // This case and the three music keys below share the object from
            // getGlobalSongHandleHelper().
            case METHOD_saveArticleAudioConfig:
                //保存文章音频设置
                handler = new SaveArticleAudioConfigHandler(getGlobalSongHandleHelper());
                break;

            case METHOD_notifyManualRealAuthSucc:
                //实名认证成功通知
                handler = new WebLauncherFactory.PostEventHandler();
                break;

            case METHOD_setNavigationPlayMusicHidden:
                //设置播放音乐按钮的显隐性
                handler = new WebLauncherFactory.NavBarHiddenSetter();
                break;

            case METHOD_setNavigationStyle:
                //设置导航栏样式
                handler = new WebLauncherFactory.NavBarUpdater();
                break;

            case METHOD_setNavigationTitle:
                //设置标题
                handler = new WebLauncherFactory.NavBarTitleSetter();
                break;

            case METHOD_vvScenceDetailGotoOtherHandle:
                handler = new WebLauncherFactory.OpenArticleHandler();
                break;

            case METHOD_vvScenceDetailLikeListHandle:
                //点赞列表
                handler = new WebLauncherFactory.SceneDetailHandler();
                break;

            case METHOD_vvScenceDetailCommentCountHandle:
                //评论刷新
                handler = new WebLauncherFactory.CommentCountHandler();
                break;

            case METHOD_vvScenceDetailClickImageHandle:
                //评论区点击图片
                handler = new SceneImageClickHandler(getActivity());
                break;

            case METHOD_vvScenceDetailClickCommentHandle:
                //回复评论
                handler = new WebLauncherFactory.CommentClickHandler();
                break;

            case METHOD_gotoMusicPlayer:
                //跳转音乐播放器
                handler = new WebLauncherFactory.PlaySongListHandler();
                break;

            case METHOD_overallMusicPlayerHandle:
                //操作音乐
                handler = new OverallMusicPlayerHandler(getGlobalSongHandleHelper(),null);
                break;

            case METHOD_gotoVideoPlayer:
                //跳转视频播放器
                handler = new WebLauncherFactory.MvListPlayHandler();
                break;

            case METHOD_gotoTopic:
                //跳转话题页面
                handler = new WebLauncherFactory.GotoTopic();
                break;

            case METHOD_openAppByScheme:
                //通过第三方协议打开应用
                handler = new WebLauncherFactory.OpenUrlHandler();
                break;

            case METHOD_gotoUserInfoEditPage:
                //跳转资料编辑界面
                handler = new WebLauncherFactory.OpenByTypeHandler();
                break;

            case METHOD_GOTO_HOME_CHAT_ROOM:
                //跳转聊天室首页
                handler = new HomeChatRoomHandler(getActivity());
                break;

            // The key maps to a no-op handler type, so it resolves to a non-null handler rather
            // than falling through to null.
            case METHOD_gotoBindWX:
                //绑定微信
                handler = new WebLauncherFactory.NoopHandler();
                break;

            case METHOD_openMusicPlayer:
                //打开音乐播放器
                handler = new WebLauncherFactory.OpenMusicPlayer();
                break;

            case METHOD_gotoLive:
                //跳转直播间
                handler = new WebLauncherFactory.OpenMediaHandler();
                break;

            case METHOD_setOverallMusicPlayer:
                //设置播放参数
                handler = new SetOverallMusicPlayerHandler(getGlobalSongHandleHelper());
                break;

            case METHOD_overallMusicPlayerTrigger:
                //触发播放器相关动作
                handler = new OverallMusicPlayerTriggerHandler(getGlobalSongHandleHelper());
                break;

            case METHOD_gotoListen:
                //听首页
                handler = new WebLauncherFactory.GotoListenHandler();
                break;

            // The lambda defers the URL read until the handler asks for it. Passing
            // getWebPageUrl() directly would freeze the value seen at creation.
            case METHOD_gotoUserPlayer:
                //打开个人空间
                handler = new WebLauncherFactory.OpenSongsHandler(()-> getWebPageUrl());
                break;

            case METHOD_gotoBuyVip:
                //购买vip
                handler = new WebLauncherFactory.BuyVipHandler();
                break;

            case METHOD_gotoBuyMusicMoney:
                //购买音乐币
                handler = new WebLauncherFactory.MyAccountPageHandler();
                break;

            case METHOD_gotoRoomSquare:
                //打开房间广场
                handler = new WebLauncherFactory.OpenActivityHandler();
                break;

            case METHOD_openMyEarningsPage:
                //打开我的收益页面
                handler = new WebLauncherFactory.OpenMyProfitHandler(null);
                break;

            case METHOD_INITIATE_PK:
                //发起PK
                handler = new InitiatePkHandler(getActivity());
                break;

            case METHOD_setNavigationBarBgColor:
                //设置导航栏背景颜色
                handler = new WebLauncherFactory.NavBarColorSetter();
                break;

            case METHOD_getNavigationBarHeight:
                //获取导航栏的高度
                handler = new WebLauncherFactory.NavBarInfo();
                break;

            case METHOD_setStatusBarStyle:
                //设置状态栏的风格
                handler = new WebLauncherFactory.NavBarColorState();
                break;

            case METHOD_getStatusBarHeight:
                //获取状态栏的高度
                handler = new WebLauncherFactory.StatusBarHeight();
                break;

            case METHOD_enterLiveRoomPlayerAndAlert:
                //进入直播播放界面和幕布
                handler = new WebLauncherFactory.OpenCachedPageHandler(()-> getWebPageUrl());
                break;

            case METHOD_openAcccountRechargePage:
                //打开充值界面
                handler = new OpenAccountRechargeHandler();
                break;

            case METHOD_GOTO_BIND_ALIPAY:
                //跳转绑定支付宝
                handler = new BindAlipayHandler(getActivity());
                break;

            case METHOD_getNetState:
                //获取网络状态
                handler = new WebLauncherFactory.NetworkType();
                break;

            case METHOD_videoConnectGoods:
                //直播商品操作
                handler = new VideoConnectGoodsHandler(getActivity());
                break;

            case METHOD_openGroupChatPage:
                //跳转群聊界面
                handler = new WebLauncherFactory.OpenGroupChat();
                break;

            case METHOD_broadcast:
                //接收h5广播
                handler = new WebLauncherFactory.EchoHandler();
                break;

            case METHOD_getUserInfo:
                //获取用户信息
                handler = new WebLauncherFactory.UserInfoHandler();
                break;

            case METHOD_openUserHomePage:
                //打开用户空间
                handler = new WebLauncherFactory.OpenPersonalSpaceHandler();
                break;

            // The null argument stands where other call sites supply a value. The handler is built
            // the same way every time this key is resolved.
            case METHOD_fileBlockUpload:
                //文件块上传
                handler = new WebLauncherFactory.FileUploadHandler(null);
                break;

            // getKroomInfo and getLiveInfo map to two distinct types, LiveInfoHandler and
            // LiveInfoHandler2.
            case METHOD_getKroomInfo:
                //获取KRoom进房间数据
                handler = new WebLauncherFactory.LiveInfoHandler();
                break;

            case METHOD_gotoPayCommon:
                //跳转支付
                handler = new WebLauncherFactory.GotoPayHandler(getActivity());
                break;

            case METHOD_gotoHomeSong:
                //跳转听首页
                handler = new WebLauncherFactory.ReportLastPageHandler();
                break;

            // The receiver is taken now; if setWebReceiver has not run yet, this handler receives
            // null.
            case METHOD_gotoRecorder:
                //跳转录制
                handler = new RecorderHandler(getWebReceiver());
                break;

            case METHOD_AndroidBuyVipOrNobleHandle:
                handler = new WebLauncherFactory.BuyVipOrNobleHandler(null);
                break;

            case METHOD_activePersonCard:
                handler = new WebLauncherFactory.PullNewQrHandler();
                break;

            case METHOD_notifyPackPendantFinish:
                handler = new WebLauncherFactory.ResetState();
                break;

            case METHOD_closeWebViewHandle:
                handler = new WebLauncherFactory.CloseNavigationHandler(null);
                break;

            case METHOD_getContext:
                handler = new WebLauncherFactory.AppContextHandler();
                break;

            case METHOD_evokeApplication:
                //唤起应用
                handler = new WebLauncherFactory.EvokeAppHandler();
                break;

            case METHOD_webSideslip:
                handler = new WebSideslipHandler(getActivity());
                break;

            case METHOD_getLiveInfo:
                handler = new WebLauncherFactory.LiveInfoHandler2();
                break;

            case METHOD_rsaEncrypt:
                handler = new WebLauncherFactory.RsaEncryptHandle();
                break;

            case METHOD_doHttpGetReq:
                handler = new HttpGetHandler();
                break;

            case METHOD_openOutsideWebBroswerHandle:
                handler = new OpenOutsideBrowserHandler(getActivity());
                break;

            case METHOD_OPEN_UPLOAD_FILE:
                handler = new UploadFileHandler(getActivity());
                break;

            case METHOD_OPEN_MOBILE_VERIFY:
                handler = new MobileVerifyHandler(getActivity());
                break;
            case METHOD_openWatchSmallVideoPos:
                handler = new WatchSmallVideoPosHandler(getActivity(), () -> getWebPageUrl());
                break;

            case METHOD_startvvshare:
                handler = new WebLauncherFactory.VVShareHandler();
                break;

            case METHOD_downLoadPicture:
                handler = new DownloadPictureHandler(getActivity());
                break;

            case METHOD_reportStatNew:
                handler = new WebLauncherFactory.ValueJsonHandler();
                break;

            case METHOD_androidUpdateClient:
                handler = new WebLauncherFactory.AndroidUpdateClientHandler(getActivity());
                break;

            case METHOD_openWorkGiftDialog:
                handler = new WorkGiftDialogHandler(getActivity());
                break;

            case METHOD_gotoReceiveProfit:
                handler = new WebLauncherFactory.MyProfitHandler();
                break;

            case METHOD_publishScenceHandle:
                handler = new WebLauncherFactory.PublishDynamicHandler();
                break;

            case METHOD_getSongHistory:
                handler = new WebLauncherFactory.SongHistoryHandler();
                break;

            case METHOD_openWebPage:
                handler = new WebLauncherFactory.ShareHandler();
                break;

            case METHOD_openWeexBroswer:
                handler = new WebLauncherFactory.OpenWeexBrowser();
                break;

            case METHOD_getMusicPlayerState:
                handler = new WebLauncherFactory.MusicPlayingState();
                break;

            case METHOD_getAliyunToken:
                handler = new WebLauncherFactory.DeviceTokenHandler();
                break;

            case METHOD_showToast:
                handler = new WebLauncherFactory.ToastHandler();
                break;

            case METHOD_notifyShareInfo:
                handler = new WebLauncherFactory.ShareSettingsHandler(null);
                break;

            // The cover-image and new-image keys share FileUploadHandler2 and differ only in the
            // int passed here and in the case below.
            case METHOD_openUploadCoverimg:
                handler = new WebLauncherFactory.FileUploadHandler2(0);
                break;

            case METHOD_openUploadImgNew:
                handler = new WebLauncherFactory.FileUploadHandler2(1);
                break;

            case METHOD_gotoReciteRecorder:
                handler = new ReciteRecorderHandler(getActivity(), getWebReceiver());
                break;

            // Passes this module itself, so the handler can reach getParameter(), getWebPageUrl()
            // and getWebReceiver().
            case METHOD_getParameter:
                handler = new WebLauncherFactory.WeexParameter(this);
                break;

            case METHOD_gotoChorusRecorder:
                handler = new ChorusRecorderHandler();
                break;

            case METHOD_gotoHomeKroom:
                handler = new WebLauncherFactory.GotoHomeKroomHandler();
                break;

            case METHOD_GET_AD_GOLD:
                handler = new AdGoldHandler();
                break;

            case METHOD_getProductVersion:
                handler = new WebLauncherFactory.VersionHandler();
                break;

            // Reached both from the webAtWill key and from the groupBrushGiftNew JavaScript
            // method, which forwards this key.
            case METHOD_WEB_AT_WILL:
                handler = new WebAtWillHandler();
                break;

            case METHOD_ROOM_AT_WILL:
                handler = new RoomAtWillHandler();
                break;

            case METHOD_groupBrushGift:
                handler = new GroupBrushGiftHandler(getActivity());
                break;

            case METHOD_gotoHomeLive:
                handler = new WebLauncherFactory.GotoHomeLiveHandler();
                break;

            case METHOD_closeNativeAudio:
                handler = new WebLauncherFactory.StopPlayerHandler();
                break;

            // The hide and show ad keys map to the 110 and 109 event handler types respectively.
            case METHOD_hideKRoomAd:
                handler = new WebLauncherFactory.RoomShowEvent110Handler();
                break;

            case METHOD_showKRoomAd:
                handler = new WebLauncherFactory.RoomShowEvent109Handler();
                break;

            case METHOD_notifyFlowerUpdate:
                handler = new WebLauncherFactory.GiftAccountHandler();
                break;

            case METHOD_openSharePage:
                handler = new WebLauncherFactory.ShareWebLinkHandler(()-> getWebPageUrl());
                break;

            case METHOD_gotoExchange:
                handler = new WebLauncherFactory.OpenExchangeHandler();
                break;

            case METHOD_opennewBrowser:
                handler = new WebLauncherFactory.OpenSharePageHandler();
                break;

            case METHOD_reportStat:
                handler = new WebLauncherFactory.StatHandler();
                break;

            case METHOD_openExchangeEarningsPage:
                handler = new WebLauncherFactory.OpenReceiveProfitHandler();
                break;

            case METHOD_startvvshareTxt:
                handler = new WebLauncherFactory.ThirdPartyShareHandler();
                break;

            case METHOD_gotoGiveVip:
                handler = new WebLauncherFactory.GiveVipHandler();
                break;

            case METHOD_openUpdateView:
                handler = new WebLauncherFactory.OpenUpdateViewHandler(getActivity());
                break;

            case METHOD_fireworksStateChanged:
                handler = new FireworksStateHandler();
                break;

            case METHOD_getClientCode:
                handler = new ClientCodeHandler();
                break;

            case METHOD_openWatchSmallVideo:
                handler = new OpenWatchSmallVideoHandler(getActivity(), () -> getWebPageUrl());
                break;

            case METHOD_gotoAlbum:
                handler = new WebLauncherFactory.OpenAlbumDetailHandler();
                break;

            case METHOD_newDeviceUnLogin:
                handler = new WebLauncherFactory.CacheCommHandler(null);
                break;

            case METHOD_getReportBaseInfo:
                handler = new WebLauncherFactory.ReportBaseInfoHandler();
                break;

            case METHOD_openArticleGiftBillboard:
                handler = new WebLauncherFactory.OpenGiftBillboard();
                break;

            case METHOD_gotoMyRoom:
                handler = new WebLauncherFactory.OpenMyPageHandler();
                break;

            case METHOD_clientLogin:
                handler = new WebLauncherFactory.LoginNotifyHandler(null);
                break;
            case METHOD_goToCreateFamily:
                handler = new CreateFamilyHandler(getActivity());
                break;
            case METHOD_gotoStealthAccess:
                handler = new WebLauncherFactory.StealthAccessHandler();
                break;

            case METHOD_openHomePage:
                handler = new WebLauncherFactory.OpenHomePage();
                break;

            case METHOD_useRechargeCards:
                handler = new WebLauncherFactory.PackInfoHandler();
                break;

            case METHOD_sharePrivateMsg:
                handler = new WebLauncherFactory.ShareInfoHandler(null);
                break;

            case METHOD_openWebViewHandle:
                handler = new WebLauncherFactory.OpenWebViewDialogHandler();
                break;
            case METHOD_openLiveGiftDialog:
                handler = new WebLauncherFactory.PostTypedEventHandler();
                break;
            case METHOD_notifyLiveRealAuthSucc:
                handler = new WebLauncherFactory.RealEditOkHandler();
                break;
            case METHOD_openKroomGiftDialog:
                handler = new WebLauncherFactory.PostMusicEventHandler();
                break;
            case METHOD_removeSongHistory:
                handler = new WebLauncherFactory.RemoveSongHistoryHandle();
                break;
            case METHOD_gotoResinger:
                handler = new WebLauncherFactory.InvokeActivitySongHandler();
                break;
            case METHOD_aliYunCertificateHandle:
                handler = new WebLauncherFactory.AliVerifyHandler();
                break;
            case METHOD_openSharePageWx:
                handler = new WebLauncherFactory.ShareDialogHandler();
                break;
            case METHOD_APPS_FLYER_REPORT:
                handler = new AppsFlyerReportHandler();
                break;
            case METHOD_everBright:
                handler = new WebLauncherFactory.EverBrightHandler(getActivity());
                break;
            case METHOD_startvvshareImg:
                handler = new WebLauncherFactory.ShareImgHandler();
                break;
            case METHOD_openArticleGift:
                handler = new WebLauncherFactory.OpenArticleGiftHandler();
                break;
            case METHOD_CHANGE_BIND_VERIFY_COMPLETE:
                handler = new ChangeBindVerifyHandler(getActivity());
                break;
            // Both arguments come from this module: the receiver as it is now, and a URL supplier
            // read on each use.
            case METHOD_openPage:
                handler = new WebLauncherFactory.OpenPageHandler(getWebReceiver(), () -> getWebPageUrl());
                break;
            case METHOD_openChatPage:
                handler = new WebLauncherFactory.OpenChatMessageHandler();
                break;
            case METHOD_enterLiveLaunchPage:
                handler = new WebLauncherFactory.OpenLiveRoomHandler();
                break;
            case METHOD_openCommentPanel:
                handler = new WebLauncherFactory.OpenCommentPanelHandler();
                break;
            case METHOD_goToPersonalize:
                handler = new PersonalizeHandler(getActivity());
                break;
            case METHOD_openKroomUserInfo:
                handler = new WebLauncherFactory.AudienceCardHandler();
                break;
            case METHOD_gotoPay:
                handler = new WebLauncherFactory.PayOrderHandler();
                break;
            case METHOD_openWebBroswerHandle:
                handler = new WebLauncherFactory.OpenWebPageHandler();
                break;
            case METHOD_transRoomActivityProxyHandle:
                handler = new WebLauncherFactory.CallbackChainHandler(null);
                break;
            case METHOD_ISSUE_CURRENCY:
                handler = new IssueCurrencyHandler();
                break;
            // A key without a case falls through here, and the method returns null for it.
            default:
                break;
        }
        // Null is returned for empty input or an unknown key. Otherwise this is the freshly built
        // handler.
        return handler;
    }

}
