/*
 * Shows preset styles in a horizontal list and applies the chosen one through
 * PresetActionListener. initData creates a PresetStylePresenterImpl for this view. showPresets
 * fills the adapter, and clicks go through presenter.selectPreset with the user-click flag set.
 * onPresetSelected always updates the adapter, but only user clicks reach the action listener.
 * syncSelectedPreset builds a key from the data provider's current style id and params. It selects
 * the matching preset, or the presenter's default position if none matches, and passes false as
 * the user-click flag.
 */
package com.vv51.mvbox.animtext.component.ui.fontstyle;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.animtext.component.ui.base.BaseComponent;
import com.vv51.mvbox.animtext.component.ui.base.BasePresenter;
import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;
import com.vv51.mvbox.svideo.utils.SVideoLinearSmoothScroller;
import com.vv51.mvbox.util.DensityUtil;

import java.util.List;

import textedit.PresetActionListener;
import textedit.PresetDataProvider;

import editpanel.EditPanelView;

import presetstyle.PresetAdapter;
import presetstyle.PresetStyle;

public class PresetStyleComponent extends BaseComponent implements PresetStyleView, EditPanelView<PresetStyle> {
    private RecyclerView recyclerView;
    private PresetAdapter presetAdapter;
    private PresetStylePresenter presenter;

    private PresetActionListener actionListener;
    private PresetDataProvider dataProvider;
    public PresetStyleComponent(Context context) {
        super(context);
    }

    public PresetStyleComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresetStyleComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initData() {
        presenter = new PresetStylePresenterImpl(this);
        presenter.start();
    }

    @Override
    protected void setupViews(Context context) {
        inflate(context, R.layout.animtext_font_style_color_layout, this);
        recyclerView = findViewById(R.id.font_style_color_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Computed once for each decoration: 10 dp converted to pixels.
            private final int spacing = DensityUtil.dp2px(getContext(), 10);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a right-side gap after every item, the last one included.
                outRect.set(0, 0, spacing, 0);
            }
        });
        recyclerView.setHasFixedSize(true);
        // With no item animator, selection changes redraw without animation.
        recyclerView.setItemAnimator(null);
        presetAdapter = new PresetAdapter();
        recyclerView.setAdapter(presetAdapter);
    }

    @Override
    public void showPresets(List<ItemWrapper<PresetStyle>> list) {
        presetAdapter.setItems(list);
        syncSelectedPreset();
    }

    @Override
    public void onPresetsRefreshed() {
        syncSelectedPreset();
    }

    /**
     * The adapter is updated for both selection and deselection. The action listener is called
     * only for a selection that comes from a user click while a listener is set.
     */
    @Override
    public void onPresetSelected(int position, boolean isSelected, boolean isUserClick) {
        presetAdapter.setSelected(position, isSelected);
        if (!isSelected) {
            return;
        }
        if (!isUserClick) {
            return;
        }
        if (actionListener == null) {
            return;
        }

        // The presenter's default position applies the default style instead of a preset's id and
        // params.
        if (position == presenter.getDefaultPosition()) {
            actionListener.applyDefaultStyle();
            return;
        }

        PresetStyle preset = presetAdapter.getItem(position).getData();
        actionListener.applyPresetStyle(preset.getStyleId(), preset.getStyleParams());
    }

    @Override
    public void postScrollToPosition(int position) {
        // Posting to the RecyclerView's queue runs the scroll after the work already queued there.
        recyclerView.post(() -> scrollToPosition(position));
    }

    private void onPresetClicked(int position) {
        // true marks this selection as a user click.
        presenter.selectPreset(presetAdapter.getItem(position), position, true);
    }

    private void scrollToPosition(int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Nothing is scrolled until a layout manager is set.
        if (layoutManager == null) {
            return;
        }
        RecyclerView.SmoothScroller smoothScroller = new SVideoLinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * Does nothing without a data provider or before any presets are loaded. It runs after
     * showPresets and after onPresetsRefreshed.
     */
    private void syncSelectedPreset() {
        if (dataProvider == null) {
            return;
        }
        if (presetAdapter == null || presetAdapter.getItemCount() == 0) {
            return;
        }
        String uuid = PresetStyle.buildKey(dataProvider.getCurrentStyleId(), dataProvider.getCurrentStyleParams());
        int position = presetAdapter.findPosition(uuid);
        // A key that is not in the list falls back to the default position.
        if (position == -1) {
            position = presenter.getDefaultPosition();
        }
        // Skips selecting when the target is already the presenter's current position.
        if (position == presenter.getCurrentPosition()) {
            return;
        }
        presenter.selectPreset(presetAdapter.getItem(position), position, false);
    }

    public void setActionListener(PresetActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setDataProvider(PresetDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    protected void bindListeners() {
        presetAdapter.setOnPresetClickListener(this::onPresetClicked);
    }

    /**
     * Left empty; the presenter is created in initData instead.
     */
    @Override
    public void setPresenter(BasePresenter<PresetStyle> presenter) {

    }

    /**
     * Item updates are not handled by this view.
     */
    @Override
    public void onItemUpdated(ItemWrapper<PresetStyle> item, int position) {
    }
}
