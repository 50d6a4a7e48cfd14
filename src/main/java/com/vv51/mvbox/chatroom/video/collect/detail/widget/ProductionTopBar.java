/*
 * An album detail top bar with back and more buttons, a background layer whose alpha the caller
 * drives, a cut line, and two copies of the title of which one is visible at a time. Callers
 * switch the back and more icons between white and black variants and choose which title shows.
 * Back and more taps go to a ProductionTopBarListener, which is dropped on detach.
 */
package com.vv51.mvbox.chatroom.video.collect.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.util.ResourceUtil;

import com.vv51.mvbox.R;

import album.AlbumTypeHelper;

public class ProductionTopBar extends RelativeLayout {
    private View headBg;
    private TextView blackTitleText;
    private TextView whiteTitleText;
    private ImageView backImage;
    private ImageView moreImage;
    private View cutLine;
    private ProductionTopBarListener listener;

    public ProductionTopBar(Context context) {
        super(context);
        initView(context);
    }

    public ProductionTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductionTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this bar, so the later lookups on either view or this search
        // the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.topbar_production_album, this, true);
        headBg = view.findViewById(R.id.album_title_top_head_bg);
        backImage = (ImageView) view.findViewById(R.id.iv_back);
        backImage.setOnClickListener(v -> onBackClick(v));
        moreImage = (ImageView) findViewById(R.id.iv_more_production_album);
        moreImage.setOnClickListener(v -> onMoreClick(v));
        blackTitleText = (TextView) view.findViewById(R.id.tv_title_production_album_type_black);
        whiteTitleText = (TextView) view.findViewById(R.id.tv_title_production_album_type_white);
        cutLine = view.findViewById(R.id.cut_line);
    }

    private void onBackClick(View view) {
        if (listener != null) {
            listener.onBackClick();
        }
    }

    private void onMoreClick(View view) {
        if (listener != null) {
            listener.onMoreClick();
        }
    }

    /**
     * true shows the black title and hides the white one; false does the reverse, so exactly one
     * title is visible.
     */
    public void setHideTitleTextView(boolean isTitle) {

        if (isTitle) {
            blackTitleText.setVisibility(VISIBLE);
            whiteTitleText.setVisibility(GONE);
        } else {
            blackTitleText.setVisibility(GONE);
            whiteTitleText.setVisibility(VISIBLE);
        }
    }

    /**
     * Puts the album name into both titles.
     */
    public void bindBean(WorkCollectionListBean workBean) {
        AlbumTypeHelper.getTypeNameRes(workBean.getType());
        setTitleTextView(workBean.getName());

    }

    /**
     * Both titles get the same text, so switching visibility never changes what is shown.
     */
    public void setTitleTextView(String title) {
        blackTitleText.setText(title);

        whiteTitleText.setText(title);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After a detach, taps are ignored until a new listener is set.
        if (listener != null) {
            listener = null;
        }
    }

    public void setOnProductionTopBarClickListener(ProductionTopBarListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the background layer, not the bar's other children; 0 is fully transparent and
     * 1 fully opaque.
     */
    public void setBackgroundAlpha(float alpha) {
        if (headBg == null) return;
        headBg.setAlpha(alpha);
    }

    /**
     * The set… methods come in white and black pairs and skip quietly if the view is missing.
     */
    public void setWhiteMore() {
        if (moreImage == null) return;
        moreImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.global_title_more_white));
    }

    public void setBlackMore() {
        if (moreImage == null) return;
        moreImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.global_title_more));
    }

    public void setWhiteBackImg() {
        if (backImage == null) return;
        backImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.global_back_white));
    }

    public void setBlackBackImg() {
        if (backImage == null) return;
        backImage.setImageDrawable(ResourceUtil.getDrawable(R.drawable.global_title_back));
    }

    /**
     * false uses GONE, so the line also gives up its layout space.
     */
    public void setCutLineVisibility(boolean isVisibility) {
        if (cutLine == null) return;

        if (isVisibility) {
            cutLine.setVisibility(VISIBLE);
        } else {
            cutLine.setVisibility(GONE);
        }
    }

    /**
     * true shows the more button; false removes it and its space.
     */
    public void setMoreVisibility(boolean isVisibility) {

        if (isVisibility) {
            moreImage.setVisibility(VISIBLE);
        } else {
            moreImage.setVisibility(GONE);
        }
    }

    public interface ProductionTopBarListener {
        void onMoreClick();

        void onBackClick();
    }
}
