package com.vv51.mvbox.vvbase.vvimage.loader;

import android.graphics.Bitmap;

/** Gets the bitmap ImageLoader.getBitmap made (null when it could not), with the caller's tag. */
public interface GetBitmapRet {

    void onGetBitmap(Bitmap bitmap, Object tag);
}
