package com.vv51.mvbox.vpian.tools.edittext.view;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.vpian.bean.FontState;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeWebView;

import logging.Logger;

/**
 * Registers the editor page's calls on its bridge and hands them to the listener: a key press,
 * the text length to check (answered "true" when the input is to be blocked), the limit reached,
 * and the caret's formatting (a FontState as JSON). The page's names for these calls are not in
 * the tree; they follow the vvEditor names of the calls the app sends it.
 */
public final class EditorEventBinder {

    static final String KEY_DOWN = "vvEditorKeyDown";
    static final String LIMIT_CHECK = "vvEditorLimitCheck";
    static final String LIMIT_TOAST = "vvEditorLimitToast";
    static final String FONT_STATE = "vvEditorFontState";

    private static final Logger log = Logger.getLogger(EditorEventBinder.class);

    private EditorEventBinder() {
    }

    public static void bind(BridgeWebView webView, EditorEventListener listener) {
        webView.registerHandler(KEY_DOWN, (data, function) -> listener.onEditorKeyDown());
        webView.registerHandler(LIMIT_CHECK, (data, function) ->
                function.onCallBack(String.valueOf(listener.onLimitCheck(parseLength(data)))));
        webView.registerHandler(LIMIT_TOAST, (data, function) -> listener.showLimitToast());
        webView.registerHandler(FONT_STATE, (data, function) -> listener.onFontStateChanged(parseFontState(data)));
    }

    /** The length comes as a plain number or as {"len": n}; anything else counts as 0. */
    private static int parseLength(String data) {
        if (data == null) {
            return 0;
        }
        String text = data.trim();
        try {
            if (text.startsWith("{")) {
                return JSON.parseObject(text).getIntValue("len");
            }
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            log.error(e);
            return 0;
        }
    }

    private static FontState parseFontState(String data) {
        try {
            return data == null ? null : JSON.parseObject(data, FontState.class);
        } catch (RuntimeException e) {
            log.error(e);
            return null;
        }
    }
}
