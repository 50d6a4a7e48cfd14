package com.vv51.mvbox.open_api.fasturl;

import android.os.Bundle;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.open_api.OpenAPIType;
import com.vv51.mvbox.open_api.VVMusicShareBean;
import com.vv51.mvbox.open_api.VVMusicShareUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvbase.SystemInformation;

public class ShareFastShortUrlUtil {

    public static String getShareSongShortUrl(OpenAPIType type, Song song) {
        Bundle shareBundle = VVMusicShareUtils.createShareBundleBySong(type, song, "register");
        VVMusicShareBean bean = VVMusicShareUtils.createVVMusicShareBeanByBundle(shareBundle, type, type);
        String url = bean.getUrl();
        if (!url.contains("&param=") || !url.contains("&shareid=")) {
            return url;
        }
        int start = 0;
        if (url.contains("&param=")) {
            start = url.indexOf("&param=");
        }
        // Drop the part between "&param=" and "&shareid="
        String tempUrl = url.substring(url.contains("&shareid=") ? url.indexOf("&shareid=") : 0);

        // Keeps the text before "&param=" and resumes at "&shareid=", e.g.
        // "a?x=1&param=p&shareid=9" gives "a?x=1&shareid=9". Both markers must be present for this
        // cut to hold.
        return url.substring(0, start) + tempUrl;
    }

    /**
     * The URL and the application name fill the share_copy_url_with_appname string resource.
     */
    public static String getShareUrlWithAppName(String url) {
        return ResourceUtil.getString(R.string.share_copy_url_with_appname, url, SystemInformation.getApplicationName());
    }

}
