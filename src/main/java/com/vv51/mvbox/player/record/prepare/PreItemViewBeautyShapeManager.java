/*
 * Drives a horizontal list of face-shape items and two seek bars, keeping each item's strength in
 * three places: on the item in memory, in a list of saved beans matched by name, and in the data
 * manager. Selecting a list index shows the seek bar that matches a zero or nonzero strength and
 * stores the index; selecting index 0 instead asks whether to reset every item to its default.
 * Dragging a bar updates the selected item and sends strength/100 to the listener on each step.
 * Releasing it saves the beans and recomputes, from whether every bean is zero, the shape-default
 * flag and the listener's enabled callback.
 */
package com.vv51.mvbox.player.record.prepare;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SaveBeautyShapeBean;
import com.vv51.mvbox.selfview.seekbar.AmazeSeekBar;
import com.vv51.mvbox.selfview.seekbar.NewAmazeSeekBar;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import decoration.SpaceItemDecoration2;

import dialog.ConfirmDialog;

import dialoglistener.DialogActionListener;

import dialogmanager.ConfirmDialogManager;

public class PreItemViewBeautyShapeManager extends AbsPreItemViewManager {

    /**
     * Seek bar values are divided by this before they reach the listener, so a bar value of 35 is
     * reported as 0.35f; item and bean strengths stay unscaled.
     */
    private final float maxStrength = 100f;
    private NewBeautyShapeAdapter adapter;
    /**
     * Saved strength records matched to items by name; filled in loadBeans and saved through the
     * data manager on each commit or reset. Every entry counts in isAllDefault, including any
     * whose name matches no item.
     */
    private List<SaveBeautyShapeBean> beans;
    private PreItemViewBeautyShapeManager.BeautyShapeListener listener;

    /**
     * Only one is shown at a time: normalSeekBar while the selected item's strength is 0,
     * bidSeekBar otherwise.
     */
    private NewAmazeSeekBar bidSeekBar, normalSeekBar;
    /**
     * Shared by both bars: each drag step is applied live through onStrengthChanged, and the value
     * at release is persisted through commitStrength.
     */
    private AmazeSeekBar.OnProgressChangedListener progressListener = new AmazeSeekBar.OnProgressChangedListener() {

        @Override
        public void getProgressOnActionUp(AmazeSeekBar amazeSeekBar, int i, float v) {
            commitStrength(i);
        }

        @Override
        public void onProgressChanged(AmazeSeekBar amazeSeekBar, int i, float v) {
            onStrengthChanged(i);
        }

        @Override
        public void getProgressOnFinally(AmazeSeekBar amazeSeekBar, int i, float v) {
        }
    };

    private PreItemViewBeautyShapeManager(Builder builder) {
        super(builder);
        listener = builder.listener;
        setup(builder.context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.beauty_shape_item_view;
    }

    @Override
    protected void setupContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // 10dp of left/right spacing, converted to pixels for the item decoration.
        int predefineItemLeftRightMargin = DensityUtil.dip2px(context, 10f);
        // Index 0 is the reset entry and every later index is cast to BeautyShapeItem, so the
        // loops and guards below skip index 0.
        items = beautyDataManager.getBeautyShapeConfig().getItems();
        filterList.setLayoutManager(layoutManager);
        filterList.addItemDecoration(new SpaceItemDecoration2(predefineItemLeftRightMargin, 0));
        filterList.setAdapter(createAdapter());
    }

    @Override
    protected void onViewReady() {
        // Seek bars are bound before loadBeans, which ends by restoring the adapter's selection.
        initViews();
        loadBeans();
    }

    private void initViews() {
        bidSeekBar = getRootView().findViewById(R.id.beauty_shape_bid_seekbar);
        normalSeekBar = getRootView().findViewById(R.id.beauty_shape_bid_seekbar_normal);
        // Either bar may be missing from the layout; a missing one simply gets no listener.
        if (null != bidSeekBar) {
            bidSeekBar.setOnProgressChangedListener(progressListener);
        }
        if (null != normalSeekBar) {
            normalSeekBar.setOnProgressChangedListener(progressListener);
        }
    }

