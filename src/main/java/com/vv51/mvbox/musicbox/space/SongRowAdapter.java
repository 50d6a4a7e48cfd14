/*
 * Turns server song JSON into net Song objects and shows each as a row with its title and singer
 * text.
 */
package com.vv51.mvbox.musicbox.space;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;

import java.util.List;

/** Rows of net songs (name, singer), added from the server's song JSON (Song.setNetSongToJson). */
public class SongRowAdapter extends ArrayAdapter<Song> {

    public SongRowAdapter(Context context) {
        // ArrayAdapter first fills tv_song_name with the item's toString; getView then overwrites
        // it with the file title.
        super(context, R.layout.item_singer_song, R.id.tv_song_name);
    }

    public void addSongs(List<?> songs) {
        for (Object json : songs) {
            Song song = SongFactory.create(true);
            // Each element must be a JSONObject, or the cast fails. Each add notifies the list
            // unless notify-on-change has been turned off.
            Song.setNetSongToJson(song, (JSONObject) json);
            add(song);
        }
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        Song song = getItem(position);
        ((TextView) row.findViewById(R.id.tv_song_name)).setText(song.getFileTitle());
        ((TextView) row.findViewById(R.id.tv_song_singer)).setText(song.getSinger());
        return row;
    }
}
