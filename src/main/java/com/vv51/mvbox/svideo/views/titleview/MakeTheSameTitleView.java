/*
 * A title bar inflated from a layout resource that exposes its back button and lets callers change
 * the title's text, opacity and visibility. Every constructor inflates and looks up the children,
 * so both fields are set before any method runs.
 */
package com.vv51.mvbox.svideo.views.titleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

public class MakeTheSameTitleView extends LinearLayout {

    ImageView ivBack;

    TextView tvTitle;


    public MakeTheSameTitleView(Context context) {
        super(context);
        initView(context);
    }

    public MakeTheSameTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MakeTheSameTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this view as the root, so the layout's children attach directly. If either
        // id is missing from that layout, its field is null and the setters throw.
        View.inflate(context, R.layout.view_svideo_makethesame_title_bar,this);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Changes only the title's opacity; the bar and the back button are unaffected.
     */
    public void setTitleAlpha(float alpha) {
        tvTitle.setAlpha(alpha);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden title gives up its space in the bar.
        tvTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Handed out so callers attach their own click handling; this class sets no listener.
     */
    public ImageView getIvBack() {
        return ivBack;
    }
}
