/*
 * Shows the songs of a play queue as Item_song_player rows and marks the row at the queue's
 * current position as checked. The song list is read once from the queue when the two-argument
 * constructor runs. With the one-argument constructor both fields stay null and the adapter
 * reports no rows.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.selfview.Item_song_player;

import java.util.List;

public class SongsAdapter4Player extends BaseAdapter
{
    Context context;
    private logging.Logger logger = logging.Logger.create(getClass());

    Song currentSong = null;


    private SongList playQueue;
    private List<Song> songs;

    public SongsAdapter4Player(Context context)
    {
        this.context = context;
    }

    public SongsAdapter4Player(Context context, SongList playQueue)
    {
        this.context = context;
        this.playQueue = playQueue;
        songs = playQueue.getSongs();
    }

    @Override
    public int getCount()
    {
        if(playQueue == null||songs == null)
        {
            return 0;

        }
        return songs.size();
    }

    /**
     * Assumes songs is set; position must be within getCount.
     */
    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built with its song once. Every call, whether the row is new or recycled,
        // then sets the song and the checked state again, so a reused row shows the right data.
        if (convertView == null)
        {
            Song data = songs.get(position);
            convertView = new Item_song_player(context, data);

        }
        if(songs!=null) {
            ((Item_song_player) convertView).setData(songs.get(position));
        }
        if(playQueue!=null) {
            ((Item_song_player) convertView).setChecked(position == playQueue.getCurrentPosition());
            if(position == playQueue.getCurrentPosition())
                logger.infoFormat("getCurrent position: %d", position);
        }
        return convertView;
    }


}
