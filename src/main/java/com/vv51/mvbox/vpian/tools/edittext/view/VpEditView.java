/*
 * Wraps a bridge-enabled WebView that hosts an HTML editor page and drives it by sending named
 * actions with string payloads over the JS bridge. Setup installs a default handler, binds editor
 * events that are relayed to a single EditorCallback, and adds a client that reports page load
 * completion to that callback. loadPage sets the callback and starts loading. The formatting and
 * insert methods then turn each request into one bridge message. Detaching from the window tears
 * down the bridge and the WebView.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vpian.bean.FontState;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeCallback;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeDefaultHandler;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeWebView;
import com.vv51.mvbox.vvlive.vvbase.jsbridge.BridgeWebViewClient;

import tracker.ActivityTracker;
import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class VpEditView extends BridgeWebView implements EditorView {

    public final static Logger log = Logger.getLogger(VpEditView.class);

    private EditorCallback listener;

    public VpEditView(Context context) {
        super(context);
        initWebView();
    }

    public VpEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public VpEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    /**
     * Sends the payload and action through the bridge with a callback whose methods do nothing, so
     * replies from the page are ignored and callers get no result.
     */
    private void runScript(String action, String data){
        send(data, action, new BridgeCallback() {
            @Override
            public void onCallBack(String data) {

            }

            @Override
            public void callJs(int a, String b) {

            }

            @Override
            public String getM_strProtocal() {
                return null;
            }
        });
    }

    private void initWebView(){
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        setDefaultHandler(new BridgeDefaultHandler());
        bindEditorEvents();
        setWebChromeClient(new WebChromeClient());
        // super.onPageFinished runs before the listener is told, so the bridge client finishes its
        // own handling before callers start sending actions.
        setWebViewClient(new BridgeWebViewClient(this){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(listener != null){
                    listener.onPageFinished(view, url);
                }
            }
        });
        ActivityTracker.attach(getContext());
        ActivityTracker.attach(VVApplication.getApplicationLike());
    }

    private void bindEditorEvents(){
        // Each editor event is forwarded to the listener set in loadPage. Events that arrive
        // before then are dropped, and onLimitCheck answers false when there is no listener.
        EditorEventBinder.bind(this, new EditorEventListener() {
            @Override
            public void onEditorKeyDown() {
                if(listener != null){
                    listener.onEditorKeyDown();
                }
            }

            @Override
            public boolean onLimitCheck(int len) {
                if(listener != null){
                    return listener.onLimitCheck(len);
                }
                return false;
            }

            @Override
            public void showLimitToast() {
                if(listener != null){
                    listener.showLimitToast();
                }
            }

            @Override
            public void onFontStateChanged(FontState fontState) {
                if(listener != null){
                    listener.onFontStateChanged(fontState);
                }
            }
        });
    }

    @Override
    public void loadPage(String url, EditorCallback callback) {
        // The callback is stored before loadUrl so that the page-finished notification and the
        // editor events already have a target.
        listener = callback;
        loadUrl(url);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Child views, the bridge and the WebView itself are destroyed on each detach, so the
        // instance cannot load pages or send actions afterwards.
        removeAllViews();
        destroyBridge();
        destroy();
        super.onDetachedFromWindow();
    }

    @Override
    public void setEditorFocus() {
        log.info("setEditorFocus");
        // Asks the input method to show the keyboard for this view and then toggles it. After that
        // it tells the page to take focus, with an empty JSON object as payload.
        InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        runScript("vvEditorSetFocus", "{}");
    }

    @Override
    public void setFontSize(int fontSize) {
        log.info("setFontSize " + fontSize);
        // Numeric settings are sent as decimal strings; for example, font size 3 becomes the
        // payload "3". The same holds for style, align, indent and list.
        runScript("vvEditorFontSize", String.valueOf(fontSize));
    }

    @Override
    public void setFontColor(String color) {
        log.info("setFontColor " + color);
        runScript("vvEditorFontColor", color);
    }

    @Override
    public void setFontStyle(int fontStyle) {
        log.info("setFontStyle " + fontStyle);
        runScript("vvEditorFontStyle", String.valueOf(fontStyle));
    }

    @Override
    public void setTextAlign(int align) {
        log.info("setTextAlign " + align);
        runScript("vvEditorTextAlign", String.valueOf(align));
    }

    @Override
    public void setTextIndentation(int indent) {
        log.info("setTextIndentation");
        runScript("vvEditorIndent", String.valueOf(indent));
    }

    @Override
    public void setTextList(int list) {
        log.info("setTextList");
        runScript("vvEditorTextList", String.valueOf(list));
    }

    @Override
    public void setEditorSelectAll() {
        log.info("setEditorSelectAll");
        runScript("vvEditorSelectAll", "{}");
    }

    @Override
    public void insertText(String fromStringValue) {
        log.info("insertTextToEditor");
        // Single and double quotes are replaced with the markers %-10 and %-20 before the text is
        // wrapped as {"text": ...}. A JSONException is only logged, and nothing is sent in that
        // case.
        String str = fromStringValue.replace("'", "%-10").replace("\"", "%-20");
        try {
            JSONObject data = new JSONObject();
            data.put("text", str);
            runScript("vvEditorInsertContent", data.toString());
        }catch (JSONException e){
            log.error(e);
        }
    }

    public void insertSubheading(String fromStringValue) {
        log.info("insertSubheadingToEditor");
        // Unlike insertText, the string goes out as the raw payload, with no quote replacement and
        // no JSON wrapping; setSubheading does the same.
        runScript("vvEditorInsertTitle", fromStringValue);
    }

    public void setSubheading(String fromStringValue) {
        log.info("setSubheading");
        runScript("vvEditorSetTitle", fromStringValue);
    }

}
