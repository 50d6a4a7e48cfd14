/*
 * Hosts one VpEditView that fills the frame as the body text editor, loads its page with itself as
 * the callback, and relays font state changes and key-down events to listeners set by callers.
 * Text inserted before the page finishes loading is held and inserted once loading is done. Each
 * formatting call records a timestamp, so the key-down event it may cause can be told apart from
 * real typing.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.vpian.bean.FontState;

import logging.Logger;

/**
 * @Description：正文编辑
 */
public class VpTextEditView2 extends FrameLayout implements EditorCallback {

    private final Logger log = Logger.getLogger(VpTextEditView2.class);
    private VpEditView editView;
    private EditorView editor;
    private FontStateListener fontStateListener;
    private String pendingInsertText = null;
    /**
     * Turns true only in onPageFinished; until then setInsertText buffers the text instead of
     * sending it.
     */
    private boolean pageLoaded = false;
    private boolean formatPending = false;
    /**
     * Time in milliseconds of the last formatting call; together with formatPending it suppresses
     * one key-down relay within 100 ms.
     */
    private long formatTime = 0;
    private KeyDownListener keyDownCallback;
    private long lastLimitToastTime;

    public VpTextEditView2(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VpTextEditView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VpTextEditView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        editView = new VpEditView(context);
        addView(editView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editor = editView;
        AnonymousRelationshipTable.prepareTextEditor();
        editor.loadPage(AnonymousRelationshipTable.getTextEditorUrl(), this);
    }

    public void setController(FontStateListener fontStateListener){
        this.fontStateListener = fontStateListener;
    }

    @Override
    public void onEditorKeyDown() {
        log.info("EditorKeyDownCallHandle");
        // The key-down is relayed unless a formatting call is pending and came at most 100 ms ago.
        // For example, setFontColor at t=1000 followed by a key-down at t=1050 is skipped. The
        // flag is cleared either way, so only the first key-down after formatting can be
        // suppressed.
        if(!formatPending || System.currentTimeMillis() - formatTime > 100){
            if(keyDownCallback != null){
                keyDownCallback.onEditorKeyDown();
            }
        }
        formatPending = false;
    }

    @Override
    public boolean onLimitCheck(int len) {
        // Lengths of 5000 or more report the limit as reached and show the throttled toast; a
        // length of 4999 passes.
        if(len >= 5000){
            showLimitToast();
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void showLimitToast() {
        // The toast shows at most once per 2500 ms. The timestamp starts at 0, so the first call
        // always shows it.
        if(System.currentTimeMillis() - lastLimitToastTime < 2500){
            return;
        }
        ToastUtil.showToast(R.string.vp_text_edit_limit);
        lastLimitToastTime = System.currentTimeMillis();
    }

    @Override
    public void onFontStateChanged(FontState data) {
        log.info("EditorStateCallHandle handler data = " + data);
        if (data != null && fontStateListener != null){
            fontStateListener.onFontStateChanged(data);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // Focus is requested first, then any buffered text is sent. Empty buffered text is
        // dropped, and the buffer is cleared in both cases.
        setEditorFocus();
        if(!StringUtils.isEmpty(pendingInsertText)){
            insertText(pendingInsertText);
        }
        pendingInsertText = null;
        pageLoaded = true;
    }

    public void setEditorFocus(){
        editor.setEditorFocus();
    }

    public void setEditorSelectAll(){
        editor.setEditorSelectAll();
    }

    public void setInsertText(String text){
        if(pageLoaded){
            insertText(text);
            pendingInsertText = null;
        }else{
            // Only the latest text is kept while the page is loading; an earlier pending string is
            // overwritten.
            pendingInsertText = text;
        }
    }

    public void insertText(String text){
        editor.insertText(text);
    }

    public void setFontColor(String color){
        formatPending = true;
        formatTime = System.currentTimeMillis();
        editor.setFontColor(color);
    }

    public void setFontSize(FontSize size){
        formatPending = true;
        formatTime = System.currentTimeMillis();
        // The page receives the enum's ordinal, so reordering the FontSize constants changes the
        // values sent. The same holds for FontStyle and TextAlignType below.
        editor.setFontSize(size.ordinal());
    }

    public void setFontStyle(FontStyle style){
        formatPending = true;
        formatTime = System.currentTimeMillis();
        editor.setFontStyle(style.ordinal());
    }

    public void setTextAlign(TextAlignType align){
        formatPending = true;
        formatTime = System.currentTimeMillis();
        editor.setTextAlign(align.ordinal());
    }

    public void setIndentation(int level){
        formatPending = true;
        formatTime = System.currentTimeMillis();
        editor.setTextIndentation(level);
    }

    public void setTextList(int type){
        formatPending = true;
        formatTime = System.currentTimeMillis();
        editor.setTextList(type);
    }

    public void setEditorKeyDownCallback(KeyDownListener listener){
        keyDownCallback = listener;
    }
}
