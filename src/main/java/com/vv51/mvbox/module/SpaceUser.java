/*
 * Holds one user's profile (counts, privacy flags, level and auth data, medals, relation state)
 * and fills it from fastjson objects in three ways. parseJsonStr takes a whole response string: it
 * keeps the raw text, copies the header fields and typed side objects, hands the nested
 * "spaceUser" object to parseJsonObject, and then records the interest-bubble flag.
 * jsonToSpaceUser builds a fresh instance from a flat object through the setters.
 * parseFromRelationToSpaceUser overlays an existing instance using the relation-list key names.
 * The static mInterestBubbleMap is shared by every instance and keyed by user ID, so the bubble
 * step must run after the user ID is parsed.
 */
package com.vv51.mvbox.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.repository.entities.UserShopInfo;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

public class SpaceUser extends Rsp implements Serializable {
    /**
     * Values for channelAuth, alongside CHANNEL_AUTH_ADMIN and CHANNEL_AUTH_SUBSCRIBER below;
     * CANT_POP_BUBBLE and NEED_POP_BUBBLE mirror the 0 and 1 stored in mInterestBubbleMap, where
     * isPopInterestBubble tests for the literal 1.
     */
    public static final int CANT_POP_BUBBLE = 0;
    public static final int CHANNEL_AUTH_ADMIN = 1;
    public static final int CHANNEL_AUTH_OWNER = 0;
    public static final int CHANNEL_AUTH_SUBSCRIBER = 2;
    /**
     * These hold the same key strings that the parsers below spell out as literals, so renaming a
     * JSON key means changing both places.
     */
    private static final String KEY_OPS_TIME = "opsTime";
    private static final String KEY_U_NAME = "uname";
    private static final int NEED_POP_BUBBLE = 1;
    private static final long serialVersionUID = 1L;
    private static Logger sLog = Logger.getLogger(SpaceUser.class);
    /**
     * Static and public, so one map serves all instances and any caller. It maps a user ID to the
     * last interestBubbleFlag kept by parseJsonBubbleFlag, and that method never lowers an entry
     * that is already 1.
     */
    public static Map<String, Integer> mInterestBubbleMap = new HashMap<String, Integer>();
    private String bindMobile;
    private int channelAuth;
    private long groupId;
    private short hideBirthdayFlag;
    private short hideCityFlag;
    private short hideFamilyFlag;
    private short hideGenderFlag;
    private short hideInterestFlag;
    private int isSpreadUser;
    private int isTop;
    private String mJson;
    private int mPendantScale;
    private List<Integer> nickNameHighlight;
    private String remark;
    private int role;
    private int showHideFamilyFlag;
    private String spreadUrl;
    private TabDisplayFlagInfo tabDisplayFlagInfo;
    /**
     * Transient, so Java serialization skips this field and it is null after deserialization;
     * parseJsonStr is what gives it a value, with an empty instance when the key is absent.
     */
    private transient TabDisplayFlagInfoOwn tabDisplayFlagInfoOwn;
    private String uname;
    private long userIDExt;
    /**
     * Transient like tabDisplayFlagInfoOwn; getUserShopInfo covers the null left after
     * deserialization by returning a fresh UserShopInfo.
     */
    private transient UserShopInfo userShopInfo;
    private long userVersion;
    private int m_iID = 0;
    /**
     * The empty-string defaults on these string fields only last until a parser runs: getString
     * yields null for a missing key, so after parsing these getters may return null.
     */
    private String m_strLoginUserID = "";
    private String m_strLoginNickName = "";
    private String m_strUserID = "";
    private String m_strNickName = "";
    private String m_StrGender = "";
    private String m_StrBlood = "";
    private String m_strCityID = "";
    private String m_strBirthday = "";
    private String m_strConstellation = "";
    private String m_strInterest = "";
    private String m_strPhoto1 = "";
    private String m_strBackGrdPic = "";
    private String spaceSkin = "";
    private int age = 0;
    private int m_iRelation = 0;
    private int mRelation2 = 0;
    private String m_strDescription = "";
    private int m_iAVAmount = 0;
    private int m_iShareAmount = 0;
    private int m_iPhotoAmount = 0;
    private String m_strUpdateTime = "";
    private String m_strGlobalUpdateTime = "";
    private boolean m_bHasCare = false;
    private int m_iCommonFriendNum = 0;
    private String m_strPinyinCode = "";
    private String m_strSchool = "";
    private String pendant = "";
    private int m_fansCount = 0;
    private int m_followCount = 0;
    private int m_vistitNum = 0;
    private int m_chorusNum = 0;
    private int listenNum = 0;
    private int level_wealth = 0;
    private int vip = 0;
    private int goodNumberType = 0;
    private List<String> songInterestList = null;
    /**
     * The -1 default survives only for instances never passed through parseJsonObject or
     * jsonToSpaceUser, because both store getIntValue, which gives 0 for a missing key.
     */
    private int liveAuthState = -1;
    private String intimacy = "0";
    private int vspFlag = 0;
    private int position = 0;
    private int hideWealthFlag = 0;
    private int hideSpaceFlag = 0;
    private int cityShowFlag = 0;
    private int relationFlag = 0;
    private int denyExport = 0;
    private int recmdContactsFlag = 0;
    private boolean isChecked = false;
    /**
     * parseFromRelationToSpaceUser overwrites this default with getString("orderId"), which is
     * null when that key is missing.
     */
    private String orderId = "2";
    /**
     * The default of 1 is replaced by 0 when parseJsonObject or jsonToSpaceUser meets a JSON
     * object with no "canLook" key, because getIntValue returns 0 for a missing key.
     */
    private int canLook = 1;
    private int mediaFlag = 0;
    private int cancelAccountState = 0;
    private String guardTopOneImg = "";
    private int showMedal = 0;
    private int medalCount = 0;
    private List<String> medalImgs = null;
    private long billboardCount = 0L;
    private long incrBillBoardNum = 0L;
    private int smartVideoRankCount = 0;
    private int incrSmartVideoRankCount = 0;
    private int userMainReadFlag = 0;
    /**
     * Both objects are created eagerly so the parsers can call fromJson, parseFormJson and the
     * level setters on them without null checks; only setAuthInfo or setLevelInfo can replace
     * them.
     */
    private AuthInfo authInfo = new AuthInfo();
    private SpaceUserLevelInfo levelInfo = new SpaceUserLevelInfo();

