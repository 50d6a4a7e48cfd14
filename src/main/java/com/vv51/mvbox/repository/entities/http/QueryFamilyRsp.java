/*
 * Response carrying one FamilyInfo under family, besides the common Rsp head.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.FamilyInfo;

public class QueryFamilyRsp extends Rsp {
    private FamilyInfo family;

    public FamilyInfo getFamily() {
        return family;
    }

    public void setFamily(FamilyInfo family) {
        this.family = family;
    }
}
