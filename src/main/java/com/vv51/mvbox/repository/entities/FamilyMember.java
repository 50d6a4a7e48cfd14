/*
 * Serializable record of one family member: identity, VIP, auth, singer level, tag, grade and
 * avatar pendant details. Several fields are boxed and stay null until set. Only getAuthType maps
 * null to a default.
 */
package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

public class FamilyMember implements Serializable{
	/**
	 * Fixed serialization version id. Changing it makes instances serialized with the old value
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Boxed, like isVip, authState and singerLevel, so each of their getters can return null.
	 */
	private Integer userType;
    private String nickName;
    private long userID;
    private Integer isVip;
    private String photo;
    /**
     * Boxed and null until set. getAuthType returns 0 while it is unset.
     */
    private Short authType;
    private Short authState;
    private String singerLevelImgUrl;
    private Long singerLevel;
    private String tag;
    private String gradeUrl;

    /**
     * Starts as an empty string, so getPendant returns non-null unless setPendant was given null.
     */
    private String pendant = ""; //头像外挂
    private int pendantScale; //挂件倍数

    /**
     * Returns the boxed value, which is null until setAuthState is called. Unboxing that null
     * result throws NullPointerException.
     */
    public Short getAuthState() {
        return this.authState;
    }
    public short getAuthType() {
        return this.authType == null ? 0 : this.authType;
    }
    public String getGradeUrl() {
    	return gradeUrl;
    }
    public Integer getIsVip() {
        return this.isVip;
    }
    public String getNickName() {
        return this.nickName;
    }
    /**
     * 头像外挂
     * */
    public String getPendant() {
        return pendant;
    }

	/**
	 * 挂件倍数
	 * */
    public int getPendantScale() {
		return pendantScale;
	}
    
    public String getPhoto() {
        return this.photo;
    }
    
	public Long getSingerLevel() {
		return singerLevel;
	}
	public String getSingerLevelImgUrl() {
		return this.singerLevelImgUrl;
	}
	
	public String getTag() {
		return tag;
	}

	public long getUserID() {
		return userID;
	}
	public Integer getUserType() {
		return userType;
	}
	
    /**
     * The short argument is autoboxed into the Short field, so after this call getAuthState is not
     * null.
     */
    public void setAuthState(short value) {
        this.authState = value;
    }
    /**
     * After this call, getAuthType returns the value set instead of the default 0.
     */
    public void setAuthType(short value) {
        this.authType = value;
    }
    public void setGradeUrl(String gradeUrl) {
    	this.gradeUrl = gradeUrl;
    }
    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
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
	
    public void setSingerLevel(Long singerLevel) {
		this.singerLevel = singerLevel;
	}
	public void setSingerLevelImgUrl(String singerLevelImgUrl) {
		this.singerLevelImgUrl = singerLevelImgUrl;
	}
    
	public void setTag(String value) {
		this.tag = value;
	}
	
	public void setUserID(long userID) {
		this.userID = userID;
	}
	public void setUserType(Integer userType) {
		this.userType = userType;
	}
}
