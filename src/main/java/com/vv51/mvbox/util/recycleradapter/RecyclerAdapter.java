/*
 * Builds a list adapter on BaseRecyclerAdapter, which holds the elements that getDatas returns.
 * onCreateViewHolder inflates layoutId and attaches the tap handler once per holder;
 * onBindViewHolder hands the row's element to the subclass's convert. add and addAll report only
 * the inserted range, so existing rows are not rebound.
 */
package com.vv51.mvbox.util.recycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import imageload.ImageCallback;
import recyclerbase.BaseRecyclerAdapter;
import viewholder.RecyclerViewHolder;

/** A list adapter whose rows are one layout, filled by convert; a tap tells the item click listener. */
public abstract class RecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private final Context context;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        // The element list is stored by the base class; every later read goes through getDatas.
        setDatas(datas);
    }

    protected abstract void convert(RecyclerViewHolder holder, T item, int position, ImageCallback callback);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public T getItem(int position) {
        return getDatas().get(position);
    }

    public void add(T item) {
        getDatas().add(item);
        // The new element is at the old size: with 3 elements, add reports an insert at index 3.
        notifyItemInserted(getDatas().size() - 1);
    }

    public void addAll(List<T> items) {
        int start = getDatas().size();
        getDatas().addAll(items);
        // With 3 elements and 2 added, start is 3 and the range is indices 3 to 4.
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        getDatas().clear();
        // Everything is redrawn, since the removed range is not reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        // Attached once per holder; the listener is looked up at tap time, so one set after rows
        // exist still gets their taps.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The current adapter position, not the bind-time one; it can be NO_POSITION (-1)
                // for a row already removed.
                onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        convert((RecyclerViewHolder) holder, getItem(position), position, this);
    }
}
