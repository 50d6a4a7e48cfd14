/*
 * Holds a public list of Singer records, each a mutable bean carrying a name, a picture link, an
 * artist id, a followed flag, a user id and an auth image, read and written through paired getters
 * and setters.
 */
package com.vv51.mvbox.repository.entities.http;

import androidx.annotation.NonNull;

import java.util.List;

public class GetSingerRsp extends Rsp {
    /**
     * Has no initializer, so it stays null until something assigns it; callers that iterate it
     * must check for null first.
     */
    public List<Singer> result;

    public static class Singer {
        private String name;
        private String piclink1;
        private int artistId;
        private int followed;
        private int userId;
        private String authImg;

        public int getArtistId() {
            return artistId;
        }

        public String getAuthImg() {
            return authImg;
        }

        public int getFollowed() {
            return followed;
        }

        public String getName() {
            return name;
        }

        public String getPiclink1() {
            return piclink1;
        }

        public int getUserId() {
            return userId;
        }

        public void setArtistId(int artistId) {
            this.artistId = artistId;
        }

        public void setAuthImg(String authImg) {
            this.authImg = authImg;
        }

        public void setFollowed(int followed) {
            this.followed = followed;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPiclink1(String piclink1) {
            this.piclink1 = piclink1;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        @NonNull
        @Override
        public String toString() {
            // Each String field is wrapped in single quotes and each int is printed bare, so a
            // null name prints as name='null' and a zero artist id prints as artistId=0.
            return "Singer{" +
                    "name='" + name + '\'' +
                    ", piclink1='" + piclink1 + '\'' +
                    ", artistId=" + artistId +
                    ", followed=" + followed +
                    ", userId=" + userId +
                    ", authImg='" + authImg + '\'' +
                    '}';
        }
    }
}
