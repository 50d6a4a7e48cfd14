/*
 * Builds a full-width horizontal row with one equally weighted TextView per recommended font, and
 * colours the one whose id matches the stored selection. g1 rebuilds the row. l1 changes the
 * selection and repaints at once, while p1 only stores it, so it shows on the next g1 or l1. The
 * listener is read at tap time, so m1 may be called before or after g1.
 */
package com.vv51.mvbox.vpian.webView.bottom;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.http.VpTypeFaceRsp;
import com.vv51.mvbox.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * The header of the article's typeface list: the recommended fonts in a row, the article's font
 * highlighted; a tap reports the font. h1 makes it, g1 binds the fonts, m1 sets the listener, p1/l1
 * set the selected font id.
 */
public class FontHeaderViewHolder extends RecyclerView.ViewHolder {
    private final LinearLayout row;
    private final List<VpTypeFaceRsp.VpTypeItemRsp> fonts = new ArrayList<>();
    private VpFontAdapter.FontItemListener listener;
    /**
     * -1 until p1 or l1 runs, so no font is highlighted unless one has id -1.
     */
    private long selectedFontId = -1;

    private FontHeaderViewHolder(LinearLayout itemView) {
        super(itemView);
        this.row = itemView;
    }

    public static FontHeaderViewHolder h1(@NonNull ViewGroup parent) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil2.dip2px(parent.getContext(), 56f)));
        return new FontHeaderViewHolder(row);
    }

    void g1(List<VpTypeFaceRsp.VpTypeItemRsp> recommended) {
        fonts.clear();
        fonts.addAll(recommended);
        row.removeAllViews();
        for (VpTypeFaceRsp.VpTypeItemRsp font : fonts) {
            TextView item = new TextView(row.getContext());
            item.setText(font.getName());
            item.setGravity(android.view.Gravity.CENTER);
            item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFontSelected(font);
                }
            });
            // Width 0 with weight 1 splits the row evenly; with four fonts, each takes a quarter
            // of the width.
            row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        showSelection();
    }

    void m1(VpFontAdapter.FontItemListener listener) {
        this.listener = listener;
    }

    void p1(long fontId) {
        selectedFontId = fontId;
    }

    void l1(long fontId) {
        selectedFontId = fontId;
        showSelection();
    }

    private void showSelection() {
        // Bounded by both counts, so the loop can't index past either the children or the font
        // list.
        for (int i = 0; i < row.getChildCount() && i < fonts.size(); i++) {
            TextView item = (TextView) row.getChildAt(i);
            boolean selected = fonts.get(i).getFontId() == selectedFontId;
            item.setSelected(selected);
            // Every item is repainted, so the previously selected one returns to the normal
            // colour.
            item.setTextColor(selected ? Color.parseColor("#FFFF4E46") : Color.parseColor("#FF222222"));
        }
    }
}
