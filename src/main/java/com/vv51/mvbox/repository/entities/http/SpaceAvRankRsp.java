/*
 * Carries a list of SpaceAvRank entries through one getter and setter on top of Rsp; the list is
 * null until set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SpaceAvRank;
import java.util.List;

public class SpaceAvRankRsp extends Rsp {
    private List<SpaceAvRank> spaceAvRanks;

    public List<SpaceAvRank> getSpaceAvRanks() {
        return spaceAvRanks;
    }

    public void setSpaceAvRanks(List<SpaceAvRank> spaceAvRanks) {
        this.spaceAvRanks = spaceAvRanks;
    }
}
