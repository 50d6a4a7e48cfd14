/*
 * Implements the download service as a thin layer over a DownloadCore that receives every task,
 * listener and query call unchanged. The core is built in onCreate from the factory given to
 * setServiceFactory, so the factory must be set first and onCreate must run before other calls.
 * Only clearCache and getCacheSize check for a missing core; every other delegating method
 * dereferences it directly.
 */
package com.vv51.mvbox.net.downloader.dm;

import android.content.Context;

import com.vv51.mvbox.net.downloader.DownloadMana;
import com.vv51.mvbox.service.ServiceFactory;

import java.util.List;

import download.DownloadCore;
import download.TaskUpdateListener;

public class DownloadManaImpl implements DownloadMana
{
    private ServiceFactory mServiceFactory;

    /**
     * Null until onCreate; after that it receives every delegated call.
     */
    private DownloadCore mDownloadManaCore;

    @Override
    public void setContext(Context context)
    {

    }

    @Override
    public void setServiceFactory(ServiceFactory factory)
    {
        mServiceFactory = factory;
    }

    @Override
    public void addDownloadListener(String id, TaskUpdateListener downloadListener)
    {
        mDownloadManaCore.addDownloadListener(id, downloadListener);
    }

    @Override
    public void clearCache()
    {
        // Before onCreate there is nothing to clear, so the call returns without effect.
        if (mDownloadManaCore == null)
        {
            return;
        }
        mDownloadManaCore.clearCache();
    }

    @Override
    public DownloadTask.DownloadTaskBuilder createTask()
    {
        // The builder is bound to the current core; called before onCreate, it receives null.
        return new DownloadTask.DownloadTaskBuilder(mDownloadManaCore);
    }

    @Override
    public long getCacheSize()
    {
        if (mDownloadManaCore == null)
        {
            // Reports an empty cache (0) when the core has not been created yet.
            return 0;
        }

        return mDownloadManaCore.getCacheSize();
    }

    @Override
    public void onCreate()
    {
        // Built from the stored factory; calling onCreate again replaces the core with a new
        // instance.
        mDownloadManaCore = new DownloadManaCore(mServiceFactory);
    }

    @Override
    public void onSave()
    {

    }

    @Override
    public void onDestory()
    {

    }

    @Override
    public void pauseAll(){
        mDownloadManaCore.pauseAll();
    }

    @Override
    public void pauseAll(DownCodes.DownType downType)
    {
        mDownloadManaCore.pauseAll(downType);
    }

    @Override
    public void pauseTask(String id)
    {
        mDownloadManaCore.pauseTask(id);
    }

    @Override
    public DownloadTask queryTask(String id)
    {
        return mDownloadManaCore.queryTask(id);
    }

    @Override
    public DownloadTask queryTaskByExtraData(Object extraData) {
        return mDownloadManaCore.queryTaskByExtraData(extraData);
    }

    @Override
    public DownloadTask queryTaskByUrl(String url)
    {
        return mDownloadManaCore.queryTaskByUrl(url);
    }

    @Override
    public DownloadTask queryTaskByUserData(Object userData) {
        return mDownloadManaCore.queryTaskByUserData(userData);
    }

    @Override
    public void removeDownloadListener(TaskUpdateListener downloadListener)
    {
        mDownloadManaCore.removeDownloadListener(downloadListener);
    }

    @Override
    public void removeTask(String id)
    {
        mDownloadManaCore.removeTask(id);
    }

    @Override
    public void startTask(String id)
    {
        mDownloadManaCore.startTask(id);
    }

    @Override
    public void stopTask(String id)
    {
        mDownloadManaCore.stopTask(id);
    }

    @Override
    public void addDownloadListener(List<String> ids, TaskUpdateListener downloadListener) {
        mDownloadManaCore.addDownloadListener(ids, downloadListener);
    }

    @Override
    public void addDownloadListener(DownCodes.DownType downType, TaskUpdateListener downloadListener) {
        mDownloadManaCore.addDownloadListener(downType, downloadListener);
    }
}
