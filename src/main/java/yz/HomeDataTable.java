package yz;

import events.EventArgs;

/** The event of an open group's info saved: its id, name and head icon. */
public class HomeDataTable extends EventArgs {
    public String headIcon;
    public String groupName;
    public long groupId;
}
