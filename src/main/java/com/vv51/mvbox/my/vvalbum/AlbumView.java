package com.vv51.mvbox.my.vvalbum;

import com.vv51.mvbox.module.SpacePhoto;

import java.io.File;
import java.util.List;

/** The space photos page as its presenter sees it. */
public interface AlbumView {
    void setPresenter(AlbumPresenter presenter);

    void onPhotosLoaded(boolean isFirstPage, List<SpacePhoto> photos);

    void setLoading(boolean loading);

    void showRetry(boolean show);

    void onLoadError(boolean isFirstPage);

    /** The picked photo's file (null: it could not be had). */
    void onCropFinished(File file);
}
