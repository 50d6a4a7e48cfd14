/*
 * Declares the upload task service: creating, starting, stopping, removing and looking up upload
 * tasks by a string key or file name, a batch lookup for a list of songs, and the lifecycle
 * callbacks it takes from ServiceLifecycle2.
 */
package com.vv51.mvbox.net.task.upload;

import android.content.Context;

import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.List;

import rx.Observable;

public interface IUploadTaskManager extends ServiceLifecycle2 {

    boolean create(DownloadInfo downloadInfo);

    boolean isUploading(String key);

    Observable<List<DownloadInfo>> multiQuery(List<Song> songs);

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);

    boolean start(String key, DownloadInfo downloadInfo);

    boolean stop(String key);

    Observable<Boolean> remove(String fileName, boolean deleteFile);

    DownloadInfo query(String fileName);
}
