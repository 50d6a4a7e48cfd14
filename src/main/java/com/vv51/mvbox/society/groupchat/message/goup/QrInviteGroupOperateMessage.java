/*
 * Builds a QR-code invite hint naming only the first passive user, or returns empty when the list
 * is null or empty.
 */
package com.vv51.mvbox.society.groupchat.message.goup;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class QrInviteGroupOperateMessage extends GroupOperateMessage
{
    @Override
    public String getShowContent()
    {
        if (getPassiveUserList() == null || getPassiveUserList().isEmpty())
        {
            return "";
        }
        return StringFormatUtil.format(ResourceUtil.getString(R.string.group_invite_text_qr),
                getPassiveUserList().get(0).getNickname());
    }
}
