/*
 * Beauty-skin panel: a two-column grid of adjustable items whose values are read from the view
 * type's config and saved back to it. setupContent creates the adapter and onViewReady fills it
 * with the config's saved shape beans, so setup's hook order must not change. The adapter's
 * callbacks forward item selections to the SkinListener. When values change, the callbacks work
 * out whether every item is zero, store that flag and the items in the config, and call
 * onBeautyToggled only when the effective switch state would differ.
 */
package com.vv51.mvbox.player.record.prepare;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;
import com.vv51.mvbox.util.DensityUtil;

import logging.Logger;

import java.util.List;

import decoration.SpaceItemDecoration2;

/**
 * 美颜
 */

public class PreItemViewBeautSkinManager extends AbsPreItemViewManager
{
    private Logger logger = Logger.getLogger(getClass());
    private SkinListener listener;
    private BeautySkinAdapter adapter;

    /**
     * 判断美颜是不是需要发生变化了
     */
    private boolean isBeautyChanged(boolean value)
    {
        // The requested state counts as on only when value is true and the switch is allowed.
        // Example: switch on, not allowed, value true gives a requested state of false, which
        // differs from on, so the result is true.
        return beautyDataManager.getSwitchState() != (value && beautyDataManager.isSwitchAllowed());
    }

    private RecyclerView.Adapter createAdapter()
    {
        adapter = new BeautySkinAdapter();
        adapter.setListener(new BeautySkinAdapter.OnBeautyItemListener()
        {
            @Override
            public void onItemChanged(List<RecordPrepareVPItemBean> items, RecordPrepareVPItemBean bean)
            {
                logger.info("beautyId = " + bean.getImgId() + ",beautyName = " + bean.getName() + " ,progressFloat = " + bean.getSingleValue());
                if (listener != null)
                {
                    listener.onItemSelected(items, bean);
                }
            }

            @Override
            public void onReset()
            {
                // Acts only when the config flags all values as zero. It then reports the beauty
                // as off if that changes the switch state, and clears the flag.
                if (beautyDataManager == null)
                {
                    return;
                }
                if (beautyDataManager.isAllValuesZero())
                {
                    if (listener != null && isBeautyChanged(false))
                    {
                        listener.onBeautyToggled(false);
                    }
                    // update data config
                    beautyDataManager.setAllValuesZero(false);
                }
            }

            @Override
            public void onItemsUpdated(List<RecordPrepareVPItemBean> items, RecordPrepareVPItemBean item)
            {
                if (beautyDataManager != null)
                {
                    // Example: items at 0.0, 0.0 and 0.3 give false, because any nonzero value
                    // ends the loop early.
                    boolean allZero = allValuesZero(items);
                    applyBeautyState(allZero);
                    // The items are saved on every update, whether or not the flag changed.
                    beautyDataManager.saveShapeBeans(items);
                }
            }

            private boolean allValuesZero(List<RecordPrepareVPItemBean> items)
            {
                for (RecordPrepareVPItemBean bean : items)
                {
                    // An exact comparison: any nonzero value, including a negative one, counts as
                    // set.
                    if (bean.getSingleValue() != 0.0f) return false;
                }
                return true;
            }

            private void applyBeautyState(boolean enabled)
            {
                // The flag and the toggle change only when the new value differs from the stored
                // flag. Example: stored false and every item at 0.0 sets the flag to true, and
                // onBeautyToggled(true) fires only if isBeautyChanged(true).
                if (beautyDataManager.isAllValuesZero() != enabled)
                {
                    if (isBeautyChanged(enabled) && listener != null)
                    {
                        listener.onBeautyToggled(enabled);
                    }
                    beautyDataManager.setAllValuesZero(enabled);
                }
            }
        });
        return adapter;
    }

    @Override
    protected void onViewReady()
    {
        super.onViewReady();
        // The adapter exists because setupContent ran before this hook, and the shape beans come
        // from the config that setup loaded.
        adapter.setData(beautyDataManager.getShapeBeans());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setupContent()
    {
        final float paddingDp = 0;
        // With 0 dp the spacing converts to 0 px.
        int padding = DensityUtil.dp2px(context, paddingDp);
        filterList.setLayoutManager(new GridLayoutManager(context, 2));
        RecyclerView.ItemDecoration itemDecoration = new SpaceItemDecoration2(padding, 0);
        filterList.addItemDecoration(itemDecoration);
        filterList.setAdapter(createAdapter());
    }


    /**
     * 需要自定义layout时，重写本方法
     */
    @Override
    protected int getLayoutId()
    {
        return R.layout.record_prepare_vp_beauty_skin;
    }

    private PreItemViewBeautSkinManager(Builder builder)
    {
        super(builder);
        // Assigned before setup, so any adapter callback fired during setup already sees the
        // listener.
        listener = builder.listener;
        setup(builder.context);
    }

    public static class Builder extends AbsPreItemViewManager.Builder
    {
        private SkinListener listener;


        public Builder(Context context)
        {
            super(context);
        }


        public static Builder createBuilder(Context context)
        {
            return new Builder(context);
        }

        @Override
        public PreItemViewBeautSkinManager build()
        {
            return new PreItemViewBeautSkinManager(this);
        }

        public Builder setListener(SkinListener listener)
        {
            this.listener = listener;
            return this;
        }
    }


    /**
     * Receives item selections with the full list, and beauty on/off changes decided by
     * isBeautyChanged.
     */
    public interface SkinListener
    {
        /**
         * 某一项被选中
         */
        void onItemSelected(List<RecordPrepareVPItemBean> items, RecordPrepareVPItemBean item);

        /**
         * 美颜开关
         */
        void onBeautyToggled(boolean enable);
    }
}
