/*
 * Keeps an on-disk image cache directory and a map of images currently in use. getImage turns a
 * URL into a key from Md5.getMd5 plus an extension taken from the URL, and returns an in-use Image
 * if one is held. Otherwise it returns an Image pointing at the cache file, or at its ".tmp"
 * sibling in temp mode. lookImage recreates a ".look" marker beside the file, whose modification
 * time records last use, and registers the Image in the map. scanCache runs on the ImageLoader
 * dispatcher: it deletes the least recently looked files until the total is under the configured
 * maximum, and at most once a minute it also deletes ".tmp" files, skipping in-use keys in both
 * cases.
 */
package com.vv51.mvbox.vvbase.vvimage.loader;

import com.vv51.mvbox.util.ObjectWatchUtil;
import com.vv51.mvbox.util.Pair2;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.Md5;
import com.vv51.mvbox.vvbase.dispatcher.Call;
import com.vv51.mvbox.vvbase.vvimage.Image;

import logging.Logger;

import java.io.File;
import java.io.FileFilter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DiskCacheMana
{
    private Logger log = Logger.forClass(getClass());

    private ImageLoader.Config mConfig;      // 配置
    /**
     * Checked by scanCache and cleanTempCache before they queue work, and cleared at the end of
     * the queued Call.
     */
    private AtomicBoolean mScanning = new AtomicBoolean(false);     // scanning
    /**
     * Set before the scan is queued, so any scanCache call within 10 seconds of the previous
     * accepted one returns at once.
     */
    private long mLastScanTime = 0;          // 最后一次扫描时间戳
    /**
     * Limits temp-file cleanup inside scans to once per 60 seconds.
     */
    private long mLastScanTempCacheTime = 0; // 最后一次清理临时缓存的时间戳

    /**
     * Keyed by the file name before its first dot, which is the URL key. Refs are weak, so entries
     * whose image was collected linger until containsMemCacheFile, putMemCacheImage or the
     * destruct listener removes them.
     */
    private Map<String, ObjectWatchUtil.ObjectWatchRef<Image>> mLookFileMemCache = new ConcurrentHashMap<>();  // 正在看的图片

    /**
     * ObjectWatchUtil calls this for a watched image; the ref's tag holds the cache key set in
     * putMemCacheImage.
     */
    private ObjectWatchUtil.DestructListener mObjDestructListener = new ObjectWatchUtil.DestructListener()
    {
        @Override
        public void onDestruct(ObjectWatchUtil.ObjectWatchRef<?> objWatchRef)
        {
            String key = objWatchRef.getTag();
            // The two-argument remove deletes only if the map still holds this same ref, so a
            // newer ref registered under the same key survives.
            mLookFileMemCache.remove(key, objWatchRef);

            log.infoFormat("ObjectWatchUtil.IObjDestructListener#onDestruct %s, mem cache size = %d", key, mLookFileMemCache.size());
        }
    };

    DiskCacheMana(ImageLoader.Config config)
    {
        mConfig = config;
    }

    /**
     * True only for a non-empty key whose ref still has a referent; a stale entry found here is
     * removed, so this check also prunes the map.
     */
    private boolean containsMemCacheFile(String key)
    {
        if(StringUtils.isEmpty(key)) return false;
        if(mLookFileMemCache.containsKey(key))
        {
            WeakReference<Image> rfImageRegersh = mLookFileMemCache.get(key);
            if(rfImageRegersh == null || rfImageRegersh.get() == null)
            {
                log.info("containsMemCacheFile remove mem cache");
                mLookFileMemCache.remove(key);
            }
            else
            {
                return true;
            }
        }

        return false;
    }

    /**
     * The whole URL, query string included, feeds the key, so URLs that differ only in their query
     * map to different cache files.
     */
    public static String genkey(String url)
    {
        return Md5.getMd5(url);
    }

    /**
     * Null when the key is absent or its image has been collected.
     */
    private Image getMemCacheImage(String key)
    {
        if(containsMemCacheFile(key))
        {
            ObjectWatchUtil.ObjectWatchRef<Image> weakReference = mLookFileMemCache.get(key);
            return weakReference != null ? weakReference.get() : null;
        }

        return null;
    }

    /**
     * Does nothing if a live entry exists, so the first registered Image for a key is kept.
     * Otherwise it sweeps the whole map for null or cleared refs before adding the new one.
     */
    private void putMemCacheImage(String key, Image image)
    {
        if(containsMemCacheFile(key)) return;
        Iterator<Map.Entry<String, ObjectWatchUtil.ObjectWatchRef<Image>>> iterator = mLookFileMemCache.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<String, ObjectWatchUtil.ObjectWatchRef<Image>> next = iterator.next();
            if (next == null)
            {
                iterator.remove();
                continue;
            }

            WeakReference<Image> weakReference = next.getValue();
            if(weakReference == null || weakReference.get() == null)
            {
                iterator.remove();
            }
        }

        // The tag must carry the key, because the destruct listener finds the map entry only
        // through it.
        ObjectWatchUtil.ObjectWatchRef<Image> imageObjectWatchRef = ObjectWatchUtil.getInstance().watch(image, mObjDestructListener);
        imageObjectWatchRef.setTag(key);
        mLookFileMemCache.put(key, imageObjectWatchRef);

        log.debugFormat("putMemCacheFile file name = %s, mem cache size = %d", image.getFile().getName(), mLookFileMemCache.size());
    }


    // section get cache
    public Image getImage(String url, boolean temp)
    {
        // getAndContinueExtSuffix
        String extSuffix = "";
        int dotPos = url.lastIndexOf(".");
        if(dotPos >= 0)
        {
            extSuffix = url.substring(dotPos);
            if(extSuffix.contains("&"))
            {
                extSuffix = extSuffix.substring(0, extSuffix.indexOf("&"));
            }
            if(extSuffix.contains("?"))
            {
                extSuffix = extSuffix.substring(0, extSuffix.indexOf("?"));
            }

            if(extSuffix.length() <= 6)
            {
                ;
            }
            else
            {
                extSuffix = "";
            }
        }

        String key = genkey(url);

        // 内存
        Image cache = getMemCacheImage(key);
        // An in-use image is returned as is, whatever the temp flag says.
        if(cache != null)
        {
            return cache;
        }

        // 文件
        String cacheName = key + extSuffix;
        File cacheFile = new File(mConfig.getCacheDir(), cacheName);
        Image result;
        // In temp mode an existing final file wins; otherwise the result points at
        // "<key><ext>.tmp". In non-temp mode the result points at the final file. In either case
        // the file may not exist yet, and callers check.
        if(temp)
        {
            if(cacheFile.exists())
            {
                result = new Image(cacheFile);
            }
            else
            {
                File fileETag = new File(mConfig.getCacheDir(), cacheName + ".tmp");
                result = new Image(fileETag);
            }
        }
        else
        {
            result = new Image(cacheFile);
        }

        return result;
    }

    public Image getImageAndLook(String url, boolean temp)
    {
        // The image is marked as looked only if its file already exists; see lookImage.
        Image image = getImage(url, temp);
        lookImage(image);

        return image;
    }

    /**
     * The key is the text before the first dot, so "<key>.jpg.tmp" and "<key>.jpg" share one key.
     * A name with no dot, or with a leading dot, is used whole.
     */
    public String getKeyFromFile(File f)
    {
        if (f == null)
        {
            return null;
        }
        String key;
        String fileName = f.getName();
        int firstDotIdx = fileName.indexOf(".");
        if (firstDotIdx > 0)
        {
            key = fileName.substring(0, firstDotIdx);
        }
        else
        {
            key = fileName;
        }

        return key;
    }

    /**
     * Acts only when the image file exists as a regular file; image must be non-null. Deleting and
     * recreating the marker gives it the current modification time, which scanCache uses to rank
     * files by last use.
     */
    public void lookImage(Image image)
    {
        File imageFile = image.getFile();
        if(imageFile.exists() && imageFile.isFile())
        {
            File parentFile = imageFile.getParentFile();
            String fileName = imageFile.getName();
            File lookFile = new File(parentFile, fileName + ".look");
            if(lookFile.exists())
            {
                try
                {
                    lookFile.delete();
                }
                catch (Exception e)
                {
                    log.error(e, "lookFile");
                }
            }

            try
            {
                lookFile.createNewFile();
            }
            catch (Exception e)
            {
                log.error(e, "lookFile");
            }

            // mem cache
            String key;
            // Same key rule as getKeyFromFile, so scans recognise this entry from the file name.
            int firstDotIdx = fileName.indexOf(".");
            if (firstDotIdx > 0)
            {
                key = fileName.substring(0, firstDotIdx);
            }
            else
            {
                key = fileName;
            }

            putMemCacheImage(key, image);
        }

    }


    // section delete cache
    // 扫描清理
    public void scanCache()
    {
        // Returns early while flagged, or when the last accepted scan was at most 10 seconds ago.
        if(mScanning.get()) return;

        long now = System.currentTimeMillis();
        if(now - mLastScanTime <= 10 * 1000) return;
        mLastScanTime = now;

        mScanning.set(true);

        ImageLoader.getInstance().mDispatcher.enqueue(new Call("DiskCacheMana_Scan")
        {
            @Override
            protected void execute()
            {
                // Without a config, the flag is cleared and the temp cleanup below is skipped too.
                if(mConfig == null)
                {
                    mScanning.set(false);
                    return;
                }

                log.info("scanCache start scan");

                // Markers are left out of the listing, but ".tmp" files are counted toward the
                // total size and can be evicted.
                File[] files = mConfig.getCacheDir().listFiles(new FileFilter()
                {
                    @Override
                    public boolean accept(File file)
                    {
                        return file.exists() && file.isFile() && !file.getName().endsWith(".look");
                    }
                });
                // With zero or one file nothing is evicted, whatever its size; the timed temp
                // cleanup below still runs.
                if(files == null || files.length <= 1)
                {
                    // 1 张图片不删
                }
                else
                {
                    // get size
                    long filesSize = 0;
                    for(File file : files)
                    {
                        if(file.exists() && file.isFile())
                        {
                            filesSize += file.length();
                        }
                    }
                    // Eviction starts once the total reaches the limit; a total exactly equal to
                    // the maximum also triggers it.
                    if(filesSize < mConfig.getMaxCacheSize())
                    {
                        log.infoFormat("scanCache cache size does not exceed the limit (%d/%d)", filesSize, mConfig.getMaxCacheSize());
                    }
                    else
                    {
                        log.infoFormat("scanCache to clean cache file count = %d, (%d/%d)", files.length, filesSize, mConfig.getMaxCacheSize());

                        List<Pair2<Long, File>> list = new LinkedList<>();
                        // In-use files are left out of the candidates, yet their sizes stay in
                        // filesSize, so the loop below can stop while the cache is still over the
                        // limit.
                        for(File file : files)
                        {
                            // 内存缓存忽略
                            String key = getKeyFromFile(file);
                            if(containsMemCacheFile(key))
                            {
                                continue;
                            }

                            // The first value is the marker's last-modified time, or 0 with no
                            // marker, so files never looked at sort first.
                            Pair2<Long, File> pair = new Pair2<>();
                            pair.setSecond(file);

                            File lookFile = new File(file.getParent(), file.getName() + ".look");
                            if(lookFile.exists())
                            {
                                pair.setFirst(lookFile.lastModified());
                            }
                            else
                            {
                                pair.setFirst(0L);
                            }

                            list.add(pair);
                        }

                        if(list.isEmpty())
                        {
                            log.info("scanCache file list is null");
                        }
                        else
                        {
                            // sort
                            Collections.sort(list, (e1, e2) -> {
                                // Comparing by sign instead of casting the long difference to int
                                // avoids overflow. For times 5000 and 2000 the difference is 3000,
                                // which returns 1, so 2000 sorts first; Collections.sort is
                                // stable, so files tied at 0 keep their listing order.
                                long diff = e1.getFirst() - e2.getFirst();
                                if(diff < 0) return -1;
                                if(diff > 0) return 1;
                                return 0;
                            });

                            int delCount = 0;
                            // Oldest first, and at least one candidate is always kept. Example:
                            // with a limit of 100, a total of 130 and candidates of 20, 15 and 40,
                            // deleting 20 leaves 110 and deleting 15 leaves 95, so the loop stops.
                            while(filesSize >= mConfig.getMaxCacheSize() && list.size() > 1)
                            {
                                File removeFile = list.remove(0).getSecond();

                                // The length is read before deleting, because a deleted file
                                // reports length 0.
                                long fileSize = removeFile.length();
                                deleteImageFile(removeFile);

                                filesSize -= fileSize;
                                delCount++;
                            }

                            log.infoFormat("scanCache delete file count = %d, files size (%d/%d)", delCount, filesSize, mConfig.getMaxCacheSize());
                        }
                    }
                }

                // Runs after either size branch, at most once per 60 seconds.
                long now = System.currentTimeMillis();
                if(now - mLastScanTempCacheTime > 60 * 1000)
                {
                    mLastScanTempCacheTime = now;

                    _cleanTempCache();
                }


                mScanning.set(false);
            }
        });
    }

    /**
     * Deletes every ".tmp" file, with its marker, unless its key has a live in-use image. Both
     * callers run it inside dispatcher Calls.
     */
    private void _cleanTempCache()
    {
        log.info("scanCache clean temp cache");

        // 清理临时缓存
        File[] tmpFiles = mConfig.getCacheDir().listFiles(new FileFilter()
        {
            @Override
            public boolean accept(File file)
            {
                return file.exists() && file.isFile() && file.getName().endsWith(".tmp");
            }
        });

        if(tmpFiles != null && tmpFiles.length > 0)
        {
            int delCount = 0;
            for(File tmpFile : tmpFiles)
            {
                // 内存缓存忽略
                String key = getKeyFromFile(tmpFile);
                if(containsMemCacheFile(key))
                {
                    continue;
                }

                deleteImageFile(tmpFile);
                delCount++;
            }

            log.infoFormat("scanCache delete temp cache count = %d", delCount);
        }
    }

    // 清除临时缓存  临时缓存没有被使用过
    public void cleanTempCache()
    {
        // Shares the scan flag, so nothing happens while a scan is queued or running. It does not
        // update mLastScanTempCacheTime.
        if(mScanning.get()) return;

        mScanning.set(true);
        ImageLoader.getInstance().mDispatcher.enqueue(new Call("DiskCacheMana_Clean_TC")
        {
            @Override
            protected void execute()
            {
                _cleanTempCache();
                mScanning.set(false);
            }
        });
    }

    /**
     * Removes the file and its ".look" marker; a null argument or a non-regular file is ignored.
     * Both deletions are logged even when File.delete returns false.
     */
    public void deleteImageFile(File file)
    {
        if(file != null && file.isFile())
        {
            File lookFile = new File(file.getParent(), file.getName() + ".look");

            try
            {
                file.delete();
                log.infoFormat("deleteImageFile delete %s", file.getName());
            }
            catch (Exception e)
            {
                log.error(e, "deleteImageFile");
            }

            try
            {
                lookFile.delete();
                log.infoFormat("deleteImageFile delete %s", lookFile.getName());
            }
            catch (Exception e)
            {
                log.error(e, "deleteImageFile");
            }
        }
    }
}
