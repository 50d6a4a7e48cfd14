/*
 * Shows a closable share prompt. Construction inflates its layout directly into this LinearLayout,
 * finds the animated share icon and the close button, and registers this view as the click
 * listener of both. onClick tells the two apart by view ID and forwards to onShareClick or
 * onCloseClick on the presenter given through setDiscoverPlayerPullNewPresenter. Until that setter
 * runs, clicks do nothing.
 */
package com.vv51.mvbox.player.discoverplayer.pullnew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import com.vv51.mvbox.R;

import p00.AlbumCompilePresenter;

public class DiscoverPlayerPullNewView extends LinearLayout implements View.OnClickListener {

    private LinearLayout container;
    private LottieAnimationView shareIcon;
    private ImageView closeButton;
    private AlbumCompilePresenter presenter;

    public DiscoverPlayerPullNewView(Context context) {
        super(context);
        initView(context, null);
    }

    public DiscoverPlayerPullNewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DiscoverPlayerPullNewView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        // Passing this as the root attaches the inflated children to this view, so no addView call
        // is needed.
        LayoutInflater.from(context).inflate(R.layout.layout_discover_player_work_pullnew, this);

        bindViews();
    }

    private void bindViews() {
        container = findViewById(R.id.ll_work_share);
        shareIcon = findViewById(R.id.lav_work_share_icon);
        closeButton = findViewById(R.id.iv_work_share_icon_close);

        // Both views share this one listener, which is why onClick has to branch on the view ID.
        closeButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
    }

    /**
     * Clicks from any view other than the two registered IDs fall through unhandled.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_work_share_icon_close) {
            if (presenter != null) {
                presenter.onCloseClick();
            }
        } else if (id == R.id.lav_work_share_icon) {
            if (presenter != null) {
                presenter.onShareClick();
            }
        }
    }

    /**
     * May be called at any time after construction, and passing null turns clicks back into
     * no-ops.
     */
    public void setDiscoverPlayerPullNewPresenter(AlbumCompilePresenter presenter) {
        this.presenter = presenter;
    }
}
