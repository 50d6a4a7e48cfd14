/*
 * Forwards a gift message to VV chats, using the original ChatMessageInfo as the payload; its
 * extra-content JSON carries the gift. The session text is the gift type name followed by a
 * formatted description. The server JSON and the chat JSON are both that extra content without the
 * MessageGiftBean.SEND_GIFT key. Group forwarding returns null.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.module.MessageGiftBean;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.ResourceUtil;

import logging.Logger;

public class VVSendGiftStrategy extends VVBaseShareStrategy<ChatMessageInfo>
{
    private final static Logger log = Logger.getLogger("VVSendGiftStrategy");

    /**
     * Parses the payload's extra content into a MessageGiftBean and formats it with the
     * receive-side flower and gift templates. Any exception, such as a parse failure or a null
     * shareParams, is logged and gives "".
     */
    private String getGiftContent()
    {
        try
        {
            MessageGiftBean giftBean = JSON.parseObject(shareParams.getExtraContent(), MessageGiftBean.class);
            String flowerContent = ResourceUtil.getString(R.string.social_chat_receive_flower_content);
            String giftContent = ResourceUtil.getString(R.string.social_chat_receive_gift_content);
            return getGiftContent(giftBean, flowerContent, giftContent);
        } catch (Exception e)
        {
            log.error(Logger.getStackTraceString(e));
            return "";
        }
    }

    /**
     * Static entry for callers that pass their own templates. It puts the gift type name in front
     * of the same description, so when formatting fails only the prefix is left.
     */
    public static String getSendGiftContent(MessageGiftBean giftBean, String flowerContent, String giftContent)
    {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_gift) + getGiftContent(giftBean, flowerContent, giftContent);
    }

    /**
     * Flowers and free gifts use a two-argument template (name, count). Other gifts add a third
     * argument, diamond price times count, e.g. 10 diamonds times 3 gives 30. A null giftBean
     * throws inside the try and ends in "".
     */
    private static String getGiftContent(MessageGiftBean giftBean, String flowerContent, String giftContent)
    {
        try
        {
            if (giftBean.isFlower() || giftBean.isFreeGift())
            {
                return StringFormatUtil.format(flowerContent, giftBean.getGiftName(), giftBean.getGiftCount());
            }
            return StringFormatUtil.format(giftContent, giftBean.getGiftName(), giftBean.getGiftCount(), giftBean.getDiamond() * giftBean.getGiftCount());
        } catch (Exception e)
        {
            log.error(Logger.getStackTraceString(e));
        }
        return "";
    }

    @Override
    public int getShareType()
    {
        return 39;
    }

    @Override
    public ChatMessageInfo getVVFriendTransmitMessage(ChatMessageInfo chatMessageInfo)
    {
        return chatMessageInfo;
    }

    @Override
    public ChatMessageInfo getVVGroupTransmitMessage(BaseChatMessage chatMessageInfo)
    {
        return null;
    }

    @Override
    public String getSocialMsgTypeName()
    {
        return ResourceUtil.getString(R.string.social_chat_msgtype_name_gift);
    }

    @Override
    public JSONObject getSendServeJson()
    {
        // Parsed fresh on each call, so removing the key leaves the message's stored string
        // untouched.
        JSONObject result = JSON.parseObject(shareParams.getExtraContent());
        result.remove(MessageGiftBean.SEND_GIFT);
        return result;
    }

    @Override
    public JSONObject getShareChatJson()
    {
        JSONObject result = JSON.parseObject(shareParams.getExtraContent());
        result.remove(MessageGiftBean.SEND_GIFT);
        return result;
    }

    @Override
    public String getShareSessionContent()
    {
        return getSocialMsgTypeName() + getGiftContent();
    }
}
