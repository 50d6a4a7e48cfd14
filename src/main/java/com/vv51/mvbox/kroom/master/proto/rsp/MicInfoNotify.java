/*
 * Carries one push about mic-name changes: the user who made the change, the changed MicInfoList,
 * the full list for the room and a message text. The getters return the stored references, so a
 * field that was never set reads as null, or as 0 for userID.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import java.util.List;

/**
 * 麦位信息更改推送
 */
public class MicInfoNotify {

	/**
	 * 修改麦位用户id
	 */
	private long userID;

	/**
	 * 修改麦位内容
	 */
	private MicInfoList changeMicName;

	/**
	 * 房间麦位信息列表
	 */
	private List<MicInfoList> showMicNameAll;

	/**
	 * 提示信息
	 */
	private String toatMsg;

	public MicInfoList getChangeMicName() {
		return changeMicName;
	}

	public List<MicInfoList> getShowMicNameAll() {
		return showMicNameAll;
	}

	public String getToatMsg() {
		return toatMsg;
	}

	public long getUserID() {
		return userID;
	}

	public void setChangeMicName(MicInfoList changeMicName) {
		this.changeMicName = changeMicName;
	}

	public void setShowMicNameAll(List<MicInfoList> showMicNameAll) {
		this.showMicNameAll = showMicNameAll;
	}

	public void setToatMsg(String toatMsg) {
		this.toatMsg = toatMsg;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

}
