/*
 * Holds one room user's profile as a Serializable bean, filled through its setters or by the
 * static pack methods from a protobuf MessageCommonMessages.UserInfo. pack copies the scalar
 * fields through setters and passes the message's five code lists to packUserTitleCode, which
 * stores them in the shared userTitleCodeList map under the category constants. The category
 * getters read those lists back from the same map, and getIdentityResourceId turns the identity
 * list into a drawable resource id. The other members are field accessors, a few of them derived,
 * such as isVisitor, isMyselfId and getUserInfoAuthUrl.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.module.TopContributor;
import com.vv51.mvbox.module.UserMedal;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.R;
import com.vv51.mvbox.vvlive.master.proto.rsp.UserAuthInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.UserTitleInfo;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KRoomUser implements Serializable {

    private static final long serialVersionUID = 1L;
    protected short userType;
    protected String userImg;
    private String head;
    /**
     * Separate from the lowercase nickname field below: pack fills only this one, and getNickName
     * and getNickname each read their own field, so setting one leaves the other unchanged.
     */
    protected String nickName;
    private String name;
    /**
     * Separate from userID: pack never sets it, and isMyselfId compares against userID, not this
     * field.
     */
    private long id;
    private String uname;
    protected String nickname;
    protected long userID;
    protected long userIDExt;
    private int insPostCount;
    protected short singerLevel;
    protected short wealthLevel;
    protected short gender;
    private TopContributor top1Contributor;
    protected int family;
    /**
     * setVip stores the caller's array reference and getVip returns the same reference, so
     * changing the array elsewhere changes this user's value too.
     */
    protected int[] vip;
    protected String hometown;
    protected String description;
    protected long fans;
    protected long followCount;
    private int level;
    protected long worksCount;
    protected long avCount;
    private ArrayList<UserAuthInfo> userAuthList;
    protected String remark;
    protected String photo1;
    protected String vvmusicAuthInfo;
    protected String pendant;
    @Deprecated
    private String skinUrl;
    private String skinUrlNew;
    private int pendantScale;
    /**
     * isVisitor() treats only the value 1 as a visitor; 0 (the default) and any other value mean
     * not a visitor.
     */
    protected int isVisitor;
    protected short vvmusicAuthType;
    protected short saleNumberState;

    protected long fansBase;
    private short hideGenderFlag;
    private short hideBirthdayFlag;
    private short hideCityFlag;
    private short hideFamilyFlag;
    private int isFollowRoomUser;
    protected int isSilenceInRoom; // 是否被禁言
    protected int isBlacklistInRoom; // 是否被踢出
    private String blackDesc;

    /**
     * These strings are the keys of userTitleCodeList. packUserTitleCode and setUserIdentity write
     * with them and the category getters read with them, so a key changed in one place must change
     * in both.
     */
    public static final String VEST = "3";// 马甲
    public static final String IDENTITY = "1";// 身份
    public static final String CONSUMPTION = "2";// 消费
    public static final String AUTHENTICATION = "4";// 认证
    public static final String FUNCTION = "5";// 功能


    private int goodNumberType;
    /**
     * 荣誉勋章
     */
    private UserMedal userMedal;

    /**
     * Maps a category key to a list of codes. It is null until packUserTitleCode or
     * setUserIdentity creates it, and setUserTitleCodeList can replace it or set it back to null;
     * every category getter checks for null first.
     */
    protected Map<String, List<Long>> userTitleCodeList;
    protected String gradeUrl;
    protected String gradeAnimationUrl;

    /**
     * Both flags stay false unless set; pack sets them only from the message's ability block.
     */
    protected boolean isCanChorse = false;
    protected boolean isCanRealTime = false;

    /**
     * Starts at -1 rather than 0, so a user whose family level was never set reads as -1.
     */
    protected int familyLevel = -1;

    protected int hideSpaceFlag = 0;
    protected List<UserTitleInfo> userTitleInfoList;

    /**
     * Builds a new HashMap on every call, mapping five identity codes to drawable resource ids.
     * getIdentityResourceId is its only caller, so the map is rebuilt each time an identity icon
     * is looked up.
     */
    private Map<Long, Integer> getIdentityResourceIdMap() {
        Map<Long, Integer> map = new HashMap<>();
        map.put(1002L, R.drawable.k_room_guanli);
        map.put(1000L, R.drawable.k_room_fangzhu);
        map.put(1003L, R.drawable.k_room_changkong);
        map.put(1001L, R.drawable.k_room_jiabin);
        map.put(9001L, R.drawable.k_room_xunguan);
        return map;
    }

    /**
     * Converts one protobuf user into a KRoomUser. The scalar fields are copied one by one, and
     * the title code lists go into userTitleCodeList through packUserTitleCode.
     */
    public static KRoomUser pack(MessageCommonMessages.UserInfo u) {
        // A null message does not produce null; the caller gets the object returned by
        // NullUserInfo.getInstance() instead.
        if (u == null) {
            return NullUserInfo.getInstance();
        } else {
            KRoomUser ui = new KRoomUser();
            ui.setUserID(u.getUserid());
            ui.setUserIDExt(u.getUseridext());
            ui.setUserImg(u.getUserimg());
            ui.setNickName(u.getNickname());
            // The explicit casts to short keep only the low 16 bits of the proto values if those
            // values are wider.
            ui.setSingerLevel((short) u.getSingerLevel());
            ui.setWealthLevel((short) u.getTreasureLevel());
            ui.setGender((short) u.getGender());
            ui.setHometown(u.getHometown());
            ui.setDescription(u.getDescription());
            ui.setFans(u.getFans());
            ui.setFollowCount(u.getFollowCount());
            // When the message has no ability block, both chorus flags are set to false; the
            // ability getters are read only when hasAbility() is true.
            ui.setCanChorse(
                    u.hasAbility() ? u.getAbility().getChorus() : false);
            ui.setCanRealTime(
                    u.hasAbility() ? u.getAbility().getRealtimeChorus() : false);
            ui.setGoodNumberType(u.getGoodNumberType());
            // The proto's user types, consumption, majia, authentication and function lists map to
            // IDENTITY, CONSUMPTION, VEST, AUTHENTICATION and FUNCTION in that order.
            ui.packUserTitleCode(u.getUserTypesList(),
                    u.getConsumptionImagesList(), u.getMajiaImagesList(),
                    u.getAuthenticationImagesList(), u.getFunctionImagesList());
            return ui;
        }
    }

    /**
     * Converts each element with the single-item pack, so a null element becomes the NullUserInfo
     * instance, not a null entry.
     */
    public static List<KRoomUser> pack(List<MessageCommonMessages.UserInfo> uiList) {
        // A null or empty input list returns null, not an empty list, so callers must null-check
        // the result.
        if (uiList != null && uiList.size() != 0) {
            List<KRoomUser> la = new ArrayList<>();
            for (MessageCommonMessages.UserInfo ui : uiList) {
                la.add(pack(ui));
            }
            return la;
        } else {
            return null;
        }
    }

    /**
     * Returns null when the map is missing or has no AUTHENTICATION key. Otherwise it returns the
     * stored list itself, so edits to the result change this user's data.
     */
    public List<Long> getAuthentication_images() {
        if (getUserTitleCodeList() != null && getUserTitleCodeList().containsKey(AUTHENTICATION)) {
            return getUserTitleCodeList().get(AUTHENTICATION);
        } else {
            return null;
        }
    }

    public long getAvCount() {
        return avCount;
    }

    public String getBlackDesc() {
        return blackDesc;
    }

    /**
     * Same lookup as getAuthentication_images, under the CONSUMPTION key.
     */
    public List<Long> getConsumption_images() {
        if (getUserTitleCodeList() != null && getUserTitleCodeList().containsKey(CONSUMPTION)) {
            return getUserTitleCodeList().get(CONSUMPTION);
        } else {
            return null;
        }
    }

    public String getDescription() {
        return description;
    }

    public int getFamily() {
        return family;
    }

    /**
     * Declared among the getters, but still an ordinary field set through setFamilyID; pack does
     * not fill it.
     */
    protected long familyID;

    public long getFamilyID() {
        return familyID;
    }

    protected String familyName;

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

    public long getFollowCount() {
        return followCount;
    }

    /**
     * Kept separate from followStateNew: each has its own getter and setter, and nothing here
     * keeps the two in step.
     */
    @Deprecated
    protected int followState;

    public int getFollowState() {
        return followState;
    }

    protected int followStateNew;

    public int getFollowStateNew() {
        return followStateNew;
    }

    /**
     * Same lookup as getAuthentication_images, under the FUNCTION key.
     */
    public List<Long> getFunction_images() {
        if (getUserTitleCodeList() != null && getUserTitleCodeList().containsKey(FUNCTION)) {
            return getUserTitleCodeList().get(FUNCTION);
        } else {
            return null;
        }
    }

    public short getGender() {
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

    public String getHead() {
        return head;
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

    public long getId() {
        return id;
    }

    /**
     * Walks the identity list and keeps the drawable of the last code that is in the map, so later
     * entries win. Example: identities [1001, 5, 1000] gives 1001's drawable first, skips 5, then
     * replaces it with 1000's drawable. It returns 0 when the list is null, empty or has no known
     * code.
     */
    public int getIdentityResourceId() {
        Map<Long, Integer> map = getIdentityResourceIdMap();
        int identityResourceId = 0;
        List<Long> identities = getUserIdentityList();
        // The null check sits in the loop condition, so a null identity list ends the loop before
        // identities.size() is called.
        for (int i = 0; getUserIdentityList() != null && i < identities.size(); i++) {
            long identity = identities.get(i);
            if (map.containsKey(identity)) {
                identityResourceId = map.get(identity);
            }
        }
        return identityResourceId;
    }

    public int getInsPostCount() {
        return insPostCount;
    }

    public int getIsBlacklistInRoom() {
        return isBlacklistInRoom;
    }

    public int getIsFollowRoomUser() {
        return isFollowRoomUser;
    }

    public int getIsSilenceInRoom() {
        return isSilenceInRoom;
    }

    public int getIsVisitor() {
        return isVisitor;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPendant() {
        return pendant;
    }

    public int getPendantScale() {
        return pendantScale;
    }

    public String getPhoto1() {
        return photo1;
    }

    public String getRemark() {
        return remark;
    }

    public short getSaleNumberState() {
        return saleNumberState;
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

    public TopContributor getTop1Contributor() {
        return top1Contributor;
    }

    public String getUname() {
        return uname;
    }

    public ArrayList<UserAuthInfo> getUserAuthList() {
        return userAuthList;
    }

    public long getUserID() {
        return userID;
    }

    public long getUserIDExt() {
        return userIDExt;
    }

    /**
     * Returns null when there is no map or no IDENTITY entry; getUser_types and
     * getIdentityResourceId both depend on this lookup.
     */
    public List<Long> getUserIdentityList() {
        if (getUserTitleCodeList() != null && getUserTitleCodeList().containsKey(IDENTITY)) {
            return getUserTitleCodeList().get(IDENTITY);
        } else {
            return null;
        }
    }

    public String getUserImg() {
        return userImg;
    }

    /**
     * Prefers the animated grade URL when it is non-empty and falls back to gradeUrl, which may
     * itself be null.
     */
    public String getUserInfoAuthUrl() {
        if (!StringUtils.isEmpty(gradeAnimationUrl)) {
            return gradeAnimationUrl;
        }
        return gradeUrl;
    }

    public UserMedal getUserMedal() {
        return userMedal;
    }

    public Map<String, List<Long>> getUserTitleCodeList() {
        return userTitleCodeList;
    }

    public List<UserTitleInfo> getUserTitleInfoList() {
        return userTitleInfoList;
    }

    public short getUserType() {
        return userType;
    }

    /**
     * Same lookup as getAuthentication_images, under the VEST key.
     */
    public List<Long> getUserVestList() {
        if (getUserTitleCodeList() != null && getUserTitleCodeList().containsKey(VEST)) {
            return getUserTitleCodeList().get(VEST);
        } else {
            return null;
        }
    }

    /**
     * Alias of getUserIdentityList; it returns the same list under the proto-style name.
     */
    public List<Long> getUser_types() {
        return getUserIdentityList();
    }

    /**
     * Reads the same vvmusicAuthType field as getVvmusicAuthType; both spellings of the getter and
     * setter share it.
     */
    public short getVVMusicAuthType() {
        return vvmusicAuthType;
    }

    public int[] getVip() {
        return vip;
    }

    public String getVvmusicAuthInfo() {
        return vvmusicAuthInfo;
    }

    public short getVvmusicAuthType() {
        return vvmusicAuthType;
    }

    public short getWealthLevel() {
        return wealthLevel;
    }

    public long getWorksCount() {
        return worksCount;
    }

    public boolean isCanChorse() {
        return isCanChorse;
    }

    public boolean isCanRealTime() {
        return isCanRealTime;
    }

    /**
     * Compares only against userID; userIDExt and id are not checked.
     */
    public boolean isMyselfId(long otherId) {
        return otherId == userID;
    }

    public boolean isVisitor() {
        return isVisitor == 1;
    }

    /**
     * Creates the map on first use, then puts each non-null list under its category key. A null
     * argument leaves that key's earlier value in place rather than removing it, and the lists are
     * stored by reference, not copied.
     */
    public void packUserTitleCode(List<Long> user_types, List<Long> consumption_images, List<Long> majia_images,
                                  List<Long> authentication_images, List<Long> function_images) {
        if (userTitleCodeList == null) {
            userTitleCodeList = new HashMap<>();
        }
        if (user_types != null) {
            userTitleCodeList.put(IDENTITY, user_types);
        }
        if (consumption_images != null) {
            userTitleCodeList.put(CONSUMPTION, consumption_images);
        }
        if (majia_images != null) {
            userTitleCodeList.put(VEST, majia_images);
        }
        if (authentication_images != null) {
            userTitleCodeList.put(AUTHENTICATION, authentication_images);
        }
        if (function_images != null) {
            userTitleCodeList.put(FUNCTION, function_images);
        }
    }

    public void setAvCount(long avCount) {
        this.avCount = avCount;
    }

    public void setBlackDesc(String blackDesc) {
        this.blackDesc = blackDesc;
    }

    public void setCanChorse(boolean isCanChorse) {
        this.isCanChorse = isCanChorse;
    }

    public void setCanRealTime(boolean isCanRealTime) {
        this.isCanRealTime = isCanRealTime;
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

    public void setFamilyLevel(int familyLevel) {
        this.familyLevel = familyLevel;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public void setFansBase(long fansBase) {
        this.fansBase = fansBase;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setFollowStateNew(int followStateNew) {
        this.followStateNew = followStateNew;
    }

    public void setGender(short gender) {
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

    public void setHead(String head) {
        this.head = head;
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

    public void setId(long id) {
        this.id = id;
    }
    public void setInsPostCount(int insPostCount) {
        this.insPostCount = insPostCount;
    }

    public void setIsBlacklistInRoom(int isBlacklistInRoom) {
        this.isBlacklistInRoom = isBlacklistInRoom;
    }

    public void setIsFollowRoomUser(int isFollowRoomUser) {
        this.isFollowRoomUser = isFollowRoomUser;
    }

    public void setIsSilenceInRoom(int isSilenceInRoom) {
        this.isSilenceInRoom = isSilenceInRoom;
    }

    public void setIsVisitor(int isVisitor) {
        this.isVisitor = isVisitor;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setPendantScale(int pendantScale) {
        this.pendantScale = pendantScale;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleNumberState(short saleNumberState) {
        this.saleNumberState = saleNumberState;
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

    public void setUname(String uname) {
        this.uname = uname;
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

    /**
     * Same behaviour as packUserTitleCode for the IDENTITY key alone: it creates the map if needed
     * and ignores a null list.
     */
    public void setUserIdentity(List<Long> user_types) {
        if (userTitleCodeList == null) {
            userTitleCodeList = new HashMap<>();
        }
        if (user_types != null) {
            userTitleCodeList.put(IDENTITY, user_types);
        }
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserMedal(UserMedal userMedal) {
        this.userMedal = userMedal;
    }

    /**
     * Replaces the whole map, including with null. Lists put here earlier by packUserTitleCode are
     * dropped from this user.
     */
    public void setUserTitleCodeList(Map<String, List<Long>> userTitleCodeList) {
        this.userTitleCodeList = userTitleCodeList;
    }

    public void setUserTitleInfoList(List<UserTitleInfo> userTitleInfoList) {
        this.userTitleInfoList = userTitleInfoList;
    }

    public void setUserType(short userType) {
        this.userType = userType;
    }

    /**
     * Writes the same field as setVvmusicAuthType, so whichever of the two is called last decides
     * the value.
     */
    public void setVVMusicAuthType(short vvmusicAuthType) {
        this.vvmusicAuthType = vvmusicAuthType;
    }

    public void setVip(int[] vip) {
        this.vip = vip;
    }

    public void setVvmusicAuthInfo(String vvmusicAuthInfo) {
        this.vvmusicAuthInfo = vvmusicAuthInfo;
    }

    public void setVvmusicAuthType(short vvmusicAuthType) {
        this.vvmusicAuthType = vvmusicAuthType;
    }

    public void setWealthLevel(short wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWorksCount(long worksCount) {
        this.worksCount = worksCount;
    }

}
