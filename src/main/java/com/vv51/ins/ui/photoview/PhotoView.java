/*
 * Shows a drawable through ImageView's matrix mode so that it can be pinch-zoomed, dragged and
 * rotated. Every change rebuilds drawMatrix as baseMatrix (the placement for the chosen scale
 * type) followed by suppMatrix (the user's changes) and passes the result to setImageMatrix. The
 * base is recomputed when the image, the view size or the scale type changes, and each recompute
 * also resets suppMatrix, so these events drop the user's zoom. The ready flag keeps the overrides
 * idle while ImageView's constructor runs, before the detectors exist.
 */
package com.vv51.ins.ui.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image the user zooms (pinch, between the minimum and maximum scale) and drags. The image first
 * sits as its scale type places it (the base matrix); the user's zoom, drag and rotation are kept on
 * top of that (the support matrix).
 */
public class PhotoView extends AppCompatImageView {

    /**
     * These bounds apply only to pinch steps in onScale; setScale and setRotationTo do not check
     * them.
     */
    private float minimumScale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;

    /**
     * Together, drawMatrix = baseMatrix then suppMatrix; only drawMatrix is given to ImageView.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * A scratch array reused by getScale and setRotationTo so that reading a matrix does not
     * allocate.
     */
    private final float[] values = new float[9];
    // no initializer: ImageView's constructor may already have set it from the layout
    private ScaleType placement;
    private boolean disallowIntercept;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;
    // false while ImageView's constructor runs (it may set an image before these fields exist)
    private boolean ready;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view has to draw in MATRIX mode for setImageMatrix to take effect. The call goes to
        // super so that the override does not store MATRIX as the placement.
        super.setScaleType(ScaleType.MATRIX);
        // FIT_CENTER is the default when the layout gave no scale type.
        if (placement == null) {
            placement = ScaleType.FIT_CENTER;
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float next = getScale() * factor;
                // A step that would leave the range is dropped whole, not clamped. For example, at
                // 2.9 with a maximum of 3, a factor of 1.1 gives 3.19 and is ignored, so the zoom
                // can stop short of the bound.
                if (next >= minimumScale && next <= maximumScale) {
                    // Scaling about the focus keeps the point between the fingers fixed on screen.
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                // Returning true makes the detector measure the next factor from this event, so
                // factors compound step by step.
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // dx and dy are the previous position minus the current one, so negating them
                // moves the image with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
        // From here on the overrides rebuild the matrices. This call places any image the layout
        // set during super().
        ready = true;
        updateBaseMatrix();
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    /** The user's zoom relative to the image's placement. */
    public float getScale() {
        suppMatrix.getValues(values);
        // This is the length of the matrix's first column, which is the scale with rotation
        // removed. For example, a 2x zoom turned 90° has MSCALE_X 0 and MSKEW_Y 2, giving 2.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms to scale around the view's centre. */
    public void setScale(float scale) {
        // The factor is the ratio to the current zoom; going from 1.5 to 3 gives a factor of 2.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    public void setRotationTo(float degrees) {
        suppMatrix.getValues(values);
        // atan2 of the same column gives the current angle, and posting the difference turns the
        // image to an absolute angle. For example, at 30° a target of 390 gives 390 % 360 − 30 =
        // 0.
        float current = (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
        suppMatrix.postRotate(degrees % 360 - current, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    /** Where the image is drawn in the view, null without an image. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // drawMatrix holds both placement and user matrices, so the rect follows zoom and drag.
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Copies the matrix the image is drawn with into matrix. */
    public void getDisplayMatrix(Matrix matrix) {
        matrix.set(drawMatrix);
    }

    /** While the user touches the image, its parents leave the gesture to it. */
    public void setDisallowInterceptWhenTouch(boolean disallow) {
        disallowIntercept = disallow;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only the placement is recorded; the view itself stays in MATRIX mode.
        placement = scaleType;
        if (!ready) {
            return;
        }
        updateBaseMatrix();
    }

    @Override
    public ScaleType getScaleType() {
        // While the constructor is still running, this reports the MATRIX mode the view actually
        // draws in.
        return ready ? placement : ScaleType.MATRIX;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Once ready, every image setter redoes the placement and resets the user's zoom, drag and
        // rotation.
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size recenters the image and drops the user's zoom.
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Parents are asked to stop intercepting only on the down event and only when the option
        // is on; the request lasts for that gesture.
        if (disallowIntercept && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        // Drags are fed only while no pinch is running, so two-finger movement only zooms.
        if (!scaleDetector.isInProgress()) {
            dragDetector.onTouchEvent(event);
        }
        // The event is always consumed, so the view receives the rest of every gesture.
        return true;
    }

    /** Places the image as its scale type says and drops the user's zoom and drag. */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        int width = getWidth();
        int height = getHeight();
        // Without an image, a laid-out size or an intrinsic size, both matrices stay identity and
        // the image is drawn unscaled at the top-left.
        if (d != null && width > 0 && height > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            float sx = width / dw;
            float sy = height / dh;
            float scale;
            // Example: a 1000x500 view with a 500x500 image gives sx 2 and sy 1. CENTER_CROP takes
            // 2 and crops top and bottom, CENTER_INSIDE takes min(1, 1) = 1, CENTER takes 1, and
            // every other type, including FIT_START, FIT_END and FIT_XY, fits with 1 and is
            // centred.
            if (placement == ScaleType.CENTER_CROP) {
                scale = Math.max(sx, sy);
            } else if (placement == ScaleType.CENTER_INSIDE) {
                scale = Math.min(1f, Math.min(sx, sy));
            } else if (placement == ScaleType.CENTER) {
                scale = 1f;
            } else {
                scale = Math.min(sx, sy);
            }
            baseMatrix.postScale(scale, scale);
            // This centres the scaled image; with scale 1 above, the x offset is (1000 − 500) / 2
            // = 250 and the y offset is 0.
            baseMatrix.postTranslate((width - dw * scale) / 2f, (height - dh * scale) / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // The user's matrix is applied after the placement, so gesture focus points and the view
        // centre act in view coordinates.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
