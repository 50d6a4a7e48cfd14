/*
 * Response for the chat-room square: Result pairs a list of room entries with a list of ad
 * entries, both null until set. Each room entry reuses the fields of
 * SongSquareChatRoomTabDetailBean and adds a user id and image.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

public class ChatRoomSquareDataRsp extends Rsp {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * data and ads are separate lists; nothing here interleaves or cross-checks them.
         */
        private List<ChatRoomSquareDataBean> data;
        private List<SpaceADBean> ads;

        public List<SpaceADBean> getAds() {
            return ads;
        }

        public List<ChatRoomSquareDataBean> getData() {
            return data;
        }

        public void setAds(List<SpaceADBean> ads) {
            this.ads = ads;
        }

        public void setData(List<ChatRoomSquareDataBean> data) {
            this.data = data;
        }
    }

    /**
     * Adds userID and userImg on top of the inherited fields and overrides no inherited method.
     */
    public static class ChatRoomSquareDataBean extends SongSquareChatRoomTabDetailBean{

        private long userID;
        private String userImg;

        public long getUserID() {
            return userID;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }
    }
}
