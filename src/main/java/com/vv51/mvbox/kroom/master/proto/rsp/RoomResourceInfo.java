/*
 * Carries the room server's connection settings as plain values with getters, setters and no
 * checks. It implements Serializable so a whole instance can be written out and read back with
 * Java serialization.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import java.io.Serializable;

/**
 * Where a K-room's room server is (part of the enter-room data): its address, port and the
 * encryption its connection uses, and, when the room is reached through an agent, the agent's.
 */
public class RoomResourceInfo implements Serializable {

    /**
     * A fixed id lets Java serialization keep accepting earlier serialized instances after
     * compatible field changes; changing it makes those fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String roomServerIP;
    private int roomPort;
    private int encryptType;
    private String encryptKey;
    /**
     * Nothing here ties the agent fields to this flag: they are stored and returned whatever the
     * flag holds, so a caller must check isAgent itself before using them.
     */
    private boolean agent;
    private String agentIP;
    private int agentPort;
    private int agentEncryptType;
    private String agentEncryptKey;

    public String getRoomServerIP() {
        return roomServerIP;
    }

    public void setRoomServerIP(String roomServerIP) {
        this.roomServerIP = roomServerIP;
    }

    public int getRoomPort() {
        return roomPort;
    }

    public void setRoomPort(int roomPort) {
        this.roomPort = roomPort;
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

    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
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
}
