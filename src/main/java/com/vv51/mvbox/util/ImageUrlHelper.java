package com.vv51.mvbox.util;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvbase.Md5;

import java.io.File;

/** Where a url's content is kept on the device: a file of the app's cache folder named by the url's MD5. */
public class ImageUrlHelper {
    private static final ImageUrlHelper INSTANCE = new ImageUrlHelper();

    public static ImageUrlHelper getInstance() {
        return INSTANCE;
    }

    public String getCachePath(String url) {
        File dir = new File(VVApplication.getApplicationLike().getCacheDir(), "url_cache");
        return new File(dir, Md5.getMd5(url == null ? "" : url)).getAbsolutePath();
    }
}
