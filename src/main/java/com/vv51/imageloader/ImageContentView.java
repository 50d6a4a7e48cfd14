/*
 * A FrameLayout that hosts an image view and an overlay view from a loader controller, and turns
 * its image, blur and animation calls into controller calls. At construction it reads two
 * styled-attribute sets into a BeautyShapeItem, builds the controller, adds the controller's two
 * views full-size, and loads any image resource set in XML. The file, resource and URI setters
 * build an ImageParams and funnel into setImage. setImage either loads at once or, after
 * setWaitMeasureComplete, parks the load in a pre-draw listener that unregisters itself and then
 * loads. The waitingMeasure flag and preDrawListener field coordinate that deferral with
 * onPreDraw.
 */
package com.vv51.imageloader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.io.File;
import java.lang.ref.WeakReference;

import com.bumptech.glide.request.RequestListener;
import com.vv51.mvbox.R;

import imageload.ImageLoadCallback;
import imageloading.ImageLoaderHelper;
import logging.Logger;

import oa.AnonymousRelationshipTable;
import oa.BeautyShapeItem;
import oa.CareGroupTable;
import oa.ContactTable;
import oa.ImageSize;

import pa.GlideController;
import pa.ImageParams;

import qa.BitmapDecoder;
import qa.DisplayUtil;

/**
 * Also implements ContactTable so the pre-draw helper can call back into onPreDraw through that
 * interface while holding this view only weakly.
 */
public class ImageContentView extends FrameLayout implements ContactTable {

    private final static Logger LOG = Logger.getLogger(ImageContentView.class);

    /**
     * Backend that does the real loading and owns the image and overlay child views; most public
     * methods below forward to it, so it must be non-null before they run.
     */
    private AnonymousRelationshipTable controller;
    /**
     * The one pending deferred load, or null; kept so a later setImage call can unregister it
     * before its older params load.
     */
    private WeakPreDrawListener preDrawListener;
    /**
     * Set by setWaitMeasureComplete and consumed by the very next setImage call, which defers just
     * that one load to pre-draw.
     */
    private boolean waitingMeasure;

    public ImageContentView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * -1 marks no resource, matching the fallback parseAttributes passes to getResourceId for
     * actualImageResource.
     */
    private void applyResourceImage(BeautyShapeItem hierarchy) {
        int resourceId = hierarchy.getActualImageResource();
        if (resourceId != -1) {
            if (isInEditMode()) {// 可视化设计-图片
                controller.setPreviewResource(resourceId);
            }
            // Only a resource actually set in the XML reaches setImage.
            setImage(new ImageParams(resourceId));
        }
    }

    /**
     * Parses XML into a hierarchy, creates the controller, attaches its views, then loads any XML
     * image. In the layout editor it returns before any of this, so controller stays null there.
     */
    private void init(Context context, AttributeSet attributeSet) {
        if (isInEditMode()) {// 可视化设计
            return;
        }
        BeautyShapeItem hierarchy = parseAttributes(context, attributeSet);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // GlideController is the only controller implementation constructed in this class, and
        // only for the GLIDE loader type.
        if (ImageLoaderHelper.getLoaderType() == ImageLoaderType.GLIDE) {
            controller = new GlideController();
        }
        controller.init(context);
        controller.setHierarchy(hierarchy);
        // The main image view is added before the overlay, so the overlay draws on top; both fill
        // the frame through the shared MATCH_PARENT params.
        addView(controller.getView(), lp);
        addView(controller.getOverlayView(), lp);
        // Runs last because it may call setImage, which needs the controller and its hierarchy
        // already in place.
        applyResourceImage(hierarchy);
    }