    private RecyclerView.Adapter createAdapter() {
        adapter = new NewBeautyShapeAdapter(context, items);
        // Each selection both switches the visible seek bar and records the position; itemIndex is
        // not used.
        adapter.setOnItemSelectedListener((position, itemIndex, strength) -> {
            updateSeekBarVisibility(position, strength);
            syncPosition(position);
        });
        return adapter;
    }

    private void updateSeekBarVisibility(int position, int strength) {
        // Index 0 opens only the reset dialog and leaves the bars as they are, while syncPosition
        // still stores 1 for it.
        if (isResetPosition(position)) {
            showResetDialog();
            return;
        }
        // Example: an item at strength 0 gets normalSeekBar and one at strength 40 gets
        // bidSeekBar, each preset to that strength.
        if (isDefaultStrength(strength)) {
            showNormalSeekBar(position);
        } else {
            showBidSeekBar(position);
        }
    }

    private void syncPosition(int position) {
        if (beautyDataManager == null) {
            return;
        }
        // Position 0 is the reset entry, so the first shape is stored instead
        int newPosition = position == 0 ? 1 : position;
        // The data manager is written only when the stored position actually differs.
        if (newPosition != beautyDataManager.getBeautyShapePosition()) {
            beautyDataManager.setBeautyShapePosition(newPosition);
        }
    }

    /**
     * Runs on every live drag step. Example: old 0 to new 25 redraws the item and calls
     * disableEffect; old 25 to new 0 only redraws; old 25 to new 30 does neither.
     */
    private void onItemChanged(int oldStrength, int itemIndex, int strength) {
        if (shouldRefresh(oldStrength, strength)) {
            adapter.notifyItemChanged(itemIndex);
        }
        if (isStarting(oldStrength, strength)) {
            disableEffect();
        }
    }

    private void notifyStrengthListener(int findId, int value) {
        if (listener != null) {
            listener.onStrengthChanged(findId, value / maxStrength);
        }
    }

    /**
     * enable is the all-beans-zero result from isAllDefault and is stored as the shape-default
     * flag. Nothing happens when it already equals the stored flag or when listener or data
     * manager is null. The listener hears about it only when shouldNotifyEnabled holds, but the
     * flag is stored either way.
     */
    private void setEffectEnabled(boolean enable) {
        if (listener == null || beautyDataManager == null) {
            return;
        }
        if (beautyDataManager.isBeautyShapeDefault() != enable) {
            boolean preEnableArFeature = shouldNotifyEnabled(enable);
            if (preEnableArFeature) {
                listener.onEnabledChanged(enable);
            }
            beautyDataManager.setBeautyShapeDefault(enable);
        }
    }

    /**
     * Live-drag counterpart of setEffectEnabled(false): it acts only while the flag is true, so a
     * drag clears it on the first nonzero step. beautyDataManager has to be non-null here.
     */
    private void disableEffect() {
        if (!beautyDataManager.isBeautyShapeDefault() || listener == null) {
            return;
        }
        boolean preEnableArFeature = shouldNotifyEnabled(false);
        if (preEnableArFeature) {
            listener.onEnabledChanged(false);
        }
        beautyDataManager.setBeautyShapeDefault(false);
    }

    private boolean shouldRefresh(int oldStrength, int strength) {
        return isStarting(oldStrength, strength) || isEnding(oldStrength, strength);
    }

    /**
     * Example: enable true, isBeautyDefault true and isAllEffectsDefault false give false != true,
     * so the listener is told; enable false with isAllEffectsDefault false gives false != false,
     * so it is not.
     */
    private boolean shouldNotifyEnabled(boolean enable) {
        return beautyDataManager.isAllEffectsDefault() != (enable && beautyDataManager.isBeautyDefault());
    }

    private boolean isStarting(int oldStrength, int strength) {
        return oldStrength == 0 && strength != 0;
    }

    private boolean isEnding(int oldStrength, int strength) {
        return oldStrength != 0 && strength == 0;
    }

    private boolean isResetPosition(int position) {
        return position == 0;
    }

    private boolean isDefaultStrength(int strength) {
        return strength == 0;
    }

