/*
 * Plain summary of a karaoke room: its id, name, icon, online user count and whether entry needs a
 * password. It has only a constructor, getters and setters. The boolean getter is named
 * getNeedPassword, not isNeedPassword.
 */
package com.vv51.mvbox.repository.entities;

public class KaraokeRoom {
	private boolean needPassword;
	private int onlineNum;
	private int roomID;
	private String roomIcon;
	private String roomName;
	
	public KaraokeRoom() {

	}
	
	public boolean getNeedPassword() {
		return needPassword;
	}

	public int getOnlineNum() {
		return onlineNum;
	}

	public int getRoomID() {
		return roomID;
	}

	public String getRoomIcon() {
		return roomIcon;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setNeedPassword(boolean needPassword) {
		this.needPassword = needPassword;
	}

	public void setOnlineNum(int onlineNum) {
		this.onlineNum = onlineNum;
	}

	public void setRoomID(int roomID) {
		this.roomID = roomID;
	}

	public void setRoomIcon(String roomIcon) {
		this.roomIcon = roomIcon;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}


}
