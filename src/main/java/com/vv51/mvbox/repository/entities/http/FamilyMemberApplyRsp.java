/*
 * Exposes the apply result as a public int field, unchecked.
 */
package com.vv51.mvbox.repository.entities.http;

/**
 * comments: 加入公会申请应答
 */
public class FamilyMemberApplyRsp extends Rsp {

    public int result;

}
