/*
 * Two-tab container that switches a pager, with swiping turned off, between a skin page and a
 * shape page. Both pages share two seek bars and use this panel's view type. configureSeekBar is
 * overridden only to find the two seek bars. onViewReady binds the tabs and builds the pager with
 * the child managers, and because setup runs configureSeekBar first, the seek bars exist before
 * the children that receive them are built. Selecting a page, on start or from a tab click, sets
 * the pager item, refreshes that page's manager and recolors the tabs.
 */
package com.vv51.mvbox.player.record.prepare;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.adapter.WelcomePagerAdapter;
import com.vv51.mvbox.customview.showview.SwipeViewPager;
import com.vv51.mvbox.selfview.seekbar.NewAmazeSeekBar;
import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含美颜和美型 的 main 入口
 */
public class PreItemViewBeautyAndShapeManager extends AbsPreItemViewManager implements View.OnClickListener
{

    // ui属性
    private TextView beautyTab;
    private TextView shapeTab;
    private SwipeViewPager contentPager;
    /**
     * These indexes match the order in createPageViews: skin page first at 0, shape page at 1.
     */
    private final int beautyIndex = 0;
    private final int shapeIndex = 1;

    // manager
    private PreItemViewNewBeautyShapeManager shapeManager;
    private PreItemViewNewBeautySkinManager skinManager;

    // listener
    private PreItemViewNewBeautyShapeManager.BeautyShapeListener shapeListener;
    private PreItemViewNewBeautySkinManager.ValueListener skinListener;

    // seekbar
    private NewAmazeSeekBar beautySeekBar;
    private NewAmazeSeekBar normalSeekBar;

    /**
     * 更新tab 状态颜色
     *
     * @param position 当前选中的pager index
     */
    private void updateTabColors(int position)
    {
        // Any position other than shapeIndex is shown as the beauty tab being selected.
        if (position == shapeIndex)
        {
            shapeTab.setTextColor(getRootView().getResources().getColor(R.color.white));
            beautyTab.setTextColor(getRootView().getResources().getColor(R.color.gray_999));
        }
        else
        {
            beautyTab.setTextColor(getRootView().getResources().getColor(R.color.white));
            shapeTab.setTextColor(getRootView().getResources().getColor(R.color.gray_999));
        }
    }


    /**
     * 创建美型页面的view
     */
    private View createShapeView()
    {
        // The cast is needed because setViewType returns the base Builder, whose build() is typed
        // as AbsPreItemViewManager.
        PreItemViewNewBeautyShapeManager manager = (PreItemViewNewBeautyShapeManager) PreItemViewNewBeautyShapeManager.Builder.createBuilder(context)
                .setBidSeekBar(beautySeekBar)
                .setNormalSeekBar(normalSeekBar)
                .setListener(shapeListener)
                .setViewType(viewType)
                .build();
        // Kept so refreshPage can reach this manager when its tab is selected.
        shapeManager = manager;
        return manager.getRootView();
    }


    /**
     * 创建美肤页面的view
     */
    private View createSkinView()
    {
        PreItemViewNewBeautySkinManager manager = (PreItemViewNewBeautySkinManager) PreItemViewNewBeautySkinManager.Builder.create(context)
                .setSeekBar(beautySeekBar)
                .setNormalSeekBar(normalSeekBar)
                .setValueListener(skinListener)
                .setViewType(viewType)
                .build();
        skinManager = manager;
        return manager.getRootView();
    }


    /**
     * 创建view 列表
     */
    private List<View> createPageViews()
    {
        // The insertion order sets each page's pager index, so it must match beautyIndex and
        // shapeIndex.
        List<View> list = new ArrayList<>();
        list.add(createSkinView());
        list.add(createShapeView());
        return list;
    }

    /**
     * 选定某一个page
     */
    private void selectPage(int position)
    {
        // refreshPage relies on both child managers already existing, which holds because
        // setupPager builds the page views before calling this.
        contentPager.setCurrentItem(position);
        refreshPage(position);
        updateTabColors(position);
    }

