package com.vv51.mvbox.repository.entities;

import java.util.List;

public class LiveGuardPerson {
    private List guardUserInfos;

    public List getGuardUserInfos() {
        return guardUserInfos;
    }

    public void setGuardUserInfos(List guardUserInfos) {
        this.guardUserInfos = guardUserInfos;
    }
}
