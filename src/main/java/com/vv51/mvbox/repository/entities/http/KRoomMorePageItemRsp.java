/*
 * Response for one page of a tabbed room listing. tabID identifies the tab, ads holds ad entries
 * with a position, and data holds fixed-position recommendation items, room items and a more-pages
 * value. The class only stores what it is given and adds no logic of its own on top of Rsp.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SongSquareCommonTabDetailBean;
import com.vv51.mvbox.repository.entities.SongSquareRecommendBean;

import java.util.List;

public class KRoomMorePageItemRsp extends Rsp {

    private Ad ads;
    private Data data;
    private long tabID;

    public Ad getAds() {
        return ads;
    }

    public Data getData() {
        return data;
    }

    public long getTabID() {
        return tabID;
    }

    public void setAds(Ad ads) {
        this.ads = ads;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setTabID(long tabID) {
        this.tabID = tabID;
    }

    public static class Ad{
         private List<FindBannerAdInfoBean> adDataList;
         /**
          * Stored as a plain int; nothing in this file uses it to place the ads.
          */
         private int pos;

         public List<FindBannerAdInfoBean> getAdDataList() {
             return adDataList;
         }

         public int getPos() {
             return pos;
         }

         public void setAdDataList(List<FindBannerAdInfoBean> adDataList) {
             this.adDataList = adDataList;
         }

         public void setPos(int pos) {
             this.pos = pos;
         }
     }


    public static class Data{
         private List<SongSquareRecommendBean> fixPosDataList;
         /**
          * A raw int with no boolean helper here, unlike KRoomAndLiveRsp, so callers compare the
          * value themselves.
          */
         private int hasMore;
        /**
         * Kept apart from fixPosDataList and of a different bean type; nothing here merges the two
         * lists.
         */
        private List<SongSquareCommonTabDetailBean> roomDataList;

         public List<SongSquareRecommendBean> getFixPosDataList() {
             return fixPosDataList;
         }

         public int getHasMore() {
             return hasMore;
         }

        public List<SongSquareCommonTabDetailBean> getRoomDataList() {
            return roomDataList;
        }

        public void setFixPosDataList(List<SongSquareRecommendBean> fixPosDataList) {
             this.fixPosDataList = fixPosDataList;
         }

         public void setHasMore(int hasMore) {
             this.hasMore = hasMore;
         }

        public void setRoomDataList(List<SongSquareCommonTabDetailBean> roomDataList) {
            this.roomDataList = roomDataList;
        }
    }
}
