/*
 * Models a group operation event: an event id, an operation code, one acting user and a list of
 * affected users, each with a nickname, photo and id. fillRemarks overwrites nicknames in place
 * with remark names keyed by user id, and getUserIds lists every id involved. Subclasses override
 * getShowContent to turn the same data into a hint line; the base version returns an empty string.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import android.text.TextUtils;

import com.vv51.mvbox.vvbase.IUnProguard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GroupOperateMessage implements IUnProguard
{
    public static final int WAITING_SURE = 2; //待确认好友

    private int eventId;
    private int operate;
    private ActiveUserBean activeUser;
    private List<PassiveUserListBean> passiveUserList;

    /**
     * Mutates the held beans and returns this for chaining; both the active user and the passive
     * list must be set, since neither is null-checked here.
     */
    public GroupOperateMessage fillRemarks(Map<String, String> remarks)
    {
        ActiveUserBean activeUser = getActiveUser();
        // Keys are decimal id strings, so user id 42 looks up "42"; a missing or empty remark
        // keeps the existing nickname.
        String mnickName = remarks.get("" + activeUser.getUserId());
        if (!TextUtils.isEmpty(mnickName))
        {
            activeUser.setNickname(mnickName);
        }
        List<PassiveUserListBean> passiveUserList = getPassiveUserList();
        for (PassiveUserListBean bean : passiveUserList)
        {
            String pnickName = remarks.get("" + bean.getUserId());
            if (!TextUtils.isEmpty(pnickName))
            {
                bean.setNickname(pnickName);
            }
        }
        return this;
    }

    public ActiveUserBean getActiveUser()
    {
        return activeUser;
    }

    public int getEventId()
    {
        return eventId;
    }

    public int getOperate()
    {
        return operate;
    }

    /**
     * First passive user, or null when the list is null or empty.
     */
    public PassiveUserListBean getPassiveBean()
    {
        if (passiveUserList != null && !passiveUserList.isEmpty())
        {
            return passiveUserList.get(0);
        } else
        {
            return null;
        }
    }

    public List<PassiveUserListBean> getPassiveUserList()
    {
        return passiveUserList;
    }

    /**
     * Active user first, then passive users in list order, for example active 7 with passive [8,
     * 9] gives ["7", "8", "9"]; duplicates are kept and both parts must be set.
     */
    public List<String> getUserIds()
    {
        List<String> userids = new ArrayList<>();
        ActiveUserBean activeUser = getActiveUser();
        List<PassiveUserListBean> passiveUserList = getPassiveUserList();
        userids.add("" + activeUser.getUserId());
        for (PassiveUserListBean bean : passiveUserList)
        {
            userids.add("" + bean.getUserId());
        }
        return userids;
    }

    /**
     * Base text is empty; each operation subclass supplies its own wording.
     */
    public String getShowContent()
    {
        return "";
    }

    public void setActiveUser(ActiveUserBean activeUser)
    {
        this.activeUser = activeUser;
    }

    public void setEventId(int eventId)
    {
        this.eventId = eventId;
    }

    public void setOperate(int operate)
    {
        this.operate = operate;
    }

    public void setPassiveUserList(List<PassiveUserListBean> passiveUserList)
    {
        this.passiveUserList = passiveUserList;
    }

    /**
     * Acting user of the operation, whose nickname fillRemarks may replace.
     */
    public static class ActiveUserBean implements IUnProguard
    {
        private String nickname;
        private String photo1;
        private long userId;

        public String getNickname()
        {
            return nickname;
        }

        public String getPhoto1()
        {
            return photo1;
        }

        public long getUserId()
        {
            return userId;
        }

        public void setNickname(String nickname)
        {
            this.nickname = nickname;
        }

        public void setPhoto1(String photo1)
        {
            this.photo1 = photo1;
        }

        public void setUserId(long userId)
        {
            this.userId = userId;
        }
    }

    /**
     * One affected user; same shape as ActiveUserBean but a separate type.
     */
    public static class PassiveUserListBean implements IUnProguard
    {
        private String nickname;
        private String photo1;
        private long userId;

        public String getNickname()
        {
            return nickname;
        }

        public String getPhoto1()
        {
            return photo1;
        }

        public long getUserId()
        {
            return userId;
        }

        public void setNickname(String nickname)
        {
            this.nickname = nickname;
        }

        public void setPhoto1(String photo1)
        {
            this.photo1 = photo1;
        }

        public void setUserId(long userId)
        {
            this.userId = userId;
        }
    }
}
