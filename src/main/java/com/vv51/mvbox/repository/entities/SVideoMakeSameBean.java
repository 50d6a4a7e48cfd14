/*
 * Describes one resource to download, either an NvAsset or a SmartVideoSong told apart by type,
 * together with its download state and a success or failure listener. The state is set from
 * outside through setDownloadType, and the two check methods compare against it.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.net.downloader.dm.DownCodes;
import com.vv51.mvbox.svideo.assets.datas.NvAsset;

/**
 * 视频制作去下载资源的bean
 */
public class SVideoMakeSameBean {
    public static final int TYPE_SONG = 1;
    public static final int TYPE_PROPS = 2;
    /**
     * 资源类型  1：歌曲，2：道具
     */
    private int type;
    private int key;
    private NvAsset asset;
    private SmartVideoSong smartVideoSong;
    /**
     * 资源下载状态
     */
    private DownCodes.TaskState downloadType;
    private SVideoMakeSameDownLoadListener sVideoMakeSameDownLoadListener;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public NvAsset getAsset() {
        return asset;
    }

    public void setAsset(NvAsset asset) {
        this.asset = asset;
    }

    public SmartVideoSong getSmartVideoSong() {
        return smartVideoSong;
    }

    public void setSmartVideoSong(SmartVideoSong smartVideoSong) {
        this.smartVideoSong = smartVideoSong;
    }

    public DownCodes.TaskState getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(DownCodes.TaskState downloadType) {
        this.downloadType = downloadType;
    }

    public boolean isDownloadComplete() {
        // A null state counts as neither complete nor error, so both checks return false before
        // any state is set.
        return downloadType == DownCodes.TaskState.COMPLETE;
    }

    public boolean isDownloadError() {
        return downloadType == DownCodes.TaskState.ERROR;
    }

    public SVideoMakeSameDownLoadListener getsVideoMakeSameDownLoadListener() {
        return sVideoMakeSameDownLoadListener;
    }

    public void setsVideoMakeSameDownLoadListener(SVideoMakeSameDownLoadListener sVideoMakeSameDownLoadListener) {
        this.sVideoMakeSameDownLoadListener = sVideoMakeSameDownLoadListener;
    }


    /**
     * Callback with no arguments; the bean only stores it, so whoever runs the download decides
     * when onSuccess or onFailure is called.
     */
    public interface SVideoMakeSameDownLoadListener {

        void onSuccess();

        void onFailure();
    }
}
