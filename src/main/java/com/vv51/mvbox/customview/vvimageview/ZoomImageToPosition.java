package com.vv51.mvbox.customview.vvimageview;

import java.lang.ref.WeakReference;

/**
 * Zooms the image over duration ms from startScale by deltaScale around (x, y), eased in and out;
 * at the end the image is brought back to cover the crop box.
 */
class ZoomImageToPosition implements Runnable {

    private final WeakReference<VVImageView> viewRef;
    private final long duration;
    private final long startTime = System.currentTimeMillis();
    private final float startScale;
    private final float deltaScale;
    private final float x;
    private final float y;

    ZoomImageToPosition(VVImageView view, long duration, float startScale, float deltaScale, float x, float y) {
        this.viewRef = new WeakReference<>(view);
        this.duration = duration;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        VVImageView view = viewRef.get();
        if (view == null) {
            return;
        }
        float elapsed = Math.min(duration, System.currentTimeMillis() - startTime);
        float t = elapsed / (duration / 2f);
        float eased;
        if (t < 1) {
            eased = t * t * t / 2;
        } else {
            t -= 2;
            eased = (t * t * t + 2) / 2;
        }
        if (elapsed < duration) {
            view.zoomInImage(startScale + deltaScale * eased, x, y);
            view.post(this);
        } else {
            view.startAnimationIfNeed();
        }
    }
}
