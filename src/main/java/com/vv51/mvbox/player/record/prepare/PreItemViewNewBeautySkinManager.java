/*
 * Drives a horizontal list of beauty-shape items and the seek bars that adjust the selected item.
 * While the user drags, the selected item's progress is changed and a ValueListener hears the
 * value divided by 100. On release, the value is written into a list of RecordPrepareVPItemBean
 * and saved through beautyDataManager. A shared "all values zero" flag is then recomputed, and the
 * listener may be told to change its enabled state. A reset entry asks for confirmation and then
 * puts every item back to its default progress.
 */
package com.vv51.mvbox.player.record.prepare;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;
import com.vv51.mvbox.selfview.seekbar.AmazeSeekBar;
import com.vv51.mvbox.selfview.seekbar.NewAmazeSeekBar;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

import kotlin.Unit;

import decoration.SpaceItemDecoration2;

import dialog.ConfirmDialog;

import dialoglistener.DialogActionListener;

import dialogmanager.ConfirmDialogManager;

public class PreItemViewNewBeautySkinManager extends AbsPreItemViewManager {

    /**
     * Converts between the seek bar's integer progress and the stored float value: progress 35 is
     * stored as 0.35, and a stored 0.35 is loaded back as progress 35.
     */
    private final float scale = 100F;
    private ValueListener valueListener;
    private NewAmazeSeekBar seekBar;
    private NewAmazeSeekBar normalSeekBar;
    private AmazeSeekBar.OnProgressChangedListener progressListener;
    private NewBeautyShapeAdapter adapter;
    private ImageContentView imageView;
    private TextView nameView;
    /**
     * Saved per-item values, matched to items by name. It is replaced by the list from
     * beautyDataManager in syncItems, and later changes to it are passed back through
     * saveShapeBeans.
     */
    private List<RecordPrepareVPItemBean> beanList;

    private PreItemViewNewBeautySkinManager(Builder builder) {
        super(builder);
        // The same listener is attached to both seek bars, so dragging either one edits the
        // selected item. It must exist before any call to bindSeekBars.
        progressListener = new AmazeSeekBar.OnProgressChangedListener() {
            @Override
            public void getProgressOnFinally(AmazeSeekBar seekBar, int progress, float fromUserValue) {
            }

            @Override
            public void onProgressChanged(AmazeSeekBar seekBar, int progress, float progressFloat) {
                //手势滑动正在过程中
                onPreviewProgress(progress);
            }

            @Override
            public void getProgressOnActionUp(AmazeSeekBar seekBar, int progress, float fromUserValue) {
                //手势滑动完成事件
                onProgressUp(progress);
            }
        };
        this.valueListener = builder.valueListener;
        this.seekBar = builder.seekBar;
        // These builder-supplied bars are replaced in bindSeekBars by any bars with matching ids
        // found in the root view.
        this.normalSeekBar = builder.normalSeekBar;
        setup(builder.context);
    }

    /**
     * Runs when the finger lifts. It saves the value for the selected item, then recomputes the
     * all-zero state from the saved beans. An out-of-range selection, such as -1 when nothing is
     * selected, does nothing.
     */
    private void onProgressUp(int progress) {
        int currentIndex = adapter.getSelectedPosition();
        if (!(currentIndex < 0 || currentIndex >= items.size())) {
            BeautyShapeItem item = (BeautyShapeItem) items.get(currentIndex);
            onProgressFinished(progress, item);
            updateEnabled(isAllZero());
        }
    }


    /**
     * Runs during the drag. It only updates the item in memory and tells the listener, so nothing
     * is saved until onProgressUp.
     */
    private void onPreviewProgress(int progress) {
        int currentIndex = adapter.getSelectedPosition();
        if (currentIndex < 0 || currentIndex >= items.size()) {
            return;
        }

        BeautyShapeItem item = (BeautyShapeItem) items.get(currentIndex);
        int oldProgress = item.getProgress();
        item.setProgress(progress);

        refreshItem(progress, currentIndex, oldProgress);
        notifyValueChanged(item.getBid(), progress);
    }