    public SpaceUser() {
    }

    /**
     * A null jsonObject leaves every field at its declared default, because parseJsonObject
     * returns at once on null.
     */
    public SpaceUser(final JSONObject jsonObject) {
        parseJsonObject(jsonObject);
    }

    /**
     * The login ID is assigned after this(jsonObject) has parsed, and nothing in the parse touches
     * m_strLoginUserID.
     */
    public SpaceUser(final JSONObject jsonObject, final String m_strLoginUserID) {
        this(jsonObject);
        this.m_strLoginUserID = m_strLoginUserID;
    }

    /**
     * These four values are assigned after the parse, so the given fan and follow counts replace
     * whatever parseJsonObject read from "fansAmount" and "attentionAmount".
     */
    public SpaceUser(final JSONObject jsonObject, final String m_strLoginUserID,
            final String m_strGlobalUpdateTime, final int m_fansCount, final int m_followCount) {
        this(jsonObject);
        this.m_strLoginUserID = m_strLoginUserID;
        this.m_strGlobalUpdateTime = m_strGlobalUpdateTime;
        this.m_fansCount = m_fansCount;
        this.m_followCount = m_followCount;
    }

    /**
     * Builds a new instance through the setters instead of parseJsonObject, so it reads a
     * different subset of keys, for example no hide flags, age or spaceSkin. jsonObject must be
     * non-null because its methods are called without a check.
     */
    public static SpaceUser jsonToSpaceUser(final JSONObject jsonObject) {
        final SpaceUser spaceUser = new SpaceUser();
        spaceUser.setNickName(jsonObject.getString("nickName"));
        // Falls back to the lower-case "nickname" key only when "nickName" is absent or null; a
        // present empty string is kept.
        if (spaceUser.getNickName() == null) {
            spaceUser.setNickName(jsonObject.getString("nickname"));
        }
        spaceUser.setBillboardCount(jsonObject.getLongValue("billboardCount"));
        spaceUser.setIncrBillBoardNum(jsonObject.getLongValue("incrBillBoardNum"));
        spaceUser.setSmartVideoRankCount(jsonObject.getIntValue("smartVideoRankCount"));
        spaceUser.setIncrSmartVideoRankCount(jsonObject.getIntValue("incrSmartVideoRankCount"));
        spaceUser.setGuardTopOneImg(jsonObject.getString("guardTopOneImg"));
        spaceUser.setConstellation(jsonObject.getString("constellation"));
        spaceUser.setDescription(jsonObject.getString("description"));
        spaceUser.setCityID(jsonObject.getString("cityID"));
        spaceUser.setGender(jsonObject.getString("gender"));
        spaceUser.setBirthday(jsonObject.getString("birthday"));
        spaceUser.setAVAmount(jsonObject.getIntValue("avAmount"));
        spaceUser.setShareAmount(jsonObject.getIntValue("shareAmount"));
        spaceUser.setPhotoAmount(jsonObject.getIntValue("photoAmount"));
        spaceUser.setPhoto1(jsonObject.getString("photo1"));
        spaceUser.setBackGrdPic(jsonObject.getString("backGrdPic"));
        spaceUser.setCommonFriendNum(jsonObject.getIntValue("commonFriendNum"));
        spaceUser.setUserID(jsonObject.getString("userID"));
        spaceUser.setChannelAuth(jsonObject.getIntValue("channelAuth"));
        spaceUser.setPinyinCode(jsonObject.getString("pinyinCode"));
        spaceUser.setUpdateTime(jsonObject.getString("updateTime"));
        spaceUser.setShareAmount(jsonObject.getIntValue("shareAmount"));
        // setRelation and then setRelation2 both write m_bHasCare, so the relation2 value decides
        // it: relation 1 with relation2 0 ends with hasCared() false.
        spaceUser.setRelation(jsonObject.getIntValue("relation"));
        spaceUser.setRelation2(jsonObject.getIntValue("relation2"));
        spaceUser.setBlood(jsonObject.getString("blood"));
        spaceUser.setInterest(jsonObject.getString("interest"));
        spaceUser.setSchool(jsonObject.getString("school"));
        spaceUser.setVip(jsonObject.getIntValue("vip"));
        spaceUser.setGoodNumberType(jsonObject.getIntValue("goodNumberType"));
        spaceUser.setUserIDExt(jsonObject.getLongValue("userIDExt"));
        spaceUser.setFansCount(jsonObject.getIntValue("fansAmount"));
        spaceUser.setVistitNum(jsonObject.getIntValue("visitNum"));
        spaceUser.setChorusNum(jsonObject.getIntValue("chorusNum"));
        spaceUser.setListenNum(jsonObject.getIntValue("listenNum"));
        spaceUser.setCanLook(jsonObject.getIntValue("canLook"));
        spaceUser.getAuthInfo().fromJson(jsonObject);
        // The level fields are set one by one here, while parseJsonObject hands the whole object
        // to levelInfo.parseFormJson. "vip" is stored in both levelInfo and this.vip, which getVip
        // and getIsVip read separately.
        spaceUser.getLevelInfo().setLevel(jsonObject.getIntValue("level"));
        spaceUser.getLevelInfo().setLevelImg(jsonObject.getString("levelImg"));
        spaceUser.getLevelInfo().setScore(jsonObject.getIntValue("score"));
        spaceUser.getLevelInfo().setVip(jsonObject.getIntValue("vip"));
        spaceUser.getLevelInfo().setLevel_singer(jsonObject.getIntValue("level_singer"));
        spaceUser.getLevelInfo().setLevel_wealth(jsonObject.getIntValue("level_wealth"));
        spaceUser.setFollowCount(jsonObject.getIntValue("attentionAmount"));
        spaceUser.setLevel_wealth(jsonObject.getIntValue("level_wealth"));
        spaceUser.setLiveAuthState(jsonObject.getIntValue("liveAuthState"));
        spaceUser.setPendant(jsonObject.getString("pendant"));
        // The guard keeps an absent "pendantScale" from resetting the current scale to 0.
        if (jsonObject.containsKey("pendantScale")) {
            spaceUser.setPendantScale(jsonObject.getIntValue("pendantScale"));
        }
        if (jsonObject.containsKey("showMedal")) {
            spaceUser.setShowMedal(jsonObject.getInteger("showMedal"));
        }
        if (jsonObject.containsKey("medalCount")) {
            spaceUser.setMedalCount(jsonObject.getInteger("medalCount"));
        }
        // When the key is present with a non-null array, a new list replaces any old one, even for
        // an empty array; otherwise medalImgs stays as it was, which is null for a new instance.
        if (jsonObject.containsKey("medalImgs")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("medalImgs");
            if (jsonArray != null) {
                spaceUser.medalImgs = new ArrayList<String>();
                for (int i = 0; i < jsonArray.size(); ++i) {
                    spaceUser.medalImgs.add(jsonArray.getString(i));
                }
            }
        }
        if (jsonObject.containsKey("uname")) {
            spaceUser.setUname(jsonObject.getString("uname"));
        }
        return spaceUser;
    }

