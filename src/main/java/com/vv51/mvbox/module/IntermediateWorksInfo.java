/*
 * Reads a flat fastjson object into the details of a primary ("semi") user and, once the
 * invitation has been accepted, a partner user, and can write most of those details back into a
 * flat object. fromJosn fills the fields through the setters and hands the same object to the two
 * AuthInfo instances so they can read their own keys from it. toJson reverses only part of that
 * mapping: pendant strings and scales are read but never written back. partnerGender is neither
 * read nor written, so it changes only through its setter. Both directions use the key constants
 * at the top, so renaming a constant changes the JSON format.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.AuthInfo;

import java.io.Serializable;

public class IntermediateWorksInfo implements Serializable
{
	/**
	 * These three keys are static, unlike the other key constants; fromJosn reads all three, but
	 * toJson writes none of them.
	 */
	public static final String PARTNER_PENDANT_SCALE = "partnerPendantScale";
	public static final String PENDANT_SCALE = "pendantScale";
	public static final String SEMI_PENDANT_SCALE = "semiPendantScale";

	private static final long serialVersionUID = 1L;
	/**
	 * These key constants are instance fields rather than static ones, so every object stores them
	 * and, as non-transient fields, they go through Java serialization with it.
	 */
	public final String SEMIAVID = "semiAVID";
	public final String SEMIUSERID = "semiUserID";
	public final String SEMINICKNAME = "semiNickName";
	public final String SEMIUSERPHOTO = "semiUserPhoto";
	public final String SEMIVIP = "semiVip";
	public final String SEMI_LEVEL_SINGER = "semi_level_singer";
	public final String PENDANT = "pendant";
	public final String SEMI_PENDANT = "semiPendant";
	public final String ISACCEPT = "isAccept";
	public final String PARTNERUSERID = "partnerUserID";
	public final String PARTNERNICKNAME = "partnerNickName";
	public final String PARTNERUSERPHOTO = "partnerUserPhoto";
	public final String PARTNERVIP = "partnerVip";
	public final String PARTENERPENDANT = "partnerPendant";
	private Long semiAVID;
	private Long semiUserID;
	private String semiNickName;
	private String semiUserPhoto;
	private int semiVip;
	private int semi_level_singer;
	private String pendant;
	private int pendantScale;
	/**
	 * The empty default lasts only until fromJosn runs, which replaces it with whatever getString
	 * returns, null when the key is absent; partnerPendant behaves the same way.
	 */
	private String semiPendant = "";
	private int semiPendantScale;
	private short isAccept;
	private long partnerUserID;
	private String partnerNickName;
	private String partnerUserPhoto;
	private int partnerVip;
	private String partnerPendant = "";
	private int partnerPendantScale;
	private String partnerGender;
	/**
	 * Both AuthInfo objects exist from construction, so fromJosn and toJson can call into them
	 * directly; the setters can replace them, and later calls then go to the replacement.
	 */
	private AuthInfo semiAuthInfo = new AuthInfo();
	private AuthInfo partnerAuthInfo = new AuthInfo();

	/**
	 * A null argument leaves every field at its default, because fromJosn returns straight away.
	 */
	public IntermediateWorksInfo(JSONObject jsonObj)
	{
		fromJosn(jsonObj);
	}
	public IntermediateWorksInfo() 
	{
		
	}

	/**
	 * Numeric keys go through fastjson's getLongValue, getIntValue and getShortValue, which give 0
	 * for a missing key, so semiAVID and semiUserID become a boxed 0 rather than null when their
	 * keys are absent. The call overwrites fields in place and can be repeated on an existing
	 * instance.
	 */
	public void fromJosn(JSONObject jsonObject) 
	{

		if (jsonObject == null)
		{
			return;
		}
		setSemiAVID(jsonObject.getLongValue(SEMIAVID));
		setSemiUserID(jsonObject.getLongValue(SEMIUSERID));
		setSemiNickName(jsonObject.getString(SEMINICKNAME));
		setSemiUserPhoto(jsonObject.getString(SEMIUSERPHOTO));
		setSemiVip(jsonObject.getIntValue(SEMIVIP));
		setSemi_level_singer(jsonObject.getIntValue(SEMI_LEVEL_SINGER));
		setPendant(jsonObject.getString(PENDANT));
		setPendantScale(jsonObject.getIntValue(PENDANT_SCALE));
		setSemiPendant(jsonObject.getString(SEMI_PENDANT));
		setSemiPendantScale(jsonObject.getIntValue(SEMI_PENDANT_SCALE));
		setPartnerPendant(jsonObject.getString(PARTENERPENDANT));
		setPartnerPendantScale(jsonObject.getIntValue(PARTNER_PENDANT_SCALE));
		// The semi AuthInfo reads from the same flat object, not a nested one, so its keys sit
		// beside the ones read above.
		semiAuthInfo.fromSemiAuthInfo(jsonObject);

		// Partner identity is read only when isAccept is present and equals 1. For example,
		// isAccept 0 skips the block and leaves isAccept, the partner identity fields and
		// partnerAuthInfo at their previous values, which on a fresh instance are 0 or null. The
		// partner pendant and scale above are read in either case.
		if (jsonObject.containsKey(ISACCEPT)&& jsonObject.getShortValue(ISACCEPT) == 1)
		{
			setIsAccept(jsonObject.getShortValue(ISACCEPT));
			setPartnerUserID(jsonObject.getLongValue(PARTNERUSERID));
			setPartnerNickName(jsonObject.getString(PARTNERNICKNAME));
			setPartnerUserPhoto(jsonObject.getString(PARTNERUSERPHOTO));
			setPartnerVip(jsonObject.getIntValue(PARTNERVIP));
			partnerAuthInfo.fromPartnerAuthInfo(jsonObject);
		}
	}

	public short getIsAccept()
	{
		return isAccept;
	}

	public AuthInfo getPartnerAuthInfo()
	{
		return partnerAuthInfo;
	}

	public String getPartnerGender()
	{
		return partnerGender;
	}

	public String getPartnerNickName()
	{
		return partnerNickName;
	}

	public String getPartnerPendant()
	{
		return partnerPendant;
	}

	public int getPartnerPendantScale() {
		return partnerPendantScale;
	}

	public long getPartnerUserID()
	{
		return partnerUserID;
	}

	public String getPartnerUserPhoto()
	{
		return partnerUserPhoto;
	}

	public int getPartnerVip()
	{
		return partnerVip;
	}

	public String getPendant()
	{
		return pendant;
	}

	public int getPendantScale()
	{
		return pendantScale;
	}

	public Long getSemiAVID()
	{
		return semiAVID;
	}

	public AuthInfo getSemiAuthInfo()
	{
		return semiAuthInfo;
	}
	
	public String getSemiNickName()
	{
		return semiNickName;
	}

	public String getSemiPendant()
	{
		return semiPendant;
	}
	
	public int getSemiPendantScale() {
		return semiPendantScale;
	}

	public Long getSemiUserID()
	{
		return semiUserID;
	}

	public String getSemiUserPhoto()
	{
		return semiUserPhoto;
	}

	public int getSemiVip()
	{
		return semiVip;
	}

	public int getSemi_level_singer()
	{
		return semi_level_singer;
	}

	public void setIsAccept(short isAccept)
	{
		this.isAccept = isAccept;
	}

	public void setPartnerAuthInfo(AuthInfo partnerAuthInfo)
	{
		this.partnerAuthInfo = partnerAuthInfo;
	}

	public void setPartnerGender(String partnerGender)
	{
		this.partnerGender = partnerGender;
	}

	public void setPartnerNickName(String partnerNickName)
	{
		this.partnerNickName = partnerNickName;
	}

	public void setPartnerPendant(String partnerPendant)
	{
		this.partnerPendant = partnerPendant;
	}

	public void setPartnerPendantScale(int partnerPendantScale) {
		this.partnerPendantScale = partnerPendantScale;
	}

	public void setPartnerUserID(long partnerUserID)
	{
		this.partnerUserID = partnerUserID;
	}

	public void setPartnerUserPhoto(String partnerUserPhoto)
	{
		this.partnerUserPhoto = partnerUserPhoto;
	}

	public void setPartnerVip(int partnerVip)
	{
		this.partnerVip = partnerVip;
	}

	public void setPendant(String pendant)
	{
		this.pendant = pendant;
	}

	public void setPendantScale(int pendantScale) {
		this.pendantScale = pendantScale;
	}

	public void setSemiAVID(Long semiAVID)
	{
		this.semiAVID = semiAVID;
	}

	public void setSemiAuthInfo(AuthInfo semiAuthInfo)
	{
		this.semiAuthInfo = semiAuthInfo;
	}

	public void setSemiNickName(String semiNickName)
	{
		this.semiNickName = semiNickName;
	}

	public void setSemiPendant(String semiPendant)
	{
		this.semiPendant = semiPendant;
	}

	public void setSemiPendantScale(int semiPendantScale) {
		this.semiPendantScale = semiPendantScale;
	}

	public void setSemiUserID(Long semiUserID)
	{
		this.semiUserID = semiUserID;
	}

	public void setSemiUserPhoto(String semiUserPhoto)
	{
		this.semiUserPhoto = semiUserPhoto;
	}

	public void setSemiVip(int semiVip)
	{
		this.semiVip = semiVip;
	}

	public void setSemi_level_singer(int semi_level_singer)
	{
		this.semi_level_singer = semi_level_singer;
	}

	/**
	 * When the caller passes an object, this writes into it, keeps any keys it does not overwrite,
	 * and returns that same object; a null argument gets a fresh one. Partner fields are written
	 * even when isAccept is not 1, carrying whatever defaults they hold.
	 */
	public JSONObject toJson(JSONObject reqNextParam) {

		if (reqNextParam == null)
		{
			reqNextParam = new JSONObject();
		}
		
		reqNextParam.put(SEMIAVID,getSemiAVID());
		reqNextParam.put(SEMIUSERID,getSemiUserID());
		reqNextParam.put(SEMINICKNAME,getSemiNickName());
		reqNextParam.put(SEMIUSERPHOTO,getSemiUserPhoto());
		reqNextParam.put(SEMIVIP,getSemiVip());
		reqNextParam.put(SEMI_LEVEL_SINGER,getSemi_level_singer());
		// AuthInfo writes into the same object between the semi and partner puts, so for any key
		// it shares with those puts, the later write wins.
		semiAuthInfo.toJson(reqNextParam);
		
		reqNextParam.put(ISACCEPT, getIsAccept());
		reqNextParam.put(PARTNERUSERID, getPartnerUserID());
		reqNextParam.put(PARTNERNICKNAME, getPartnerNickName());
		reqNextParam.put(PARTNERUSERPHOTO, getPartnerUserPhoto());
		reqNextParam.put(PARTNERVIP, getPartnerVip());
		partnerAuthInfo.toJson(reqNextParam);
		
		return reqNextParam;
	}

}
