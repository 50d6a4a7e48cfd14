package com.vv51.mvbox.adapter;

import android.content.Context;

import java.util.List;

/**
 * The rows of a personal song list of the music library (recent, favourite, a song form): each
 * song's title and singer over the page's own list, which the page refills and then notifies.
 */
public class SongListAdapter extends AlbumSongAdapter<Object> {

    @SuppressWarnings("unchecked")
    public SongListAdapter(Context context, List<?> items) {
        super(context, (List<Object>) items, -1, null);
    }
}
