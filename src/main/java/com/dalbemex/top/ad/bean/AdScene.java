/*
 * Plain holder for one ad setup: a type, an app id and one string for each ad format (banner,
 * interstitial, reward, native template and splash). The seven-argument constructor fills every
 * field at once. The empty constructor leaves each field null until its setter is called. Getters
 * return the stored strings unchanged.
 */
package com.dalbemex.top.ad.bean;

public class AdScene {
    private String mType;
    private String mAppId;
    private String mBanner;
    private String mInterstitial;
    private String mReward;
    private String mTemplateNative;
    private String mSplash;

    public AdScene() {
    }

    /**
     * Order is type, appId, banner, interstitial, reward, template, splash. All seven are Strings,
     * so swapping two still compiles.
     */
    public AdScene(String type,String appId, String banner, String interstitial, String reward, String template, String splash) {
        this.mType=type;
        mAppId = appId;
        mBanner = banner;
        mInterstitial = interstitial;
        mReward = reward;
        // The template argument is stored as mTemplateNative and read back through
        // getTemplateNative.
        mTemplateNative = template;
        mSplash = splash;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getBanner() {
        return mBanner;
    }

    public void setBanner(String banner) {
        mBanner = banner;
    }

    public String getInterstitial() {
        return mInterstitial;
    }

    public void setInterstitial(String interstitial) {
        mInterstitial = interstitial;
    }

    public String getReward() {
        return mReward;
    }

    public void setReward(String reward) {
        mReward = reward;
    }

    public String getTemplateNative() {
        return mTemplateNative;
    }

    public void setTemplateNative(String template) {
        mTemplateNative = template;
    }

    public String getSplash() {
        return mSplash;
    }

    public void setSplash(String splash) {
        mSplash = splash;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }
}
