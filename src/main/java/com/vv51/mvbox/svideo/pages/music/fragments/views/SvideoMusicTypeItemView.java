/*
 * A grid tile that shows one song type's name and cover, or a "more" entry once setTypeIsMore
 * clears its bean. initView inflates the layout, finds the container, cover and title, and then
 * wires the container's click. That order is needed because the listener is set on the container
 * that was just found. On a click the tile reports its current bean through onItemClick, or calls
 * onMoreClick when it holds no bean. While no listener is set, clicks are ignored.
 */
package com.vv51.mvbox.svideo.pages.music.fragments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.SvideoRecommendSongTypeBean;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.ResourceUtil;

public class SvideoMusicTypeItemView extends LinearLayout {

    private RelativeLayout container;
    private BaseSimpleDrawee cover;
    private TextView titleText;
    /**
     * Set by the owner; until it is set, clicks on the tile do nothing.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Null marks the tile as the "more" entry. The click handler chooses between onItemClick and
     * onMoreClick by this field alone.
     */
    private SvideoRecommendSongTypeBean songTypeBean;

    public SvideoMusicTypeItemView(Context context) {
        super(context);
        initView(context);
    }

    public SvideoMusicTypeItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SvideoMusicTypeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_svideo_music_recommend_type, this);
        bindViews();
        setItemClickListener();
    }

    private void bindViews() {
        // The casts require the inflated layout to use these exact view types for the three ids.
        container = (RelativeLayout) findViewById(R.id.rl_svideo_music_type_item);
        cover = (BaseSimpleDrawee) findViewById(R.id.iv_svideo_music_type_item_bg);
        titleText = (TextView) findViewById(R.id.tv_svideo_music_type_item_des);
    }

    private void setItemClickListener() {
        container.setOnClickListener(this::onItemViewClick);
    }

    private void onItemViewClick(View view){
        if(itemClickListener != null){
            // Without a bean this item is the "more" entry
            if(songTypeBean != null){
                itemClickListener.onItemClick(songTypeBean);
            }else{
                itemClickListener.onMoreClick();
            }
        }
    }


    /**
     * Needs a non-null songTypeBean. The cover is requested at the small picture resolution.
     */
    private void refreshContent(){
        titleText.setText(songTypeBean.getName());
        FrescoImageLoader.loadImage(cover, songTypeBean.getCover(), PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
    }

    public SvideoRecommendSongTypeBean getSongTypeBean() {
        return songTypeBean;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The field must be stored before the refresh, because refreshContent reads the field and not
     * the argument. Passing null would make refreshContent fail, so use setTypeIsMore for the
     * "more" tile.
     */
    public void setSongTypeBean(SvideoRecommendSongTypeBean songTypeBean) {
        this.songTypeBean = songTypeBean;
        refreshContent();
    }

    /**
     * This changes what the tile shows and clears songTypeBean, so a tile that once
     * had a bean sends onMoreClick.
     */
    public void setTypeIsMore() {
        songTypeBean = null;
        titleText.setText(ResourceUtil.getString(R.string.more));
        FrescoImageLoader.loadResource(cover, R.drawable.ui_videomusiclibrary_icon_more);
    }

    /**
     * onItemClick receives the tile's current bean. onMoreClick takes no argument because the
     * "more" tile holds no bean.
     */
    public interface OnItemClickListener {
        void onItemClick(SvideoRecommendSongTypeBean songTypeBean);
        void onMoreClick();
    }
}