    /**
     * An existing entry is only ever raised to 1 and never lowered. For example, with map {u: 1},
     * a flag of 0 leaves 1, and with {u: 0}, a flag of 1 gives 1. A user not yet in the map gets
     * whatever value the key holds. Nothing is stored when the key is missing.
     */
    private void parseJsonBubbleFlag(final JSONObject jsonObject) {
        // The key comes from getUserID, so this must run after parseJsonObject has read "userID";
        // before that it is the "" default or an earlier ID.
        if (SpaceUser.mInterestBubbleMap.containsKey(this.getUserID())) {
            if (jsonObject.containsKey("interestBubbleFlag") && jsonObject.getIntValue("interestBubbleFlag") == 1) {
                SpaceUser.mInterestBubbleMap.put(this.getUserID(), 1);
            }
        }
        else if (jsonObject.containsKey("interestBubbleFlag")) {
            SpaceUser.mInterestBubbleMap.put(this.getUserID(), jsonObject.getIntValue("interestBubbleFlag"));
        }
    }

    /**
     * Returns without touching any field when given null, which happens when the response has no
     * "spaceUser" object. Otherwise most fields are overwritten from their keys, even when a key
     * is missing, and only the containsKey-guarded ones keep their old values.
     */
    private void parseJsonObject(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.guardTopOneImg = jsonObject.getString("guardTopOneImg");
        this.m_strNickName = jsonObject.getString("nickName");
        this.m_strConstellation = jsonObject.getString("constellation");
        this.m_strDescription = jsonObject.getString("description");
        this.m_strCityID = jsonObject.getString("cityID");
        this.m_StrGender = jsonObject.getString("gender");
        this.m_strBirthday = jsonObject.getString("birthday");
        this.m_iAVAmount = jsonObject.getIntValue("avAmount");
        this.m_iShareAmount = jsonObject.getIntValue("shareAmount");
        this.m_iPhotoAmount = jsonObject.getIntValue("photoAmount");
        this.m_strPhoto1 = jsonObject.getString("photo1");
        this.spaceSkin = jsonObject.getString("spaceSkin");
        this.m_strBackGrdPic = jsonObject.getString("backGrdPic");
        this.billboardCount = jsonObject.getLongValue("billboardCount");
        this.incrBillBoardNum = jsonObject.getLongValue("incrBillBoardNum");
        this.smartVideoRankCount = jsonObject.getIntValue("smartVideoRankCount");
        this.incrSmartVideoRankCount = jsonObject.getIntValue("incrSmartVideoRankCount");
        this.m_strCityID = jsonObject.getString("cityID");
        this.m_iCommonFriendNum = jsonObject.getIntValue("commonFriendNum");
        this.m_strUserID = jsonObject.getString("userID");
        // Fields are mostly assigned directly here, so unlike jsonToSpaceUser, reading "relation"
        // and "relation2" does not update m_bHasCare.
        this.setChannelAuth(jsonObject.getIntValue("channelAuth"));
        this.m_strPinyinCode = jsonObject.getString("pinyinCode");
        this.m_strUpdateTime = jsonObject.getString("updateTime");
        this.m_iShareAmount = jsonObject.getIntValue("shareAmount");
        this.age = jsonObject.getIntValue("age");
        this.m_iRelation = jsonObject.getIntValue("relation");
        this.mRelation2 = jsonObject.getIntValue("relation2");
        this.m_StrBlood = jsonObject.getString("blood");
        this.m_strInterest = jsonObject.getString("interest");
        this.m_strSchool = jsonObject.getString("school");
        this.vip = jsonObject.getIntValue("vip");
        this.bindMobile = jsonObject.getString("bindMobile");
        this.m_followCount = jsonObject.getIntValue("attentionAmount");
        this.m_fansCount = jsonObject.getIntValue("fansAmount");
        this.m_vistitNum = jsonObject.getIntValue("visitNum");
        this.m_chorusNum = jsonObject.getIntValue("chorusNum");
        this.listenNum = jsonObject.getIntValue("listenNum");
        this.canLook = jsonObject.getIntValue("canLook");
        this.authInfo.fromJson(jsonObject);
        this.levelInfo.parseFormJson(jsonObject);
        this.level_wealth = jsonObject.getIntValue("level_wealth");
        // getShortValue and the int reads give 0 for a missing key, so an absent flag counts as
        // not set.
        this.hideGenderFlag = jsonObject.getShortValue("hideGenderFlag");
        this.hideBirthdayFlag = jsonObject.getShortValue("hideBirthdayFlag");
        this.hideCityFlag = jsonObject.getShortValue("hideCityFlag");
        this.hideInterestFlag = jsonObject.getShortValue("hideInterestFlag");
        this.hideFamilyFlag = jsonObject.getShortValue("hideFamilyFlag");
        this.showHideFamilyFlag = jsonObject.getShortValue("showHideFamilyFlag");
        this.setLiveAuthState(jsonObject.getIntValue("liveAuthState"));
        this.setVspFlag(jsonObject.getIntValue("vspFlag"));
        this.setHideWealthFlag(jsonObject.getIntValue("hideWealthFlag"));
        this.setHideSpaceFlag(jsonObject.getIntValue("hideSpaceFlag"));
        this.setPendant(jsonObject.getString("pendant"));
        if (jsonObject.containsKey("pendantScale")) {
            this.setPendantScale(jsonObject.getIntValue("pendantScale"));
        }
        this.setCancelAccountState(jsonObject.getIntValue("cancelAccountState"));
        this.setCityShowFlag(jsonObject.getIntValue("cityShowFlag"));
        this.setRelationFlag(jsonObject.getIntValue("relationFlag"));
        this.setDenyExport(jsonObject.getIntValue("denyExport"));
        this.setRecmdContactsFlag(jsonObject.getIntValue("recmdContactsFlag"));
        this.setSpreadUrl(jsonObject.getString("spreadUrl"));
        this.setIsSpreadUser(jsonObject.getIntValue("isSpreadUser"));
        this.setUserMainReadFlag(jsonObject.getIntValue("userMainReadFlag"));
        this.setGoodNumberType(jsonObject.getIntValue("goodNumberType"));
        this.setUserIDExt(jsonObject.getLongValue("userIDExt"));
        this.setMediaFlag(jsonObject.getIntValue("mediaFlag"));
        if (jsonObject.containsKey("showMedal")) {
            this.setShowMedal(jsonObject.getInteger("showMedal"));
        }
        if (jsonObject.containsKey("medalCount")) {
            this.setMedalCount(jsonObject.getInteger("medalCount"));
        }
        if (jsonObject.containsKey("medalImgs")) {
            final JSONArray jsonArray = jsonObject.getJSONArray("medalImgs");
            if (jsonArray != null) {
                this.medalImgs = new ArrayList<String>();
                for (int i = 0; i < jsonArray.size(); ++i) {
                    this.medalImgs.add(jsonArray.getString(i));
                }
            }
        }
        // Unlike medalImgs, the list is only created for a non-empty array, so an empty array
        // leaves the previous value, null for a new instance.
        if (jsonObject.containsKey("nickNameHighlight")) {
            final JSONArray jsonArray2 = jsonObject.getJSONArray("nickNameHighlight");
            if (jsonArray2 != null && !jsonArray2.isEmpty()) {
                this.nickNameHighlight = new ArrayList<Integer>();
                for (int j = 0; j < jsonArray2.size(); ++j) {
                    this.nickNameHighlight.add(jsonArray2.getIntValue(j));
                }
            }
        }
        // The value is a bracketed string, not a JSON array. For example "[pop, rock]" loses its
        // brackets and every space to become "pop,rock" and splits into ["pop", "rock"]; spaces
        // inside an item go as well, so "hip hop" becomes "hiphop". An empty or missing value
        // leaves the list untouched.
        final String string = jsonObject.getString("songInterest");
        if (!StringUtils.isEmpty(string)) {
            Collections.addAll(this.songInterestList = new ArrayList<String>(), string.replace("[", "").replace("]", "").replace(" ", "").split(","));
        }
        // Derive the constellation from the month and day of the birthday when it is missing
        if (TextUtils.isEmpty(this.m_strConstellation) && this.m_strBirthday != null) {
            // With birthday "1990-07-15", the split gives three parts, and getConstellation
            // receives month 7 - 1 = 6, a zero-based month, and day 15. Fewer than three parts
            // skip the step. A non-numeric part throws NumberFormatException, which is logged and
            // leaves the constellation empty.
            final String[] split = this.m_strBirthday.split("-");
            try {
                if (split.length > 2) {
                    this.m_strConstellation = StringUtils.getConstellation(Integer.valueOf(split[1]) - 1, Integer.valueOf(split[2]));
                }
            }
            catch (Exception ex) {
                SpaceUser.sLog.logException(ex);
            }
        }
        if (jsonObject.containsKey("userVersion")) {
            this.setUserVersion(jsonObject.getLongValue("userVersion"));
        }
        // Remark and uname are only overwritten when their keys exist, so a partial payload keeps
        // a remark set earlier.
        this.parseRemarks(jsonObject);
        if (jsonObject.containsKey("uname")) {
            this.setUname(jsonObject.getString("uname"));
        }
    }

