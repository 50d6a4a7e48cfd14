package com.vv51.mvbox.player.record.save.template.edit;

/** Where a record template's resource stands: not yet known, not downloaded, downloading. */
public enum DownLoadStatus {
    UNKNOWN,
    NOT_DOWNLOAD,
    DOWNLOADING
}
