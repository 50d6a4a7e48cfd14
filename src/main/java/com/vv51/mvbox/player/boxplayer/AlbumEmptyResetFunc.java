/*
 * Runs after an album's photos load. If the album at index holds no bits, it is appended to the
 * checker's albums list. When that album is also the selected one, the adapter selection moves to
 * position 0 and selectedAlbumIndex becomes -1. The incoming value is ignored and true is always
 * returned.
 */
package com.vv51.mvbox.player.boxplayer;

import functions.ResultFunc;

class AlbumEmptyResetFunc implements ResultFunc<Boolean, Boolean> {
    final AlbumCheckFunc albumCheckFunc;
    final Integer index;

    AlbumEmptyResetFunc(AlbumCheckFunc albumCheckFunc, Integer index) {
        this.albumCheckFunc = albumCheckFunc;
        this.index = index;
    }

    @Override
    public Boolean call(Boolean ret) {
        if(albumCheckFunc.activity.selectedAlbumIndex == index && albumCheckFunc.activity.photoAlbums.get(index).getBitList().size() <= 0) {
            if(albumCheckFunc.activity.albumAdapter != null) {
                albumCheckFunc.activity.albumAdapter.setSelectedPosition(0);
            }
            albumCheckFunc.activity.selectedAlbumIndex = -1;
        }

        if(albumCheckFunc.activity.photoAlbums.get(index).getBitList().size() <= 0) {
            albumCheckFunc.albums.add(albumCheckFunc.activity.photoAlbums.get(index));
        }
        return Boolean.TRUE;
    }
}
