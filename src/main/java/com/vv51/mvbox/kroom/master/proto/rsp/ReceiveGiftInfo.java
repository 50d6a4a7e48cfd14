/*
 * Holds one received-gift record: who gave it to whom, in which room, which gift and how many, the
 * giver's display data and a receive time. It is a plain bean whose setters and getters store and
 * return values unchanged, with nothing computed or checked. Strings start null and numbers start
 * at 0 until set.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

public class ReceiveGiftInfo {
	/**
	 * 赠送给的用户id
	 */
	private long receiveUserID;

	/**
	 * 房间id
	 */
	private int roomID;

	/**
	 * 头像图片地址
	 */
	private String userImg;

	/**
	 * 礼物id
	 */
	private long giftID;

	/**
	 * 礼物图片
	 */
	private String giftImg;

	/**
	 * 礼物数量
	 */
	private int giftCount;

	/**
	 * 昵称
	 */
	private String nickName;

	/**
	 * 房间名称
	 */
	private String roomName;

	/**
	 * vip
	 */
	private int vip;

	/**
	 * 送礼物用户ID
	 */
	private long sendUserID;

	/**
	 * 是否匿名
	 */
	private int isAnonymous;

	/**
	 * 赠送者的财富等级
	 */
	private int wealthLevel;

	/**
	 * Gift unit and name text, kept beside giftCount and giftID and stored exactly as given.
	 */
	private String giftUnit;
	private String giftName;

	/**
	 * 接收礼物的时间
	 */
	private long receiveGiftTime;

	public int getGiftCount() {
		return giftCount;
	}

	public long getGiftID() {
		return giftID;
	}

	public String getGiftImg() {
		return giftImg;
	}

	public String getGiftName() {
		return giftName;
	}

	public String getGiftUnit() {
		return giftUnit;
	}

	/**
	 * Returns the raw int flag, so callers compare the value themselves.
	 */
	public int getIsAnonymous() {
		return isAnonymous;
	}

	public String getNickName() {
		return nickName;
	}

	public long getReceiveGiftTime() {
		return receiveGiftTime;
	}

	public long getReceiveUserID() {
		return receiveUserID;
	}

	public int getRoomID() {
		return roomID;
	}

	public String getRoomName() {
		return roomName;
	}

	public long getSendUserID() {
		return sendUserID;
	}

	public String getUserImg() {
		return userImg;
	}

	/**
	 * A single int here, unlike the vip array on KRoomUser that NullUserInfo sets to an empty int
	 * array.
	 */
	public int getVip() {
		return vip;
	}

	public int getWealthLevel() {
		return wealthLevel;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public void setGiftID(long giftID) {
		this.giftID = giftID;
	}

	public void setGiftImg(String giftImg) {
		this.giftImg = giftImg;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public void setGiftUnit(String giftUnit) {
		this.giftUnit = giftUnit;
	}

	public void setIsAnonymous(int isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Stores whatever time the caller passes. Unlike NewsMessageBean's token, nothing fills this
	 * field from the clock.
	 */
	public void setReceiveGiftTime(long receiveGiftTime) {
		this.receiveGiftTime = receiveGiftTime;
	}

	public void setReceiveUserID(long receiveUserID) {
		this.receiveUserID = receiveUserID;
	}

	public void setRoomID(int roomID) {
		this.roomID = roomID;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setSendUserID(long sendUserID) {
		this.sendUserID = sendUserID;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public void setWealthLevel(int wealthLevel) {
		this.wealthLevel = wealthLevel;
	}

}
