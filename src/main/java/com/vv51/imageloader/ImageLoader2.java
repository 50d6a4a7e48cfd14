/*
 * The view methods pass a URL, Uri, ImageParams, local file or drawable id to a setter on
 * ImageContentView and do nothing for a null view. A URL may first be rewritten by
 * PictureSizeFormatUtil.formatForResolution. Most of the many names only forward to loadImage,
 * loadResource, displayLocal or displayWithOptions, so a change made in those reaches all their
 * callers. The bitmap, drawable and preload methods work without a view. They run Glide on the
 * application context and report through ImageCallback, BitmapCallback or LoadListener, so the
 * result reaches the caller and is not set on any view.
 */
package com.vv51.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import appcontext.AppContextProvider;
import imageload.ImageLoadCallback;
import oa.ImageSize;
import pa.ImageParams;

/**
 * Puts images on ImageContentViews: a URL (sized by PictureSizeFormatUtil for the resolution
 * asked), a Uri, a local file or path, or a drawable resource; blurred or low-then-high; and
 * loads bitmaps and drawables for code that draws them itself. The callers name the same step in
 * many ways; each name below does one of them. A null view is left alone.
 */
public class ImageLoader2 {

    /** Receives a loaded image, or onFailure when it could not be loaded. */
    public interface ImageCallback<T> {
        /**
         * Receives the loaded image. loadDrawable also calls it with null when a load fails.
         */
        void onCallback(T data);

        /**
         * Does nothing by default, so a caller may implement onCallback alone. loadBitmap passes
         * -1 and an IllegalStateException that names the model.
         */
        default void onFailure(int errorCode, Throwable error) {
        }
    }

    /** Receives a loaded bitmap, or null when it could not be loaded. */
    public interface BitmapCallback {
        void onBitmapLoaded(@Nullable Bitmap bitmap);
    }

    /** Told whether a picture could be fetched into the cache. */
    public interface LoadListener {
        /**
         * Called from Glide's RequestListener when the preload in load(Context, String,
         * LoadListener) fails.
         */
        void onFail();

        /**
         * Called when that preload has the picture ready.
         */
        void onSuccess();
    }

    // ---- URLs -----------------------------------------------------------------------------

    public static void loadImage(ImageContentView view, String url) {
        if (view != null) {
            // The URL goes to the view as given; the overloads that take a resolution rewrite it
            // first.
            view.setImageUri(url);
        }
    }

    public static void loadImage(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        // The URL is rewritten for the requested resolution, then goes through the null check in
        // loadImage.
        loadImage(view, PictureSizeFormatUtil.formatForResolution(url, resolution));
    }

    public static void load(ImageContentView view, String url) {
        loadImage(view, url);
    }

