package com.vv51.mvbox.my.vvalbum;

import android.content.Intent;

/** The space photos page's presenter: the user's photos page by page; a photo picked is handed back. */
public interface AlbumPresenter {
    void loadPhotos(boolean firstPage, boolean showLoading);

    void onPhotoClick(String picPath);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setClipRatio(float clipRatio);

    void setFromPage(int fromPage);
}
