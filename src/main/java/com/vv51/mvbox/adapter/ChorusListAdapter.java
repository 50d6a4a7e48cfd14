/*
 * Binds a semi work's choruses to rows inflated from item_chorus_list, loading each singer's photo
 * through Fresco. setData replaces the adapter's own copy of the list and redraws at once, so the
 * page does not notify itself. getView reads only that copy.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChorusItem;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import java.util.ArrayList;
import java.util.List;

/** The choruses of a semi work in a list: each singer's photo, nickname and the chorus's name. */
public class ChorusListAdapter extends BaseAdapter {

    public static final int MODE_DEFAULT = 0;

    private final Context context;
    /**
     * Owned by the adapter: setData clears it before copying, so a null or empty list leaves no
     * rows.
     */
    private final List<ChorusItem> items = new ArrayList<>();

    public ChorusListAdapter(Context context, int mode, boolean showRecord) {
        this.context = context;
    }

    public void setData(List<ChorusItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Redraws right after the copy, so the list shows the new data without the page calling
        // notifyDataSetChanged.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChorusItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_chorus_list, parent, false);
        ChorusItem item = items.get(position);
        // The photo is requested at PictureSizeFormatUtil's TINY_IMG resolution.
        FrescoImageLoader.loadImage((BaseSimpleDrawee) view.findViewById(R.id.iv_chorus_item_photo),
                item.getUserPhoto(), PictureSizeFormatUtil.PictureResolution.TINY_IMG);
        ((TextView) view.findViewById(R.id.tv_chorus_item_nickname)).setText(item.getNickName());
        ((TextView) view.findViewById(R.id.tv_chorus_item_name)).setText(item.getName());
        return view;
    }
}
