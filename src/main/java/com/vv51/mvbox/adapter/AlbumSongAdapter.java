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
    private int listType;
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

    /** The list type the page names (recent 1001, favourite 1002, downloaded 1003, a song form 1004). */
    public void setListType(int listType) {
        this.listType = listType;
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
        Song song = songAt(position);
        if (song != null) {
            name.setText(song.getFileTitle());
            singer.setText(song.getSinger());
        } else {
            name.setText(String.valueOf(getItem(position)));
            singer.setText("");
        }
        return view;
    }

    /** The song a row shows: the item itself when it is one (null otherwise). */
    protected Song songAt(int position) {
        T item = getItem(position);
        return item instanceof Song ? (Song) item : null;
    }
}
