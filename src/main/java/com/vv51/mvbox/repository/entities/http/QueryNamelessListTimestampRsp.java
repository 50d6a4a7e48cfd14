package com.vv51.mvbox.repository.entities.http;

import java.util.ArrayList;
import java.util.List;

public class QueryNamelessListTimestampRsp extends Rsp {
    private List<SpaceUserNameless> resultArray;

    public List<SpaceUserNameless> getResultArray() {
        return resultArray;
    }

    public void setResultArray(List<SpaceUserNameless> resultArray) {
        this.resultArray = resultArray;
    }

    /**
     * One nameless relation: userId set it towards receiverId; status is the relation's state and
     * timestamp the server time of its last change.
     */
    public static class SpaceUserNameless {
        private long userId;
        private long receiverId;
        private int status;
        private long timestamp;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getReceiverId() {
            return receiverId;
        }

        public void setReceiverId(long receiverId) {
            this.receiverId = receiverId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * The relations userId has just set towards each of receiverIds, at the server's time.
         * Status 1 stands for a relation in force (guess: the server's value is not in the tree).
         */
        public static List<SpaceUserNameless> pack(List<String> receiverIds, long timestamp, long userId) {
            List<SpaceUserNameless> list = new ArrayList<>();
            for (String receiverId : receiverIds) {
                SpaceUserNameless item = new SpaceUserNameless();
                item.userId = userId;
                item.receiverId = Long.parseLong(receiverId);
                item.status = 1;
                item.timestamp = timestamp;
                list.add(item);
            }
            return list;
        }
    }
}