    /**
     * Acts only when the computed state differs from the stored flag. The listener is called only
     * if the switch state would actually change, but the stored flag is updated in either case.
     */
    private void updateEnabled(boolean allZero) {
        if (valueListener == null || beautyDataManager == null) {
            return;
        }
        if (beautyDataManager.isAllValuesZero() != allZero) {
            boolean shouldChangeState = needsStateChange(allZero);
            if (shouldChangeState) {
                valueListener.onEnabledChanged(allZero);
            }

            beautyDataManager.setAllValuesZero(allZero);
        }
    }

    /**
     * Reads the saved beans rather than the items, so an item's value counts here only once it has
     * been written into beanList.
     */
    private boolean isAllZero() {
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getSingleValue() != 0) {
                return false;
            }
        }
        return true;
    }

    //判断开关状态是否需要通知变化
    private boolean needsStateChange(boolean shouldChangeState) {
        // Compares the current switch state with the state the switch would take. For example,
        // with the switch on, a true argument and switching allowed, this gives true != true, so
        // it returns false and nothing is fired.
        return beautyDataManager.getSwitchState() !=
                (shouldChangeState && beautyDataManager.isSwitchAllowed());
    }

    private void onProgressFinished(int progress, BeautyShapeItem item) {
        if (containsBean(item)) {
            updateBeanValue(item, progress);
        } else {
            addBean(item);
        }
        if (beautyDataManager != null) {
            beautyDataManager.saveShapeBeans(beanList);
        }
    }

    private void updateBeanValue(BeautyShapeItem item, int progress) {
        for (int i = 0; i < beanList.size(); i++) {
            RecordPrepareVPItemBean bean = beanList.get(i);
            // Every bean with a matching name is updated, not just the first. Beans or items with
            // an empty name never match.
            if (!TextUtils.isEmpty(bean.getName()) && !TextUtils.isEmpty(item.getName()) && bean.getName().equals(item.getName())) {
                bean.setValue(progress / scale);
            }
        }
    }

    private void addBean(BeautyShapeItem item) {
        // The new bean takes the item's current single value and uses the item's bid as its image
        // id.
        RecordPrepareVPItemBean bean = new RecordPrepareVPItemBean(item.getName(), new float[] {});
        bean.setImgId(item.getBid());
        bean.setValue(item.getSingleValue());
        beanList.add(bean);
    }

    private boolean containsBean(BeautyShapeItem item) {
        for (int i = 0; i < beanList.size(); i++) {
            RecordPrepareVPItemBean bean = beanList.get(i);
            // An item with an empty name never matches. As a result, syncItems and
            // onProgressFinished add a fresh bean for it on every call.
            if (!StringUtils.isEmpty(bean.getName()) && !StringUtils.isEmpty(item.getName()) && bean.getName().equals(item.getName())) {
                return true;
            }
        }
        return false;
    }

    private void notifyValueChanged(int bid, int progress) {
        if (valueListener != null) {
            // The listener always gets a fraction of 100. For example, progress 60 is sent as 0.6.
            valueListener.onValueChanged(bid, progress / 100F);
        }
    }

    /**
     * Merges the saved beans with the configured items. An item with a saved bean takes that value
     * as its progress, and an item without one gets a new bean. When the manager has no beans,
     * this returns before the saved selection is restored.
     */
    private void syncItems() {
        beanList = beautyDataManager.getShapeBeans();
        if (beanList == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            BeautyShapeItem item = (BeautyShapeItem) items.get(i);
            if (containsBean(item)) {
                loadBeanValue(item);
            } else {
                addBean(item);
            }
        }
        // Restores the last selection kept by beautyDataManager.
        adapter.setSelectedPosition(beautyDataManager.getSelectedIndex());
    }

    private void loadBeanValue(BeautyShapeItem item) {
        for (int i = 0; i < beanList.size(); i++) {
            RecordPrepareVPItemBean bean = beanList.get(i);
            if (!StringUtils.isEmpty(bean.getName()) && !StringUtils.isEmpty(item.getName()) && bean.getName().equals(item.getName())) {
                // The stored fraction is scaled back to an integer progress and truncated by the
                // int cast.
                item.setProgress((int) (bean.getSingleValue() * scale));
            }
        }
    }

    private void initViews() {
        bindSeekBars();
        bindResetItem();
    }

    private void bindSeekBars() {
        // Bars found in the layout take priority over those set on the builder. A bar that is
        // absent from both stays null and gets no listener.
        if (getRootView().findViewById(R.id.beauty_shape_bid_seekbar) != null) {
            this.seekBar = getRootView().findViewById(R.id.beauty_shape_bid_seekbar);
        }
        if (getRootView().findViewById(R.id.beauty_shape_bid_seekbar_normal) != null) {
            this.normalSeekBar = getRootView().findViewById(R.id.beauty_shape_bid_seekbar_normal);
        }
        if (seekBar != null) {
            seekBar.setOnProgressChangedListener(progressListener);
        }
        if (normalSeekBar != null) {
            normalSeekBar.setOnProgressChangedListener(progressListener);
        }
    }

    private void bindResetItem() {
        imageView = getRootView().findViewById(R.id.iv_beauty_shape_item_image);
        nameView = getRootView().findViewById(R.id.tv_beauty_shape_item_name);
        ImageLoader2.displayImage(imageView, R.drawable.beauty_shape_reset);
        nameView.setText(R.string.im_meixing_descprition_0);
        // The selected index is set to 0 as soon as the dialog opens, whether or not the user
        // later confirms.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResetDialog();
                setCurrentIndex(0);
            }
        });
    }

    private void showResetDialog() {
        // Without a current activity, no dialog is shown and no reset happens.
        if (VVApplication.getApplicationLike().getCurrentActivity() != null) {
            String content = ResourceUtil.getString(R.string.im_confirm_reset_to_default);
            ConfirmDialog dialog = new ConfirmDialog(content);
            dialog.setConfirmText(ResourceUtil.getString(R.string.im_sure));
            dialog.setCancelText(ResourceUtil.getString(R.string.im_cancel));
            dialog.setOnConfirm(this::onResetConfirmed);
            ConfirmDialogManager.INSTANCE.show(VVApplication.getApplicationLike().getCurrentActivity(), dialog, new DialogActionListener());
        }
    }

    /**
     * Returns Unit because the dialog's confirm callback is typed as a Kotlin function.
     */
    private Unit onResetConfirmed() {
        resetAllValues();
        return Unit.INSTANCE;
    }

    /**
     * For each item, this sets the default progress, notifies the listener and writes the default
     * into its bean. It then saves all beans once and recomputes the all-zero state. The whole
     * list is redrawn, and the current selection is applied again.
     */
    private void resetAllValues() {
        for (int i = 0; i < items.size(); i++) {
            BeautyShapeItem item = (BeautyShapeItem) items.get(i);
            //将每个元素的值改为默认值
            item.setProgress(item.getDefaultProgress());
            // The default progress is passed as-is, so the listener receives it as a fraction of
            // 100.
            notifyValueChanged(item.getBid(), item.getDefaultProgress());
            syncBean(item);
        }
        if (beautyDataManager != null) {
            beautyDataManager.saveShapeBeans(beanList);
            updateEnabled(isAllZero());
        }
        adapter.notifyDataSetChanged();
        adapter.setSelectedPosition(adapter.getSelectedPosition());
    }

    private void syncBean(BeautyShapeItem item) {
        for (int i = 0; i < beanList.size(); i++) {
            RecordPrepareVPItemBean bean = beanList.get(i);
            if (!StringUtils.isEmpty(bean.getName()) && !StringUtils.isEmpty(item.getName()) && bean.getName().equals(item.getName())) {
                // Unlike updateBeanValue, this stops at the first bean with a matching name.
                bean.setValue(item.getDefaultProgress() / scale);
                break;
            }
        }
    }

    private RecyclerView.Adapter createAdapter() {
        adapter = new NewBeautyShapeAdapter(context, items);
        // Chooses which seek bar to show before recording the new selection in beautyDataManager.
        adapter.setOnItemSelectedListener((index, oldIndex, newIndex) -> {
            updateSeekBarVisibility(index, newIndex);
            setCurrentIndex(index);
        });
        return adapter;
    }

    private void setCurrentIndex(int index) {
        if (beautyDataManager != null) {
            if (index != beautyDataManager.getSelectedIndex()) {
                beautyDataManager.setSelectedIndex(index);
            }
        }
    }

    private void updateSeekBarVisibility(int index, int newIndex) {
        // The normal bar is used only when newIndex is 0. Every other value shows the regular bar,
        // which is set to the progress of the item at index.
        if (isZero(newIndex)) {
            showNormalSeekBar(index);
        } else {
            showSeekBar(index);
        }

    }

    private void showSeekBar(int index) {
        BeautyShapeItem item = (BeautyShapeItem) items.get(index);
        // Both bars are used directly here, so both must be non-null by the time a selection
        // happens.
        seekBar.setVisibility(View.VISIBLE);
        normalSeekBar.setVisibility(View.GONE);
        seekBar.setProgress(item.getProgress());
    }

    private void showNormalSeekBar(int index) {
        BeautyShapeItem item = (BeautyShapeItem) items.get(index);
        seekBar.setVisibility(View.GONE);
        normalSeekBar.setVisibility(View.VISIBLE);
        normalSeekBar.setProgress(item.getProgress());
    }

    private boolean isZero(int index) {
        return index == 0;
    }

    /**
     * The item is redrawn only when its progress crosses zero. For example, 0→5 activates it and
     * 5→0 deactivates it, but 5→8 needs no redraw. Only activation can clear the all-zero state
     * right away.
     */
    private void refreshItem(int progress, int currentIndex, int oldProgress) {
        if (isStateChanged(progress, oldProgress)) {
            adapter.notifyItemChanged(currentIndex);
        }
        if (isActivated(progress, oldProgress)) {
            notifyStateIfNeeded();
        }
    }

    private boolean isStateChanged(int progress, int oldProgress) {
        return isActivated(progress, oldProgress) || isDeactivated(progress, oldProgress);
    }

    private boolean isDeactivated(int progress, int oldProgress) {
        return oldProgress != 0 && progress == 0;
    }

    private boolean isActivated(int progress, int oldProgress) {
        return oldProgress == 0 && progress != 0;
    }

    private void notifyStateIfNeeded() {
        // Acts only while the stored flag still says all values are zero. Once any item becomes
        // non-zero, the listener may be told false, and the flag is cleared even if the listener
        // was not called.
        if (beautyDataManager.isAllValuesZero() && valueListener != null) {
            boolean stateChanged = needsStateChange(false);
            if (stateChanged) {
                valueListener.onEnabledChanged(false);
            }
            beautyDataManager.updateAllValuesZero(false);
        }
    }

    /**
     * Looks up the seek bars again and reapplies the current selection so the visible bar matches
     * the selected item.
     */
    public void refresh() {
        bindSeekBars();
        adapter.setSelectedPosition(adapter.getSelectedPosition());
    }


    @Override
    protected void onViewReady() {
        initViews();
        // syncItems relies on adapter, so createAdapter in setupContent must have run before this.
        syncItems();
    }

    @Override
    protected void setupContent() {
        // The items come from the shape config in beautyDataManager and are laid out in a
        // horizontal row, spaced 15dp apart.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int space = DensityUtil.dip2px(context, 15f);
        items = beautyDataManager.getShapeConfig().getItems();
        filterList.setLayoutManager(layoutManager);
        filterList.addItemDecoration(new SpaceItemDecoration2(space, 0));
        filterList.setAdapter(createAdapter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.beauty_shape_new_item_view;
    }

    /**
     * Collects the listener and optional seek bars on top of the base builder's settings. build()
     * hands itself to the private constructor.
     */
    public static class Builder extends AbsPreItemViewManager.Builder {
        private ValueListener valueListener;
        private NewAmazeSeekBar seekBar;
        private NewAmazeSeekBar normalSeekBar;

        public Builder(Context context) {
            super(context);
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        @Override
        public PreItemViewNewBeautySkinManager build() {
            return new PreItemViewNewBeautySkinManager(this);
        }

        public Builder setNormalSeekBar(NewAmazeSeekBar normalSeekBar) {
            this.normalSeekBar = normalSeekBar;
            return this;
        }

        public Builder setSeekBar(NewAmazeSeekBar seekBar) {
            this.seekBar = seekBar;
            return this;
        }


        public Builder setValueListener(ValueListener valueListener) {
            this.valueListener = valueListener;
            return this;
        }
    }

    /**
     * onValueChanged gets an item's bid together with its progress divided by 100.
     * onEnabledChanged gets the flag worked out in updateEnabled or notifyStateIfNeeded.
     */
    public interface ValueListener {
        void onValueChanged(int bid, float value);

        void onEnabledChanged(boolean isEnabled);
    }
}
