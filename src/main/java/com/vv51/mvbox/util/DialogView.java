/*
 * Shows a dialog-style activity whose layout and click wiring come from static fields, so they are
 * shared by every instance and must be set before it starts. onCreate uses sContentView or else
 * sLayoutId, finds the R.id.dialog_content view, then makes each listed id visible and clickable
 * and forwards its clicks, with this activity, to sClickHandler. When sCancelOnTouchOutside is
 * true, a down-touch that no view consumed and that lies outside the content view finishes the
 * activity.
 */
package com.vv51.mvbox.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.BaseCompatOreoActivity;
import com.vv51.mvbox.R;

import logging.Logger;

public class DialogView extends BaseCompatOreoActivity {
    private Logger mLogger  = Logger.getLogger(getClass());
    /**
     * -1 means no layout resource; a view in sContentView takes precedence when both are set.
     */
    private static int sLayoutId    = -1;
    /** 点击到窗口之外是否关闭activity */
    private static boolean sCancelOnTouchOutside = true;
    /**
     * 需要响应点击的控件id
     */
    private static int[] sClickableIds;
    private View mDialogContent;
    private static ClickHandler sClickHandler;
    private static View sContentView;

    public interface ClickHandler {
        void onClick3(View view , Activity dialog);
    }

    private void initContentView() {
        if (sContentView != null) {
            setContentView(sContentView);
        } else if (sLayoutId != -1) {
            setContentView(sLayoutId);
        } else {
            // Thrown when neither a view nor a layout id has been supplied, so onCreate fails.
            throw new RuntimeException("布局为空");
        }
        mDialogContent = findViewById(R.id.dialog_content);
    }

    private void bindClickableViews() {
        // A null or empty id array leaves the layout without click forwarding.
        if (sClickableIds == null || sClickableIds.length < 1) {
            return;
        }
        for (int id : sClickableIds) {
            View v = findViewById(id);
            if (v == null) {
                // Ids that are absent from the layout are skipped instead of failing.
                continue;
            }
            v.setVisibility( View.VISIBLE);
            v.setClickable(true);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sClickHandler.onClick3(v , DialogView.this);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        bindClickableViews();
        getWindow().getDecorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogger.info("onClick");
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view handled; a null content view
        // turns off outside-touch closing.
        if (event.getAction() == MotionEvent.ACTION_DOWN && sCancelOnTouchOutside && mDialogContent != null) {
            boolean inside = DensityUtil.isEventInView(event,mDialogContent);
            if (!inside) {
                finish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
