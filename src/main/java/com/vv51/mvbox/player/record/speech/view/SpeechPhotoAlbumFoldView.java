/*
 * Shows a vertical list of album folders inside a white frame. Every constructor builds one
 * RecyclerView with a LocalPhotoAlbumFoldAdapter, and the public setters pass data, the click
 * listener and a PhotoAlbumConfig straight to that adapter. The config also replaces the white
 * background with its own resource, so the starting colour only lasts until a config is applied.
 */
package com.vv51.mvbox.player.record.speech.view;

import album.AlbumItem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.player.record.speech.album.local.LocalPhotoAlbumFoldAdapter;

import java.util.List;

import albumconfig.PhotoAlbumConfig;

public class SpeechPhotoAlbumFoldView extends FrameLayout {

    private PhotoAlbumConfig config;

    private RecyclerView recyclerView;
    private LocalPhotoAlbumFoldAdapter adapter;

    public SpeechPhotoAlbumFoldView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SpeechPhotoAlbumFoldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpeechPhotoAlbumFoldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // White is only the default until setPhotoAlbumConfig swaps in the config's background.
        setBackgroundResource(R.color.color_ffffff);

        recyclerView = new RecyclerView(context);
        configureRecyclerView(recyclerView);

        addView(recyclerView);
    }

    /**
     * Reads config, so it may only run after setPhotoAlbumConfig has stored a non-null one.
     */
    private void applyBackground() {
        setBackgroundResource(config.getBackgroundResId());
    }

    private void configureRecyclerView(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();

        // LinearLayoutManager defaults to vertical, giving one folder per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new LocalPhotoAlbumFoldAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void setDataList(List<AlbumItem> data) {
        adapter.setItems(data);
    }

    public void setOnItemClickListener(LocalPhotoAlbumFoldAdapter.OnFoldClickListener listener) {
        adapter.setOnFoldClickListener(listener);
    }

    /**
     * The same config styles the adapter's items and sets this frame's background, so a null
     * config fails in applyBackground.
     */
    public void setPhotoAlbumConfig(PhotoAlbumConfig config) {
        this.config = config;
        adapter.setSkinHelper(config);
        applyBackground();
    }
}
