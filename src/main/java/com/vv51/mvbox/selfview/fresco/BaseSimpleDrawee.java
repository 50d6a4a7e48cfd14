/*
 * An AppCompatImageView that offers an image-loading API on top of the plain view. Cache switches,
 * auto-play, image base, layout flag and load callback are kept in fields through simple setters.
 * The many setImageURI overloads narrow down step by step: a String is parsed to a Uri, and a
 * missing callerContext or callback is passed on as null. The chain ends in the Uri-with-context
 * overloads, which only log the caller's stack trace. The File overloads check that the file
 * exists, falling back to setEmptyImage, and the max-size variant works out target dimensions
 * before handing off to setImageForUri.
 */
package com.vv51.mvbox.selfview.fresco;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.vv51.mvbox.util.BitmapUtil;

import logging.Logger;

import imageload.ImageCallback;

import java.io.File;
import java.lang.ref.WeakReference;

import oa.BeautyShapeItem;

public class BaseSimpleDrawee extends AppCompatImageView {

	/** The Constant log. */
	private static Logger log = Logger.create(BaseSimpleDrawee.class);

	private WeakReference<Object> mCacheCallerContext;
	private Uri mCacheUri;

	private boolean mInVisibleClear = false;

	private boolean mSeted = false;

	private boolean mAutoPlayAnimations = true;

	private boolean mDisableMemoryCache = false;

	private boolean mDisableDiskCache = false;

	private boolean mIsNeedUpdateLayoutPara = false;

	public static final short SCALE_XXHDPI = 3;

	private static final int DEFAULT_BASE = 2;

	private short mImageBase = DEFAULT_BASE;

	private OnFrescoLoadCallBack mLoadCallback;

	public BaseSimpleDrawee(Context context) {
		super(context);
	}

