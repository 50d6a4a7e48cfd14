/*
 * Holds a list of guard user infos; the getter returns the stored list itself, which stays null
 * until set.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.kroom.master.proto.rsp.GuardUserInfos;

import java.util.List;

public class LiveGuardPerson {
    private List<GuardUserInfos> guardUserInfos;

    public List<GuardUserInfos> getGuardUserInfos() {
        return guardUserInfos;
    }

    public void setGuardUserInfos(List<GuardUserInfos> guardUserInfos) {
        this.guardUserInfos = guardUserInfos;
    }
}
