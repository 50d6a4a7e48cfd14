package com.valviza.unblock.free.accelerator.top.repository.entities;

/** One VPN session's traffic figures (JSON text), stored in a list under "traffic". */
public class TrafficBean {
    private String sessionId;
    private String trafficJson;

    public TrafficBean(String sessionId, String trafficJson) {
        this.sessionId = sessionId;
        this.trafficJson = trafficJson;
    }

    public String getSessionId() { return sessionId; }

    public String getTrafficJson() { return trafficJson; }

    public void setTrafficJson(String trafficJson) { this.trafficJson = trafficJson; }
}
