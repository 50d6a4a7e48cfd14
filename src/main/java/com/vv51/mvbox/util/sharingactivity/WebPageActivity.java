/*
 * Hosts a web page in an activity with a title bar, optional header buttons, sharing, search, and
 * script callbacks to and from the page. The static open helpers all lead into
 * startWebPageActivity, which packs the URL and title into a WeexOpenConfig and puts a few flags
 * in the intent. init reads these back, builds header buttons from the "type" extra, and registers
 * for login and close events. Once services exist, onServiceCreated loads the URL and refreshes
 * the share button after each page finishes. Login cookies are written again on reload and resume,
 * keyed by URL and account id. Picked or cropped images come back through onActivityResult, are
 * uploaded, and the result goes to the page's pending callback (cacheComm), which is then cleared.
 */
package com.vv51.mvbox.util.sharingactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import av.SearchDialogFragment;

import cb.ImageResultHelper;
import cb.ImageResultHost;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.gift.master.GiftMaster;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.musicbox.BaseWebActivity;
import com.vv51.mvbox.musicbox.newsearch.GlobalSearchFragment;
import com.vv51.mvbox.net.HttpRequest;
import com.vv51.mvbox.net.HttpResultCallback;
import com.vv51.mvbox.net.HttpResultCallback.HttpDownloaderResult;
import com.vv51.mvbox.net.HttpResponseListener;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.OpenShareAPI;
import com.vv51.mvbox.open_api.OpenShareAPI.IOpenShareAPICallback;
import com.vv51.mvbox.open_api.OpenShareClickHandler;
import com.vv51.mvbox.open_api.VVMusicDomainShareUtil;
import com.vv51.mvbox.open_api.VVMusicShareShowPageUtil;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.open_api.fasturl.ShareFastShortUrlUtil;
import com.vv51.mvbox.selfview.DialogActivity;
import com.vv51.mvbox.selfview.DialogActivity.DefaultCallback;
import com.vv51.mvbox.selfview.DialogActivity.DialogBuilder;
import com.vv51.mvbox.selfview.DialogActivity.DialogType;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout.IJsPareComm;
import com.vv51.mvbox.selfview.webview.BoxWebViewLayout.WebPageListener;
import com.vv51.mvbox.selfview.webview.WebReceiver;
import com.vv51.mvbox.selfview.webview.WebViewHelper;
import com.vv51.mvbox.settings.RepairToolsActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ActivityUtil;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.ContentBufferHelper;
import com.vv51.mvbox.util.CookieUtil;
import com.vv51.mvbox.util.HttpResponseChecker;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ParseUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.UrlUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.vvlive.master.conf.ConfMaster;
import com.vv51.mvbox.vvlive.webviewpage.HandlerCallback;
import com.vv51.mvbox.vvlive.webviewpage.WebViewPage;
import com.vv51.mvbox.weex.BeautyShapeItem;
import com.vv51.mvbox.weex.WeexOpenConfig;
import com.vv51.mvbox.weex.WeexTitleBar;
import com.vv51.mvbox.weex.WeexUrlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import logging.Logger;

import im.ReviewUtils;

import event.EventBus;

import kg0.PhotoAlbumLoader;

import pn0.ActivityResultHandler;

import statistics.EventTracker;

import events.EventBusManager;

import v40.PullNewShareDialogFragment;
import v40.ShareDialogType;

import events.EventArgs;
import events.EventListener;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = "in_ll_web_page_title", changHeightViewId = "immersive_station")
public class WebPageActivity extends BaseWebActivity implements BeautyShapeItem, WebViewPage.Host, HandlerCallback.Host, ActivityResultHandler.Host, ImageResultHost {
    private static Logger logger = Logger.forClass(WebPageActivity.class);

    private String bannerText = "";

    /**
     * Fallback image used by shareWebPageWithParams when the page supplies none; releaseResources
     * nulls it.
     */
    private String defaultShareImage = "http://pp.myapp.com/ma_icon/0/icon_11618170_20480557_1424844615/96";

    private TextView titleView = null;

    private ImageView backButton = null;

    /**
     * Header title, taken from the weex config first and then the "title" extra; it also serves as
     * the default share title and message, and is matched against resource strings to pick the
     * search entry and type.
     */
    private String title = "";

    /**
     * URL handed to setUrl in onServiceCreated; the weex config URL wins over the plain "url"
     * extra.
     */
    private String pageUrl = "";

    /**
     * URL that syncCookies last wrote cookies for; needCookieUpdate compares against it and
     * cookieAccountId so cookies are rewritten only when either changes.
     */
    private String cookieUrl;

    private String cookieAccountId;

    /**
     * Passed to the web view layout in onServiceCreated; read from the "use_webtitle" extra.
     */
    private boolean useWebTitle = false;

    /**
     * From the "fe_source" extra: 0 opens the music search fragment, while 1 and 3 choose the
     * event bus given to the search dialog.
     */
    private int feSource = 0;

    /**
     * Holds the callback most recently registered with OpenShareAPI in shareWebPageWithParams.
     */
    private IOpenShareAPICallback shareCallback;

    private DialogBuilder loginDialog;

    /**
     * Request code that makes onActivityResult hand login info to the page's pending callback.
     */
    private static final int multi_login_code = 3000;

    /**
     * Set by the host interface; onActivityResult asks m_ResultHelper, then activityResultHandler,
     * then this handler, and stops at the first that consumes the result.
     */
    private HandlerCallback webPageHandler;

    private ActivityResultHandler activityResultHandler;

    private ImageResultHelper m_ResultHelper;

    private TextView headRightText;

    private ImageView shareButton;

