package com.belvetec.ang.traffic;

import app.traffic.TrafficStatBean;

import java.io.Serializable;

/** Told each traffic poll's figures; handed to the VPN service in a bundle, so Serializable. */
public interface TrafficCallback extends Serializable {
    void onTraffic(TrafficStatBean trafficStatBean);
}
