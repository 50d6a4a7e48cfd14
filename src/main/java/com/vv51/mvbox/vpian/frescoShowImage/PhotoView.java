/*
 * An AppCompatImageView that hands its zoom and tap state to an attacher object. It reads scale
 * limits, the current scale and listeners from that object and forwards setters to it. Every
 * constructor creates the attacher, and attaching to a window calls init again, which only creates
 * one if the field is null. Detaching calls the attacher's cleanup. While drawing, the attacher's
 * draw matrix is applied to the canvas only while enableDraweeMatrix is true, and setPhotoUri
 * clears that flag.
 */
package com.vv51.mvbox.vpian.frescoShowImage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import lh0.PlayControlCallback;
import lh0.AnonymousRelationshipTable;
import lh0.CareGroupTable;
import lh0.ContactTable;

public class PhotoView extends AppCompatImageView {
    /**
     * Every delegating getter and setter dereferences this without a null check, so it must be set
     * by init first.
     */
    private ContactTable attacher;
    /**
     * Starts as true. Only setEnableDraweeMatrix or setPhotoUri change it.
     */
    private boolean enableDraweeMatrix = true;

    public PhotoView(Context context) {
        super(context);
        init();
    }

    /**
     * Calling this more than once is harmless, because it only creates the attacher when the field
     * is null.
     */
    protected void init(){
        if (attacher == null) {
            attacher = new ContactTable(this);
        }
    }

    public ContactTable getAttacher() {
        return attacher;
    }

    public float getMaximumScale() {
        return getAttacher().getMaximumScale();
    }

    public float getMediumScale() {
        return getAttacher().getMediumScale();
    }

    public float getMinimumScale() {
        return getAttacher().getMinimumScale();
    }

    public PlayControlCallback getOnPhotoTapListener() {
        return getAttacher().getOnPhotoTapListener();
    }

    public CareGroupTable getOnViewTapListener() {
        return getAttacher().getOnViewTapListener();
    }

    public float getScale() {
        return getAttacher().getScale();
    }

    @Override
    protected void onAttachedToWindow() {
        // Runs before the superclass attach so the attacher exists by the time the view is on
        // screen.
        init();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The attacher stays in the field after cleanup. A later re-attach therefore reuses the
        // same object rather than building a new one.
        getAttacher().cleanup();
        super.onDetachedFromWindow();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected boolean verifyDrawable(Drawable dr) {
        // The superclass decides which drawables are this view's own when they ask to be
        // invalidated or scheduled.
        return super.verifyDrawable(dr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is saved so the concatenated matrix affects only this view's image drawing.
        // restoreToCount undoes it afterwards.
        int saveCount = canvas.save();
        final Matrix draweeMatrix;
        // If the flag is off or the attacher returns null, the image is drawn with the plain
        // ImageView transform.
        if (enableDraweeMatrix
                && (draweeMatrix = getAttacher().getDrawMatrix()) != null) {
            canvas.concat(draweeMatrix);
        }
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
    }

    public void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge) {
        getAttacher().setAllowParentInterceptOnEdge(allowParentInterceptOnEdge);
    }

    public void setEnableDraweeMatrix(boolean enableDraweeMatrix) {
        this.enableDraweeMatrix = enableDraweeMatrix;
    }

    public void setMaximumScale(float maximumScale) {
        getAttacher().setMaximumScale(maximumScale);
    }

    public void setMediumScale(float mediumScale) {
        getAttacher().setMediumScale(mediumScale);
    }

    public void setMinimumScale(float minimumScale) {
        getAttacher().setMinimumScale(minimumScale);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener) {
        getAttacher().setOnDoubleTapListener(onDoubleTapListener);
    }

    /**
     * Sends the listener to the attacher instead of calling the View implementation, so View's own
     * long-click listener is not set through this method.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        getAttacher().setOnLongClickListener(l);
    }

    public void setOnPhotoTapListener(PlayControlCallback listener) {
        getAttacher().setOnPhotoTapListener(listener);
    }

    public void setOnScaleChangeListener(AnonymousRelationshipTable onScaleChangeListener) {
        getAttacher().setOnScaleChangeListener(onScaleChangeListener);
    }

    public void setOnViewTapListener(CareGroupTable listener) {
        getAttacher().setOnViewTapListener(listener);
    }

    public void setOrientation(int orientation) {
        getAttacher().setOrientation(orientation);
    }

    public void setPhotoUri(Uri uri) {
        // Delegates with a null context.
        setPhotoUri(uri, null);
    }

    public void setPhotoUri(Uri uri, Context context) {
        // Its only effect is to turn off the draw matrix, so onDraw stops applying the attacher's
        // transform.
        enableDraweeMatrix = false;
    }

    public void setScale(float scale) {
        getAttacher().setScale(scale);
    }

    public void setScale(float scale, boolean animate) {
        getAttacher().setScale(scale, animate);
    }

    /**
     * Scales about the focal point (focalX, focalY), optionally animated. The attacher does the
     * work.
     */
    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        getAttacher().setScale(scale, focalX, focalY, animate);
    }

    public void setZoomTransitionDuration(long milliseconds) {
        getAttacher().setZoomTransitionDuration(milliseconds);
    }

    /**
     * Like the other constructors, this calls init so the attacher exists before any delegating
     * call.
     */
    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
