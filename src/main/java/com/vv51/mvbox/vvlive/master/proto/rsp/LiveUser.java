/*
 * Holds one live-room user's profile as a serializable bean: identity, display name and avatar,
 * counts, levels, badges, privacy flags, and an optional real identity behind an anonymous one.
 * The static pack methods build an instance from room message objects, copying a subset of fields
 * and leaving the rest at their initial values. Most getters return the stored field as is, a few
 * replace null with a default, and the *WithAnonymous getters choose between the shown identity
 * and the real one through isShowRealInfo, which consults the login and show services on every
 * call.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.TopContributor;
import com.vv51.mvbox.module.UserMedal;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.vvlive.roomproto.MessageCommonMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances can nest, since userRankInfo and realUserInfo hold further LiveUser objects, so Java
 * serialization of one user also writes every LiveUser it references.
 */
public class LiveUser implements Serializable {
    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private static final int NORMAL_GIFT = 0;
    private static final int ANONYMOUS_GIFT = 1;
    private int rankNo;
    protected long userID;
    /**
     * A second id kept apart from userID; pack fills userID from the message's userid and this
     * from its useridext.
     */
    protected long userIDExt;
    protected String nickName;
    protected Short gender;
    /**
     * Left null unless pack or setVip fills it; pack stores one entry per vip value in the
     * message, in message order.
     */
    protected int[] vip;

    /**
     * When non-empty, getNickNamePriorityRemarks shows this text in place of nickName.
     */
    protected String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    protected long fans;
    protected long followCount;
    protected int followStateNew;
    @Deprecated
    protected Integer followState;
    protected long worksCount;
    private long avCount;
    protected String hometown;
    protected String description;

    protected String userImg;

    private short singerLevel;
    private short wealthLevel;
    protected int family;
    protected long familyID;
    protected List<UserTitleInfo> userTitleInfoList;
    protected Short liveAuthState;
    @Deprecated
    private String skinUrl;
    private String skinUrlNew;
    protected Long blacklistLiveID;
    protected String levelImgUrl;
    private LiveUser userRankInfo;
    private String gradeUrl;
    private String gradeAnimationUrl;
    protected long fansBase;

    private int level;
    private long prevValue;
    private long nextValue;
    private ArrayList<UserAuthInfo> userAuthList;
    private short vvmusicAuthType;
    private String vvmusicAuthInfo;
    private String authImage;
    private String pendant;
    private int pendantScale;
    private boolean showHotValue;
    private int showType;
    /**
     * This field and realUserID, realNickName and realUserImg describe the real identity of an
     * anonymous user; the *WithAnonymous getters return them only when isShowRealInfo is true.
     */
    private TopContributor top1Contributor;
    private FansBrandInfo fansBrandInfo;
    private LiveUser realUserInfo;
    private long realUserID;
    private String realNickName;
    private String realUserImg;
    private int goodNumberType;
    protected Short saleNumberState;
    private int showIndex;
    private UserMedal userMedal;
    /**
     * The value 1 means anonymous for isAnonymous; any other value, including the default 0 that
     * pack leaves in place, means not anonymous.
     */
    private int anonymous;

    private short isMember;
    private int hideSpaceFlag;
    private short hideBirthdayFlag;
    private short hideGenderFlag;
    private short hideFamilyFlag;
    private short hideCityFlag;
    private String familyName;
    /**
     * Starts at -1 rather than 0, so a user whose family level was never set can be told apart
     * from level 0; pack does not set it.
     */
    private int familyLevel = -1;
    private int fansMemberCount;
    private long hotValue;

