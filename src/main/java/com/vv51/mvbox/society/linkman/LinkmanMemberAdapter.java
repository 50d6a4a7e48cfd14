package com.vv51.mvbox.society.linkman;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vv51.mvbox.module.SpaceUser;

import java.util.List;

/**
 * The contact group's member grid: cell 0 adds members, cell 1 toggles delete mode, the shown
 * members follow from cell 2 (marked for removal in delete mode), and a last cell shows more while
 * the group has members not yet shown. With no members only the add cell is there.
 */
public class LinkmanMemberAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<SpaceUser> members;
    private int memberCount;
    private boolean deleteMode;

    public LinkmanMemberAdapter(Context context, List<SpaceUser> members) {
        this.inflater = LayoutInflater.from(context);
        this.members = members;
    }

    /** The group's whole member count (the shown members may be fewer). */
    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    @Override
    public int getCount() {
        if (members.isEmpty()) {
            return 1;
        }
        return 2 + members.size() + (memberCount > members.size() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        int index = position - 2;
        return index >= 0 && index < members.size() ? members.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        SpaceUser member = (SpaceUser) getItem(position);
        if (position == 0) {
            view.setText("+");
        } else if (position == 1) {
            view.setText("-");
        } else if (member != null) {
            view.setText(deleteMode ? "\u00d7 " + member.getNickName() : member.getNickName());
        } else {
            view.setText("\u2026");
        }
        return view;
    }
}
