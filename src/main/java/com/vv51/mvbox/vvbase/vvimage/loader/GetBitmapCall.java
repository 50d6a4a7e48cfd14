/*
 * The constructors fix every option up front. execute decodes through the Image, applies an
 * optional turn, then hands the result to the GetBitmapRet. Whether a quality was given chooses
 * which Image.getBitmap overload runs. The quality form sets no cut, size, rotation or mirror.
 */
package com.vv51.mvbox.vvbase.vvimage.loader;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.vv51.mvbox.vvbase.dispatcher.Call;
import com.vv51.mvbox.vvbase.vvimage.Image;
import com.vv51.mvbox.vvbase.vvimage.Size;

/**
 * Decodes an image on the dispatcher: the whole picture in a quality, or the part intendedCut of
 * it scaled to outSize, then turned by degreesRotated and mirrored if asked; the result (null on
 * failure) goes to the GetBitmapRet with the caller's tag.
 */
class GetBitmapCall extends Call {

    private final Image mImage;
    /**
     * An opaque tag handed back unchanged as the second argument of onGetBitmap.
     */
    private final Object mResult;
    private final Image.Quality mQuality;
    private final Rect mIntendedCut;
    private final Size mOutSize;
    private final Image.OutSizeMode mOutSizeMode;
    private final int mDegreesRotated;
    private final boolean mMirrored;
    private final GetBitmapRet mRet;

    /**
     * Whole-picture form: rotation 0 and no mirror, so execute never turns this result.
     */
    GetBitmapCall(Image img, Object result, Image.Quality quality, GetBitmapRet r) {
        this(img, result, quality, null, null, null, 0, false, r);
    }

    GetBitmapCall(Image img, Object result, Rect intendedCut, Size outSize, Image.OutSizeMode outSizeMode, GetBitmapRet r) {
        this(img, result, null, intendedCut, outSize, outSizeMode, 0, false, r);
    }

    GetBitmapCall(Image img, Object result, Rect intendedCut, Size outSize, Image.OutSizeMode outSizeMode,
                  int degreesRotated, boolean mirrored, GetBitmapRet r) {
        this(img, result, null, intendedCut, outSize, outSizeMode, degreesRotated, mirrored, r);
    }

    /**
     * Every other constructor funnels here. A null quality is what later selects the cut-and-scale
     * decode.
     */
    private GetBitmapCall(Image img, Object result, Image.Quality quality, Rect intendedCut, Size outSize,
                          Image.OutSizeMode outSizeMode, int degreesRotated, boolean mirrored, GetBitmapRet r) {
        super("GetBitmapCall");
        mImage = img;
        mResult = result;
        mQuality = quality;
        mIntendedCut = intendedCut;
        mOutSize = outSize;
        mOutSizeMode = outSizeMode;
        mDegreesRotated = degreesRotated;
        mMirrored = mirrored;
        mRet = r;
    }

    @Override
    protected void execute() {
        Bitmap bitmap = null;
        if (mImage != null) {
            // A non-null quality wins. Otherwise the cut, size and mode are passed on as given,
            // even when null.
            bitmap = mQuality != null ? mImage.getBitmap(mQuality)
                    : mImage.getBitmap(mIntendedCut, mOutSize, mOutSizeMode);
        }
        // Skips the matrix work when no turn is needed. For example, 360 or -720 degrees leave a
        // remainder of 0 and, unmirrored, keep the bitmap as decoded; 90 or -90 do not.
        if (bitmap != null && (mDegreesRotated % 360 != 0 || mMirrored)) {
            Matrix matrix = new Matrix();
            matrix.postRotate(mDegreesRotated);
            if (mMirrored) {
                // Applied after the rotation, so the mirror flips the already rotated picture left
                // to right.
                matrix.postScale(-1, 1);
            }
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same instance when nothing changes. Recycling only a
            // distinct source keeps the bitmap that is handed on from being recycled.
            if (turned != bitmap) {
                bitmap.recycle();
            }
            bitmap = turned;
        }
        // Without a ret the decoded bitmap is dropped. The callback runs on whatever thread runs
        // execute.
        if (mRet != null) {
            mRet.onGetBitmap(bitmap, mResult);
        }
    }
}