    /**
     * Copies recognized attributes from the ImageHierarchy and ImageContentView styleables into a
     * new BeautyShapeItem; absent attributes leave the item's own defaults, and a null
     * AttributeSet returns an item with only those defaults.
     */
    private BeautyShapeItem parseAttributes(Context context, AttributeSet attributeSet) {
        BeautyShapeItem hierarchy = new BeautyShapeItem();
        if (attributeSet != null) {
            TypedArray gdType = context.obtainStyledAttributes(attributeSet, R.styleable.ImageHierarchy);
            try {
                int indexCount = gdType.getIndexCount();
                // Walking getIndex over getIndexCount visits only attributes actually present in
                // the XML, so each setter runs only for explicit values.
                for (int i = 0; i < indexCount; i++) {
                    int attr = gdType.getIndex(i);
                    if (attr == R.styleable.ImageHierarchy_imageActualImageScaleType) {
                        // -2 is the fallback for scale types, a value that matches no
                        // ScaleTypeEnum index (those run from -1 to 9).
                        hierarchy.setActualImageScaleType(gdType.getInt(attr, -2));
                    } else if (attr == R.styleable.ImageHierarchy_placeholderImage) {
                        hierarchy.setPlaceholderImage(gdType.getResourceId(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_pressedStateOverlayImage) {
                        hierarchy.setPressedStateOverlayImage(gdType.getResourceId(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_progressBarImage) {
                        hierarchy.setProgressBarImage(gdType.getResourceId(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_fadeDuration) {
                        hierarchy.setFadeDuration(gdType.getInt(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_viewAspectRatio) {
                        hierarchy.setViewAspectRatio(gdType.getFloat(attr, 0.0f));
                    } else if (attr == R.styleable.ImageHierarchy_imagePlaceholderImageScaleType) {
                        hierarchy.setPlaceholderImageScaleType(gdType.getInt(attr, -2));
                    } else if (attr == R.styleable.ImageHierarchy_retryImage) {
                        hierarchy.setRetryImage(gdType.getResourceId(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_imageRetryImageScaleType) {
                        hierarchy.setRetryImageScaleType(gdType.getInt(attr, -2));
                    } else if (attr == R.styleable.ImageHierarchy_failureImage) {
                        hierarchy.setFailureImage(gdType.getResourceId(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_imageFailureImageScaleType) {
                        hierarchy.setFailureImageScaleType(gdType.getInt(attr, -2));
                    } else if (attr == R.styleable.ImageHierarchy_imageProgressBarImageScaleType) {
                        hierarchy.setProgressBarImageScaleType(gdType.getInt(attr, -2));
                    } else if (attr == R.styleable.ImageHierarchy_progressBarAutoRotateInterval) {
                        hierarchy.setProgressBarAutoRotateInterval(gdType.getInteger(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_backgroundImage) {
                        hierarchy.setBackgroundImage(gdType.getResourceId(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_overlayImage) {
                        hierarchy.setOverlayImage(gdType.getResourceId(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_roundAsCircle) {
                        hierarchy.setRoundAsCircle(gdType.getBoolean(attr, false));
                    } else if (attr == R.styleable.ImageHierarchy_roundedCornerRadius) {
                        hierarchy.setRoundedCornerRadius(gdType.getDimensionPixelSize(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_roundTopLeft) {
                        hierarchy.setRoundTopLeft(gdType.getBoolean(attr, false));
                    } else if (attr == R.styleable.ImageHierarchy_roundTopRight) {
                        hierarchy.setRoundTopRight(gdType.getBoolean(attr, false));
                    } else if (attr == R.styleable.ImageHierarchy_roundBottomLeft) {
                        hierarchy.setRoundBottomLeft(gdType.getBoolean(attr, false));
                    } else if (attr == R.styleable.ImageHierarchy_roundBottomRight) {
                        hierarchy.setRoundBottomRight(gdType.getBoolean(attr, false));
                    } else if (attr == R.styleable.ImageHierarchy_roundTopStart) {
                        hierarchy.setRoundTopStart(gdType.getBoolean(attr, false));
                    } else if (attr == R.styleable.ImageHierarchy_roundTopEnd) {
                        hierarchy.setRoundTopEnd(gdType.getBoolean(attr, false));
                    } else if (attr == R.styleable.ImageHierarchy_roundBottomStart) {
                        hierarchy.setRoundBottomStart(gdType.getBoolean(attr, false));
                    } else if (attr == R.styleable.ImageHierarchy_roundBottomEnd) {
                        hierarchy.setRoundBottomEnd(gdType.getBoolean(attr, false));
                    } else if (attr == R.styleable.ImageHierarchy_roundWithOverlayColor) {
                        hierarchy.setRoundWithOverlayColor(gdType.getColor(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_roundingBorderWidth) {
                        hierarchy.setRoundingBorderWidth(gdType.getDimensionPixelSize(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_roundingBorderColor) {
                        hierarchy.setRoundingBorderColor(gdType.getColor(attr, 0));
                    } else if (attr == R.styleable.ImageHierarchy_roundingBorderPadding) {
                        hierarchy.setRoundingBorderPadding(gdType.getDimensionPixelSize(attr, 0));
                    }
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if a getter throws; it
                // must not be read after this.
                gdType.recycle();
            }
            TypedArray contentType = context.obtainStyledAttributes(attributeSet, R.styleable.ImageContentView);
            try {
                int contentCount = contentType.getIndexCount();
                for (int i = 0; i < contentCount; i++) {
                    int attr = contentType.getIndex(i);
                    if (attr == R.styleable.ImageContentView_actualImageResource) {
                        // The -1 fallback is what applyResourceImage tests to decide whether to
                        // load anything.
                        hierarchy.setActualImageResource(contentType.getResourceId(attr, -1));
                    } else if (attr == R.styleable.ImageContentView_notUseTransformationPlaceholder) {
                        hierarchy.setNotUseTransformationPlaceholder(contentType.getBoolean(attr, false));
                    }
                }
            } finally {
                contentType.recycle();
            }
        }
        return hierarchy;
    }

    public boolean isAnimationRunning() {
        return controller.isAnimationRunning();
    }

    public void setAutoPlayAnimations(boolean autoPlayAnimations) {
    }

    public void setLoopCount(int loopCount) {
        controller.setLoopCount(loopCount);
    }

    public void startAnimation() {
        controller.start();
    }

    public void stopAnimation() {
        controller.stop();
    }

    /**
     * 获取用于显示底层图像的可绘制图形。
     */
    public Drawable getDrawable() {
        return controller.getDrawable();
    }

    public BeautyShapeItem getHierarchy() {
        return controller.getHierarchy();
    }

    public View getImageView() {
        return controller.getView();
    }

    /**
     * Returns the same drawable as getDrawable.
     */
    public Drawable getTopLevelDrawable() {
        return controller.getDrawable();
    }

    /**
     * Clears the deferral state once the parked load is about to run; WeakPreDrawListener calls
     * this just before it loads.
     */
    @Override
    public void onPreDraw() {
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // Removing a listener from a dead observer throws IllegalStateException, so the alive
        // check guards teardown after the view's observer has gone stale.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener);
        }
        waitingMeasure = false;
        preDrawListener = null;
    }

    /**
     * Blurs with radius 25 and sampling 4; all four blur overloads load straight through the
     * controller, so unlike setImage they ignore waitingMeasure and leave any parked pre-draw load
     * registered.
     */
    public void setBlurImage(Uri loadUri) {
        ImageParams params = new ImageParams(loadUri);
        params.setBlurRadius(25);
        params.setBlurSampling(4);
        controller.loadImage(params);
    }

    public void setBlurImage(Object image) {
        ImageParams params = new ImageParams(image);
        params.setBlurRadius(25);
        params.setBlurSampling(4);
        controller.loadImage(params);
    }

    public void setBlurImage(Object image, int radius, int sampling) {
        ImageParams params = new ImageParams(image);
        params.setBlurRadius(radius);//模糊度
        params.setBlurSampling(sampling);//图片缩放比例
        controller.loadImage(params);
    }

    public void setBlurImage(Uri loadUri, int radius, int sampling) {
        ImageParams params = new ImageParams(loadUri);
        params.setBlurRadius(radius);//模糊度
        params.setBlurSampling(sampling);//图片缩放比例
        controller.loadImage(params);
    }

    public void setHierarchy(BeautyShapeItem hierarchy) {
        controller.setHierarchy(hierarchy);
    }

    /**
     * 等待测量时，图片在下一次绘制前才加载
     */
    public void setImage(ImageParams params) {
        ViewTreeObserver observer = getViewTreeObserver();
        // Deferred path: replace any earlier parked load with one for these params, then clear the
        // flag so later calls load immediately again.
        if (waitingMeasure) {
            if (preDrawListener != null) {
                observer.removeOnPreDrawListener(preDrawListener);
                preDrawListener = null;
            }
            WeakPreDrawListener listener = new WeakPreDrawListener(this, controller, params);
            // Registered on the observer fetched at the top of this call; the listener later
            // reaches onPreDraw to remove itself.
            observer.addOnPreDrawListener(listener);
            preDrawListener = listener;
            waitingMeasure = false;
        } else {
            // Immediate path: load now and drop any parked listener, otherwise its older params
            // would load on the next draw and replace this image.
            controller.loadImage(params);
            if (null != preDrawListener) {
                observer.removeOnPreDrawListener(preDrawListener);
                preDrawListener = null;
            }
        }
    }

    public void setImageDrawable(Drawable drawable) {
        controller.setImageDrawable(drawable);
    }

    public void setImageDecodeOptions() {

    }

    public void setEmptyImage() {

    }

    public void setImageForAnimRes(int resID, boolean isLoop) {
        controller.setAnimResource(resID, isLoop);
    }

    public void setImageForFile(File file) {
        setImage(new ImageParams(file));
    }

    public void setImageForFile(File file, int width, int height) {
        ImageParams params = new ImageParams(file, width, height);
        setImage(params);
    }

    public void setImageForFile(File file, int quality) {
        setImage(new ImageParams(file, quality));
    }

    /**
     *
     * @param file 本地图片文件
     * @param desiredWidthRatio  需要显示的宽度比例（相对于ImageContentView控件占屏幕的宽度），该值在大于0且小于1的情况下有效
     */
    public void setImageForFile(File file, float desiredWidthRatio) {
        if (null != file && file.exists()) {
            int viewWidth = getWidth();
            // Before layout getWidth() is still 0, so the screen width stands in as the target
            // width.
            if (viewWidth <= 0) {
                viewWidth = DisplayUtil.getScreenWidth(getContext());
            }

            // A ratio outside (0, 1) is ignored; inside it, the compound *= truncates back to int,
            // e.g. 1080 * 0.5f gives 540.
            if (viewWidth > 0 && desiredWidthRatio > 0 && desiredWidthRatio < 1) {
                viewWidth *= desiredWidthRatio;
            }

            int width = 0;
            int height = 0;
            if (viewWidth > 0) {
                try {
                    // inJustDecodeBounds reads only the header into outWidth/outHeight without
                    // allocating pixels; if decoding throws or yields no size, the final size
                    // passed on is 0×0.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapDecoder.decodeFile(file.getAbsolutePath(), options);
                    height = options.outHeight;
                    width = options.outWidth;
                } catch (Exception e) {
                    LOG.logExceptionWithMessage(e, "setImageForFile");
                }
                // The longer side is compared with the target width, so portrait images are
                // bounded by it too. Example with target 540: 2000×1000 gives temp 3.70 and ends
                // as 540×270; 1000×2000 ends as 270×540.
                int imageWidth = Math.max(width, height);
                if (imageWidth > 0 && imageWidth > viewWidth) {
                    if (width >= height) {
                        float temp = (float) width / (float) viewWidth;
                        if (temp > 1) {
                            width = viewWidth;
                            height = (int) ((float) height / temp);
                        } else {
                            width = 0;
                            height = 0;
                        }
                    } else {
                        float temp = (float) height / (float) viewWidth;
                        if (temp > 1) {
                            height = viewWidth;
                            width = (int) ((float) width / temp);
                        } else {
                            width = 0;
                            height = 0;
                        }
                    }
                } else {
                    // Images whose longer side already fits within the target, and images whose
                    // bounds could not be read, are passed on as 0×0.
                    width = 0;
                    height = 0;
                }
            }
            // Routed through setImage so a pending setWaitMeasureComplete still defers this load.
            setImage(new ImageParams(file, width, height));
        } else {
            setEmptyImage();
        }
    }

    public void setImageForResource(int resID) {
        setImageResource(resID);
    }

    public void setImageResource(int resID) {
        ImageParams params = new ImageParams(resID);
        setImage(params);
    }

    public void setImageUri(Uri loadUri) {
        setImage(new ImageParams(loadUri));
    }

    public void setImageUri(String url) {
        setImage(new ImageParams(url));
    }

    /**
     * Only imageSize is applied to the params; a null imageSize leaves width and height unset by
     * this method.
     */
    public void setImageUri(Uri loadUri,  qa.ResizeOptions resizeOptions, ImageSize imageSize) {
        ImageParams params = new ImageParams(loadUri);
        if (null != imageSize) {
            params.setWidth(imageSize.getWidth());
            params.setHeight(imageSize.getHeight());
        }
        setImage(params);
    }

    public void setImageUri(Uri loadUri, int w, int h) {
        ImageParams params = new ImageParams(loadUri);
        params.setWidth(w);
        params.setHeight(h);

        setImage(params);
    }


    public void setImageUri(String url, int w, int h) {
        ImageParams params = new ImageParams(url);
        params.setWidth(w);
        params.setHeight(h);

        setImage(params);
    }

    /**
     * Bypasses setImage, so this two-stage load ignores waitingMeasure; the callback is handed to
     * the controller first so it is in place before the load starts.
     */
    public void setLowAndHighImage(Object lowImg, Object highImg, ImageLoadCallback loadCallback, int w, int h) {
        ImageParams params = new ImageParams();
        params.setLowImage(lowImg);
        params.setHighImage(highImg);
        params.setWidth(w);
        params.setHeight(h);
        controller.setLoadCallback(loadCallback);
        controller.loadLowAndHighImage(params);
    }

    /**
     * 设置动画回调
     */
    public void setOnAnimationCallback(CareGroupTable controllerListener) {
        controller.setAnimationCallback(controllerListener);
    }

    /**
     * 设置加载回调
     */
    public void setOnLoadCallback(ImageLoadCallback loadCallback) {
        controller.setLoadCallback(loadCallback);
    }

    public void setProgressBarImageDrawable(Drawable drawable) {
        controller.setProgressBarImageDrawable(drawable);
    }

    /**
     * Hands the URI string and Glide RequestListener<Bitmap> to the controller's loadBitmap, with
     * no ImageParams and no deferral.
     */
    public void setUriAndGetBitmap(String uriStr, RequestListener<Bitmap> loadCallback) {
        controller.loadBitmap(uriStr, loadCallback);
    }

    /**
     * Arms a single deferral: only the next setImage call waits for pre-draw, since setImage
     * clears the flag itself.
     */
    public void setWaitMeasureComplete() {
        waitingMeasure = true;
    }

    /**
     * Static nested class, so it holds no implicit reference to the outer view; the view is
     * reached through a WeakReference, while the controller and params are held strongly for as
     * long as the observer keeps this listener.
     */
    private static final class WeakPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        private final WeakReference<ContactTable>
                viewRef;
        private final ImageParams image;
        private final AnonymousRelationshipTable controller;

        WeakPreDrawListener(@NonNull ContactTable view, AnonymousRelationshipTable controller, ImageParams image) {
            viewRef = new WeakReference<>(view);
            this.image = image;
            this.controller = controller;
        }

        @Override
        public boolean onPreDraw() {
            ContactTable view = viewRef.get();
            if (view != null) {
                // Lets the view unregister this listener and reset its deferral state before
                // loading, so with a live view the load runs once per registration.
                view.onPreDraw();
            }
            controller.loadImage(image);
            // Returning true lets the current draw pass proceed.
            return true;
        }
    }
}
