/*
 * Response carrying a list of RecentRoomInfo entries under data, besides the common Rsp head.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.RecentRoomInfo;
import java.util.List;

public class RecentRoomRsp extends Rsp {
    private List<RecentRoomInfo> data;

    public List<RecentRoomInfo> getData() {
        return data;
    }

    public void setData(List<RecentRoomInfo> data) {
        this.data = data;
    }
}
