/*
 * Contact that wraps another SpaceUser and forwards its profile getters and setters,
 * changeRelation and parseJsonStr to it, so reads and writes through a Contract act on the wrapped
 * object. Its only own state is an int mode, held in the public m_nMode and used by getMode and
 * setMode. Although it extends SpaceUser, the overriding methods here never touch the inherited
 * fields. Several Contracts wrapping one SpaceUser therefore share the same profile data.
 */
package com.vv51.mvbox.module;

import com.obleria.base.model.AuthInfo;

/**
 * @type Contract 联系人
 */
public class Contract extends SpaceUser {
    /**
     * Fixed version id used when instances go through Java serialization.
     */
    private static final long serialVersionUID = 1L;
    /**
     * @property m_spaceUser: 封装某个用户空间信息的对象
     */
    private SpaceUser m_spaceUser;

    /**
     * Public, so callers can set it directly as well as through setMode; it is never forwarded to
     * the wrapped user.
     */
    public int m_nMode;

    public Contract(SpaceUser spaceUser) {
        // Keeps the given reference without a null check, so a null argument makes every forwarded
        // call throw NullPointerException. The implicit superclass constructor still builds
        // inherited state that these overrides ignore.
        m_spaceUser = spaceUser;
    }

    @Override
    public void changeRelation() {
        // The change lands on the wrapped user, and getRelation reads it back from that same
        // object.
        m_spaceUser.changeRelation();
    }

    @Override
    public int getAVAmount() {
        return m_spaceUser.getAVAmount();
    }

    @Override
    public AuthInfo getAuthInfo() {
        return m_spaceUser.getAuthInfo();
    }

    @Override
    public String getBackGrdPic() {
        return m_spaceUser.getBackGrdPic();
    }

    @Override
    public String getBirthday() {
        return m_spaceUser.getBirthday();
    }

    @Override
    public String getBlood() {
        return m_spaceUser.getBlood();
    }

    @Override
    public int getChorusNum() {
        return m_spaceUser.getChorusNum();
    }

    @Override
    public String getCityID() {
        return m_spaceUser.getCityID();
    }

    @Override
    public int getCommonFriendNum() {
        return m_spaceUser.getCommonFriendNum();
    }

    @Override
    public String getConstellation() {
        return m_spaceUser.getConstellation();
    }

    @Override
    public String getDescription() {
        return m_spaceUser.getDescription();
    }

    @Override
    public int getFansCount() {
        return m_spaceUser.getFansCount();
    }

    @Override
    public int getFollowCount() {
        return m_spaceUser.getFollowCount();
    }

    @Override
    public String getGender() {
        return m_spaceUser.getGender();
    }

    @Override
    public String getGlobalUpdateTime() {
        return m_spaceUser.getGlobalUpdateTime();
    }

    @Override
    public int getID() {
        // The id comes from the wrapped user, not from fields inherited by Contract.
        return m_spaceUser.getID();
    }

    @Override
    public String getInterest() {
        return m_spaceUser.getInterest();
    }

    @Override
    public String getLoginNickName() {
        return m_spaceUser.getLoginNickName();
    }

    @Override
    public String getLoginUserID() {
        return m_spaceUser.getLoginUserID();
    }

    public int getMode() {
        // Read from the Contract itself, so two Contracts over one SpaceUser can hold different
        // modes.
        return m_nMode;
    }

    @Override
    public String getNickName() {
        return m_spaceUser.getNickName();
    }

    @Override
    public String getPhoto1() {
        return m_spaceUser.getPhoto1();
    }

    @Override
    public int getPhotoAmount() {
        return m_spaceUser.getPhotoAmount();
    }

    @Override
    public String getPinyinCode() {
        return m_spaceUser.getPinyinCode();
    }

    @Override
    public int getRelation() {
        return m_spaceUser.getRelation();
    }

    @Override
    public String getSchool() {
        return m_spaceUser.getSchool();
    }

    @Override
    public int getShareAmount() {
        return m_spaceUser.getShareAmount();
    }

    @Override
    public String getSpaceSkin() {
        return m_spaceUser.getSpaceSkin();
    }

    @Override
    public String getUpdateTime() {
        return m_spaceUser.getUpdateTime();
    }

