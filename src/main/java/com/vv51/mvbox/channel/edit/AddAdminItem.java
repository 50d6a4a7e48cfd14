package com.vv51.mvbox.channel.edit;

/** The administrators list's leading "add administrator" row. */
public class AddAdminItem extends MemberListAdapter.MemberItem {

    public AddAdminItem(int iconRes, int textRes) {
        super(iconRes, textRes);
    }
}
