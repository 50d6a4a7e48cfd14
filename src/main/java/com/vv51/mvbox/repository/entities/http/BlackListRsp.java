/*
 * Extends Rsp with a list of SpaceUser entries under spaceUser, which stays null until
 * setSpaceUser stores one.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.SpaceUser;
import java.util.List;

public class BlackListRsp extends Rsp {
    private List<SpaceUser> spaceUser;

    public List<SpaceUser> getSpaceUser() {
        return spaceUser;
    }

    public void setSpaceUser(List<SpaceUser> spaceUser) {
        this.spaceUser = spaceUser;
    }
}