    private WeexOpenConfig weexConfig;

    private String pageTitle;

    /**
     * Returned by startCropImage for request 1006 and uploaded when request 1003 comes back.
     */
    private File cropImageFile;

    private ImageView helperSettingIcon;
    private EventCenter eventCenter;

    private WeexTitleBar weexTitleBar;

    /**
     * When non-null, its child views are removed on every pause.
     */
    private FrameLayout overlayContainer;

    /**
     * True when pageUrl carries a "full" query parameter; only then does onWebPageFinished change
     * the title bar.
     */
    private boolean fullScreen;

    /**
     * Looked up lazily by isUserLoggedIn and getLoginAccountId, so either may be called first.
     */
    private LoginManager loginManager;

    /**
     * The entry string travels as the "from_type_key" extra; web title is on, type and fe source
     * are 0, and no result is requested.
     */
    public static void openWebPageWithFromType(Context context, String url, String title, String entry) {
        startWebPageActivity(context, url, title, true, 0, 0, false, 0, entry);
    }

    private boolean isUserLoggedIn() {
        if (loginManager == null) {
            loginManager = getServiceProvider(LoginManager.class);
        }
        return loginManager.hasAnyUserLogin();
    }

    /**
     * Runs on every onResume. When the "isPack" extra is true, it shows the header text button
     * tagged 11, which handleHeadRightClick maps to opening the pack shop.
     */
    private void showPackShopButton() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getBooleanExtra("isPack", false)) {
            int typeCode = 11;
            headRightText = (TextView) findViewById(R.id.tv_head_right);
            headRightText.setTag(R.id.tag_web_page_typ, typeCode);
            headRightText.setOnClickListener(clickListener);
            headRightText.setText(getString(R.string.web_activity_shop));
            headRightText.setVisibility(View.VISIBLE);
            headRightText.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
            headRightText.setTextSize(15);
        }
    }

    private boolean isFeSourceThree() {
        return feSource == 3;
    }

    private boolean isFeSourceOne() {
        return feSource == 1;
    }

    private boolean isDownloadCopyright() {
        if (!StringUtils.isEmpty(pageUrl)) {
            Map<String, String> params = WebViewHelper.analysisParams(pageUrl);
            if (params != null && !params.isEmpty()) {
                if (params.containsKey("copyright") && "down".equals(params.get("copyright"))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Used by finishIfTypeTwelve, so only pages opened with type 12 close on a multi-login event.
     */
    private boolean isTypeTwelve() {
        return getIntent().getIntExtra("type", -1) == 12;
    }

    private boolean isSettingUrl(String url) {
        return Const.helpUrl.equals(url);
    }

    /**
     * "nosharebtn" takes precedence, and "n" is read only when nosharebtn is absent or empty. The
     * button is hidden only when the value parses to 1. For example, "?nosharebtn=1" hides it,
     * "?nosharebtn=0&n=1" shows it because n is never read, and "?n=abc" fails to parse, is
     * caught, and shows it.
     */
    private static boolean shouldShowShareButton(String url) {
        boolean shouldShowShareButton;

        int nosharebtn = 0;

        try {
            Uri uri = Uri.parse(url);
            String nosharebtnParam = uri.getQueryParameter("nosharebtn");

            if (!TextUtils.isEmpty(nosharebtnParam)) {
                nosharebtn = Integer.parseInt(nosharebtnParam);
            } else {
                String n = uri.getQueryParameter("n");
                if (!TextUtils.isEmpty(n)) {
                    nosharebtn = Integer.parseInt(n);
                }
            }

            if (nosharebtn == 1) {
                shouldShowShareButton = false;
            } else {
                shouldShowShareButton = true;
            }
        } catch (Exception e) {
            Logger.forTag("WebPageActivity").error(e.getStackTrace());
            shouldShowShareButton = true;
        }
        return shouldShowShareButton;
    }

    /**
     * Looks the view up again on each call and returns quietly if the layout lacks it. The icon
     * shows only when the URL equals Const.helpUrl exactly.
     */
    private void updateHelperSettingButton(String url) {
        helperSettingIcon = (ImageView) findViewById(R.id.iv_head_helper_setting);
        if (helperSettingIcon == null)
            return;

        if (isSettingUrl(url)) {
            helperSettingIcon.setOnClickListener(clickListener);
            helperSettingIcon.setVisibility(View.VISIBLE);
        } else {
            helperSettingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Takes title before url, unlike the other helpers, which take url first.
     */
    public static void openWebPageDefault(Context context, String title, String url) {
        openWebPageWithTitleFlag(context, title, url, true);
    }

    /**
     * The flag here does not reach the use_webtitle extra, which is always true. It picks the type
     * extra instead: true gives 0 and false gives -1, and init gives -1 no header button.
     */
    public static void openWebPageWithTitleFlag(
            Context context, String title, String url, boolean useWebTitle) {
        openWebPageWithRequest(context, url, title, true, useWebTitle ? 0 : -1);
    }

    /**
     * Shown by shareWebPageWithParams when no user is logged in. Confirm goes to login and both
     * buttons dismiss through the loginDialog field.
     */
    private void showLoginDialog() {
        loginDialog = DialogActivity.create(DialogType.DEFAULT, this);
        loginDialog.setTitle(getString(R.string.vv_music))
                .setConfirmEnable(true)
                .setCancelEnable(true)
                .setDescribe(getResources().getString(R.string.goto_login))
                .setDefaultCallback(new DefaultCallback() {

                    @Override
                    public void confirm(DialogActivity activity) {
                        ActivityUtil.gotoLogin(activity);
                        loginDialog.disMiss();
                    }

                    @Override
                    public void cancel(DialogActivity activity) {
                        loginDialog.disMiss();
                    }
                })
                .show();
    }

    /**
     * Uses the URL from ConfMaster with an empty title and type -1, through
     * openWebPageWithTitleFlag with false.
     */
    public static void openPackShop(Context context) {
        String url = VVApplication.cast(context).getServiceFactory().getServiceProvider(ConfMaster.class).getMyPackShopUrl();
        openWebPageWithTitleFlag(context, "", url, false);
    }

    private void finishIfTypeTwelve() {
        if (isTypeTwelve()) {
            finish();
        }
    }

    /**
     * One listener for the back, share, header text, search and helper buttons; it routes by view
     * id.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            if (viewId == R.id.iv_back) {
                // Finishes only if neither the page nor the filtered history consumed the back
                // action.
                if (!handleBackPress()) {
                    finish();
                }
            } else if (viewId == R.id.iv_head_right) {

                // If the page registered a share callback name, that script function is called
                // instead of the native share. For example, the name "doShare" runs
                // "javascript:doShare();".
                if (!TextUtils.isEmpty(webViewLayout.getShareCallback())) {
                    if (webViewLayout != null) {
                        webViewLayout.excuteJs(StringFormatUtil.format("javascript:%s();", webViewLayout.getShareCallback()));
                    }
                } else {
                    shareCurrentPage();
                }

            } else if (viewId == R.id.tv_head_right) {
                // The tag was set by init or showPackShopButton to 2, 10 or 11.
                Integer type = (Integer) v.getTag(R.id.tag_web_page_typ);
                handleHeadRightClick(type.intValue());

            } else if (viewId == R.id.iv_head_search) {
                onSearchClick();
            } else if (viewId == R.id.iv_head_helper_setting) {
                openRepairTools();
            }
        }

    };

    /**
     * Maps the header title to a search entry: the singer string gives "musicboxsinger", the
     * classification string gives "musicboxcategory", and anything else, including an empty title,
     * gives "".
     */
    private String getSearchEntry() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        if (title.equals(ResourceUtil.getString(R.string.singer))) {
            return "musicboxsinger";
        }
        if (title.equals(ResourceUtil.getString(R.string.classification))) {
            return "musicboxcategory";
        }
        return "";
    }

    /**
     * Returns true whenever nothing is cached yet. Otherwise it returns false if the new URL or
     * the current account id is empty, and true if either differs from the cache. For example,
     * cached (A, 5) against (A, 5) gives false, and against (A, 6) gives true.
     */
    private boolean needCookieUpdate(String newUrl) {
        if (StringUtils.isEmpty(cookieUrl) || StringUtils.isEmpty(cookieAccountId)) {
            return true;
        } else {
            String loginAccountId = getLoginAccountId();

            if (StringUtils.isEmpty(newUrl) || StringUtils.isEmpty(loginAccountId)) {
                return false;
            }

            return !(cookieUrl.equals(newUrl) && cookieAccountId.equals(loginAccountId));
        }
    }

    /**
     * Same title matching as getSearchEntry: singer gives 4, classification gives 3, anything else
     * gives 0. The value is passed to GlobalSearchFragment.newInstance.
     */
    private int getSearchTypeCode() {
        if (TextUtils.isEmpty(title)) {
            return 0;
        }

        if (title.equals(ResourceUtil.getString(R.string.singer))) {
            return 4;
        }
        if (title.equals(ResourceUtil.getString(R.string.classification))) {
            return 3;
        }

        return 0;
    }

    /**
     * Answers the page's pending callback with code 1 plus the user info as JSON, or with an empty
     * string when logged out. It then clears cacheComm so the callback is answered only once.
     */
    private void callJsWithLoginInfo() {
        if (webViewLayout != null && webViewLayout.getCacheComm() != null) {
            LoginManager loginService = getServiceProvider(LoginManager.class);
            if (loginService.hasAnyUserLogin()) {
                String info = ContentBufferHelper.getInstance(this).toJson(loginService.queryUserInfo());
                webViewLayout.getCacheComm().callJs(1, info);
            } else {
                webViewLayout.getCacheComm().callJs(1, "");
            }

            webViewLayout.setCacheComm(null);
        }
    }

    /**
     * Events may arrive off the main thread, so each branch posts its work with runOnUiThread
     * before touching views or the web view.
     */
    private EventListener eventListener = new EventListener() {
        private void closeActivity() {
            finish();
        }

        @Override
        public void onEvent(EventId e, EventArgs args) {
            if (e == EventId.eLoginOk || e == EventId.eLoginError) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        callJsWithLoginInfo();
                    }
                });
            } else if (e == EventId.eMutiLogin) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        handleMultiLogin();
                    }
                });
            } else if (e == EventId.eCloseWebPageActivity) {
                runOnUiThread(() -> closeActivity());
            }
        }
    };

    private void handleMultiLogin() {
        finishIfTypeTwelve();
    }

    /**
     * Shared by the crop upload and the album upload. It turns the server reply into a script call
     * on the pending callback.
     */
    private HttpResultCallback uploadCallback = new HttpResultCallback() {
        @Override
        public void onResponse(HttpDownloaderResult result, String strMethodName, String msg) {
            logger.info("privateCropImage  onReponse msg is " + msg);

            if (webViewLayout == null) {
                return;
            }

            IJsPareComm cacheComm = webViewLayout.getCacheComm();
            if (cacheComm == null) {
                return;
            }

            int byMethod = 0;
            String path = null;

            // With an empty message, nothing is sent and cacheComm is kept for a later reply.
            if (!TextUtils.isEmpty(msg)) {
                byMethod = 0;
                try {
                    // The "url" key is preferred, and "source_img_uri" is the fallback. For
                    // example, {"url":"a.jpg"} gives callJs(1,"a.jpg"), {"source_img_uri":"b"}
                    // gives callJs(1,"b"), and {} gives callJs(0,null).
                    JSONObject obj = JSON.parseObject(msg);
                    if (obj != null) {
                        path = obj.getString("url");
                        if (TextUtils.isEmpty(path)) {
                            path = obj.getString("source_img_uri");
                        }
                    }
                    if (!TextUtils.isEmpty(path)) {
                        byMethod = 1;
                    } else {
                        byMethod = 0;
                    }

                    cacheComm.callJs(byMethod, path);
                } catch (Exception e) {
                    // If parsing throws, the page gets no call, yet cacheComm is still cleared
                    // below.
                    logger.error(e.getStackTrace());
                }

                webViewLayout.setCacheComm(null);
            }
        }

        @Override
        public void onProgress(String downloaderTag, float fProgress) {

        }
    };


    /**
     * Called from onDestroy. It destroys the web view layout and title bar, removes the event
     * listener registered in init, and releases the three result handlers.
     */
    private void releaseResources() {
        if (webViewLayout != null) {
            webViewLayout.onDestroy();
        }

        if (backButton != null) {
            backButton = null;
        }

        if (loginDialog != null) {
            loginDialog = null;
        }

        if (headRightText != null) {
            headRightText = null;
        }

        if (cropImageFile != null) {
            cropImageFile = null;
        }

        if (shareButton != null) {
            shareButton = null;
        }

        if (!TextUtils.isEmpty(bannerText)) {
            bannerText = null;
        }

        if (defaultShareImage != null) {
            defaultShareImage = null;
        }

        if (eventCenter != null) {
            eventCenter.removeListener(eventListener);
        }

        if (weexTitleBar != null) {
            weexTitleBar.destroy();
            weexTitleBar = null;
        }

        if (webPageHandler != null) {
            webPageHandler.release();
            webPageHandler = null;
        }

        if (activityResultHandler != null) {
            activityResultHandler.release();
            activityResultHandler = null;
        }

        if (m_ResultHelper != null) {
            m_ResultHelper.release();
            m_ResultHelper = null;
        }
    }

    /**
     * Runs when request 1003 returns. Without a file, it still reports through uploadCallback with
     * a plain message, so the pending callback is handled the same way as any other reply.
     */
    private void uploadCroppedImage() {
        logger.info("cropImageFile " + cropImageFile);
        if (cropImageFile != null) {
            logger.info("cropImageFile path " + cropImageFile.getAbsolutePath());
            WebViewHelper.getPrivateCropImageAndUpload(cropImageFile, "10",
                    this, uploadCallback);
        } else {
            uploadCallback.onResponse(null, null, "cropImageFile is null");
        }
    }

    /**
     * Acts only when a user is logged in and the URL is non-null. After writing cookies it records
     * the URL and account, so repeated resumes on the same page and account skip the write.
     * Exceptions are logged, not thrown.
     */
    private void syncCookies(String newUrl) {
        if (webViewLayout != null && webViewLayout.getWebView() != null) {
            WebView webView = webViewLayout.getWebView();
            try {
                if (isUserLoggedIn()) {
                    if (newUrl != null && needCookieUpdate(newUrl)) {
                        logger.info("setCookies " + newUrl);
                        CookieUtil.setCookies(this, newUrl, webView);
                        cookieUrl = newUrl;
                        cookieAccountId = getLoginAccountId();
                    }
                }
            } catch (Exception e) {
                logger.error(Logger.stackTraceOf(e));
            }
        }
    }

    /**
     * Fills the resource template with the title and the domain share URL, then passes the text
     * through the fast-short-URL helper for the app name.
     */
    private String buildShareCopyUrl(String title, String url) {
        final String sharePre = ResourceUtil.getFormattedString(R.string.share_copy_url_two_desc, title, url);
        return ShareFastShortUrlUtil.getShareUrlWithAppName(sharePre);
    }

    private String getLoginAccountId() {
        if (loginManager == null) {
            loginManager = getServiceProvider(LoginManager.class);
        }
        return loginManager.getStringLoginAccountID();
    }

    /**
     * True hides the button and false shows it. onWebPageFinished passes true on load failure and
     * false for a trusted success.
     */
    private void setShareIconVisible(boolean visibility) {
        if (shareButton != null) {
            shareButton.setVisibility(visibility ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The share button stays non-clickable until onPageFinished enables it again.
     */
    private void disableTitleFocus() {
        if (findViewById(R.id.iv_back) != null) {
            findViewById(R.id.iv_back).setFocusable(false);
        }
        if (titleView != null) {
            titleView.setFocusable(false);
        }
        if (shareButton != null) {
            shareButton.setFocusable(false);
            shareButton.setClickable(false);
        }
    }

    /**
     * An existing instance under the same tag is dismissed, and pending transactions are flushed
     * before showing, so only one search fragment with that tag is on screen.
     */
    private void showMusicSearchFragment() {
        GlobalSearchFragment searchFragment = (GlobalSearchFragment) getSupportFragmentManager()
                .findFragmentByTag(GlobalSearchFragment.TAG);
        if (searchFragment != null) {
            searchFragment.dismiss();
            getSupportFragmentManager().executePendingTransactions();
        }

        GlobalSearchFragment.newInstance(0, getSearchTypeCode())
                .show(getSupportFragmentManager(), GlobalSearchFragment.TAG);
    }

    /**
     * The URL is trimmed and must be non-null; startWebPageActivity has already rejected empty
     * ones. Trusted URLs get status bar style 0, and others get 1.
     */
    private static WeexOpenConfig buildWeexConfig(String url, String newTitle) {
        WeexOpenConfig config = new WeexOpenConfig();
        boolean trustedUrl = WeexUrlUtil.isTrustedUrl(url);
        config.url = url.trim();
        config.trusted = trustedUrl;
        config.title = newTitle;
        config.statusBarStyle = trustedUrl ? 0 : 1;
        return config;
    }

    /**
     * The title bar must exist before bindConfig, and the config's title and URL are read before
     * the plain-extra fallbacks below.
     */
    private void init() {
        logger.info("init");

        weexTitleBar = new WeexTitleBar(this, (LinearLayout) findViewById(R.id.in_ll_web_page_title));

        bannerText = getResources().getString(R.string.banner);

        titleView = (TextView) findViewById(R.id.tv_title);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(clickListener);
        backButton.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        weexConfig = intent.getParcelableExtra("weex_open_config");
        if (weexConfig != null) {
            weexTitleBar.bindConfig(weexConfig);
            title = weexConfig.title;
            pageUrl = weexConfig.url;
        }
        useWebTitle = intent.getBooleanExtra("use_webtitle", false);
        feSource = intent.getIntExtra("fe_source", 0);
        // Evaluated on pageUrl as the weex config set it; the bundle fallback runs afterwards.
        fullScreen = UrlUtil.getParam(pageUrl, "full") != null;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The plain "title" and "url" extras only fill in what the config left empty.
            if (TextUtils.isEmpty(title))
                title = bundle.getString("title");
            if (TextUtils.isEmpty(pageUrl))
                pageUrl = bundle.getString("url");
        }
        titleView.setText(title);

        // The type extra picks the header extra. 2 shows a buy-record link, 10 shows an income
        // link, and 3 shows a search icon. Each text button is tagged with its type so the click
        // handler can route it.
        if (intent.getIntExtra("type", -1) == 2) {
            headRightText = (TextView) findViewById(R.id.tv_head_right);
            headRightText.setTag(R.id.tag_web_page_typ, intent.getIntExtra("type", -1));
            headRightText.setOnClickListener(clickListener);
            headRightText.setText(getString(R.string.buy_record));
            headRightText.setVisibility(View.VISIBLE);
            headRightText.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
            headRightText.setTextSize(15);

        } else if (intent.getIntExtra("type", -1) == 10) {
            headRightText = (TextView) findViewById(R.id.tv_head_right);
            headRightText.setTag(R.id.tag_web_page_typ, intent.getIntExtra("type", -1));
            headRightText.setOnClickListener(clickListener);
            headRightText.setText(getString(R.string.income_yuebi));
            headRightText.setVisibility(View.VISIBLE);
            headRightText.setTextColor(getResources().getColor(R.color.theme_text_color_gray));
            headRightText.setTextSize(15);
            // Overrides the VISIBLE just set, so the income link keeps its space but is hidden
            // while ReviewUtils reports a review.
            headRightText.setVisibility(ReviewUtils.isReviewing() ? View.INVISIBLE : View.VISIBLE);
        } else if (intent.getIntExtra("type", -1) == 3) {
            ImageView searchButton = (ImageView) findViewById(R.id.iv_head_search);
            searchButton.setVisibility(View.VISIBLE);
            searchButton.setOnClickListener(clickListener);
        }

        // Initial visibility depends on the starting URL; onPageFinished re-checks it for each
        // loaded page.
        shareButton = (ImageView) findViewById(R.id.iv_head_right);
        shareButton.setTag(0);
        updateShareButton(pageUrl);

        updateHelperSettingButton(pageUrl);

        disableTitleFocus();
        // These four registrations are removed in releaseResources.
        eventCenter = getServiceProvider(EventCenter.class);
        eventCenter.addListener(EventId.eLoginOk, eventListener);
        eventCenter.addListener(EventId.eLoginError, eventListener);
        eventCenter.addListener(EventId.eMutiLogin, eventListener);
        eventCenter.addListener(EventId.eCloseWebPageActivity, eventListener);
    }

    /**
     * A non-null saved state means the activity is being recreated, and it finishes instead of
     * restoring. If services are already created, loading starts right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_web_page);
        StatusBarUtil.refreshStatusBar(this);
        init();
        if (isServiceCreated()) {
            onServiceCreated();
        }
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (overlayContainer != null) {
            overlayContainer.removeAllViews();
        }
    }

    /**
     * Sends a WebReceiver notice each time the activity comes back from being stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        WebReceiver.webPageRestartSend();
    }

    /**
     * Without a network it shows a toast and stops, and when logged out it does nothing. Type 2
     * opens the in-and-out page, 10 opens the income page, and 11 preloads gifts and then opens
     * the pack shop.
     */
    private void handleHeadRightClick(int type) {
        if (!VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Status.class)
                .isNetAvailable()) {
            ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
            return;
        }

        if (isUserLoggedIn()) {
            if (type == 2) {
                openWebPageWithFlag(this, getServiceProvider(Conf.class).getInAndOut(), "", true);
            } else if (type == 10) {
                openWebPageWithFlag(this, getServiceProvider(Conf.class).getIncomeYuebi(), "", true);
            } else if (type == 11) {
                VVApplication.cast(this).getServiceFactory().getServiceProvider(GiftMaster.class)
                        .loadGiftForWebBuyShop();
                openPackShop(this);
            }
        }
    }

    private void openRepairTools() {
        RepairToolsActivity.start(this);
    }

    /**
     * Cookies are synced before the base reload so the reload carries the current login.
     */
    @Override
    protected void reloadWebView() {
        syncCookies(pageUrl);
        super.reloadWebView();
    }

    // 全屏页面根据加载结果调整标题栏和分享按钮
    @Override
    public void onWebPageFinished(boolean success) {
        // For a trusted page that loads, the bar shows, the failed state clears and the share icon
        // shows. An untrusted page that loads hides the bar. A failure shows the bar in its failed
        // state, hides the share icon, and swaps the title for the failure text.
        if (fullScreen) {
            if (weexTitleBar != null) {
                if (success) {
                    if (weexConfig != null) {
                        weexTitleBar.setBarVisibility(weexConfig.trusted ? View.VISIBLE : View.GONE);
                        if (weexConfig.trusted) {
                            weexTitleBar.setLoadFailed(false);
                            setShareIconVisible(false);
                        }
                    } else {
                        weexTitleBar.setBarVisibility(View.VISIBLE);
                    }
                } else {
                    weexTitleBar.setBarVisibility(View.VISIBLE);
                    weexTitleBar.setLoadFailed(true);
                    setShareIconVisible(true);
                }
                if (weexConfig != null) {
                    weexTitleBar.setTitle(success ? title : getResources().getString(R.string.web_open_failed));
                }
            }
        }
    }

    /**
     * Uses the URL the web view is on now, which may differ from pageUrl after navigation. It then
     * tells the page it is visible through pageVisibilitychange(1).
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (webViewLayout != null && webViewLayout.getWebView() != null) {
            syncCookies(webViewLayout.getWebView().getUrl());
            webViewLayout.excuteJs("javascript:pageVisibilitychange(1);");
        }

        showPackShopButton();
    }

    /**
     * The URL is set before the base class's service handling runs, and the title view and
     * listener are attached afterwards, once webViewLayout may exist.
     */
    @Override
    protected void onServiceCreated() {
        setUrl(pageUrl);
        super.onServiceCreated();
        if (webViewLayout != null) {
            webViewLayout.setTitleView((TextView) findViewById(R.id.tv_title), title);
            webViewLayout.setUserWebTitle(useWebTitle);
            webViewLayout.setWebPageListener(new WebPageListener() {
                @Override
                public void onPageStarted(WebView webView, String url) {

                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    // Each finished page re-checks the share button against its own URL, stores
                    // its title, and re-enables the button that disableTitleFocus made
                    // non-clickable.
                    updateShareButton(url);
                    pageTitle = webView.getTitle();
                    if (shareButton != null) {
                        shareButton.setClickable(true);
                    }
                }
            });
        }
    }

    /**
     * The source value goes into the type extra, not fe_source.
     */
    public static void openWebPageWithSource(Context context, String url, String title,
                                             int source) {
        openWebPageWithRequest(context, url, title, true, source);
    }

    public static void openWebPageWithFlag(
            Context context, String url, String title, boolean useWebTitle) {
        openWebPageWithRequest(context, url, title, useWebTitle, 0);
    }

    /**
     * Fixes fe_source at 0.
     */
    public static void openWebPageWithRequest(
            Context context, String url, String title, boolean useWebTitle, int type) {
        openWebPageFull(context, url, title, useWebTitle, type, 0);
    }

    public static void openWebPageFull(
            Context context, String url, String title, boolean useWebTitle, int type, int feSource) {
        startWebPageActivity(context, url, title, useWebTitle, type, feSource, false, 0, "");
    }

    /**
     * An empty URL shows a toast and starts nothing. forResult needs an Activity context; any
     * other context only logs an error. The web view is warmed up before the intent is sent.
     */
    public static void startWebPageActivity(
            Context context, String url, String title, boolean useWebTitle,
            int type, int feSource, boolean forResult, int requestCode, String entry) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil2.show(R.string.web_url_err);
            return;
        }
        BoxWebViewLayout.warmupWebView();
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("weex_open_config", buildWeexConfig(url, title));
        intent.putExtra("use_webtitle", useWebTitle);
        intent.putExtra("type", type);
        intent.putExtra("fe_source", feSource);
        intent.putExtra("from_type_key", entry);
        if (!forResult) {
            context.startActivity(intent);
        } else {
            if (context instanceof Activity) {
                Activity a = (Activity) context;
                a.startActivityForResult(intent, requestCode);
            } else {
                logger.error("gotoWebPageActivity() activity is not a activity.");
            }
        }
    }

    /**
     * Starts with an empty title, web title on, type 0 and fe source 0, and returns its result
     * under the given request code.
     */
    public static void openWebPageForResult(Activity activity, String url, int requestCode) {
        startWebPageActivity(activity, url, "", true, 0, 0, true, requestCode, "");
    }

    @Override
    public void setActivityResultHandler(ActivityResultHandler handler) {
        activityResultHandler = handler;
    }

    public void hideShareIcon() {
        if (shareButton != null) {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the current pageUrl in the intent as "_url" on every call before returning the fixed
     * page name.
     */
    @Override
    public String pageName() {
        getIntent().putExtra("_url", pageUrl);
        return "h5page";
    }

    /**
     * Uses the layout's share type, with empty userID and createID.
     */
    public void shareWebPage(String strTitle, String strUrl, String strMsg,
                             String strImage, String source) {
        int shareType = 0;
        if (webViewLayout != null) {
            shareType = webViewLayout.getShareType();
        }

        shareWebPageWithParams(strTitle, strUrl, strMsg, strImage, source, "", "", shareType);
    }

    /**
     * Empty title and message fall back to the header title, an empty URL to the current URL, and
     * an empty image to the default. A logged-out user gets the login dialog and no share.
     * createID is passed through as given.
     */
    public void shareWebPageWithParams(
            String strTitle, String strUrl, String strMsg, String strImage,
            String source, String userID, String createID, int shareType) {

        if (TextUtils.isEmpty(strTitle)) {
            strTitle = title;
        }

        if (TextUtils.isEmpty(strUrl)) {
            strUrl = getCurrentUrl();
        }

        if (TextUtils.isEmpty(strMsg)) {
            strMsg = title;
        }

        /** 没有分享图片时使用默认图片 */
        if (TextUtils.isEmpty(strImage)) {
            strImage = defaultShareImage;
        }

        if (StringUtils.isEmpty(source)) {
            source = "";
        }

        if (userID == null) {
            userID = "";
        }

        if (!isUserLoggedIn()) {
            showLoginDialog();
        } else {

            Bundle param = VVMusicShareUtils.createShareH5Bundle(strTitle, strMsg, strUrl, strImage, "", webViewLayout.getShareActiveId());
            param.putString("userId", userID);
            param.putString("createID", createID);


            // The copy link is built from the domain share version of the URL, not the raw URL.
            String copyUrl = buildShareCopyUrl(strTitle, VVMusicDomainShareUtil.getDomainShare(strUrl));
            param.putString("copy_url", copyUrl);
            if (Const.debugBuild) {
                logger.debug("title=%s; url = %s ; msg=%s; image=%s", strTitle, strUrl,
                        strMsg, strImage);
            }

            // Type 1003 switches to the pull share dialog and returns before any OpenShareAPI
            // callback is registered. Type 1002 adds game-share statistics and the active id to
            // the bundle.
            if(shareType == 1003){
                showPullShareDialog(strTitle, strUrl, strMsg, strImage);
                return;
            }else if(shareType == 1002){
                if(webViewLayout == null){
                    return;
                }
                param.putInt("type", 20);
                param.putString("stat_share_type", "selfBuiltGame");
                param.putString("stat_share_from", "match");
                param.putString("objectID", webViewLayout.getShareActiveId());
            }


            VVMusicShareShowPageUtil.gotoVVMusicShareDialogFragment(this, param);

            // A final copy so the anonymous callback can read the source.
            final  String extraValue = source;
            OpenShareAPI.newInstance().setOpenShareAPICallback(shareCallback = new IOpenShareAPICallback() {

                @Override
                public void handlerOpenShareClick(OpenAPIType type) {
                    OpenShareClickHandler.handleShareClick(this, type);
                }

                @Override
                public void handlerOpenShareAPIResult(boolean isSuccess, final OpenAPIType type) {

                    // Only a successful share with a non-empty source is reported. The report URL
                    // is built from [source, "android", 1], and the toast appears only outside the
                    // test environment.
                    if (isSuccess) {

                        if (!TextUtils.isEmpty(extraValue)) {
                            List<Object> values = new ArrayList<Object>();
                            values.add(extraValue);
                            values.add("android");
                            values.add(1);
                            String url = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class).getShareWebUpUrl(values);

                            HttpRequest httpRequest = new HttpRequest(true, true, WebPageActivity.this);
                            httpRequest.execute(url, new HttpResponseListener() {

                                @Override
                                public void onResponse(HttpDownloaderResult result, String strMethodName,
                                        String errMsg) {

                                    if (HttpResponseChecker.checkResponse(
                                            WebPageActivity.this, result,
                                            strMethodName, errMsg, false)) {

                                        if (Const.testEnvironment) {

                                        } else {
                                            ToastUtil2.showText(WebPageActivity.this, "发送分享网页消息成功", 1);
                                        }
                                    }

                                }
                            });
                        }

                    }

                }
            });

        }
    }

    /**
     * Returns the "msg" extra, or null when there is no intent.
     */
    @Override
    public String getWebPageUrl() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        return intent.getStringExtra("msg");
    }

    /**
     * Walks back from the current entry, skipping and removing URLs the layout recorded in its
     * history. The first earlier entry that is not recorded and differs from the current URL
     * becomes the target, and the negated step count marks it as found. For example, with
     * [A,B,C,D] at D and B, C recorded, C and B are removed, A is found at step 3, and
     * goBackOrForward(-3) lands on A. If nothing is found, steps ends positive and false is
     * returned.
     */
    public boolean handleBackPress() {

        if (webViewLayout == null) {
            return false;
        }

        if (webViewLayout.onClickBack()) {
            return true;
        }

        WebView webView = webViewLayout.getWebView();

        if (webView != null
                && webView.canGoBack()) {
            WebBackForwardList list = webView.copyBackForwardList();

            if (list.getCurrentIndex() > 0) {
                int steps;
                for (steps = 1; steps <= list.getCurrentIndex(); steps++) {
                    String url = list.getItemAtIndex(
                            list.getCurrentIndex() - steps).getUrl();
                    if (webViewLayout.containsHistory(url)) {
                        webViewLayout.removeHistory(url);
                    } else {
                        // 如果不存在，直接找到了回退的页面
                        if (!url.equals(webView.getUrl())) {
                            steps = -steps;
                            break;
                        }
                    }
                }
                if (steps < 0) {
                    webView.goBackOrForward(steps);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Called from init with the starting URL and from onPageFinished with each loaded URL; the
     * click listener is attached only when the button is shown.
     */
    public void updateShareButton(String url) {
        if (shareButton == null) {
            return;
        }

        if (shouldShowShareButton(url)) {
            shareButton.setOnClickListener(clickListener);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /** The share the page hands over (title, text, link, image, share type): the share button shares it. */
    public void setShareInfo(String title, String description, String url, String image, String shareType) {
        // The share type arrives as text and is parsed to a number; nothing is stored while the
        // layout is null.
        if (webViewLayout != null) {
            webViewLayout.setStrDefTitle(title);
            webViewLayout.setStrDescription(description);
            webViewLayout.setShareUrl(url);
            webViewLayout.setStrIcon(image);
            webViewLayout.setShareType(ParseUtil.parseNumber(shareType));
        }
    }

    @Override
    public void setWebPageHandler(HandlerCallback handler) {
        webPageHandler = handler;
    }

    /**
     * Created on first request, so onActivityResult consults it only after some caller has asked
     * for it.
     */
    @Override
    public ImageResultHelper getImageResultHelper() {
        if (m_ResultHelper == null) {
            m_ResultHelper = new ImageResultHelper();
        }
        return m_ResultHelper;
    }

    @Override
    public WeexTitleBar getWeexTitleBar() {
        return weexTitleBar;
    }

    /**
     * The delegates get first refusal in a fixed order. Only unconsumed results reach the request
     * codes handled below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (m_ResultHelper != null) {
            if (m_ResultHelper.handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }

        if (activityResultHandler != null) {
            if (activityResultHandler.handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }

        if (webPageHandler != null) {
            if (webPageHandler.handleActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }

        if (requestCode == 1006) {
            // The crop uses aspect 1.938f. The returned file is kept until request 1003 uploads
            // it.
            cropImageFile = WebViewHelper.startCropImage(data, 1.938f, this, uploadCallback);
        } else if (requestCode == 1007) {
            // An album pick is uploaded only while the page has a pending callback and data came
            // back. The upload URL, file type and size limit are read from that callback's
            // protocol string.
            if (webViewLayout.getCacheComm() == null) {
                return;
            }

            if (data == null) {
                return;
            }

            Uri uri = data.getData();
            String imagePath = PhotoAlbumLoader.getPathFromUri(uri, this);

            if (TextUtils.isEmpty(imagePath)) {
                logger.error("get pic error");
                return;
            }

            String protocol = webViewLayout.getCacheComm().getM_strProtocal();
            if (!TextUtils.isEmpty(protocol)) {
                Map<String, String> params = WebViewHelper.analysisParams(protocol);

                String url = params.get("url");
                String fileType = params.get("fileType");
                String fileSize = params.get("fileSize");

                // A missing or non-numeric size, such as null or "abc", leaves -1.
                long fileSize1 = -1;
                try {
                    fileSize1 = Long.parseLong(fileSize);
                } catch (Exception e) {
                }

                File file = new File(imagePath);
                WebViewHelper.uploadImg(file, "10", url, fileType, fileSize1,
                        this, uploadCallback);
            }
        } else if (requestCode == 1003) {
            uploadCroppedImage();
        } else if (requestCode == 1008) {
            // Answers the pending callback with success and no data, then clears it.
            if (webViewLayout.getCacheComm() != null) {
                webViewLayout.getCacheComm().callJs(1, "");
                webViewLayout.setCacheComm(null);
            }
        } else if (requestCode == multi_login_code) {
            callJsWithLoginInfo();
        }
    }

    public static void openWebPageByUrl(Context context, String url, String title) {
        openWebPageWithFlag(context, url, title, true);
    }

    /**
     * Uses the share info the page supplied through the base getters. The nickname getter fills
     * the userID slot and the user-id getter fills createID.
     */
    private void shareCurrentPage() {
        int shareType = 0;
        if (webViewLayout != null) {
            shareType = webViewLayout.getShareType();
        }
        shareWebPageWithParams(getWebTitle(), getShareUrl(), getDescription(), getIcon(), "", getShareNickName(), getShareUserId(), shareType);
    }

    private void onSearchClick() {
        if (feSource == 0) {
            showMusicSearchFragment();
            return;
        }

        if (isDownloadCopyright() || isFeSourceOne() || isFeSourceThree()) {
            getIntent().putExtra("entry", "room");
        }

        SearchDialogFragment searchDialog = (SearchDialogFragment) getSupportFragmentManager().findFragmentByTag("SearchDialog");
        if (searchDialog != null) {
            searchDialog.dismiss();
            getSupportFragmentManager().executePendingTransactions();
        }

        searchDialog = SearchDialogFragment.newInstance(isFeSourceOne());
        searchDialog.setSearchEntry(getSearchEntry());
        if (isFeSourceOne()) {
            searchDialog.setEventBus(EventBus.getInstance());
        } else if (isFeSourceThree()) {
            searchDialog.setEventBus(EventBusManager.getInstance());
        }
        searchDialog.show(getSupportFragmentManager(), "SearchDialog");
        EventTracker.getInstance().addParam(getSearchEntry()).track();
    }

    /**
     * Reuses a fragment already registered under the tag rather than creating a second one. The
     * flush makes the dialog show at once.
     */
    private void showPullShareDialog(String shareTitle,
                                    String shareUrl,
                                    String shareMsg,
                                    String shareImage) {

        Bundle args = new Bundle();
        args.putInt("type", ShareDialogType.PULL);
        args.putString("title", shareTitle);
        args.putString("title_sub", shareMsg);
        args.putString("url", shareUrl);
        args.putString("image", shareImage);
        final String TAG_SHARE_DIALOG_FRAGMENT = "PullNewShareDialogFragment";
        PullNewShareDialogFragment fragment = (PullNewShareDialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_SHARE_DIALOG_FRAGMENT);
        if (fragment == null) {
            fragment = PullNewShareDialogFragment.newInstance(args);
        }
        fragment.show(getSupportFragmentManager(), TAG_SHARE_DIALOG_FRAGMENT);
        getSupportFragmentManager().executePendingTransactions();

    }
}
