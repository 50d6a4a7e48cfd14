/*
 * Builds a QR-code join hint for the first passive user only, using self wording when that user is
 * the current user and otherwise the user's nickname.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.HttpResponseChecker;

public class QrJoinGroupOperateMessage extends GroupOperateMessage
{
    @Override
    public String getShowContent()
    {
        if (getPassiveUserList() == null || getPassiveUserList().isEmpty())
        {
            return "";
        }
        // The id is turned into a string and compared with the current user id, ignoring case.
        boolean isself = String.valueOf(getPassiveUserList().get(0).getUserId()).equalsIgnoreCase(HttpResponseChecker.getCurrentUserId());
        String name = getPassiveUserList().get(0).getNickname();
        return isself ? ResourceUtil.getString(R.string.group_invite_text_success_qr_self) :
                StringFormatUtil.format(ResourceUtil.getString(R.string.group_invite_text_success_qr_other), name);
    }
}
