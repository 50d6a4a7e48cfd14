/*
 * Builds a horizontal row of circular color swatches from two string arrays in resources, one for
 * fill colors and one for the ring color shown when a swatch is selected. Each swatch is a plain
 * View mapped to its color string. A click marks that swatch as the only selected one and reports
 * its string to the listener. setCurrentColor selects a swatch by exact string match without
 * notifying the listener.
 */
package com.vv51.mvbox.vpian.tools.edittext.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

public class FontColorChooseWidget extends LinearLayout {

    public interface ColorChooseListener {
        void onColorChosen(String color);
    }

    /**
     * Computed once when the class loads through ResourceUtil, not per instance or per
     * configuration.
     */
    private static final int ICON_SIZE = ResourceUtil.getDimen(R.dimen.dp_30);
    private static final int ICON_MARGIN = ResourceUtil.getDimen(R.dimen.dp_5);
    /**
     * The ring width equals the gap between swatches, and the unselected circle is inset by the
     * same amount.
     */
    private static final int STROKE_WIDTH = ICON_MARGIN;

    /**
     * Keyed by the swatch view, so lookup by color in setCurrentColor has to scan the entries.
     */
    private Map<View, String> colorViewMap;
    private String[] colorValues;

    private View selectedView;

    private ColorChooseListener listener;

    public FontColorChooseWidget(Context context) {
        super(context);
        initColors();
    }

    public FontColorChooseWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public FontColorChooseWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors();
    }

    /**
     * Only swatches after the first get a start margin. For example, three swatches take 3 ×
     * ICON_SIZE + 2 × ICON_MARGIN of width.
     */
    @NonNull
    private LayoutParams createLayoutParams(int position) {
        LayoutParams param = new LayoutParams(ICON_SIZE, ICON_SIZE);
        if (position > 0) {
            param.setMarginStart(ICON_MARGIN);
        }
        return param;
    }

    private void initColors() {
        setOrientation(HORIZONTAL);
        Resources res = getResources();
        colorValues = res.getStringArray(R.array.font_color_choose_list);
        String[]  colorValues_stroke = res.getStringArray(R.array.font_color_choose_list_stroke);
        // Extra entries in the longer array are ignored. For example, 8 fills and 7 rings give 7
        // swatches.
        int size = Math.min(colorValues.length, colorValues_stroke.length);
        colorViewMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            View view = new View(getContext());
            colorViewMap.put(view, colorValues[i]);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would fail construction.
            applyColorBackground(view, Color.parseColor(colorValues[i]), Color.parseColor(colorValues_stroke[i]));
            setViewClickListener(view);
            addView(view, createLayoutParams(i));
        }
    }

    /**
     * Selects and reports even if the swatch is already selected, so re-tapping repeats the
     * callback.
     */
    private void onColorViewClicked(View v) {
        selectView(v);
        if (listener != null && colorViewMap != null) {
            listener.onColorChosen(colorViewMap.get(v));
        }
    }

    /**
     * The selected state shows a full-size oval with a stroke ring. The normal state shows the
     * same fill inset by STROKE_WIDTH on all sides, so the colored disc looks the same size in
     * both states.
     */
    private void applyColorBackground(View view, int color, int color_stroke) {
        // selected state
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setShape(GradientDrawable.OVAL);
        selectedDrawable.setColor(color);
        selectedDrawable.setStroke(STROKE_WIDTH, color_stroke);

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.OVAL);
        normalDrawable.setColor(color);
        LayerDrawable normalLayers = new LayerDrawable(new Drawable[]{normalDrawable});
        normalLayers.setLayerInset(0, STROKE_WIDTH, STROKE_WIDTH, STROKE_WIDTH, STROKE_WIDTH);

        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable matches entries in the order they were added, so the selected entry
        // must come before the fallback to take effect.
        stateDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        stateDrawable.addState(StateSet.NOTHING, normalLayers);

        view.setBackground(stateDrawable);
    }

    /**
     * Tracks the single selected swatch so the previous one can be deselected, which keeps at most
     * one ring visible.
     */
    private void selectView(View view) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        view.setSelected(true);
        selectedView = view;
    }

    private void setViewClickListener (View view) {
        view.setOnClickListener(v -> onColorViewClicked(v));
    }

    /**
     * Matching is exact and case-sensitive. An empty or unknown color leaves the current selection
     * as it is. If two swatches share a color, which one is picked depends on HashMap iteration
     * order.
     */
    public void setCurrentColor(String color) {
        if (TextUtils.isEmpty(color) || colorViewMap == null)
            return;
        for (Map.Entry<View, String> entry : colorViewMap.entrySet()) {
            if (entry.getValue().equals(color)) {
                selectView(entry.getKey());
                break;
            }
        }
    }

    public void setOnChooseColorListener(ColorChooseListener listener) {
        this.listener = listener;
    }
}
