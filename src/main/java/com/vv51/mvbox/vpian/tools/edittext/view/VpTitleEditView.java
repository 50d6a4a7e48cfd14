/*
 * Hosts one VpEditView that fills the frame as the title editor, loads the title page with itself
 * as the callback, and puts text in as a subheading action. Key-down and font-state events are
 * ignored, and the page's limit event shows a throttled toast. Text supplied before the page has
 * loaded is held until onPageFinished.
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
 * @Description：标题编辑
 */
public class VpTitleEditView extends FrameLayout implements EditorCallback {

    private final Logger log = Logger.getLogger(VpTitleEditView.class);
    private VpEditView editView;
    private String pendingInsertText = null;
    private boolean pageLoaded = false;
    private long lastLimitToastTime;

    public VpTitleEditView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VpTitleEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VpTitleEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        editView = new VpEditView(context);
        addView(editView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AnonymousRelationshipTable.prepareTitleEditor();
        editView.loadPage(AnonymousRelationshipTable.getTitleEditorUrl(), this);
    }

    @Override
    public void onEditorKeyDown() {

    }

    @Override
    public boolean onLimitCheck(int len) {
        // Always reports the limit as not reached, so any limit toast comes only from the page's
        // own showLimitToast event.
        return false;
    }

    @Override
    public void showLimitToast() {
        // Shows the subheading limit toast at most once per 2500 ms; the timestamp starts at 0, so
        // the first event always shows it.
        if(System.currentTimeMillis() - lastLimitToastTime < 2500){
            return;
        }
        ToastUtil.showToast(R.string.vp_subheading_edit_limit);
        lastLimitToastTime = System.currentTimeMillis();
    }

    @Override
    public void onFontStateChanged(FontState fontState) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        setEditorFocus();
        // Buffered text is sent as a subheading after focus is requested. Empty text is skipped,
        // and the buffer is cleared either way.
        if(!StringUtils.isEmpty(pendingInsertText)){
            insertSubheading(pendingInsertText);
        }
        pendingInsertText = null;
        pageLoaded = true;
    }

    private void insertSubheading(String text){
        editView.insertSubheading(text);
    }

    public void setEditorFocus(){
        editView.setEditorFocus();
    }

    public void setInsertText(String text){
        if(pageLoaded){
            insertSubheading(text);
            pendingInsertText = null;
        }else{
            // Before the page loads, only the latest text is kept for onPageFinished.
            pendingInsertText = text;
        }
    }

}
