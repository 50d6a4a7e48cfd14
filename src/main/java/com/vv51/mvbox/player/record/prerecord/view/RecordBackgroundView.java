/*
 * Shows a blurred copy of a remote image behind the recording screen, with a plain color layer
 * also taken from the inflated layout. setBackgroundUrl passes the address to FrescoImageLoader's
 * blur loading and then calls onBackgroundChanged with the same address.
 */
package com.vv51.mvbox.player.record.prerecord.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import logging.Logger;

public class RecordBackgroundView extends RelativeLayout {

    private static final Logger log = Logger.getLogger("RecordBackgroundView");
    private BaseSimpleDrawee blurBackground;
    private View colorBackground;

    public RecordBackgroundView(@NonNull Context context) {
        this(context, null, 0);
    }

    public RecordBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_record_image_background, this, true);
        // blurBackground must exist in view_record_image_background, because setBackgroundUrl uses
        // it without a null check.
        blurBackground = findViewById(R.id.bsd_record_background_blur);
        colorBackground = findViewById(R.id.view_record_background_color);
    }


    /**
     * 设置背景图片
     * @param url 图片地址
     */
    public void setBackgroundUrl(String url) {
        // Null or empty addresses are ignored, so whatever image was loaded before stays in place,
        // and onBackgroundChanged is not called either.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        FrescoImageLoader.loadBlurImage(blurBackground, url, 3, 10, 200, 200);
        onBackgroundChanged(url);
    }

    private void onBackgroundChanged(String url) {
    }
}
