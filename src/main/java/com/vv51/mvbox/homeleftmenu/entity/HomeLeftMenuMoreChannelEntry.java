/*
 * Holds one channel entry for a menu's "more channels" list: its resource id, resource id string,
 * name and an integer type, plus UI-only state (editing flag, click listener, cached menu, change
 * flag) marked transient so serialization skips it. The channel id is not stored on the entry. It
 * is read from the HomeLeftMenu that HomeLeftMenu.getMenuByEntry resolves for this entry, which is
 * cached on first use, and compareTo sorts entries by that id.
 */
package com.vv51.mvbox.homeleftmenu.entity;

import android.view.View;

import com.vv51.mvbox.homeleftmenu.HomeLeftMenu;

public class HomeLeftMenuMoreChannelEntry implements Comparable<HomeLeftMenuMoreChannelEntry> {

    public static final int G_TYPE_SELECTED = 0x01;
    public static final int G_TYPE_UNSELECTED = 0x02;

    private int resId;//资源Id
    private String name;//频道名称
    private transient boolean editing;//是否处于编辑状态
    private int type;

    private transient View.OnClickListener onClickListener;
    private transient HomeLeftMenu mChannelMenu;
    private transient boolean typeChanged;

    public HomeLeftMenuMoreChannelEntry() {

    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The menu is looked up on the first call only and then cached, so changing name or resId
     * afterwards does not trigger a new lookup.
     */
    public HomeLeftMenu getChannelMenu() {
        if (mChannelMenu == null) {
            mChannelMenu = HomeLeftMenu.getMenuByEntry(this);
        }
        return mChannelMenu;
    }

    /**
     * Shares the lazy lookup and cache with getChannelMenu, then dereferences the result directly.
     */
    public int getChannelId() {
        if (mChannelMenu == null) {
            mChannelMenu = HomeLeftMenu.getMenuByEntry(this);
        }
        return mChannelMenu.getRealChannelId();
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public boolean isEditing() {
        return editing;
    }

    public int getType() {
        return type;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String resIdStr;

    public String getResIdStr() {
        return resIdStr;
    }

    public void setResIdStr(String resIdStr) {
        this.resIdStr = resIdStr;
    }

    /**
     * Sorts ascending by real channel id: entries resolving to ids 3 and 7 compare as -1, and
     * equal ids give 0. Each call may resolve and cache the menu of both entries.
     */
    @Override
    public int compareTo(HomeLeftMenuMoreChannelEntry other) {
        if (this.getChannelId() < other.getChannelId()) {
            return -1;
        }if (this.getChannelId() > other.getChannelId()) {
            return 1;
        }
        return 0;
    }
}
