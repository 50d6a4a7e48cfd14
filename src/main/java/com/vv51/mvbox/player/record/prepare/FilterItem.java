package com.vv51.mvbox.player.record.prepare;

import com.vv51.mvbox.repository.entities.RecordPrepareVPItemBean;

/** A filter of the record-prepare filter list: its resource id and the file it is read from. */
public class FilterItem extends RecordPrepareVPItemBean {

    private final String filterId;
    private final String localPath;

    public FilterItem(String filterId, String name, int imgId, String localPath) {
        super(name, null, imgId);
        this.filterId = filterId;
        this.localPath = localPath;
    }

    public String getFilterId() {
        return filterId;
    }

    public String getLocalPath() {
        return localPath;
    }
}
