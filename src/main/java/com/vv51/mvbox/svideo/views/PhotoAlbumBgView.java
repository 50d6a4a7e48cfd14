/*
 * A plain view that, once inflated, sets its top margin to the status bar height so that whatever
 * follows it in layout starts below the status bar; on API levels before KitKat the margin is left
 * unchanged.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.vv51.mvbox.util.statusbar.StatusBarUtil;

/**
 * 适配 状态栏高度
 */
public class PhotoAlbumBgView extends View {

    public PhotoAlbumBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyStatusBarMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight();
            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The margin is applied in a post so the layout params exist by then; the parent must
        // supply MarginLayoutParams for the cast to succeed.
        post(this::applyStatusBarMargin);
    }
}
