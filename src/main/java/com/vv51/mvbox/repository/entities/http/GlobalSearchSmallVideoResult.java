/*
 * Holds the sections of a short-video search result (banners, one user, prop lists and two video
 * lists) and flattens them into dataList through sortDataList. Each section is appended only when
 * present and non-empty, in a fixed order: banners plus a spacer, propDbs, the user,
 * smartVideosDbs, props, then smartVideos. Video entries become FeedItem rows built from a
 * Dynamics, or collection rows. sortDataList appends without clearing and also changes the user
 * bean's relation, so each call should start from freshly loaded data.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.Dynamics;
import com.vv51.mvbox.repository.entities.SVideoPropListInfo;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;
import com.vv51.mvbox.repository.entities.SpaceADBean;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import association.AssociationItem;

import feed.FeedItem;

/**
 * 全局搜索-短视频结果
 */

public class GlobalSearchSmallVideoResult {

    private List<SpaceADBean> bannerDbs;
    private SearchAllRsp.UsersBean userDbs;
    private List<GlobalSearchSmallVideoInfo> smartVideosDbs;
    private List<SVideoPropListInfo> propDbs;
    private List<GlobalSearchSmallVideoInfo> smartVideos;
    private List<SVideoPropListInfo> props;
    /**
     * Starts as an empty ArrayList that sortDataList appends to; if null is passed to setDataList,
     * the next sortDataList call throws when it adds a row.
     */
    private List<AssociationItem<?>> dataList = new ArrayList<>();

    public List<SpaceADBean> getBannerDbs() {
        return bannerDbs;
    }

    public List<AssociationItem<?>> getDataList() {
        return dataList;
    }

    public List<SVideoPropListInfo> getPropDbs() {
        return propDbs;
    }

    public List<SVideoPropListInfo> getProps() {
        return props;
    }

    public List<GlobalSearchSmallVideoInfo> getSmartVideos() {
        return smartVideos;
    }

    public List<GlobalSearchSmallVideoInfo> getSmartVideosDbs() {
        return smartVideosDbs;
    }

    public SearchAllRsp.UsersBean getUserDbs() {
        return userDbs;
    }

    public void setBannerDbs(List<SpaceADBean> bannerDbs) {
        this.bannerDbs = bannerDbs;
    }

    public void setDataList(List<AssociationItem<?>> dataList) {
        this.dataList = dataList;
    }

    public void setPropDbs(List<SVideoPropListInfo> propDbs) {
        this.propDbs = propDbs;
    }

    public void setProps(List<SVideoPropListInfo> props) {
        this.props = props;
    }

    public void setSmartVideos(List<GlobalSearchSmallVideoInfo> smartVideos) {
        this.smartVideos = smartVideos;
    }

    public void setSmartVideosDbs(List<GlobalSearchSmallVideoInfo> smartVideosDbs) {
        this.smartVideosDbs = smartVideosDbs;
    }

    public void setUserDbs(SearchAllRsp.UsersBean userDbs) {
        this.userDbs = userDbs;
    }

    /**
     * Wraps a SmallVideoInfo in a Dynamics of dynamic type 13, with its id, creation time, author
     * photo, nickname and user id as a string. getUserInfo() is not null-checked, so a video
     * without user info throws here.
     */
    private FeedItem convertFromSmallVideo(SmallVideoInfo smartVideosBean) {
        Dynamics dynamics = new Dynamics();
        dynamics.setSVideoId(smartVideosBean.getSmartVideoId());
        dynamics.setSVideoInfo(smartVideosBean);
        dynamics.setCreateTimeByFormat(smartVideosBean.getCreateTimeFormat());
        dynamics.setPhoto1(smartVideosBean.getUserInfo().getPhoto1());
        dynamics.setNickName(smartVideosBean.getUserInfo().getNickName());
        dynamics.setDynamicType(13);
        dynamics.setDBUserID(String.valueOf(smartVideosBean.getUserId()));

        return new FeedItem(dynamics, "GLOBAL_SEARCH_SMALL_VIDEO_TAB");
    }