    /**
     * Looks up the login service from the application's service factory on every call, with no
     * caching in this class.
     */
    private static LoginManager getLoginMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
    }

    /**
     * Looked up on every call in the same way as the login service; isShowRealInfo is its only
     * user here.
     */
    private static ShowMaster getShowMaster() {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(ShowMaster.class);
    }

    /**
     * Builds the user from the wait entry's nested user and then adds the entry's show index. This
     * depends on pack(UserInfo) returning an instance, which it does for any non-null user.
     */
    public static LiveUser pack(MessageCommonMessages.MicWaitUser micWaitUser) {
        LiveUser user = pack(micWaitUser.getUser());
        user.setShowIndex(micWaitUser.getShowIndex());
        return user;
    }

    /**
     * Copies identity, image, name, counts, levels, family, auth fields, vip values, membership
     * and live-auth state. Every other field keeps its initial value, so familyLevel stays -1,
     * anonymous stays 0 and the result never counts as anonymous.
     */
    public static LiveUser pack(MessageCommonMessages.UserInfo newProtoUserInfo){
        if(newProtoUserInfo == null){
            //避免空指针
            return null;
        }
        LiveUser vvLiveMedia = new LiveUser();
        vvLiveMedia.setUserID(newProtoUserInfo.getUserid());
        vvLiveMedia.setUserIDExt(newProtoUserInfo.getUseridext());
        vvLiveMedia.setUserImg(newProtoUserInfo.getUserimg());
        vvLiveMedia.setNickName(newProtoUserInfo.getNickname());
        // Narrowing an int to short keeps only the low 16 bits, so a value of 70000 would be
        // stored as 4464. The level, auth type and live-auth casts below behave the same way.
        vvLiveMedia.setGender((short) newProtoUserInfo.getGender());
        vvLiveMedia.setFans(newProtoUserInfo.getFans());
        vvLiveMedia.setFollowCount(newProtoUserInfo.getFollowCount());
        vvLiveMedia.setSingerLevel((short)newProtoUserInfo.getSingerLevel());
        // The message's treasure level is stored as wealthLevel.
        vvLiveMedia.setWealthLevel((short)newProtoUserInfo.getTreasureLevel());
        vvLiveMedia.setFamily(newProtoUserInfo.getFamily());
        vvLiveMedia.setVVMusicAuthType((short)newProtoUserInfo.getAuthType());
        vvLiveMedia.setAuthImage(newProtoUserInfo.getAuthImage());

        if (newProtoUserInfo.getVipList() != null) {
            // The array is sized from the vip count and filled index by index from the vip list,
            // so two vip values 3 and 5 give {3, 5}.
            int[] vips = new int [newProtoUserInfo.getVipCount()];
            for (int i = 0; i < newProtoUserInfo.getVipList().size(); i++) {
                vips[i] = newProtoUserInfo.getVip(i);
            }

            vvLiveMedia.setVip(vips);
        }

        // A true membership flag is stored as 1 and false as 0.
        vvLiveMedia.setIsMember((short) (newProtoUserInfo.getIsMember() ? 1 : 0));
        vvLiveMedia.setLiveAuthState((short) newProtoUserInfo.getLiveAuthState());
        return vvLiveMedia;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getAuthImage() {
        return authImage;
    }

    public long getAvCount() {
        return avCount;
    }

    public Long getBlacklistLiveID() {
        return blacklistLiveID;
    }

    public String getDescription() {
        return description;
    }

    public int getFamily() {
        return family;
    }

    public long getFamilyID() {
        return familyID;
    }

    public int getFamilyLevel() {
        return familyLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public long getFans() {
        return fans;
    }

    public long getFansBase() {
        return fansBase;
    }

    public FansBrandInfo getFansBrandInfo() {
        return fansBrandInfo;
    }

    public int getFansMemberCount() {
        return fansMemberCount;
    }

    public long getFollowCount() {
        return followCount;
    }

    /**
     * A follow state that was never set reads as 0, so callers never get null.
     */
    public Integer getFollowState() {
        if (this.followState == null) {
            return 0;
        } else {
            return followState;
        }
    }

    public int getFollowStateNew() {
        return followStateNew;
    }

    /**
     * An unset gender reads as 0.
     */
    public Short getGender() {
        if(null == gender){
            return 0;
        }
        return gender;
    }

    public int getGoodNumberType() {
        return goodNumberType;
    }

    public String getGradeAnimationUrl() {
        return gradeAnimationUrl;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public short getHideBirthdayFlag() {
        return hideBirthdayFlag;
    }

    public short getHideCityFlag() {
        return hideCityFlag;
    }

    public short getHideFamilyFlag() {
        return hideFamilyFlag;
    }

    public short getHideGenderFlag() {
        return hideGenderFlag;
    }

    public int getHideSpaceFlag() {
        return hideSpaceFlag;
    }

    public String getHometown() {
        return hometown;
    }

    public long getHotValue() {
        return hotValue;
    }

    public short getIsMember() {
        return isMember;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelImgUrl() {
        return levelImgUrl;
    }

    /**
     * An unset state reads as -1, which keeps it distinct from a real state of 0.
     */
    public short getLiveAuthState() {
        if(liveAuthState == null){
            return -1;
        }
        return liveAuthState;
    }

    public long getNextValue() {
        return nextValue;
    }

    /**
     * Returns realNickName only when isShowRealInfo is true. A non-anonymous user, or an anonymous
     * one seen by another account outside anchor mode, gets nickName.
     */
    public String getNicNameWithAnonymous() {
        return !isShowRealInfo() ? getNickName() : getRealNickName();
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Example: a remark of "Bob" returns "Bob", while a null or empty remark falls back to
     * nickName.
     */
    public String getNickNamePriorityRemarks() {
        return !StringUtils.isEmpty(remark) ? remark : nickName;
    }

    public String getPendant() {
        return pendant;
    }

    public int getPendantScale() {
        return pendantScale;
    }

    public long getPrevValue() {
        return prevValue;
    }

    public int getRankNo() {
        return rankNo;
    }

    public String getRealNickName() {
        return realNickName;
    }

    public long getRealUserID() {
        return realUserID;
    }

    public String getRealUserImg() {
        return realUserImg;
    }

    public LiveUser getRealUserInfo() {
        return realUserInfo;
    }

    /**
     * An unset state reads as 0.
     */
    public Short getSaleNumberState() {
        if (this.saleNumberState == null) {
            return 0;
        } else {
            return saleNumberState;
        }
    }

    public int getShowIndex() {
        return showIndex;
    }

    public int getShowType() {
        return showType;
    }

    public short getSingerLevel() {
        return singerLevel;
    }

    public String getSkinUrl() {
        return skinUrl;
    }

    public String getSkinUrlNew() {
        return skinUrlNew;
    }

    public String getStringUserID() {
        return String.valueOf(userID);
    }

    public TopContributor getTop1Contributor() {
        return top1Contributor;
    }

    public ArrayList<UserAuthInfo> getUserAuthList() {
        return userAuthList;
    }

    /**
     * Boxes the primitive field, so the result is never null; getUserIDv returns the same value
     * unboxed.
     */
    public Long getUserID() {
        return userID;
    }

    public long getUserIDExt() {
        return userIDExt;
    }

    public long getUserIDExtWithAnonymous() {
        return !isShowRealInfo() ? getUserIDExt() : getRealUserID();
    }

    public long getUserIDExtv() {
        return userIDExt;
    }

    /**
     * Returns realUserID in place of userID only when isShowRealInfo is true.
     */
    public long getUserIDWithAnonymous() {
        return !isShowRealInfo() ? getUserID() : getRealUserID();
    }

    public long getUserIDv() {
        return userID;
    }

    /**
     * Never returns null, because a null image becomes an empty string; realUserImg gets no such
     * treatment.
     */
    public String getUserImg() {
        return userImg == null ? "" : userImg;
    }

    /**
     * Chooses realUserImg under the same condition as the other anonymous getters, and that value
     * is returned unchanged even when null.
     */
    public String getUserImgWithAnonymous() {
        return !isShowRealInfo() ? getUserImg() : getRealUserImg();
    }

    public String getUserInfoAuthUrl() {
        // Prefers the animated grade URL and falls back to gradeUrl when the animated one is null
        // or empty.
        return !StringUtils.isEmpty(gradeAnimationUrl) ? gradeAnimationUrl : gradeUrl;
    }

    public UserMedal getUserMedal() {
        return userMedal;
    }

    public LiveUser getUserRankInfo() {
        return userRankInfo;
    }

    public List<UserTitleInfo> getUserTitleInfoList() {
        return userTitleInfoList;
    }

    public short getVVMusicAuthType() {
        return vvmusicAuthType;
    }

    public int[] getVip() {
        return vip;
    }

    public String getVvmusicAuthInfo() {
        return vvmusicAuthInfo;
    }

    public short getWealthLevel() {
        return wealthLevel;
    }

    public long getWorksCount() {
        return worksCount;
    }

    public boolean isAnonymous() {
        return anonymous == 1;
    }

    /**
     * Compares with userID only, not userIDExt.
     */
    public boolean isMyselfId(long userId) {
        return userId == userID;
    }

    public boolean isShowHotValue() {
        return showHotValue;
    }

    public boolean isShowRealInfo() {
        // True only for an anonymous user when the logged-in account is the real user or the show
        // service's anchor type is true. For example, anonymous=1, realUserID=500 and login id 500
        // give true. With anonymous=0 the result is false, and because && short-circuits, neither
        // service is called.
        return isAnonymous() && (getRealUserID() == getLoginMaster().getLoginAccountId() || getShowMaster().getAnchorType());
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setAuthImage(String authImage) {
        this.authImage = authImage;
    }

    public void setAvCount(long avCount) {
        this.avCount = avCount;
    }

    public void setBlacklistLiveID(Long blacklistLiveID) {
        this.blacklistLiveID = blacklistLiveID;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFamily(int family) {
        this.family = family;
    }

    public void setFamilyID(long familyID) {
        this.familyID = familyID;
    }

    /**
     * Returns this so calls can be chained, unlike most setters here; setFamilyName works the same
     * way.
     */
    public LiveUser setFamilyLevel(int familyLevel) {
        this.familyLevel = familyLevel;
        return this;
    }

    public LiveUser setFamilyName(String familyName) {
        this.familyName = familyName;
        return this;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public void setFansBase(long fansBase) {
        this.fansBase = fansBase;
    }

    public void setFansBrandInfo(FansBrandInfo fansBrandInfo) {
        this.fansBrandInfo = fansBrandInfo;
    }

    public void setFansMemberCount(int fansMemberCount) {
        this.fansMemberCount = fansMemberCount;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public void setFollowState(Integer followState) {
        this.followState = followState;
    }

    public void setFollowStateNew(int followStateNew) {
        this.followStateNew = followStateNew;
    }

    public void setGender(Short gender) {
        this.gender = gender;
    }

    public void setGoodNumberType(int goodNumberType) {
        this.goodNumberType = goodNumberType;
    }

    public void setGradeAnimationUrl(String gradeAnimationUrl) {
        this.gradeAnimationUrl = gradeAnimationUrl;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public void setHideBirthdayFlag(short hideBirthdayFlag) {
        this.hideBirthdayFlag = hideBirthdayFlag;
    }

    public void setHideCityFlag(short hideCityFlag) {
        this.hideCityFlag = hideCityFlag;
    }

    public void setHideFamilyFlag(short hideFamilyFlag) {
        this.hideFamilyFlag = hideFamilyFlag;
    }

    public void setHideGenderFlag(short hideGenderFlag) {
        this.hideGenderFlag = hideGenderFlag;
    }

    public void setHideSpaceFlag(int hideSpaceFlag) {
        this.hideSpaceFlag = hideSpaceFlag;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setIsMember(short isMember) {
        this.isMember = isMember;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelImgUrl(String levelImgUrl) {
        this.levelImgUrl = levelImgUrl;
    }

    public void setLiveAuthState(Short liveAuthState) {
        this.liveAuthState = liveAuthState;
    }

    public void setNextValue(long nextValue) {
        this.nextValue = nextValue;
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

    public void setPrevValue(long prevValue) {
        this.prevValue = prevValue;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public void setRealNickName(String realNickName) {
        this.realNickName = realNickName;
    }

    public void setRealUserID(long realUserID) {
        this.realUserID = realUserID;
    }

    public void setRealUserImg(String realUserImg) {
        this.realUserImg = realUserImg;
    }

    public void setRealUserInfo(LiveUser realUserInfo) {
        this.realUserInfo = realUserInfo;
    }

    public void setSaleNumberState(Short saleNumberState) {
        this.saleNumberState = saleNumberState;
    }

    public void setShowHotValue(boolean showHotValue) {
        this.showHotValue = showHotValue;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setSingerLevel(short singerLevel) {
        this.singerLevel = singerLevel;
    }

    public void setSkinUrl(String skinUrl) {
        this.skinUrl = skinUrl;
    }

    public void setSkinUrlNew(String skinUrlNew) {
        this.skinUrlNew = skinUrlNew;
    }

    public void setTop1Contributor(TopContributor top1Contributor) {
        this.top1Contributor = top1Contributor;
    }

    public void setUserAuthList(ArrayList<UserAuthInfo> userAuthList) {
        this.userAuthList = userAuthList;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUserIDExt(long userIDExt) {
        this.userIDExt = userIDExt;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserMedal(UserMedal userMedal) {
        this.userMedal = userMedal;
    }

    public void setUserRankInfo(LiveUser userRankInfo) {
        this.userRankInfo = userRankInfo;
    }

    public void setUserTitleInfoList(List<UserTitleInfo> userTitleInfoList) {
        this.userTitleInfoList = userTitleInfoList;
    }

    public void setVVMusicAuthType(short vvmusicAuthType) {
        this.vvmusicAuthType = vvmusicAuthType;
    }

    public void setVip(int[] vip) {
        this.vip = vip;
    }

    public void setVvmusicAuthInfo(String vvmusicAuthInfo) {
        this.vvmusicAuthInfo = vvmusicAuthInfo;
    }

    public void setWealthLevel(short wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWorksCount(long worksCount) {
        this.worksCount = worksCount;
    }

}