    /**
     * The JSON key is plural, "remarks", while the field and its setter are singular.
     */
    private void parseRemarks(final JSONObject jsonObject) {
        if (jsonObject.containsKey("remarks")) {
            this.setRemark(jsonObject.getString("remarks"));
        }
    }

    /**
     * Private, so the scale can only come from the three parsers, each of which calls this only
     * when "pendantScale" is present.
     */
    private void setPendantScale(final int mPendantScale) {
        this.mPendantScale = mPendantScale;
    }

    /**
     * Any non-zero relation becomes 0 and 0 becomes 1, so relation 2 toggles to 0. m_bHasCare is
     * flipped on its own rather than being derived from the new relation value.
     */
    public void changeRelation() {
        this.m_iRelation = ((this.m_iRelation == 0) ? 1 : 0);
        this.m_bHasCare ^= true;
    }

    public int getAVAmount() {
        return this.m_iAVAmount;
    }

    public int getAge() {
        return this.age;
    }

    public AuthInfo getAuthInfo() {
        return this.authInfo;
    }

    public String getBackGrdPic() {
        return this.m_strBackGrdPic;
    }

    public long getBillboardCount() {
        return this.billboardCount;
    }

    public String getBindMobile() {
        return this.bindMobile;
    }

    public String getBirthday() {
        return this.m_strBirthday;
    }

