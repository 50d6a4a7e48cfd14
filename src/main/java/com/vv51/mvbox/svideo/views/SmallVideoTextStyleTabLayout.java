/*
 * Wraps a horizontal RecyclerView of text tabs, inflated from a layout, and keeps the adapter's
 * selected position in step with scrolling and an outside listener. A tap reported by the adapter
 * comes back through selectTab, which scrolls to the tapped tab, marks it selected and only then
 * tells the listener. A tap on the tab that is already selected does nothing.
 */
package com.vv51.mvbox.svideo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import java.util.List;

/**
 * 左右切换的Tablayout
 */
public class SmallVideoTextStyleTabLayout extends FrameLayout {

    private TabTextStyleAdapter adapter;
    private SVideoCenterLayoutManager layoutManager;
    private SmallVideoTextStyleTabLayout.OnTabClickListener itemClickListener;

    public SmallVideoTextStyleTabLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_svideo_text_style_tablayout, this);

        RecyclerView recyclerView = findViewById(R.id.tab_rv);
        // The manager is kept in a field so that selectTab and resetTab can scroll through it
        // later.
        recyclerView.setLayoutManager(layoutManager = new SVideoCenterLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter = new TabTextStyleAdapter(getContext()));
        adapter.setItemClickListener(position -> selectTab(recyclerView, position));
    }

    private void selectTab(RecyclerView recyclerView, int position) {
        // 未选中才进入点击逻辑
        if (!adapter.isSelected(position)) {
            // The scroll goes through the layout manager with a fresh State, and the selection is
            // updated before the listener runs, so the listener sees the new tab already marked.
            layoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
            adapter.setSelectedPosition(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }

    public void resetTab() {
        // The selection moves back to the first tab and the list jumps there without animation;
        // the click listener is not called here.
        adapter.setSelectedPosition(0);
        layoutManager.scrollToPosition(0);
    }

    public void setTabData(List<String> data) {
        adapter.setItems(data);
    }

    public void setTabItemClickListener(OnTabClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnTabClickListener {
        void onItemClick(int position);
    }

    public SmallVideoTextStyleTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmallVideoTextStyleTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
