/*
 * Serializable pair of a user id and user image for a mic user, with only getters and setters. The
 * fixed serialVersionUID ties its serialized form to this field set.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

public class MicUserEntity implements Serializable {
	private static final long serialVersionUID = -6098429220934211224L;
	private long userID;
	private String userImg;

	public long getUserID() {
		return userID;
	}

	public String getUserImg() {
		return userImg;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

}
