/*
 * Rewrites HTTP(S) image URLs to request resized WebP or JPEG variants by appending a size suffix
 * to the file name. format skips null, empty, non-HTTP, ORG_URL and prefix-excluded URLs, detaches
 * a trailing '?useProxy' query, and rewrites only png, gif, jpg and jpeg names. It then strips
 * every '_300.' marker, appends the suffix for the chosen resolution, re-encodes the last path
 * segment and reattaches the query. The exclusion prefixes are shared static state filled by
 * addExcludedPrefixes and read by both shouldFormat and isExcludedUrl.
 */
package com.vv51.imageloader;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;

public class PictureSizeFormatUtil {
    private static final Logger LOG = Logger.getLogger(PictureSizeFormatUtil.class);
    //配置不需要转换图片的url前缀
    private static final List<String> excludedPrefixes = new CopyOnWriteArrayList<>();

    /**
     * 图片尺寸
     */
    public enum PictureResolution {
        ORG_IMG, SMALL_IMG, TINY_IMG, CUSTOM, MEDIUM_IMG_JPG, MEDIUM_IMG, BIG_IMG, ORG_URL
    }

    /**
     * h is 0 here, so the suffix is .cwN.t.webp, and a width of 0 gives .cw0.t.webp.
     */
    public static String formatCustomWidth(String url, int justWidth) {
        return format(url, PictureResolution.CUSTOM, justWidth, 0);
    }

    public static String formatCustomSize(String url, int w, int h) {
        return format(url, PictureResolution.CUSTOM, w, h);
    }

    /**
     * w and h are both 0, so CUSTOM passed here yields .cw0.t.webp.
     */
    public static String formatForResolution(String url, PictureResolution pictureResolution) {
        return format(url, pictureResolution, 0, 0);
    }

    public static String format(String url, PictureResolution pictureResolution, int w, int h) {
        if (!shouldFormat(url, pictureResolution)) {
            return url;
        }
        /*
         * get params
         */
        String params = "";
        // Only a query beginning with '?useProxy' at an index above 0 is split off; any other
        // query stays in url and makes the extension check below fail, so the URL comes back
        // unchanged.
        int indexOfParams = url.indexOf("?useProxy");
        if (indexOfParams > 0) {
            params = url.substring(indexOfParams);
            url = url.substring(0, indexOfParams);
        }
        /*
         * get file type
         */
        String fileType = getExtension(url);

        // The comparison is case-sensitive, so a name ending in '.JPG' is returned unchanged.
        if (!"png".equals(fileType) && !"gif".equals(fileType) && !"jpg".equals(fileType) && !"jpeg".equals(fileType)) {
            return url + params;
        }
        /*
         * format suffix
         */
        switch (pictureResolution) {
            case ORG_IMG:
                // replace removes every '_300.' in the whole URL, not only in the file name.
                // Example: .../a_300.jpg with ORG_IMG becomes .../a.jpg.oo.webp.
                url = url.replace("_300.", ".") + ".oo.webp";
                break;
            case BIG_IMG:
                url = url.replace("_300.", ".") + ".bb.webp";
                break;
            case MEDIUM_IMG:
                url = url.replace("_300.", ".") + ".mm.webp";
                break;
            case SMALL_IMG:
                url = url.replace("_300.", ".") + ".ss.webp";
                break;
            case TINY_IMG:
                url = url.replace("_300.", ".") + ".tt.webp";
                break;
            case MEDIUM_IMG_JPG:
                url = url.replace("_300.", ".") + ".mm.jpg";
                break;
            case CUSTOM:
                url = url.replace("_300.", ".");
                // w=200,h=100 gives .cs200x100.t.webp; w=200,h=0 gives .cw200.t.webp; w=0 with any
                // h falls through to .cw0.t.webp, so a height alone is ignored.
                if (w == 0 && h == 0) {
                    url = url + ".cw0.t.webp";
                } else {
                    if (w != 0 && h != 0) {
                        url = new StringBuffer(url).append(".").append("cs").append(w).append("x").append(h).append(".")
                                .append("t.webp").toString();
                    } else if (w != 0) {
                        url = new StringBuffer(url).append(".").append("cw").append(w).append(".").append("t.webp")
                                .toString();
                    } else {
                        url = url + ".cw0.t.webp";
                    }
                }
                break;
            default:
                break;
        }

        /*
         * decode for chinese
         */
        try {
            // Decoding then encoding the last segment percent-escapes raw non-ASCII characters
            // without double-encoding existing escapes; URLEncoder writes spaces as '+'. A
            // malformed escape makes decode throw, and the URL keeps its unencoded form.
            int point = url.lastIndexOf('/');
            if (point != -1) {
                String chinese = URLEncoder.encode(URLDecoder.decode(url.substring(point + 1),
                        StandardCharsets.UTF_8.name()), StandardCharsets.UTF_8.name());
                url = url.substring(0, point + 1);
                url += chinese;
            }
        } catch (Exception e) {
            LOG.logException(e);
        }

        return url + params;
    }

    private static String getExtension(String url) {
        String ext = "";
        // With no '.', lastIndexOf gives -1, so i is 0 and the whole URL is returned; a trailing
        // '.' makes i equal the length and yields an empty string.
        int i = url.lastIndexOf('.') + 1;
        if (i < url.length() && i >= 0) {
            ext = url.substring(i);
        }
        return ext;
    }

    public static void addExcludedPrefixes(String[] excludedUrls) {
        if (excludedUrls == null) {
            return;
        }
        excludedPrefixes.addAll(Arrays.asList(excludedUrls));
    }

    private static boolean isHttpUrl(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    /**
     * Same prefix test as shouldFormat, but without the http(s) check, so it also matches non-HTTP
     * URLs; empty or null input gives false.
     */
    public static boolean isExcludedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String excludedUrl : excludedPrefixes) {
            if (url.startsWith(excludedUrl)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shouldFormat(String url, PictureResolution pictureResolution) {
        if (url == null || "".equals(url) || !isHttpUrl(url) || pictureResolution == PictureResolution.ORG_URL) {
            return false;
        }
        for (String excludedUrl : excludedPrefixes) {
            if (url.startsWith(excludedUrl)) {
                return false;
            }
        }
        return true;
    }

}
