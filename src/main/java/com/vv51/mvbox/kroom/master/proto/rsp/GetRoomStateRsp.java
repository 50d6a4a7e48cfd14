/*
 * Response to a room state query that groups two nested records, a RoomInfoBean and a
 * MediaInfoBean, with a PushLiveInfo and a raw config string, on top of the VVProtoRsp base. All
 * four fields start null and are filled only through the setters. The class does no parsing,
 * checking or defaulting of its own. Callers read the nested beans through the getters and must
 * null-check each one, since any of them may never have been set.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

public class GetRoomStateRsp extends VVProtoRsp {

    /**
     * Null until setRoomInfo runs. getRoomInfo returns this same reference, so any change a caller
     * makes to the bean is seen by every later reader of this response.
     */
    private RoomInfoBean roomInfo;
    private MediaInfoBean mediaInfo;
    /**
     * PushLiveInfo comes from the vvlive package, so this response reuses that type rather than
     * declaring its own live bean.
     */
    private PushLiveInfo live;
    /**
     * Kept as an unparsed String; any structure inside it is left to the caller to interpret.
     */
    private String liveConfig;

    public PushLiveInfo getLive() {
        return live;
    }

    public String getLiveConfig() {
        return liveConfig;
    }

    public MediaInfoBean getMediaInfo() {
        return mediaInfo;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setLive(PushLiveInfo live) {
        this.live = live;
    }

    public void setLiveConfig(String liveConfig) {
        this.liveConfig = liveConfig;
    }

    public void setMediaInfo(MediaInfoBean mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Static nested class, so it can be created without an enclosing GetRoomStateRsp instance. Its
     * key list names the same eleven fields declared below, each with one getter and one setter
     * and no other logic.
     */
    public static class MediaInfoBean {
        /**
         * agentMediaIP :
         * agentMediaPort : 0
         * createTime : 0
         * isAgent : 0
         * maxPort : 0
         * mediaID : 0
         * mediaServerIP :
         * minPort : 0
         * serverStatus : 0
         * state : 0
         * updateTime : 0
         */

        private String agentMediaIP;
        private int agentMediaPort;
        /**
         * createTime and updateTime are the only long fields here, the rest being int or String;
         * no order between the two times is checked.
         */
        private long createTime;
        /**
         * Raw int flag; nothing here maps it to a boolean, so callers compare the number
         * themselves.
         */
        private int isAgent;
        /**
         * maxPort and minPort are stored independently; no setter checks that minPort is at most
         * maxPort, so each keeps whatever value it was given.
         */
        private int maxPort;
        private int mediaID;
        private String mediaServerIP;
        private int minPort;
        private int serverStatus;
        /**
         * state and serverStatus are separate ints, and this class ties no meaning or relation
         * between them.
         */
        private int state;
        private long updateTime;

        public String getAgentMediaIP() {
            return agentMediaIP;
        }

        public int getAgentMediaPort() {
            return agentMediaPort;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getIsAgent() {
            return isAgent;
        }

        public int getMaxPort() {
            return maxPort;
        }

        public int getMediaID() {
            return mediaID;
        }

        public String getMediaServerIP() {
            return mediaServerIP;
        }

        public int getMinPort() {
            return minPort;
        }

        public int getServerStatus() {
            return serverStatus;
        }

        public int getState() {
            return state;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setAgentMediaIP(String agentMediaIP) {
            this.agentMediaIP = agentMediaIP;
        }

        public void setAgentMediaPort(int agentMediaPort) {
            this.agentMediaPort = agentMediaPort;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setIsAgent(int isAgent) {
            this.isAgent = isAgent;
        }

        public void setMaxPort(int maxPort) {
            this.maxPort = maxPort;
        }

        public void setMediaID(int mediaID) {
            this.mediaID = mediaID;
        }

        public void setMediaServerIP(String mediaServerIP) {
            this.mediaServerIP = mediaServerIP;
        }

        public void setMinPort(int minPort) {
            this.minPort = minPort;
        }

        public void setServerStatus(int serverStatus) {
            this.serverStatus = serverStatus;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Static nested class built the same way as MediaInfoBean: fourteen plain fields, each with
     * one getter and one setter, no constructor logic and no validation.
     */
    public static class RoomInfoBean {
        /**
         * agentEncryptKey :
         * agentEncryptType : 0
         * agentIP :
         * agentPort : 0
         * createTime : 0
         * encryptKey :
         * encryptType : 0
         * isAgent : 0
         * qos : 0
         * roomPort : 0
         * serverIP :
         * serverStatus : 0
         * state : 0
         * updateTime : 0
         */

        private String agentEncryptKey;
        /**
         * agentEncryptType and encryptType are raw ints; the class neither pairs them with their
         * key strings nor checks that a key is present when a type is set.
         */
        private int agentEncryptType;
        private String agentIP;
        private int agentPort;
        private long createTime;
        private String encryptKey;
        private int encryptType;
        /**
         * Like MediaInfoBean's isAgent, a raw int that the class never turns into a boolean.
         */
        private int isAgent;
        /**
         * Held as an int with no range check; the setter stores any value as given.
         */
        private int qos;
        private int roomPort;
        private String serverIP;
        private int serverStatus;
        private int state;
        private long updateTime;

        public String getAgentEncryptKey() {
            return agentEncryptKey;
        }

        public int getAgentEncryptType() {
            return agentEncryptType;
        }

        public String getAgentIP() {
            return agentIP;
        }

        public int getAgentPort() {
            return agentPort;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getEncryptKey() {
            return encryptKey;
        }

        public int getEncryptType() {
            return encryptType;
        }

        public int getIsAgent() {
            return isAgent;
        }

        public int getQos() {
            return qos;
        }

        public int getRoomPort() {
            return roomPort;
        }

        public String getServerIP() {
            return serverIP;
        }

        public int getServerStatus() {
            return serverStatus;
        }

        public int getState() {
            return state;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setAgentEncryptKey(String agentEncryptKey) {
            this.agentEncryptKey = agentEncryptKey;
        }

        public void setAgentEncryptType(int agentEncryptType) {
            this.agentEncryptType = agentEncryptType;
        }

        public void setAgentIP(String agentIP) {
            this.agentIP = agentIP;
        }

        public void setAgentPort(int agentPort) {
            this.agentPort = agentPort;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEncryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
        }

        public void setEncryptType(int encryptType) {
            this.encryptType = encryptType;
        }

        public void setIsAgent(int isAgent) {
            this.isAgent = isAgent;
        }

        public void setQos(int qos) {
            this.qos = qos;
        }

        public void setRoomPort(int roomPort) {
            this.roomPort = roomPort;
        }

        public void setServerIP(String serverIP) {
            this.serverIP = serverIP;
        }

        public void setServerStatus(int serverStatus) {
            this.serverStatus = serverStatus;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
