package com.vv51.mvbox.design.window;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter of a design window's list (`view.DesignRecycleView`). */
public abstract class DesignRecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
