/*
 * Holds retraction details: flag, server and client message ids, source user and an owner-revoke
 * marker. isOwnerRetract reads the marker against RETRACT_TYPE_OWNER, and an unset marker of 0
 * counts as a normal retraction.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.mvbox.vvbase.IUnProguard;

public class GroupRetractBean implements IUnProguard
{
    public static final int RETRACT_TYPE_OWNER = 1; //群主撤回消息的操作

    private int flag;
    private long messageId;
    private long srcUserId;
    private long clientMessageId;
    private int groupOwnerRevoke;

    public long getClientMessageId()
    {
        return clientMessageId;
    }

    public int getFlag()
    {
        return flag;
    }

    public int getGroupOwnerRevoke()
    {
        return groupOwnerRevoke;
    }

    public long getMessageId()
    {
        return messageId;
    }

    public long getSrcUserId()
    {
        return srcUserId;
    }

    /**
     * Only the exact value 1 counts; any other value, the default 0 included, gives false.
     */
    public boolean isOwnerRetract()
    {
        return groupOwnerRevoke == RETRACT_TYPE_OWNER;
    }

    public void setClientMessageId(long clientMessageId)
    {
        this.clientMessageId = clientMessageId;
    }

    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    public void setGroupOwnerRevoke(int groupOwnerRevoke)
    {
        this.groupOwnerRevoke = groupOwnerRevoke;
    }

    public void setMessageId(long messageId)
    {
        this.messageId = messageId;
    }

    public void setSrcUserId(long srcUserId)
    {
        this.srcUserId = srcUserId;
    }
}
