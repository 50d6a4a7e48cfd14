/*
 * Holds one entry of a user's extra profile information, tagged by mType with one of the TYPE_
 * constants. The is* predicates each compare mType to one constant, so exactly one is true for a
 * tag of 1 to 5 and none is true for the default 0. The payload fields are independent: setting
 * the type clears nothing, and nothing checks which payload is filled, so the caller must set the
 * matching one. Honor, FansClubInfo and FamilyInfo are nested holders for three of the payload
 * kinds.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.module.TopContributor;
import com.vv51.mvbox.module.UserMedal;
import com.vv51.mvbox.vvlive.master.proto.rsp.FansBrandInfo;
import com.vv51.mvbox.vvlive.master.proto.rsp.UserAuthInfo;

import java.util.List;

public class OtherInfoBean {

    /**
     * Tags for mType; the values 1 to 5 match isHonor, isFansGroup, isMedal, isFamily and
     * isTopContributor in that order.
     */
    public static final int TYPE_HONOR = 1;
    public static final int TYPE_FANS_GROUP = 2;
    public static final int TYPE_MEDAL = 3;
    public static final int TYPE_FAMILY = 4;
    public static final int TYPE_CONTRIBUTOR = 5;

    private FansClubInfo mFansClubInfo;
    private Honor mHonor;
    private FamilyInfo mFamilyInfo;
    /**
     * Kept as a list, unlike the single-object payloads; the getter returns the list itself.
     */
    private List<UserAuthInfo> mUserAuthInfo;
    private UserMedal mUserMedal;

    private TopContributor mTopContributor;

    /**
     * Starts at 0, which no TYPE_ constant uses, so every is* check returns false until setType
     * runs.
     */
    private int mType;

    public FamilyInfo getFamilyInfo() {
        return mFamilyInfo;
    }

    public FansClubInfo getFansClubInfo() {
        return mFansClubInfo;
    }

    public Honor getHonor() {
        return mHonor;
    }

    public int getType() {
        return mType;
    }

    public void setFamilyInfo(FamilyInfo familyInfo) {
        this.mFamilyInfo = familyInfo;
    }

    public void setFansClubInfo(FansClubInfo fansClubInfo) {
        this.mFansClubInfo = fansClubInfo;
    }

    public void setHonor(Honor honor) {
        this.mHonor = honor;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Example: after setType(TYPE_FAMILY) this returns true, and getFamilyInfo holds whatever
     * setFamilyInfo stored, possibly null.
     */
    public boolean isFamily() {
        return mType == TYPE_FAMILY;
    }

    public boolean isFansGroup() {
        return mType == TYPE_FANS_GROUP;
    }

    public boolean isHonor() {
        return mType == TYPE_HONOR;
    }

    public boolean isMedal() {return mType == TYPE_MEDAL;}

    public boolean isTopContributor(){return mType == TYPE_CONTRIBUTOR;}

    public List<UserAuthInfo> getUserAuthInfo() {
        return mUserAuthInfo;
    }

    public void setUserAuthInfo(List<UserAuthInfo> userAuthInfo) {
        mUserAuthInfo = userAuthInfo;
    }

    public UserMedal getUserMedal() {
        return mUserMedal;
    }

    public void setUserMedal(UserMedal userMedal) {
        mUserMedal = userMedal;
    }

    public TopContributor getTopContributor() {
        return mTopContributor;
    }

    public void setTopContributor(TopContributor topContributor) {
        mTopContributor = topContributor;
    }

    /**
     * Singer and wealth levels are held as short, so values above 32767 cannot be stored.
     */
    public static class Honor {
        private short mSingerLevel;
        private short mWealthLevel;

        public short getSingerLevel() {
            return mSingerLevel;
        }

        public short getWealthLevel() {
            return mWealthLevel;
        }

        public void setSingerLevel(short singerLevel) {
            this.mSingerLevel = singerLevel;
        }

        public void setWealthLevel(short wealthLevel) {
            this.mWealthLevel = wealthLevel;
        }
    }

    /**
     * Pairs a fans brand with its member count; the count defaults to 0.
     */
    public static class FansClubInfo {
        private FansBrandInfo mFansBrandInfo;
        private int mFansMemberCount;

        public FansBrandInfo getFansBrandInfo() {
            return mFansBrandInfo;
        }

        public int getFansMemberCount() {
            return mFansMemberCount;
        }

        public void setFansBrandInfo(FansBrandInfo fansBrandInfo) {
            this.mFansBrandInfo = fansBrandInfo;
        }

        public void setFansMemberCount(int fansMemberCount) {
            this.mFansMemberCount = fansMemberCount;
        }
    }

    /**
     * Keeps a long family ID alongside an int family value, a level and a name; the class does not
     * relate the two numbers.
     */
    public static class FamilyInfo {
        private long mFamilyId;

        private int mFamily;

        private int mFamilyLevel;

        private String mFamilyName;

        public int getFamily() {
            return mFamily;
        }

        public long getFamilyId() {
            return mFamilyId;
        }

        public int getFamilyLevel() {
            return mFamilyLevel;
        }

        public String getFamilyName() {
            return mFamilyName;
        }

        public void setFamily(int family) {
            mFamily = family;
        }

        public void setFamilyId(long familyId) {
            mFamilyId = familyId;
        }

        public void setFamilyLevel(int familyLevel) {
            mFamilyLevel = familyLevel;
        }

        public void setFamilyName(String familyName) {
            mFamilyName = familyName;
        }
    }

}
