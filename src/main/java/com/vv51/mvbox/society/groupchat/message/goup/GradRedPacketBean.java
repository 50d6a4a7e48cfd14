/*
 * Holds red packet grab data in nullable boxed fields; the id and time getters turn null into 0,
 * so the comparison helpers below never unbox null.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.mvbox.vvbase.IUnProguard;

public class GradRedPacketBean implements IUnProguard
{
    private String redPackId;
    private Long sendUID;
    private Long userID;
    private Long grabEndTime;

    public Long getGrabEndTime()
    {
        return grabEndTime == null ? 0 : grabEndTime;
    }

    public String getRedPackId()
    {
        return redPackId;
    }

    public Long getSendUID()
    {
        return sendUID == null ? 0 : sendUID;
    }

    public Long getUserID()
    {
        return userID == null ? 0 : userID;
    }

    /**
     * Any positive grab end time counts as taken over; a null or 0 end time gives false.
     */
    public boolean isTakeOver()
    {
        return getGrabEndTime() > 0;
    }

    /**
     * An unset userID reads as 0, so a caller passing 0 matches it; isSelfSend behaves the same
     * for sendUID.
     */
    public boolean isSelfGrab(long userId)
    {
        return getUserID() == userId;
    }

    public boolean isSelfSend(long userId)
    {
        return getSendUID() == userId;
    }

    public void setGrabEndTime(Long grabEndTime)
    {
        this.grabEndTime = grabEndTime;
    }

    public void setRedPackId(String redPackId)
    {
        this.redPackId = redPackId;
    }
    public void setSendUID(Long sendUID)
    {
        this.sendUID = sendUID;
    }
    public void setUserID(Long userID)
    {
        this.userID = userID;
    }

    public String getTakeSystemRedPakctContent()
    {
        return "";
    }
}
