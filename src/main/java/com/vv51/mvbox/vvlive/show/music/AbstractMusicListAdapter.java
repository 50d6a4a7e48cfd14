/*
 * Base list adapter that keeps its own copy of the items and leaves creating and filling row views
 * to subclasses. getView reuses a recycled view when it is given one and always rebinds it, so
 * bindView must reset everything a row shows. The song download service is fetched once, at
 * construction, for subclasses to use.
 */
package com.vv51.mvbox.vvlive.show.music;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.net.songdownloader.DownSongMana;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMusicListAdapter<T> extends BaseAdapter {

    private final Context context;

    private List<T> items = new ArrayList<T>();

    protected DownSongMana songDownloader;

    public AbstractMusicListAdapter(Context context) {
        this.context = context;
        this.songDownloader =
                VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownSongMana.class);
    }

    /**
     * Replaces the contents with a copy of data, so later changes to the caller's list are not
     * seen until setData runs again.
     */
    public void setData(List<T> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = createView();
        }
        T item = items.get(position);
        bindView(view, item);
        return view;
    }

    protected abstract View createView();

    protected abstract void bindView(View view, T item);
}
