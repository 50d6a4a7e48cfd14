package br;

import com.vv51.mvbox.module.Song;

import java.util.List;

/**
 * A song page of the K-room's choose-song pages (LibSongPageView, SongAlbumView): what its presenter and
 * controller tell it.
 */
public interface PlayControlCallback {

    /** The host's source list (the songs already chosen) changed: rows redraw their marks. */
    void updateSourceList();

    /** The page's songs; {@code refresh} replaces the rows even when the same songs came back. */
    void showSongs(List<Song> songs, boolean refresh);

    /** A page of songs: the first page ({@code loadMore} false) or the next one. */
    void setSongList(boolean loadMore, List<Song> songs);

    /** A page of the user's accompaniments; {@code canLoadMore} says whether another page follows. */
    void setSongListAccompanies(boolean loadMore, List<Song> songs, boolean canLoadMore);

    /** The number of the user's accompaniments, for the count header. */
    void setMyAccompanyCounts(int count);

    /** Reload the page ({@code true}) from its first page. */
    void refreshSongs(boolean loadMore);

    /** {@code true}: no network (the retry page), {@code false}: the network is back. */
    void showNetError(boolean check);

    void setPageEnabled(boolean enabled);

    void onPageShown();

    void notifyDataSetChanged();

    void onDestroy();
}
