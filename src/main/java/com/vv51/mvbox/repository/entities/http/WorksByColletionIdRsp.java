/*
 * Response for works listed by a collection id, adding no fields of its own. It nests the item
 * type SpaceAvListBean and three enums that name single int codes found in those items. Each enum
 * has one constant; an item's status, blacklistStatus or privateUpload is compared with
 * getStatus() of the matching constant.
 */
package com.vv51.mvbox.repository.entities.http;

public class WorksByColletionIdRsp extends Rsp {

    /** A work's blacklistStatus: 1 is blacklisted. */
    public enum BlacklistStatus {
        BLACK(1);

        private final int status;

        BlacklistStatus(int status) {
            this.status = status;
        }

        /**
         * The raw code, 1 for BLACK, to compare with an item's blacklistStatus.
         */
        public int getStatus() {
            return status;
        }
    }

    /** A work's privateUpload: 1 is seen only by its owner. */
    public enum PrivateStatus {
        PRIVATE_PRODUCTION(1);

        private final int status;

        PrivateStatus(int status) {
            this.status = status;
        }

        /**
         * The raw code, 1 for PRIVATE_PRODUCTION, to compare with an item's privateUpload.
         */
        public int getStatus() {
            return status;
        }
    }

    /** A work of the album, as the server lists it. */
    public static class SpaceAvListBean {
        private String cover;
        private String name;
        private String nickName;
        /**
         * A long, so large counts do not overflow an int.
         */
        private long playTimes;
        /**
         * Compared with Status.DELETE_NO_PASS, whose code is 4.
         */
        private int status;
        /**
         * Boxed, so it is null when absent. Unboxing it to compare with 1 throws
         * NullPointerException on null, so check it first.
         */
        private Integer blacklistStatus;
        private long userID;
        /**
         * A primitive, so a missing value reads 0, which never matches PRIVATE_PRODUCTION's 1.
         */
        private int privateUpload;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getPlayTimes() {
            return playTimes;
        }

        public void setPlayTimes(long playTimes) {
            this.playTimes = playTimes;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Integer getBlacklistStatus() {
            return blacklistStatus;
        }

        public void setBlacklistStatus(Integer blacklistStatus) {
            this.blacklistStatus = blacklistStatus;
        }

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public int getPrivateUpload() {
            return privateUpload;
        }

        public void setPrivateUpload(int privateUpload) {
            this.privateUpload = privateUpload;
        }
    }

    /** A work's status: 4 is deleted or not passed, hidden from everyone. */
    public enum Status {
        DELETE_NO_PASS(4);

        private final int status;

        Status(int status) {
            this.status = status;
        }

        /**
         * The raw code, 4 for DELETE_NO_PASS, to compare with an item's status.
         */
        public int getStatus() {
            return status;
        }
    }
}