    /**
     * position must not be 0, because index 0 does not hold a BeautyShapeItem; the reset branch
     * returns before reaching here.
     */
    private void showBidSeekBar(int position) {
        BeautyShapeItem item = (BeautyShapeItem) items.get(position);
        bidSeekBar.setVisibility(View.VISIBLE);
        normalSeekBar.setVisibility(View.GONE);
        bidSeekBar.setProgress(item.getStrength());
    }

    private void showNormalSeekBar(int position) {
        BeautyShapeItem item = (BeautyShapeItem) items.get(position);
        bidSeekBar.setVisibility(View.GONE);
        normalSeekBar.setVisibility(View.VISIBLE);
        normalSeekBar.setProgress(item.getStrength());
    }

    /**
     * Uses adapter, so createAdapter has to have run first. A null saved list leaves an empty list
     * and returns at once, so item strengths and the selection keep their configured values. The
     * loop starts at 1 to skip the reset entry. An item without a bean gets one holding its
     * current strength, kept only in memory until the next save.
     */
    private void loadBeans() {
        beans = beautyDataManager.getBeautyShapeBeans();
        if (beans == null) {
            beans = new ArrayList<>();
            return;
        }
        for (int i = 1; i < items.size(); ++i) {
            BeautyShapeItem item = (BeautyShapeItem) items.get(i);
            if (hasBean(item)) {
                loadStrengthFromBean(item);
            } else {
                addBean(item);
            }
        }
        adapter.setSelectedPosition(beautyDataManager.getBeautyShapePosition());
    }

    /**
     * Identity is name equality; a bean or item with an empty name never matches, so each check
     * for such an item leads to a new bean being added.
     */
    private boolean hasBean(BeautyShapeItem item) {
        for (int i = 0; i < beans.size(); ++i) {
            SaveBeautyShapeBean bean = beans.get(i);
            if (StringUtils.isEmpty(bean.getName()) || StringUtils.isEmpty(item.getName())) {
                continue;
            }
            if (bean.getName().equals(item.getName())) {
                return true;
            }
        }
        return false;
    }

    private void addBean(BeautyShapeItem item) {
        beans.add(new SaveBeautyShapeBean(item.getName(), item.getShapeType(), item.getStrength()));
    }

    /**
     * There is no break, so when several beans share a name, the strength of the last one wins.
     */
    private void loadStrengthFromBean(BeautyShapeItem item) {
        for (int i = 0; i < beans.size(); ++i) {
            SaveBeautyShapeBean bean = beans.get(i);
            if (StringUtils.isEmpty(bean.getName()) || StringUtils.isEmpty(item.getName())) {
                continue;
            }
            if (bean.getName().equals(item.getName())) {
                item.setStrength(bean.getBeautyShapeStrength());
            }
        }
    }

    /**
     * The guard rejects the reset entry at 0, negative indexes and indexes past the end. Only the
     * in-memory item and the listener change here; nothing is saved until commitStrength.
     */
    private void onStrengthChanged(int value) {
        int position = adapter.getSelectedPosition();
        if (position <= 0 || position >= items.size()) {
            return;
        }
        BeautyShapeItem item = (BeautyShapeItem) items.get(position);
        int oldStrength = item.getStrength();
        item.setStrength(value);
        onItemChanged(oldStrength, position, value);
        notifyStrengthListener(item.getShapeType(), value);
    }

    /**
     * On release, the value goes into the matching bean. If none matches, a bean holding the
     * item's strength, already set by the drag, is added. All beans are then saved and checked for
     * all-zero.
     */
    private void commitStrength(int value) {
        int position = adapter.getSelectedPosition();
        if (position <= 0 || position >= items.size()) {
            return;
        }
        BeautyShapeItem item = (BeautyShapeItem) items.get(position);
        applyItemStrength(value, item);
        setEffectEnabled(isAllDefault());
    }

    private void applyItemStrength(int value, BeautyShapeItem item) {
        if (hasBean(item)) {
            writeBeanStrength(item, value);
        } else {
            addBean(item);
        }
        if (beautyDataManager != null) {
            beautyDataManager.saveBeautyShapeBeans(beans);
        }
    }

