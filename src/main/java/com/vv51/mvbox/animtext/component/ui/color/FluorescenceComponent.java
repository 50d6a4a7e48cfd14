/*
 * Shows fluorescence styles in a seven-column grid and keeps one selected style id. setDataSource
 * stores a FluorescencePresenter and asks it to load. Items arriving through onDataLoaded fill the
 * adapter, and the selection is re-applied by id. A tap goes through onItemSelected, which moves
 * the selection mark and reports either a clear or a selection to the StyleActionListener. It uses
 * the alternate callbacks when the presenter reports an alternate target.
 */
package com.vv51.mvbox.animtext.component.ui.color;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.animtext.component.ui.base.BaseComponent;
import com.vv51.mvbox.animtext.component.ui.base.BasePresenter;
import com.vv51.mvbox.animtext.component.ui.base.ItemWrapper;
import com.vv51.mvbox.svideo.utils.SVideoLinearSmoothScroller;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.R;

import java.util.List;

import contract.ItemComponentView;

import listener.StyleActionListener;

import model.AvIdProvider;

public class FluorescenceComponent extends BaseComponent implements FluorescenceView, ItemComponentView {
    private RecyclerView recyclerView;
    private FluorescencePresenter presenter;
    private FluorescenceAdapter adapter;
    /**
     * Kept as an id rather than a position so it can be found again with indexOfId after the data
     * is replaced.
     */
    private String selectedId;
    private StyleActionListener actionListener;

    public FluorescenceComponent(Context context) {
        super(context);
    }

    public FluorescenceComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FluorescenceComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the old mark before setting the new one, then stores the id before the listener
     * check, so the selection is kept even with no listener attached.
     */
    private void onItemSelected(int position) {
        setItemSelected(adapter.getSelectedPosition(), false, true);
        setItemSelected(position, true, true);
        int selectedIndex = position;
        String selectedId = adapter.getItem(selectedIndex).getId();
        this.selectedId = selectedId;

        if (actionListener == null) {
            return;
        }

        // An item whose data has an empty id is the no-fluorescence entry, so it reports a clear;
        // any other item reports a selection with its id.
        FluorescenceStyleData styleData = adapter.getItem(selectedIndex).getData();

        if (styleData.isNone()) {
            if (presenter.isAlternateTarget()) {
                actionListener.onAlternateFluorescenceCleared();
            } else {
                actionListener.onFluorescenceCleared();
            }
        } else {
            if (presenter.isAlternateTarget()) {
                actionListener.onAlternateFluorescenceSelected(selectedId);
            } else {
                actionListener.onFluorescenceSelected(selectedId);
            }
        }
    }

    private void smoothScrollTo(int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With no layout manager there is nothing to drive the scroll, so it is skipped.
        if (layoutManager == null) {
            return;
        }
        RecyclerView.SmoothScroller smoothScroller = new SVideoLinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    private void refreshSelection() {
        setItemSelected(adapter.getSelectedPosition(), false, true);
        setItemSelected(adapter.indexOfId(selectedId), true, true);
    }

    @Override
    protected void setupViews(Context context) {
        inflate(context, R.layout.animtext_style_color_fluorescence, this);
        recyclerView = findViewById(R.id.rv_fluorescence);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // 4 dp on every side of each cell, so two neighbouring items end up 4 + 4 = 8 dp
            // apart.
            final int spacing = DensityUtil.dpToPx(getContext(), 4.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        });
        adapter = new FluorescenceAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Removes the default item animator, so selection updates redraw items without change
        // animations.
        recyclerView.setItemAnimator(null);
    }

    @Override
    protected void initData() {
        // During construction this runs from the BaseComponent constructor while presenter is
        // still null, so it returns; setDataSource calls it again once a presenter is set.
        if (presenter == null) {
            return;
        }

        presenter.loadData();
    }

    @Override
    protected void bindListeners() {
        adapter.setOnItemClickListener(this::onItemSelected);
    }

    @Override
    public void setPresenter(BasePresenter<AvIdProvider> presenter) {

    }

    @Override
    public void onDataLoaded(List<ItemWrapper<FluorescenceStyleData>> items) {
        adapter.setData(items);
        refreshSelection();
    }

    @Override
    public void bindItem(ItemWrapper<AvIdProvider> bean, int index) {

    }

    @Override
    public void onRefresh() {
        refreshSelection();
    }

    /**
     * Each call triggers a fresh loadData on the given presenter.
     */
    public void setDataSource(FluorescencePresenter presenter) {
        this.presenter = presenter;
        initData();
    }

    public void setSelectedId(String id) {
        // Null is stored as an empty string.
        selectedId = id == null ? "" : id;

        // The adapter is created in setupViews during construction, so this guard only matters if
        // this method is reached before that.
        if (adapter != null) {
            setItemSelected(adapter.getSelectedPosition(), false, true);
            setItemSelected(adapter.indexOfId(selectedId), true, true);
        }
    }

    @Override
    public void setItemSelected(int position, boolean selected, boolean animate) {
        adapter.setSelected(position, selected);
    }

    @Override
    public void scrollToItem(int position) {
        // Posting delays the scroll until after pending layout, for example right after new data
        // was set.
        recyclerView.post(() -> smoothScrollTo(position));
    }

    public void setActionListener(StyleActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
