/*
 * Declares the download-data service that the proxy notifies. It has hooks for loading local data,
 * recording a downloaded or used song, returning the current list through a callback and removing
 * a song, plus the lifecycle methods from both lifecycle interfaces, redeclared here.
 */
package com.vv51.mvbox.net.songdownloader;

import android.content.Context;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.service.ServiceLifecycle;
import com.vv51.mvbox.service.ServiceLifecycle2;

import java.util.List;

/**
 * 下载数据管理
 */
public interface IDownDataManager extends ServiceLifecycle2, ServiceLifecycle {
    /**
     * 获取当前下载列表
     */
    void getDownSongList(ItemClickListener<List<Song>> itemClickListener);

    /**
     * 读取本地数据
     */
    void onLoadLocalData();

    /**
     * 获取当前下载列表
     */
    void onGetSongList(List<Song> songList, long albumId);

    /**
     * 下载歌曲
     */
    void onDownloadSong(Song song);

    @Override
    void setContext(Context context);

    @Override
    void setServiceFactory(ServiceFactory serviceFactory);

    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    void remove(Song song);

    void updateUseSong(Song song);
}
