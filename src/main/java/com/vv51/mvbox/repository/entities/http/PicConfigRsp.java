/*
 * Holds eighteen strings as nine name pairs, each an MD5 or Md5 field beside a Url field, for
 * family, family square, level, singer level, vip and wealth; level, singer level and wealth each
 * add a _zh_TW pair. Every member is a plain getter or setter with no logic, so the pairing exists
 * only in the names and nothing checks that both halves of a pair are present.
 */
package com.vv51.mvbox.repository.entities.http;

public class PicConfigRsp extends Rsp {

    private String familyLevelMD5;
    private String familyLevelUrl;
    /**
     * Has Level in its name while its partner familySquareMD5 does not, so searching for one name
     * will not find the other.
     */
    private String familySquareLevelUrl;
    private String familySquareMD5;
    /**
     * Spelled Md5, not MD5, and its accessors keep that casing: getLevelMd5 and getLevelMd5_zh_TW
     * sit next to getSingerLevelMD5.
     */
    private String levelMd5;
    private String levelMd5_zh_TW;
    private String levelUrl;
    private String levelUrl_zh_TW;
    private String singerLevelMD5;
    private String singerLevelMD5_zh_TW;
    private String singerLevelUrl;
    private String singerLevelUrl_zh_TW;
    /**
     * The vip pair, like both family pairs, has no _zh_TW counterpart in this class.
     */
    private String vipMD5;
    private String vipUrl;
    private String wealthMD5;
    private String wealthMD5_zh_TW;
    private String wealthUrl;
    private String wealthUrl_zh_TW;

    public String getFamilyLevelMD5() {
        return familyLevelMD5;
    }

    public void setFamilyLevelMD5(String familyLevelMD5) {
        this.familyLevelMD5 = familyLevelMD5;
    }

    public String getFamilyLevelUrl() {
        return familyLevelUrl;
    }

    public void setFamilyLevelUrl(String familyLevelUrl) {
        this.familyLevelUrl = familyLevelUrl;
    }

    public String getFamilySquareLevelUrl() {
        return familySquareLevelUrl;
    }

    public void setFamilySquareLevelUrl(String familySquareLevelUrl) {
        this.familySquareLevelUrl = familySquareLevelUrl;
    }

    public String getFamilySquareMD5() {
        return familySquareMD5;
    }

    public void setFamilySquareMD5(String familySquareMD5) {
        this.familySquareMD5 = familySquareMD5;
    }

    public String getLevelMd5() {
        return levelMd5;
    }

    public void setLevelMd5(String levelMd5) {
        this.levelMd5 = levelMd5;
    }

    /**
     * Returns null when no _zh_TW level value was set; nothing here falls back to levelMd5.
     */
    public String getLevelMd5_zh_TW() {
        return levelMd5_zh_TW;
    }

    public void setLevelMd5_zh_TW(String levelMd5_zh_TW) {
        this.levelMd5_zh_TW = levelMd5_zh_TW;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public String getLevelUrl_zh_TW() {
        return levelUrl_zh_TW;
    }

    public void setLevelUrl_zh_TW(String levelUrl_zh_TW) {
        this.levelUrl_zh_TW = levelUrl_zh_TW;
    }

    public String getSingerLevelMD5() {
        return singerLevelMD5;
    }

    public void setSingerLevelMD5(String singerLevelMD5) {
        this.singerLevelMD5 = singerLevelMD5;
    }

    public String getSingerLevelMD5_zh_TW() {
        return singerLevelMD5_zh_TW;
    }

    public void setSingerLevelMD5_zh_TW(String singerLevelMD5_zh_TW) {
        this.singerLevelMD5_zh_TW = singerLevelMD5_zh_TW;
    }

    public String getSingerLevelUrl() {
        return singerLevelUrl;
    }

    public void setSingerLevelUrl(String singerLevelUrl) {
        this.singerLevelUrl = singerLevelUrl;
    }

    public String getSingerLevelUrl_zh_TW() {
        return singerLevelUrl_zh_TW;
    }

    public void setSingerLevelUrl_zh_TW(String singerLevelUrl_zh_TW) {
        this.singerLevelUrl_zh_TW = singerLevelUrl_zh_TW;
    }

    public String getVipMD5() {
        return vipMD5;
    }

    public void setVipMD5(String vipMD5) {
        this.vipMD5 = vipMD5;
    }

    public String getVipUrl() {
        return vipUrl;
    }

    public void setVipUrl(String vipUrl) {
        this.vipUrl = vipUrl;
    }

    public String getWealthMD5() {
        return wealthMD5;
    }

    public void setWealthMD5(String wealthMD5) {
        this.wealthMD5 = wealthMD5;
    }


    /**
     * Same rule as the other _zh_TW getters: no fallback to wealthMD5.
     */
    public String getWealthMD5_zh_TW() {
        return wealthMD5_zh_TW;
    }

    public void setWealthMD5_zh_TW(String wealthMD5_zh_TW) {
        this.wealthMD5_zh_TW = wealthMD5_zh_TW;
    }

    public String getWealthUrl() {
        return wealthUrl;
    }

    public void setWealthUrl(String wealthUrl) {
        this.wealthUrl = wealthUrl;
    }

    /**
     * Returns the stored value unchanged; an empty string stays empty and is not replaced by
     * wealthUrl.
     */
    public String getWealthUrl_zh_TW() {
        return wealthUrl_zh_TW;
    }

    public void setWealthUrl_zh_TW(String wealthUrl_zh_TW) {
        this.wealthUrl_zh_TW = wealthUrl_zh_TW;
    }
}
