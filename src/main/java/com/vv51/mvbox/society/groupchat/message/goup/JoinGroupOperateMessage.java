/*
 * Builds a join hint that names the inviter and the joined users, and switches to first-person
 * wording when the current user is the inviter or the last joined user.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.HttpResponseChecker;

import java.util.List;

public class JoinGroupOperateMessage extends GroupOperateMessage
{
    @Override
    public String getShowContent()
    {
        ActiveUserBean activeUser = getActiveUser();
        // Without an active user there is nothing to say, so the result is empty.
        if (activeUser == null)
        {
            return "";
        }
        String extrapara = "";
        ActiveUserBean activeUserBean = getActiveUser();
        List<PassiveUserListBean> passiveUserList = getPassiveUserList();

        StringBuilder sb = new StringBuilder("");
        if (passiveUserList != null && passiveUserList.size() > 0)
        {
            // Joins nicknames with "、", so A, B and C give "A、B、C", and it leaves extrapara
            // holding the last passive user's id.
            for (int i = 0; i < passiveUserList.size(); i++)
            {
                PassiveUserListBean bean = passiveUserList.get(i);
                extrapara = String.valueOf(bean.getUserId());

                if (i < passiveUserList.size() - 1)
                {
                    sb.append(bean.getNickname()).append("、");
                } else
                {
                    sb.append(bean.getNickname());
                }
            }
        }
        // Ids are compared as strings against the current user id; on a match the inviter's name
        // becomes the self wording.
        boolean isself = String.valueOf(activeUserBean.getUserId()).equalsIgnoreCase(HttpResponseChecker.getCurrentUserId());
        String activestr = activeUserBean.getNickname();
        if (isself)
        {
            activestr = ResourceUtil.getString(R.string.group_info_operater);
        }
        String passivestr = sb.toString();
        String tips = StringFormatUtil.format(ResourceUtil.getString(isself ? R.string.group_invite_text_success_self :
                R.string.group_invite_text_success), activestr, passivestr);
        // If the last joined user is the current user, this replaces the tips built above, still
        // passing activestr, which may already be the self wording.
        isself = (extrapara).equalsIgnoreCase(HttpResponseChecker.getCurrentUserId());
        if (isself)
        {
            tips = StringFormatUtil.format(ResourceUtil.getString(R.string.group_invite_text_success_passive_self), activestr, ResourceUtil.getString(R.string.group_info_operater));
        }
        return tips;
    }
}
