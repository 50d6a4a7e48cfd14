/*
 * Each loading method hands its source to the view's own setter. URLs go to setImageURI, rewritten
 * by formatPictureUrl when a resolution is given. A Uri goes to setImageURI, files and paths to
 * setImageForFile, and drawable resources to setImageForResource. The many other names are aliases
 * of these few paths. Bitmap loading and memory clearing go through Glide with
 * AppContextProvider's context. setCornerRadii rounds the view through its outline, and
 * getCachedFile only works out a file path; it reads and writes nothing.
 */
package com.vv51.mvbox.util.fresco;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import java.io.File;

import appcontext.AppContextProvider;
import imageload.ImageCallback;

/**
 * Puts images on the program's image views: a URL (sized by PictureSizeFormatUtil for the
 * resolution asked), a Uri, a local file or path, or a drawable resource. The callers name the
 * same step in many ways; each name below does one of them.
 */
public class FrescoImageLoader {

    /** Receives a loaded bitmap, or null when it could not be loaded. */
    public interface BitmapCallback {
        /**
         * Called once with the bitmap on success or with null on failure. Clearing the request
         * does not call it.
         */
        void onBitmap(Bitmap bitmap);
    }

    // ---- URLs -----------------------------------------------------------------------------

    public static void loadImage(BaseSimpleDrawee view, String url, PictureSizeFormatUtil.PictureResolution resolution,
                                 ImageCallback callback) {
        // A null view is skipped. The URL is resized before it reaches the drawee, and the
        // callback may be null, as the shorter overloads pass it.
        if (view != null) {
            view.setImageURI(PictureSizeFormatUtil.formatPictureUrl(url, resolution), callback);
        }
    }

    public static void loadImage(BaseSimpleDrawee view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        // The same resized load, with no callback.
        loadImage(view, url, resolution, null);
    }

    public static void loadImage(BaseSimpleDrawee view, String url, ImageCallback callback) {
        if (view != null) {
            // The URL is set unchanged, without any resolution rewrite.
            view.setImageURI(url, callback);
        }
    }

    public static void loadImage(BaseSimpleDrawee view, String url) {
        // The cast picks the ImageCallback overload; a bare null would match both it and the
        // resolution overload.
        loadImage(view, url, (ImageCallback) null);
    }

    public static void loadImage(BaseSimpleDrawee view, Uri uri) {
        if (view != null) {
            // The Uri is set as it is, with no resizing.
            view.setImageURI(uri);
        }
    }

    public static void loadImage(ImageContentView view, String url) {
        if (view != null) {
            // ImageContentView has its own setter, setImageUri. The URL reaches it unchanged.
            view.setImageUri(url);
        }
    }

    public static void load(BaseSimpleDrawee view, String url, PictureSizeFormatUtil.PictureResolution resolution,
                            ImageCallback callback) {
        // These resolution names only forward to the four-argument loadImage.
        loadImage(view, url, resolution, callback);
    }

