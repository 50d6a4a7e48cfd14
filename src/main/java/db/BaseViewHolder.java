package db;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row of {@link BaseRecyclerAdapter}: before each bind the adapter hands it its item,
 * position, the adapter's extra value and the adapter's row tap listener.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected T itemData;
    protected int itemPosition;
    protected Object itemExtra;
    protected ContactTable<T> itemClickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    void bind(T data, int position, Object extra, ContactTable<T> listener) {
        itemData = data;
        itemPosition = position;
        itemExtra = extra;
        itemClickListener = listener;
        bindData(data, position);
    }

    public abstract void bindData(T data, int pos);
}
