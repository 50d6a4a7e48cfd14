/*
 * Holds the room administrators as a list of LiveUser entries.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class GetManageListRsp extends VVProtoRsp {

    /**
     * 房间管理
     */
    public List<LiveUser> userAdmin;

}
