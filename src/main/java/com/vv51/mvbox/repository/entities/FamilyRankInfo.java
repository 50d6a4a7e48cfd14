/*
 * A plain holder of one family ranking entry: family id, name, photo, image type, member and work
 * counts, level, authentication state level and state. Every field has a getter and setter with no
 * checks, and all numeric fields read 0 until set.
 */
package com.vv51.mvbox.repository.entities;

public class FamilyRankInfo {
    /**
     * The id is a long while the counts, levels and state are ints.
     */
    private long familyID;
    private int authStateLevel;
    private String photo;
    private int memberNum;
    private int workNum;
    private int level;
    private int state;
    private String name;
    /**
     * Stored as a bare int; this class does not map it to any kind of picture.
     */
    private int imgType;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public long getFamilyID() {
        return familyID;
    }

    public void setFamilyID(long familyID) {
        this.familyID = familyID;
    }

    public int getAuthStateLevel() {
        return authStateLevel;
    }

    public void setAuthStateLevel(int authStateLevel) {
        this.authStateLevel = authStateLevel;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getWorkNum() {
        return workNum;
    }

    public void setWorkNum(int workNum) {
        this.workNum = workNum;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
