package com.vv51.mvbox.home.ranking.hot;

import com.vv51.mvbox.repository.entities.HomeRankRegionBean;

import java.util.List;

/** The hot ranking page's regions: the one located or given, and the list to pick from. */
public interface HotRankingPresenter {

    /** Looks the region of a position up; with no position, the region the server gives without one. */
    void requestRegionByLocation(String latitude, String longitude);

    /** The location can't be had: the region known so far, else one without a location. */
    void onLocationDenied();

    /** Loads the region list unless it is loaded or loading. */
    void prepareRegionInfo();

    boolean isRegionPreparing();

    /** The regions to pick from, null until loaded. */
    List<HomeRankRegionBean> getRegionList();

    /** Runs once the region list is loaded (loading it if needed). */
    void waitForRegionList(Runnable onLoaded);
}
