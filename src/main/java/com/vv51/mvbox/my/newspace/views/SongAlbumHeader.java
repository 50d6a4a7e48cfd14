package com.vv51.mvbox.my.newspace.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Date;

/**
 * Classic pull header whose status views are hidden by default and shown only for the pull,
 * refresh and loading states.
 */
public class SongAlbumHeader extends ClassicsHeader {
    public SongAlbumHeader(Context context) {
        super(context);
        hideLoadingViews();
    }

    public SongAlbumHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideLoadingViews();
    }

    public SongAlbumHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hideLoadingViews();
    }

    /**
     * This runs after the super constructor, which sets up the inherited views it hides.
     */
    private void hideLoadingViews() {
        c.setVisibility(View.GONE);
        d.setVisibility(View.GONE);
        f.setVisibility(View.GONE);
    }

    private void hideLoadingViewsDelayed() {
        c.setVisibility(View.GONE);
        d.setVisibility(View.GONE);
        f.setVisibility(View.GONE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (j != null) {
            j.stop();
        } else {
            Drawable drawable = f.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            } else {
                // A drawable that is not animatable is rotated back to 0 over 300 ms.
                f.animate().rotation(0).setDuration(300);
            }
        }
        f.setVisibility(GONE);
        if (success) {
            c.setText(x);
            if (b != null) {
                e(new Date());
            }
        } else {
            c.setText(y);
        }
        // Posted on c, so the hiding runs on the main thread after the returned delay.
        c.postDelayed(this::hideLoadingViewsDelayed, p);
        return p;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            // Idle and cancelled pulls hide all three views.
            case None:
            case PullDownCanceled:
                c.setVisibility(GONE);
                d.setVisibility(GONE);
                f.setVisibility(GONE);
                break;
            case PullDownToRefresh:
                d.setVisibility(VISIBLE);
                c.setVisibility(VISIBLE);
                c.setText(t);
                e.setVisibility(VISIBLE);
                f.setVisibility(GONE);
                e.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                // 显示加载图标
                c.setText(u);
                f.setVisibility(VISIBLE);
                e.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                c.setText(w);
                // e turns to 180 degrees here. It goes back to 0 in PullDownToRefresh and
                // ReleaseToTwoLevel.
                e.animate().rotation(180);
                break;
            case ReleaseToTwoLevel:
                c.setText(A);
                e.animate().rotation(0);
                break;
            case Loading:
                e.setVisibility(GONE);
                f.setVisibility(GONE);
                d.setVisibility(VISIBLE);
                c.setText(v);
                break;
            default:
                break;
        }
    }
}
