/*
 * Describes one mic slot in a room: its index, two type codes, a mic name with audit and on/off
 * status, and a JSON string of audio/video pull settings. createLiveConfig turns that string into
 * a LiveConfig on first use and caches it. getRealMicName uses the status fields to pick the name
 * text a given viewer should see.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import java.io.Serializable;

public class MicInfoList implements Serializable {

	private static final long serialVersionUID = 1L;

	private int indx;

	private int micType;

	private int lineType;

	/**
	 * 麦名
	 */
	private String micName;

	/**
	 * 修改麦名用户id
	 */
	private long micNameEditorId;

	/**
	 * 麦名审核状态(0=审核中 1=已通过)
	 */
	private int micNameAuditStatus = -1;

	/**
	 * 麦位麦名状态(0-关闭)
	 */
	private int micNameStatus = -1;

	/**
	 * 麦位音视频拉流参数
	 */
	private String avconfig;

	/**
	 * Cached parse of avconfig. It stays null until createLiveConfig succeeds.
	 */
	private LiveConfig liveConfig;

	/**
	 * Returns null for an empty avconfig without touching the cache. Otherwise it parses with Gson
	 * only while the cache is null. A parse exception is swallowed and the cache stays null, so
	 * the next call tries again. After one success, every later call returns that same object.
	 */
	public LiveConfig createLiveConfig() {
		if (StringUtils.isEmpty(avconfig)) {
			return null;
		}

		if (liveConfig == null) {
			Gson gson = new Gson();
			try {
				liveConfig = gson.fromJson(avconfig, new TypeToken<LiveConfig>() {
				}.getType());
			} catch (Exception e) {
			}
		}
		return liveConfig;
	}

	public String getAvConfig() {
		return avconfig;
	}

	public int getIndx() {
		return indx;
	}

	public int getLineType() {
		return lineType;
	}

	public String getMicName() {
		return micName;
	}

	public int getMicNameAuditStatus() {
		return micNameAuditStatus;
	}

	public long getMicNameEditorId() {
		return micNameEditorId;
	}

	public int getMicNameStatus() {
		return micNameStatus;
	}

	public int getMicType() {
		return micType;
	}

	/**
	 * The checks run in order. Status 0 hides the name even if it is approved. Audit 0 shows the
	 * auditing text only to the editor: with editor 42, viewer 42 gets the text and viewer 7 gets
	 * null. Audit 1 returns micName. The -1 defaults fall through to null.
	 */
	public String getRealMicName(long myUserId) {
		if (micNameStatus == 0) {
			return null;
		} else if (micNameAuditStatus == 0) {// 审核中
			return micNameEditorId == myUserId ? ResourceUtil.getString(R.string.real_name_auditing) : null;
		} else if (micNameAuditStatus == 1) {
			return micName;
		}

		return null;
	}

	public void setIndx(int indx) {
		this.indx = indx;
	}

	public void setLineType(int lineType) {
		this.lineType = lineType;
	}

	public void setMicName(String micName) {
		this.micName = micName;
	}

	public void setMicNameAuditStatus(int micNameAuditStatus) {
		this.micNameAuditStatus = micNameAuditStatus;
	}

	public void setMicNameEditorId(long micNameEditorId) {
		this.micNameEditorId = micNameEditorId;
	}

	public void setMicNameStatus(int micNameStatus) {
		this.micNameStatus = micNameStatus;
	}

	public void setMicType(int micType) {
		this.micType = micType;
	}

}
