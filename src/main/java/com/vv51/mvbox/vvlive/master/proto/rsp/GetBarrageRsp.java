/*
 * Carries a list of barrage settings in a VVProtoRsp; the list is null until it is set.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class GetBarrageRsp extends VVProtoRsp {

    public List<BulletListInfo> items;

    public List<BulletListInfo> getItems() {
        return items;
    }

    public void setItems(List<BulletListInfo> items) {
        this.items = items;
    }
}
