/*
 * Plain mutable holder for an int flag and a long message order, exposed through getters and
 * setters with no checks, so unset fields read as Java's zero.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.mvbox.vvbase.IUnProguard;

/**
 * 撤回通知
 *
 */

public class ChatRetractBean implements IUnProguard
{
    private int flag;
    private long msgOrder;

    public int getFlag()
    {
        return flag;
    }

    public long getMsgOrder()
    {
        return msgOrder;
    }

    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    public void setMsgOrder(long msgOrder)
    {
        this.msgOrder = msgOrder;
    }
}
