/*
 * Binds every row from one layout: onCreateViewHolder inflates layoutId into an ItemViewHolder,
 * and onBindViewHolder passes that row's element and the adapter itself, as the image callback, to
 * the subclass's convert. The element list is the one given to the constructor, held as is, so
 * clear and addAll change the caller's list too. The scroll state is only stored here: whatever
 * sets it through setListScrollState is what rows read back from getListScrollState.
 */
package com.vv51.mvbox.util.recycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.tools.ListScrollState;

import java.util.List;

import imageload.ImageCallback;
import viewholder.ItemViewHolder;

/**
 * A list of one row layout: each row is shown by convert. The adapter is the image callback of
 * its rows, holding the list's scroll state for their image loads.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> implements ImageCallback {

    protected final Context context;
    private final int layoutId;
    /**
     * The caller's list itself, not a copy; the row count and every get read it directly.
     */
    private final List<T> datas;
    private ListScrollState listScrollState;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    public ItemAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    protected abstract void convert(ItemViewHolder holder, T data, int position, ImageCallback imageCallback);

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder<T>(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // The adapter itself is the ImageCallback, so an image load started in convert reads the
        // scroll state stored on this adapter.
        convert(holder, datas.get(position), position, this);
        // The click listener is attached on each bind, so rows bound before setOnItemClickListener
        // get it only when bound again.
        if (onItemClickListener != null) {
            // The position is read at tap time, not from the bind-time position, so it stays right
            // after rows move; it can be NO_POSITION (-1) for a row already removed.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void clear() {
        datas.clear();
        // A full redraw of every row, with no per-row animation.
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListScrollState getListScrollState() {
        // Null until setListScrollState is called.
        return listScrollState;
    }

    @Override
    public void setListScrollState(ListScrollState listScrollState) {
        this.listScrollState = listScrollState;
    }
}