    /**
     * Swaps relation 1 and 2 in place and leaves every other value unchanged. Because it mutates
     * the bean, a second sortDataList call swaps it back; for example, 1 becomes 2 and then
     * returns to 1.
     */
    private void correctRelation(SearchAllRsp.UsersBean bean) {
        if (bean.getRelation() == 1) {
            bean.setRelation(2);
        } else if (bean.getRelation() == 2) {
            bean.setRelation(1);
        }
    }

    public void sortDataList(String tag) {
        if (getBannerDbs() != null && getBannerDbs().size() > 0) {
            // The banner row is followed by a 7 dp white spacer row of type 23; both rows are
            // added only when there is at least one banner.
            getDataList().add(new AssociationItem<List<SpaceADBean>>(getBannerDbs(), 9,tag));
            getDataList().add(new AssociationItem<SearchAllRsp.EmptyViewBean>(new SearchAllRsp.EmptyViewBean(DensityUtil.dpToPx(VVApplication.getApplicationLike(), 7.0F), ResourceUtil.getColor(R.color.white)), 23,tag));
        }

        if (getPropDbs() != null && getPropDbs().size() > 0) {
            getDataList().add(new AssociationItem<SearchAllRsp.TitleBean>(new SearchAllRsp.TitleBean(10), tag));
            getDataList().add(new AssociationItem<List<SVideoPropListInfo>>(getPropDbs(), 10,tag));
        }

        // A user whose userID is 0 is treated as absent, so neither the title row nor the user row
        // is added and its relation is not swapped.
        if (getUserDbs() != null && getUserDbs().getUserID() != 0) {
            getDataList().add(new AssociationItem<SearchAllRsp.TitleBean>(new SearchAllRsp.TitleBean(16), tag));
            correctRelation(getUserDbs());
            getDataList().add(new AssociationItem<SearchAllRsp.UsersBean>(getUserDbs(), 16,tag));
        }

        if (getSmartVideosDbs() != null && getSmartVideosDbs().size() > 0) {
            for (int i = 0; i < getSmartVideosDbs().size(); i++) {
                GlobalSearchSmallVideoInfo videoInfo = getSmartVideosDbs().get(i);
                AssociationItem<?> associateItem;
                // In both video loops, entries that are not small videos become type-20 rows
                // holding the collection, whichever list they come from.
                if (videoInfo.isSmartVideo()) {
                    associateItem = convertFromSmallVideo(videoInfo.getSmartVideo());
                    associateItem.tag = tag;
                    // Small videos from smartVideosDbs get row type 21, while those from
                    // smartVideos below get 22; the tag is copied onto the FeedItem by hand
                    // because the FeedItem constructor receives a different string.
                    associateItem.setType(21);
                } else {
                    associateItem = new AssociationItem<>(videoInfo.getCollection(), 20,tag);
                }
                getDataList().add(associateItem);
            }
        }


        if (getProps() != null && getProps().size() > 0) {
            getDataList().add(new AssociationItem<SearchAllRsp.TitleBean>(new SearchAllRsp.TitleBean(19), tag));
            getDataList().add(new AssociationItem<List<SVideoPropListInfo>>(getProps(), 19,tag));
        }

        if (getSmartVideos() != null && getSmartVideos().size() > 0) {
            for (int i = 0; i < getSmartVideos().size(); i++) {
                GlobalSearchSmallVideoInfo videoInfo = getSmartVideos().get(i);
                AssociationItem<?> associateItem;
                if (videoInfo.isSmartVideo()) {
                    associateItem = convertFromSmallVideo(videoInfo.getSmartVideo());
                    associateItem.setType(22);
                    associateItem.tag = tag;
                } else {
                    associateItem = new AssociationItem<>(videoInfo.getCollection(), 20,tag);
                }
                // position is set only in this loop, and it holds the index within smartVideos
                // rather than within dataList; rows from smartVideosDbs get no position here.
                associateItem.position = i;
                getDataList().add(associateItem);
            }
        }
    }
}
