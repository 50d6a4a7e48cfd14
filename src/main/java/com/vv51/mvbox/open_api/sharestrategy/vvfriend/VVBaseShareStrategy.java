/*
 * Generic base for sharing into VV chats, where T is the payload kept in shareParams.
 * setShareParams must run before subclasses build JSON or session text from it. Each subclass
 * supplies its type code, conversions from forwarded friend or group messages, and the JSON for
 * the server and for the chat. The toast prefix starts as the share string resource and can be
 * replaced.
 */
package com.vv51.mvbox.open_api.sharestrategy.vvfriend;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.society.groupchat.message.BaseChatMessage;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;

public abstract class VVBaseShareStrategy<T>
{
    protected T shareParams;
    private String toastPrefix = ResourceUtil.getString(R.string.share);

    public abstract int getShareType();
    public abstract String getShareSessionContent();
    public abstract T getVVFriendTransmitMessage(ChatMessageInfo chatMessageInfo);
    public abstract T getVVGroupTransmitMessage(BaseChatMessage chatMessageInfo);
    public abstract String getSocialMsgTypeName();
    public abstract JSONObject getSendServeJson();
    public abstract JSONObject getShareChatJson();

    /**
     * Only a Bundle payload yields a number: its "objectID" string is parsed. A missing or empty
     * id, or any other payload type, gives 0, and a non-numeric id throws NumberFormatException
     * from parseInt.
     */
    protected int getIntObjectID()
    {
        if(shareParams instanceof Bundle)
        {
            String objectId = ((Bundle)shareParams).getString("objectID");
            if(!StringUtils.isEmpty(objectId))
                return Integer.parseInt(objectId);
            else return 0;
        }else return 0;

    }

    public T getShareParams()
    {
        return shareParams;
    }

    public String getAfterShareToastTextPrefix()
    {
        return toastPrefix;
    }

    public void setAfterShareToastTextPrefix(String afterShareToastTextPrefix)
    {
        this.toastPrefix = afterShareToastTextPrefix;
    }

    public void setShareParams(T shareParams)
    {
        this.shareParams = shareParams;
    }


}
