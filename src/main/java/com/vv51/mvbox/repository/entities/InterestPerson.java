/*
 * Holds a user shown as a person to follow, together with a SpaceUser copy of that user's id,
 * nickname, photo and relation. Instances come from a fastjson JSONObject, from a RecommendUser or
 * from a VVAddressBookFriend. Each path fills the plain fields first and then calls toSpaceUser,
 * so the embedded SpaceUser matches them. The setters do not update spaceUser, so after changing
 * userID, nickName, photo or relation a caller must call traslateSpaceUser to bring the two back
 * in step.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.RecommendUser;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.util.ResourceUtil;

public class InterestPerson {

    private String authInfo;
    private Integer authType;
    /**
     * A value of 1 marks a new user, as read by isNew(); it starts at 0.
     */
    private int isNew = 0;
    private String nickName;
    private String photo;
    private int rcmd_type;
    private String reason;
    private int relation;
    /**
     * Created up front so that toSpaceUser can write into it without a null check; setSpaceUser
     * swaps in another instance, and later syncs write into that one.
     */
    private SpaceUser spaceUser = new SpaceUser();
    private long userID;
    private Integer vip;

    private final static String KEY_IS_NEW = "isNew";

    public InterestPerson(){

    }

    public void clearNew(){
        this.setIsNew(0);
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public Integer getAuthType() {
        return authType;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRcmd_type() {
        return rcmd_type;
    }

    public String getReason() {
        return reason;
    }

    public int getRelation() {
        return relation;
    }

    public SpaceUser getSpaceUser() {
        return spaceUser;
    }

    public long getUserID() {
        return userID;
    }

    public Integer getVip() {
        return vip;
    }

    /**
     * Only the exact value 1 counts as new; for example 2 returns false.
     */
    public boolean isNew(){
        return (getIsNew() == 1) ? true : false;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRcmd_type(int rcmd_type) {
        this.rcmd_type = rcmd_type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setSpaceUser(SpaceUser spaceUser) {
        this.spaceUser = spaceUser;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    /**
     * The userID key must be present, because getLong returns a Long that is unboxed into
     * setUserID(long). getIntValue yields 0 for a missing key, so vip and authType become 0 rather
     * than null.
     */
    public InterestPerson(JSONObject object) {

        setUserID(object.getLong("userID"));
        setNickName(object.getString("nickName"));
        setPhoto(object.getString("photo"));

        setVip(object.getIntValue("vip"));

        setReason(object.getString("reason"));  //×××喜欢×××……  （关注者：×××……）
        setRcmd_type(object.getIntValue("rcmd_type"));

        setAuthType(object.getIntValue("authType"));       //是否认证 非0认证，0不认证
        setAuthInfo(object.getString("authInfo"));

        // 判断是否是新用户
        if (object.containsKey(KEY_IS_NEW)) {
            setIsNew(object.getInteger(KEY_IS_NEW));
        }

        // Relation is always reset to 0 here, before toSpaceUser copies it.
        setRelation(0);

        toSpaceUser();
    }

    /**
     * Writes into the existing spaceUser and returns that same object; the id is turned into a
     * String and the photo goes into photo1.
     */
    private SpaceUser toSpaceUser(){
        spaceUser.setUserID(String.valueOf(getUserID()));
        spaceUser.setNickName(getNickName());
        spaceUser.setPhoto1(getPhoto());
        spaceUser.setRelation(getRelation());
        return spaceUser;
    }

    public void traslateSpaceUser(){
        toSpaceUser();
    }

    /**
     * Nickname and photo come from the SpaceUser parsed out of the recommendUser's JSON text,
     * while id, relation (from getRelation2), reason and new flag come from recommendUser itself;
     * authType, vip, authInfo and rcmd_type stay unset.
     */
    public static InterestPerson translateFrom(RecommendUser recommendUser){
        SpaceUser su = SpaceUser.jsonToSpaceUser(JSON.parseObject(recommendUser.getSpaceUser()));
        InterestPerson p = new InterestPerson();
        p.setUserID(recommendUser.getUserId());
        p.setNickName(su.getNickName());
        p.setPhoto(su.getPhoto1());
        p.setRelation(recommendUser.getRelation2());
        p.setReason(recommendUser.getRecommendReason());
        p.setIsNew(recommendUser.getIsNew());
        p.toSpaceUser();
        return p;
    }

    /**
     * The displayed nickName is the friend's userName, while the reason is a localized resource
     * string formatted with the friend's getNickName(); isNew stays 0.
     */
    public static InterestPerson translateFrom(VVAddressBookFriend vvAddressBookFriend){
        InterestPerson p = new InterestPerson();
        p.setUserID(vvAddressBookFriend.getUserId());
        p.setNickName(vvAddressBookFriend.getUserName());
        p.setPhoto(vvAddressBookFriend.getPhoto1());
        p.setRelation(vvAddressBookFriend.getRelation());
        p.setReason(StringFormatUtil.format(ResourceUtil.getString(R.string.find_friend_address_book_vvname), vvAddressBookFriend.getNickName()));
        p.toSpaceUser();
        return p;
    }

}
