package com.vv51.mvbox.customview.vvimageview;

import android.graphics.Bitmap;
import android.view.View;

import cropmodel.CareGroupTable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Cuts the crop region of a very long or wide image out of its bitmap off the main thread, for
 * the crop view to draw sharper inside the crop box; the callback gets the cut bitmap on the main
 * thread, or null when it can't be cut.
 */
final class CropLargeLoadUtil {

    private CropLargeLoadUtil() {
    }

    static Subscription handleTransform(View view, CareGroupTable model, Action1<Bitmap> callback) {
        return Observable.fromCallable(() -> cut(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, error -> callback.call(null));
    }

    private static Bitmap cut(CareGroupTable model) {
        Bitmap source = model.getBitmap();
        if (source == null || source.isRecycled()) {
            return null;
        }
        int x = Math.max(0, Math.min(model.getX(), source.getWidth() - 1));
        int y = Math.max(0, Math.min(model.getY(), source.getHeight() - 1));
        int width = Math.min(model.getWidth(), source.getWidth() - x);
        int height = Math.min(model.getHeight(), source.getHeight() - y);
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(source, x, y, width, height);
    }
}
