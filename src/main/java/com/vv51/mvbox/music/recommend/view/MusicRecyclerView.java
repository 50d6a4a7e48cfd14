/*
 * Wraps an inflated RecyclerView in a FrameLayout, set up as a vertical, non-reversed list with
 * spacing decoration, and accepts a MusicAdapter.
 */
package com.vv51.mvbox.music.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import musiclist.MusicAdapter;
import musiclist.SpacingItemDecoration;

import com.vv51.mvbox.R;

public class MusicRecyclerView extends FrameLayout {

    private RecyclerView recyclerView;

    public MusicRecyclerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MusicRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.music_recycler_view, this);
        recyclerView = findViewById(R.id.music_recycler_view);
        // With nested scrolling disabled, the list does not drive a parent's nested scroll and
        // moves along with the enclosing scroll container.
        recyclerView.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
    }

    public void setAdapter(MusicAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public MusicRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
