/*
 * Wraps a stored server's full v2ray config and derives the connection details from it. Each
 * detail accessor starts from the outbound tagged "proxy" and walks down to its address, port,
 * first server entry or TLS server name. It returns null as soon as any step is missing. Only the
 * tag list reads every outbound.
 */
package com.belvetec.ang.dto;

/**
 * One stored server: its kind, its name and the v2ray config it runs. Stored as JSON (Gson)
 * under its guid in the proxy's server store.
 */
public class ServerConfig {

    /**
     * Set in create() or when read back from stored JSON; no setter changes it afterwards.
     */
    private EConfigType configType;
    private String remarks = "";
    private V2rayConfig fullConfig;

    public static ServerConfig create(EConfigType configType) {
        ServerConfig config = new ServerConfig();
        config.configType = configType;
        return config;
    }

    public EConfigType getConfigType() { return configType; }

    public String getRemarks() { return remarks; }

    public void setRemarks(String remarks) { this.remarks = remarks; }

    public V2rayConfig getFullConfig() { return fullConfig; }

    public void setFullConfig(V2rayConfig fullConfig) { this.fullConfig = fullConfig; }

    /** The tags of the config's outbounds, in order (a new list the caller may change). */
    public java.util.ArrayList<String> getAllOutboundTags() {
        java.util.ArrayList<String> tags = new java.util.ArrayList<>();
        if (fullConfig != null) {
            for (V2rayConfig.OutboundBean outbound : fullConfig.getOutbounds()) {
                tags.add(outbound.getTag());
            }
        }
        return tags;
    }

    public V2rayConfig.OutboundBean getProxyOutbound() {
        return fullConfig == null ? null : fullConfig.getProxyOutbound();
    }

    public String getV2rayPointDomain() {
        V2rayConfig.OutboundBean outbound = getProxyOutbound();
        return outbound == null ? null : outbound.getServerAddress();
    }

    /**
     * The Integer is boxed so that a missing outbound or server gives null rather than port 0.
     */
    public Integer getV2rayPointPort() {
        V2rayConfig.OutboundBean outbound = getProxyOutbound();
        return outbound == null ? null : outbound.getServerPort();
    }

    public String getV2rayPointDomainAndPort() {
        // With no proxy outbound both parts are null, and concatenation yields the text
        // "null:null" rather than null. With host "host" and port 443 the result is "host:443".
        return getV2rayPointDomain() + ":" + getV2rayPointPort();
    }

    /**
     * Password and method come only from the first entry of settings.servers. An outbound that
     * uses vnext therefore gives null for both, even though it has an address and port.
     */
    private V2rayConfig.OutboundBean.OutSettingsBean.ServersBean firstServer() {
        V2rayConfig.OutboundBean outbound = getProxyOutbound();
        if (outbound == null || outbound.getSettings() == null || outbound.getSettings().getServers() == null
                || outbound.getSettings().getServers().isEmpty()) {
            return null;
        }
        return outbound.getSettings().getServers().get(0);
    }

    public String getPassword() {
        V2rayConfig.OutboundBean.OutSettingsBean.ServersBean server = firstServer();
        return server == null ? null : server.getPassword();
    }

    public String getMethod() {
        V2rayConfig.OutboundBean.OutSettingsBean.ServersBean server = firstServer();
        return server == null ? null : server.getMethod();
    }

    public String getTlsServerName() {
        V2rayConfig.OutboundBean outbound = getProxyOutbound();
        // Every level may be absent from the server's JSON, so each link is checked before the
        // name is read.
        if (outbound == null || outbound.getStreamSettings() == null
                || outbound.getStreamSettings().getTlsSettings() == null) {
            return null;
        }
        return outbound.getStreamSettings().getTlsSettings().getServerName();
    }
}
