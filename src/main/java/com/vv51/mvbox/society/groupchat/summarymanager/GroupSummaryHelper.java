package com.vv51.mvbox.society.groupchat.summarymanager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

/** Head photos of a share's first target: a group shows the group placeholder, a user the user one. */
public class GroupSummaryHelper {

    public static void setFirstGroup(BaseSimpleDrawee photo, boolean isGroup) {
        photo.getHierarchy().setPlaceholderImage(isGroup ? R.drawable.icon_group_head_default : R.drawable.login_head_new);
    }
}
