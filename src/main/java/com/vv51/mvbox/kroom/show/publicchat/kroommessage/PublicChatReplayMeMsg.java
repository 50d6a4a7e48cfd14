/*
 * Builds a chat line that replies to the current user, message type 2 by default. The text is
 * taken from the bullet-screen or chat response, including the parent's localization fallback. The
 * receiver name and one separator character are cut from its start. The rendered message is
 * prefixed with "@" and the self label in the reply color.
 */
package com.vv51.mvbox.kroom.show.publicchat.kroommessage;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.I18nMessageUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.vvmusic.roomproto.MessageClientMessages;

public class PublicChatReplayMeMsg extends PublicChatNormalMsg {
    public PublicChatReplayMeMsg(Context context) {
        this(2, context);
    }

    public PublicChatReplayMeMsg(int type, Context context) {
        super(type, context);
    }

    // Drops the leading receiver name and the separator character after it
    private String stripReceiverName(String message, String receiveName) {
        // Only the name's length is used, and the start of the message is not compared with it.
        // With receiver "Tom", "Tom hello" gives substring(4), which is "hello". A message of 4
        // characters or fewer is returned as is.
        if (StringUtils.isEmpty(receiveName) || StringUtils.isEmpty(message)) {
            return message;
        }

        int receiveNameLength = receiveName.length();
        int messageLength = message.length();
        if (messageLength <= receiveNameLength + 1) {
            return message;
        }

        return message.substring(receiveNameLength + 1);
    }

    @Override protected void setBulletScreenContent(MessageClientMessages.ClientBulletScreenRsp rsp) {
        String content = rsp.getMessage();
        String receiverName = rsp.getReceiverName();
        String proxyContent = stripReceiverName(content, receiverName);
        setMessageText(proxyContent);
    }

    /**
     * Localizes or falls back exactly as the parent does, then strips the receiver name from
     * whichever text was chosen.
     */
    @Override protected void setChatContent(MessageClientMessages.ClientChatRsp rsp) {
        String message = "";
        if (!StringUtils.isEmpty(rsp.getMessageI18N())) {
            log.info("setContent i18n json" + rsp.getMessageI18N());
            message = I18nMessageUtil.getLocalizedMessage(rsp.getMessageI18N());
        }
        log.info("setContent i18n message" + message);

        if (StringUtils.isEmpty(message)) {
            message = rsp.getMessage();
        }
        String receiverName = rsp.getReceiverName();
        String proxyContent = stripReceiverName(message, receiverName);
        setMessageText(proxyContent);
    }

    /**
     * Shows no sender prefix, only the "@" self tag followed by the content.
     */
    @Override protected SpannableStringBuilder buildMessage() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(createColorSpan("@" + ResourceUtil.getString(R.string.ui_show_self), getColor(
            R.color.k_show_public_chat_reply)));

        builder.append(getContentSpan());
        return builder;
    }
}
