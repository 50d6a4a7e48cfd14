/*
 * Response carrying a list of RecentWorkInfo entries under works, besides the common Rsp head.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.RecentWorkInfo;
import java.util.List;

public class RecentSongRsp extends Rsp {
    private List<RecentWorkInfo> works;

    public List<RecentWorkInfo> getWorks() {
        return works;
    }

    public void setWorks(List<RecentWorkInfo> works) {
        this.works = works;
    }
}
