/*
 * Drives a horizontal list of face-shape items whose strengths live in three places: on each item
 * in memory, in a list of saved beans matched by name, and in the data manager. The reset action
 * is a separate image and label view rather than a list entry, so every list index is a shape
 * item. Selecting an item shows the zero or nonzero seek bar and stores the index; dragging sends
 * strength/100 to the listener live. Releasing saves the beans and recomputes the shape-default
 * flag from whether every bean is zero. Seek bars can come from the Builder and are replaced by
 * any found in the layout.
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

public class PreItemViewNewBeautyShapeManager extends AbsPreItemViewManager {

    /**
     * Bar values are divided by this before reaching the listener, so 70 becomes 0.7f; item and
     * bean strengths stay unscaled.
     */
    private final float maxStrength = 100f;

    /**
     * Reset button image; a click opens the reset dialog.
     */
    private ImageContentView itemImage;
    private TextView itemName;

    private NewBeautyShapeAdapter adapter;
    /**
     * Saved strength records matched to items by name, filled in loadBeans and saved on each
     * commit or reset. Every entry counts in isAllDefault, including any whose name matches no
     * item.
     */
    private List<SaveBeautyShapeBean> beans;
    private PreItemViewNewBeautyShapeManager.BeautyShapeListener listener;

    /**
     * Start out as the builder's bars, if any; bindSeekBars replaces each one only when the layout
     * holds a view with that id.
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

    private PreItemViewNewBeautyShapeManager(PreItemViewNewBeautyShapeManager.Builder builder) {
        super(builder);
        listener = builder.listener;
        // Copied before setup, so the builder's bars remain in use if the layout lacks its own.
        bidSeekBar = builder.bidSeekBar;
        normalSeekBar = builder.normalSeekBar;
        setup(builder.context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.beauty_shape_new_item_view;
    }

    @Override
    protected void setupContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // 15dp of left/right spacing, converted to pixels for the item decoration.
        int predefineItemLeftRightMargin = DensityUtil.dip2px(context, 15f);
        // After the removal below, every index is cast to BeautyShapeItem, and the loops and
        // guards run from 0.
        items = beautyDataManager.getBeautyShapeConfig().getItems();
        // The reset entry is shown as a separate view, not in the list
        items.remove(0);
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
        bindSeekBars();
        bindItemView();
    }

    /**
     * Binds the seek bars again and sets the current selection once more; adapter has to exist
     * already.
     */
    public void refreshBindings() {
        bindSeekBars();
        adapter.setSelectedPosition(adapter.getSelectedPosition());
    }

    private void bindItemView() {
        itemImage = getRootView().findViewById(R.id.iv_beauty_shape_item_image);
        itemName = getRootView().findViewById(R.id.tv_beauty_shape_item_name);
        // The reset icon and label are fixed resources rather than data from the item list.
        ImageLoader2.loadDrawableRes(itemImage, R.drawable.beauty_shape_reset);
        itemName.setText(R.string.im_meixing_descprition_0);
        itemImage.setOnClickListener(this::onResetClicked);
    }

    private void bindSeekBars() {
        // A missing id leaves the current bar, possibly the builder's, in place.
        if (getRootView().findViewById(R.id.beauty_shape_bid_seekbar) != null) {
            bidSeekBar = getRootView().findViewById(R.id.beauty_shape_bid_seekbar);
        }
        if (getRootView().findViewById(R.id.beauty_shape_bid_seekbar_normal) != null) {
            normalSeekBar = getRootView().findViewById(R.id.beauty_shape_bid_seekbar_normal);
        }
        // Listeners go on whichever bars are held, whether taken from the layout or from the
        // builder.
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

    /**
     * The current selection is stored as soon as the dialog is shown, before the user confirms or
     * cancels.
     */
    private void onResetClicked(View view) {
        showResetDialog();
        syncPosition(adapter.getSelectedPosition());
    }

    private void updateSeekBarVisibility(int position, int strength) {
        // Example: strength 0 shows normalSeekBar and strength 55 shows bidSeekBar, each preset to
        // that strength.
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
        // The index is stored as it is, since no reset entry shifts the list, and only when it
        // differs from the stored one.
        if (position != beautyDataManager.getBeautyShapePosition()) {
            beautyDataManager.setBeautyShapePosition(position);
        }
    }

    /**
     * Runs on every live drag step. Example: old 0 to new 10 redraws the item and calls
     * disableEffect; old 10 to new 0 only redraws; old 10 to new 15 does neither.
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
     * enable is the all-beans-zero result from isAllDefault, stored as the shape-default flag. It
     * is skipped when it already equals the stored flag or when listener or data manager is null.
     * The listener is told only when shouldNotifyEnabled holds, but the flag is stored either way.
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
     * drag clears it once, on its first nonzero step. beautyDataManager has to be non-null here.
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
     * Example: enable true, isBeautyDefault false and isAllEffectsDefault true give true != false,
     * so the listener is told; enable true, isBeautyDefault true and isAllEffectsDefault false
     * also notify, while equal sides do not.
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

    private boolean isDefaultStrength(int strength) {
        return strength == 0;
    }

    /**
     * position comes straight from the adapter and is not range-checked here.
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
     * Starts at 0 because the reset entry is already removed. Items without a bean get one holding
     * their current strength, saved only on the next commit or reset. A null bean list starts
     * empty.
     */
    private void loadBeans() {
        beans = beautyDataManager.getBeautyShapeBeans();
        if (beans == null) {
            beans = new ArrayList<>();
        }
        for (int i = 0; i < items.size(); ++i) {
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
     * There is no break, so when several beans share a name, the last one's strength wins.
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
     * The guard uses < 0 because index 0 is a real shape here; it also rejects indexes past the
     * end. Only the in-memory item and the listener change; nothing is saved until commitStrength.
     */
    private void onStrengthChanged(int value) {
        int position = adapter.getSelectedPosition();
        if (position < 0 || position >= items.size()) {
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
        if (position < 0 || position >= items.size()) {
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
            String dialogMsg = ResourceUtil.getString(R.string.im_confirm_reset_to_default);
            ConfirmDialog confirmDialog = new ConfirmDialog(dialogMsg);
            confirmDialog.setConfirmText(ResourceUtil.getString(R.string.im_sure));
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
     * Covers every index, since the reset entry was removed. Each item is reported at default/100,
     * so a default of 30 reaches the listener as 0.3f. With a null data manager the beans are
     * neither saved nor checked for the flag, but the list still refreshes.
     */
    private void applyDefaultStrengths() {
        for (int i = 0; i < items.size(); ++i) {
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
     * Holds the listener and optional seek bars next to the base builder's context; build() passes
     * itself to the private constructor.
     */
    public static class Builder extends AbsPreItemViewManager.Builder {

        private NewAmazeSeekBar bidSeekBar, normalSeekBar;

        private PreItemViewNewBeautyShapeManager.BeautyShapeListener listener;

        public Builder(Context context) {
            super(context);
        }

        @Override
        public PreItemViewNewBeautyShapeManager build() {
            return new PreItemViewNewBeautyShapeManager(this);
        }

        public static PreItemViewNewBeautyShapeManager.Builder createBuilder(Context context) {
            return new PreItemViewNewBeautyShapeManager.Builder(context);
        }

        public Builder setNormalSeekBar(NewAmazeSeekBar normalSeekBar) {
            this.normalSeekBar = normalSeekBar;
            return this;
        }

        public Builder setBidSeekBar(NewAmazeSeekBar bidSeekBar) {
            this.bidSeekBar = bidSeekBar;
            return this;
        }

        public Builder setListener(PreItemViewNewBeautyShapeManager.BeautyShapeListener listener) {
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
