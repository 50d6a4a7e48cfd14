/*
 * Horizontal strip of playback-speed choices. initView() inflates the layout, wires a
 * VideoSpeedAdapter to a horizontal RecyclerView and fills speedList with one SpeedItem per
 * VIDEO_SPEED_RES constant, in enum order. The adapter is built from the same speedList reference
 * that loadSpeedItems() then fills. Selection is reported through an ItemSelectedCallback that
 * callers set after construction.
 */
package com.vv51.mvbox.svideo.pages.speed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.svideo.assets.SVideoAssetManager;

import java.util.ArrayList;
import java.util.List;

import speeddata.SpeedItem;

public class VideoSpeedChooseView extends LinearLayout {

    public interface ItemSelectedCallback {
        void onItemSelected(SpeedItem item);
    }

    private RecyclerView recyclerView;
    private VideoSpeedAdapter adapter;
    /**
     * This list is filled in place after it has been handed to the adapter's constructor.
     */
    private List<SpeedItem> speedList = new ArrayList<>();
    private ItemSelectedCallback itemSelectedCallback;

    public VideoSpeedChooseView(Context context) {
        super(context);
        initView(context);
    }

    public VideoSpeedChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoSpeedChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_speed_choose, this);
        recyclerView = findViewById(R.id.rv_speed_choose_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoSpeedAdapter(speedList);
        // During construction itemSelectedCallback is still null, so the adapter has no callback
        // until setItemSelectedCallback() runs.
        adapter.setItemSelectedCallback(itemSelectedCallback);
        recyclerView.setAdapter(adapter);
        loadSpeedItems();
    }

    private void loadSpeedItems() {
        // Items are appended without clearing the list; the only caller is initView, which runs
        // once per view.
        for (SVideoAssetManager.VIDEO_SPEED_RES speedEnum : SVideoAssetManager.VIDEO_SPEED_RES.values()) {
            SpeedItem speedItem = new SpeedItem();
            speedItem.setName(speedEnum.getName());
            speedItem.setType(speedEnum.getType());
            speedItem.setRatio(speedEnum.getRatio());
            speedList.add(speedItem);
        }
        // The adapter already exists when this is called from initView, so this branch runs and
        // the list is refreshed on screen.
        if (adapter != null) {
            adapter.updateData(speedList);
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemSelectedCallback(ItemSelectedCallback callback) {
        this.itemSelectedCallback = callback;
        // Every constructor runs initView, so adapter is non-null here and the callback reaches it
        // directly.
        adapter.setItemSelectedCallback(callback);
    }
}
