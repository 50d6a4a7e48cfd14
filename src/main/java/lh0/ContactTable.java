/*
 * Keeps a zoom-and-pan matrix for one ImageView on top of the view's own image matrix and updates
 * it from touch. onTouch feeds every event to a scale detector and a gesture detector. Their
 * callbacks change drawMatrix by a scale or a translation, and each change is followed by
 * keepInBounds and a redraw. getScale reads the zoom back from that matrix, and setScale moves it
 * to a target at once or through a ValueAnimator. A new touch, a new setScale or cleanup cancels
 * any animator still running.
 */
package lh0;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * The zoom of an image view: a pinch scales between the minimum and maximum scale, a double tap
 * goes to the medium scale and back, a zoomed image is dragged; the view draws through
 * getDrawMatrix. Taps go to the photo and view tap listeners, a long press to the long-click
 * listener. At an edge of a zoomed image (or not zoomed) the parent may take the drag over, when
 * allowed, in the set orientation (0 horizontal, 1 vertical).
 */
public class ContactTable implements View.OnTouchListener {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final ImageView view;
    /**
     * Holds only the zoom and pan, and getScale reads this matrix alone. A scale of 1 is the image
     * as the view's own image matrix places it.
     */
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private float minimumScale = 1.0f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private long zoomDuration = 200;
    private boolean allowParentInterceptOnEdge = true;
    private int orientation = HORIZONTAL;
    private PlayControlCallback photoTapListener;
    private CareGroupTable viewTapListener;
    private AnonymousRelationshipTable scaleChangeListener;
    private View.OnLongClickListener longClickListener;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    /**
     * The running zoom animation, if any. It is kept so that a touch, another setScale or cleanup
     * can stop it.
     */
    private ValueAnimator animator;

