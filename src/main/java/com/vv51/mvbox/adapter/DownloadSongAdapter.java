package com.vv51.mvbox.adapter;

import android.content.Context;

import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Song;

import java.util.List;

/**
 * The rows of the downloaded songs (the music library's list 1003): the page's list holds the
 * download records, each row shows the record's song by title and singer. The first argument is
 * the kind of the list (the library passes 0, its finished downloads); no row draws differently
 * by it.
 */
public class DownloadSongAdapter extends AlbumSongAdapter<Object> {

    @SuppressWarnings("unchecked")
    public DownloadSongAdapter(int kind, List<?> items, Context context) {
        super(context, (List<Object>) items, 1003, null);
    }

    @Override
    protected Song songAt(int position) {
        Object item = getItem(position);
        return item instanceof DownloadInfo ? ((DownloadInfo) item).getSong() : super.songAt(position);
    }
}
