/*
 * Holds two LiveUser lists: kicked users and permanently kicked users.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.List;

public class GetLiveKickListRsp extends VVProtoRsp{
    /**
     * 被踢用户信息
     */
    public List<LiveUser> userInfos;
    /**
     * 永久被踢用户
     */
    public List<LiveUser> permanenKickUserIds;

}
