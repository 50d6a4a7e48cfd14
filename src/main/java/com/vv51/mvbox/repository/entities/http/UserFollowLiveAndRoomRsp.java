/*
 * Paged response for the followed live and room list. result wraps the entries, a room count and a
 * server hasMore flag. The two hasMore checks below read different things.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserFollowLiveAndRoomRsp extends Rsp {

    /**
     * Page size that hasMore below compares against.
     */
    public static final int EACH_PAGE_COUNT = 30;

    private UserFollowLiveAndRoomBean result;

    public UserFollowLiveAndRoomBean getResult() {
        return result;
    }

    public void setResult(UserFollowLiveAndRoomBean result) {
        this.result = result;
    }

    /**
     * Decides by list length alone and ignores the server flag: 30 entries gives true, 29 gives
     * false, and a null result or list gives false.
     */
    public boolean hasMore() {
        return result != null && result.data != null && result.data.size() >= EACH_PAGE_COUNT;
    }

    /**
     * Not static, so every instance belongs to an outer UserFollowLiveAndRoomRsp.
     */
    public class UserFollowLiveAndRoomBean {
        private int hasMore;
        @JSONField(name = "roomNum")
        private int roomNumber;
        private List<UserFollowLiveAndRoomInfo> data;

        public int getHasMore() {
            return hasMore;
        }

        public void setHasMore(int hasMore) {
            this.hasMore = hasMore;
        }

        public int getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(int roomNumber) {
            this.roomNumber = roomNumber;
        }

        public List<UserFollowLiveAndRoomInfo> getData() {
            return data;
        }

        public void setData(List<UserFollowLiveAndRoomInfo> data) {
            this.data = data;
        }

        /**
         * Server flag: true only when hasMore equals 1.
         */
        public boolean hasMore() {
            return hasMore == 1;
        }
    }
}
