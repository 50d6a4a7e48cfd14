package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;

import java.util.List;

/**
 * The rows of a local song list (the singer and album pages): each song's title and singer, over
 * the page's own list, which the page changes and then notifies. Taps and long presses are the
 * page's (its ListView listeners). The list type and the page's label are kept for the pages
 * that ask: no row draws differently by them.
 */
public class AlbumSongAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> items;
    private final int listType;
    private final String source;

    public AlbumSongAdapter(Context context, List<T> items, int listType, String source) {
        this.context = context;
        this.items = items;
        this.listType = listType;
        this.source = source;
    }

    public int getListType() {
        return listType;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_singer_song, parent, false);
        TextView name = view.findViewById(R.id.tv_song_name);
        TextView singer = view.findViewById(R.id.tv_song_singer);
        T item = getItem(position);
        if (item instanceof Song) {
            name.setText(((Song) item).getFileTitle());
            singer.setText(((Song) item).getSinger());
        } else {
            name.setText(String.valueOf(item));
            singer.setText("");
        }
        return view;
    }
}
