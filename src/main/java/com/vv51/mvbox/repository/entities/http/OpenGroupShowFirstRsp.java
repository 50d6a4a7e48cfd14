/*
 * Response that pairs one OpenGroupInfo with a count of groups to show; the two fields are set and
 * read independently.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.OpenGroupInfo;

public class OpenGroupShowFirstRsp extends Rsp {
    private OpenGroupInfo openGroup;
    /**
     * A primitive int, so it reads 0 until something sets it.
     */
    private int showGroupCount;

    public int getShowGroupCount() {
        return showGroupCount;
    }

    public void setShowGroupCount(int showGroupCount) {
        this.showGroupCount = showGroupCount;
    }

    public OpenGroupInfo getOpenGroup() {
        return openGroup;
    }

    public void setOpenGroup(OpenGroupInfo openGroup) {
        this.openGroup = openGroup;
    }
}
