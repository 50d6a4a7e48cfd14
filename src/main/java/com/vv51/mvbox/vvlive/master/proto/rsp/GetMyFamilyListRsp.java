/*
 * Holds a FamilyInfo and a list of LiveUser entries, both private with plain accessors.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.repository.entities.FamilyInfo;

import java.util.List;

public class GetMyFamilyListRsp extends VVProtoRsp {

    /**
     * Both start null; the getters return the stored references directly, so changes to the
     * returned list show through.
     */
    private FamilyInfo familyInfo;
    private List<LiveUser> userInfos;

    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public void setFamilyInfo(FamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    public List<LiveUser> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<LiveUser> userInfos) {
        this.userInfos = userInfos;
    }
}
