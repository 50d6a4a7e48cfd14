package com.vv51.mvbox.kroom.show.roomgift;

import com.vv51.mvbox.gift.bean.PackConfigInfo;
import com.vv51.mvbox.gift.master.GiftFoundListener;

import java.util.List;

/** Where the knapsack's page (KnapsackListPageView) finds the user's pack items. */
public interface KnapsackListFound extends GiftFoundListener {
    int getCount();

    List<PackConfigInfo> getPackList();
}
