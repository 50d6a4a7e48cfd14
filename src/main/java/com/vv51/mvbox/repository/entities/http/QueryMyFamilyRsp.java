/*
 * Response whose one FamilyRankInfo is a public field with no accessors.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.FamilyRankInfo;

public class QueryMyFamilyRsp extends Rsp {
    public FamilyRankInfo family;
}
