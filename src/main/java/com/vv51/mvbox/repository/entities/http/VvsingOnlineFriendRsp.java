/*
 * Response whose data object wraps a list of online friends under the name roomDataList. Both data
 * and the list stay null until set, so readers must check each level.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.OnlineFriend;

import java.util.List;

public class VvsingOnlineFriendRsp extends Rsp {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private List<OnlineFriend> roomDataList;

        public List<OnlineFriend> getRoomDataList() {
            return roomDataList;
        }

        public void setRoomDataList(List<OnlineFriend> roomDataList) {
            this.roomDataList = roomDataList;
        }
    }
}
