package com.belvetec.ang.dto;

/**
 * The server's v2ray settings for a link (its "v2rayConfig" JSON): local DNS, routing mode,
 * IPv6 forwarding and the VPN's DNS server, copied into the setting store before a connect.
 */
public class V2rayConfigBean {
    private boolean enableLocalDns;
    private String routingMode;
    private boolean forwardIpv6;
    private String vpnDnsServer;

    public boolean getEnableLocalDns() { return enableLocalDns; }

    public String getRoutingMode() { return routingMode; }

    public boolean getForwardIpv6() { return forwardIpv6; }

    public String getVpnDnsServer() { return vpnDnsServer; }
}
