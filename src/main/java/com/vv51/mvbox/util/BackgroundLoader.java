package com.vv51.mvbox.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.BitmapColorUtil;

/**
 * A play bar's background made from a picture, as the music tab's bottom player makes its own: a
 * gradient of the picture's dominant colour (at 0.9 and 0.8), handed to the listener with the
 * picture (the tag) it was made for.
 */
public class BackgroundLoader {

    public interface OnLoadedListener {
        void onLoaded(Drawable background, String tag, int valueFlag);
    }

    private OnLoadedListener onLoadedListener;

    public void setOnLoadedListener(OnLoadedListener onLoadedListener) {
        this.onLoadedListener = onLoadedListener;
    }

    public void load(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        ImageLoader2.loadBitmap(VVApplication.getApplicationLike(), tag, 6, 6, new ImageLoader2.ImageCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap data) {
                if (data == null || onLoadedListener == null) {
                    return;
                }
                byte[] hsl = BitmapColorUtil.getDominantColorBytes(data);
                byte[] start = BitmapColorUtil.scaleRgb(hsl[1], hsl[2], hsl[3], 0.9f);
                byte[] end = BitmapColorUtil.scaleRgb(hsl[1], hsl[2], hsl[3], 0.8f);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
                        BitmapColorUtil.bytesToColor(new byte[]{hsl[0], start[0], start[1], start[2]}),
                        BitmapColorUtil.bytesToColor(new byte[]{hsl[0], end[0], end[1], end[2]})});
                VVApplication.getApplicationLike().runOnMainThread(() -> onLoadedListener.onLoaded(drawable, tag, 0));
            }

            @Override
            public void onFailure(int errorCode, Throwable error) {
            }
        });
    }
}
