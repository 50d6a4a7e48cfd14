/*
 * Turns a ShareInfoFactory.Builder into one share setup: the builder's platform flags are copied
 * into a new SharePlatform, and its strategies and report servers are split into a third-party
 * holder and a VV-circle holder. All five fields are set only in the constructor, but the getters
 * return the live holder objects, so a caller that changes them through their setters changes them
 * for every other holder of this ShareInfo.
 */
package com.vv51.mvbox.open_api.info;

import com.vv51.mvbox.vvlive.share.OpenAPIShareType;

public class ShareInfo {

    private final SharePlatform mPlatform;
    private final OpenAPIShareType mOpenAPIShareType;
    /**
     * 第三方相关信息类
     */
    private final ThirdShareInfo mThirdShareInfo;
    /**
     * VV圈相关信息类
     */
    private final VVCircleShareInfo mVVCircleShareInfo;

    /**
     * The builder is read once here and is not kept, so later changes to it do not reach this
     * object.
     */
    public ShareInfo(ShareInfoFactory.Builder builder) {
        mPlatform = new SharePlatform();
        mPlatform.setNeedVVCircle(builder.isNeedVVCircle());
        mPlatform.setNeedVVFriend(builder.isNeedVVFriend());
        mPlatform.setNeedQQ(builder.isNeedQQ());
        mPlatform.setNeedQZone(builder.isNeedQZone());
        mPlatform.setNeedWeiXin(builder.isNeedWeiXin());
        mPlatform.setNeedWeiXinCircle(builder.isNeedWeiXinCircle());
        mPlatform.setNotWeiXinControl(builder.isNotWeiXinControl());
        mPlatform.setNeedCopyUrl(builder.isNeedCopyUrl());
        mPlatform.setNeedZoneCopyUrl(builder.isNeedZoneCopyUrl());
        mPlatform.setNeedFaceBook(builder.isNeedFaceBook());
        mPlatform.setNeedLine(builder.isNeedLine());
        mPlatform.setNeedInstagram(builder.isNeedInstagram());
        mOpenAPIShareType = builder.getOpenAPIShareType();

        // Each of the two holders gets a strategy and its own report server from separate builder
        // getters.
        mThirdShareInfo = new ThirdShareInfo();
        mThirdShareInfo.setThirdShareBaseStrategy(builder.getThirdShareBaseStrategy());
        mThirdShareInfo.setReportServer(builder.getReportServer());
        mVVCircleShareInfo = new VVCircleShareInfo();
        mVVCircleShareInfo.setVvCircleShareBaseStrategy(builder.getVvCircleShareBaseStrategy());
        mVVCircleShareInfo.setReportServer(builder.getVVCircleReportServer());
    }

    public OpenAPIShareType getOpenAPIShareType() {
        return mOpenAPIShareType;
    }

    public SharePlatform getPlatform() {
        return mPlatform;
    }

    public ThirdShareInfo getThirdShareInfo() {
        return mThirdShareInfo;
    }

    public VVCircleShareInfo getVVCircleShareInfo() {
        return mVVCircleShareInfo;
    }

}
