package com.vv51.mvbox.vvlive.vvbase.jsbridge;

/**
 * The page answers the native side by loading yy://return/NAME/DATA: NAME is the callback the
 * answer is for (_fetchQueue for the queue the native side fetched), DATA the answer.
 */
public class BridgeUtil {
    static final String YY_RETURN_DATA = "yy://return/";
    static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    static final String JS_PREFIX = "javascript:WebViewJavascriptBridge.";

    /** The data of a yy://return/ address. */
    public static String parseResponseData(String url) {
        if (url.startsWith(YY_FETCH_QUEUE)) {
            return url.replace(YY_FETCH_QUEUE, "");
        }
        String temp = url.replace(YY_RETURN_DATA, "");
        int split = temp.indexOf('/');
        return split < 0 ? null : temp.substring(split + 1);
    }

    /** The callback name of a yy://return/ address. */
    public static String parseCallbackId(String url) {
        String temp = url.replace(YY_RETURN_DATA, "");
        int split = temp.indexOf('/');
        return split < 0 ? temp : temp.substring(0, split);
    }

    /** The callback name a javascript:WebViewJavascriptBridge.NAME(...) call is answered to. */
    public static String parseCallbackKey(String jsUrl) {
        return jsUrl.replace(JS_PREFIX, "").replaceAll("\\(.*\\);?", "");
    }
}
