/*
 * Shows one oval spot per text label style, built in code with no layout, and rings the selected
 * spot with a 2dp white stroke. The selection is set by a tap, by selectByUuid or by a reset to -1
 * when new data comes in, and every change redraws the whole row. A tap updates the selection
 * before it calls the listener, so getSelectedPosition already returns the tapped position.
 */
package com.vv51.mvbox.animtext.component.ui.fontstyle;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.svideo.assets.datas.TextLabelStyle;

import java.util.ArrayList;
import java.util.List;

import colorutil.ColorParser;

/** The text style row: a round swatch of each style's shown colour, the selected one ringed (-1: none selected). */
class LabelStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    interface OnStyleClickListener {
        void onStyleClick(int position);
    }

    private static final int SIZE_DP = 24;
    private static final int SPACE_DP = 6;

    private final List<TextLabelStyle> styles = new ArrayList<>();
    private int selectedPosition = -1;
    private OnStyleClickListener listener;

    /**
     * A new list always clears the selection, because the old position could name a different
     * style.
     */
    void setData(List<TextLabelStyle> data) {
        styles.clear();
        if (data != null) {
            styles.addAll(data);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Selects the first style whose uuid equals the given one. A null or unknown uuid leaves
     * nothing selected, and the row is redrawn in every case.
     */
    void selectByUuid(String uuid) {
        selectedPosition = -1;
        for (int i = 0; uuid != null && i < styles.size(); i++) {
            if (uuid.equals(styles.get(i).getUuid())) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    TextLabelStyle getStyle(int position) {
        return styles.get(position);
    }

    void setOnStyleClickListener(OnStyleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item is a plain View, 24dp square with 6dp of margin on each side, so swatches sit
        // 36dp apart. ViewHolder is abstract, which is why an empty anonymous subclass is
        // returned.
        View view = new View(parent.getContext());
        int size = dp(parent, SIZE_DP);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.leftMargin = params.rightMargin = dp(parent, SPACE_DP);
        view.setLayoutParams(params);
        GradientDrawable spot = new GradientDrawable();
        spot.setShape(GradientDrawable.OVAL);
        view.setBackground(spot);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GradientDrawable spot = (GradientDrawable) holder.itemView.getBackground();
        TextLabelStyle style = styles.get(position);
        // The show colour is used when present; otherwise the text colour is used.
        spot.setColor(ColorParser.parseColor(style.getShowColor() != null ? style.getShowColor() : style.getTextColor()));
        // The stroke width is set on every bind, including 0, so a recycled spot does not keep the
        // ring of an earlier selection.
        spot.setStroke(position == selectedPosition ? dp(holder.itemView, 2) : 0, 0xFFFFFFFF);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = pos;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onStyleClick(pos);
            }
        });
    }

    /**
     * The result is truncated toward zero. For example, 24dp at a density of 2.75 gives 66px.
     */
    private static int dp(View view, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }
}
