/*
 * Stacks a zoomable image view and a crop overlay in one black RelativeLayout and forwards its
 * settings to them. setImageBitmap prepares a picture before display: it undoes the EXIF rotation,
 * scales down pictures larger than the screen on both axes, and hands the result to the zoom view.
 * Snapshot, scale, gesture and drawable calls go only to the zoom view, while cover mode,
 * horizontal padding and region height go to both so the two views agree on the crop area.
 */
package com.vv51.mvbox.vpian.crop;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vpian.bean.CoverEditSnapshot;

import logging.Logger;

public class CropImageLayout extends RelativeLayout {
    private ImageCropView cropImageView;
    /**
     * Aspect ratio parts read from XML; -1 means not set.
     */
    private int heightRatio;
    private Logger logger;
    private CropZoomImageView zoomImageView;
    private int widthRatio;


    public CropImageLayout(Context context) {
        this(context, null);
    }


    public CropImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.logger = Logger.create(getClass());
        this.widthRatio = -1;
        this.heightRatio = -1;
        // Both child views must exist before applyAttributes, which adds them with the sized
        // layout params.
        this.zoomImageView = new CropZoomImageView(context);
        this.cropImageView = new ImageCropView(context);
        setBackgroundColor(getResources().getColor(R.color.black));
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.cropImageLayout);
        if (typedArray.hasValue(R.styleable.cropImageLayout_width_ratio)) {
            this.widthRatio = typedArray.getInt(R.styleable.cropImageLayout_width_ratio, -1);
        }
        if (typedArray.hasValue(R.styleable.cropImageLayout_height_ratio)) {
            this.heightRatio = typedArray.getInt(R.styleable.cropImageLayout_height_ratio, -1);
        }
        typedArray.recycle();
        RelativeLayout.LayoutParams zoomImageLayoutParams;
        if (this.widthRatio == -1 && this.heightRatio == -1) {
            zoomImageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            // Height is heightRatio/widthRatio of the screen width, with the multiplication done
            // first to keep integer precision. Example: ratio 4:3 on a 1080-wide screen gives 3 *
            // 1080 / 4 = 810.
            zoomImageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (this.heightRatio * DensityUtil2.getScreenWidth(context)) / this.widthRatio);
        }
        // The same params object sizes both views, and the crop view is added last so it draws
        // over the image.
        addView(this.zoomImageView, zoomImageLayoutParams);
        addView(this.cropImageView, zoomImageLayoutParams);
    }

    /**
     * Maps the EXIF Orientation tag to the clockwise degrees needed to upright the image: 3 gives
     * 180, 6 gives 90, 8 gives 270, and any other value, a null path or an empty path gives 0.
     */
    public int getImageRotation(String uri) {
        int angle = 0;
        if (uri != null) {
            if (!StringUtils.isEmpty(uri)) {
                try {
                    ExifInterface exif = new ExifInterface(uri);
                    // 90 is preset because case 6 breaks without assigning.
                    angle = 90;
                    switch (exif.getAttributeInt("Orientation", 1)) {
                        case 3:
                            angle = 180;
                            break;
                        case 6:
                            break;
                        case 8:
                            angle = 270;
                            break;
                        default:
                            angle = 0;
                            break;
                    }
                } catch (Exception e) {
                    this.logger.error(e);
                }
            } else {
                return 0;
            }
        }
        return angle;
    }

    public CoverEditSnapshot getCoverEditSnapshot() {
        return this.zoomImageView.getCoverEditSnapshot();
    }

    public CoverEditSnapshot getInitCoverEditSnapshot() {
        return this.zoomImageView.getInitCoverEditSnapshot();
    }

    public float getInitScale() {
        return this.zoomImageView.getInitScale();
    }

    public void setArticleCover(boolean isArticleCover) {
        this.cropImageView.setArticleCover(isArticleCover);
        this.zoomImageView.setArticleCover(isArticleCover);
    }

    public void setBitmapInitScale(float initScale) {
        this.zoomImageView.setBitmapInitScale(initScale);
    }

    public void setCoverEditSnapshot(CoverEditSnapshot editSnapshot) {
        this.zoomImageView.setCoverEditSnapshot(editSnapshot);
    }

    public void setGestureListenCallBack(CropZoomImageView.GestureListener listener) {
        this.zoomImageView.setGestureListenCallBack(listener);
    }

    public void setHorizontalPadding(int padding) {
        this.cropImageView.setHorizontalPadding(padding);
        this.zoomImageView.setHorizontalPadding(padding);
    }

    public void setImageBitmap(Bitmap bitmap, String filepath) {
        if (bitmap != null) {
            Bitmap normalSizeBitmap;
            Bitmap originBitmap;
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // The zoom view gets the size of the bitmap as passed in, before any rotation.
            this.zoomImageView.setSourceImageSize(w, h);
            int degree = getImageRotation(filepath);
            if (degree != 0) {
                Matrix matrix = new Matrix();
                // Rotates about the centre with filtering; for 90 and 270 the new bitmap from
                // createBitmap has width and height swapped.
                matrix.postRotate((float) degree, (float) (w / 2), (float) (h / 2));
                normalSizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            } else {
                normalSizeBitmap = bitmap;
            }
            int normalWidth = normalSizeBitmap.getWidth();
            int normalHeight = normalSizeBitmap.getHeight();
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // Scaling happens only when the picture exceeds the screen in both width and height;
            // if either side fits, it is shown at its normal size.
            if (normalWidth <= screenWidth || normalHeight <= screenHeight) {
                this.zoomImageView.setImageBitmap(normalSizeBitmap);
                return;
            }
            // Landscape pictures are fitted to screen height, others to screen width. Example:
            // 4000x3000 on a 1080x1920 screen gives 1920/3000 = 0.64, so 2560x1920.
            float scale = normalWidth > normalHeight ? (float) screenHeight / normalHeight : (float) screenWidth / normalWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap retryBitmap = null;
            try {
                originBitmap = Bitmap.createBitmap(normalSizeBitmap, 0, 0, normalWidth, normalHeight, matrix, true);
            } catch (OutOfMemoryError e) {
                // Retry after freeing memory; fall back to the unscaled bitmap if it still fails
                while (retryBitmap == null) {
                    System.gc();
                    System.runFinalization();
                    try {
                        retryBitmap = Bitmap.createBitmap(normalSizeBitmap, 0, 0, normalWidth, normalHeight, matrix, true);
                    } catch (OutOfMemoryError retryError) {
                        retryBitmap = normalSizeBitmap;
                    }
                }
                originBitmap = retryBitmap;
            }
            this.zoomImageView.setImageBitmap(originBitmap);
            // Only the input bitmap is recycled, and only on the scaling path when it is not shown.
            if (originBitmap != bitmap) {
                bitmap.recycle();
            }
        }
    }

    public void setImageDrawable(Drawable drawable) {
        this.zoomImageView.setImageDrawable(drawable);
    }

    /**
     * The overlay takes the value as its rectangle height and the zoom view as its selection
     * height, so both are set together to keep the crop frame and the selectable region the same
     * size.
     */
    public void setRectRegionHeight(int rectRegionHeight) {
        this.cropImageView.setRectHeight(rectRegionHeight);
        this.zoomImageView.setSelectRegionHeight(rectRegionHeight);
    }
}
