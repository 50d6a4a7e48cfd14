/*
 * Plain bean, not an Rsp, so it has no retCode of its own. It holds the list of
 * RedPacketConfigTimeBean entries.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

public class RedPacketConfigListBean {
    private List<RedPacketConfigTimeBean> hongBaoConfigTime;

    public List<RedPacketConfigTimeBean> getHongBaoConfigTime() {
        return hongBaoConfigTime;
    }

    public void setHongBaoConfigTime(List<RedPacketConfigTimeBean> hongBaoConfigTime) {
        this.hongBaoConfigTime = hongBaoConfigTime;
    }
}
