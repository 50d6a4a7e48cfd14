/*
 * Holds the reply to a flower send on an article: Rsp supplies the common response parts, and info
 * carries the running totals, the gift left and the sender and receiver ids.
 */
package com.vv51.mvbox.repository.entities.http;

public class SendFlowerToArticleRsp extends Rsp {

	/**
	 * This inner class is not static, so each instance is tied to an enclosing
	 * SendFlowerToArticleRsp and must be created through one.
	 */
	public class SendFlowerToArticleInfo {
		private long articleId;
		/**
		 * The diamond and flower totals are longs, so they can go past the int range; giftID alone
		 * is an int.
		 */
		private long diamondTotalCount;
		private long flowerTotalCount;
		private int giftID;
		private long giftLeft;
		private long receUserID;
		private long sendUserID;

		public long getArticleId() {
			return articleId;
		}

		public long getDiamondTotalCount() {
			return diamondTotalCount;
		}

		public long getFlowerTotalCount() {
			return flowerTotalCount;
		}

		public int getGiftID() {
			return giftID;
		}

		public long getGiftLeft() {
			return giftLeft;
		}

		public long getReceUserID() {
			return receUserID;
		}

		public long getSendUserID() {
			return sendUserID;
		}

		public void setArticleId(long articleId) {
			this.articleId = articleId;
		}

		public void setDiamondTotalCount(long diamondTotalCount) {
			this.diamondTotalCount = diamondTotalCount;
		}

		public void setFlowerTotalCount(long flowerTotalCount) {
			this.flowerTotalCount = flowerTotalCount;
		}

		public void setGiftID(int giftID) {
			this.giftID = giftID;
		}

		public void setGiftLeft(long giftLeft) {
			this.giftLeft = giftLeft;
		}

		public void setReceUserID(long receUserID) {
			this.receUserID = receUserID;
		}

		public void setSendUserID(long sendUserID) {
			this.sendUserID = sendUserID;
		}

	}
	
	/**
	 * Stays null until setInfo is called, so getInfo can return null.
	 */
	private SendFlowerToArticleInfo info;

	public SendFlowerToArticleInfo getInfo() {
		return info;
	}

	public void setInfo(SendFlowerToArticleInfo info) {
		this.info = info;
	}
}
