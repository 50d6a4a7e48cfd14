/*
 * Maps an OpenAPIType to a numeric channel code under one of two code sets: getKRoomShareChannel
 * uses the plain constants and getLiveShareChannel uses the LIVE_ ones. The sets overlap in value,
 * so a code means nothing without knowing which method produced it: QQ gives 4 from
 * getKRoomShareChannel but 3 from getLiveShareChannel, and 4 is also LIVE_QZONE. Even inside the
 * constants, SINA_WEIBO and LIVE_WEIXIN_CIRCLE are both 6. Each method returns -1 for any type it
 * has no case for, and because both switch on the enum, passing null throws NullPointerException
 * instead of returning -1.
 */
package com.vv51.mvbox.open_api.share;

import com.vv51.mvbox.open_api.OpenAPIType;

public class ShareChannel {
    /**
     * Codes used by getLiveShareChannel.
     */
    public final static int VV_CIRCLE = 0;
    public final static int LIVE_SINA_WEIBO = 2;
    public final static int LIVE_QQ = 3;
    public final static int LIVE_QZONE = 4;
    public final static int LIVE_WEIXIN = 5;
    public final static int LIVE_WEIXIN_CIRCLE = 6;
    public final static int SINA_WEIBO = 6;
    public final static int FACEBOOK = 7;
    public final static int LIVE_WEIXIN_MINI = 8;
    public final static int LIVE_FACEBOOK = 9;
    public final static int LIVE_LINE = 10;
    /**
     * Codes used by getKRoomShareChannel.
     */
    public static final int QQ = 4;
    public static final int QZONE = 5;
    public static final int WEIXIN = 2;
    public static final int WEIXIN_CIRCLE = 3;
    public final static int VV_FRIEND = 101;
    public final static int INSTAGRAM = 102;
    public final static int LINE = 103;


    /**
     * Covers ten types; WEIXIN_MINI, for example, has no case here and gives -1.
     */
    public static int getKRoomShareChannel(OpenAPIType mOpenAPIType) {
        int type = -1;
        switch (mOpenAPIType) {
            case WEIXIN:
                type = ShareChannel.WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                type = ShareChannel.WEIXIN_CIRCLE;
                break;
            case QQ:
                type = ShareChannel.QQ;
                break;
            case QZONE:
                type = ShareChannel.QZONE;
                break;
            case VV_CIRCLE:
                type = ShareChannel.VV_CIRCLE;
                break;
            case VV_FRIEND:
                type = ShareChannel.VV_FRIEND;
                break;
            case SINA_WEIBO:
                type = ShareChannel.SINA_WEIBO;
                break;
            case INSTGRAM:
                type = ShareChannel.INSTAGRAM;
                break;
            case FACEBOOK:
                type = ShareChannel.FACEBOOK;
                break;
            case LINE:
                type = ShareChannel.LINE;
                break;
            default:
                type = -1;
        }
        return type;
    }

    /**
     * Covers eight types; VV_CIRCLE, VV_FRIEND and INSTGRAM have no case here and give -1, so live
     * sharing to them yields no channel code.
     */
    public static int getLiveShareChannel(OpenAPIType mOpenAPIType) {
        int type = -1;
        switch (mOpenAPIType) {
            case WEIXIN:
                type = ShareChannel.LIVE_WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                type = ShareChannel.LIVE_WEIXIN_CIRCLE;
                break;
            case QQ:
                type = ShareChannel.LIVE_QQ;
                break;
            case QZONE:
                type = ShareChannel.LIVE_QZONE;
                break;
            case SINA_WEIBO:
                type = ShareChannel.LIVE_SINA_WEIBO;
                break;
            case FACEBOOK:
                type = ShareChannel.LIVE_FACEBOOK;
                break;
            case LINE:
                type = ShareChannel.LIVE_LINE;
                break;
            case WEIXIN_MINI:
                type = ShareChannel.LIVE_WEIXIN_MINI;
                break;
            default:
                type = -1;
        }
        return type;
    }


}
