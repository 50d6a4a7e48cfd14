/*
 * Pairs a user's photo, nickname, ID and avatar decoration with a room's ID, name, online count
 * and password flag. It is a plain field holder with getters and setters and no logic.
 */
package com.vv51.mvbox.repository.entities;

public class OnlineFriend {
	/**
	 * Values for needPassword; a bean whose flag was never set reads 0, the same as
	 * NOT_NEEDPASSWORD.
	 */
	public static final int NOT_NEEDPASSWORD = 0;
	public static final int NEEDPASSWORD = 1;

	private String photo;
	private String nickName;

	private long userID;
	// 头像饰品图片
	private String pendant;
	// 头像饰品缩放比例
	private int pendantScale;
	private int roomID;
	private String roomName;
	private int roomOnlineCount;
	/**
	 * Compared against NEEDPASSWORD and NOT_NEEDPASSWORD; the setter accepts any int without
	 * checking.
	 */
	private int needPassword;

	public int getNeedPassword() {
		return needPassword;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPendant() {
		return pendant;
	}

	public int getPendantScale() {
		return pendantScale;
	}

	public String getPhoto() {
		return photo;
	}

	public int getRoomID() {
		return roomID;
	}

	public String getRoomName() {
		return roomName;
	}

	public int getRoomOnlineCount() {
		return roomOnlineCount;
	}

	public long getUserID() {
		return userID;
	}

	public void setNeedPassword(int needPassword) {
		this.needPassword = needPassword;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPendant(String pendant) {
		this.pendant = pendant;
	}

	public void setPendantScale(int pendantScale) {
		this.pendantScale = pendantScale;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setRoomID(int roomID) {
		this.roomID = roomID;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setRoomOnlineCount(int roomOnlineCount) {
		this.roomOnlineCount = roomOnlineCount;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}
}
