/*
 * Shows one saved music-search entry as a row with its text and a delete icon, and reports taps to
 * one listener. A tap on the delete icon is reported as a delete click, and a tap anywhere else on
 * the row is reported as an item click. Both report the item last passed to setItem, or null if
 * setItem was never called.
 */
package com.vv51.mvbox.svideo.pages.music.search.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import musicsearch.MusicSearchHistory;

import com.vv51.mvbox.R;

import display.DensityUtils;

public class SVideoMusicSearchHistoryItemView extends RelativeLayout implements View.OnClickListener {

    TextView contentView;
    ImageView deleteView;

    private OnItemViewClickListener listener;
    private MusicSearchHistory item;

    public SVideoMusicSearchHistoryItemView(@NonNull Context context) {
        this(context, null);
    }

    public SVideoMusicSearchHistoryItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVideoMusicSearchHistoryItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Gives the row 17dp of left padding, converted to pixels for the current display density.
        this.setPadding(DensityUtils.dp2px(getContext(),17.0f),0,0,0);
        LayoutInflater.from(getContext()).inflate(R.layout.item_svideo_music_search_history, this, true);
        contentView = findViewById(R.id.tv_item_music_search_history_content);
        deleteView = findViewById(R.id.iv_item_music_search_history_del);

        // The row and the delete icon share one handler, and onClick tells them apart by comparing
        // the view itself. The icon takes its own click, so tapping it does not also fire the row
        // click.
        setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    public void setItem(MusicSearchHistory item) {
        this.item = item;
        // The item must not be null, because getContent is called on it here.
        contentView.setText(item.getContent());
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every click is ignored.
        if (listener == null) {
            return;
        }
        if (v == this) {
            listener.onItemClick(this, item);
        } else if (v == deleteView) {
            listener.onDeleteClick(this, item);
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemViewClickListener {
        void onItemClick(SVideoMusicSearchHistoryItemView view, MusicSearchHistory searchHistory);

        void onDeleteClick(SVideoMusicSearchHistoryItemView view, MusicSearchHistory searchHistory);
    }
}
