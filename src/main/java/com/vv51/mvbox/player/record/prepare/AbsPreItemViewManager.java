/*
 * Base for the record-prepare panels that show a seek bar and a list inside one root view. A
 * subclass constructor passes its Builder to the base constructor, which copies the root view,
 * view type and context. The subclass must then call setup. Setup inflates getLayoutId() only when
 * no root view was given, finds the seek bar and list, and loads the config for the view type. It
 * then runs setupContent, configureSeekBar and onViewReady in that order, with initialized false
 * until all three return.
 */
package com.vv51.mvbox.player.record.prepare;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;
import com.vv51.mvbox.vvlive.selfview.SeekBarRelativeLayout;

import java.util.List;

public abstract class AbsPreItemViewManager
{
    /**
     * root view
     */
    protected View rootView;
    protected Context context;

    /**
     * seekBar layout
     */
    SeekBarRelativeLayout seekBarLayout;
    /**
     * recyclerView
     */
    RecyclerView filterList;
    /**
     * viewType
     */
    protected int viewType = 1;
    protected List<RecordPrepareVPItemBean> items;
    BeautyShapeConfig beautyDataManager;
    boolean initialized;

    public AbsPreItemViewManager(Builder builder)
    {
        this.rootView = builder.rootView;
        this.viewType = builder.viewType;
        this.context = builder.context;
    }

    /**
     * Returns null when there is no root view. The generic return lets callers assign the result
     * to any View subtype without a cast, so an id of the wrong view type fails with
     * ClassCastException at the assignment.
     */
    private <T extends View> T findView(int i)
    {
        T rv;
        rv = rootView != null? rootView.findViewById(i) : null;
        return rv;
    }

    /**
     * 初始化UI
     */
    private void initViews()
    {
        // A root view from the builder is reused as is; otherwise the subclass layout is inflated
        // with no parent. Either lookup below yields null if the layout lacks that id.
        rootView = rootView == null? View.inflate(context, getLayoutId(), null) : rootView;
        seekBarLayout = findView(R.id.ll_prepare_con);
        filterList = findView(R.id.rlv_prepare_filter);
    }

    /**
     * The config is loaded before any hook runs, so every subclass hook can read
     * beautyDataManager. The context passed here replaces the builder's.
     */
    protected void setup(Context context)
    {
        this.context = context;
        initViews();
        // Cleared before the hooks and set only after onViewReady returns, so
        // FilterListener.isReady reports false for anything triggered while the panel is being
        // built.
        initialized = false;
        beautyDataManager = RankingDataTable.getConfig(viewType);
        setupContent();
        configureSeekBar();
        onViewReady();
        initialized = true;
    }

    public View getRootView()
    {
        return rootView;
    }

    /**
     * 配置进度 控制栏 
     */
    protected void configureSeekBar()
    {
        if (seekBarLayout == null)
        {
            return;
        }
        seekBarLayout.initViews();
        // Progress runs from 0 to 100; the filter panel divides it by 100 to get an intensity from
        // 0 to 1.
        seekBarLayout.setMax(100);
        seekBarLayout.setNeedSaveInstance(true);
    }

    /**
     * Does nothing when the layout has no seek bar.
     */
    public void setSeekBarEnabled(boolean enabled)
    {
        if (seekBarLayout != null)
        {
            seekBarLayout.setEnabled(enabled);
        }
    }

    /**
     * builder
     */
    public static abstract class Builder
    {
        /**
         * root view
         */
        protected View rootView;
        protected Context context;
        /**
         * Defaults to 1, like the manager's own field; the filter panel treats 1 and 5 as its
         * filter layout.
         */
        protected int viewType = 1;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder setViewType(int viewType)
        {
            this.viewType = viewType;
            return this;
        }

        public abstract AbsPreItemViewManager build();

        public Builder setRootView(View rootView)
        {
            this.rootView = rootView;
            return this;
        }
    }

    /**
     * 初始化UI内容
     */
    protected abstract void setupContent();

    /**
     * 根据需要重写sub方法
     */
    protected void onViewReady()
    {
    }

    protected abstract int getLayoutId();
}
