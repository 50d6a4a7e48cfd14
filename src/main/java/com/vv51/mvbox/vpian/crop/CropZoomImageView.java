package com.vv51.mvbox.vpian.crop;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.vv51.mvbox.vpian.bean.CoverEditSnapshot;

import java.util.Arrays;

/**
 * The cover crop's zoom view: the crop zoom view that also keeps an article cover's edit snapshot
 * (taken from and put back on its matrix) and tells a listener when the user has moved or zoomed
 * the image.
 */
public class CropZoomImageView extends com.vv51.mvbox.selfview.CropZoomImageView {

    /** Told when a touch has moved or zoomed the image. */
    public interface GestureListener {
        void onImageMoved();
    }

    private boolean articleCover;
    private float bitmapInitScale;
    private int sourceWidth;
    private int sourceHeight;
    private boolean fitted;
    private CoverEditSnapshot pendingSnapshot;
    private CoverEditSnapshot initSnapshot;
    private GestureListener gestureListener;
    private final float[] touchDownValues = new float[9];
    private final float[] touchUpValues = new float[9];

    public CropZoomImageView(Context context) {
        super(context);
    }

    /** Only an article cover keeps an edit snapshot; other covers are cropped afresh. */
    public void setArticleCover(boolean isArticleCover) {
        articleCover = isArticleCover;
    }

    /**
     * The initial scale of the session the snapshot to restore was taken in (getInitScale then),
     * so its scale is taken relative to that fit; unset, the snapshot's scale is taken as is.
     */
    public void setBitmapInitScale(float initScale) {
        bitmapInitScale = initScale;
    }

    /** The source picture's size, before it was turned or scaled down to be shown. */
    public void setSourceImageSize(int width, int height) {
        sourceWidth = width;
        sourceHeight = height;
    }

    public void setGestureListenCallBack(GestureListener listener) {
        gestureListener = listener;
    }

    /** The image's place now; null before the first layout or when this is not an article cover. */
    public CoverEditSnapshot getCoverEditSnapshot() {
        return articleCover && fitted ? takeSnapshot() : null;
    }

    /** The image's place right after the first layout fitted it, before any snapshot was put back. */
    public CoverEditSnapshot getInitCoverEditSnapshot() {
        return initSnapshot;
    }

    /** Puts the image back where a snapshot left it, at once or after the first layout. */
    public void setCoverEditSnapshot(CoverEditSnapshot editSnapshot) {
        if (!articleCover || editSnapshot == null) {
            return;
        }
        if (fitted) {
            applySnapshot(editSnapshot);
        } else {
            pendingSnapshot = editSnapshot;
        }
    }

    @Override
    protected void onInitialFit() {
        fitted = true;
        initSnapshot = takeSnapshot();
        if (pendingSnapshot != null) {
            applySnapshot(pendingSnapshot);
            pendingSnapshot = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            getScaleMatrix().getValues(touchDownValues);
        }
        boolean handled = super.onTouch(v, event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureListener != null) {
            getScaleMatrix().getValues(touchUpValues);
            if (!Arrays.equals(touchDownValues, touchUpValues)) {
                gestureListener.onImageMoved();
            }
        }
        return handled;
    }

    private CoverEditSnapshot takeSnapshot() {
        Drawable drawable = getDrawable();
        Matrix inverse = new Matrix();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || !getScaleMatrix().invert(inverse)) {
            return null;
        }
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        inverse.mapPoints(center);
        CoverEditSnapshot snapshot = new CoverEditSnapshot();
        snapshot.setScale(getScale());
        snapshot.setCenterX(center[0] / drawable.getIntrinsicWidth());
        snapshot.setCenterY(center[1] / drawable.getIntrinsicHeight());
        snapshot.setSourceWidth(sourceWidth);
        snapshot.setSourceHeight(sourceHeight);
        return snapshot;
    }

    private void applySnapshot(CoverEditSnapshot snapshot) {
        Drawable drawable = getDrawable();
        if (drawable == null || snapshot.getScale() <= 0) {
            return;
        }
        float base = bitmapInitScale > 0 ? bitmapInitScale : getInitScale();
        // the same zoom over this session's fit, between the fit and four times it (the pinch bounds)
        float target = getInitScale() * snapshot.getScale() / base;
        target = Math.max(getInitScale(), Math.min(target, getInitScale() * 4));
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Matrix matrix = getScaleMatrix();
        float factor = target / getScale();
        matrix.postScale(factor, factor, centerX, centerY);
        float[] point = {snapshot.getCenterX() * drawable.getIntrinsicWidth(),
                snapshot.getCenterY() * drawable.getIntrinsicHeight()};
        matrix.mapPoints(point);
        matrix.postTranslate(centerX - point[0], centerY - point[1]);
        checkBorder();
        setImageMatrix(matrix);
    }
}
