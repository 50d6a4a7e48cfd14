/*
 * Holds one media server's connection settings: the server IP and port range, FEC and buffer
 * values, a proxy endpoint with its type and node type, and a backup proxy endpoint. Besides plain
 * getters and setters, two methods format host:port strings and isUserProxy decides whether the
 * proxy applies. It implements Serializable with a fixed serialVersionUID, so its serialized form
 * keeps a stable version id.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.util.StringUtils;

import java.io.Serializable;

public class MediaResourceInfo implements Serializable  {
	private static final long serialVersionUID = 1L;
	private int mediaID;

	private String mediaServerIP;

	private int mediaMinPort;

	private int mediaMaxPort;

	private int fecr;

	private int maxBufferTime;

	private int feck;

	private int minBufferTime;

	private int mediaProxyPort;

	private short mediaProxyNodetype;

	private String mediaProxyIP;

	private short useProxy;

	/**
	 * Backup proxy endpoint. Neither isUserProxy nor the two formatting methods read this field or
	 * bakMediaProxyIP.
	 */
	private int bakMediaProxyPort;

	private String bakMediaProxyIP;

	private short mediaProxyType;

	public String getBakMediaProxyIP() {
		return bakMediaProxyIP;
	}

	public int getBakMediaProxyPort() {
		return bakMediaProxyPort;
	}

	public int getFeck() {
		return feck;
	}

	public int getFecr() {
		return fecr;
	}

	public int getMaxBufferTime() {
		return maxBufferTime;
	}

	public int getMediaID() {
		return mediaID;
	}

	/**
	 * Pairs the server IP with mediaMaxPort, not mediaMinPort. For server "h" and max port 9000 it
	 * returns "h:9000". An IP that StringUtils.isEmpty treats as empty yields "" rather than a
	 * string starting with ":".
	 */
	public String getMediaIPAndPort() {
		return StringUtils.isEmpty(getMediaServerIP()) ? "" : getMediaServerIP() + ":" + getMediaMaxPort();
	}

	public int getMediaMaxPort() {
		return mediaMaxPort;
	}

	public int getMediaMinPort() {
		return mediaMinPort;
	}

	public String getMediaProxyIP() {
		return mediaProxyIP;
	}

	/**
	 * Uses the same pattern for the proxy. An empty proxy IP gives "". Otherwise the result is the
	 * IP, a colon and mediaProxyPort, even when that port is 0.
	 */
	public String getMediaProxyIPAndPort() {
		return StringUtils.isEmpty(getMediaProxyIP()) ? "" : getMediaProxyIP() + ":" + getMediaProxyPort();
	}

	public short getMediaProxyNodetype() {
		return mediaProxyNodetype;
	}

	public int getMediaProxyPort() {
		return mediaProxyPort;
	}

	public short getMediaProxyType() {
		return mediaProxyType;
	}

	public String getMediaServerIP() {
		return mediaServerIP;
	}

	public int getMinBufferTime() {
		return minBufferTime;
	}

	public short getUseProxy() {
		return useProxy;
	}

	/**
	 * Returns true only when all three conditions hold: useProxy equals 1, the proxy IP is not
	 * empty and the proxy port is non-zero. For example, useProxy 1 with IP set but port 0 returns
	 * false, and useProxy 2 returns false whatever the endpoint holds.
	 */
	public boolean isUserProxy() {
		if (getUseProxy() == 1 && !StringUtils.isEmpty(getMediaProxyIP()) && getMediaProxyPort() != 0)
			return true;
		else
			return false;
	}

	public void setBakMediaProxyIP(String bakMediaProxyIP) {
		this.bakMediaProxyIP = bakMediaProxyIP;
	}

	public void setBakMediaProxyPort(int bakMediaProxyPort) {
		this.bakMediaProxyPort = bakMediaProxyPort;
	}

	public void setFeck(int feck) {
		this.feck = feck;
	}

	public void setFecr(int fecr) {
		this.fecr = fecr;
	}

	public void setMaxBufferTime(int maxBufferTime) {
		this.maxBufferTime = maxBufferTime;
	}

	public void setMediaID(int mediaID) {
		this.mediaID = mediaID;
	}

	public void setMediaMaxPort(int mediaMaxPort) {
		this.mediaMaxPort = mediaMaxPort;
	}

	public void setMediaMinPort(int mediaMinPort) {
		this.mediaMinPort = mediaMinPort;
	}

	public void setMediaProxyIP(String mediaProxyIP) {
		this.mediaProxyIP = mediaProxyIP;
	}

	public void setMediaProxyNodetype(short mediaProxyNodetype) {
		this.mediaProxyNodetype = mediaProxyNodetype;
	}

	public void setMediaProxyPort(int mediaProxyPort) {
		this.mediaProxyPort = mediaProxyPort;
	}

	public void setMediaProxyType(short mediaProxyType) {
		this.mediaProxyType = mediaProxyType;
	}

	public void setMediaServerIP(String mediaServerIP) {
		this.mediaServerIP = mediaServerIP;
	}

	public void setMinBufferTime(int minBufferTime) {
		this.minBufferTime = minBufferTime;
	}

	public void setUseProxy(short useProxy) {
		this.useProxy = useProxy;
	}

}
