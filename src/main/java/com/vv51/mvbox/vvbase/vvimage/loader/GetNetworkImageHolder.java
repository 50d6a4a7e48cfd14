/*
 * Loads images from URLs into VVImageView targets or OnLoadNetworkImageListener callbacks, using
 * DiskCacheMana for local copies and DownloadMana for missing ones. Requests with the same URL key
 * share one download: mWaitMap maps the key to a list of weak references to waiting targets, and a
 * later request joins that list instead of starting another task. On success, failure or cancel,
 * the listener removes the list from the map and notifies each target that is still reachable;
 * progress events are forwarded without removing it. init must run before setImageUrl or getCache,
 * because it creates the DiskCacheMana.
 */
package com.vv51.mvbox.vvbase.vvimage.loader;

import android.os.Handler;
import android.os.Looper;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.customview.vvimageview.OnLoadImageListener;
import com.vv51.mvbox.customview.vvimageview.VVImageView;
import com.vv51.mvbox.net.downloader.DownloadMana;
import com.vv51.mvbox.net.downloader.dm.DownCodes;
import com.vv51.mvbox.net.downloader.dm.DownloadTask;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvbase.vvimage.Image;

import logging.Logger;

import download.TaskUpdateListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class GetNetworkImageHolder
{
    private static final Logger log = Logger.forName(GetNetworkImageHolder.class.getCanonicalName());
    private DiskCacheMana mDiskCacheMana;
    private ImageLoader.Config mConfig;

    /**
     * An entry exists only while its download is pending. The list is a Vector, and callers lock
     * on the list itself for compound steps.
     */
    private final Map<String, List<WeakReference<Object>>> mWaitMap = new ConcurrentHashMap<>();
    private Handler mHandler;

    GetNetworkImageHolder()
    {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the disk cache manager and makes sure the cache directory exists as a directory,
     * deleting a plain file found at that path.
     */
    void init(ImageLoader.Config config)
    {
        mConfig = config;
        mDiskCacheMana = new DiskCacheMana(config);

        File cacheDir = mConfig.getCacheDir();
        if(cacheDir.exists() && !cacheDir.isDirectory())
        {
            cacheDir.delete();
        }
        if(!cacheDir.exists())
        {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
    }

    /**
     * 加载网络图片，已在等待下载时只添加回调对象.
     */
    public void setImageUrl(String url, Object r, boolean tempCache)
    {
        // A null or empty URL returns without notifying the target.
        if(StringUtils.isEmpty(url))
        {
            return;
        }

        String key = DiskCacheMana.genkey(url);
        // The list is locked, and the map is checked to still hold the same list. Completion
        // callbacks remove the list from the map before locking it, so a target added to a removed
        // list would never be notified.
        if(mWaitMap.containsKey(key))
        {
            List<WeakReference<Object>> list = mWaitMap.get(key);
            if(list != null)
            {
                synchronized (list)
                {
                    if(mWaitMap.get(key) == list)
                    {
                        add2ViewList(list, r);
                        return;
                    }
                }
            }
            // The list is gone or was replaced, so a new task is started; that task's put
            // overwrites any list under this key.
            createGetNetworkImageTask(url, key, r, tempCache);
        }
        else
        {
            createGetNetworkImageTask(url, key, r, tempCache);
        }
    }



    public DiskCacheMana getDiskCacheMana()
    {
        return mDiskCacheMana;
    }

    /**
     * get cache object.
     */
    public File getCache(String url, boolean useTempCache)
    {
        // The returned file is marked as looked only if it exists, and it may not exist. In temp
        // mode it can be the ".tmp" path.
        return mDiskCacheMana.getImageAndLook(url, useTempCache).getFile();
    }


    /**
     * The caller holds the list's lock. Null and cleared refs are removed during the pass, and r
     * is added only if no live ref already points to it, compared by identity.
     */
    private void add2ViewList(List<WeakReference<Object>> viewList, Object r)
    {
        boolean needAdd = true;
        Iterator<WeakReference<Object>> iterator = viewList.listIterator();
        while (iterator.hasNext())
        {
            WeakReference<Object> rf = iterator.next();
            if(rf != null)
            {
                Object o = rf.get();
                if(o == null)
                {
                    ;
                }
                else
                {
                    if(o == r)
                    {
                        needAdd = false;
                    }
                    continue;
                }
            }
            // Reached only for null refs or cleared referents; live refs continue above.
            iterator.remove();
        }

        if(needAdd)
        {
            viewList.add(new WeakReference<>(r));
        }
    }

    /**
     * 创建网络请求图片任务
     */
    private void createGetNetworkImageTask(final String url, final String key, final Object r, final boolean tmpCache)
    {
        // On a local hit the target is notified at once on the caller's thread and mWaitMap is
        // left alone. Otherwise a non-resumable download into the cache directory is built, its
        // listener registered, a new waiting list put in the map, and the task started.
        log.info("createGetNetworkImageTask");
        File cacheDir = mConfig.getCacheDir();
        // The same directory check as in init, repeated for each task so the save directory exists
        // when the download starts.
        if(cacheDir.exists() && !cacheDir.isDirectory())
        {
            cacheDir.delete();
        }
        if(!cacheDir.exists())
        {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }

        // 获取 Image
        Image img = mDiskCacheMana.getImage(url, tmpCache);

        // 本地文件存在
        if(img.exists())
        {
            mDiskCacheMana.lookImage(img);
            if(r instanceof VVImageView)
            {
                ((VVImageView) r).setImage(img);
            }
            else if(r instanceof OnLoadNetworkImageListener)
            {
                OnLoadNetworkImageListener l = (OnLoadNetworkImageListener)r;
                l.onSuccess(img);
            }
            return;
        }

        // In temp mode with no final file, this is the ".tmp" name, so the download writes there.
        File cacheFile = img.getFile();
        DownloadMana downloadMana = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownloadMana.class);
        DownloadTask downloadTask = downloadMana
                .createTask()
                .setSaveDir(cacheDir)
                .setFileName(cacheFile.getName())
                .setResumable(false)
                .setDownType(DownCodes.DownType.Normal)
                .setUrl(url)
                .build();

        downloadMana.addDownloadListener(downloadTask.getTaskId(), new TaskUpdateListener()
        {
            @Override
            public void onSuccess(DownloadTask task)
            {
                // remove
                List<WeakReference<Object>> viewList = mWaitMap.remove(key);
                if(viewList == null)
                {
                    return;
                }

                // get image
                Image img = mDiskCacheMana.getImage(url, tmpCache);
                mDiskCacheMana.lookImage(img);
                // scan cache
                mDiskCacheMana.scanCache();

                synchronized (viewList)
                {
                    Iterator<WeakReference<Object>> iterator = viewList.iterator();
                    while (iterator.hasNext())
                    {
                        WeakReference<Object> rf = iterator.next();
                        if(rf == null)
                        {
                            continue;
                        }
                        Object o = rf.get();
                        if(o == null)
                        {
                            continue;
                        }

                        if(o instanceof VVImageView)
                        {
                            ((VVImageView)o).setImage(img);
                        }
                        else if(o instanceof OnLoadNetworkImageListener)
                        {
                            ((OnLoadNetworkImageListener)o).onSuccess(img);
                        }
                        // Each ref is cleared after delivery and the list is emptied, so a target
                        // is not notified twice from this list.
                        rf.clear();
                    }
                    viewList.clear();
                }
            }

            @Override
            public void onFailure(DownloadTask task)
            {
                // remove
                List<WeakReference<Object>> viewList = mWaitMap.remove(key);
                if(viewList == null)
                {
                    return;
                }

                synchronized (viewList)
                {
                    Iterator<WeakReference<Object>> iterator = viewList.iterator();
                    while (iterator.hasNext())
                    {
                        WeakReference<Object> rf = iterator.next();
                        if(rf == null)
                        {
                            continue;
                        }
                        Object o = rf.get();
                        if(o == null)
                        {
                            continue;
                        }

                        if(o instanceof VVImageView)
                        {
                            ((VVImageView)o).setImage(null);
                        }
                        else if(o instanceof OnLoadNetworkImageListener)
                        {
                            ((OnLoadNetworkImageListener)o).onFailure(downErrorCode2ResCode(task.getErrorCode()), task.getDownInfo().getResponse().message);
                        }
                        rf.clear();
                    }
                    viewList.clear();
                }
            }

            @Override
            public void onCancel(DownloadTask task)
            {
                // Cancellation is reported exactly as a failure, with the task's error code mapped
                // the same way.
                onFailure(task);
            }

            @Override
            public void onProgressChange(DownloadTask task, final long current, final long total, float speed)
            {
                {
                    // get view list
                    List<WeakReference<Object>> viewList = mWaitMap.get(key);
                    if(viewList == null)
                    {
                        return;
                    }

                    synchronized (viewList)
                    {
                        Iterator<WeakReference<Object>> iterator = viewList.listIterator();
                        while (iterator.hasNext())
                        {
                            WeakReference<Object> ref = iterator.next();
                            if (ref != null)
                            {
                                Object o = ref.get();
                                if (o != null)
                                {
                                    if (o instanceof VVImageView)
                                    {
                                        VVImageView v = (VVImageView)o;
                                        OnLoadImageListener listener = v.getOnLoadImageListener();
                                        if (listener != null)
                                        {
                                            listener.onProcess(current, total);
                                        }
                                    }
                                    else if (o instanceof OnLoadNetworkImageListener)
                                    {
                                        ((OnLoadNetworkImageListener) o).onProcess(current, total);
                                    }
                                    continue;
                                }
                            }
                            iterator.remove();
                        }
                    }
                }
            }
        });

        // The waiting list is created holding only the first target and put in the map after the
        // listener is registered, then the task is started.
        List<WeakReference<Object>> viewList = new Vector<>();
        viewList.add(new WeakReference<>(r));
        mWaitMap.put(key, viewList);

        downloadMana.startTask(downloadTask.getTaskId());
    }

    /**
     * Maps each listed download error code to its result code; any unlisted code becomes
     * ErrorOther.
     */
    private OnLoadNetworkImageListener.ResultCode downErrorCode2ResCode(int downError)
    {
        OnLoadNetworkImageListener.ResultCode result;
        
        switch (downError)
        {
            case 0 : 
                result = OnLoadNetworkImageListener.ResultCode.Success;
                break;
            case 1 :
                result = OnLoadNetworkImageListener.ResultCode.ErrorParameter;
                break;
            case 16 :
                result = OnLoadNetworkImageListener.ResultCode.ErrorSocket;
                break;
            case 32 :
                result = OnLoadNetworkImageListener.ResultCode.ErrorResponse;
                break;
            case 256 :              
                result = OnLoadNetworkImageListener.ResultCode.ErrorNetwork;
                break;
            case 1024 :
                result = OnLoadNetworkImageListener.ResultCode.ErrorWriteFile;
                break;
            case 1048576 :
                result = OnLoadNetworkImageListener.ResultCode.ErrorTimeout;
                break;
            case 2097152 : 
                result = OnLoadNetworkImageListener.ResultCode.ErrorUserCancel;
                break;
            default :
                result = OnLoadNetworkImageListener.ResultCode.ErrorOther;
                break;
        }

        return result;
    }

}
