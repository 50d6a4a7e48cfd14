/*
 * Holds one singer's catalog data. Most numeric fields are boxed and stay null until set.
 * setSingerInfoToJson copies values from a fastjson object into an existing instance. When no
 * pinyin initial is given, it derives one from the singer's name. isHot is kept as a JSON string
 * and parsed again on each isTypeHot call.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.widget.PinyinUtil;

import logging.Logger;

public class SingerInfo
{
    /**
     * Key read inside the JSON string stored in isHot, not a top-level field of the singer JSON.
     */
    private static final String KEY_IS_HOT = "isHot";
    private static final Logger sLogger = Logger.create(SingerInfo.class);
    /**
     * Of the boxed getters, only getArtistID maps null to 0; nmv, nsong, songNum and spaceID are
     * returned as null when unset.
     */
    private Integer artistID = null;
    private String name = null;
    private String newTime = null;
    private Integer nmv = null;
    private Integer nsong = null;
    private String piclink1 = null;
    private String pinYinInitial = null;
    private String pinYin = null;
    private Integer songNum = null;
    private Integer spaceID = null;
    private String isHot = null;
    private String mAuthImage;
    private boolean mIsAttention;// 是否关注
    private int mAuthType;// 认证类型
    private long mUserId;// 用户id

    /**
     * Reads from jo into info; neither may be null. jo must contain name, because trim on a
     * missing name throws NullPointerException. Missing int keys are stored as 0, not null. isHot,
     * the auth fields, the attention flag and the user id are left untouched.
     */
    public static void setSingerInfoToJson(SingerInfo info, JSONObject jo)
    {
        info.setArtistID(jo.getIntValue("artistID"));
        info.setName(jo.getString("name").trim());
        info.setNewTime(jo.getString("newTime"));
        info.setNmv(jo.getIntValue("nmv"));
        info.setNsong(jo.getIntValue("nsong"));
        info.setPiclink1(jo.getString("piclink1"));
        // The fallback reads the name set a few lines above, so the name must be assigned before
        // this step.
        String v = jo.getString("pinYinInitial");
        if (v != null)
        {
            info.setPinYinInitial(v.trim());
        }
        else
        {
            // 没有拼音首字母时由歌手名生成
            info.setPinYinInitial(PinyinUtil.getInstance().getInitials(info.getName()));
        }
        info.setPinYin(jo.getString("pinYin"));
        info.setSongNum(jo.getIntValue("songNum"));
        info.setSpaceID(jo.getIntValue("spaceID"));
    }

    public Integer getArtistID()
    {
        // Example: a singer never filled from JSON returns 0 here rather than null.
        return artistID == null ? 0 : artistID;
    }

    public String getAuthImg()
    {
        return mAuthImage;
    }

    public int getAuthType()
    {
        return mAuthType;
    }

    public String getIsHot()
    {
        return isHot;
    }

    public String getName()
    {
        return name;
    }

    public String getNewTime()
    {
        return newTime;
    }

    public Integer getNmv()
    {
        return nmv;
    }

    public Integer getNsong()
    {
        return nsong;
    }

    public String getPiclink1()
    {
        return piclink1;
    }

    public String getPinYin()
    {
        return pinYin;
    }

    public String getPinYinInitial()
    {
        return pinYinInitial;
    }

    public Integer getSongNum()
    {
        return songNum;
    }

    public Integer getSpaceID()
    {
        return spaceID;
    }

    public long getUserId()
    {
        return mUserId;
    }

    public void setArtistID(Integer artistID)
    {
        this.artistID = artistID;
    }

    public boolean isAttention()
    {
        return mIsAttention;
    }

    public void setAttention(boolean isAttention)
    {
        this.mIsAttention = isAttention;
    }

    public void setAuthImg(String authImg)
    {
        this.mAuthImage = authImg;
    }

    public void setAuthType(int authType)
    {
        this.mAuthType = authType;
    }

    public void setIsHot(String isHot)
    {
        this.isHot = isHot;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNewTime(String newTime)
    {
        this.newTime = newTime;
    }

    public void setNmv(Integer nmv)
    {
        this.nmv = nmv;
    }

    public void setNsong(Integer nsong)
    {
        this.nsong = nsong;
    }

    public void setPiclink1(String piclink1)
    {
        this.piclink1 = piclink1;
    }

    public void setPinYin(String pinYin)
    {
        this.pinYin = pinYin;
    }

    public void setPinYinInitial(String pinYinInitial)
    {
        this.pinYinInitial = pinYinInitial;
    }

    public void setSongNum(Integer songNum)
    {
        this.songNum = songNum;
    }

    public void setSpaceID(Integer spaceID)
    {
        this.spaceID = spaceID;
    }

    /**
     * 设置用户id
     */
    public void setUserId(long userId)
    {
        this.mUserId = userId;
    }

    /**
     * 歌手是否热门
     */
    public boolean isTypeHot()
    {
        // Example: isHot of {"isHot":true} returns true. A null string, a missing key or
        // unparseable text returns false, and parse failures are logged.
        try
        {
            JSONObject jsonObject = JSON.parseObject(isHot);
            if (jsonObject != null)
                return jsonObject.getBooleanValue(KEY_IS_HOT);
        }
        catch (Exception e)
        {
            sLogger.error(Logger.stackTrace(e));
        }
        return false;
    }
}