    public String getBlood() {
        return this.m_StrBlood;
    }

    public int getCanLook() {
        return this.canLook;
    }

    public int getCancelAccountState() {
        return this.cancelAccountState;
    }

    public int getChannelAuth() {
        return this.channelAuth;
    }

    public int getChorusNum() {
        return this.m_chorusNum;
    }

    public String getCityID() {
        return this.m_strCityID;
    }

    public int getCityShowFlag() {
        return this.cityShowFlag;
    }

    public int getCommonFriendNum() {
        return this.m_iCommonFriendNum;
    }

    public String getConstellation() {
        return this.m_strConstellation;
    }

    public int getDenyExport() {
        return this.denyExport;
    }

    public String getDescription() {
        return this.m_strDescription;
    }

    public int getFansCount() {
        return this.m_fansCount;
    }

    public int getFollowCount() {
        return this.m_followCount;
    }

    public String getGender() {
        return this.m_StrGender;
    }

    public String getGlobalUpdateTime() {
        return this.m_strGlobalUpdateTime;
    }

    public int getGoodNumberType() {
        return this.goodNumberType;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public String getGuardTopOneImg() {
        return this.guardTopOneImg;
    }

    public short getHideBirthdayFlag() {
        return this.hideBirthdayFlag;
    }

    public short getHideCityFlag() {
        return this.hideCityFlag;
    }

    public short getHideFamilyFlag() {
        return this.hideFamilyFlag;
    }

    public short getHideGenderFlag() {
        return this.hideGenderFlag;
    }

    public short getHideInterestFlag() {
        return this.hideInterestFlag;
    }

    public int getHideSpaceFlag() {
        return this.hideSpaceFlag;
    }

    public int getHideWealthFlag() {
        return this.hideWealthFlag;
    }

    public int getID() {
        return this.m_iID;
    }

    public long getIncrBillBoardNum() {
        return this.incrBillBoardNum;
    }

    public int getIncrSmartVideoRankCount() {
        return this.incrSmartVideoRankCount;
    }

    public String getInterest() {
        return this.m_strInterest;
    }

    public String getIntimacy() {
        return this.intimacy;
    }

    public int getIsSpreadUser() {
        return this.isSpreadUser;
    }

    public int getIsTop() {
        return this.isTop;
    }

    public int getIsVip() {
        return this.vip;
    }

    public String getJson() {
        return this.mJson;
    }

    public SpaceUserLevelInfo getLevelInfo() {
        return this.levelInfo;
    }

    /**
     * Read from levelInfo, while getLevel_wealth returns this object's own field, which
     * jsonToSpaceUser and parseJsonObject fill from "level_wealth".
     */
    public int getLevel_singer() {
        return this.levelInfo.getLevel_singer();
    }

    public int getLevel_wealth() {
        return this.level_wealth;
    }

    public int getListenNum() {
        return this.listenNum;
    }

    public int getLiveAuthState() {
        return this.liveAuthState;
    }

    public String getLoginNickName() {
        return this.m_strLoginNickName;
    }

    public String getLoginUserID() {
        return this.m_strLoginUserID;
    }

    /**
     * Returns 0 for anything Long.parseLong rejects, such as "abc", an empty string or null; "123"
     * gives 123.
     */
    public long getLongUserId() {
        try {
            return Long.parseLong(this.m_strUserID);
        }
        catch (Exception ex) {
            return 0L;
        }
    }

    public int getMedalCount() {
        return this.medalCount;
    }

    public List<String> getMedalImgs() {
        return this.medalImgs;
    }

    public int getMediaFlag() {
        return this.mediaFlag;
    }

    /**
     * A non-empty remark wins; for example remark "Bob" with nickname "bob_88" gives "Bob", and a
     * null or empty remark gives the nickname, which may itself be null.
     */
    public String getNamePriorityRemarks() {
        if (!StringUtils.isEmpty(this.remark)) {
            return this.getRemark();
        }
        return this.getNickName();
    }

    public String getNickName() {
        return this.m_strNickName;
    }

    public List<Integer> getNickNameHighlight() {
        return this.nickNameHighlight;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPendant() {
        return this.pendant;
    }

    public int getPendantScale() {
        return this.mPendantScale;
    }

    public String getPhoto1() {
        return this.m_strPhoto1;
    }

    public int getPhotoAmount() {
        return this.m_iPhotoAmount;
    }

    /**
     * Turns a null or empty pinyin code into "", so callers that sort or compare on it never see
     * null.
     */
    public String getPinyinCode() {
        if (!StringUtils.isEmpty(this.m_strPinyinCode)) {
            return this.m_strPinyinCode;
        }
        return "";
    }

    public int getPosition() {
        return this.position;
    }

    public int getRecmdContactsFlag() {
        return this.recmdContactsFlag;
    }

    public int getRelation() {
        return this.m_iRelation;
    }

    public int getRelation2() {
        return this.mRelation2;
    }

    public int getRelationFlag() {
        return this.relationFlag;
    }

    public String getRemark() {
        return this.remark;
    }

    public int getRole() {
        return this.role;
    }

    public String getSchool() {
        return this.m_strSchool;
    }

    public int getShareAmount() {
        return this.m_iShareAmount;
    }

    public int getShowHideFamilyFlag() {
        return this.showHideFamilyFlag;
    }

    public int getShowMedal() {
        return this.showMedal;
    }

    public int getSmartVideoRankCount() {
        return this.smartVideoRankCount;
    }

    public List<String> getSongInterestList() {
        return this.songInterestList;
    }

    public String getSpaceSkin() {
        return this.spaceSkin;
    }

    public String getSpreadUrl() {
        return this.spreadUrl;
    }

    public TabDisplayFlagInfo getTabDisplayFlagInfo() {
        return this.tabDisplayFlagInfo;
    }

    public TabDisplayFlagInfoOwn getTabDisplayFlagInfoOwn() {
        return this.tabDisplayFlagInfoOwn;
    }

    public String getUname() {
        return this.uname;
    }

    public String getUpdateTime() {
        return this.m_strUpdateTime;
    }

    public String getUserID() {
        return this.m_strUserID;
    }

    public long getUserIDExt() {
        return this.userIDExt;
    }

    public int getUserMainReadFlag() {
        return this.userMainReadFlag;
    }

    /**
     * The substitute UserShopInfo is created on each call and not stored, so changes made to it
     * are lost; setUserShopInfo is the way to keep one.
     */
    public UserShopInfo getUserShopInfo() {
        final UserShopInfo userShopInfo = this.userShopInfo;
        return userShopInfo == null ? new UserShopInfo() : userShopInfo;
    }

    public long getUserVersion() {
        return this.userVersion;
    }

    /**
     * Returns the vip held in levelInfo, while getIsVip returns this.vip;
     * parseFromRelationToSpaceUser sets only this.vip, from "isVip", so after it the two getters
     * can differ.
     */
    public int getVip() {
        return this.levelInfo.getVip();
    }

    public int getVistitNum() {
        return this.m_vistitNum;
    }

    public int getVspFlag() {
        return this.vspFlag;
    }

    public boolean hasCared() {
        return this.m_bHasCare;
    }

    public boolean isCancelAccountState() {
        return this.getCancelAccountState() == 1;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    /**
     * The null check matters because setAuthInfo can replace the eagerly created AuthInfo with
     * null; the auth type is compared with 11.
     */
    public boolean isGoldMicphone() {
        return this.getAuthInfo() != null && this.getAuthInfo().getAuthType() == 11;
    }

    public boolean isHasVVShop() {
        return this.getUserShopInfo().isHasVVShop();
    }

    /**
     * Like isTop, isUserMainReadFlag and isCancelAccountState, only the exact value 1 counts as
     * true, so 2 or -1 give false.
     */
    public boolean isMediaUser() {
        return 1 == this.getMediaFlag();
    }

    /**
     * Reads the shared static map, so the answer depends on the last parseJsonStr that stored a
     * flag for s in any instance, not only this one.
     */
    public boolean isPopInterestBubble(final String s) {
        return SpaceUser.mInterestBubbleMap.containsKey(s) && SpaceUser.mInterestBubbleMap.get(s) == 1;
    }

    public boolean isTop() {
        return this.isTop == 1;
    }

    public boolean isUserMainReadFlag() {
        return this.userMainReadFlag == 1;
    }

    /**
     * An instance counts as valid only when some parse or setUserID has given it a non-empty user
     * ID; a null or missing "userID" fails.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(this.getUserID());
    }

    /**
     * Overlays the current instance using the relation-list key names: "isVip", "nickname",
     * "relationType" and "targetId". Nickname, photo and orderId are always overwritten, even with
     * null, while pendant, pendantScale, remark and uname only change when their keys are present.
     */
    public void parseFromRelationToSpaceUser(final JSONObject jsonObject) {
        this.authInfo.fromJson(jsonObject);
        this.vip = jsonObject.getIntValue("isVip");
        this.getLevelInfo().setLevel(jsonObject.getIntValue("level"));
        this.getLevelInfo().setLevel_singer(jsonObject.getIntValue("level_singer"));
        this.getLevelInfo().setLevel_wealth(jsonObject.getIntValue("level_wealth"));
        this.m_strNickName = jsonObject.getString("nickname");
        this.m_strPhoto1 = jsonObject.getString("photo1");
        this.orderId = jsonObject.getString("orderId");
        // setRelation also sets m_bHasCare to true for any non-zero relationType.
        this.setRelation(jsonObject.getIntValue("relationType"));
        this.setUserID(jsonObject.getString("targetId"));
        this.setIsTop(jsonObject.getIntValue("isTop"));
        this.setGoodNumberType(jsonObject.getIntValue("goodNumberType"));
        this.setUserIDExt(jsonObject.getLongValue("userIDExt"));
        if (jsonObject.containsKey("pendant")) {
            this.setPendant(jsonObject.getString("pendant"));
        }
        if (jsonObject.containsKey("pendantScale")) {
            this.setPendantScale(jsonObject.getInteger("pendantScale"));
        }
        this.parseRemarks(jsonObject);
        if (jsonObject.containsKey("uname")) {
            this.setUname(jsonObject.getString("uname"));
        }
        // The update time is the nested object's "time" turned into a decimal string, so
        // {"opsTime": {"time": 12345}} gives "12345"; an opsTime without "time" gives "0".
        if (jsonObject.containsKey("opsTime")) {
            final JSONObject jsonObject2 = jsonObject.getJSONObject("opsTime");
            if (jsonObject2 != null) {
                this.setUpdateTime(String.valueOf(jsonObject2.getLongValue("time")));
            }
        }
    }

    /**
     * The raw text is stored first, so getJson returns it even when parsing later fails or yields
     * null, in which case the method returns before changing anything else.
     */
    public void parseJsonStr(final String mJson) {
        this.mJson = mJson;
        final JSONObject parseObject = JSON.parseObject(mJson);
        if (parseObject == null) {
            return;
        }
        try {
            // retCode, retMsg and toatMsg are fields inherited from Rsp; this reads them from the
            // top level of the response, not from "spaceUser".
            this.retCode = parseObject.getIntValue("retCode");
            if (parseObject.containsKey("retMsg")) {
                this.retMsg = parseObject.getString("retMsg");
            }
            if (parseObject.containsKey("toatMsg")) {
                this.toatMsg = parseObject.getString("toatMsg");
            }
            if (parseObject.containsKey("tabDisplayFlagInfo")) {
                // Each side object is turned back into text and parsed into its own class. An
                // exception here skips the rest of this block but is only logged, so the
                // "spaceUser" parse below still runs.
                this.tabDisplayFlagInfo = JSON.parseObject(parseObject.getString("tabDisplayFlagInfo"), TabDisplayFlagInfo.class);
            }
            if (parseObject.containsKey("tabDisplayFlagInfo_own")) {
                this.tabDisplayFlagInfoOwn = JSON.parseObject(parseObject.getString("tabDisplayFlagInfo_own"), TabDisplayFlagInfoOwn.class);
            }
            else {
                // Only the own-tab info falls back to a new empty instance when its key is absent;
                // tabDisplayFlagInfo and userShopInfo keep their previous values.
                this.tabDisplayFlagInfoOwn = new TabDisplayFlagInfoOwn();
            }
            if (parseObject.containsKey("userShopInfo")) {
                this.userShopInfo = JSON.parseObject(parseObject.getString("userShopInfo"), UserShopInfo.class);
            }
        }
        catch (Exception ex) {
            SpaceUser.sLog.logError("parseJsonStr SpaceUser", ex);
        }
        // The bubble flag is handled after this call because parseJsonBubbleFlag keys the shared
        // map by the user ID that this call sets; it reads "interestBubbleFlag" from the top
        // level, and its own try keeps a failure there from undoing the profile parse.
        this.parseJsonObject(parseObject.getJSONObject("spaceUser"));
        try {
            this.parseJsonBubbleFlag(parseObject);
        }
        catch (Exception ex2) {
            SpaceUser.sLog.logError("parseJsonStr interestBubbleFlag", ex2);
        }
    }

    public void setAVAmount(final int m_iAVAmount) {
        this.m_iAVAmount = m_iAVAmount;
    }

    public void setAge(final int age) {
        this.age = age;
    }

    public void setAuthInfo(final AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setBackGrdPic(final String m_strBackGrdPic) {
        this.m_strBackGrdPic = m_strBackGrdPic;
    }

    public void setBillboardCount(final long billboardCount) {
        this.billboardCount = billboardCount;
    }

    public void setBindMobile(final String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBirthday(final String m_strBirthday) {
        this.m_strBirthday = m_strBirthday;
    }

    public void setBlood(final String m_StrBlood) {
        this.m_StrBlood = m_StrBlood;
    }

    public void setCanLook(final int canLook) {
        this.canLook = canLook;
    }

    public void setCancelAccountState(final int cancelAccountState) {
        this.cancelAccountState = cancelAccountState;
    }

    public void setChannelAuth(final int channelAuth) {
        this.channelAuth = channelAuth;
    }

    public void setChecked(final boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setChorusNum(final int m_chorusNum) {
        this.m_chorusNum = m_chorusNum;
    }

    public void setCityID(final String m_strCityID) {
        this.m_strCityID = m_strCityID;
    }

    public void setCityShowFlag(final int cityShowFlag) {
        this.cityShowFlag = cityShowFlag;
    }

    public void setCommonFriendNum(final int m_iCommonFriendNum) {
        this.m_iCommonFriendNum = m_iCommonFriendNum;
    }

    public void setConstellation(final String m_strConstellation) {
        this.m_strConstellation = m_strConstellation;
    }

    public void setDenyExport(final int denyExport) {
        this.denyExport = denyExport;
    }

    public void setDescription(final String m_strDescription) {
        this.m_strDescription = m_strDescription;
    }

    public void setFansCount(final int m_fansCount) {
        this.m_fansCount = m_fansCount;
    }

    public void setFollowCount(final int m_followCount) {
        this.m_followCount = m_followCount;
    }

    public void setGender(final String m_StrGender) {
        this.m_StrGender = m_StrGender;
    }

    public void setGlobalUpdateTime(final String m_strGlobalUpdateTime) {
        this.m_strGlobalUpdateTime = m_strGlobalUpdateTime;
    }

    public void setGoodNumberType(final int goodNumberType) {
        this.goodNumberType = goodNumberType;
    }

    public void setGroupId(final long groupId) {
        this.groupId = groupId;
    }

    public void setGuardTopOneImg(final String guardTopOneImg) {
        this.guardTopOneImg = guardTopOneImg;
    }

    public void setHideBirthdayFlag(final short hideBirthdayFlag) {
        this.hideBirthdayFlag = hideBirthdayFlag;
    }

    public void setHideCityFlag(final short hideCityFlag) {
        this.hideCityFlag = hideCityFlag;
    }

    public void setHideFamilyFlag(final short hideFamilyFlag) {
        this.hideFamilyFlag = hideFamilyFlag;
    }

    public void setHideGenderFlag(final short hideGenderFlag) {
        this.hideGenderFlag = hideGenderFlag;
    }

    public void setHideInterestFlag(final short hideInterestFlag) {
        this.hideInterestFlag = hideInterestFlag;
    }

    public void setHideSpaceFlag(final int hideSpaceFlag) {
        this.hideSpaceFlag = hideSpaceFlag;
    }

    public void setHideWealthFlag(final int hideWealthFlag) {
        this.hideWealthFlag = hideWealthFlag;
    }

    public void setID(final int m_iID) {
        this.m_iID = m_iID;
    }

    public void setIncrBillBoardNum(final long incrBillBoardNum) {
        this.incrBillBoardNum = incrBillBoardNum;
    }

    public void setIncrSmartVideoRankCount(final int incrSmartVideoRankCount) {
        this.incrSmartVideoRankCount = incrSmartVideoRankCount;
    }

    public void setInterest(final String m_strInterest) {
        this.m_strInterest = m_strInterest;
    }

    public void setIntimacy(final String intimacy) {
        this.intimacy = intimacy;
    }

    public void setIsSpreadUser(final int isSpreadUser) {
        this.isSpreadUser = isSpreadUser;
    }

    public void setIsTop(final int isTop) {
        this.isTop = isTop;
    }

    public void setLevelInfo(final SpaceUserLevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public void setLevel_wealth(final int level_wealth) {
        this.level_wealth = level_wealth;
    }

    public void setListenNum(final int listenNum) {
        this.listenNum = listenNum;
    }

    public void setLiveAuthState(final int liveAuthState) {
        this.liveAuthState = liveAuthState;
    }

    public void setLoginNickName(final String m_strLoginNickName) {
        this.m_strLoginNickName = m_strLoginNickName;
    }

    public void setLoginUserID(final String m_strLoginUserID) {
        this.m_strLoginUserID = m_strLoginUserID;
    }

    public void setMedalCount(final int medalCount) {
        this.medalCount = medalCount;
    }

    public void setMedalImgs(final List<String> medalImgs) {
        this.medalImgs = medalImgs;
    }

    public void setMediaFlag(final int mediaFlag) {
        this.mediaFlag = mediaFlag;
    }

    public void setNickName(final String m_strNickName) {
        this.m_strNickName = m_strNickName;
    }

    public void setNickNameHighlight(final List<Integer> nickNameHighlight) {
        this.nickNameHighlight = nickNameHighlight;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setPendant(final String pendant) {
        this.pendant = pendant;
    }

    public void setPhoto1(final String m_strPhoto1) {
        this.m_strPhoto1 = m_strPhoto1;
    }

    public void setPhotoAmount(final int m_iPhotoAmount) {
        this.m_iPhotoAmount = m_iPhotoAmount;
    }

    public void setPinyinCode(final String m_strPinyinCode) {
        this.m_strPinyinCode = m_strPinyinCode;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public void setRecmdContactsFlag(final int recmdContactsFlag) {
        this.recmdContactsFlag = recmdContactsFlag;
    }

    /**
     * The relation value and m_bHasCare are set together: any non-zero relation counts as cared,
     * so setRelation(3) makes hasCared() true.
     */
    public void setRelation(final int m_iRelation) {
        this.m_bHasCare = ((this.m_iRelation = m_iRelation) != 0);
    }

    /**
     * Only relation2 values 1 and 2 set m_bHasCare; 0, 3 or any other value clear it, whatever
     * m_iRelation holds.
     */
    public void setRelation2(final int mRelation2) {
        this.mRelation2 = mRelation2;
        this.m_bHasCare = (mRelation2 == 1 || mRelation2 == 2);
    }

    public void setRelationFlag(final int relationFlag) {
        this.relationFlag = relationFlag;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setRole(final int role) {
        this.role = role;
    }

    public void setSchool(final String m_strSchool) {
        this.m_strSchool = m_strSchool;
    }

    public void setShareAmount(final int m_iShareAmount) {
        this.m_iShareAmount = m_iShareAmount;
    }

    public void setShowHideFamilyFlag(final int showHideFamilyFlag) {
        this.showHideFamilyFlag = showHideFamilyFlag;
    }

    public void setShowMedal(final int showMedal) {
        this.showMedal = showMedal;
    }

    public void setSmartVideoRankCount(final int smartVideoRankCount) {
        this.smartVideoRankCount = smartVideoRankCount;
    }

    public void setSpaceSkin(final String spaceSkin) {
        this.spaceSkin = spaceSkin;
    }

    public void setSpreadUrl(final String spreadUrl) {
        this.spreadUrl = spreadUrl;
    }

    public void setTabDisplayFlagInfo(final TabDisplayFlagInfo tabDisplayFlagInfo) {
        this.tabDisplayFlagInfo = tabDisplayFlagInfo;
    }

    public void setTabDisplayFlagInfoOwn(final TabDisplayFlagInfoOwn tabDisplayFlagInfoOwn) {
        this.tabDisplayFlagInfoOwn = tabDisplayFlagInfoOwn;
    }

    public void setUname(final String uname) {
        this.uname = uname;
    }

    public void setUpdateTime(final String m_strUpdateTime) {
        this.m_strUpdateTime = m_strUpdateTime;
    }

    public void setUserID(final String m_strUserID) {
        this.m_strUserID = m_strUserID;
    }

    public void setUserIDExt(final long userIDExt) {
        this.userIDExt = userIDExt;
    }

    public void setUserMainReadFlag(final int userMainReadFlag) {
        this.userMainReadFlag = userMainReadFlag;
    }

    /**
     * Storing null here is allowed: getUserShopInfo and isHasVVShop then work on a fresh empty
     * UserShopInfo.
     */
    public void setUserShopInfo(final UserShopInfo userShopInfo) {
        this.userShopInfo = userShopInfo;
    }

    public void setUserVersion(final long userVersion) {
        this.userVersion = userVersion;
    }

    /**
     * Writes only this.vip, which getIsVip reads; getVip reads levelInfo and is not changed by
     * this setter.
     */
    public void setVip(final int vip) {
        this.vip = vip;
    }

    public void setVistitNum(final int m_vistitNum) {
        this.m_vistitNum = m_vistitNum;
    }

    public void setVspFlag(final int vspFlag) {
        this.vspFlag = vspFlag;
    }
}