    public ContactTable(ImageView view) {
        this.view = view;
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(ContactTable.this.view);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // While a pinch runs, the scale detector owns the fingers, so this drag step is
                // ignored.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The distances are the previous position minus the current one, so the image
                // moves by their negatives to follow the finger.
                drawMatrix.postTranslate(-distanceX, -distanceY);
                keepInBounds();
                ContactTable.this.view.invalidate();
                ViewParent parent = ContactTable.this.view.getParent();
                if (parent != null) {
                    // The parent may intercept only when intercepting at edges is allowed and the
                    // drag pushes against an edge. Otherwise the view keeps the drag.
                    parent.requestDisallowInterceptTouchEvent(!(allowParentInterceptOnEdge && atEdge(distanceX, distanceY)));
                }
                return true;
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A double-tap listener that has been set sees the tap first and can consume it.
                if (doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e)) {
                    return true;
                }
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // The position is relative to the drawn photo. With the photo drawn from left
                    // 100 at width 400, a tap at x 300 gives (300 - 100) / 400 = 0.5.
                    photoTapListener.onPhotoTap(ContactTable.this.view, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                    return true;
                }
                // A tap outside the photo, or any tap when no photo listener is set, reaches the
                // view tap listener.
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(ContactTable.this.view, e.getX(), e.getY());
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null && doubleTapListener.onDoubleTap(e)) {
                    return true;
                }
                // Below the medium scale, a double tap zooms to medium; at or above it, back to
                // the minimum. With the defaults, 1.0 goes to 1.75 and 2.5 goes to 1.0.
                float target = getScale() < mediumScale ? mediumScale : minimumScale;
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // A step is skipped only when it would push further past a limit. At or above the
                // maximum only shrinking passes, and at or below the minimum only growing passes.
                if ((scale < maximumScale || factor < 1f) && (scale > minimumScale || factor > 1f)) {
                    // The factor is clamped so the result lands inside the range. At scale 2.8
                    // with factor 1.2 and maximum 3, the factor becomes 3 / 2.8, about 1.071, and
                    // the scale ends at 3.
                    factor = Math.max(minimumScale / scale, Math.min(maximumScale / scale, factor));
                    scaleBy(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A new finger stops a running zoom animation, so the gesture starts from the current
        // matrix.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && animator != null) {
            animator.cancel();
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        // The compound |= always evaluates its right side, so the gesture detector sees every
        // event even when the scale detector handled it.
        handled |= gestureDetector.onTouchEvent(event);
        // When the finger lifts, a scale left below the minimum is animated back up to it.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getScale() < minimumScale) {
            setScale(minimumScale, true);
        }
        return handled;
    }

    private boolean atEdge(float dx, float dy) {
        RectF rect = getDisplayRect();
        // With no drawable or no zoom, the image counts as at its edge, so the parent may take any
        // drag.
        if (rect == null || getScale() <= minimumScale) {
            return true;
        }
        if (orientation == HORIZONTAL) {
            // A negative dx is a drag toward the right, and the image is at its edge when its left
            // side is already inside the view. A positive dx is checked against the right side the
            // same way.
            return (dx < 0 && rect.left >= 0) || (dx > 0 && rect.right <= view.getWidth());
        }
        return (dy < 0 && rect.top >= 0) || (dy > 0 && rect.bottom <= view.getHeight());
    }

    /** The drawable's bounds as drawn (the image matrix, then the zoom), or null without a drawable. */
    private RectF getDisplayRect() {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.getImageMatrix().mapRect(rect);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** No gap shows between the zoomed image and the view's edges where the image is larger than the view. */
    private void keepInBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float dx = 0;
        float dy = 0;
        // An image narrower than the view is centred. With view width 1000, image width 600 and
        // left 100, dx = (1000 - 600) / 2 - 100 = 100. A wider image is only pulled back so that
        // no gap shows. The vertical axis follows the same rules.
        if (rect.width() <= view.getWidth()) {
            dx = (view.getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < view.getWidth()) {
            dx = view.getWidth() - rect.right;
        }
        if (rect.height() <= view.getHeight()) {
            dy = (view.getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < view.getHeight()) {
            dy = view.getHeight() - rect.bottom;
        }
        drawMatrix.postTranslate(dx, dy);
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        // Scaling is about the focus point, so the point under the fingers stays in place until
        // keepInBounds shifts the image.
        drawMatrix.postScale(factor, factor, focusX, focusY);
        keepInBounds();
        view.invalidate();
        if (scaleChangeListener != null) {
            // Listeners get this step's factor, not the resulting scale.
            scaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    /**
     * Returns the field itself, not a copy, so any change a caller makes to it moves the image
     * too.
     */
    public Matrix getDrawMatrix() {
        return drawMatrix;
    }

    public float getScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        // Takes the length of the matrix's first column, so the scale reads right even under
        // rotation. For a pure scale it equals MSCALE_X.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    public void setScale(float scale, boolean animate) {
        setScale(scale, view.getRight() / 2f, view.getBottom() / 2f, animate);
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // A target outside the range from minimum to maximum is ignored, and nothing changes.
        if (scale < minimumScale || scale > maximumScale) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            // The factor is the target over the current scale; going from 1.5 to 3.0 applies a
            // factor of 2.
            scaleBy(scale / getScale(), focalX, focalY);
            return;
        }
        animator = ValueAnimator.ofFloat(getScale(), scale);
        animator.setDuration(zoomDuration);
        // Each frame scales by the animated value over the current scale, so after every frame the
        // scale equals that value. From 1.0 to 1.75, a frame at 1.4 applies 1.4, and the next
        // frame at 1.6 applies 1.6 / 1.4.
        animator.addUpdateListener(a -> scaleBy((float) a.getAnimatedValue() / getScale(), focalX, focalY));
        animator.start();
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    /**
     * The three scale setters do not check against one another, while double tap and pinch assume
     * minimum ≤ medium ≤ maximum.
     */
    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setZoomTransitionDuration(long milliseconds) {
        // A negative duration falls back to 200 ms.
        this.zoomDuration = milliseconds < 0 ? 200 : milliseconds;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        this.allowParentInterceptOnEdge = allow;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public PlayControlCallback getOnPhotoTapListener() {
        return photoTapListener;
    }

    public void setOnPhotoTapListener(PlayControlCallback listener) {
        this.photoTapListener = listener;
    }

    public CareGroupTable getOnViewTapListener() {
        return viewTapListener;
    }

    public void setOnViewTapListener(CareGroupTable listener) {
        this.viewTapListener = listener;
    }

    public void setOnScaleChangeListener(AnonymousRelationshipTable listener) {
        this.scaleChangeListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    /** The view left its window: a running zoom stops. */
    public void cleanup() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
