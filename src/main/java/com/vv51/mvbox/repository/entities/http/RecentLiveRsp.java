/*
 * Response carrying a list of RecentLiveInfo entries under userInfos, besides the common Rsp head.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.RecentLiveInfo;
import java.util.List;

public class RecentLiveRsp extends Rsp {
    private List<RecentLiveInfo> userInfos;

    public List<RecentLiveInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<RecentLiveInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
