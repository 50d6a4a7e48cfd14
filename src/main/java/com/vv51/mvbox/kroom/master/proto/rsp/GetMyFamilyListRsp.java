/*
 * Response pairing one FamilyInfo with a list of users; both are private fields reached only
 * through getters and setters that store and return the given objects unchanged.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.repository.entities.FamilyInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

import java.util.List;

public class GetMyFamilyListRsp extends VVProtoRsp {
    private FamilyInfo familyInfo;
    private List<KRoomUser> userInfos;


    public FamilyInfo getFamilyInfo() {
        return familyInfo;
    }

    public List<KRoomUser> getUserInfos() {
        return userInfos;
    }

    public void setFamilyInfo(FamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    public void setUserInfos(List<KRoomUser> userInfos) {
        this.userInfos = userInfos;
    }

}
