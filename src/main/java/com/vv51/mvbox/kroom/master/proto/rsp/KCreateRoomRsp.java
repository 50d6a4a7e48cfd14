/*
 * Response to creating a room: the base VVProtoRsp fields plus a nested Data record whose helpers
 * turn roomKind and type into boolean checks.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

public class KCreateRoomRsp  extends VVProtoRsp {


    /**
     * roomID : 0
     * roomKind : 0
     * type : 0
     */

    public int retCode;

    private Data data;


    public Data getData() {
        return data;
    }

    /**
     * Reads the result field inherited from VVProtoRsp; setResult writes that same inherited
     * field.
     */
    public int getResult() {
        return result;
    }

    /**
     * Lower-case "res" accessors for the inherited resToast field.
     */
    public String getresToast() {
        return resToast;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setresToast(String resToast) {
        this.resToast = resToast;
    }

    /**
     * Inner (non-static) class, so it needs an enclosing KCreateRoomRsp instance to be created.
     */
    public class Data {
        private int roomID;
        private int roomKind;

        // type=4 时需要弹出提示
        private int type;

        public int getRoomID() {
            return roomID;
        }

        public int getRoomKind() {
            return roomKind;
        }

        public int getType() {
            return type;
        }

        /**
         * roomKind 0 means isKRoom and 1 means isChatRoom; any other value, such as 2, makes both
         * return false.
         */
        public boolean isKRoom() {
            return roomKind == 0;
        }

        public boolean isChatRoom() {
            return roomKind == 1;
        }

        /**
         * True only for type 4; type 3 or 5 gives false.
         */
        public boolean needPopTips() {
            return type == 4;
        }

        public void setRoomID(int roomID) {
            this.roomID = roomID;
        }

        public void setRoomKind(int roomKind) {
            this.roomKind = roomKind;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
