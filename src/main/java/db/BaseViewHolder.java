package db;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

/**
 * A list row of {@link BaseRecyclerAdapter}: before each bind the adapter hands it its item,
 * position, the adapter's extra value and the adapter's row tap listener.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected T itemData;
    protected int itemPosition;
    protected Object itemExtra;
    protected ContactTable<T> itemClickListener;
    /** The bound item (the same as {@code itemData}) and the adapter this row belongs to. */
    protected T item;
    protected BaseRecyclerAdapter<T, ?> adapter;
    protected final Logger logger = Logger.create(getClass());

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    void bind(BaseRecyclerAdapter<T, ?> owner, T data, int position, Object extra, ContactTable<T> listener) {
        adapter = owner;
        item = data;
        itemData = data;
        itemPosition = position;
        itemExtra = extra;
        itemClickListener = listener;
        bindData(data, position);
    }

    public abstract void bindData(T data, int pos);

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    /** A tap on the row's child view {@code id} runs {@code listener}. */
    public void setOnChildClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
    }

    /** The row's tap, handed to the adapter's row tap listener, if any. */
    protected void performItemClick() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(itemPosition, itemData, itemExtra);
        }
    }
}
