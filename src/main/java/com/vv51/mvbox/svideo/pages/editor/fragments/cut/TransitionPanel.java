/*
 * Builds, inside the given container, a horizontal scrolling row of transition assets beside a
 * confirm item, and keeps two ids: the transition the panel was opened with and the one currently
 * selected. show records both, each tap in the row toggles the selection and reports it along with
 * whether it now differs from the opening one, and confirm or back hides the container and reports
 * whether the change is kept. The row is rebuilt from the asset list on every change so each
 * item's selected state follows the selected id.
 */
package com.vv51.mvbox.svideo.pages.editor.fragments.cut;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.svideo.assets.datas.NvAsset;

import clip.TransitInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The transition panel of the clip page: a row of the transition assets over the given container.
 * Tapping one selects it (tapping it again clears it); the confirm item closes the panel keeping
 * the change, back closes it without.
 */
public class TransitionPanel {

    public interface TransitionPanelListener {
        void onPanelClosed(boolean changed);

        void onTransitionSelected(boolean checked, boolean changed, NvAsset asset);
    }

    private final FrameLayout container;
    private final LinearLayout row;
    private final List<NvAsset> assets = new ArrayList<>();
    private TransitionPanelListener listener;
    private boolean optionEnabled = true;
    private String initialAssetId;
    private String selectedAssetId;

    private TransitionPanel(FrameLayout container) {
        this.container = container;
        Context context = container.getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(row);
        // The scroll view takes all the width the confirm item leaves (width 0 with weight 1).
        panel.addView(scrollView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView confirm = new TextView(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> close(isChanged()));
        panel.addView(confirm);
        container.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        // The panel starts hidden until show is called.
        container.setVisibility(View.GONE);
    }

    public static TransitionPanel create(FrameLayout container) {
        return new TransitionPanel(container);
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    public void setOffset(int offset) {
        // The panel sits at the container's bottom, so bottom padding lifts it by offset pixels.
        container.setPadding(0, 0, 0, offset);
    }

    public void setListener(TransitionPanelListener listener) {
        this.listener = listener;
    }

    /** Opens the panel with the given transition (null: none) as the current one. */
    public void show(TransitInfo current) {
        // With a null current, both ids are null and no item is drawn selected.
        initialAssetId = current == null ? null : current.getAssetId();
        selectedAssetId = initialAssetId;
        refreshRow();
        container.setVisibility(View.VISIBLE);
    }

    public void setAssets(List<NvAsset> assets) {
        // The panel keeps its own list of the assets; null leaves it empty.
        this.assets.clear();
        if (assets != null) {
            this.assets.addAll(assets);
        }
        refreshRow();
    }

    /** Closes an open panel without keeping the change; false when it was not open. */
    public boolean handleBack() {
        // Lets the caller consume the back key only while the panel is visible.
        if (container.getVisibility() != View.VISIBLE) {
            return false;
        }
        close(false);
        return true;
    }

    public NvAsset findAsset(String assetId) {
        for (NvAsset asset : assets) {
            // Assets without a uuid never match; no match gives null.
            if (asset.getUuid() != null && asset.getUuid().equals(assetId)) {
                return asset;
            }
        }
        return null;
    }

    private boolean isChanged() {
        // Example: opened with "a", selecting nothing gives true and selecting "a" again gives
        // false; opened with none, a null selection gives false.
        return selectedAssetId == null ? initialAssetId != null : !selectedAssetId.equals(initialAssetId);
    }

    private void close(boolean changed) {
        container.setVisibility(View.GONE);
        if (listener != null) {
            listener.onPanelClosed(changed);
        }
    }

    private void refreshRow() {
        row.removeAllViews();
        for (NvAsset asset : assets) {
            TextView item = new TextView(container.getContext());
            item.setText(asset.getName());
            item.setSelected(asset.getUuid() != null && asset.getUuid().equals(selectedAssetId));
            item.setOnClickListener(v -> select(asset));
            row.addView(item);
        }
    }

    private void select(NvAsset asset) {
        // Tapping the selected asset unchecks it and clears the selection; tapping any other asset
        // selects it in place of the previous one.
        boolean checked = !(asset.getUuid() != null && asset.getUuid().equals(selectedAssetId));
        selectedAssetId = checked ? asset.getUuid() : null;
        refreshRow();
        if (listener != null) {
            listener.onTransitionSelected(checked, isChanged(), asset);
        }
    }
}
