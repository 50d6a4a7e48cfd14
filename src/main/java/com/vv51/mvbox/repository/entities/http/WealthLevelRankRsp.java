/*
 * Response carrying a list of wealth-level rank entries; the list is null until set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.WealthLevelRank;
import java.util.List;

public class WealthLevelRankRsp extends Rsp {
    private List<WealthLevelRank> wealthRanks;

    public List<WealthLevelRank> getWealthRanks() {
        return wealthRanks;
    }

    public void setWealthRanks(List<WealthLevelRank> wealthRanks) {
        this.wealthRanks = wealthRanks;
    }
}
