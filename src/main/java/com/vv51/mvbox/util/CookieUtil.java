package com.vv51.mvbox.util;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Gives the app's web pages the logged-in user: before a page of the app loads, the user id, the
 * device id and the app version are set as cookies of the page's host.
 */
public class CookieUtil {

    public static void setCookies(Context context, String url, WebView webView) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        String host = Uri.parse(url).getHost();
        if (StringUtils.isEmpty(host)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (webView != null) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        String base = url.substring(0, url.indexOf(host) + host.length());
        cookieManager.setCookie(base, "userID=" + HttpResponseChecker.getLoginUserId() + "; domain=" + host + "; path=/");
        cookieManager.setCookie(base, "mid=" + HttpResponseChecker.getDeviceId(context) + "; domain=" + host + "; path=/");
        cookieManager.setCookie(base, "version=" + HttpResponseChecker.getVersionName(context) + "; domain=" + host + "; path=/");
        cookieManager.flush();
    }
}
