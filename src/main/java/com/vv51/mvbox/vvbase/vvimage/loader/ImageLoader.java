/*
 * Process-wide singleton front end for loading images. init builds a GetNetworkImageHolder from a
 * Config; before that, URL, cache and cleanup calls do nothing, and getCache returns null. Bitmap
 * requests are wrapped in GetBitmapCall objects and queued on a shared Dispatcher, which
 * DiskCacheMana also uses for cache scans. Config, built through its Builder, supplies the cache
 * directory and the byte limit.
 */
package com.vv51.mvbox.vvbase.vvimage.loader;

import android.graphics.Rect;

import com.vv51.mvbox.customview.vvimageview.VVImageView;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.dispatcher.Dispatcher;
import com.vv51.mvbox.vvbase.vvimage.Image;
import com.vv51.mvbox.vvbase.vvimage.Size;

import java.io.File;

import storage.AppDirs;

public class ImageLoader
{
    private final static ImageLoader sInstance = new ImageLoader();
    private GetNetworkImageHolder mGetNetworkImageHolder;

    /**
     * Package-visible so DiskCacheMana can queue its scan and cleanup Calls on it.
     */
    Dispatcher mDispatcher = new Dispatcher(5);
    private Config mConfig;

    public static ImageLoader getInstance()
    {
        return sInstance;
    }

    private ImageLoader()
    {
    }

    /**
     * Calling init again replaces the holder and its disk cache manager.
     */
    public void init(Config config)
    {
        mConfig = config;

        mGetNetworkImageHolder = new GetNetworkImageHolder();
        mGetNetworkImageHolder.init(mConfig);
    }


// section public method

    /**
     * ImageView 任务
     */
    public void setImageUrl(String uri_, VVImageView view, boolean tempCache)
    {
        if(mGetNetworkImageHolder != null)
            mGetNetworkImageHolder.setImageUrl(uri_, view, tempCache);
    }

    /**
     * OnLoadNetworkImageListener 任务
     */
    public void setImageUrl(String uri_, OnLoadNetworkImageListener listener, boolean tempCache)
    {
        if(mGetNetworkImageHolder != null)
            mGetNetworkImageHolder.setImageUrl(uri_, listener, tempCache);
    }

    /**
     * get image cached file
     */
    public File getCache(String uri_, boolean tempCache)
    {
        return mGetNetworkImageHolder != null ? mGetNetworkImageHolder.getCache(uri_, tempCache) : null;
    }

    /**
     * clean temp cache
     */
    public void cleanTempCache()
    {
        if(mGetNetworkImageHolder != null)
            mGetNetworkImageHolder.getDiskCacheMana().cleanTempCache();
    }

    /**
     * check load failure image cache
     */
    public void checkLoadFailureImageCache(Image img)
    {
        // Acts only for an existing image once init has run. After img.reset, files that are not
        // directly inside the cache directory are left alone.
        if(mConfig != null && img != null && img.exists())
        {
            img.reset(img.getFile());

            File cacheFile = img.getFile();
            // Directories are compared by absolute path string.
            if(! (cacheFile.getParentFile().getAbsolutePath().equals(mConfig.getCacheDir().getAbsolutePath())))
            {
                return;
            }
            // Files whose extSuffix is non-empty and starts with "." are kept; any other file is
            // deleted together with its marker.
            if(!StringUtils.isEmpty(img.extSuffix()) && img.extSuffix().startsWith("."))
                ;
            else
            {
                if(mGetNetworkImageHolder != null)
                {
                    mGetNetworkImageHolder.getDiskCacheMana().deleteImageFile(cacheFile);
                }
            }
        }
    }

    
// section getBitmap


    public void getBitmap(File file, Object result, Image.Quality quality, GetBitmapRet r)
    {
        Image img = new Image(file);
        getBitmap(img, result, quality, r);
    }

    public void getBitmap(Image img, Object result, Image.Quality quality, GetBitmapRet r)
    {
        if(mDispatcher != null)
            mDispatcher.enqueue(new GetBitmapCall(img, result, quality, r));
    }

    public void getBitmap(File file, Object result, Rect intendedCut, Size outSize, Image.OutSizeMode outSizeMode, GetBitmapRet r)
    {
        Image img = new Image(file);
        getBitmap(img, result, intendedCut, outSize, outSizeMode, r);
    }

    public void getBitmap(Image img, Object result, Rect intendedCut, Size outSize, Image.OutSizeMode outSizeMode, GetBitmapRet r)
    {
        if(mDispatcher != null)
            mDispatcher.enqueue(new GetBitmapCall(img, result, intendedCut, outSize, outSizeMode, r));
    }

    public void getBitmap(Image img, Object result, Rect intendedCut, Size outSize, Image.OutSizeMode outSizeMode, int degreesRotated, boolean mirrored, GetBitmapRet r)
    {
        if(mDispatcher != null)
            mDispatcher.enqueue(new GetBitmapCall(img, result, intendedCut, outSize, outSizeMode, degreesRotated, mirrored, r));
    }


// section static class

    /**
     * Config
     */
    public static final class Config
    {
        private File mCacheDir;
        private long mMaxCacheSize;

        /**
         * A null directory falls back to "image" under AppDirs.getRootDir(). The size is copied
         * unchecked: with a limit of 0, every scan of two or more files evicts down to one
         * candidate.
         */
        private Config(Builder builder)
        {
            if(builder.mCacheDir == null)
            {
                mCacheDir = new File(AppDirs.getRootDir(), "image");
            }
            else
            {
                mCacheDir = builder.mCacheDir;
            }

            mMaxCacheSize = builder.mMaxCacheSize;
        }

        public File getCacheDir()
        {
            return mCacheDir;
        }

        public long getMaxCacheSize()
        {
            return mMaxCacheSize;
        }

        /**
         * Builder
         */
        public static final class Builder
        {
            private File mCacheDir;
            private long mMaxCacheSize;

            public Builder()
            {
                mMaxCacheSize = 104857600L; // 100MB
            }

            public Builder setCacheDir(File fileDir)
            {
                mCacheDir = fileDir;
                return this;
            }

            public Builder setMaxCacheSize(long maxSize)
            {
                mMaxCacheSize = maxSize;
                return this;
            }

            public Config build()
            {
                return new Config(this);
            }
        }
    }

}
