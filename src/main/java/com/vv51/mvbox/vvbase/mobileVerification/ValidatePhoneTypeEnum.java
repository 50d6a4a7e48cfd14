package com.vv51.mvbox.vvbase.mobileVerification;

/**
 * The actions that may ask for a validated phone. fromModel names the action: it is the key of
 * its switch in the config's validatePhone settings and the "from" of the dialog's statistics.
 */
public enum ValidatePhoneTypeEnum {
    WORK_COMMENT_SHARE("commentShareWork"),
    DYNAMIC_COMMENT("commentDynamic"),
    ARTICLE_COMMENT_SHARE("commentShareArticle"),
    ALBUM_COMMENT_SHARE("commentShareAlbum"),
    VIDEO_COMMENT_SHARE("commentVideo"),
    COMMENT_SMALL_VIDEO("commentSmartVideo"),
    ARTICLE_PUBLISH("pubArticle"),
    ALBUM_CREATE("pubAlbum"),
    SEND_CHAT_MSG("sendChatMsg"),
    COMMENT_FROM_H5("commentFromH5"),
    LIVE_AUTHEN("liveAuthen");

    private final String fromModel;

    ValidatePhoneTypeEnum(String fromModel) {
        this.fromModel = fromModel;
    }

    public String getFromModel() {
        return fromModel;
    }
}
