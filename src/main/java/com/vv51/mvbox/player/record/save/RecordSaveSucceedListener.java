package com.vv51.mvbox.player.record.save;

import com.vv51.mvbox.module.DownloadInfo;

/** Told when the saved recording's upload entry has been loaded. */
public interface RecordSaveSucceedListener {
    void onSongReady(DownloadInfo info);
}
