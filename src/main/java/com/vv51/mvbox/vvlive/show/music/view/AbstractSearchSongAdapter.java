/*
 * Backs a list view with its own copy of a song list: setData replaces the rows and refreshes the
 * view, and getView reuses a recycled row or asks the subclass for a new one before having it bind
 * the item.
 */
package com.vv51.mvbox.vvlive.show.music.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list of songs whose rows a subclass makes and binds. */
public abstract class AbstractSearchSongAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mData = new ArrayList<>();

    public AbstractSearchSongAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list just empties the adapter.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return mContext;
    }

    protected abstract View createItemView();

    protected abstract void bindItemView(View view, T item);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row skips createItemView, so bindItemView must overwrite everything an
        // earlier item set on it.
        View view = convertView != null ? convertView : createItemView();
        bindItemView(view, getItem(position));
        return view;
    }
}
