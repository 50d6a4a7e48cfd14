/*
 * Holds a total manager count alongside the list of manager LiveUser entries.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class GetLiveManageListsRsp extends VVProtoRsp{
    /**
     * 总管理数
     */
    public int totalCount;
    /**
     * 用户信息
     */
    public List<LiveUser> userInfos;

}
