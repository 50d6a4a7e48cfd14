package com.vv51.mvbox.selfview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a GridLayout's cells in a RecyclerView: a cell per item the grid counts, made by the
 * grid's getTView each time it is bound (the grids make every cell fresh).
 */
public class GridLayoutAdapter extends RecyclerView.Adapter<GridLayoutAdapter.Holder> {
    private final GridLayout cells;

    public GridLayoutAdapter(GridLayout cells) {
        this.cells = cells;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new FrameLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        cell.removeAllViews();
        cell.addView(cells.getTView(position, null, cell));
    }

    @Override
    public int getItemCount() {
        return cells.getTCount();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
