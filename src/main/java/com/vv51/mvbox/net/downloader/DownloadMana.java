/*
 * Declares the download service contract. It joins the two service lifecycle interfaces with
 * operations to build, start, pause, stop and remove download tasks and to look them up. Listeners
 * can be attached to a whole download type, to one task id or to a list of ids. Tasks are
 * controlled by String id and can also be found by url, extra data or user data.
 */
package com.vv51.mvbox.net.downloader;

import android.content.Context;

import com.vv51.mvbox.net.downloader.dm.DownCodes;
import com.vv51.mvbox.net.downloader.dm.DownloadTask;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.List;

import download.TaskUpdateListener;

public interface DownloadMana extends ServiceLifecycle2, ServiceLifecycle
{
    /** 监听某类任务的状态更新 */
    void addDownloadListener(DownCodes.DownType downType, TaskUpdateListener downloadListener);

    /** 监听某个任务的状态更新 */
    void addDownloadListener(String id, TaskUpdateListener downloadListener);

    /** 清除缓存 */
    void clearCache();

    /** 创建任务的builder */
    DownloadTask.DownloadTaskBuilder createTask();

    /** 获取缓存大小 */
    long getCacheSize();

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    /** 暂停全部下载任务 */
    void pauseAll();

    /** 根据下载分类，暂停该类下的全部任务 */
    void pauseAll(DownCodes.DownType downType);

    /** 暂停某个下载任务 */
    void pauseTask(String id);

    /** 根据任务ID，查询任务 */
    DownloadTask queryTask(String id);

    /** 根据额外数据，查询任务 */
    DownloadTask queryTaskByExtraData(Object extraData);

    /** 根据url，查询任务 */
    DownloadTask queryTaskByUrl(String url);

    /** 根据userdata，查询任务 */
    DownloadTask queryTaskByUserData(Object userData);

    /** 取消监听下载任务 */
    void removeDownloadListener(TaskUpdateListener downloadListener);

    /** 移除某个下载任务 */
    void removeTask(String id);

    @Override
    void setContext(Context context);

    @Override
    void setServiceFactory(ServiceFactory factory);

    /** 开始某个下载任务 */
    void startTask(String id);

    /** 停止某个下载任务 */
    void stopTask(String id);

    /** 监听多个任务的状态更新 */
    void addDownloadListener(List<String> ids, TaskUpdateListener downloadListener);
}
