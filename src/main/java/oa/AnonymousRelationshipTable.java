package oa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.RequestListener;

import imageload.ImageLoadCallback;
import pa.ImageParams;

/**
 * The image controller behind an ImageContentView: it owns the view that shows the image and an
 * overlay above it, and loads images into them through an image library.
 */
public interface AnonymousRelationshipTable {
    void init(Context context);

    View getView();

    View getOverlayView();

    BeautyShapeItem getHierarchy();

    void setHierarchy(BeautyShapeItem hierarchy);

    void setPreviewResource(int resourceId);

    void loadImage(ImageParams params);

    void loadLowAndHighImage(ImageParams params);

    void loadBitmap(String uri, RequestListener<Bitmap> listener);

    void setImageDrawable(Drawable drawable);

    void setProgressBarImageDrawable(Drawable drawable);

    Drawable getDrawable();

    void setAnimResource(int resourceId, boolean loop);

    boolean isAnimationRunning();

    void setLoopCount(int loopCount);

    void start();

    void stop();

    void setLoadCallback(ImageLoadCallback loadCallback);

    void setAnimationCallback(CareGroupTable animationCallback);
}
