package com.vv51.mvbox.musicbox;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.repository.entities.MusicboxAlbumBean;

import java.util.List;

/** The album detail page as its presenter drives it. */
public interface AlbumDetailView {
    void setPresenter(AlbumDetailPresenter presenter);

    void showAlbum(MusicboxAlbumBean albumBean);

    void appendSongs(boolean hasMore, List<Song> songs);

    void finishLoadMore();

    /** true turns the list's load-more off (the page hands it to setCanNotFootRefresh). */
    void setFootRefreshEnabled(boolean enable);
}
