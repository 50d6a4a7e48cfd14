/*
 * Holds the reply to sending a group message. result describes the stored message, and
 * serviceResponse carries a second, separate status with an optional nested grab result. Codes are
 * checked at two levels: isRepeatSend reads the retCode inherited from Rsp, while
 * ServiceResponseBean keeps its own retCode, maps it to a state number and decides its own
 * success. The two nested ResultBean classes are different types with the same simple name, so
 * refer to them through their enclosing class.
 */
package com.vv51.mvbox.repository.entities.http;

public class SendGroupMessageRsp extends Rsp {

	public static class ServiceResponseBean {

		public static final int TAKE_SUCCESS_RETCODE = 1;

		/**
		 * This retCode is separate from the one on Rsp, and the methods of this bean read only
		 * this one.
		 */
		private int retCode;
		private String retMsg;
		private String toatMsg;
		/**
		 * This is ServiceResponseBean.ResultBean, which holds grab and red packet data; it is not
		 * the outer message ResultBean.
		 */
		private ResultBean result;

		/**
		 * Maps retCode to a state number: 1372 gives 1, 1000 and 1375 give 2, and 1373 gives 3.
		 * Any other code, including 0, gives -1. For example, retCode 1000 yields 2 here and also
		 * passes isSuccess, while 0 passes isSuccess but yields -1 here.
		 */
		public int getRedPacketState() {
			switch (retCode) {
				case 1372:
					return 1;
				case 1373:
					return 3;
				case 1000:
				case 1375:
					return 2;
				default:
					return -1;
			}
		}

		public int getRetCode() {
			return retCode;
		}

		public void setRetCode(int retCode) {
			this.retCode = retCode;
		}

		public String getRetMsg() {
			return retMsg;
		}

		public void setRetMsg(String retMsg) {
			this.retMsg = retMsg;
		}

		public String getToatMsg() {
			return toatMsg;
		}

		public void setToatMsg(String toatMsg) {
			this.toatMsg = toatMsg;
		}

		public ResultBean getResult() {
			return result;
		}

		public void setResult(ResultBean result) {
			this.result = result;
		}

		public static class ResultBean {

			private int grabItemID;
			private String imgUrl;
			private String itemName;
			private int money;
			private String redPackId;
			private int ret;
			private String unit;
			private int userID;

			public int getGrabItemID() {
				return grabItemID;
			}

			public void setGrabItemID(int grabItemID) {
				this.grabItemID = grabItemID;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public void setImgUrl(String imgUrl) {
				this.imgUrl = imgUrl;
			}

			public String getItemName() {
				return itemName;
			}

			public void setItemName(String itemName) {
				this.itemName = itemName;
			}

			public int getMoney() {
				return money;
			}

			public void setMoney(int money) {
				this.money = money;
			}

			public String getRedPackId() {
				return redPackId;
			}

			public void setRedPackId(String redPackId) {
				this.redPackId = redPackId;
			}

			public int getRet() {
				return ret;
			}

			public void setRet(int ret) {
				this.ret = ret;
			}

			public String getUnit() {
				return unit;
			}

			public void setUnit(String unit) {
				this.unit = unit;
			}

			public int getUserID() {
				return userID;
			}

			public void setUserID(int userID) {
				this.userID = userID;
			}
		}

		/**
		 * Succeeds only for 1000 or 0. Because 0 is the int default, a bean whose retCode was
		 * never set also reports success.
		 */
		public boolean isSuccess() {
			return retCode == 1000 || retCode == 0;
		}
	}

	public static class ResultBean {

		private long groupId;
		private int parseKey;
		private long clientMessageId;
		private long messageId;
		private int messageType;
		private String content;
		private String richContent;
		private long sendTime;
		private int srcUserId;

		public long getGroupId() {
			return groupId;
		}

		public void setGroupId(long groupId) {
			this.groupId = groupId;
		}

		public int getParseKey() {
			return parseKey;
		}

		public void setParseKey(int parseKey) {
			this.parseKey = parseKey;
		}

		public long getClientMessageId() {
			return clientMessageId;
		}

		public void setClientMessageId(long clientMessageId) {
			this.clientMessageId = clientMessageId;
		}

		public long getMessageId() {
			return messageId;
		}

		public void setMessageId(long messageId) {
			this.messageId = messageId;
		}

		public int getMessageType() {
			return messageType;
		}

		public void setMessageType(int messageType) {
			this.messageType = messageType;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getRichContent() {
			return richContent;
		}

		public void setRichContent(String richContent) {
			this.richContent = richContent;
		}

		public long getSendTime() {
			return sendTime;
		}

		public void setSendTime(long sendTime) {
			this.sendTime = sendTime;
		}

		public int getSrcUserId() {
			return srcUserId;
		}

		public void setSrcUserId(int srcUserId) {
			this.srcUserId = srcUserId;
		}
	}

	/**
	 * Both payloads may be null until set, so check them before reading their fields.
	 */
	private ResultBean result;
	private ServiceResponseBean serviceResponse;

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	public ServiceResponseBean getServiceResponse() {
		return serviceResponse;
	}

	public void setServiceResponse(ServiceResponseBean serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	/**
	 * Reads the retCode inherited from Rsp, not the one inside serviceResponse. The codes 1377 and
	 * 1317 mark a repeat send, and ShareGroupRsp treats these same two codes as success.
	 */
	public boolean isRepeatSend() {
		return getRetCode() == 1377 || getRetCode() == 1317;
	}
}
