package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.View;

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

    /**
     * The rows of the music box's song list page: its list mode (fe_id) as the list type, where
     * the page was opened from (fe_source) as the source.
     */
    @SuppressWarnings("unchecked")
    public SongListAdapter(int listType, Context context, List<?> items, int source) {
        super(context, (List<Object>) items, listType, String.valueOf(source));
    }

    /** The adapter draws no header of its own (the page's header is its list's). */
    public View getHeaderView() {
        return null;
    }
}
