/*
 * Holds one user's own contribution figures for a ranking list and builds them from three
 * different list responses. Each static factory unwraps the response's own-data block, copies its
 * fields into a new bean and stamps iFrom with its source tag, so one display type serves article,
 * small-video and big-video lists. A null response or a missing own-data block makes each factory
 * return null, so callers must check the result. Fields the factories never write, such as
 * propAmount and redPacketAmount, stay at 0.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.ArticleContributionListRsp;
import com.vv51.mvbox.repository.entities.http.BigVideoContributionListRsp;
import com.vv51.mvbox.repository.entities.http.SmallVideoContributionListRsp;

public class MyContributionBean {

    /**
     * Source tags stored in iFrom; the factories use ARTICLE, SMALL_VIDEO and BIG_VIDEO, while
     * WORKS is only the default.
     */
    public static final int FORM_ARTICLE = 0;
    public static final int FORM_WORKS = 1;
    public static final int FORM_SMALL_VIDEO = 2;
    public static final int FORM_BIG_VIDEO = 3;

    private int authType;
    private long consumedDiamond;
    private long flowerAmount;
    /**
     * Boxed Long, unlike flowerAmount, so a bean not built by a factory holds null here; the
     * factories fill it from the same flower count as flowerAmount.
     */
    private Long flowerNum;
    private String gradeUrl;
    private long moneyLevel;
    private String nickName;
    private String photo;
    private long propAmount;
    private int rank;
    private long redPacketAmount;
    /**
     * Boxed, so a bean created with new starts with a null user ID, and unboxing what getUserID
     * returns would then throw NullPointerException.
     */
    private Long userID;
    /**
     * Defaults to FORM_WORKS; each factory shown overwrites it with its own source tag.
     */
    private int iFrom = FORM_WORKS;

    /**
     * Maps an article list response, whose own-data block sits directly on rsp. Example: a
     * response whose getMyData() is null returns null, not an empty bean.
     */
    public static MyContributionBean createMyContributionBeanFromArtecleBeab(ArticleContributionListRsp rsp){
        if(rsp == null || rsp.getMyData() == null){
            return null;
        }
        ArticleContributionListRsp.MyDataBean myDataBean = rsp.getMyData();
        if(myDataBean != null) {
            MyContributionBean smallVideoContributionBean = new MyContributionBean();
            // The (long) cast gives a primitive long that autoboxes into the Long parameter of
            // setUserID.
            smallVideoContributionBean.setUserID((long) myDataBean.getUserID());
            smallVideoContributionBean.setAuthType(myDataBean.getAuthType());
            smallVideoContributionBean.setGradeUrl(myDataBean.getGradeUrl());
            // The gift total feeds both consumedDiamond and moneyLevel, and the flower total feeds
            // both flowerAmount and flowerNum, so each pair holds equal values after any factory.
            smallVideoContributionBean.setConsumedDiamond(myDataBean.getGiftTotalMoney());
            smallVideoContributionBean.setFlowerAmount(myDataBean.getFlowerTotalCount());
            smallVideoContributionBean.setFlowerNum(myDataBean.getFlowerTotalCount());
            smallVideoContributionBean.setMoneyLevel(myDataBean.getGiftTotalMoney());
            smallVideoContributionBean.setNickName(myDataBean.getNickName());
            smallVideoContributionBean.setPhoto(myDataBean.getUserImg());
            smallVideoContributionBean.setiFrom(FORM_ARTICLE);
            smallVideoContributionBean.setRank(myDataBean.getRank());
            return smallVideoContributionBean;
        }
        return null;
    }

    /**
     * Maps a small-video response, whose own-data block is nested one level deeper under
     * getResult(); a null at rsp, result or own data yields null.
     */
    public static MyContributionBean createMyContributionBeanFromSVideoBean(SmallVideoContributionListRsp rsp){
        if(rsp == null || rsp.getResult() == null || rsp.getResult().getMyData() == null){
            return null;
        }
        SmallVideoContributionListRsp.ResultBean.MyDataBean myDataBean = rsp.getResult().getMyData();
        if(myDataBean != null) {
            MyContributionBean smallVideoContributionBean = new MyContributionBean();
            // Passed without the cast used by the other two factories.
            smallVideoContributionBean.setUserID(myDataBean.getUserID());
            smallVideoContributionBean.setAuthType(myDataBean.getAuthType());
            smallVideoContributionBean.setGradeUrl(myDataBean.getGradeUrl());
            smallVideoContributionBean.setConsumedDiamond(myDataBean.getGiftTotalMoney());
            smallVideoContributionBean.setFlowerAmount(myDataBean.getFlowerTotalCount());
            smallVideoContributionBean.setFlowerNum(myDataBean.getFlowerTotalCount());
            smallVideoContributionBean.setMoneyLevel(myDataBean.getGiftTotalMoney());
            smallVideoContributionBean.setNickName(myDataBean.getNickName());
            smallVideoContributionBean.setPhoto(myDataBean.getUserImg());
            smallVideoContributionBean.setiFrom(FORM_SMALL_VIDEO);
            smallVideoContributionBean.setRank(myDataBean.getRank());
            return smallVideoContributionBean;
        }
        return null;
    }

    /**
     * Maps a big-video response the same way as the article factory, with the own-data block
     * directly on rsp and FORM_BIG_VIDEO as the tag.
     */
    public static MyContributionBean createMyContributionBeanFromBigVideo(BigVideoContributionListRsp rsp){
        if(rsp == null || rsp.getMyData() == null){
            return null;
        }
        BigVideoContributionListRsp.MyDataBean myDataBean = rsp.getMyData();
        if(myDataBean != null) {
            MyContributionBean smallVideoContributionBean = new MyContributionBean();
            smallVideoContributionBean.setUserID((long) myDataBean.getUserID());
            smallVideoContributionBean.setAuthType(myDataBean.getAuthType());
            smallVideoContributionBean.setGradeUrl(myDataBean.getGradeUrl());
            smallVideoContributionBean.setConsumedDiamond(myDataBean.getGiftTotalMoney());
            smallVideoContributionBean.setFlowerAmount(myDataBean.getFlowerTotalCount());
            smallVideoContributionBean.setFlowerNum(myDataBean.getFlowerTotalCount());
            smallVideoContributionBean.setMoneyLevel(myDataBean.getGiftTotalMoney());
            smallVideoContributionBean.setNickName(myDataBean.getNickName());
            smallVideoContributionBean.setPhoto(myDataBean.getUserImg());
            smallVideoContributionBean.setiFrom(FORM_BIG_VIDEO);
            smallVideoContributionBean.setRank(myDataBean.getRank());
            return smallVideoContributionBean;
        }
        return null;
    }

    public int getAuthType() {
        return authType;
    }

    public long getConsumedDiamond() {
        return consumedDiamond;
    }

    public long getFlowerAmount() {
        return flowerAmount;
    }

    /**
     * Returns null when the bean was created with new and neither a factory nor setFlowerNum
     * supplied a value.
     */
    public Long getFlowerNum() {
        return flowerNum;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public long getMoneyLevel() {
        return moneyLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public long getPropAmount() {
        return propAmount;
    }

    public int getRank() {
        return rank;
    }

    public long getRedPacketAmount() {
        return redPacketAmount;
    }

    public Long getUserID() {
        return userID;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setConsumedDiamond(long consumedDiamond) {
        this.consumedDiamond = consumedDiamond;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public void setFlowerNum(Long flowerNum) {
        this.flowerNum = flowerNum;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public void setMoneyLevel(long moneyLevel) {
        this.moneyLevel = moneyLevel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPropAmount(long propAmount) {
        this.propAmount = propAmount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRedPacketAmount(long redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public void setiFrom(int iFrom) {
        this.iFrom = iFrom;
    }

    /**
     * Static accessor for the article tag; always returns 0.
     */
    public static int getFormArticle() {
        return FORM_ARTICLE;
    }
}
