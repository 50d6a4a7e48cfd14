/*
 * Interface for saving, publishing, deleting and retrying the upload of recorded songs, with the
 * service lifecycle methods redeclared from ServiceLifecycle2.
 */
package com.vv51.mvbox.kroom.pubulish;

import android.content.Context;

import com.vv51.mvbox.service.ServiceLifecycle2;

/**
 * k房录歌管理类
 */

public interface IKRoomPublishRecordSongManager extends ServiceLifecycle2 {
    @Override
    void onCreate();

    @Override
    void onDestory();

    @Override
    void onSave();

    @Override
    void setContext(Context context);

    /**
     * 保存歌曲信息
     */
    void saveKRoomRecordSong(KRoomRecordSong song, PublishCallback callback);

    /**
     * 发布歌曲信息
     */
    void publishKRoomRecordSong(KRoomRecordSong song, PublishCallback callback);

    void delKRoomRecordSong(String filePath);

    void tryAgainUploadRecordSong(KRoomRecordSong recordSong);

    void clearUpData( KRoomRecordSong roomRecordSong);

    /**
     * Reports the success or failure of a save or publish with a file path string.
     */
    interface PublishCallback{
        void onSuccess(String filePath);

        void onError(String filePath);
    }
}
