/*
 * Extends Rsp and nests an empty static type, GetConfigGroupLevelParamBean, with no members.
 */
package com.vv51.mvbox.repository.entities.http;

public class GetKRoomConfigGroupLevelParamRsp extends Rsp {

    public static class GetConfigGroupLevelParamBean {
    }
}
