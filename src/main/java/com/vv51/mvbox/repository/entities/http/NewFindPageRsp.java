/*
 * Holds three independent lists, each with its own getter and setter. Any of them may be null when
 * it is not set, and none is derived from another, so callers must check each one on its own
 * before iterating.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.HomeHotSpaceDiscoverBean;
import com.vv51.mvbox.repository.entities.NewFindAdvertisement;
import com.vv51.mvbox.repository.entities.SpaceADBean;

import java.util.List;

/** The find page (action 36019): its banner ads, its hot spaces and its advertised activities (the JSON names are guesses). */
public class NewFindPageRsp extends Rsp {
    /**
     * Typed as SpaceADBean, the same bean that KaraokeRoomCarouselRsp uses for its spaceAdHomepage
     * list.
     */
    private List<SpaceADBean> spaceAds;
    private List<HomeHotSpaceDiscoverBean> discoverList;
    private List<NewFindAdvertisement> advertisements;

    public List<SpaceADBean> getSpaceAds() {
        return spaceAds;
    }

    public void setSpaceAds(List<SpaceADBean> spaceAds) {
        this.spaceAds = spaceAds;
    }

    public List<HomeHotSpaceDiscoverBean> getDiscoverList() {
        return discoverList;
    }

    public void setDiscoverList(List<HomeHotSpaceDiscoverBean> discoverList) {
        this.discoverList = discoverList;
    }

    public List<NewFindAdvertisement> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<NewFindAdvertisement> advertisements) {
        this.advertisements = advertisements;
    }
}
