package com.vv51.mvbox.player.boxplayer;

import com.vv51.mvbox.rx.fast.FastRx;

import java.util.List;

import rx.d_2;

import functions.ResultFunc;

/**
 * Loads the photos of the album at the given index, then runs the empty-album check.
 */
class AlbumCheckFunc implements ResultFunc<Integer, d_2<Boolean>> {
    final MusicBoxPlayActivity activity;
    final List albums;

    AlbumCheckFunc(MusicBoxPlayActivity activity, List albums) {
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public d_2<Boolean> call(Integer integer) {
        // 如果相册为空
        if(activity.photoAlbums.size() == 0) {
            return FastRx.just(Boolean.TRUE);
        }

        return activity.loadAlbumPhotos(activity.photoAlbums.get(integer))
                .W(new AlbumEmptyResetFunc(this, integer));
    }
}
