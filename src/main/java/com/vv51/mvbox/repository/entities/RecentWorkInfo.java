/*
 * Holds one work entry and turns it into a playable Song through fillSong. The numeric AVID and
 * userID are stored as long but exposed as Strings. fillSong copies the fields into a NetSong from
 * SongFactory and maps fileType to two type codes. Visibility depends on the logged-in account,
 * which is looked up through the application's service factory, so fillSong needs that factory to
 * be reachable when it runs.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;

public class RecentWorkInfo {
    private long AVID;
    private String authInfo;
    private int authType;
    private String collectTimeByFormat;
    private int commentTimes;
    private String cover;
    private String createTimeByFormat;
    private String description;
    private int exFileType;
    private int fileType;
    private String fileURL;
    private long flowerAmount;
    private long giftAmount;
    private int kscSongID;
    private String name;
    private String nickName;
    private String photo;
    private int playTimes;
    private int praiseTimes;
    private int privateUpload;
    private int semiAVID;
    private int shareTimes;
    private int status;
    private long userID;
    private int vip;
    private int zpSource;

    /**
     * Returns "" when the LoginManager service is absent or nobody is logged in. Otherwise it
     * returns the account ID string, so the result is never null unless getStringLoginAccountID
     * returns null.
     */
    private String getLoginUserID() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        return (loginManager == null || !loginManager.hasAnyUserLogin()) ? "" : loginManager.getStringLoginAccountID();
    }

    /**
     * Decided in this order: a status of 4 always gives 1. Next, the owner matching the login
     * account, or privateUpload not being 1, gives 0. Anything left gives 1. Example: status 2,
     * privateUpload 1, userID 100 and login "200" gives 1, while login "100" gives 0.
     */
    private int isVisiable() {
        if (4 == this.status) {
            return 1;
        }
        // The owner ID is the String form of a long, so the "" returned when nobody is logged in
        // never matches. With no login, a privateUpload of 1 therefore always reaches the final
        // return 1.
        if (getUserID().equals(getLoginUserID()) || 1 != this.privateUpload) {
            return 0;
        }
        return 1;
    }

    public Song fillSong() {
        // Casts the factory result to NetSong. This relies on createSong(true) returning a
        // NetSong; any other type throws ClassCastException here.
        NetSong netSong = (NetSong) SongFactory.createSong(true);
        // getAVID already returns a String, so the appended "" leaves the text unchanged.
        netSong.setAVID(getAVID() + "");
        netSong.setFileTitle(getName());
        netSong.setExFileType(getExFileType());
        netSong.setSingerId(getUserID() + "");
        netSong.setSinger(getNickName());
        netSong.setPhotoBig(getPhoto());
        netSong.setZpSource(getZpSource());
        netSong.setKscSongID(getKscSongID() + "");
        netSong.setOLUrl(getFileURL());
        netSong.setSource(11);
        // This visibility value is overwritten by the isVisiable() call below, so only that later
        // result reaches the returned song.
        netSong.setVisible(getPrivateUpload());
        // Only a fileType of exactly 4 maps to 6 here and to 4 on the next line. Any other value,
        // such as 1, maps to 4 and 5.
        int songFileType = 4 == getFileType() ? 6 : 4;
        int netSongType = 4 == getFileType() ? 4 : 5;
        netSong.setFileType(songFileType);
        netSong.setNetSongType(netSongType);
        netSong.setVisible(isVisiable());
        return netSong;
    }

    /**
     * Returns the long as decimal text, so an unset AVID yields "0" rather than null.
     */
    public String getAVID() {
        return String.valueOf(this.AVID);
    }

    public String getAuthInfo() {
        return this.authInfo;
    }

    public int getAuthType() {
        return this.authType;
    }

    public String getCollectTimeByFormat() {
        return this.collectTimeByFormat;
    }

    public int getCommentTimes() {
        return this.commentTimes;
    }

    public String getCover() {
        return this.cover;
    }

    public String getCreateTimeByFormat() {
        return this.createTimeByFormat;
    }

    public String getDescription() {
        return this.description;
    }

    public int getExFileType() {
        return this.exFileType;
    }

    public int getFileType() {
        return this.fileType;
    }

    public String getFileURL() {
        return this.fileURL;
    }

    public long getFlowerAmount() {
        return this.flowerAmount;
    }

    public long getGiftAmount() {
        return this.giftAmount;
    }

    public int getKscSongID() {
        return this.kscSongID;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhoto() {
        return this.photo;
    }

    public int getPlayTimes() {
        return this.playTimes;
    }

    public int getPraiseTimes() {
        return this.praiseTimes;
    }

    public int getPrivateUpload() {
        return this.privateUpload;
    }

    public int getSemiAVID() {
        return this.semiAVID;
    }

    public int getShareTimes() {
        return this.shareTimes;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Returns decimal text, which isVisiable compares against the login account ID string.
     */
    public String getUserID() {
        return String.valueOf(this.userID);
    }

    public int getVip() {
        return this.vip;
    }

    public int getZpSource() {
        return this.zpSource;
    }

    /**
     * Takes an int that is widened into the long field, so values outside the int range cannot be
     * set through this method.
     */
    public void setAVID(int avid) {
        this.AVID = avid;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setCollectTimeByFormat(String collectTimeByFormat) {
        this.collectTimeByFormat = collectTimeByFormat;
    }

    public void setCommentTimes(int commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExFileType(int exFileType) {
        this.exFileType = exFileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    public void setGiftAmount(long giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setKscSongID(int kscSongID) {
        this.kscSongID = kscSongID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setPraiseTimes(int praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public void setPrivateUpload(int privateUpload) {
        this.privateUpload = privateUpload;
    }

    public void setSemiAVID(int semiAVID) {
        this.semiAVID = semiAVID;
    }

    public void setShareTimes(int shareTimes) {
        this.shareTimes = shareTimes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Takes an int that is widened into the long field, just as setAVID does.
     */
    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }
}
