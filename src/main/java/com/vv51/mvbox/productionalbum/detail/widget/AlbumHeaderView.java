/*
 * Header for the album detail screen for video and song albums, built on the shared header in
 * BaseAlbumHeaderView. It inflates its own layout and adds three views to the shared ones: a cover
 * image, a type icon and a list-type label. bind lets the base fill the common fields first, then
 * loads the cover and shows the type icon only for small-video albums (type 3). updateCount adds
 * the label text after the base has updated the count row.
 */
package com.vv51.mvbox.productionalbum.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import album.AlbumTypeHelper;

import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.repository.entities.WorkCollectionListBean;
import com.vv51.mvbox.society.groupchat.emoji.RoundCornerBaseSimpleDraweeView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.R;

/**
 * 合集头部 视频 / 歌单
 *
 */
public class AlbumHeaderView extends BaseAlbumHeaderView {

    /**
     * These fields have no initializers on purpose: initViews assigns them from inside the base
     * constructor, and any initializer would run afterwards and overwrite those values.
     */
    private RoundCornerBaseSimpleDraweeView coverView;
    private ImageView typeIconView;
    private TextView listTypeView2;

    public AlbumHeaderView(Context context) {
        this(context, null);
    }

    public AlbumHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_album_detail_header;
    }

    @Override
    protected void initViews() {
        super.initViews();
        coverView = findViewById(R.id.bsd_album);
        typeIconView = findViewById(R.id.iv_album_type);
        listTypeView2 = findViewById(R.id.tv_album_list_type);
    }

    @Override
    public void bind(WorkCollectionListBean bean, View.OnClickListener clickListener, boolean isMyAlbum, int layoutType) {
        super.bind(bean, clickListener, isMyAlbum, layoutType);
        // 封面
        if (!StringUtils.isEmpty(this.bean.getCoverUrl())) {
            ImageLoader2.displayImage(coverView, this.bean.getCoverUrl());
        } else {
            // An empty cover URL falls back to a bundled default image chosen by album type, so
            // the cover is never left blank.
            int img = AlbumTypeHelper.getDefaultCoverRes(this.bean.getType());
            ImageLoader2.displayImageResource(coverView, img);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift between
        // album types.
        typeIconView.setVisibility(isSmallVideoType() ? VISIBLE : INVISIBLE);
    }

    @Override
    public void updateCount(int count, boolean isMyAlbum) {
        super.updateCount(count, isMyAlbum);
        // The base bind calls this override as its last step, so the label is set on every bind as
        // well as on later count updates.
        listTypeView2.setText(getListTitleType());
    }

    private String getListTitleType() {
        if (isSmallVideoType()) {
            return ResourceUtil.getString(R.string.album_small_video);
        } else if (isSongType()) {
            return ResourceUtil.getString(R.string.song);
        } else {
            // Types other than song (1) and small video (3) get an empty label.
            return "";
        }
    }
}
