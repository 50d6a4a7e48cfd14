/*
 * Checks one photo album by index. When the activity has no albums it emits true at once.
 * Otherwise it loads that album's photos and, through AlbumEmptyResetFunc, adds the album to the
 * shared albums list if it turned out empty.
 */
package com.vv51.mvbox.player.boxplayer;

import com.vv51.mvbox.rx.fast.FastRx;

import java.util.List;

import rx.Observable;

import functions.ResultFunc;

class AlbumCheckFunc implements ResultFunc<Integer, Observable<Boolean>> {
    final MusicBoxPlayActivity activity;
    final List albums;

    AlbumCheckFunc(MusicBoxPlayActivity activity, List albums) {
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public Observable<Boolean> call(Integer integer) {
        // 如果相册为空
        if(activity.photoAlbums.size() == 0) {
            return FastRx.just(Boolean.TRUE);
        }

        return activity.loadAlbumPhotos(activity.photoAlbums.get(integer))
                .map(new AlbumEmptyResetFunc(this, integer));
    }
}