    public static void load(BaseSimpleDrawee view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution, null);
    }

    public static void loadImageWithResolution(BaseSimpleDrawee view, String url,
                                               PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution, null);
    }

    public static void loadRemoteImageWithResolution(BaseSimpleDrawee view, String url,
                                                     PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution, null);
    }

    /** userIcon: the contributors' icon URL. */
    public static void loadUserIcon(BaseSimpleDrawee view, String userIcon,
                                    PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, userIcon, resolution, null);
    }

    public static void displayImage(BaseSimpleDrawee view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        loadImage(view, url, resolution, null);
    }

    public static void displayImage(ImageContentView view, String url, PictureSizeFormatUtil.PictureResolution resolution) {
        // The URL is rewritten here, because the ImageContentView path has no resolution
        // parameter.
        loadImage(view, PictureSizeFormatUtil.formatPictureUrl(url, resolution));
    }

    public static void displayImage(BaseSimpleDrawee view, String url) {
        // These names forward to the unresized URL or Uri loaders.
        loadImage(view, url);
    }

    public static void display(BaseSimpleDrawee view, String url) {
        loadImage(view, url);
    }

    public static void loadUrl(BaseSimpleDrawee view, String url) {
        loadImage(view, url);
    }

    public static void loadImageUrl(BaseSimpleDrawee view, String url) {
        loadImage(view, url);
    }

    public static void loadRemoteImage(BaseSimpleDrawee view, String url) {
        loadImage(view, url);
    }

    public static void loadSimpleImage(BaseSimpleDrawee view, String url) {
        loadImage(view, url);
    }

    public static void setImageUrl(BaseSimpleDrawee view, String url) {
        loadImage(view, url);
    }

    public static void loadUri(BaseSimpleDrawee view, Uri uri) {
        loadImage(view, uri);
    }

    public static void setImageUri(BaseSimpleDrawee view, Uri uri) {
        loadImage(view, uri);
    }

    // ---- blurred backgrounds: the drawee shows the picture; it has no blur step of its own ----

    public static void loadBlurImage(BaseSimpleDrawee view, Uri uri, int radius, int sampling) {
        // radius and sampling are never passed on, so this is the same as loadImage(view, uri).
        loadImage(view, uri);
    }

    public static void loadBlurImage(BaseSimpleDrawee view, String url, int radius, int sampling,
                                     int width, int height) {
        // Unlike the URL loaders, an empty or null URL is skipped here. width and height go to
        // setImageForUri along with the parsed Uri.
        if (view != null && !TextUtils.isEmpty(url)) {
            view.setImageForUri(Uri.parse(url), width, height);
        }
    }

    public static void setBlurImage(BaseSimpleDrawee view, String url, int radius, int sampling,
                                    int width, int height) {
        loadBlurImage(view, url, radius, sampling, width, height);
    }

    // ---- local files ----------------------------------------------------------------------

    public static void loadFile(BaseSimpleDrawee view, File file) {
        if (view != null) {
            // The file may be null, because loadLocal passes null for an empty path.
            view.setImageForFile(file);
        }
    }

    public static void loadLocal(BaseSimpleDrawee view, String path) {
        // An empty path becomes null rather than new File(""), so the drawee never gets a file for
        // an empty path.
        loadFile(view, TextUtils.isEmpty(path) ? null : new File(path));
    }

    public static void loadLocalImage(BaseSimpleDrawee view, String path) {
        loadLocal(view, path);
    }

    public static void loadPath(BaseSimpleDrawee view, String path) {
        loadLocal(view, path);
    }

    // ---- drawable resources ---------------------------------------------------------------

    public static void loadResource(BaseSimpleDrawee view, int resId) {
        if (view != null) {
            // A null view is skipped.
            view.setImageForResource(resId);
        }
    }

    public static void load(BaseSimpleDrawee view, int resId) {
        // These names only forward to loadResource.
        loadResource(view, resId);
    }

    public static void loadRes(BaseSimpleDrawee view, int resId) {
        loadResource(view, resId);
    }

    public static void loadResImage(BaseSimpleDrawee view, int resId) {
        loadResource(view, resId);
    }

    public static void loadLocalImage(BaseSimpleDrawee view, int resId) {
        loadResource(view, resId);
    }

    public static void loadDrawable(BaseSimpleDrawee view, int resId) {
        loadResource(view, resId);
    }

    public static void setResource(BaseSimpleDrawee view, int resId) {
        loadResource(view, resId);
    }

    public static void setResourceImage(BaseSimpleDrawee view, int resId) {
        loadResource(view, resId);
    }

    public static void setImageRes(BaseSimpleDrawee view, int resId) {
        loadResource(view, resId);
    }

    // ---- shape, bitmaps, caches ------------------------------------------------------------

    /** Rounds the view's corners; the callers give the same radius for all four. */
    public static void setCornerRadii(BaseSimpleDrawee view, float topLeft, float topRight,
                                      float bottomRight, float bottomLeft) {
        // The outline takes one radius, so the largest corner is used for all four: 8, 8, 0, 0
        // gives 8 on every corner.
        final float radius = Math.max(Math.max(topLeft, topRight), Math.max(bottomRight, bottomLeft));
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The rectangle is read from the view's size each time the outline is asked for,
                // so it follows later size changes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipping, the outline would shape only the shadow and not the drawn image.
        view.setClipToOutline(true);
    }

    /** Loads the picture at url as a bitmap and hands it to callback (null when it fails). */
    public static void loadBitmap(String url, final BitmapCallback callback) {
        // The target is a CustomTarget with no view, so the bitmap reaches the caller only through
        // callback.
        Glide.with(AppContextProvider.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The callback is called with no null check, so callers must pass one.
                callback.onBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failure is reported as a null bitmap, so onBitmap must handle null.
                callback.onBitmap(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * The file in the image cache that holds the picture of hugeUrl (or url when there is no
     * large one); it exists only once the picture has been stored.
     */
    public static File getCachedFile(String url, String hugeUrl) {
        // The large picture's URL is the key when it is given; an empty hugeUrl falls back to url.
        String key = TextUtils.isEmpty(hugeUrl) ? url : hugeUrl;
        // The directory is not created here; the returned file exists only if a store put it
        // there.
        File dir = new File(AppContextProvider.getContext().getCacheDir(), "image_cache");
        // String.valueOf turns a null key into "null", so there is no NullPointerException.
        // Example: the key "a" has hashCode 97, which gives the name 61.cnt.
        return new File(dir, Integer.toHexString(String.valueOf(key).hashCode()) + ".cnt");
    }

    public static void clearMemoryCaches() {
        // Only Glide's memory cache is cleared, not its disk cache. Glide requires this call on
        // the main thread.
        Glide.get(AppContextProvider.getContext()).clearMemory();
    }
}
