/*
 * Builds image URLs that carry server-side resize and format suffixes. Both formatting paths
 * return an empty string for null or empty input and pass through non-http input and URLs with an
 * excluded prefix. They then split off a trailing ?useProxy query, check the file extension, strip
 * every _300. marker, append a suffix, re-encode the last path segment and reattach the query.
 * formatPictureUrl uses two-letter size codes such as .mm.webp. formatPictureWidth,
 * formatPictureSize and formatPictureUrlByResolution all delegate to formatPictureUrlWithSize,
 * which uses width codes such as cw330 or cs{w}x{h} boxes.
 */
package com.vv51.mvbox.util.fresco;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class PictureSizeFormatUtil {
    /**
     * URLs starting with any of these prefixes are returned as given by both formatting paths. The
     * field is read without locking, and a null or empty array disables the check.
     */
    private volatile static String[] excludedUrlPrefixes;

    public enum PictureResolution {
        ORG_IMG,        // 原图
        BIG_IMG,        // 大图
        MEDIUM_IMG,     // 中图
        SMALL_IMG,      // 小图
        TINY_IMG,       // 缩略图
        MEDIUM_IMG_JPG, // jpg 格式
        CUSTOM,         // 自定义
        ORG_URL,        // 不能做任何处理的图片链接
        COVER_750       // 最大宽度为 750
    }

    /**
     * Example: an http URL ending /x_300.jpg with MEDIUM_IMG becomes /x.jpg.mm.webp. CUSTOM and
     * COVER_750 have no case in the switch below, so they only get the _300. removal and the
     * segment re-encoding.
     */
    public static String formatPictureUrl(String sUrl, PictureResolution resolution) {
        if (sUrl == null || sUrl.equals("")) {
            return "";
        }

        if (!sUrl.startsWith("http://") && !sUrl.startsWith("https://")) {
            return sUrl;
        }

        // ORG_URL returns before any prefix, extension or encoding work, so the URL keeps its
        // exact bytes.
        if (resolution == PictureResolution.ORG_URL) {
            return sUrl;
        }

        if (null != excludedUrlPrefixes && excludedUrlPrefixes.length > 0) {
            for (String prefix : excludedUrlPrefixes) {
                if (sUrl.startsWith(prefix)) {
                    return sUrl;
                }
            }
        }

        String sParamUrl = "";
        // indexOf gives -1 when the marker is absent. The query tail is set aside so the size
        // suffix lands before it, and it is reattached unchanged at the end.
        int propIndex = sUrl.indexOf("?useProxy");
        if (propIndex > 0) {
            sParamUrl = sUrl.substring(propIndex);
            sUrl = sUrl.substring(0, propIndex);
        }

        // The extension is read after the last dot of the whole URL, so a URL with no dot in its
        // path yields a non-image string and is returned unchanged. jpeg is accepted here but not
        // by formatPictureUrlWithSize.
        String format = getFileExtension(sUrl);
        if (!format.equals("png") && !format.equals("jpg") && !format.equals("gif") && !format.equals("jpeg")) {
            return sUrl + sParamUrl;
        }

        // String.replace swaps every _300. anywhere in the URL, not just in the file name; for
        // example, x_300.jpg becomes x.jpg before the suffix is added.
        sUrl = sUrl.replace("_300.", ".");
        switch (resolution) {
            case ORG_IMG:
                sUrl += ".oo.webp";
                break;
            case BIG_IMG:
                sUrl += ".bb.webp";
                break;
            case MEDIUM_IMG:
                sUrl += ".mm.webp";
                break;
            case SMALL_IMG:
                sUrl += ".ss.webp";
                break;
            case TINY_IMG:
                sUrl += ".tt.webp";
                break;
            case MEDIUM_IMG_JPG:
                sUrl += ".mm.jpg";
                break;
        }

        try {
            // Only the segment after the last slash, now including the suffix, is decoded and then
            // re-encoded. An already encoded %20 is therefore not turned into %2520, while a raw
            // space becomes +. The one-argument calls use the platform default charset. A
            // malformed escape makes decode throw, and the catch keeps the suffixed URL without
            // re-encoding.
            int lastNoteIndex = sUrl.lastIndexOf('/');
            if (lastNoteIndex != -1) {
                String addressPost = sUrl.substring(lastNoteIndex + 1);
                addressPost = URLDecoder.decode(addressPost);
                addressPost = URLEncoder.encode(addressPost);
                sUrl = sUrl.substring(0, lastNoteIndex + 1) + addressPost;
            }
        } catch (Exception e) {
        }
        return sUrl + sParamUrl;
    }


    public static String formatPictureWidth(String pictureUrl, int width) {
        return formatPictureUrlWithSize(pictureUrl, PictureResolution.CUSTOM, width, 0);
    }

    public static String formatPictureSize(String pictureUrl, int width, int height) {
        return formatPictureUrlWithSize(pictureUrl, PictureResolution.CUSTOM, width, height);
    }

    public static String formatPictureUrlByResolution(String pictureUrl, PictureResolution resolution) {
        return formatPictureUrlWithSize(pictureUrl, resolution, 0, 0);
    }

    /**
     * Shared by the three public size helpers. Width and height are read only for CUSTOM. ORG_URL
     * has no early return here, so it gets no suffix but still passes through the encoding step.
     */
    private static String formatPictureUrlWithSize(String sUrl, PictureResolution resolution, int width, int height) {

        if (sUrl == null || sUrl.equals("")) {
            return "";
        }

        if (!sUrl.startsWith("http://") && !sUrl.startsWith("https://")) {
            return sUrl;
        }

        if (null != excludedUrlPrefixes && excludedUrlPrefixes.length > 0) {
            for (String prefix : excludedUrlPrefixes) {
                if (sUrl.startsWith(prefix)) {
                    return sUrl;
                }
            }
        }

        String propUrl = "";
        int propIndex = sUrl.indexOf("?useProxy");
        if (propIndex > 0) {
            propUrl = sUrl.substring(propIndex);
            sUrl = sUrl.substring(0, propIndex);
        }

        // Only the last three characters are tested, so a .jpeg URL (ending in peg) is returned
        // unchanged here, unlike in formatPictureUrl. The scheme check keeps this substring in
        // range.
        String subUrl = sUrl.substring(sUrl.length() - 3, sUrl.length());
        if (!subUrl.equals("png") && !subUrl.equals("jpg") && !subUrl.equals("gif")) {
            return sUrl + propUrl;
        }

        sUrl = sUrl.replace("_300.", ".");
        switch (resolution) {
            case BIG_IMG:
                sUrl += ".cw540.t.webp";
                break;
            case MEDIUM_IMG:
                sUrl += ".cw330.t.webp";
                break;
            case SMALL_IMG:
                sUrl += ".cw200.t.webp";
                break;
            case TINY_IMG:
                sUrl += ".cw100.t.webp";
                break;
            case MEDIUM_IMG_JPG:
                sUrl += ".cs256x256.t.jpg";
                break;
            case COVER_750:
                sUrl += ".cw750.t.webp";
                break;
            case ORG_IMG:
                sUrl += ".cw0.t.webp";
                break;
            // Example: width 200 and height 100 gives .cs200x100.t.webp, and width 200 with height
            // 0 gives .cw200.t.webp. A height alone, or both zero, falls back to .cw0.t.webp, the
            // same suffix ORG_IMG uses.
            case CUSTOM:
                if (width == 0 && height == 0) {
                    sUrl += ".cw0.t.webp";
                } else if (width != 0 && height != 0) {
                    sUrl = new StringBuffer(sUrl).append(".cs").append(
                            width).append("x").append(
                            height).append(".t.webp").toString();
                } else if (width != 0) {
                    sUrl = new StringBuffer(sUrl).append(".cw").append(
                            width).append(".t.webp").toString();
                } else {
                    sUrl += ".cw0.t.webp";
                }
                break;
        }
        try {
            int lastNoteIndex = sUrl.lastIndexOf('/');
            if (lastNoteIndex != -1) {
                String addressPost = sUrl.substring(lastNoteIndex + 1);
                addressPost = URLDecoder.decode(addressPost);
                addressPost = URLEncoder.encode(addressPost);
                sUrl = sUrl.substring(0, lastNoteIndex + 1) + addressPost;
            }
        } catch (Exception e) {
        }
        return sUrl + propUrl;
    }

    /**
     * Returns the text after the last dot. With no dot, index -1 becomes 0 and the whole string is
     * returned; when the dot is the last character, the result is an empty string.
     */
    private static String getFileExtension(String url) {
        int i = url.lastIndexOf(".");
        String format = "";
        i++;
        if (i < url.length() && i >= 0) {
            format = url.substring(i);
        }
        return format;
    }

}