    /**
     * Returns true for an empty list; a single nonzero bean makes it false.
     */
    private boolean isAllDefault() {
        for (int i = 0; i < beans.size(); ++i) {
            SaveBeautyShapeBean bean = beans.get(i);
            if (bean.getBeautyShapeStrength() != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets every bean whose name matches, whereas syncBeanStrength stops at the first.
     */
    private void writeBeanStrength(BeautyShapeItem item, int value) {
        for (int i = 0; i < beans.size(); ++i) {
            SaveBeautyShapeBean bean = beans.get(i);
            if (TextUtils.isEmpty(bean.getName()) || TextUtils.isEmpty(item.getName())) {
                continue;
            }
            if (bean.getName().equals(item.getName())) {
                bean.setBeautyShapeStrength(value);
            }
        }
    }

    /**
     * Without a current activity no dialog is shown and no reset happens.
     */
    private void showResetDialog() {
        if (VVApplication.getApplicationLike().getCurrentActivity() != null) {
            String dialogMsg = ResourceUtil.getString(R.string.beauty_shape_reset_params);
            ConfirmDialog confirmDialog = new ConfirmDialog(dialogMsg);
            confirmDialog.setConfirmText(ResourceUtil.getString(R.string.beauty_shape_sure_reset));
            confirmDialog.setCancelText(ResourceUtil.getString(R.string.im_cancel));
            confirmDialog.setOnConfirm(this::confirmReset);
            ConfirmDialogManager.INSTANCE.show(VVApplication.getApplicationLike().getCurrentActivity(), confirmDialog, new DialogActionListener());
        }
    }

    /**
     * Returns Unit because setOnConfirm takes a Kotlin function that returns Unit.
     */
    private Unit confirmReset() {
        applyDefaultStrengths();
        return Unit.INSTANCE;
    }

    /**
     * Starts at 1 to skip the reset entry. Each item is reported at default/100, so a default of
     * 20 reaches the listener as 0.2f. With a null data manager the beans are neither saved nor
     * checked for the flag, but the views still refresh.
     */
    private void applyDefaultStrengths() {
        for (int i = 1; i < items.size(); ++i) {
            BeautyShapeItem item = (BeautyShapeItem) items.get(i);
            item.setStrength(item.getDefaultStrength());
            notifyStrengthListener(item.getShapeType(), item.getDefaultStrength());
            syncBeanStrength(item);
        }
        if (beautyDataManager != null) {
            beautyDataManager.saveBeautyShapeBeans(beans);
            setEffectEnabled(isAllDefault());
        }
        adapter.notifyDataSetChanged();
        // Sets the same selection again after the data change so that state tied to the selection
        // is applied again.
        adapter.setSelectedPosition(adapter.getSelectedPosition());
    }

    private void syncBeanStrength(BeautyShapeItem item) {
        for (int i = 0; i < beans.size(); ++i) {
            SaveBeautyShapeBean bean = beans.get(i);
            if (StringUtils.isEmpty(bean.getName()) || StringUtils.isEmpty(item.getName())) {
                continue;
            }
            if (bean.getName().equals(item.getName())) {
                bean.setBeautyShapeStrength(item.getDefaultStrength());
                break;
            }
        }
    }

    /**
     * Holds the listener next to the base builder's context; build() passes itself to the private
     * constructor.
     */
    public static class Builder extends AbsPreItemViewManager.Builder {

        private PreItemViewBeautyShapeManager.BeautyShapeListener listener;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public PreItemViewBeautyShapeManager build() {
            return new PreItemViewBeautyShapeManager(this);
        }

        public static PreItemViewBeautyShapeManager.Builder createBuilder(Context context) {
            return new PreItemViewBeautyShapeManager.Builder(context);
        }

        public Builder setListener(PreItemViewBeautyShapeManager.BeautyShapeListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * onStrengthChanged receives an item's shape type and strength/100; onEnabledChanged receives
     * the all-default value from setEffectEnabled, or false from disableEffect.
     */
    public interface BeautyShapeListener {
        void onEnabledChanged(boolean isEnabled);

        void onStrengthChanged(int id, float strength);
    }
}
