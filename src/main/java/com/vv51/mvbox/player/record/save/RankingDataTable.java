package com.vv51.mvbox.player.record.save;

import android.text.TextUtils;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.DownloadInfo;

import java.util.List;

import logging.Logger;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The save page's loader: finds the upload entry kept under the key (DBReader.getAllUploadInfo, the
 * entry whose getKey is it) and hands it to the listener on the main thread; nothing is told when
 * no entry has the key.
 */
public class RankingDataTable implements PicManager {
    private final Logger logger = Logger.createLogger(getClass());
    private final RecordSaveSucceedListener listener;

    public RankingDataTable(RecordSaveSucceedListener listener) {
        this.listener = listener;
    }

    @Override
    public void load(String uploadKey) {
        DBReader reader = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class);
        if (reader == null || TextUtils.isEmpty(uploadKey)) {
            return;
        }
        reader.getAllUploadInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribe(infos -> onLoaded(infos, uploadKey), e -> logger.error(e, "getAllUploadInfo"));
    }

    private void onLoaded(List<DownloadInfo> infos, String uploadKey) {
        if (infos == null) {
            return;
        }
        for (DownloadInfo info : infos) {
            if (TextUtils.equals(info.getKey(), uploadKey)) {
                listener.onSongReady(info);
                return;
            }
        }
    }
}
