/*
 * A generic BaseAdapter base: subclasses supply item lookup, view creation and binding. getView
 * reuses convertView only when it is an instance of getViewClass(); otherwise it calls createView,
 * then binds the item at that position.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;

public abstract class AbstractAdapter<V extends View, H, D> extends BaseAdapter {
    private Context context;

    public AbstractAdapter(Context context) {
        this.context = context;
    }

    @Nullable
    public abstract D getItem(int position);
    protected abstract V createView();
    protected abstract void bindView(int position, V view, D data);

    public Context getContext() {
        return context;
    }

    /**
     * The default is View.class, so any non-null convertView is reused. Subclasses can narrow this
     * so that a view of another type is never cast to V.
     */
    protected Class<View> getViewClass() {
        return View.class;
    }

    protected void loadImage(ImageContentView view, String url, int radiusDimensRes) {
        ImageLoader2.load(view, url);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Class<View> vClass = getViewClass();
        if (vClass.isInstance(convertView)) {
            view = convertView;
        }

        if (view == null) {
            view = createView();
        }

        //noinspection unchecked
        bindView(position, (V) view, getItem(position));

        return view;
    }
}
