/*
 * Carries a FamilyMember list and an applicant count as bare public fields.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.FamilyMember;

import java.util.List;

/**
 * @Description: 查询亲友团的返回值
 */

public class QueryFamilyMembersRsp {
    public List<FamilyMember> members;

    /** 申请加入的人数 */
    public int applingNum;
}
