/*
 * Holds a room's state: a raw liveConfig string, two guard flags, the PushLiveInfo of the live
 * session, and two nested beans for connection data. RoomInfoBean holds a server endpoint
 * (serverIP, roomPort, encryptType, encryptKey) and an agent endpoint (agentIP, agentPort and the
 * agent encryption fields), plus an isAgent int. MediaInfoBean holds a media server IP with a
 * minPort..maxPort range, plus a media proxy endpoint. Every field is private and is read or
 * written only through a matching getter and setter, none of which changes the value.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class GetRoomStateRsp extends VVProtoRsp{
    /**
     * Kept as an unparsed string; no code here reads its contents.
     */
    private String liveConfig;
    /**
     * canOpenGuard and existGuard are ints, and no code here maps their values to meanings.
     */
    private int canOpenGuard;
    /**
     * Session info as a PushLiveInfo; like the two beans below, it is null until set.
     */
    private PushLiveInfo live;
    private RoomInfoBean roomInfo;
    private MediaInfoBean mediaInfo;
    private int existGuard;

    /**
     * Both start at 0 and change only through setResalutionWidth or setResalutionHeight, so a 0
     * may mean the value was never set.
     */
    private int resalutionWidth = 0;
    private int resalutionHeight = 0;

    /**
     * Returns the string unchanged; any parsing is left to the caller.
     */
    public String getLiveConfig() {
        return liveConfig;
    }

    public void setLiveConfig(String liveConfig) {
        this.liveConfig = liveConfig;
    }

    public int getCanOpenGuard() {
        return canOpenGuard;
    }

    public void setCanOpenGuard(int canOpenGuard) {
        this.canOpenGuard = canOpenGuard;
    }

    public PushLiveInfo getLive() {
        return live;
    }

    public void setLive(PushLiveInfo live) {
        this.live = live;
    }

    public RoomInfoBean getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfoBean roomInfo) {
        this.roomInfo = roomInfo;
    }

    public MediaInfoBean getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfoBean mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public int getExistGuard() {
        return existGuard;
    }

    public void setExistGuard(int existGuard) {
        this.existGuard = existGuard;
    }

    public int getResalutionWidth() {
        return resalutionWidth;
    }

    public void setResalutionWidth(int resalutionWidth) {
        this.resalutionWidth = resalutionWidth;
    }

    public int getResalutionHeight() {
        return resalutionHeight;
    }

    public void setResalutionHeight(int resalutionHeight) {
        this.resalutionHeight = resalutionHeight;
    }

    /**
     * Keeps the server and agent endpoints side by side. Nothing in the bean uses isAgent to pick
     * one, so the caller decides which address, port and encryption settings to use.
     */
    public static class RoomInfoBean {

        private int qos;
        /**
         * isAgent is an int flag, not a boolean, and its values are not defined in this class.
         */
        private int isAgent;
        /**
         * encryptType and encryptKey belong to the serverIP/roomPort endpoint; the agent endpoint
         * has its own pair below.
         */
        private int encryptType;
        private String encryptKey;
        private int roomPort;
        private String serverIP;
        private int agentEncryptType;
        private String agentEncryptKey;
        private String agentIP;
        private int agentPort;
        /**
         * state and serverStatus are separate ints with no mapping here; MediaInfoBean carries
         * fields with the same names.
         */
        private int state;
        private int serverStatus;
        /**
         * Raw long timestamps; the accessors do no conversion.
         */
        private long createTime;
        private long updateTime;

        public int getQos() {
            return qos;
        }

        public void setQos(int qos) {
            this.qos = qos;
        }

        public int getIsAgent() {
            return isAgent;
        }

        public void setIsAgent(int isAgent) {
            this.isAgent = isAgent;
        }

        public int getEncryptType() {
            return encryptType;
        }

        public void setEncryptType(int encryptType) {
            this.encryptType = encryptType;
        }

        public String getEncryptKey() {
            return encryptKey;
        }

        public void setEncryptKey(String encryptKey) {
            this.encryptKey = encryptKey;
        }

        public int getRoomPort() {
            return roomPort;
        }

        public void setRoomPort(int roomPort) {
            this.roomPort = roomPort;
        }

        public String getServerIP() {
            return serverIP;
        }

        public void setServerIP(String serverIP) {
            this.serverIP = serverIP;
        }

        public int getAgentEncryptType() {
            return agentEncryptType;
        }

        public void setAgentEncryptType(int agentEncryptType) {
            this.agentEncryptType = agentEncryptType;
        }

        public String getAgentEncryptKey() {
            return agentEncryptKey;
        }

        public void setAgentEncryptKey(String agentEncryptKey) {
            this.agentEncryptKey = agentEncryptKey;
        }

        public String getAgentIP() {
            return agentIP;
        }

        public void setAgentIP(String agentIP) {
            this.agentIP = agentIP;
        }

        public int getAgentPort() {
            return agentPort;
        }

        public void setAgentPort(int agentPort) {
            this.agentPort = agentPort;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getServerStatus() {
            return serverStatus;
        }

        public void setServerStatus(int serverStatus) {
            this.serverStatus = serverStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Media server connection data: one server IP with a port range, plus a separate media proxy
     * IP and port.
     */
    public static class MediaInfoBean {

        private int mediaID;
        /**
         * maxPort and minPort bound the port range; each is set on its own and stored as given.
         */
        private int maxPort;
        private String mediaServerIP;
        private int minPort;
        private int state;
        private int serverStatus;
        private long createTime;
        private long updateTime;
        /**
         * mediaproxyIp and mediaproxyPort form a second endpoint, kept apart from mediaServerIP
         * and its port range.
         */
        private String mediaproxyIp;
        private int mediaproxyPort;

        public int getMediaID() {
            return mediaID;
        }

        public void setMediaID(int mediaID) {
            this.mediaID = mediaID;
        }

        public int getMaxPort() {
            return maxPort;
        }

        public void setMaxPort(int maxPort) {
            this.maxPort = maxPort;
        }

        public String getMediaServerIP() {
            return mediaServerIP;
        }

        public void setMediaServerIP(String mediaServerIP) {
            this.mediaServerIP = mediaServerIP;
        }

        public int getMinPort() {
            return minPort;
        }

        public void setMinPort(int minPort) {
            this.minPort = minPort;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getServerStatus() {
            return serverStatus;
        }

        public void setServerStatus(int serverStatus) {
            this.serverStatus = serverStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getMediaproxyIp() {
            return mediaproxyIp;
        }

        public void setMediaproxyIp(String mediaproxyIp) {
            this.mediaproxyIp = mediaproxyIp;
        }

        public int getMediaproxyPort() {
            return mediaproxyPort;
        }

        public void setMediaproxyPort(int mediaproxyPort) {
            this.mediaproxyPort = mediaproxyPort;
        }
    }
}