    @Override
    protected void setupContent()
    {
        // for override empty
    }


    private void bindTabs()
    {
        // find views
        beautyTab = getRootView().findViewById(R.id.tv_record_mv_prepare_beauty);
        shapeTab = getRootView().findViewById(R.id.tv_record_mv_prepare_shape);
        // click listeners
        beautyTab.setOnClickListener(this);
        shapeTab.setOnClickListener(this);
    }

    /**
     * 初始化美颜和美型页面的切换
     */
    private void setupPager()
    {
        contentPager = getRootView().findViewById(R.id.vp_record_adjust_content);
        contentPager.setSwipe(false); // 禁用手势，只能通过tab切换
        // Building the adapter creates both child managers, and it must happen before selectPage
        // refreshes one of them.
        contentPager.setAdapter(new WelcomePagerAdapter(createPageViews()));
        // Starts on the skin page, refreshing it and coloring the tabs to match.
        selectPage(0);
        contentPager.setOffscreenPageLimit(2);
    }

    /**
     * 刷新page
     */
    private void refreshPage(int index)
    {
        // Any index other than shapeIndex refreshes the skin page.
        if (index == shapeIndex)
        {
            shapeManager.refreshBindings();
        }
        else
        {
            skinManager.refresh();
        }
    }


    /**
     * The tabs must be bound before setupPager, because its selectPage recolors them and they
     * would still be null otherwise. The base version is empty, so skipping super changes nothing.
     */
    @Override
    protected void onViewReady()
    {
        bindTabs();
        setupPager();
    }

    /**
     * Skips the base setup, so seekBarLayout is never configured here. Setup runs this before
     * onViewReady, so both seek bars are found before the child managers receive them.
     */
    @Override
    protected void configureSeekBar()
    {
        beautySeekBar = getRootView().findViewById(R.id.beauty_shape_bid_seekbar);
        normalSeekBar = getRootView().findViewById(R.id.beauty_shape_bid_seekbar_normal);
    }

    /**
     * 需要自定义layout时，重写本方法
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.view_prepare_record_mv_beauty_shape;
    }

    @Override
    public void onClick(View v)
    {

        // Matched by view id; clicks from any other view are ignored.
        int id = v.getId();
        if (id == R.id.tv_record_mv_prepare_beauty)
        {
            selectPage(beautyIndex);
        }
        else if (id == R.id.tv_record_mv_prepare_shape)
        {
            selectPage(shapeIndex);
        }
    }

    private PreItemViewBeautyAndShapeManager(Builder builder)
    {
        super(builder);
        // Both listeners are copied before setup, because onViewReady builds the child managers
        // and passes them these listeners.
        shapeListener = builder.shapeListener;
        skinListener = builder.skinListener;
        setup(builder.context);
    }

    public static class Builder extends AbsPreItemViewManager.Builder
    {
        private PreItemViewNewBeautyShapeManager.BeautyShapeListener shapeListener;
        private PreItemViewNewBeautySkinManager.ValueListener skinListener;


        public Builder(Context context)
        {
            super(context);
        }


        public static Builder createBuilder(Context context)
        {
            return new Builder(context);
        }

        @Override
        public PreItemViewBeautyAndShapeManager build()
        {
            return new PreItemViewBeautyAndShapeManager(this);
        }

        /**
         * 设置美肤页面的事件监听者
         *
         * @param skinListener 美肤监听者
         */
        public Builder setSkinListener(PreItemViewNewBeautySkinManager.ValueListener skinListener)
        {
            this.skinListener = skinListener;
            return this;
        }

        /**
         * 设置美型页面的事件监听者
         *
         * @param shapeListener 美型监听者
         */
        public Builder setShapeListener(PreItemViewNewBeautyShapeManager.BeautyShapeListener shapeListener)
        {
            this.shapeListener = shapeListener;
            return this;
        }
    }
}
