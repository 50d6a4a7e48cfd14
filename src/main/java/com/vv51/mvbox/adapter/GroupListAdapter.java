/*
 * Shows follow groups in one of two ways, chosen by the constructor: plain title rows over
 * LinkmanGroup entries, or a multiple-choice check list over a followed user's belonged groups.
 * Exactly one of the two lists is set, and every method tests belongedGroups to pick the mode. In
 * check mode a tap flips the in-group value on the caller's own objects, so getCheckedStates, read
 * after the taps, sees the user's choices.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.vv51.mvbox.module.LinkmanGroup;
import com.vv51.mvbox.repository.entities.http.AttentionPersonBelongedGroup;

import java.util.List;

/**
 * The follow groups by title. Over a followed user's belonged groups each row is a check box that
 * starts from the group's in-group value and toggles it on a tap; getCheckedStates reads them back
 * in row order (1 checked, 0 not).
 */
public class GroupListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<LinkmanGroup> groups;
    /**
     * Null in title mode; when it is set, it takes precedence in getCount, getItem and getView.
     */
    private final List<AttentionPersonBelongedGroup> belongedGroups;

    public GroupListAdapter(Context context, List<LinkmanGroup> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
        this.belongedGroups = null;
    }

    /** type: the kind of list the caller shows; 0 is the belonged-groups check list. */
    public GroupListAdapter(Context context, List<AttentionPersonBelongedGroup> belongedGroups, int type) {
        this.inflater = LayoutInflater.from(context);
        this.groups = null;
        this.belongedGroups = belongedGroups;
    }

    public int[] getCheckedStates() {
        // A null list gives an empty array.
        int[] states = new int[belongedGroups == null ? 0 : belongedGroups.size()];
        for (int i = 0; i < states.length; i++) {
            // Only 1 counts as checked: in-group values [1, 0, 2] give [1, 0, 0].
            states[i] = belongedGroups.get(i).getInGroup() == 1 ? 1 : 0;
        }
        return states;
    }

    @Override
    public int getCount() {
        return belongedGroups != null ? belongedGroups.size() : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return belongedGroups != null ? belongedGroups.get(position) : groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (belongedGroups == null) {
            // Recycled views always come from the same mode, because one adapter never mixes the
            // two lists, so the cast holds.
            TextView view = (TextView) (convertView != null ? convertView
                    : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
            view.setText(groups.get(position).getTitle());
            return view;
        }
        final AttentionPersonBelongedGroup group = belongedGroups.get(position);
        final CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        view.setText(group.getTitle());
        // Any in-group value other than 1 shows unchecked.
        view.setChecked(group.getInGroup() == 1);
        view.setOnClickListener(v -> {
            // Toggles between 1 and 0 only, so a value such as 2 becomes 1 on the first tap. The
            // new value is written to the group object itself, and the check mark is then redrawn
            // from it.
            group.setInGroup(group.getInGroup() == 1 ? 0 : 1);
            view.setChecked(group.getInGroup() == 1);
        });
        return view;
    }
}
