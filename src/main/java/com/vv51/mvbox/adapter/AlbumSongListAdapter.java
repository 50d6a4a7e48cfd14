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
 * An album's songs in a ListView (name and singer rows) over the page's own list, which the page
 * changes and then notifies; the page's list handles taps. The kind and flag the page hands in
 * change nothing here: what they changed is not in the tree.
 */
public class AlbumSongListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Song> songs;

    public AlbumSongListAdapter(Context context, List<Song> songs, int kind, boolean flag) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Song getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_singer_song, parent, false);
        Song song = songs.get(position);
        ((TextView) row.findViewById(R.id.tv_song_name)).setText(song.getFileTitle());
        ((TextView) row.findViewById(R.id.tv_song_singer)).setText(song.getSinger());
        return row;
    }
}
