/*
 * Holds twelve independent boolean switches that say which share targets or actions a share screen
 * should offer. Every field starts false under Java defaults until its setter runs, and
 * ShareInfo's constructor calls all twelve setters with values from its builder, so a
 * SharePlatform taken from a ShareInfo reflects the builder and not the defaults. No setter checks
 * or couples its value with another flag, so any mix is allowed, and the copy-link and
 * copy-room-number flags can both be on at once.
 */
package com.vv51.mvbox.open_api.info;

public class SharePlatform {

    /**
     * 是否需要VV圈#
     */
    private boolean mNeedVVCircle;
    /**
     * 是否需要VV好友#
     */
    private boolean mNeedVVFriend;
    /**
     * 是否需要QQ#
     */
    private boolean mNeedQQ;
    /**
     * 是否需要QQ空间#
     */
    private boolean mNeedQZone;
    /**
     * 是否需要微信#
     */
    private boolean mNeedWeiXin;
    /**
     * 是否需要微信朋友圈#
     */
    private boolean mNeedWeiXinCircle;
    /**
     * 是否需要拷贝链接#
     */
    private boolean mNeedCopyUrl;
    /**
     * 是否需要拷贝房间号#
     */
    private boolean mNeedZoneCopyUrl;
    /**
     * 是否需要FaceBook#
     */
    private boolean mNeedFaceBook;

    /**
     * 是否需要Line#
     */
    private boolean mNeedLine;

    /**
     * 是否需要 instagram
     */
    private boolean mNeedInstagram;
    /**
     * Has no doc comment; it is filled from the builder's isNotWeiXinControl and read back through
     * isNotWeiXinControl, and nothing in this class gives it further meaning.
     */
    private boolean mNotWeiXinControl;

    public boolean isNeedCopyUrl() {
        return mNeedCopyUrl;
    }

    public boolean isNeedFaceBook() {
        return mNeedFaceBook;
    }

    public boolean isNeedInstagram() {
        return mNeedInstagram;
    }

    public boolean isNeedLine() {
        return mNeedLine;
    }

    public boolean isNeedQQ() {
        return mNeedQQ;
    }

    public boolean isNeedQZone() {
        return mNeedQZone;
    }

    public boolean isNeedVVCircle() {
        return mNeedVVCircle;
    }

    public boolean isNeedVVFriend() {
        return mNeedVVFriend;
    }

    public boolean isNeedWeiXin() {
        return mNeedWeiXin;
    }

    public boolean isNeedWeiXinCircle() {
        return mNeedWeiXinCircle;
    }

    public boolean isNeedZoneCopyUrl() {
        return mNeedZoneCopyUrl;
    }

    public boolean isNotWeiXinControl() {
        return mNotWeiXinControl;
    }

    /**
     * Setters only store the given value; they can be called again after construction, which
     * changes what any later reader of this shared instance sees.
     */
    public void setNeedCopyUrl(boolean needCopyUrl) {
        mNeedCopyUrl = needCopyUrl;
    }

    public void setNeedFaceBook(boolean needFaceBook) {
        mNeedFaceBook = needFaceBook;
    }

    public void setNeedInstagram(boolean needInstagram) {
        mNeedInstagram = needInstagram;
    }

    public void setNeedLine(boolean needLine) {
        mNeedLine = needLine;
    }

    public void setNeedQQ(boolean needQQ) {
        mNeedQQ = needQQ;
    }

    public void setNeedQZone(boolean needQZone) {
        mNeedQZone = needQZone;
    }

    public void setNeedVVCircle(boolean needVVCircle) {
        mNeedVVCircle = needVVCircle;
    }

    public void setNeedVVFriend(boolean needVVFriend) {
        mNeedVVFriend = needVVFriend;
    }

    public void setNeedWeiXin(boolean needWeiXin) {
        mNeedWeiXin = needWeiXin;
    }

    public void setNeedWeiXinCircle(boolean needWeiXinCircle) {
        mNeedWeiXinCircle = needWeiXinCircle;
    }

    public void setNeedZoneCopyUrl(boolean needZoneCopyUrl) {
        mNeedZoneCopyUrl = needZoneCopyUrl;
    }

    public void setNotWeiXinControl(boolean notWeiXinControl) {
        mNotWeiXinControl = notWeiXinControl;
    }
}
