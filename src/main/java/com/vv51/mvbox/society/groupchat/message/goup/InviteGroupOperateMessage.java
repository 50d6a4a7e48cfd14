/*
 * Builds an invite hint from the active user's nickname and the number of invited users, and
 * returns an empty string when nobody was invited.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

public class InviteGroupOperateMessage extends GroupOperateMessage
{
    @Override
    public String getShowContent()
    {
        List<PassiveUserListBean> passiveUserList = getPassiveUserList();
        // A null or empty passive list gives an empty string before the active user is read.
        if (passiveUserList == null || passiveUserList.size() <= 0)
        {
            return "";
        }
        ActiveUserBean activeUser = getActiveUser();
        List<PassiveUserListBean> passiveUserLis = getPassiveUserList();
        for (int i = 0; i < passiveUserLis.size(); i++)
        {
            PassiveUserListBean bean = passiveUserLis.get(i);
            bean.getNickname();
        }
        // Fills the active nickname and the invitee count, so three invitees give 3; the active
        // user must be set.
        return StringFormatUtil.format(ResourceUtil.getString(R.string.group_invite_text), activeUser.getNickname(), passiveUserLis.size());
    }
}