	public BaseSimpleDrawee(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseSimpleDrawee(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void disableDiskCache() {
		mDisableDiskCache = true;
	}

	public void disableMemoryCache() {
		mDisableMemoryCache = true;
	}

	public void enableDiskCache() {
		mDisableDiskCache = false;
	}

	public void enableMemoryCache() {
		mDisableMemoryCache = false;
	}

	public void getController() {
	}

	/**
	 * Each call returns a new BeautyShapeItem, not one held by this view.
	 */
	public BeautyShapeItem getHierarchy() {
		return new BeautyShapeItem();
	}

	public void setActualImageResource(int resId) {
	}

	public void setAspectRatio(float aspectRatio) {
	}

	public void setAutoPlayAnimations(boolean autoPlay) {
		mAutoPlayAnimations = autoPlay;
	}

	public void setEmptyImage() {
		// Only clears the mSeted flag; the displayed drawable is not touched here.
		mSeted = false;
	}

    public void setImageBase(short base) {
        mImageBase = base;
    }

	public void setImageForFile(File localFile, int maxWidth, int maxHeight) {
		if (localFile != null && localFile.exists()) {
			// Uri.fromFile turns the local path into a file scheme Uri for the Uri-based loader.
			setImageForUri(Uri.fromFile(localFile), maxWidth, maxHeight);
		} else {
			setEmptyImage();
		}
	}

	public void setImageForFile(File localFile, int maxSize) {
		if (localFile != null && localFile.exists()) {
            // Both stay 0 when maxSize is not positive, when the bounds cannot be read, or when
            // the image already fits within maxSize, and 0 is then passed on for both.
            int maxWidth = 0;
            int maxHeight = 0;
            if(maxSize > 0) {
                int originWidth = 0;
                int originHeight = 0;
                try {
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    // Asks only for the image bounds, so outWidth and outHeight are filled without
                    // decoding pixels.
                    opt.inJustDecodeBounds = true;
                    BitmapUtil.decodeFile(localFile.getAbsolutePath(), opt);
                    originHeight = opt.outHeight;
                    originWidth = opt.outWidth;
                } catch (Exception e) {
                    log.logThrowable(e, "setImageForFile");
                }
                // 按较长的一边缩放到maxSize
                final int width = Math.max(originWidth, originHeight);
                // Scales the longer side down to maxSize and keeps the aspect ratio; for example,
                // 4000x3000 with maxSize 1000 gives ratio 4.0 and 1000x750, while 1200x2400 with
                // maxSize 800 gives ratio 3.0 and 400x800. Because the longer side exceeds maxSize
                // here, ratio is above 1 whenever this branch is reached.
                if (width > 0 && width > maxSize) {
                    if (originWidth >= originHeight) {
                        float ratio = originWidth / (float) maxSize;
                        if (ratio > 1) {
                            maxWidth = maxSize;
                            maxHeight = (int) (originHeight / ratio);
                        }
                    } else {
                        float ratio = originHeight / (float) maxSize;
                        if (ratio > 1) {
                            maxWidth = (int) (originWidth / ratio);
                            maxHeight = maxSize;
                        }
                    }
                }
            }
			// The three-argument overload checks existence again and then converts the file to a
			// Uri.
			setImageForFile(localFile, maxWidth, maxHeight);
		} else {
			setEmptyImage();
		}
	}

	public void setImageForFile(File localFile, float scaleFactor) {
		// Only records the caller's stack trace through the logger.
		log.logf("setImageForFile: %s", Logger.stackTraceOf(new Throwable()));
	}

	public void setImageForFile(File localFile) {
		// A factor of 1.0 is the default passed to the scale-factor overload.
		setImageForFile(localFile, 1.0F);
	}

	public void setImageForResource(int resId) {
		log.logf("setImageForResource: %s", Logger.stackTraceOf(new Throwable()));
	}

	public void setImageForUri(Uri uri, int maxWidth, int maxHeight) {
		log.logf("setImageURI: %s", Logger.stackTraceOf(new Throwable()));
	}

	public void setImageURI(Uri uri, Object callerContext, ImageCallback cb) {
		log.logf("setImageURI: %s", Logger.stackTraceOf(new Throwable()));
	}

	public void setImageURI(Uri uri, Object callerContext) {
		log.logf("setImageURI: %s", Logger.stackTraceOf(new Throwable()));
	}

	public void setImageURI(Uri uri, ImageCallback cb) {
		setImageURI(uri, null, cb);
	}

	@Override
	public void setImageURI(Uri uri) {
		// Sends the standard ImageView entry point into the custom overload chain with no caller
		// context.
		setImageURI(uri, null);
	}

	public void setImageURI(@Nullable String uri) {
		setImageURI(uri, null, null);
	}

	public void setImageURI(@Nullable String uri, @Nullable Object callerContext) {
		setImageURI(uri, callerContext, null);
	}

	public void setImageURI(@Nullable String uri, ImageCallback cb) {
		setImageURI(uri, null, cb);
	}

	public void setImageURI(@Nullable String uri, @Nullable Object callerContext, ImageCallback cb) {
		// A null string is kept as a null Uri rather than being passed to Uri.parse.
		setImageURI(uri != null ? Uri.parse(uri) : null, callerContext, cb);
	}

	public void setInVisibleClear(boolean inVisibleClear) {
		// Only logs the caller's stack trace; the flag is not stored.
		log.logf("setInVisibleClear: %s", Logger.stackTraceOf(new Throwable()));
	}

	public void setIsNeedUpdateLayoutPara(boolean isNeedUpdateLayoutPara) {
		mIsNeedUpdateLayoutPara = isNeedUpdateLayoutPara;
	}

	public void setOnLoadCallback(OnFrescoLoadCallBack callBack) {
		mLoadCallback = callBack;
	}

	public boolean setImageURIFromWait() {
		// Always reports true.
		return true;
	}

	/**
	 * A concrete class with empty handlers, so a subclass overrides just the load events it cares
	 * about.
	 */
	public static class OnFrescoLoadCallBack {

		public void onImageSet(String viewId) {
		}

		public void onImageSet(String viewId, Animatable result) {
		}

		public void onLoadFail(String viewId) {
		}

	}

}
