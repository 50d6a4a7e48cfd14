/*
 * Carries a list of SpaceUserRank entries through a plain getter and setter on the Rsp base; the
 * list is null until set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SpaceUserRank;
import java.util.List;

public class SpaceUserRankRsp extends Rsp {
    private List<SpaceUserRank> spaceUserRanks;

    public List<SpaceUserRank> getSpaceUserRanks() {
        return spaceUserRanks;
    }

    public void setSpaceUserRanks(List<SpaceUserRank> spaceUserRanks) {
        this.spaceUserRanks = spaceUserRanks;
    }
}
