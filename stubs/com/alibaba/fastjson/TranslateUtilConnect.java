package com.alibaba.fastjson;

/**
 * Stands in for the app vendor's addition to its fastjson build (not in any fastjson release):
 * the hook through which texts parsed from server JSON are translated. The application sets the
 * listener; translate hands a text to it, or returns it unchanged while none is set.
 */
public class TranslateUtilConnect {

    public interface TranslateListener {
        String translate(String text, boolean isText);
    }

    private static volatile TranslateListener listener;

    public static void setTranslateListener(TranslateListener translateListener) {
        listener = translateListener;
    }

    public static String translate(String text, boolean isText) {
        TranslateListener l = listener;
        return l == null ? text : l.translate(text, isText);
    }
}
