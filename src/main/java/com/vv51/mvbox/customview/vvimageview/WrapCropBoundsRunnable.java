package com.vv51.mvbox.customview.vvimageview;

import java.lang.ref.WeakReference;

/**
 * Moves (and, unless a move alone will do, scales) the image over duration ms until it covers the
 * crop box again: the centre from (startX, startY) by (deltaX, deltaY), the scale from startScale
 * by deltaScale, eased out. It reposts itself while the image does not cover the box.
 */
class WrapCropBoundsRunnable implements Runnable {

    private final WeakReference<VVImageView> viewRef;
    private final long duration;
    private final long startTime = System.currentTimeMillis();
    private final float startX;
    private final float startY;
    private final float deltaX;
    private final float deltaY;
    private final float startScale;
    private final float deltaScale;
    private final boolean justMove;

    WrapCropBoundsRunnable(VVImageView view, long duration, float startX, float startY, float deltaX, float deltaY,
                           float startScale, float deltaScale, boolean justMove) {
        this.viewRef = new WeakReference<>(view);
        this.duration = duration;
        this.startX = startX;
        this.startY = startY;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        this.justMove = justMove;
    }

    @Override
    public void run() {
        VVImageView view = viewRef.get();
        if (view == null) {
            return;
        }
        float elapsed = Math.min(duration, System.currentTimeMillis() - startTime);
        float t = elapsed / duration - 1;
        float eased = t * t * t + 1;
        if (elapsed < duration) {
            view.postTranslate(deltaX * eased - (view.mCurrentImageCenter[0] - startX),
                    deltaY * eased - (view.mCurrentImageCenter[1] - startY));
            if (!justMove) {
                view.zoomInImage(startScale + deltaScale * eased, view.mCropRect.centerX(), view.mCropRect.centerY());
            }
            if (!view.isWrapperCropBounds()) {
                view.post(this);
            }
        }
    }
}
