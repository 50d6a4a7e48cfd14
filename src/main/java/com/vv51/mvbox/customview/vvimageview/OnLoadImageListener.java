package com.vv51.mvbox.customview.vvimageview;

import com.vv51.mvbox.vvbase.vvimage.Image;

/**
 * Told how the loading of a VVImageView's picture goes.
 */
public interface OnLoadImageListener {

    void onProcess(long current, long total);

    void onFailure();

    void onSuccess(Image image);
}
