/*
 * Describes one discover entry by id, name, picture, API URL, open style, priority and status, and
 * packs part of it into an Android Bundle under the string keys declared near the end.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Bundle;

public class HomeHotSpaceDiscoverBean {
	
	private String apiUrl;
	
	private int discoverId;
	
	private String name;
	
	private int openStyle;
	
	private String picture;
	
	private int priority;
	
	private int status;

	public String getApiUrl() {
		return apiUrl;
	}

	public int getDiscoverId() {
		return discoverId;
	}

	public String getName() {
		return name;
	}

	public int getOpenStyle() {
		return openStyle;
	}

	public String getPicture() {
		return picture;
	}

	public int getPriority() {
		return priority;
	}

	public int getStatus() {
		return status;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public void setDiscoverId(int discoverId) {
		this.discoverId = discoverId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenStyle(int openStyle) {
		this.openStyle = openStyle;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Bundle keys that match the field names; toBundle writes only OPENSTYLE, APIURL, DISCOVERID
	 * and NAME.
	 */
	public static final String OPENSTYLE = "openStyle";
	public static final String APIURL = "apiUrl";
	public static final String DISCOVERID = "discoverId";
	public static final String NAME = "name";
	public static final String STATUS = "status";
	public static final String PRIORITY = "priority";
	public static final String PICTURE = "picture";

	/**
	 * Builds a new Bundle on each call. discoverId goes in as a string, so 42 is stored as "42"
	 * and must be read back with getString, while openStyle stays an int.
	 */
	public Bundle toBundle() {
		Bundle args = new Bundle();

		args.putInt(OPENSTYLE, getOpenStyle());
		args.putString(APIURL, getApiUrl());
		args.putString(DISCOVERID, String.valueOf(getDiscoverId()));
		args.putString(NAME, getName());

		return args;
	}

}