    public static void load(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution);
    }

    /** The callback is told when this picture is set or fails. */
    public static void load(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution,
                            ImageLoadCallback callback) {
        if (view != null) {
            // The callback is set before the load starts, so it is in place when the load
            // finishes.
            view.setOnLoadCallback(callback);
            loadImage(view, url, resolution);
        }
    }

    public static void loadUrl(ImageContentView view, String url) {
        loadImage(view, url);
    }

    public static void loadUrl(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution);
    }

    public static void loadUrlWithSize(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution);
    }

    public static void loadAvatar(ImageContentView view, String url) {
        loadImage(view, url);
    }

    public static void loadPortrait(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution);
    }

    public static void vVLoadUrl(ImageContentView view, String url) {
        loadImage(view, url);
    }

    public static void loadImageUrl(ImageContentView view, String url) {
        loadImage(view, url);
    }

    public static void loadHeadUrl(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution);
    }

    public static void ImageContentSetImageURL(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution);
    }

    public static void setContent(ImageContentView view, String url) {
        loadImage(view, url);
    }

    public static void display(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution);
    }

    public static void displayImage(ImageContentView view, String url) {
        loadImage(view, url);
    }

    public static void displayImage(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution);
    }

    public static void displayUrl(ImageContentView view, String url) {
        loadImage(view, url);
    }

    /** The low-resolution picture alone. */
    public static void displayLow(ImageContentView view, String lowUrl) {
        loadImage(view, lowUrl);
    }

    /** The picture at the size the caller gives (its longer side fitting the view's width). */
    public static void loadResizedImage(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution,
                                        ImageSize size) {
        if (view != null) {
            // size must not be null here. displayWithOptions is the variant that accepts a null
            // size and then falls back to the unsized setter.
            view.setImageUri(PictureSizeFormatUtil.formatForResolution(url, resolution), size.getWidth(), size.getHeight());
        }
    }

    /**
     * The picture sized by resolution and size (when given), telling the callback when it is set
     * or fails. imageCallback is the list's scroll state, which this loader does not wait on.
     */
    public static void displayWithOptions(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution,
                                          imageload.ImageCallback imageCallback, ImageLoadCallback callback, ImageSize size) {
        if (view == null) {
            return;
        }
        view.setOnLoadCallback(callback);
        // A null resolution keeps the URL as given instead of rewriting it.
        String formatted = resolution == null ? url : PictureSizeFormatUtil.formatForResolution(url, resolution);
        if (size != null) {
            // A size that is given picks the sized setter; otherwise the view's plain setImageUri
            // is used.
            view.setImageUri(formatted, size.getWidth(), size.getHeight());
        } else {
            view.setImageUri(formatted);
        }
    }

    public static void displayWithCallback(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution,
                                           imageload.ImageCallback imageCallback, ImageLoadCallback callback, ImageSize size) {
        displayWithOptions(view, url, resolution, imageCallback, callback, size);
    }

    /** The low-resolution picture first, replaced by the high one once it has loaded. */
    public static void display(ImageContentView view, String highUrl, String lowUrl, ImageLoadCallback callback) {
        // Passes 0 for both width and height.
        display(view, highUrl, lowUrl, callback, 0, 0);
    }

    public static void display(ImageContentView view, String highUrl, String lowUrl, ImageLoadCallback callback,
                               int width, int height) {
        if (view != null) {
            // This method takes the high URL first, but the view takes the low URL first, so the
            // two are swapped here.
            view.setLowAndHighImage(lowUrl, highUrl, callback, width, height);
        }
    }

    /** Shows the picture and hands its bitmap to the callback (null when it fails). */
    public static void displayAndGetBitmap(ImageContentView view, String url, final BitmapCallback callback) {
        if (view == null) {
            return;
        }
        // The picture is shown through setImageUri and also requested again through
        // setUriAndGetBitmap to get the bitmap. Returning false from the listener lets Glide
        // finish the request as usual.
        view.setImageUri(url);
        view.setUriAndGetBitmap(url, new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A failure gives null, so the callback has to check for it.
                callback.onBitmapLoaded(null);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                callback.onBitmapLoaded(resource);
                return false;
            }
        });
    }

    // ---- parameters, Uris and local files ---------------------------------------------------

    public static void loadImage(ImageContentView view, ImageParams params) {
        if (view != null) {
            view.setImage(params);
        }
    }

    public static void display(ImageContentView view, ImageParams params) {
        loadImage(view, params);
    }

    public static void loadImageUri(ImageContentView view, Uri uri) {
        if (view != null) {
            view.setImageUri(uri);
        }
    }

    /** A local picture at width x height (0: its own size). */
    public static void displayLocal(ImageContentView view, String path, int width, int height) {
        // A null or empty path skips the load, and the view keeps whatever it was showing.
        if (view != null && !TextUtils.isEmpty(path)) {
            view.setImageForFile(new File(path), width, height);
        }
    }

    public static void displaySmall(ImageContentView view, String path) {
        displayLocal(view, path, 0, 0);
    }

    /** A local picture at the given display width. */
    public static void displayImage(ImageContentView view, String path, int displayWidth) {
        // Height 0 together with the given width goes to displayLocal.
        displayLocal(view, path, displayWidth, 0);
    }

    // ---- blurred pictures -------------------------------------------------------------------

    public static void displayImageUri(ImageContentView view, Uri uri, int radius, int sampling) {
        if (view != null) {
            // radius and sampling are passed to the view unchanged.
            view.setBlurImage(uri, radius, sampling);
        }
    }

    public static void loadBlurUri(ImageContentView view, Uri uri, int radius, int sampling) {
        displayImageUri(view, uri, radius, sampling);
    }

    public static void loadBlurResource(ImageContentView view, int resId) {
        if (view != null) {
            view.setBlurImage(resId);
        }
    }

    // ---- drawable resources ---------------------------------------------------------------

    public static void loadResource(ImageContentView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public static void load(ImageContentView view, int resId) {
        loadResource(view, resId);
    }

    public static void loadImageRes(ImageContentView view, int resId) {
        loadResource(view, resId);
    }

    public static void loadDrawable(ImageContentView view, int resId) {
        loadResource(view, resId);
    }

    public static void loadDrawableRes(ImageContentView view, int resId) {
        loadResource(view, resId);
    }

    public static void displayImage(ImageContentView view, int resId) {
        loadResource(view, resId);
    }

    public static void displayImageResource(ImageContentView view, int resId) {
        loadResource(view, resId);
    }

    public static void displayResource(ImageContentView view, int resId) {
        loadResource(view, resId);
    }

    public static void vVLoadResource(ImageContentView view, int resId) {
        loadResource(view, resId);
    }

    public static void setImageResource(ImageContentView view, int resId) {
        loadResource(view, resId);
    }

    // ---- bitmaps and drawables for the caller -----------------------------------------------

    private static Context appContext(Context context) {
        // The application context ties each Glide request to the application, not to a screen. A
        // null context falls back to the global app context.
        return context != null ? context.getApplicationContext() : AppContextProvider.getContext();
    }

    private static void loadBitmap(Context context, Object model, int width, int height, final ImageCallback<Bitmap> callback) {
        // A width or height of 0 or less asks for the original size on that side; for example 0 x
        // 300 becomes SIZE_ORIGINAL x 300.
        Glide.with(appContext(context)).asBitmap().load(model).into(new CustomTarget<Bitmap>(
                width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onCallback(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Every failure gives error code -1 and an exception whose message names the
                // model.
                callback.onFailure(-1, new IllegalStateException("image load failed: " + model));
            }

            // This target keeps no reference to the bitmap, so clearing it needs no work.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public static void loadBitmap(Context context, int resId, ImageCallback<Bitmap> callback) {
        // The resource id is boxed and sent to the private overload with 0 x 0, which means
        // original size.
        loadBitmap(context, resId, 0, 0, callback);
    }

    public static void loadBitmap(Context context, String url, int width, int height, ImageCallback<Bitmap> callback) {
        // The (Object) cast picks the private overload; without it the call would resolve to this
        // same method and recurse forever.
        loadBitmap(context, (Object) url, width, height, callback);
    }

    public static void loadBitmapFromResource(Context context, int resId, int width, int height, BitmapCallback callback) {
        // bitmapCallback turns the ImageCallback result into BitmapCallback's single method.
        loadBitmap(context, (Object) resId, width, height, bitmapCallback(callback));
    }

    public static void loadBitmapFromUrl(Context context, String url, int width, int height, BitmapCallback callback) {
        loadBitmap(context, (Object) url, width, height, bitmapCallback(callback));
    }

    private static ImageCallback<Bitmap> bitmapCallback(final BitmapCallback callback) {
        return new ImageCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap data) {
                callback.onBitmapLoaded(data);
            }

            @Override
            public void onFailure(int errorCode, Throwable error) {
                // The error code and exception are dropped, so a failure reaches the caller only
                // as a null bitmap.
                callback.onBitmapLoaded(null);
            }
        };
    }

    /** Loads a picture (animated ones too) as a drawable; null when it fails. */
    public static void loadDrawable(Context context, Uri uri, final ImageCallback<Drawable> callback) {
        // No size is given, so CustomTarget requests the original size.
        Glide.with(appContext(context)).load(uri).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onCallback(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failure calls onCallback with null, not onFailure, unlike loadBitmap.
                callback.onCallback(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Fetches the picture into the image cache, telling the listener how it went. */
    public static void load(Context context, String url, final LoadListener listener) {
        // preload fetches the picture into Glide's caches without any target. Returning false
        // keeps Glide's normal handling after the listener has been told.
        Glide.with(appContext(context)).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onFail();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.onSuccess();
                return false;
            }
        }).preload();
    }
}
