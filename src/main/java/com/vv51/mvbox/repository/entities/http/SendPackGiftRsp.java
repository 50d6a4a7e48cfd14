/*
 * Holds the reply to sending a gift out of a pack: Rsp supplies the common response parts, and
 * result carries one SendPackGiftInfo with ids, prices and pack counts. SendPackGiftInfo is a
 * non-static inner class, so each of its instances belongs to an enclosing SendPackGiftRsp. Every
 * field has exactly one getter and one setter, and no method here converts or checks a value.
 */
package com.vv51.mvbox.repository.entities.http;

public class SendPackGiftRsp extends Rsp {

	/**
	 * Null until setResult is called; getResult returns this same object.
	 */
	private SendPackGiftInfo result;

	public SendPackGiftInfo getResult() {
		return result;
	}

	public void setResult(SendPackGiftInfo result) {
		this.result = result;
	}

	/**
	 * Getters come first, followed by setters, both in alphabetical field order, so a new field
	 * needs an entry in each group.
	 */
	public class SendPackGiftInfo {
		private int dbRet;
		private int diamondTotalPrice;
		/**
		 * giftID, giftLogID and packLog are longs, while the user, pack and video ids are ints, so
		 * the id fields do not all share one width.
		 */
		private long giftID;
		private long giftLogID;
		private String giftName;
		private int giftProperty;
		private int groupGiftEffectID;
		private long packLog;
		/**
		 * packUseCount and userPackCount are separate ints, and nothing here ties one to the
		 * other.
		 */
		private int packUseCount;
		private int receiverTicketPrice;
		private int toUserID;
		private int userID;
		private int userPackCount;
		private int userPackID;
		private int videoID;

		public int getDbRet() {
			return dbRet;
		}

		public int getDiamondTotalPrice() {
			return diamondTotalPrice;
		}

		public long getGiftID() {
			return giftID;
		}

		public long getGiftLogID() {
			return giftLogID;
		}

		public String getGiftName() {
			return giftName;
		}

		public int getGiftProperty() {
			return giftProperty;
		}

		public int getGroupGiftEffectID() {
			return groupGiftEffectID;
		}

		public long getPackLog() {
			return packLog;
		}

		public int getPackUseCount() {
			return packUseCount;
		}

		public int getReceiverTicketPrice() {
			return receiverTicketPrice;
		}

		public int getToUserID() {
			return toUserID;
		}

		public int getUserID() {
			return userID;
		}

		public int getUserPackCount() {
			return userPackCount;
		}

		public int getUserPackID() {
			return userPackID;
		}

		public int getVideoID() {
			return videoID;
		}

		public void setDbRet(int dbRet) {
			this.dbRet = dbRet;
		}

		public void setDiamondTotalPrice(int diamondTotalPrice) {
			this.diamondTotalPrice = diamondTotalPrice;
		}

		public void setGiftID(long giftID) {
			this.giftID = giftID;
		}

		public void setGiftLogID(long giftLogID) {
			this.giftLogID = giftLogID;
		}

		public void setGiftName(String giftName) {
			this.giftName = giftName;
		}

		public void setGiftProperty(int giftProperty) {
			this.giftProperty = giftProperty;
		}

		public void setGroupGiftEffectID(int groupGiftEffectID) {
			this.groupGiftEffectID = groupGiftEffectID;
		}

		public void setPackLog(long packLog) {
			this.packLog = packLog;
		}

		public void setPackUseCount(int packUseCount) {
			this.packUseCount = packUseCount;
		}

		public void setReceiverTicketPrice(int receiverTicketPrice) {
			this.receiverTicketPrice = receiverTicketPrice;
		}

		public void setToUserID(int toUserID) {
			this.toUserID = toUserID;
		}

		public void setUserID(int userID) {
			this.userID = userID;
		}

		public void setUserPackCount(int userPackCount) {
			this.userPackCount = userPackCount;
		}

		public void setUserPackID(int userPackID) {
			this.userPackID = userPackID;
		}

		public void setVideoID(int videoID) {
			this.videoID = videoID;
		}
	}

}
