/*
 * A centred vertical container that inflates its own layout and starts an auto-playing animated
 * loading image when it is constructed, so callers need no setup.
 */
package com.vv51.mvbox.player.record.save.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

public class RecordTemplateLoadingView extends LinearLayout {

    public RecordTemplateLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTemplateLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        // Inflating with this view as root adds the layout's children directly, which the
        // findViewById call in showLoadingAnimation relies on.
        LayoutInflater.from(context).inflate(R.layout.record_template_loading_view, this);
        showLoadingAnimation();
    }

    private void showLoadingAnimation() {
        BaseSimpleDrawee bsd = findViewById(R.id.record_template_bsd_loading);
        // Both flags are set before loadRes, so they are already in place when the resource is
        // loaded.
        bsd.setAutoPlayAnimations(true);
        bsd.setIsNeedUpdateLayoutPara(true);
        FrescoImageLoader.loadRes(bsd,
                R.drawable.record_save_template_loading);
    }
}
