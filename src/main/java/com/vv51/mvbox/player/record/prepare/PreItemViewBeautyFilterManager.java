/*
 * Filter panel: a horizontal list of filter items plus an intensity seek bar, both stored in the
 * view type's config. setupContent loads the items and builds the adapter. configureSeekBar styles
 * the bar, restores the saved intensity and binds its listener. onViewReady restores the last
 * selected filter. Selecting a filter notifies the FilterListener, enables the bar unless the id
 * is "NONE", and saves the id and local path. Moving the bar maps progress 0..100 to 0..1,
 * notifies the listener and saves the value.
 */
package com.vv51.mvbox.player.record.prepare;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.R;

import java.io.File;

import decoration.SpaceItemDecoration2;

/**
 * 滤镜
 */

public class PreItemViewBeautyFilterManager extends AbsPreItemViewManager
{
    // 滤镜 列表
    private BeautyFilterAdapter adapter;
    private FilterListener listener;
    /**
     * Matches the base setMax(100), so progress maps linearly onto 0..1.
     */
    private final float maxProgress = 100f;

    /**
     * 创建滤镜列表 adapter
     */
    private RecyclerView.Adapter createAdapter()
    {
        // items must already be loaded; setupContent assigns them just before calling this.
        adapter = new BeautyFilterAdapter(context, items);

        // 设置样式
        if (isFilterLayout())
        {
            // Only view types 1 and 5 use this item layout; other types keep the adapter's
            // default.
            adapter.setItemLayout(R.layout.item_new_beauty_filter_list_view);

        }

        // 绑定事件
        bindAdapterListener();

        return adapter;
    }

    /**
     * 获取上次选中的滤镜索引
     */
    private int getSelectedFilterIndex()
    {
        // Defaults to the first item when no path is stored, the file is gone, or no item matches.
        // Example: a saved path whose file was deleted selects index 0.
        int lastSelItemId = 0;
        String filterPath = beautyDataManager.getFilterPath();
        // 判断是否有记录缓存和文件是否存在
        if (!TextUtils.isEmpty(filterPath) && new File(filterPath).exists())
        {
            for (int i = 0; i < items.size(); i++)
            {
                // Every item is cast to FilterItem, so the list from getFilterItems must hold only
                // FilterItem entries.
                if (filterPath.equals(((FilterItem) items.get(i)).getLocalPath()))
                {
                    lastSelItemId = i;
                    // The first matching item wins if paths repeat.
                    break;
                }
            }
        }
        return lastSelItemId;
    }

    /**
     * 监听滤镜选中事件
     *
     * @param filterResId   滤镜资源id
     * @param filterLocalPath 滤镜本地路径
     */
    private void onFilterSelected(String filterResId, String filterLocalPath)
    {
        // 调用监听者回调
        if (listener != null)
        {
            listener.onFilterSelected(filterResId);
        }
        // 选中非无滤镜都开启SeekBar
        boolean showFilterSeekBar = !"NONE".equals(filterResId);
        setSeekBarEnabled(showFilterSeekBar);
        // 存储新选择的滤镜
        saveFilter(filterResId, filterLocalPath);
    }

    /**
     * 判断页面是不是filter
     */
    private boolean isFilterLayout()
    {
        return (viewType == 1
                || viewType == 5);
    }

    /**
     * 存储选择的滤镜的信息
     * @param filterResId 滤镜资源id
     * @param filterLocalPath 滤镜本地路径
     */
    private void saveFilter(String filterResId, String filterLocalPath)
    {
        // Saved after the listener runs, so the listener sees the previous config values during
        // its callback.
        beautyDataManager.setFilterPath(filterLocalPath);
        beautyDataManager.setFilterId(filterResId);
    }

    /**
     * 绑定adapter的回调
     */
    private void bindAdapterListener()
    {
        adapter.setOnFilterSelectedListener((filterId, filterpath) -> onFilterSelected(filterId, filterpath));
    }

    /**
     * 绑定seekbar事件
     */
    private void bindSeekBar()
    {
        seekBarLayout.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Example: progress 35 gives 0.35.
                float value = progress / maxProgress;
                if (listener != null)
                {
                    listener.onIntensityChanged(value);
                }
                // 设置滤镜强度
                beautyDataManager.setFilterIntensity(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });
    }

    @Override
    protected void onViewReady()
    {
        super.onViewReady();
        // Runs after setupContent, so the adapter and items both exist when the saved selection is
        // looked up.
        adapter.setSelectedPosition(getSelectedFilterIndex());
    }

    @Override
    protected void setupContent()
    {
        // Converted to pixels below and used as the spacing between items.
        final float paddingDp = 2;

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        int padding = DensityUtil.dp2px(context, paddingDp);

        seekBarLayout.setVisibility(View.VISIBLE);

        filterList.setLayoutManager(layoutManager);

        // 滤镜数据
        items = RankingDataTable.getFilterItems(context);
        // 自定义item边距
        RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration2(padding, 0);
        filterList.addItemDecoration(itemDecoration);
        // set adapter
        filterList.setAdapter(createAdapter());
    }

    @Override
    protected void configureSeekBar()
    {
        // The base method already returns early on a null bar, but that early return does not stop
        // this method, so the check is repeated.
        super.configureSeekBar();
        if (seekBarLayout == null)
        {
            return;
        }
        // 仅仅是滤镜 layout
        if (isFilterLayout())
        {
            Drawable progressDrawable = getRootView().getResources().getDrawable(R.drawable.im_beauty_seekbar_process);
            seekBarLayout.setProgressDrawable(progressDrawable);
        }
        // 配置seekBar
        seekBarLayout.setProgress((int) (beautyDataManager.getFilterIntensity() * maxProgress));
        bindSeekBar();
    }


    /**
     * 需要自定义layout时，重写本方法
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.record_prepare_vp_item_view;
    }

    private PreItemViewBeautyFilterManager(Builder builder)
    {
        super(builder);
        this.listener = builder.listener;
        if (this.listener != null)
        {
            // Linked before setup, so isReady stays false until setup sets initialized after
            // onViewReady.
            this.listener.manager = this;
        }
        setup(builder.context);
    }


    public static class Builder extends AbsPreItemViewManager.Builder
    {

        private FilterListener listener;

        public Builder(Context context)
        {
            super(context);
        }


        public static Builder createBuilder(Context context)
        {
            return new Builder(context);
        }

        @Override
        public PreItemViewBeautyFilterManager build()
        {
            return new PreItemViewBeautyFilterManager(this);
        }

        public Builder setListener(FilterListener listener)
        {
            this.listener = listener;
            return this;
        }
    }

    /**
     * An abstract class rather than an interface, so it can hold the manager reference that
     * isReady reads.
     */
    public static abstract class FilterListener
    {
        AbsPreItemViewManager manager;

        public boolean isReady()
        {
            // False before a manager has been linked and while that manager's setup is still
            // running.
            return manager != null && manager.initialized;
        }

        /**
         * 强度改变时的回调
         */
        public abstract void onIntensityChanged(float value);

        /**
         * 滤镜改变的回调
         *
         * @param filterResId id
         */
        public abstract void onFilterSelected(String filterResId);

    }


}
