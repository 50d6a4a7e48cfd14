/*
 * Holds the reply to a flower send on a small video: Rsp supplies the common response parts, and
 * info carries the totals, the gift left, the sender and receiver ids and the smartVideoId.
 */
package com.vv51.mvbox.repository.entities.http;

public class SendFlowerToSmallVideoRsp extends Rsp {

	/**
	 * Stays null until setInfo is called, so callers should check getInfo before reading counts.
	 */
	private SendFlowerToSmallVideoInfo info;

	public SendFlowerToSmallVideoInfo getInfo() {
		return info;
	}

	public void setInfo(SendFlowerToSmallVideoInfo info) {
		this.info = info;
	}

	/**
	 * This inner class is not static, so an instance always belongs to an enclosing
	 * SendFlowerToSmallVideoRsp and must be created through one.
	 */
	public class SendFlowerToSmallVideoInfo {
		private long diamondTotalCount;
		private long flowerTotalCount;
		private int giftID;
		private long giftLeft;
		private long receUserID;
		private long sendUserID;
		/**
		 * The same fields as the article variant, except that smartVideoId takes the place of
		 * articleId.
		 */
		private long smartVideoId;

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

		public long getSmartVideoId() {
			return smartVideoId;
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

		public void setSmartVideoId(long smartVideoId) {
			this.smartVideoId = smartVideoId;
		}
	}
}
