/*
 * Response carrying a list of RedPacketGrabRecord entries under result, besides the common Rsp
 * head.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.RedPacketGrabRecord;
import java.util.List;

public class PullGroupRedPackageDetailRsp extends Rsp {
    private List<RedPacketGrabRecord> result;

    public List<RedPacketGrabRecord> getResult() {
        return result;
    }

    public void setResult(List<RedPacketGrabRecord> result) {
        this.result = result;
    }
}
