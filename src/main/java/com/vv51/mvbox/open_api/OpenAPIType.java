/*
 * Share targets. OpenAPIConfig keeps settings for the first five, and OpenShareAPI switches on
 * these values for install checks and missing-app prompts.
 */
package com.vv51.mvbox.open_api;

public enum OpenAPIType {
    /**
     * 新浪微博
     */
    SINA_WEIBO,

    /**
     * 腾讯QQ
     */
    QQ,

    /**
     * qq空间
     */
    QZONE,

    /**
     * 微信好友
     */
    WEIXIN,

    /**
     * 微信朋友圈
     */
    WEIXIN_CIRCLE,

    /**
     * 微信小程序
     */
    WEIXIN_MINI,

    /**
     * V友
     */
    VV_FRIEND,

    /**
     * V圈
     */
    VV_CIRCLE,
    GOOGLE,
    FACEBOOK,
    LINE,
    INSTGRAM,
    COPY_URL,
    COPY_ZONE_URL,
}
