package com.vv51.mvbox.weex;

import android.net.Uri;
import android.text.TextUtils;

import com.vv51.mvbox.conf.AppConfig;

/** Which page addresses are the app's own: those on its primary or secondary host. */
public final class WeexUrlUtil {

    private WeexUrlUtil() {
    }

    public static boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        return isHostOf(host, AppConfig.getInstance().getPrimaryHost())
                || isHostOf(host, AppConfig.getInstance().getSecondaryHost());
    }

    private static boolean isHostOf(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