    @Override
    public String getUserID() {
        return m_spaceUser.getUserID();
    }

    @Override
    public int getVistitNum() {
        return m_spaceUser.getVistitNum();
    }

    @Override
    public boolean hasCared() {
        return m_spaceUser.hasCared();
    }

    @Override
    public void parseJsonStr(String jsonStr) {
        // Parsed values land in the wrapped object, so this Contract's getters return them
        // straight away.
        m_spaceUser.parseJsonStr(jsonStr);
    }

    @Override
    public void setAVAmount(int amount) {
        m_spaceUser.setAVAmount(amount);
    }

    @Override
    public void setAuthInfo(AuthInfo mAuthInfo) {
        // The AuthInfo reference is handed straight to the wrapped user.
        m_spaceUser.setAuthInfo(mAuthInfo);
    }

    @Override
    public void setBackGrdPic(String backGrdPic) {
        m_spaceUser.setBackGrdPic(backGrdPic);
    }

    @Override
    public void setBirthday(String birthday) {
        m_spaceUser.setBirthday(birthday);
    }

    @Override
    public void setBlood(String blood) {
        m_spaceUser.setBlood(blood);
    }

    @Override
    public void setChorusNum(int chorusNum) {
        m_spaceUser.setChorusNum(chorusNum);
    }

    @Override
    public void setCityID(String cityID) {
        m_spaceUser.setCityID(cityID);
    }

    @Override
    public void setCommonFriendNum(int commonFriendNum) {
        m_spaceUser.setCommonFriendNum(commonFriendNum);
    }

    @Override
    public void setConstellation(String constellation) {
        m_spaceUser.setConstellation(constellation);
    }

    @Override
    public void setDescription(String description) {
        m_spaceUser.setDescription(description);
    }

    @Override
    public void setFansCount(int fansCount) {
        m_spaceUser.setFansCount(fansCount);
    }

    @Override
    public void setFollowCount(int followCount) {
        m_spaceUser.setFollowCount(followCount);
    }

    @Override
    public void setGender(String gender) {
        m_spaceUser.setGender(gender);
    }

    @Override
    public void setGlobalUpdateTime(String globalUpdateTime) {
        m_spaceUser.setGlobalUpdateTime(globalUpdateTime);
    }

    @Override
    public void setID(int ID) {
        m_spaceUser.setID(ID);
    }

    @Override
    public void setInterest(String interest) {
        m_spaceUser.setInterest(interest);
    }

    @Override
    public void setLoginNickName(String loginNickName) {
        m_spaceUser.setLoginNickName(loginNickName);
    }

    @Override
    public void setLoginUserID(String loginUserID) {
        m_spaceUser.setLoginUserID(loginUserID);
    }

    public void setMode(int mode) {
        // Accepts any int with no range check.
        m_nMode = mode;
    }

    @Override
    public void setNickName(String nickName) {
        m_spaceUser.setNickName(nickName);
    }

    @Override
    public void setPhoto1(String photo1) {
        m_spaceUser.setPhoto1(photo1);
    }

    @Override
    public void setPhotoAmount(int photoAmount) {
        m_spaceUser.setPhotoAmount(photoAmount);
    }

    @Override
    public void setPinyinCode(String pinyinCode) {
        m_spaceUser.setPinyinCode(pinyinCode);
    }

    @Override
    public void setRelation(int relation) {
        m_spaceUser.setRelation(relation);
    }

    @Override
    public void setSchool(String school) {
        m_spaceUser.setSchool(school);
    }

    @Override
    public void setShareAmount(int shareAmount) {
        m_spaceUser.setShareAmount(shareAmount);
    }

    @Override
    public void setSpaceSkin(String spaceSkin) {
        m_spaceUser.setSpaceSkin(spaceSkin);
    }

    @Override
    public void setUpdateTime(String updateTime) {
        m_spaceUser.setUpdateTime(updateTime);
    }

    @Override
    public void setUserID(String userID) {
        m_spaceUser.setUserID(userID);
    }

    @Override
    public void setVistitNum(int vistitNum) {
        // Forwarded like the other setters; the method name is kept as SpaceUser declares it.
        m_spaceUser.setVistitNum(vistitNum);
    }

}
