/*
 * Stores a list of SpaceUser entries on Rsp, written through its one setter.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.SpaceUser;
import java.util.List;

public class StealthAccessAddRsp extends Rsp {
    private List<SpaceUser> spaceUserList;

    public void setSpaceUserList(List<SpaceUser> spaceUserList) {
        this.spaceUserList = spaceUserList;
    }
}
