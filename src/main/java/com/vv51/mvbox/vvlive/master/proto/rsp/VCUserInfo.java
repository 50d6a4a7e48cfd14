/*
 * Serializable holder for one user's profile and live-room data. Most fields are public, so
 * callers can read and set them directly or through matching getter/setter pairs. Most getters
 * return the stored value as is, which may be null. A few getters replace null with a default so
 * callers can unbox without a check: gender, level, protocol flag and follow state become 0, the
 * live and real-name auth states become -1, the user image becomes an empty string, and the two ID
 * getters ending in "v" return 0. The class also carries view-side values such as a show index,
 * flags and an embedded LiveUser.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.vvlive.show.contract.ShowInteractionVCFloatingContract;

import java.io.Serializable;

public class VCUserInfo implements Serializable{
    /**
     * Fixed serial version; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    public String jobs;
    public String bindTelePhone;
    public Long lastVisitTime;
    public Long userID;
    public Long birthday;
    public String coverImg;
    public String position;
    public String hometown;
    public String loveState;
    public String customVipAuthName;
    public String levelImgUrl;
    public String nickName;
    public Long watchTimeCount;//看直播时间
    public Long followCount;
    public Long yingPiao;
    public Short level;
    /**
     * Private unlike most fields, so it is reached only through isClickMuchMicInvite and
     * setClickMuchMicInvite; it starts as false.
     */
    private boolean isClickMuchMicInvite;
    public Long fans;
    public Short gender;
    public Long sendSize;
    public Short realNameAuthState;
    public Long playTimeCount;
    public Short state;
    public Long userIDExt;
    public Long updateTime;
    public String telephone;
    public Long top1;
    public Long top2;
    public Long top3;
    public Long fansBase;
    public String vipImgUrl;
    public Integer blackState;
    public Short identityAuthState;
    public String vipAuthName;
    public Short genderModifyCount;
    public Long experience;
    public String description;
    public Long createTime;
    public Short protocolFlag;
    public boolean isPlay;//是否播放过
    public ShowInteractionVCFloatingContract.LAUNCH_VC_FUN result;
    public Long deptID;
    /**
     * Starts at -1 rather than the int default 0, and stays there until setShowIndex assigns it.
     */
    public int showIndex = -1;
    public String userImg;
    public Short liveAuthState;
    public Short audit;
    public String constellation;
    public String levelName;
    public Short userType;
    public boolean isRecover;//该条信息是否是恢复数据

    /**
     * The only private field besides the mic-invite flag; getUserInfo and setUserInfo pass the
     * same reference through without copying.
     */
    private LiveUser userInfo;


    public Short getAudit() {
        return audit;
    }

    public String getBindTelePhone() {
        return bindTelePhone;
    }

    public Long getBirthday() {
        return birthday;
    }

    public boolean isClickMuchMicInvite() {
        return isClickMuchMicInvite;
    }

    public void setClickMuchMicInvite(boolean clickMuchMicInvite) {
        isClickMuchMicInvite = clickMuchMicInvite;
    }

    public Integer getBlackState() {
        return blackState;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getCustomVipAuthName() {
        return customVipAuthName;
    }

    public String getDescription() {
        return description;
    }

    public Long getExperience() {
        return experience;
    }

    public Long getFans() {
        return fans;
    }

    public Long getFansBase() {
        return fansBase;
    }

    public Long getFollowCount() {
        return followCount;
    }

    /**
     * followState is declared at the end of the class; a null value reads as 0 here, so callers
     * cannot tell an unset state from an explicit 0.
     */
    public Integer getFollowState() {
        return followState == null ? 0 : followState;
    }

    public Short getGender() {
        // Null becomes 0: the int literal is narrowed to short and boxed back to Short, so this
        // getter never returns null.
        return gender == null ? 0 : gender;
    }

    public Short getGenderModifyCount() {
        return genderModifyCount;
    }

    public String getHometown() {
        return hometown;
    }

    public Short getIdentityAuthState() {
        return identityAuthState;
    }

    public String getJobs() {
        return jobs;
    }

    public Long getLastVisitTime() {
        return lastVisitTime;
    }

    public Short getLevel() {
        // Same null-to-0 default as getGender, so the result is never null.
        return level == null ? 0 : level;
    }

    public String getLevelImgUrl() {
        return levelImgUrl;
    }

    public String getLevelName() {
        return levelName;
    }

    public short getLiveAuthState() {
        // Returns a primitive, so a null value must map to something; here it maps to -1 rather
        // than 0, and the cast unboxes the Short.
        return liveAuthState == null ? -1 : (short) liveAuthState;
    }

    public String getLoveState() {
        return loveState;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getPlayTimeCount() {
        return playTimeCount;
    }

    public String getPosition() {
        return position;
    }

    public short getProtocolFlag() {
        // Unlike the auth-state getters, a null flag maps to 0, not -1.
        return protocolFlag == null ? 0 : (short) protocolFlag;
    }

    public short getRealNameAuthState() {
        // Same -1 default for null as getLiveAuthState.
        return realNameAuthState == null ? -1 : (short) realNameAuthState;
    }

    public Long getSendSize() {
        return sendSize;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public Short getState() {
        return state;
    }

    public String getTelephone() {
        return telephone;
    }

    public Long getTop1() {
        return top1;
    }

    public Long getTop2() {
        return top2;
    }

    public Long getTop3() {
        return top3;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Long getUserID() {
        // Returns the boxed value, which may be null; getUserIDv gives a primitive with a 0
        // default.
        return userID;
    }

    public Long getUserIDExt() {
        return userIDExt;
    }

    public long getUserIDExtv() {
        // Unboxes with 0 for null; for example, an unset userIDExt yields 0L.
        return userIDExt == null ? 0 : userIDExt;
    }

    public long getUserIDv() {
        // Primitive form of getUserID; null unboxes to 0 instead of throwing.
        return userID == null ? 0 : userID;
    }

    public String getUserImg() {
        // Null becomes an empty string, so the result can be passed to string operations without a
        // null check.
        return userImg == null ? "" : userImg;
    }

    public LiveUser getUserInfo() {
        return userInfo;
    }

    public Short getUserType() {
        return userType;
    }

    public String getVipAuthName() {
        return vipAuthName;
    }

    public String getVipImgUrl() {
        return vipImgUrl;
    }

    public Long getWatchTimeCount() {
        return watchTimeCount;
    }

    public Long getYingPiao() {
        return yingPiao;
    }

    public boolean isMyselfId(long userId) {
        // Comparing the primitive argument with the Long field unboxes userID, so a null userID
        // throws NullPointerException instead of returning false.
        return userId == userID;
    }

    public void setAudit(Short audit) {
        this.audit = audit;
    }

    public void setBindTelePhone(String bindTelePhone) {
        this.bindTelePhone = bindTelePhone;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setBlackState(Integer blackState) {
        this.blackState = blackState;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCustomVipAuthName(String customVipAuthName) {
        this.customVipAuthName = customVipAuthName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExperience(Long experience) {
        this.experience = experience;
    }

    public void setFans(Long fans) {
        this.fans = fans;
    }

    public void setFansBase(Long fansBase) {
        this.fansBase = fansBase;
    }

    public void setFollowCount(Long followCount) {
        this.followCount = followCount;
    }

    public void setFollowState(Integer followState) {
        // Stores null as given; getFollowState later reports it as 0.
        this.followState = followState;
    }

    public void setGender(Short gender) {
        this.gender = gender;
    }

    public void setGenderModifyCount(Short genderModifyCount) {
        this.genderModifyCount = genderModifyCount;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIdentityAuthState(Short identityAuthState) {
        this.identityAuthState = identityAuthState;
    }

    public void setJobs(String jobs) {
        this.jobs = jobs;
    }

    public void setLastVisitTime(Long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    public void setLevel(Short level) {
        this.level = level;
    }

    public void setLevelImgUrl(String levelImgUrl) {
        this.levelImgUrl = levelImgUrl;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLoveState(String loveState) {
        this.loveState = loveState;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlayTimeCount(Long playTimeCount) {
        this.playTimeCount = playTimeCount;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProtocolFlag(Short protocolFlag) {
        this.protocolFlag = protocolFlag;
    }

    public void setRealNameAuthState(Short realNameAuthState) {
        this.realNameAuthState = realNameAuthState;
    }

    public void setSendSize(Long sendSize) {
        this.sendSize = sendSize;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public void setState(Short state) {
        this.state = state;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTop1(Long top1) {
        this.top1 = top1;
    }

    public void setTop2(Long top2) {
        this.top2 = top2;
    }

    public void setTop3(Long top3) {
        this.top3 = top3;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public void setUserIDExt(Long userIDExt) {
        this.userIDExt = userIDExt;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserInfo(LiveUser userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserType(Short userType) {
        this.userType = userType;
    }

    public void setVipAuthName(String vipAuthName) {
        this.vipAuthName = vipAuthName;
    }

    public void setVipImgUrl(String vipImgUrl) {
        this.vipImgUrl = vipImgUrl;
    }

    public void setWatchTimeCount(Long watchTimeCount) {
        this.watchTimeCount = watchTimeCount;
    }

    public void setYingPiao(Long yingPiao) {
        this.yingPiao = yingPiao;
    }

    /**
     * Backs getFollowState and setFollowState; because it is public, code can also assign it
     * directly without the setter.
     */
    public Integer followState;
}
